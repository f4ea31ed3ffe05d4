/*
 * Supplies one StatusWiseParentConcernsFragment per concern status to a ViewPager, passing that
 * status's id to the fragment. The page count is the size of the status list.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.velankannigroupofschools.fragment.StatusWiseParentConcernsFragment;
import com.dalbenia.velankannigroupofschools.model.ParentConcernStatusModelClass;

import java.util.ArrayList;

public class ParentConcernsPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<ParentConcernStatusModelClass> concernStatus = new ArrayList<>();

    public ParentConcernsPagerAdapter(FragmentManager fm, ArrayList<ParentConcernStatusModelClass> paMc) {
        super(fm);
        concernStatus = paMc;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for the status at this position; the state-saving base class may
        // destroy off-screen pages and call this again later.
        return new StatusWiseParentConcernsFragment(concernStatus.get(position).getStatusId());
    }

    @Override
    public int getCount() {
        // The status list must be non-null, as it is used without a check.
        return concernStatus.size();
    }
}
