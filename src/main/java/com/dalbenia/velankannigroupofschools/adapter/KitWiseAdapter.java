/*
 * Binds a list of kits into grid cells, each showing the kit name, item and quantity totals, an
 * optional price and one action button. Its label depends on whether the kit is purchased and on
 * its payment mode. getView inflates grid_item_kit_wise only for a new cell and caches its views
 * in a ViewHolder stored as the cell's tag; every call then rebinds data. The button's tag holds
 * the row position, and its click listener reads it back to pass that kit, with the academic year
 * and class ids given at construction, to the BuyKits callback.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.BuyKits;
import com.dalbenia.velankannigroupofschools.model.KitWiseModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class KitWiseAdapter extends BaseAdapter {

    private ArrayList<KitWiseModelClass> kitWiseList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    private BuyKits buyKits;
    /**
     * academicYearId and classId are fixed per adapter and sent with every buy click; pos is
     * overwritten at the start of each getView call.
     */
    private int academicYearId, classId, pos;

     public KitWiseAdapter(Context context, ArrayList<KitWiseModelClass> kitWiseList,
                          int academicYearId, int classId, BuyKits buyKits){
         mContext = context;
         this.kitWiseList = kitWiseList;
         this.academicYearId = academicYearId;
         this.classId = classId;
         this.buyKits = buyKits;
         inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         fontMuseo = Utility.getFontStyle(context);
     }

    @Override
    public int getCount() {
        return kitWiseList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        // pos is set first so the tags and the list lookup below use the row being bound now.
        pos = position;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.grid_item_kit_wise, null);

            holder.mKitName = (TextView) view.findViewById(R.id.txv_kit_name);
            holder.mTotalItems = (TextView) view.findViewById(R.id.txv_total_items);
            holder.mTotalItemQuantity = (TextView) view.findViewById(R.id.txv_total_quantity);
            holder.mKitPrice = (TextView) view.findViewById(R.id.txv_kit_price);
            holder.mBuyKit = (TextView) view.findViewById(R.id.txv_buy);
            holder.mMainCV = (CardView) view.findViewById(R.id.cv);

            holder.mKitName.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mTotalItems.setTypeface(fontMuseo);
            holder.mTotalItemQuantity.setTypeface(fontMuseo);
            holder.mKitPrice.setTypeface(fontMuseo);
            holder.mBuyKit.setTypeface(fontMuseo, Typeface.BOLD);

            // The listener is attached only when a cell is first inflated, so it cannot capture a
            // position; it reads the position from the button's tag at click time.
            holder.mBuyKit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag was stored as an Integer by setTag(pos), so toString and parseInt
                    // turn it back, e.g. tag 3 gives "3" and then index 3.
                    int pos = Integer.parseInt(view.getTag().toString().trim());
                    KitWiseModelClass kwmc = kitWiseList.get(pos);
                    buyKits.buyKit(academicYearId, classId, kwmc);
                }
            });

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Tags must be reset on every bind because a recycled cell still carries the position of
        // the row it showed before.
        holder.mBuyKit.setTag(pos);
        holder.mMainCV.setTag(pos);

        KitWiseModelClass kwmc = kitWiseList.get(pos);

        holder.mKitName.setText(kwmc.getKitName());
        holder.mTotalItems.setText("Total Items: "+ kwmc.getTotalItems());
        holder.mTotalItemQuantity.setText("Total Quantity: " + kwmc.getItemQuantity());
        // A zero or negative amount hides the price with INVISIBLE, which keeps its space in the
        // cell. "##.##" drops trailing zeros, e.g. 300.0 shows "Rs.300" and 1250.5 shows
        // "Rs.1250.5".
        if (kwmc.getKitAmount() > 0){
            holder.mKitPrice.setText("Kit Price: Rs."+new DecimalFormat("##.##").format(kwmc.getKitAmount()));
            holder.mKitPrice.setVisibility(View.VISIBLE);
        } else{
            holder.mKitPrice.setVisibility(View.INVISIBLE);
        }

        // Purchased with payment mode 0 gives "Proceed To Pay", purchased with any other mode
        // gives "View Items", and not purchased gives "Buy". Every label triggers the same buyKit
        // callback.
        if (kwmc.getIsPurchased() == 1){
            if (kwmc.getPaymentModeId() == 0){
                holder.mBuyKit.setText("Proceed To Pay");
            } else{
                holder.mBuyKit.setText("View Items");
            }
        } else{
            holder.mBuyKit.setText("Buy");
        }

        holder.mBuyKit.setVisibility(View.VISIBLE);

        return view;
    }

    public static class ViewHolder {
        TextView mKitName;
        TextView mTotalItems;
        TextView mTotalItemQuantity;
        TextView mKitPrice;
        TextView mBuyKit;
        CardView mMainCV;
    }

}
