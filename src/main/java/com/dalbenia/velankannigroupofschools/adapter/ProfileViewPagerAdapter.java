/*
 * Supplies the profile screen's tab pages to a ViewPager: position 0 is PersonalFragment, 1 is
 * ParentFragment and 2 is AcademicDetailsFragment. FragmentStatePagerAdapter may destroy pages
 * that are off screen and call getItem again later. For that reason each call builds a new
 * fragment instance.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.velankannigroupofschools.fragment.AcademicDetailsFragment;
import com.dalbenia.velankannigroupofschools.fragment.ParentFragment;
import com.dalbenia.velankannigroupofschools.fragment.PersonalFragment;

/**
 * Profile View Pager Adapter
 *
 */
public class ProfileViewPagerAdapter extends FragmentStatePagerAdapter
{
    int mNumOfTabs;

    /**
     * NumOfTabs alone sets the page count, but only positions 0 to 2 map to a fragment; any higher
     * position gets null from getItem.
     */
    public ProfileViewPagerAdapter(FragmentManager fm, int NumOfTabs)
    {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position)
    {

        switch (position) {
            case 0:
                PersonalFragment personalFragment = new PersonalFragment();
                return personalFragment;
            case 1:
                ParentFragment parentFragment = new ParentFragment();
                return parentFragment;
            case 2:
                AcademicDetailsFragment academicDetailsFragment = new AcademicDetailsFragment();
                return academicDetailsFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount()
    {
        return mNumOfTabs;
    }
}
