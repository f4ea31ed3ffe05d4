/*
 * Builds the academic tab of the profile screen from data its host activity already holds, making
 * no request of its own. The host's shared details object supplies the academic section, the
 * languages and the responsibilities, so the tab shows whatever that object held when the view was
 * made.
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
import com.dalbenia.velankannigroupofschools.adapter.ListProfilesAdapter;
import com.dalbenia.velankannigroupofschools.adapter.StudentResponsibilityAdapter;
import com.dalbenia.velankannigroupofschools.model.StudentProfileDetailsModel;

/**
 * Profile tab: the child's class details, languages and optional subjects, and responsibilities.
 */
public class AcademicDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a StudentProfileDetailsActivity with its details already loaded; any
        // other activity fails this cast.
        StudentProfileDetailsModel details = ((StudentProfileDetailsActivity) requireActivity()).details;
        View view = StudentProfileDetailsActivity.tabView(inflater, container, details.getAcademic());
        ((ListView) view.findViewById(R.id.list1)).setAdapter(new ListProfilesAdapter(getContext(), details.getLanguages()));
        ((ListView) view.findViewById(R.id.list2)).setAdapter(new StudentResponsibilityAdapter(getContext(), details.getResponsibilities()));
        return view;
    }
}
