/*
 * Renders each fee type as one line of the platform's simple list item, with its balance in
 * rupees.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.model.FeeTypeModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The fee types of an account, each with its balance.
 */
public class FeeTypesAdapter extends ArrayAdapter<FeeTypeModelClass> {

    public FeeTypesAdapter(Context context, Activity activity, ArrayList<FeeTypeModelClass> feeTypes) {
        super(context, android.R.layout.simple_list_item_1, feeTypes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the base adapter inflates or reuses simple_list_item_1, whose
        // root is a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        FeeTypeModelClass feeType = getItem(position);
        // A balance of 250.50 for a type named Tuition shows as "Tuition: Rs.250.5".
        row.setText(feeType.getFeeType() + ": Rs." + new DecimalFormat("###.##").format(feeType.getBalance()));
        return row;
    }
}
