package com.dalbenia.velankannigroupofschools.model;

/**
 * A file of an online assignment, set by the teacher.
 */
public class OnlineAssignmentFilesModel extends FilePathModelClass {
}
