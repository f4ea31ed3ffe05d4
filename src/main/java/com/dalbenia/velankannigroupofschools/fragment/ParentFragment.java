/*
 * Builds the parent tab from the host profile activity's details, showing its parent section above
 * a list of the linked children.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.StudentProfileDetailsActivity;

/**
 * Profile tab: the parents' details and the children linked to the account.
 */
public class ParentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StudentProfileDetailsActivity activity = (StudentProfileDetailsActivity) requireActivity();
        View view = StudentProfileDetailsActivity.tabView(inflater, container, activity.details.getParent());
        ((ListView) view.findViewById(R.id.list1)).setAdapter(activity.siblingsAdapter);
        return view;
    }
}
