/*
 * Binds fee installments grouped by due date to ListView rows. Each row shows the due date, the
 * amount to be paid, the amount paid and the balance, plus a nested non-scrolling list of
 * per-fee-type details from FeeTypeWiseFeeDetailsAdapter. Rows are inflated once and reused
 * through a MyViewHolder, which finds the views and applies the font. Each bind then fills in the
 * values and colours the due date with a colour read from shared preferences.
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
import com.dalbenia.velankannigroupofschools.model.DueDateWiseFeeDetailsModelClass;
import com.dalbenia.velankannigroupofschools.utils.NonScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FeeDueDateWiseFeeDetailsAdapter extends BaseAdapter {
    private static final String TAG = FeeDueDateWiseFeeDetailsAdapter.class.getCanonicalName();
    ArrayList<DueDateWiseFeeDetailsModelClass> feeDetailsArrayList;
    /**
     * Loaded once in the constructor and applied by MyViewHolder when a row is first inflated.
     */
    private final Typeface mFont;
    SharedPreferences mSharedPref;

    Context context;
    LayoutInflater inflater;
    /**
     * Two decimals at most, with trailing zeros dropped. For example, 3000.0 prints as "3000".
     */
    DecimalFormat df = new DecimalFormat("###.##");

    public FeeDueDateWiseFeeDetailsAdapter(Context context, ArrayList<DueDateWiseFeeDetailsModelClass> feeDetailsArrayList) {
        this.context = context;
        this.feeDetailsArrayList = feeDetailsArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFont = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        mSharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);
    }


    @Override
    public int getCount() {
        return feeDetailsArrayList.size();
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
        MyViewHolder myViewHolder;

        if (convertView == null) {
            // Inflating against the parent without attaching it keeps the layout params from the
            // XML, and the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.list_item_fee_installment_wise_fee_details, parent, false);
            // The holder finds the views and sets the font only once per inflated row, and the tag
            // carries it to later reuses of that row.
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        // The installment is read straight from the list by position, not through getItem.
        DueDateWiseFeeDetailsModelClass feeDetails = feeDetailsArrayList.get(position);
        myViewHolder.mFeeInstallment.setText(feeDetails.getDueDate());
        myViewHolder.mTotalFee.setText("Amount To Be Paid: Rs." + df.format(feeDetails.getAmountToBePaid()));
        myViewHolder.mPaid.setText("Paid: Rs." + df.format(feeDetails.getPaid()));
        myViewHolder.mBalance.setText("Rs." + df.format(feeDetails.getBalance()));
        // The colour is read from the "primary_color" preference on every bind, falling back to
        // the app's ColorPrimary resource. A changed colour therefore shows as rows are rebound.
        myViewHolder.mFeeInstallment.setTextColor
                (mSharedPref.getInt("primary_color",
                        context.getResources().getColor(R.color.ColorPrimary)));
        // A new nested adapter on every bind keeps a recycled row from showing the fee-type
        // details of a previous installment.
        FeeTypeWiseFeeDetailsAdapter mFeeTypeWiseFeeDetailsAdapter =
                new FeeTypeWiseFeeDetailsAdapter(context, feeDetails.getFeeTypeWiseFeeDetails());
        myViewHolder.mFeeTypes.setAdapter(mFeeTypeWiseFeeDetailsAdapter);

        return convertView;
    }

    /**
     * Being an inner class, it can reach the outer adapter's mFont.
     */
    private class MyViewHolder {
        TextView mFeeInstallment;
        TextView mBalance;
        TextView mTotalFee;
        TextView mPaid;
        /**
         * This label only gets the font here, and its text is never set by this adapter.
         */
        TextView mBalanceText;
        NonScrollListView mFeeTypes;

        public MyViewHolder(View item) {
            mFeeInstallment = (TextView) item.findViewById(R.id.txv_installment);
            mBalance = (TextView) item.findViewById(R.id.txv_balance);
            mTotalFee = (TextView) item.findViewById(R.id.txv_total_fee);
            mPaid = (TextView) item.findViewById(R.id.txv_paid_amount);
            mBalanceText = (TextView) item.findViewById(R.id.txv_balance_text);
            mFeeTypes = (NonScrollListView) item.findViewById(R.id.lst_fee_types);

            mFeeInstallment.setTypeface(mFont);
            mBalance.setTypeface(mFont);
            mTotalFee.setTypeface(mFont);
            mPaid.setTypeface(mFont);
            mBalanceText.setTypeface(mFont);
        }
    }
}
