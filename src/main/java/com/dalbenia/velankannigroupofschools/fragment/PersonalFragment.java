/*
 * Shows the personal section of the details the host StudentProfileDetailsActivity already holds,
 * with no request of its own; any other host activity fails the cast.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.activity.StudentProfileDetailsActivity;

/**
 * Profile tab: the child's personal details.
 */
public class PersonalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StudentProfileDetailsActivity activity = (StudentProfileDetailsActivity) requireActivity();
        return StudentProfileDetailsActivity.tabView(inflater, container, activity.details.getPersonal());
    }
}
