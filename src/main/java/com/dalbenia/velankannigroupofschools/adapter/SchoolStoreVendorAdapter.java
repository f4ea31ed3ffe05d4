/*
 * Builds one list row per vendor. Each row shows the vendor name and a nested list whose rows come
 * from a SchoolStoreVendorCatsAdapter over that vendor's categories, and that adapter in turn
 * lists the items of each category. Each row carries a pay action: its click listener, attached
 * once when the row is inflated, reads the row position from the button's tag and builds a
 * one-entry JSON payment array for that vendor. It then starts SelectPaymentGateWayActivity with
 * that array, the transaction and academic-year ids given at construction, and the amount to pay.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.SelectPaymentGateWayActivity;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsVendorsModelClass;
import com.dalbenia.velankannigroupofschools.utils.NonScrollListView;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolStoreVendorAdapter extends BaseAdapter {

    private int pos;
    private ArrayList<SchoolStoreItemsVendorsModelClass> itemVendorsList = new ArrayList<>();
    private Context mContext;
    private Activity activity;
    private boolean isKit;
    private LayoutInflater inflater;
    /**
     * These ids are passed through unchanged as extras to the payment screen on every pay click.
     */
    private String transactionId, academicYearId;
    private Typeface fontMuseo;

    public SchoolStoreVendorAdapter(Context aContext, Activity activity, ArrayList<SchoolStoreItemsVendorsModelClass> itemVendorsList, boolean isKit, String transactionId, String academicYearId) {
        mContext = aContext;
        this.activity = activity;
        this.itemVendorsList = itemVendorsList;
        this.isKit = isKit;
        this.transactionId = transactionId;
        this.academicYearId = academicYearId;

        inflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Utility.getFontStyle(mContext);
    }

    @Override
    public int getCount() {
        return itemVendorsList.size();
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_school_store_vendors, null);

            holder.mVendorName = (TextView) convertView.findViewById(R.id.txv_vendor_name);
            holder.mInvoiceAmount = (TextView) convertView.findViewById(R.id.txv_invoice_amount);
            holder.mPayNow = (TextView) convertView.findViewById(R.id.txv_pay_now);
            holder.mPaymentMode = (TextView) convertView.findViewById(R.id.txv_payment_mode);
            // The nested list is a NonScrollListView that receives a fresh category adapter on
            // every bind.
            holder.mItemsList = (NonScrollListView) convertView.findViewById(R.id.lst_item);

            holder.mVendorName.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mInvoiceAmount.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mPayNow.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mPaymentMode.setTypeface(fontMuseo, Typeface.BOLD);
            // The listener is attached only once per inflated row, so it cannot capture a
            // position. It reads the tag refreshed on each bind, which keeps a recycled row paying
            // for the vendor it currently shows.
            holder.mPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position is stored in the button's tag
                    int pos = Integer.parseInt(v.getTag().toString().trim());

                    SchoolStoreItemsVendorsModelClass ssivmc = itemVendorsList.get(pos);

                    JSONArray jsonarray = new JSONArray();

                    // If building the object throws, the exception is only printed, and the
                    // payment screen still starts with whatever the array holds, possibly "[]".
                    try {
                        JSONObject jsonobject = new JSONObject();
                        // Most fields come from the vendor's model. Fine, quantity, group flag and
                        // misc-fee id are always sent as 0.
                        jsonobject.put("FeeAccountID", ssivmc.getFeeAccountId());
                        jsonobject.put("PaidAmount", ssivmc.getTotalSaleAmount());
                        jsonobject.put("FineAmount", 0);
                        jsonobject.put("PaymentTypeID", 12);
                        jsonobject.put("AssignFeeTypeID", ssivmc.getSchoolStoreSaleId());
                        jsonobject.put("FeeInstallmentID", ssivmc.getSchoolStorePaymentId());
                        jsonobject.put("Quantity", 0);
                        jsonobject.put("IsGroupWise", 0);
                        jsonobject.put("StudentMiscFeeDetailsID", 0);

                        jsonarray.put(jsonobject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent i = new Intent(mContext, SelectPaymentGateWayActivity.class);
                    // Needed because mContext may not be an Activity, and starting an activity
                    // from a non-Activity context requires a new task.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("AcademicYearId", academicYearId);
                    i.putExtra("transactionId", transactionId);
                    i.putExtra("jsonarray", jsonarray.toString());
                    // Only the "jsonarray" extra carries this vendor's entry; "array" is always an
                    // empty JSON array.
                    i.putExtra("array", "[]");
                    // The amount to pay is the same vendor total that was put into PaidAmount
                    // above.
                    i.putExtra("payingAmount", String.valueOf(ssivmc.getTotalSaleAmount()));
                    mContext.startActivity(i);
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Refreshed on every bind, including recycled rows, so the click listener above always
        // resolves to the current row's vendor.
        holder.mPayNow.setTag(pos);
        SchoolStoreItemsVendorsModelClass ssivmc = itemVendorsList.get(pos);

        // The vendor name is shown only when it is non-empty and is not the literal text "null";
        // otherwise the view is hidden.
        if (ssivmc.getVendorName() != null && ssivmc.getVendorName().length() > 0 && !ssivmc.getVendorName().equalsIgnoreCase("null")) {
            holder.mVendorName.setText(ssivmc.getVendorName());
            holder.mVendorName.setVisibility(View.VISIBLE);
        } else {
            holder.mVendorName.setVisibility(View.GONE);
        }
        holder.mInvoiceAmount.setText("Rs." + new DecimalFormat("##.##").format(ssivmc.getTotalSaleAmount()));

        // All three views are hidden on every row regardless of the values set above, so each row
        // shows only the vendor name and the nested category list.
        holder.mPayNow.setVisibility(View.GONE);
        holder.mPaymentMode.setVisibility(View.GONE);
        holder.mInvoiceAmount.setVisibility(View.GONE);

        // A new category adapter is built on each bind, so a recycled row never shows the
        // categories of the vendor it held before.
        SchoolStoreVendorCatsAdapter ssivcmcAdapter = new SchoolStoreVendorCatsAdapter(mContext, activity, ssivmc.getSchoolStoreItemVendorCats(), isKit);
        holder.mItemsList.setAdapter(ssivcmcAdapter);

        return convertView;
    }

    public static class ViewHolder {
        TextView mVendorName, mInvoiceAmount, mPayNow, mPaymentMode;
        NonScrollListView mItemsList;
    }
}
