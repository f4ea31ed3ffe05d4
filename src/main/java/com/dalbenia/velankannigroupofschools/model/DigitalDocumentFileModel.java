package com.dalbenia.velankannigroupofschools.model;

/**
 * An attachment of a digital library book.
 */
public class DigitalDocumentFileModel extends FilePathModelClass {
}
