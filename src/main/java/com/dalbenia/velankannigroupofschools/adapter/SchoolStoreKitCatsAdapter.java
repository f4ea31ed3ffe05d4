/*
 * Shows a grid of a kit's sub-category cards, each with its name, item count and a purchase status
 * label. Tapping a card routes on the pair isPurchased and paymentModeId. A value of 0 opens
 * SchoolStoreKitCatVendorWiseItemsActivity, carrying the sub-category plus the kit id, kit name
 * and assigned level given to the constructor. A value of 1 with payment mode 0 opens
 * MySchoolStoreOrdersActivity. The click listener is attached only at inflation and reads its
 * position from the card's tag. getView rewrites that tag and the status label on every bind, so
 * recycled cards stay consistent.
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
import com.dalbenia.velankannigroupofschools.activity.MySchoolStoreOrdersActivity;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreKitCatVendorWiseItemsActivity;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsCatsModel;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class SchoolStoreKitCatsAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<SchoolStoreItemsCatsModel> kitCatsList = new ArrayList<>();
    /**
     * assignedLevel, kitId and kitName are forwarded unchanged as extras when an unpurchased
     * sub-category is opened.
     */
    private int pos, assignedLevel, kitId;
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    private String kitName;

    public SchoolStoreKitCatsAdapter(Context mContext, ArrayList<SchoolStoreItemsCatsModel> kitCatsList, int assignedLevel,
                                     int kitId, String kitName) {
        this.mContext = mContext;
        this.kitCatsList = kitCatsList;
        this.assignedLevel = assignedLevel;
        this.kitId = kitId;
        this.kitName = kitName;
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
            mViewHolder.mMainCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card's tag holds the Integer position set during binding, and here it is
                    // parsed back from its text.
                    int pos = Integer.parseInt(v.getTag().toString().trim());
                    SchoolStoreItemsCatsModel kitCats = kitCatsList.get(pos);

                    int isPurchased = kitCats.getIsPurchased();
                    int paymentModeId = kitCats.getPaymentModeId();

                    // isPurchased 0 means not yet bought, so the item selection screen opens.
                    if (isPurchased == 0) {
                        Intent intent = new Intent(mContext, SchoolStoreKitCatVendorWiseItemsActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because mContext may be a Context other
                        // than an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("SchoolStoreSubCategoryId", kitCats.getSchoolStoreSubCategoryId());
                        intent.putExtra("SchoolStoreSubCategoryName", kitCats.getSchoolStoreSubCategoryName());
                        intent.putExtra("AssignedLevel", assignedLevel);
                        intent.putExtra("SchoolStoreItemGroupId", kitId);
                        intent.putExtra("SchoolStoreItemGroupName", kitName);
                        mContext.startActivity(intent);
                    } else if (isPurchased == 1 && paymentModeId == 0) {
                        Intent intent = new Intent(mContext, MySchoolStoreOrdersActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            });
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The tag is refreshed on every bind so the shared listener reads the row now shown, not
        // the row the view was first inflated for.
        mViewHolder.mMainCV.setTag(pos);
        SchoolStoreItemsCatsModel kitCats = kitCatsList.get(pos);
        mViewHolder.mKitCatName.setText(kitCats.getSchoolStoreSubCategoryName());
        String count = "(" + kitCats.getItemsCount() + " items)";
        mViewHolder.mItemsCount.setText(count);

        int isPurchased = kitCats.getIsPurchased();
        int paymentModeId = kitCats.getPaymentModeId();

        // For example, isPurchased 1 with paymentModeId 0 gives the two-line "Order Confirmed"
        // prompt, while 1 with 3 gives "Already Purchased". Any other pair leaves the text the
        // view already had.
        if (isPurchased == 1 && paymentModeId == 0) {
            mViewHolder.mPurchased.setText("Order Confirmed\nProceed For Payment");
        } else if (isPurchased == 1 && paymentModeId > 0) {
            mViewHolder.mPurchased.setText("Already Purchased");
        }

        // Visibility is decided apart from the text. Only isPurchased 0 hides the label, and any
        // other value shows it. It is set on every bind because recycled views keep their last
        // state.
        if (isPurchased == 0) {
            mViewHolder.mPurchased.setVisibility(View.GONE);
        } else {
            mViewHolder.mPurchased.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView mKitCatName, mItemsCount, mPurchased;
        CardView mMainCV;
    }
}
