/*
 * Lists installment-wise fee summaries, each showing the installment name, the amount to be paid,
 * the amount paid and the balance with up to two decimals. Each row holds a NonScrollListView that
 * gets a new FeeTypeWiseFeeDetailsAdapter for that installment's fee-type breakdown. The
 * installment title is coloured from the "primary_color" shared preference, with the theme's
 * primary colour when that key is absent.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.InstallmentWiseFeeDetailsModelClass;
import com.dalbenia.velankannigroupofschools.utils.NonScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FeeInstallmentWiseFeeDetailsAdapter extends BaseAdapter {
    /**
     * "###.##" shows at most two decimals and no trailing zeros, e.g. 1500.0 as "1500" and 1500.5
     * as "1500.5".
     */
    DecimalFormat df = new DecimalFormat("###.##");
    Context context;
    ArrayList<InstallmentWiseFeeDetailsModelClass> feeDetailsArrayList;
    LayoutInflater inflater;
    SharedPreferences mSharedPref;
    private final Typeface mFont;
    private static final String TAG = FeeInstallmentWiseFeeDetailsAdapter.class.getName();
    public FeeInstallmentWiseFeeDetailsAdapter(Context context, ArrayList<InstallmentWiseFeeDetailsModelClass> feeDetailsArrayList) {
        this.context = context;
        this.feeDetailsArrayList = feeDetailsArrayList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFont = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        mSharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return this.feeDetailsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            // Inflated with the parent but not attached, so the list can attach it and the layout
            // params from XML still apply.
            convertView = inflater.inflate(R.layout.list_item_fee_installment_wise_fee_details, parent, false);

            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (MyViewHolder) convertView.getTag();
        }

        InstallmentWiseFeeDetailsModelClass installmentWiseFeeDetailsModelClass = feeDetailsArrayList.get(position);

        holder.mFeeInstallment.setText(installmentWiseFeeDetailsModelClass.getInstallmentName());
        holder.mTotalFee.setText("Amount To Be Paid: Rs." + df.format(installmentWiseFeeDetailsModelClass.getAmountToBePaid()));
        holder.mPaid.setText("Paid: Rs." + df.format(installmentWiseFeeDetailsModelClass.getPaid()));
        holder.mBalance.setText("Rs." + df.format(installmentWiseFeeDetailsModelClass.getBalance()));

        // Falls back to R.color.ColorPrimary when the preference has no "primary_color" entry.
        holder.mFeeInstallment.setTextColor(mSharedPref.getInt("primary_color", context.getResources().getColor(R.color.ColorPrimary)));

        // A new nested adapter is made on every bind, so a recycled row's inner list always shows
        // this installment's fee types.
        FeeTypeWiseFeeDetailsAdapter feeTypeWiseFeeDetailsAdapter = new FeeTypeWiseFeeDetailsAdapter(context, installmentWiseFeeDetailsModelClass.getFeeTypeWiseFeeDetails());
        holder.mFeeTypes.setAdapter(feeTypeWiseFeeDetailsAdapter);
        return convertView;
    }

    private class MyViewHolder {

        TextView mFeeInstallment;
        TextView mBalance;
        TextView mTotalFee;
        TextView mPaid;
        TextView mBalanceText;
        NonScrollListView mFeeTypes;

        /**
         * Typefaces are set once, here at inflation, and stay on the views when rows are recycled.
         */
        public MyViewHolder(View v) {
            mFeeInstallment = (TextView) v.findViewById(R.id.txv_installment);
            mBalance = (TextView) v.findViewById(R.id.txv_balance);
            mTotalFee = (TextView) v.findViewById(R.id.txv_total_fee);
            mPaid = (TextView) v.findViewById(R.id.txv_paid_amount);
            mBalanceText = (TextView) v.findViewById(R.id.txv_balance_text);
            mFeeTypes = (NonScrollListView) v.findViewById(R.id.lst_fee_types);

            mFeeInstallment.setTypeface(mFont, Typeface.BOLD);
            mBalance.setTypeface(mFont);
            mTotalFee.setTypeface(mFont);
            mPaid.setTypeface(mFont);
            mBalanceText.setTypeface(mFont);

        }
    }
}
