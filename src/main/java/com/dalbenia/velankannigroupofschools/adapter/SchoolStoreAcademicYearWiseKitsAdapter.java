/*
 * Shows school store kits grouped by academic year. Each row has a bold year heading and either a
 * message or a grid of kits. A status of 0 shows the model's message and hides the grid; any other
 * status hides the message and fills the grid with a KitWiseAdapter. The BuyKits callback from the
 * constructor is passed to every nested adapter, so buy actions from any grid reach the same
 * handler.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.BuyKits;
import com.dalbenia.velankannigroupofschools.model.AcademicYearWiseKitsModel;
import com.dalbenia.velankannigroupofschools.utils.MyGridView;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class SchoolStoreAcademicYearWiseKitsAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Replaced by the constructor's list; getCount calls size() on it, so that list must not be
     * null.
     */
    private ArrayList<AcademicYearWiseKitsModel> itemCatsList = new ArrayList<>();
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    private int pos;
    private BuyKits buyKits;

    public SchoolStoreAcademicYearWiseKitsAdapter(Context contxt, ArrayList<AcademicYearWiseKitsModel> wishListKitsModel, BuyKits buyKits) {
        mContext = contxt;
        itemCatsList = wishListKitsModel;
        this.buyKits = buyKits;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Utility.getFontStyle(mContext);
    }

    @Override
    public int getCount() {
        return itemCatsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        pos = position;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_school_store_academic_year_wise_kits, null);
            holder.mAcademicYear = (TextView) convertView.findViewById(R.id.txv_academic_year);
            holder.mMessage = (TextView) convertView.findViewById(R.id.txv_message);
            holder.mKits = (MyGridView) convertView.findViewById(R.id.lst_kits);

            // The year heading is set to the bold app font once per inflated row; recycled rows
            // keep it.
            holder.mAcademicYear.setTypeface(fontMuseo, Typeface.BOLD);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AcademicYearWiseKitsModel model = itemCatsList.get(pos);
        int status = model.getStatus();

        holder.mAcademicYear.setText(model.getAcademicYear());

        // Both branches set both visibilities, so a row recycled from the other case is corrected.
        // For example, a row that showed a grid and now has status 0 hides the grid.
        if (status == 0) {
            holder.mMessage.setText(model.getMessage());
            holder.mMessage.setVisibility(View.VISIBLE);
            holder.mKits.setVisibility(View.GONE);
        } else {
            holder.mMessage.setVisibility(View.GONE);
            holder.mKits.setVisibility(View.VISIBLE);

            // A new nested adapter is built on every bind with this year's kits, academic year ID,
            // class ID and the shared BuyKits callback. On a recycled row it replaces the previous
            // year's adapter.
            KitWiseAdapter adapter = new KitWiseAdapter(mContext, model.getKits(), model.getAcademicYearId(), model.getClassId(),
                    buyKits);
            holder.mKits.setAdapter(adapter);
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView mAcademicYear, mMessage;
        MyGridView mKits;
    }
}
