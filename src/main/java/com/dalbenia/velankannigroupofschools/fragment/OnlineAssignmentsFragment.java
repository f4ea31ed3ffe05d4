/*
 * Requests a child's online assignments for the year in the "academic_year_id" argument and shows
 * each as a three-line text row once the reply arrives.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.StudentOnlineAssignmentsModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

/**
 * Assignments tab: the online assignments of the "academic_year_id" argument, each with its
 * subject, deadline and whether it was submitted.
 */
public class OnlineAssignmentsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_tab, container, false);
        ListView list = view.findViewById(R.id.list1);
        ApiInterface api = ApiClient.getClient1(getContext()).create(ApiInterface.class);
        // Sends the enrollment id stored under "studentEnrollmentIdKey", the year argument and the
        // school API key; requireArguments throws if no arguments were set.
        ApiClient.enqueue(requireActivity(), api.GetStudentOnlineAssignments(ApiClient.id(getContext(), "studentEnrollmentIdKey"),
                requireArguments().getInt("academic_year_id"), Utility.getSchoolApiKey(getContext())), assignments -> {
            ArrayList<String> rows = new ArrayList<>();
            for (StudentOnlineAssignmentsModel a : assignments) {
                // A row reads the title, then the subject followed by " · due " and the deadline,
                // then the submission state; a null submitted flag shows "Not submitted".
                rows.add(a.getTitle() + "\n" + a.getSubjectName() + " · due " + a.getDeadlineDate()
                        + "\n" + (Boolean.TRUE.equals(a.getSubmitted()) ? "Submitted" : "Not submitted"));
            }
            // The adapter is set only here, so the list stays empty until the reply comes.
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        });
        return view;
    }
}
