/*
 * Binds a list of fee accounts to ListView rows. Each row shows the account name, its balance, an
 * optional amount due with its date, and a nested non-scrolling list of fee types filled by
 * FeeTypesAdapter. Views are built once per inflated row and kept in a ViewHolder. Each bind
 * updates the text and the tag of the pay button, whose listener reads that tag to open
 * FeeDueDetailsActivity for the account currently shown.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.FeeDueDetailsActivity;
import com.dalbenia.velankannigroupofschools.model.FeeAccountsModelClass;
import com.dalbenia.velankannigroupofschools.utils.NonScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FeeAccountsAdapter extends BaseAdapter {

    /**
     * Static, so every instance shares one font, and each new adapter loads the font asset again
     * and replaces it.
     */
    private static Typeface font;
    Activity activity;
    ArrayList<FeeAccountsModelClass> feeAccounts = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    SharedPreferences mSharedPref;

    /**
     * Prints up to two decimals and drops trailing zeros, with no grouping separators. For
     * example, 1250.50 prints as "1250.5" and 1200.0 prints as "1200".
     */
    DecimalFormat df = new DecimalFormat("###.##");

    public FeeAccountsAdapter(Context context, Activity activity, ArrayList<FeeAccountsModelClass> feeAccountsAL) {
        this.context = context;
        this.activity = activity;
        feeAccounts = feeAccountsAL;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        font = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        mSharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return feeAccounts.size();
    }

    @Override
    public FeeAccountsModelClass getItem(int position) {
        return feeAccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the root layout params in the XML are
            // ignored.
            convertView = inflater.inflate(R.layout.list_item_fee_account, null);
            holder = new ViewHolder();
            holder.mFeeAccountName = (TextView) convertView.findViewById(R.id.txv_fee_account_name);
            holder.mFeeAccountBalance = (TextView) convertView.findViewById(R.id.txv_fee_account_balance);
            holder.mImmediateBalance = (TextView) convertView.findViewById(R.id.txv_immediate_balance);
            holder.mMakePayment = (TextView) convertView.findViewById(R.id.txv_make_payment);
            holder.mFeeTypes = (NonScrollListView) convertView.findViewById(R.id.lst_fee_types);

            // Typefaces are set only when a row is first inflated, because recycled rows keep
            // them.
            holder.mFeeAccountName.setTypeface(font, Typeface.BOLD);
            holder.mFeeAccountBalance.setTypeface(font);
            holder.mImmediateBalance.setTypeface(font);
            holder.mMakePayment.setTypeface(font, Typeface.BOLD);

            // One listener per inflated row. It reads the account from the button's tag at tap
            // time, and since each bind updates that tag, a recycled row opens the account it
            // currently shows.
            holder.mMakePayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeeAccountsModelClass feeAccount = (FeeAccountsModelClass) v.getTag();
                    Intent intent = new Intent(context, FeeDueDetailsActivity.class);
                    // The new-task flag lets startActivity work even when the stored context is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only the account id is passed to the next screen, under the key
                    // "FeeAccountId".
                    intent.putExtra("FeeAccountId", feeAccount.getFeeAccountId());
                    context.startActivity(intent);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeeAccountsModelClass feeAccount = getItem(position);
        holder.mMakePayment.setTag(feeAccount);
        holder.mFeeAccountName.setText(feeAccount.getFeeAccount());
        holder.mFeeAccountBalance.setText("Rs." + df.format(feeAccount.getFeeAccountBalance()));
        // An amount due appears only when the immediate balance is above zero. For example, 500
        // renders as "Due(<due date>)" followed by a line with "Rs.500". Zero or a negative amount
        // hides the view.
        if (feeAccount.getImmediateBalance() > 0) {
            holder.mImmediateBalance.setText("Due(" + feeAccount.getDueDate() + ")\nRs." + df.format(feeAccount.getImmediateBalance()));
            holder.mImmediateBalance.setVisibility(View.VISIBLE);
        } else {
            // GONE must be set explicitly, because a recycled row may still be showing a previous
            // account's due amount.
            holder.mImmediateBalance.setVisibility(View.GONE);
        }

        // A new FeeTypesAdapter is built on every bind, so the nested list always shows this
        // account's fee types, even in a recycled row.
        FeeTypesAdapter adapter = new FeeTypesAdapter(context, activity, feeAccount.getFeeTypes());
        holder.mFeeTypes.setAdapter(adapter);

        return convertView;
    }

    class ViewHolder {
        TextView mFeeAccountName, mFeeAccountBalance, mImmediateBalance, mMakePayment;
        NonScrollListView mFeeTypes;
    }
}
