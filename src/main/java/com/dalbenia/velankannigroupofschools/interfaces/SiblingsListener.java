package com.dalbenia.velankannigroupofschools.interfaces;

import com.dalbenia.velankannigroupofschools.model.SiblingsModel;

/**
 * A child picked in the switch-child list.
 */
public interface SiblingsListener {
    void onSiblingClick(SiblingsModel sibling);
}
