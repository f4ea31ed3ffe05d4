package com.dalbenia.velankannigroupofschools.interfaces;

import com.dalbenia.velankannigroupofschools.model.DesignMateCoursePacksModel;

/**
 * Buys the course pack chosen in the packs list.
 */
public interface BuyCoursePack {
    void buyCoursePack(DesignMateCoursePacksModel coursePack);
}
