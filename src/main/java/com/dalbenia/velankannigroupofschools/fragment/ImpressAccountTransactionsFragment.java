/*
 * Shows the payments handed to its constructor as one list, kept in the arguments bundle so they
 * outlive the fragment object.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ImpressAccountTransactionsAdapter;
import com.dalbenia.velankannigroupofschools.model.TransactionsModelClass;

import java.util.ArrayList;

/**
 * Impress account tab: the payments from the account.
 */
public class ImpressAccountTransactionsFragment extends Fragment {

    /**
     * Needed by the framework to re-create the fragment; the payments then return from the saved
     * arguments.
     */
    public ImpressAccountTransactionsFragment() {
    }

    public ImpressAccountTransactionsFragment(ArrayList<TransactionsModelClass> list) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("list", list);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked, so whatever was stored under "list" must be
        // TransactionsModelClass items.
        ArrayList<TransactionsModelClass> list = (ArrayList<TransactionsModelClass>) getArguments().getSerializable("list");
        View view = inflater.inflate(R.layout.fragment_profile_tab, container, false);
        ((ListView) view.findViewById(R.id.list1)).setAdapter(new ImpressAccountTransactionsAdapter(getContext(), list));
        return view;
    }
}
