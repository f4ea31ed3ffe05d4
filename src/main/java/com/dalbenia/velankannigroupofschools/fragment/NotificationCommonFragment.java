/*
 * Turns one category's notifications, passed through the arguments bundle, into three-line text
 * rows in a single list, with a one-row message when there are none.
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
import com.dalbenia.velankannigroupofschools.model.NotificationModel;

import java.util.ArrayList;

/**
 * One category of notifications: title, message and date of each.
 */
public class NotificationCommonFragment extends Fragment {

    /**
     * Left empty for re-creation by the framework; the title and list then come from the saved
     * arguments.
     */
    public NotificationCommonFragment() {
    }

    public NotificationCommonFragment(String title, ArrayList<NotificationModel> notifications) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        // A null list is stored as an empty one, so onCreateView can loop without a null check.
        arguments.putSerializable("notifications", notifications != null ? notifications : new ArrayList<NotificationModel>());
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        ArrayList<NotificationModel> notifications = (ArrayList<NotificationModel>) getArguments().getSerializable("notifications");
        View view = inflater.inflate(R.layout.fragment_profile_tab, container, false);
        ArrayList<String> rows = new ArrayList<>();
        for (NotificationModel n : notifications) {
            // Each row is title, message and date on separate lines, in the order given.
            rows.add(n.getTitle() + "\n" + n.getMessage() + "\n" + n.getDate());
        }
        // With title "Fees" and no notifications, the only row is "No Fees notifications".
        if (rows.isEmpty()) {
            rows.add("No " + title + " notifications");
        }
        ((ListView) view.findViewById(R.id.list1)).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
