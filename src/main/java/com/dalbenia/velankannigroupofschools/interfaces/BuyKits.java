package com.dalbenia.velankannigroupofschools.interfaces;

import com.dalbenia.velankannigroupofschools.model.KitWiseModelClass;

/**
 * Buys, pays for or shows the kit chosen in the kits list.
 */
public interface BuyKits {
    void buyKit(int academicYearId, int classId, KitWiseModelClass kit);
}
