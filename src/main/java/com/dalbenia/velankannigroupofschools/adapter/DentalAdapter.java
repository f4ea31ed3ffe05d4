/*
 * Lists dental hygiene entries from HealthBMIModel records as date and text rows, reusing the
 * chest measurement row layout with a ViewHolder kept in the row's tag. Each bind alternates the
 * background colour by position and shows "--" for a date or hygiene value that is null, empty or
 * the literal text "null".
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.HealthBMIModel;

import java.util.ArrayList;

public class DentalAdapter extends BaseAdapter {

    private static final String TAG = DentalAdapter.class.getName();
    private ArrayList<HealthBMIModel> mHealthBMIDetailsList;
    private LayoutInflater inflater;
    private Context mContext;

    public DentalAdapter(Context mContext, ArrayList<HealthBMIModel> mHealthBMIDetailsList) {
        this.mContext = mContext;
        this.mHealthBMIDetailsList = mHealthBMIDetailsList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if(mHealthBMIDetailsList == null)
            return 0;

        return mHealthBMIDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Neither getItem nor getItemId gives row data; getView reads the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {
        ViewHolder mHolder;

        if (v == null) {
            mHolder = new ViewHolder();
            v = inflater.inflate(R.layout.list_item_chest_measurment, null);

            mHolder.mDate = (TextView) v.findViewById(R.id.txv_date);
            // In the shared layout the txv_size view holds the hygiene text.
            mHolder.mComments = (TextView) v.findViewById(R.id.txv_size);
            mHolder.mMainLL = (LinearLayout) v.findViewById(R.id.ll_chest_measurment);

            v.setTag(mHolder);
        } else
            mHolder = (ViewHolder) v.getTag();

        mHolder.mComments.setText("Comments");

        // Set on every bind because recycled rows keep their old colour; even positions get
        // list_item_bg_color and odd ones get white.
        if (pos % 2 == 0)
            mHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
        else
            mHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        HealthBMIModel curObj = mHealthBMIDetailsList.get(pos);

        String date = curObj.getEntryDate();
        // Only the dental hygiene field of the record is shown, next to its entry date.
        String dh = curObj.getDentalHygiene();

        if (date != null && date.length() > 0 && !date.equalsIgnoreCase("null"))
            mHolder.mDate.setText(Html.fromHtml(date));
        else
            mHolder.mDate.setText("--");

        // Null, "" or "NULL" (the check ignores case) shows "--"; anything else is parsed as HTML.
        if (dh != null && dh.length() > 0 && !dh.equalsIgnoreCase("null"))
            mHolder.mComments.setText(Html.fromHtml(dh));
        else
            mHolder.mComments.setText("--");

        return v;
    }

    /**
     * Holds the two text views and the row layout so lookups run once per inflated row.
     */
    public static class ViewHolder {
        TextView mDate, mComments;
        LinearLayout mMainLL;
    }
}
