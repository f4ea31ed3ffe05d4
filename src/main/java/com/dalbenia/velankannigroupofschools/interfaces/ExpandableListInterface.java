package com.dalbenia.velankannigroupofschools.interfaces;

import com.dalbenia.velankannigroupofschools.model.BusStopModel;

/**
 * A stop picked in the bus routes list, with its route's name.
 */
public interface ExpandableListInterface {
    void onExpandListItemClickListener(BusStopModel stop, String busRouteName);
}
