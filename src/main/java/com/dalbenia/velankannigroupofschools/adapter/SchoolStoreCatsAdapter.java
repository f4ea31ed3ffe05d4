/*
 * Shows a grid of sub-category cards, each with its name and an item count such as "(12 items)".
 * Tapping a card opens SchoolStoreIndividualItemCatsActivity with that sub-category's id and name.
 * The click listener is attached only when a card is first inflated. It finds its category by
 * reading the position stored on the card's tag, which getView rewrites on every bind. This lets a
 * recycled card open the category it currently displays rather than the one it was created for.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreIndividualItemCatsActivity;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsCatsModel;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class SchoolStoreCatsAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<SchoolStoreItemsCatsModel> kitCatsList = new ArrayList<>();
    /**
     * pos holds the position of the row being bound. It is shadowed by a local of the same name
     * inside the click listener.
     */
    private int pos;
    private LayoutInflater inflater;
    private Typeface fontMuseo;

    public SchoolStoreCatsAdapter(Context mContext, ArrayList<SchoolStoreItemsCatsModel> kitCatsList)  {
        this.mContext = mContext;
        this.kitCatsList = kitCatsList;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fontMuseo = Utility.getFontStyle(mContext);
    }

    @Override
    public int getCount() {
        return kitCatsList.size();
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
        ViewHolder mViewHolder;
        pos = position;

        if (null == convertView) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_item_kit_cats, null);
            mViewHolder.mKitCatName = convertView.findViewById(R.id.txv_kit_cat_name);
            mViewHolder.mItemsCount = convertView.findViewById(R.id.txv_items_count);
            mViewHolder.mPurchased = convertView.findViewById(R.id.txv_purchased);
            mViewHolder.mMainCV = convertView.findViewById(R.id.cv);
            mViewHolder.mKitCatName.setTypeface(fontMuseo, Typeface.BOLD);
            mViewHolder.mItemsCount.setTypeface(fontMuseo);
            mViewHolder.mPurchased.setTypeface(fontMuseo);
            // The purchased label is hidden when the card is created, and this adapter never shows
            // it again.
            mViewHolder.mPurchased.setVisibility(View.GONE);
            mViewHolder.mMainCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the Integer set during binding. It is parsed back from its
                    // text, so a tag of 3 becomes "3" and then index 3.
                    int pos = Integer.parseInt(v.getTag().toString().trim());
                    SchoolStoreItemsCatsModel kitCats = kitCatsList.get(pos);

                    Intent intent = new Intent(mContext, SchoolStoreIndividualItemCatsActivity.class);
                    // Starting an activity from a Context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK, and mContext may be such a Context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("SchoolStoreSubCategoryId", kitCats.getSchoolStoreSubCategoryId());
                    intent.putExtra("SchoolStoreSubCategoryName", kitCats.getSchoolStoreSubCategoryName());
                    mContext.startActivity(intent);
                }
            });
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // This must run on every bind, not only when the card is inflated. Otherwise a recycled
        // card's listener would still read its first position and open the wrong sub-category.
        mViewHolder.mMainCV.setTag(pos);
        SchoolStoreItemsCatsModel cats = kitCatsList.get(pos);
        mViewHolder.mKitCatName.setText(cats.getSchoolStoreSubCategoryName());
        // For example, an items count of 5 gives "(5 items)".
        String count = "(" + cats.getItemsCount() + " items)";
        mViewHolder.mItemsCount.setText(count);
        return convertView;
    }

    public static class ViewHolder {
        TextView mKitCatName, mItemsCount, mPurchased;
        CardView mMainCV;
    }
}
