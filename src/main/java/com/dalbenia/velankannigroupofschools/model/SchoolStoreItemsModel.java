package com.dalbenia.velankannigroupofschools.model;

/**
 * A kit item as the server sends it: the fields of SchoolStoreItemsModelClass, by their names.
 */
public class SchoolStoreItemsModel extends SchoolStoreItemsModelClass {
}
