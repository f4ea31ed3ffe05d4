/*
 * Pages through category groups, with one page per list entry and the page count equal to the list
 * size. Each page is a new SchoolStoreIndividualItemsFragment built from the model at its
 * position.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.velankannigroupofschools.fragment.SchoolStoreIndividualItemsFragment;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreIndividualItemsCatsModelClass;

import java.util.ArrayList;

public class SchoolStoreIndividualItemCatsViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<SchoolStoreIndividualItemsCatsModelClass> catWiseItemList = new ArrayList<>();

    public SchoolStoreIndividualItemCatsViewPagerAdapter(FragmentManager fm, ArrayList<SchoolStoreIndividualItemsCatsModelClass> list) {
        super(fm);
        this.catWiseItemList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this whenever a page has to be created, including after it destroyed an
        // earlier instance. A fresh fragment is therefore built each time, holding the model at
        // that position.
        return new SchoolStoreIndividualItemsFragment(catWiseItemList.get(position));
    }

    @Override
    public int getCount() {
        return catWiseItemList.size();
    }
}
