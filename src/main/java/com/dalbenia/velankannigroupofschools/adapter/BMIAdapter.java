/*
 * Renders one row per HealthBMIModel in a ListView: entry date, height, weight, the numeric BMI
 * and a text category derived from it. Rows are recycled through a ViewHolder stored in the row's
 * tag, and background colours alternate by position. A text value that is null, empty or the
 * literal "null" in any case shows as "--", and so does a BMI of zero or less.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.HealthBMIModel;

import java.util.ArrayList;

public class BMIAdapter extends BaseAdapter {

    private static final String TAG = BMIAdapter.class.getName();
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<HealthBMIModel> mHealthBMIDetailsList;

    public BMIAdapter(Context mContext, ArrayList<HealthBMIModel> mHealthBMIDetailsList) {
        this.mContext = mContext;
        this.mHealthBMIDetailsList = mHealthBMIDetailsList;
        inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list counts as empty, so the list shows no rows and getView is never asked for one.
     */
    @Override
    public int getCount() {
        if (mHealthBMIDetailsList == null) {
            return 0;
        } else {
            return mHealthBMIDetailsList.size();
        }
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
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_bmi, null);

            viewHolder.mDate = (TextView) convertView.findViewById(R.id.txv_date);
            viewHolder.mHeight = (TextView) convertView.findViewById(R.id.txv_height);
            viewHolder.mWeight = (TextView) convertView.findViewById(R.id.txv_weight);
            viewHolder.mBMI = (TextView) convertView.findViewById(R.id.txv_bmi);
            viewHolder.mBMIDesc = (TextView) convertView.findViewById(R.id.txv_bmi_desc);
            viewHolder.mMainLL = (RelativeLayout) convertView.findViewById(R.id.ll_bmi);
            viewHolder.mBMIDescLL = (LinearLayout) convertView.findViewById(R.id.ll_bmi_desc);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Even positions get list_item_bg_color and odd ones white, giving striped rows; set on
        // every call so a recycled row takes the colour of its new position.
        if (position % 2 == 0) {
            viewHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
        } else {
            viewHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        HealthBMIModel mHealthBMIDetail = mHealthBMIDetailsList.get(position);
        String entryDate = mHealthBMIDetail.getEntryDate();
        String height = mHealthBMIDetail.getHeight();
        String weight = mHealthBMIDetail.getWeight();
        double bmi = mHealthBMIDetail.getBmi();

        // The text "null", in any case, is treated the same as a missing value and shows "--".
        if (entryDate != null && entryDate.length() > 0 && !entryDate.equalsIgnoreCase("null")) {
            viewHolder.mDate.setText(Html.fromHtml(entryDate));
        } else {
            viewHolder.mDate.setText("--");
        }

        if (height != null && height.length() > 0 && !height.equalsIgnoreCase("null")) {
            viewHolder.mHeight.setText(Html.fromHtml(height));
        } else {
            viewHolder.mHeight.setText("--");
        }

        if (weight != null && weight.length() > 0 && !weight.equalsIgnoreCase("null")) {
            viewHolder.mWeight.setText(Html.fromHtml(weight));
        } else {
            viewHolder.mWeight.setText("--");
        }

        // A zero or negative BMI shows "--" in place of the number.
        if (bmi > 0) {
            viewHolder.mBMI.setText(String.valueOf(bmi));
        } else {
            viewHolder.mBMI.setText("--");
        }

        // Reset to visible first, because the else branch below may have hidden this layout when
        // the row showed an earlier item.
        viewHolder.mBMIDescLL.setVisibility(View.VISIBLE);
        // Bands are checked in order with closed bounds: exactly 18.5 is Underweight because the
        // first test wins, and a BMI of 0 also lands here while the number above shows "--".
        // Values between bands, such as 24.95 or 29.95, match no test and reach the else branch,
        // which hides the description row; NaN also reaches else because every comparison with it
        // is false.
        if (bmi <= 18.5) {
            viewHolder.mBMIDesc.setText("Underweight");
        } else if (bmi >= 18.5 && bmi <= 24.9) {
            viewHolder.mBMIDesc.setText("Normal weight");
        } else if (bmi >= 25 && bmi <= 29.9) {
            viewHolder.mBMIDesc.setText("Overweight");
        } else if (bmi >= 30) {
            viewHolder.mBMIDesc.setText("Obesity");
        } else {
            viewHolder.mBMIDesc.setText("");
            viewHolder.mBMIDescLL.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one row's child views so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView mDate;
        TextView mHeight;
        TextView mWeight;
        TextView mBMI;
        TextView mBMIDesc;
        RelativeLayout mMainLL;
        LinearLayout mBMIDescLL;
    }
}
