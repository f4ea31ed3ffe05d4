/*
 * Lists fee payment transactions, showing receipt and transaction numbers, date, amount, payment
 * mode and a table of fee-type amounts. A bank-details line is filled or hidden depending on the
 * numeric payment mode id. The email icon and the receipt text both pass the row's transaction
 * model to the GetFeeReceipt callback given to the constructor, reading the row position from
 * their tags, which are reset on every bind.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.FeeChequeModelClass;
import com.dalbenia.velankannigroupofschools.model.FeeTransactionDetailsModelClass;
import com.dalbenia.velankannigroupofschools.utils.GetFeeReceipt;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FeeTransactionAdapter extends BaseAdapter {
    ArrayList<FeeTransactionDetailsModelClass> mFeeDetailsList = new ArrayList<>();
    public LayoutInflater inflater;
    public Context mContext;
    GetFeeReceipt getFeeReceipt;
    Typeface mLatoFont;
    DecimalFormat df = new DecimalFormat("###.#");
    /**
     * Set to the last bound position; the click handlers use their view tags instead.
     */
    int pos;

    public FeeTransactionAdapter(Context context, ArrayList<FeeTransactionDetailsModelClass> mFeeDetailsList, GetFeeReceipt getFeeReceipt) {
        mContext = context;
        this.getFeeReceipt = getFeeReceipt;
        this.mFeeDetailsList = mFeeDetailsList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLatoFont = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return mFeeDetailsList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        pos = position;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_transaction, null);
            holder.receiptNo = (TextView) convertView.findViewById(R.id.receipt_no);
            holder.transaction = (TextView) convertView.findViewById(R.id.trans_no);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.amount = (TextView) convertView.findViewById(R.id.amount);
            holder.mode = (TextView) convertView.findViewById(R.id.paymentmode);
            holder.bankDetails = (TextView) convertView.findViewById(R.id.bankdetails);
            holder.mReceipt = (TextView) convertView.findViewById(R.id.txv_receipt);
            holder.installments = (TableLayout) convertView.findViewById(R.id.installments);
            holder.sendEmail_img = (ImageView) convertView.findViewById(R.id.send_email);

            // Both listeners are made only when a view is first inflated and do the same thing, so
            // either view sends the receipt of the row it currently shows.
            holder.sendEmail_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = Integer.parseInt(v.getTag().toString());
                    getFeeReceipt.sendFeeReceipt(mFeeDetailsList.get(pos));
                }
            });
            holder.mReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = Integer.parseInt(v.getTag().toString());
                    getFeeReceipt.sendFeeReceipt(mFeeDetailsList.get(pos));
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are reset on each bind so the handlers of a recycled view point at the new row.
        holder.sendEmail_img.setTag(position);
        holder.mReceipt.setTag(position);
        holder.receiptNo.setText("Receipt No: " + mFeeDetailsList.get(position).getReceiptNo());
        holder.transaction.setText("Transaction No: " + mFeeDetailsList.get(position).getMcbTransactionID());
        holder.date.setText(mFeeDetailsList.get(position).getPaidDate());
        // Parsed as a float and shown with "###.#", e.g. "2500.00" becomes "Rs.2500"; a value that
        // does not parse throws NumberFormatException.
        float paidAmount = Float.parseFloat(mFeeDetailsList.get(position).getPaidAmount());
        holder.amount.setText("Rs." + df.format(paidAmount));
        holder.mode.setText(mFeeDetailsList.get(position).getPaymentMode());

        holder.receiptNo.setTypeface(mLatoFont);
        holder.transaction.setTypeface(mLatoFont);
        holder.date.setTypeface(mLatoFont);
        holder.amount.setTypeface(mLatoFont);
        holder.mode.setTypeface(mLatoFont);
        holder.mReceipt.setTypeface(mLatoFont, Typeface.BOLD);
        int paymode = mFeeDetailsList.get(position).getPaymentModeID();
        String bankname = mFeeDetailsList.get(position).getBankName();
        String ddno = mFeeDetailsList.get(position).getDdNo();
        String ddDate = mFeeDetailsList.get(position).getChequeDate();

        String SWtransactionID = mFeeDetailsList.get(position).getTransactionID();
        String SWremarks = mFeeDetailsList.get(position).getNetRemarks();
        String SWNetDate = mFeeDetailsList.get(position).getNetDate();

        String SWBankName = mFeeDetailsList.get(position).getSWBankName();
        String SWMID = mFeeDetailsList.get(position).getMID();
        String SWACode = mFeeDetailsList.get(position).getaCode();
        String SWDate = mFeeDetailsList.get(position).getSWDate();
        // Mode 3 shows bank, number and cheque date, and mode 7 shows four fields; modes 5, 6 and
        // any other id hide the line. Every branch sets visibility because a recycled row may have
        // shown details before.
        if (paymode == 3) {
            holder.bankDetails.setVisibility(View.VISIBLE);
            holder.bankDetails.setText(bankname + "/" + ddno + "/" + ddDate);
        }
        else if (paymode == 5) {
            holder.bankDetails.setText("");
            holder.bankDetails.setVisibility(View.GONE);
        } else if (paymode == 6) {
            holder.bankDetails.setVisibility(View.GONE);
            holder.bankDetails.setText("");
        } else if (paymode == 7) {
            holder.bankDetails.setVisibility(View.VISIBLE);
            holder.bankDetails.setText(SWBankName + "/" + SWMID + "/" + SWACode + "/" + SWDate);
        }else {
            holder.bankDetails.setVisibility(View.GONE);
        }
        // Cleared first so a recycled view does not keep the fee lines of its earlier transaction.
        holder.installments.removeAllViews();
        ArrayList<FeeChequeModelClass> mChequeList = new ArrayList<>();
        mChequeList = mFeeDetailsList.get(position).getChequeModelClasses();
        // Each fee line becomes a one-cell row with the fee type and amount joined by "-", e.g.
        // "Tuition-1200".
        for (int i = 0; i < mChequeList.size(); i++) {
            String feeType = mChequeList.get(i).getFeeType();
            float amount = Float.parseFloat(mChequeList.get(i).getInstallmentAmount());
            TableRow tbrow = new TableRow(mContext);
            TextView t1v = getElementTextView(feeType + "-" + df.format(amount), 1);
            tbrow.addView(t1v);
            holder.installments.addView(tbrow);
        }
        return convertView;
    }

    /**
     * Width 0 with a weight lets the weight set the cell width; with the single weight-1 cell per
     * row it fills the row.
     */
    TextView getElementTextView(String label, float weight) {
        TextView textV = new TextView(mContext);
        TableRow.LayoutParams textviewlayout = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, weight);
        textV.setLayoutParams(textviewlayout);
        textV.setText(label);
        textV.setTextSize(16);
        textV.setTypeface(mLatoFont);
        textV.setTextColor(mContext.getResources().getColor(R.color.gray));
        textV.setGravity(Gravity.LEFT);
        textV.setPadding(10, 10, 10, 10);

        return textV;
    }

    /**
     * Holds the row's views, found once at inflation and reused when the row is recycled.
     */
    public static class ViewHolder {
        TextView transaction;
        TextView date;
        TextView amount;
        TextView mode;
        TextView bankDetails;
        TextView receiptNo;
        TableLayout installments;
        ImageView sendEmail_img;
        TextView mReceipt;
    }
}
