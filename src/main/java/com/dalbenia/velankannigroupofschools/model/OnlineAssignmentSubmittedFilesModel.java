package com.dalbenia.velankannigroupofschools.model;

/**
 * A file of an online assignment, as the student submitted it.
 */
public class OnlineAssignmentSubmittedFilesModel extends FilePathModelClass {
}
