/*
 * Fills an outer list or grid with one row per vendor group, each row showing the vendor's name
 * above a MyGridView of that group's items. The items are shown through a
 * SchoolStoreKitItemsAdapter that getView builds for each row. The from tag, list/grid flag and
 * academic year id given to the constructor are passed on unchanged to every nested adapter. The
 * flag also sets the inner grid to one or two columns. Rows are recycled through a ViewHolder kept
 * as the row view's tag.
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
import com.dalbenia.velankannigroupofschools.model.SchoolStoreKitCatVendorsModelClass;
import com.dalbenia.velankannigroupofschools.utils.MyGridView;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class SchoolStoreCatVendorsAdapter extends BaseAdapter {

    private Context mContext;
    private Activity activity;
    private ArrayList<SchoolStoreKitCatVendorsModelClass> itemCatsList = new ArrayList<>();
    /**
     * pos is overwritten at the start of every getView call and is only read later in that same
     * call.
     */
    private int pos, academicYearId;
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    private boolean isList;
    private String from;

    public SchoolStoreCatVendorsAdapter(Context mContext, Activity activity, ArrayList<SchoolStoreKitCatVendorsModelClass> kitCatsList,
                                  String from, boolean isList, int academicYearId) {
        this.mContext = mContext;
        this.activity = activity;
        this.itemCatsList = kitCatsList;
        this.from = from;
        this.isList = isList;
        this.academicYearId = academicYearId;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fontMuseo = Utility.getFontStyle(mContext);
    }

    @Override
    public int getCount() {
        return itemCatsList.size();
    }

    /**
     * Returns null and 0 for every position, so lookups must go to the list itself.
     */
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
        ViewHolder v;
        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and its two child views are cached in a holder. The bold typeface is set once here
        // because it never changes per row.
        if (null == convertView) {
            v = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_item_school_store_cats, null);
            v.mCatVendorName = convertView.findViewById(R.id.txv_cat_name);
            v.mItemsList = convertView.findViewById(R.id.lst_item);
            v.mCatVendorName.setTypeface(fontMuseo, Typeface.BOLD);
            convertView.setTag(v);
        } else {
            v = (ViewHolder) convertView.getTag();
        }
        SchoolStoreKitCatVendorsModelClass itemCdvmc = itemCatsList.get(pos);
        String vendorName = itemCdvmc.getVendorName();
        // The name is shown only when it is non-null, non-empty and not the literal text "null" in
        // any letter case. For example, "NULL" hides the label with GONE, so it takes no space.
        if (null != vendorName && vendorName.length() > 0 && !vendorName.equalsIgnoreCase("null")) {
            v.mCatVendorName.setText(vendorName);
            v.mCatVendorName.setVisibility(View.VISIBLE);
        } else {
            v.mCatVendorName.setVisibility(View.GONE);
        }

        // A list layout gives the nested grid 1 column and a grid layout gives it 2.
        if (isList) {
            v.mItemsList.setNumColumns(1);
        } else {
            v.mItemsList.setNumColumns(2);
        }
        // A fresh inner adapter is created on every call, recycled rows included, so the nested
        // grid always shows the items of the current position.
        SchoolStoreKitItemsAdapter adapter = new SchoolStoreKitItemsAdapter(mContext, activity, itemCdvmc.getSchoolStoreItems(),
                                                                    from, isList, academicYearId);
        v.mItemsList.setAdapter(adapter);

        return convertView;
    }

    public static class ViewHolder {
        TextView mCatVendorName;
        MyGridView mItemsList;
    }
}
