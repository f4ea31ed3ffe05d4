/*
 * Supplies the pages of an assignments tab pager: position 0 builds an OnlineAssignmentsFragment
 * and every other position an AssignmentsFragment, each handed the academic year id under
 * "academic_year_id". The tab count comes from the constructor, so with 3 tabs positions 1 and 2
 * both show an AssignmentsFragment.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.velankannigroupofschools.fragment.AssignmentsFragment;
import com.dalbenia.velankannigroupofschools.fragment.OnlineAssignmentsFragment;

public class AssignmentsViewPagerAdapter extends FragmentStatePagerAdapter {
    int NumbOfTabs, mAcademicyearId;

    public AssignmentsViewPagerAdapter(FragmentManager fm, int NumbOfTabs, int academicyearid) {

        super(fm);
        this.mAcademicyearId = academicyearid;
        this.NumbOfTabs = NumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle;
        // Returns a new fragment on each call; the pager calls this only when it needs a page it
        // does not already hold.
        switch (position) {
            case 0:
                bundle = new Bundle();
                bundle.putInt("academic_year_id", mAcademicyearId);
                OnlineAssignmentsFragment tab1 = new OnlineAssignmentsFragment();
                tab1.setArguments(bundle);
                return tab1;
            default:
                Bundle offlineAssignmentsBundle = new Bundle();
                offlineAssignmentsBundle.putInt("academic_year_id", mAcademicyearId);
                AssignmentsFragment tab2 = new AssignmentsFragment();
                tab2.setArguments(offlineAssignmentsBundle);
                return tab2;
        }
    }

    @Override
    public int getCount() {

        return NumbOfTabs;
    }
}
