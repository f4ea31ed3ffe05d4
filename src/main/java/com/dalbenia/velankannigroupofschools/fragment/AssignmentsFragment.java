/*
 * Loads a child's offline assignments from the server when its view is created, and fills a single
 * list with them once the reply comes.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.AssignmentsAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * Assignments tab: the offline assignments of the "academic_year_id" argument, newest first.
 */
public class AssignmentsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_tab, container, false);
        ListView list = view.findViewById(R.id.list1);
        // Every id sent is read through ApiClient.id under a stored key, except the academic year,
        // which the creator must pass as the "academic_year_id" argument; requireArguments throws
        // if no arguments were set.
        ApiInterface api = ApiClient.getClient1(getContext()).create(ApiInterface.class);
        // The list stays empty until this callback sets the adapter with the reply.
        ApiClient.enqueue(requireActivity(), api.GetStudentAssignments(ApiClient.id(getContext(), "studentEnrollmentIdKey"),
                requireArguments().getInt("academic_year_id"), ApiClient.id(getContext(), "ClassidKey"),
                ApiClient.id(getContext(), "BranchSectionIDKey"), Utility.getSchoolApiKey(getContext())),
                assignments -> list.setAdapter(new AssignmentsAdapter(getContext(), assignments)));
        return view;
    }
}
