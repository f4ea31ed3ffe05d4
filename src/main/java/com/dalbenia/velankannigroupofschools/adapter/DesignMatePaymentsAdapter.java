/*
 * Lists course pack payment records, showing each record's transaction id, course pack, grade,
 * subjects, paid amount and paid date. Rows reuse their views through a ViewHolder kept in the row
 * tag, and the font is loaded once in the constructor and applied at inflation. The list is
 * display-only: no click handlers are attached. Subscription and validity text is written on each
 * bind but the two views are then hidden.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.DesignMateCoursePacksModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DesignMatePaymentsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<DesignMateCoursePacksModel> coursePacks = new ArrayList<>();
    private Typeface font;
    /**
     * Set from the position at the start of each getView call and read later in that same call.
     */
    private int pos;

    public DesignMatePaymentsAdapter(Context mContext, ArrayList<DesignMateCoursePacksModel> coursePacks) {
        this.mContext = mContext;
        this.coursePacks = coursePacks;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once from assets and shared by every row.
        font = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // There is no null check, so the list passed in must not be null.
        return coursePacks.size();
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

        ViewHolder mHolder;

        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_design_mate_payments, null);

            mHolder.mGrade = (TextView) convertView.findViewById(R.id.txv_grade);
            mHolder.mSubjects = (TextView) convertView.findViewById(R.id.txv_subjects);
            mHolder.mAmount = (TextView) convertView.findViewById(R.id.txv_amount);
            mHolder.mPaidDate = (TextView) convertView.findViewById(R.id.txv_paid_date);
            mHolder.mActivationDate = (TextView) convertView.findViewById(R.id.txv_activation_date);
            mHolder.mExpiryDate = (TextView) convertView.findViewById(R.id.txv_expiry_date);
            mHolder.mTransactionId = (TextView) convertView.findViewById(R.id.txv_transaction_id);
            mHolder.mCoursePack = (TextView) convertView.findViewById(R.id.txv_course_pack);

            mHolder.mGrade.setTypeface(font);
            mHolder.mSubjects.setTypeface(font);
            // Only the amount uses the bold style.
            mHolder.mAmount.setTypeface(font, Typeface.BOLD);
            mHolder.mPaidDate.setTypeface(font);
            mHolder.mActivationDate.setTypeface(font);
            mHolder.mExpiryDate.setTypeface(font);
            mHolder.mTransactionId.setTypeface(font);
            mHolder.mCoursePack.setTypeface(font);

            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Uses the pos field assigned at the top of this call, which equals the position argument
        // here.
        DesignMateCoursePacksModel mData = coursePacks.get(pos);
        // Each text value is parsed as HTML; unlike the other list adapters, there is no "--"
        // fallback.
        mHolder.mTransactionId.setText(Html.fromHtml(mData.getMcbTransactionId()));
        mHolder.mCoursePack.setText(Html.fromHtml(mData.getCoursePack()));
        mHolder.mGrade.setText(Html.fromHtml(mData.getGrade()));
        mHolder.mSubjects.setText(Html.fromHtml(mData.getSubjects()));
        // Only the paid amount is shown, without GST added; "##.##" keeps at most two decimals, so
        // 1180.5 shows "Rs.1180.5" and 1180.0 shows "Rs.1180".
        mHolder.mAmount.setText("Rs." + new DecimalFormat("##.##").format(mData.getPaidAmount()));
        mHolder.mPaidDate.setText(Html.fromHtml(mData.getPaidDate()));
        mHolder.mActivationDate.setText(Html.fromHtml("Subscription Date: " + mData.getActivationDate()));
        mHolder.mExpiryDate.setText(Html.fromHtml("Valid Till: " + mData.getExpiryDate()));

        // Hidden on every bind, after their text is set, so neither date view is shown.
        mHolder.mActivationDate.setVisibility(View.GONE);
        mHolder.mExpiryDate.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Caches the eight text views so lookups and typeface setup run once per inflated row.
     */
    public static class ViewHolder {
        TextView mGrade;
        TextView mSubjects;
        TextView mAmount;
        TextView mPaidDate;
        TextView mActivationDate;
        TextView mExpiryDate;
        TextView mTransactionId;
        TextView mCoursePack;
    }
}
