/*
 * Pages a timetable by weekday for a ViewPager: each page is a new DayFragment built from one
 * TimeTableDayModelClass and titled with that day's weekday name.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.velankannigroupofschools.fragment.DayFragment;
import com.dalbenia.velankannigroupofschools.model.TimeTableDayModelClass;

import java.util.ArrayList;

public class TimetableViewPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<TimeTableDayModelClass> days;

    public TimetableViewPagerAdapter(FragmentManager fm, ArrayList<TimeTableDayModelClass> days) {
        // FragmentStatePagerAdapter may destroy the fragments of pages away from the current one,
        // keeping only their saved state, and recreate them later through getItem.
        super(fm);
        this.days = days;
    }

    @Override
    public Fragment getItem(int position) {

        DayFragment fragment = new DayFragment(days.get(position));
        return fragment;
    }

    @Override
    public int getCount() {

        // A null day list yields zero pages, so no position is requested from getItem or
        // getPageTitle.
        if (days == null)
            return 0;
        else
            return days.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return days.get(position).getWeekDayName();
    }


}
