package com.dalbenia.velankannigroupofschools.model;

/**
 * A child of the account in the switch-child list: the same record as StudentInfoModel.
 */
public class SiblingsModel extends StudentInfoModel {
}
