/*
 * Shows the deposits handed to its constructor as one list, keeping them in the arguments bundle
 * rather than in a field.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ImpressAccountDepositsAdapter;
import com.dalbenia.velankannigroupofschools.model.DepositsModelClass;

import java.util.ArrayList;

/**
 * Impress account tab: the deposits into the account.
 */
public class ImpressAccountDepositsFragment extends Fragment {

    /**
     * Used when the framework re-creates the fragment; the list then comes back from the saved
     * arguments.
     */
    public ImpressAccountDepositsFragment() {
    }

    public ImpressAccountDepositsFragment(ArrayList<DepositsModelClass> list) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("list", list);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads back what the constructor stored under "list"; the cast is unchecked, so the
        // bundle must hold DepositsModelClass items.
        ArrayList<DepositsModelClass> list = (ArrayList<DepositsModelClass>) getArguments().getSerializable("list");
        View view = inflater.inflate(R.layout.fragment_profile_tab, container, false);
        ((ListView) view.findViewById(R.id.list1)).setAdapter(new ImpressAccountDepositsAdapter(getContext(), list));
        return view;
    }
}
