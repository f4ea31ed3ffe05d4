/*
 * Requests the parent's concerns for one status id, passed in the arguments, and lists them once
 * the reply arrives.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ParentConcernsAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * Concerns tab: the parent's concerns in one status, newest first.
 */
public class StatusWiseParentConcernsFragment extends Fragment {

    /**
     * Needed for re-creation by the framework; the status id then comes from the saved arguments.
     */
    public StatusWiseParentConcernsFragment() {
    }

    public StatusWiseParentConcernsFragment(int statusId) {
        Bundle arguments = new Bundle();
        arguments.putInt("statusId", statusId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getInt gives 0 if no "statusId" was stored.
        int statusId = getArguments().getInt("statusId");
        View view = inflater.inflate(R.layout.fragment_profile_tab, container, false);
        ListView list = view.findViewById(R.id.list1);
        ApiInterface api = ApiClient.getClient1(getContext()).create(ApiInterface.class);
        // Sent with the enrollment id stored under "studentEnrollmentIdKey" and the school API
        // key.
        ApiClient.enqueue(requireActivity(), api.GetParentConcerns(ApiClient.id(getContext(), "studentEnrollmentIdKey"), statusId,
                Utility.getSchoolApiKey(getContext())), concerns -> list.setAdapter(new ParentConcernsAdapter(list.getContext(), concerns)));
        return view;
    }
}
