/*
 * Turns a list of school-store item records into detailed rows showing name, price, quantity,
 * optional description, brand, colour and size, a language badge, and an image. getView inflates
 * the row once, caches its views in a ViewHolder on the row's tag, and rebinds every field on each
 * call. Each optional field is shown only when it holds a real value. The row's ImageView is also
 * stored on the model, and Glide loads the item's picture, or a placeholder when there is none,
 * into that view. isKit hides the price for every row.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsVendorCatItemsModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SchoolStoreVendorCatItemsAdapter extends BaseAdapter {

    private int pos;
    private ArrayList<SchoolStoreItemsVendorCatItemsModelClass> itemCatsList = new ArrayList<>();
    private Context mContext;
    private Activity activity;
    private boolean isKit;
    private LayoutInflater inflater;
    private Typeface fontMuseo;

    public SchoolStoreVendorCatItemsAdapter(Context aContext, Activity activity, ArrayList<SchoolStoreItemsVendorCatItemsModelClass> itemCatsList, boolean isKit) {
        mContext = aContext;
        this.activity = activity;
        this.itemCatsList = itemCatsList;
        this.isKit = isKit;

        inflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(int position, final View convertView, ViewGroup parent) {
        pos = position;
        final ViewHolder holder;
        View view = convertView;

        // Views are looked up and styled only for a new row. Recycled rows reuse the holder from
        // the tag set below.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_school_store_vendor_cat_items, null);

            holder.mItemName = (TextView) view.findViewById(R.id.txv_item_name);
            holder.mItemPrice = (TextView) view.findViewById(R.id.txv_item_price);
            holder.mColor = (TextView) view.findViewById(R.id.txv_color);
            holder.mSize = (TextView) view.findViewById(R.id.txv_size);
            holder.mQuantity = (TextView) view.findViewById(R.id.txv_quantity);
            holder.mDescription = (TextView) view.findViewById(R.id.txv_description);
            holder.mIsLanguage = (TextView) view.findViewById(R.id.txv_is_language);
            holder.mBrand = (TextView) view.findViewById(R.id.txv_brand);
            holder.mImage = (ImageView) view.findViewById(R.id.img_item);
            holder.mImageRL = (RelativeLayout) view.findViewById(R.id.rl_img_item);

            holder.mItemName.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mItemPrice.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mColor.setTypeface(fontMuseo);
            holder.mSize.setTypeface(fontMuseo);
            holder.mQuantity.setTypeface(fontMuseo);
            holder.mDescription.setTypeface(fontMuseo);
            holder.mBrand.setTypeface(fontMuseo);
            holder.mIsLanguage.setTypeface(fontMuseo, Typeface.BOLD);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The image container is tagged with the current position on every bind, so the tag
        // follows the row's current item after recycling.
        holder.mImageRL.setTag(pos);
        SchoolStoreItemsVendorCatItemsModelClass ssivcimc = itemCatsList.get(pos);
        // The model is given this row's ImageView. The Glide calls below load through that
        // reference, so the picture lands in the view that is on screen now.
        ssivcimc.setmImage(holder.mImage);
        holder.mItemName.setText(ssivcimc.getItemName());
        // "##.##" drops trailing zeros and keeps at most two decimals, so a sale price of 80.0
        // shows as "Rs.80" and 99.5 as "Rs.99.5".
        holder.mItemPrice.setText("Rs." + new DecimalFormat("##.##").format(ssivcimc.getSalePrice()));
        holder.mQuantity.setText("Quantity: " + ssivcimc.getSaleQuantity());
        
        // The language badge is toggled in both branches so a recycled row does not keep the badge
        // from a previous item.
        if (ssivcimc.isLanguage()) {
            holder.mIsLanguage.setVisibility(View.VISIBLE);
        } else {
            holder.mIsLanguage.setVisibility(View.GONE);
        }

        String description = ssivcimc.getItemDesctiption();
        // Description and brand below use the same test: each is shown only when non-null,
        // non-empty and not the literal text "null".
        if (description != null && description.length() > 0 && !description.equalsIgnoreCase("null")) {
            holder.mDescription.setVisibility(View.VISIBLE);
            holder.mDescription.setText(description);
        } else {
            holder.mDescription.setVisibility(View.GONE);
        }
        String brand = ssivcimc.getBrand();
        if (brand != null && brand.length() > 0 && !brand.equalsIgnoreCase("null")) {
            holder.mBrand.setVisibility(View.VISIBLE);
            holder.mBrand.setText(brand);
        } else {
            holder.mBrand.setVisibility(View.GONE);
        }

        String color = ssivcimc.getColour();
        // Colour also treats "0" as no value, so a colour of "0" hides the view instead of showing
        // "Colour: 0".
        if (color != null && color.length() > 0 && !color.equalsIgnoreCase("null") && !color.equalsIgnoreCase("0")) {
            holder.mColor.setVisibility(View.VISIBLE);
            holder.mColor.setText("Colour: " + color);
        } else {
            holder.mColor.setVisibility(View.GONE);
        }

        String size = ssivcimc.getSize();
        // Size is shown only when the gender-specific flag equals exactly 1 and the size holds a
        // real value; any other flag value hides it.
        if (ssivcimc.getIsGenderSpecific() == 1 && size != null && size.length() > 0 && !size.equalsIgnoreCase("null")) {
            holder.mSize.setVisibility(View.VISIBLE);
            holder.mSize.setText("Size: " + size);
        } else {
            holder.mSize.setVisibility(View.GONE);
        }

        String path = ssivcimc.getImagePath();
        // With no usable path, the bundled noimage drawable is loaded instead, so a recycled row
        // never keeps the previous item's picture.
        if (path != null && path.length() > 0 && !path.equalsIgnoreCase("null")) {
            Glide.with(mContext).load(path).into(ssivcimc.getmImage());
            ssivcimc.getmImage().setVisibility(View.VISIBLE);
        } else {
            Glide.with(mContext).load(R.drawable.noimage).into(ssivcimc.getmImage());
        }

        // Price visibility is reset on every bind, with isKit fixed for the whole adapter.
        if (isKit) {
            holder.mItemPrice.setVisibility(View.GONE);
        } else {
            holder.mItemPrice.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Caches all of a row's child views, including the image and its container, for rebinding.
     */
    public static class ViewHolder {
        TextView mItemName, mItemPrice, mQuantity, mColor, mSize, mBrand, mDescription, mIsLanguage;
        ImageView mImage;
        RelativeLayout mImageRL;
    }
}
