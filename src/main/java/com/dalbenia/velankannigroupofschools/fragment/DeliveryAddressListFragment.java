/*
 * Lists the child's saved store delivery addresses, fetching them again on every resume so changes
 * made on the add-address screen show on return. The inflated view is kept in a field because
 * onResume, not onCreateView, fills the list and toggles the empty-state panel.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.AddDeliveryAddressActivity;
import com.dalbenia.velankannigroupofschools.adapter.AddressAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The child's saved delivery addresses, to add, edit or delete ("IsAtDelivery": each can also be
 * chosen for the delivery). Loaded again whenever it is shown.
 */
public class DeliveryAddressListFragment extends Fragment {
    /**
     * Set in onCreateView and read in onResume, which runs after it.
     */
    private View mView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_delivery_address_list, container, false);
        // The new-address row opens the add screen with addressId -1 in place of a saved address's
        // id.
        mView.findViewById(R.id.rl_new_address).setOnClickListener(v ->
                startActivity(new Intent(getContext(), AddDeliveryAddressActivity.class).putExtra("addressId", -1)));
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ListView list = mView.findViewById(R.id.lst_address);
        ApiInterface api = ApiClient.getClient1(requireContext()).create(ApiInterface.class);
        ApiClient.enqueue(requireActivity(), api.GetSchoolStoreAddresses(ApiClient.id(requireContext(), "studentEnrollmentIdKey"),
                Utility.getSchoolApiKey(requireContext())), addresses -> {
            // The adapter also gets the list view and the empty-state panel; "IsAtDelivery" is
            // false when the fragment has no arguments.
            list.setAdapter(new AddressAdapter(requireContext(), requireActivity(), addresses, list, mView.findViewById(R.id.rl_noaddresses),
                    getArguments() != null && getArguments().getBoolean("IsAtDelivery")));
            // An empty reply shows the empty-state panel and a non-empty one hides it.
            mView.findViewById(R.id.rl_noaddresses).setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
