/*
 * Fills an outer list or grid with one row per sub-category, each row showing the sub-category
 * name above a MyGridView of its items. The items come from a SchoolStoreKitItemsAdapter that
 * getView creates for each row. That nested adapter always receives the fixed from tag "Kit", plus
 * the list/grid flag and academic year id given to the constructor. The flag also picks one or two
 * inner columns. Rows are recycled through a ViewHolder kept as the row view's tag.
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
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsCatsModelClass;
import com.dalbenia.velankannigroupofschools.utils.MyGridView;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class SchoolStoreKitCatWiseItemsAdapter extends BaseAdapter {

    private Context mContext;
    private Activity activity;
    private ArrayList<SchoolStoreItemsCatsModelClass> itemCatsList = new ArrayList<>();
    private int pos, academicYearId;
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    private boolean isList;

    public SchoolStoreKitCatWiseItemsAdapter(Context mContext, Activity activity, ArrayList<SchoolStoreItemsCatsModelClass> kitCatsList,
                                 boolean isList, int academicYearId) {
        this.mContext = mContext;
        this.activity = activity;
        this.itemCatsList = kitCatsList;
        this.isList = isList;
        this.academicYearId = academicYearId;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fontMuseo = Utility.getFontStyle(mContext);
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
        ViewHolder v;
        // A null convertView means a new row is inflated and its views are cached. The bold
        // typeface is applied once at that point.
        if (null == convertView) {
            v = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_item_school_store_cats, null);
            v.mCatName = convertView.findViewById(R.id.txv_cat_name);
            v.mItemsList = convertView.findViewById(R.id.lst_item);
            v.mCatName.setTypeface(fontMuseo, Typeface.BOLD);
            convertView.setTag(v);
        } else {
            v = (ViewHolder) convertView.getTag();
        }
        SchoolStoreItemsCatsModelClass itemCdvmc = itemCatsList.get(pos);

        // The name is set without any null or "null" check, so the header label is always shown.
        v.mCatName.setText(itemCdvmc.getSchoolStoreSubCategoryName());

        // true gives the nested grid 1 column, and false gives it 2.
        if (isList) {
            v.mItemsList.setNumColumns(1);
        } else {
            v.mItemsList.setNumColumns(2);
        }
        // A new adapter is created on every bind so recycled rows show the current sub-category's
        // items. "Kit" is passed as the from tag regardless of what opened this screen.
        SchoolStoreKitItemsAdapter adapter = new SchoolStoreKitItemsAdapter(mContext, activity, itemCdvmc.getSchoolStoreItems(),
                "Kit", isList, academicYearId);
        v.mItemsList.setAdapter(adapter);

        return convertView;
    }


    public static class ViewHolder {
        TextView mCatName;
        MyGridView mItemsList;
    }
}
