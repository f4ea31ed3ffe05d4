package com.dalbenia.velankannigroupofschools.model;

import java.io.Serializable;

/**
 * One size of a school store item. Serializable, as SchoolStoreItemsModelClass parcels its list.
 */
public class SchoolStoreItemSizesModelClass implements Serializable {
}
