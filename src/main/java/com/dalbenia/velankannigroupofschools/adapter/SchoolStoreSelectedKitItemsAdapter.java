/*
 * Shows the chosen items of a school-store kit as list rows, one per entry in the list passed to
 * the constructor. getView inflates the kit-items row layout only when no view is recycled and
 * caches its text views in a ViewHolder on the row's tag. It then writes the item at the requested
 * position into those views, so recycled rows are fully rebound. Prices are hidden for every row
 * when isKit is true.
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
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SchoolStoreSelectedKitItemsAdapter extends BaseAdapter {

    private int pos;
    private ArrayList<SchoolStoreItemsModelClass> itemCatsList = new ArrayList<>();
    private Context mContext;
    private Activity activity;
    private boolean isKit;
    private LayoutInflater inflater;
    private Typeface fontMuseo;

    public SchoolStoreSelectedKitItemsAdapter(Context aContext, Activity activity, ArrayList<SchoolStoreItemsModelClass> itemCatsList, boolean isKit) {
        mContext = aContext;
        this.activity = activity;
        // The caller's list is kept by reference, and its size drives getCount.
        this.itemCatsList = itemCatsList;
        this.isKit = isKit;

        inflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The shared font comes from Utility.getFontStyle and is applied once, when each row's
        // views are first created.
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
        // The position is stored in the pos field and read back below within this same call to
        // choose the item.
        pos = position;
        final ViewHolder holder;
        // Only a freshly inflated row needs its child views looked up and styled. Recycled rows
        // carry their holder in the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_school_store_selected_kit_items, null);

            holder.mItemName = (TextView) convertView.findViewById(R.id.txv_item_name);
            holder.mItemPrice = (TextView) convertView.findViewById(R.id.txv_item_price);
            holder.mSize = (TextView) convertView.findViewById(R.id.txv_size);
            holder.mQuantity = (TextView) convertView.findViewById(R.id.txv_quantity);

            holder.mItemName.setTypeface(fontMuseo);
            holder.mItemPrice.setTypeface(fontMuseo);
            holder.mSize.setTypeface(fontMuseo);
            holder.mQuantity.setTypeface(fontMuseo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SchoolStoreItemsModelClass ssimc = itemCatsList.get(pos);

        // The name line carries the quantity, for example "Pencil X 2", which is why the quantity
        // view is always hidden.
        holder.mItemName.setText(ssimc.getItemName() + " X " + ssimc.getSelectedItemQuantity());
        // "##.##" prints up to two decimals without trailing zeros, so 250.0 becomes "Rs.250" and
        // 12.5 becomes "Rs.12.5".
        holder.mItemPrice.setText("Rs." + new DecimalFormat("##.##").format(ssimc.getTotal()));
        holder.mQuantity.setText("Quantity: " + ssimc.getSelectedItemQuantity());
        holder.mQuantity.setVisibility(View.GONE);

        // The size row appears only for gender-specific items with a real size. Null, empty, or
        // the literal text "null" all hide it, which also resets a recycled row.
        if (ssimc.isGenderSpecific() && ssimc.getSelectedSize() != null && ssimc.getSelectedSize().length() > 0 && !ssimc.getSelectedSize().equalsIgnoreCase("null")) {
            holder.mSize.setVisibility(View.VISIBLE);
            holder.mSize.setText("Size: " + ssimc.getSelectedSize());
        } else {
            holder.mSize.setVisibility(View.GONE);
        }

        // Visibility is set in both branches because a recycled row may still hold the state of an
        // earlier item.
        if (isKit) {
            holder.mItemPrice.setVisibility(View.GONE);
        } else {
            holder.mItemPrice.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds one row's child views so rebinding does not search the view tree again.
     */
    public static class ViewHolder {
        TextView mItemName, mItemPrice, mSize, mQuantity;
    }
}
