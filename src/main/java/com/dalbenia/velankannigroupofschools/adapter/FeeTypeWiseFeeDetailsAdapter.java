/*
 * Renders each fee-type detail as one line of the platform's simple list item: fee type, amount to
 * pay, amount paid and balance.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.model.FeeTypeWiseFeeDetailsModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The fee types of an installment or a due date: to pay, paid and balance of each.
 */
public class FeeTypeWiseFeeDetailsAdapter extends ArrayAdapter<FeeTypeWiseFeeDetailsModelClass> {

    public FeeTypeWiseFeeDetailsAdapter(Context context, ArrayList<FeeTypeWiseFeeDetailsModelClass> details) {
        super(context, android.R.layout.simple_list_item_1, details);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses android.R.layout.simple_list_item_1, whose root is a
        // TextView, so the cast holds.
        TextView row = (TextView) super.getView(position, convertView, parent);
        FeeTypeWiseFeeDetailsModelClass fee = getItem(position);
        // "###.##" rounds to at most two decimals and drops trailing zeros: 1500.0 becomes "1500",
        // 1234.5 becomes "1234.5", and 99.999 becomes "100".
        DecimalFormat df = new DecimalFormat("###.##");
        row.setText(fee.getFeeType() + ": Rs." + df.format(fee.getAmountToBePaid()) + ", paid Rs." + df.format(fee.getPaid())
                + ", balance Rs." + df.format(fee.getBalance()));
        return row;
    }
}
