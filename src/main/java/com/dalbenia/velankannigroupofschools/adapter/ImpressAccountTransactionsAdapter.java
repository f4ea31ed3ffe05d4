/*
 * Binds transaction records to list rows, showing date, amount, transaction id, category name and
 * description. It reuses the deposits row layout and places transaction fields into its views.
 * Rows are reused through a ViewHolder kept in the tag, and values are copied from the list on
 * every bind.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.TransactionsModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ImpressAccountTransactionsAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor with the caller's list; a null list gives a count of zero.
     */
    ArrayList<TransactionsModelClass> transactionList = new ArrayList<>();
    Context context;
    public LayoutInflater inflater;

    public ImpressAccountTransactionsAdapter(Context context, ArrayList<TransactionsModelClass> dataList) {
        this.context = context;
        this.transactionList = dataList;
        // inflator
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {

        if (transactionList == null)
            return 0;
        else
            return transactionList.size();

    }

    public Object getItem(int i) {
        // getView reads from transactionList by position, not through getItem.
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }


    public View getView(final int pos, View view, ViewGroup viewGroup) {

        ViewHolder mHolder = null;
        View vi = view;

        if (vi == null) {
            mHolder = new ViewHolder();
            // This shares the deposits layout, so the ids below keep their deposit names while
            // holding transaction fields.
            vi = inflater.inflate(R.layout.list_item_impress_account_deposits, null);
            mHolder.mDate = (TextView) vi.findViewById(R.id.txv_date);
            mHolder.mAmount = (TextView) vi.findViewById(R.id.txv_amount);
            // The receipt view holds the transaction id, and the fee-account view below holds the
            // description.
            mHolder.mTransactionId = (TextView) vi.findViewById(R.id.txv_receipt);
            mHolder.mCategoryName = (TextView) vi.findViewById(R.id.txv_category_name);
            mHolder.mDesc = (TextView) vi.findViewById(R.id.txv_fee_account_name);

            vi.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) vi.getTag();
        }


        mHolder.mDate.setText(transactionList.get(pos).getDate());
        // "##.##" keeps up to two fraction digits without trailing zeros, so 1500.0 shows
        // "Rs.1500" and 99.75 shows "Rs.99.75".
        mHolder.mAmount.setText("Rs." + new DecimalFormat("##.##").format(transactionList.get(pos).getAmount()));
        mHolder.mTransactionId.setText(transactionList.get(pos).getTransactionId());
        mHolder.mCategoryName.setText(transactionList.get(pos).getCategoryName());
        mHolder.mDesc.setText(transactionList.get(pos).getDescription());

        return vi;
    }

    public static class ViewHolder {
        TextView mDate, mAmount, mTransactionId, mCategoryName, mDesc;
    }
}
