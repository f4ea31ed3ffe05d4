/*
 * Binds deposit records to list rows, showing date, amount, receipt, category name and fee account
 * name. Rows are inflated once and reused through a ViewHolder kept in the row's tag. Values are
 * copied from the list on each bind, with the amount formatted as rupees.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.DepositsModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ImpressAccountDepositsAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor with the caller's list; a null list gives a count of zero.
     */
    ArrayList<DepositsModelClass> depositList = new ArrayList<>();
    Context context;
    public LayoutInflater inflater;

    public ImpressAccountDepositsAdapter(Context context, ArrayList<DepositsModelClass> dataList) {
        this.context = context;
        this.depositList = dataList;
        // inflator
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {

        if (depositList == null)
            return 0;
        else
            return depositList.size();

    }

    public Object getItem(int i) {
        // Rows are read from depositList by position inside getView, not through getItem.
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }


    public View getView(final int pos, View view, ViewGroup viewGroup) {

        ViewHolder mHolder = null;
        View vi = view;

        // A null view means there is no recycled row, so the layout is inflated without a parent
        // and its text views are looked up once; otherwise the holder is taken from the tag.
        if (vi == null) {
            mHolder = new ViewHolder();
            vi = inflater.inflate(R.layout.list_item_impress_account_deposits, null);
            mHolder.mDate = (TextView) vi.findViewById(R.id.txv_date);
            mHolder.mAmount = (TextView) vi.findViewById(R.id.txv_amount);
            mHolder.mReceipt = (TextView) vi.findViewById(R.id.txv_receipt);
            mHolder.mCategoryName = (TextView) vi.findViewById(R.id.txv_category_name);
            mHolder.mFeeAccountName = (TextView) vi.findViewById(R.id.txv_fee_account_name);

            vi.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) vi.getTag();
        }


        mHolder.mDate.setText(depositList.get(pos).getDate());
        // "##.##" keeps at most two fraction digits and drops trailing zeros, so 1500.0 shows
        // "Rs.1500" and 1250.5 shows "Rs.1250.5".
        mHolder.mAmount.setText("Rs." + new DecimalFormat("##.##").format(depositList.get(pos).getAmount()));
        mHolder.mReceipt.setText(depositList.get(pos).getReceipt());
        mHolder.mCategoryName.setText(depositList.get(pos).getCategoryName());
        mHolder.mFeeAccountName.setText(depositList.get(pos).getFeeAccountName());

        return vi;
    }

    public static class ViewHolder {
        TextView mDate, mAmount, mReceipt, mCategoryName, mFeeAccountName;
    }
}
