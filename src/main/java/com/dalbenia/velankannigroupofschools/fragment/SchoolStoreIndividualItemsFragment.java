/*
 * Shows one group's store items in a single GridView that switches between one column (list) and
 * two columns (grid). Every switch builds a new adapter that carries over the cart string of the
 * adapter it replaces, while the first build takes the cart from the host
 * SchoolStoreIndividualItemCatsActivity.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreIndividualItemCatsActivity;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreIndividualItemsAdapter;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreIndividualItemsCatsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;

/**
 * One group of items of a store category, as a list or a grid, with the cart as its screen last
 * loaded it, or, after a switch, as its rows have kept it since.
 */
public class SchoolStoreIndividualItemsFragment extends Fragment {
    /**
     * Read from the "items" argument in each onCreateView; show does nothing while it is null.
     */
    private SchoolStoreIndividualItemsCatsModelClass mItems;
    /**
     * Not saved anywhere, so each new fragment object starts in list mode.
     */
    private boolean mIsList = true;

    public SchoolStoreIndividualItemsFragment() {
    }

    public SchoolStoreIndividualItemsFragment(SchoolStoreIndividualItemsCatsModelClass items) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("items", items);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mItems = (SchoolStoreIndividualItemsCatsModelClass) getArguments().getSerializable("items");
        View view = inflater.inflate(R.layout.fragment_school_store_items, container, false);
        GridView grid = view.findViewById(R.id.grd_items);
        TextView mode = view.findViewById(R.id.txv_view_mode);
        mode.setOnClickListener(v -> {
            mIsList = !mIsList;
            show(grid, mode);
        });
        show(grid, mode);
        return view;
    }

    private void show(GridView grid, TextView mode) {
        if (mItems == null) {
            return;
        }
        // The label names the mode a tap switches to, not the current one.
        mode.setText(mIsList ? "Grid view" : "List view");
        grid.setNumColumns(mIsList ? 1 : 2);
        // On the first call the grid has no adapter, so the cart comes from the activity; after
        // that the old adapter's cart is reused, keeping the changes made in its rows.
        String cart = grid.getAdapter() instanceof SchoolStoreIndividualItemsAdapter
                ? ((SchoolStoreIndividualItemsAdapter) grid.getAdapter()).getCartItems()
                : ((SchoolStoreIndividualItemCatsActivity) getActivity()).getCartItems();
        grid.setAdapter(new SchoolStoreIndividualItemsAdapter(getContext(), getActivity(), mItems.getSchoolStoreItems(), mIsList,
                ApiClient.id(getContext(), "academicyearIdKey"), cart));
    }
}
