/*
 * Renders one list row per school-store category, showing the category name in bold above a nested
 * list of that category's items. getView inflates the row layout only when nothing is recycled and
 * keeps the name view and nested list in a ViewHolder on the row's tag. On each bind it attaches a
 * new SchoolStoreVendorCatItemsAdapter built from the category's item list and the same isKit
 * flag.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsVendorCatsModelClass;
import com.dalbenia.velankannigroupofschools.utils.NonScrollListView;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class SchoolStoreVendorCatsAdapter extends BaseAdapter {

    private int pos;
    private ArrayList<SchoolStoreItemsVendorCatsModelClass> itemCatsList = new ArrayList<>();
    private Context mContext;
    private Activity activity;
    private boolean isKit;
    private LayoutInflater inflater;
    private Typeface fontMuseo;

    public SchoolStoreVendorCatsAdapter(Context aContext, Activity activity, ArrayList<SchoolStoreItemsVendorCatsModelClass> itemCatsList, boolean isKit) {
        mContext = aContext;
        this.activity = activity;
        this.itemCatsList = itemCatsList;
        this.isKit = isKit;

        inflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is applied only to the category name, once, when a row is first inflated.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        pos = position;
        final ViewHolder holder;
        // A null convertView means a new row must be inflated. Otherwise the holder on the
        // recycled row's tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_school_store_vendor_cats, null);

            holder.mCatName = (TextView) convertView.findViewById(R.id.txv_cat_name);
            holder.mItemsList = (NonScrollListView) convertView.findViewById(R.id.lst_item);

            holder.mCatName.setTypeface(fontMuseo, Typeface.BOLD);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is read through the pos field, which was just set from this call's position.
        SchoolStoreItemsVendorCatsModelClass ssivcmc = itemCatsList.get(pos);
        holder.mCatName.setText(ssivcmc.getSchoolStoreCategoryName());

        // A new item adapter is created on every bind, so a recycled row shows the items of its
        // current category and not those of the category it held before.
        SchoolStoreVendorCatItemsAdapter ssivcimcAdapter = new SchoolStoreVendorCatItemsAdapter(mContext, activity, ssivcmc.getSchoolStoreVendorCatItems(), isKit);
        // NonScrollListView is used for the nested list that holds this category's items.
        holder.mItemsList.setAdapter(ssivcimcAdapter);

        return convertView;
    }

    public static class ViewHolder {
        TextView mCatName;
        NonScrollListView mItemsList;
    }
}
