/*
 * Binds a list of chosen school-store items to list rows, one row per entry in the caller's list.
 * The first time a row is built, getView inflates the layout and keeps its four text views in a
 * ViewHolder stored as the row's tag. On every call, including for recycled rows, it refills those
 * views from the item at the requested position. The isKit flag is set at construction and decides
 * whether prices are shown.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SchoolStoreSelectedItemsAdapter extends BaseAdapter {

    int pos;
    ArrayList<SchoolStoreItemsModelClass> itemCatsList = new ArrayList<>();
    public Context mContext;
    Activity activity;
    boolean isKit;
    public LayoutInflater inflater;
    Typeface fontMuseo;

    public SchoolStoreSelectedItemsAdapter(Context aContext, Activity activity, ArrayList<SchoolStoreItemsModelClass> itemCatsList, boolean isKit) {
        mContext = aContext;
        this.activity = activity;
        // The adapter holds the caller's list itself rather than a copy, so getCount and getView
        // always read that same list.
        this.itemCatsList = itemCatsList;
        this.isKit = isKit;

        inflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The typeface is loaded from the app's assets once per adapter, and every row shares that
        // instance.
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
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
        // A null convertView means no row is being recycled, so the layout is inflated and its
        // views are looked up once. A recycled row instead takes its holder from the tag and skips
        // the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_school_store_selected_items, null);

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

        // The quantity is folded into the name line, for example "Notebook X 3", so the separate
        // quantity view below is hidden on every row.
        holder.mItemName.setText(ssimc.getItemName() + " X " + ssimc.getSelectedItemQuantity());
        // The "##.##" pattern keeps at most two decimals and drops trailing zeros, so a total of
        // 100.0 shows as "Rs.100" and 42.5 as "Rs.42.5". The integer part is not limited to two
        // digits.
        holder.mItemPrice.setText("Rs." + new DecimalFormat("##.##").format(ssimc.getTotal()));
        holder.mQuantity.setText("Quantity: " + ssimc.getSelectedItemQuantity());
        holder.mQuantity.setVisibility(View.GONE);

        // Size shows only for gender-specific items whose size is non-empty and is not the literal
        // text "null". Hiding the view in every other case also clears a size left over from a
        // recycled row.
        if (ssimc.isGenderSpecific() && ssimc.getSelectedSize() != null && ssimc.getSelectedSize().length() > 0 && !ssimc.getSelectedSize().equalsIgnoreCase("null")) {
            holder.mSize.setVisibility(View.VISIBLE);
            holder.mSize.setText("Size: " + ssimc.getSelectedSize());
        } else {
            holder.mSize.setVisibility(View.GONE);
        }

        // Both branches set visibility explicitly so a recycled row never keeps the price state of
        // the item it showed before.
        if (isKit) {
            holder.mItemPrice.setVisibility(View.GONE);
        } else {
            holder.mItemPrice.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView mItemName, mItemPrice, mSize, mQuantity;
    }
}
