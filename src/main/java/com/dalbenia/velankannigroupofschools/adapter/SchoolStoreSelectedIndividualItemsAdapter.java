/*
 * Lists the items chosen for the cart, with each row showing the item name, total price, quantity,
 * optional size and colour, and a delete icon. Tapping delete passes the row's cart id to the
 * DeleteCartItem given to the constructor, which handles the rest. The delete listener is attached
 * only when a row is inflated. It reads the row's model from the icon's tag, which getView
 * rewrites on every bind. Rows are recycled through a ViewHolder kept as the row view's tag.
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
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.DeleteCartItem;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SchoolStoreSelectedIndividualItemsAdapter extends BaseAdapter {

    private Context mContext;
    private Activity activity;
    private ArrayList<SchoolStoreItemsModelClass> itemCatsList = new ArrayList<>();
    private int pos;
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    /**
     * deleteCartItem receives the cart id of each row whose delete icon is tapped.
     */
    private DeleteCartItem deleteCartItem;

    public SchoolStoreSelectedIndividualItemsAdapter(Context mContext, Activity activity, ArrayList<SchoolStoreItemsModelClass> itemCatsList,
                                                      DeleteCartItem deleteCartItem) {
        this.mContext = mContext;
        this.activity = activity;
        this.itemCatsList = itemCatsList;
        this.deleteCartItem = deleteCartItem;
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
        // On first inflation the views are looked up and given the app font, and the one delete
        // listener is attached.
        if (null == convertView) {
            v = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_school_store_selected_individual_items, null);

            v.mItemName = convertView.findViewById(R.id.txv_item_name);
            v.mItemPrice = convertView.findViewById(R.id.txv_item_price);
            v.mSize = convertView.findViewById(R.id.txv_size);
            v.mColour = convertView.findViewById(R.id.txv_colour);
            v.mQuantity = convertView.findViewById(R.id.txv_quantity);
            v.mDelete = convertView.findViewById(R.id.img_delete);

            v.mItemName.setTypeface(fontMuseo);
            v.mItemPrice.setTypeface(fontMuseo);
            v.mSize.setTypeface(fontMuseo);
            v.mColour.setTypeface(fontMuseo);
            v.mQuantity.setTypeface(fontMuseo);

            v.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the model set during binding, so a recycled row deletes the
                    // item it currently shows.
                    SchoolStoreItemsModelClass modelClass = (SchoolStoreItemsModelClass) view.getTag();
                    deleteCartItem.deleteCartItem(modelClass.getCartId());
                }
            });
            convertView.setTag(v);
        } else {
            v = (ViewHolder) convertView.getTag();
        }

        SchoolStoreItemsModelClass itemCdvmc = itemCatsList.get(pos);

        // This must run on every bind, or the delete icon on a recycled row would remove a
        // previously shown item.
        v.mDelete.setTag(itemCdvmc);
        v.mItemName.setText(itemCdvmc.getItemName());
        // The "##.##" pattern prints at most two decimals and drops trailing zeros. For example,
        // 250.0 shows as "Rs.250", 250.5 as "Rs.250.5", and 99.456 rounds to "Rs.99.46".
        v.mItemPrice.setText("Rs." + new DecimalFormat("##.##").format(itemCdvmc.getTotal()));
        v.mQuantity.setText("Quantity: " + itemCdvmc.getSelectedItemQuantity());

        // Size is shown only when it is non-null, non-empty and not the text "null" in any letter
        // case. Otherwise it is made INVISIBLE, so its space in the row is kept.
        if (itemCdvmc.getSelectedSize() != null && itemCdvmc.getSelectedSize().length() > 0 && !itemCdvmc.getSelectedSize().equalsIgnoreCase("null")) {
            v.mSize.setVisibility(View.VISIBLE);
            v.mSize.setText("Size: " + itemCdvmc.getSelectedSize());
        } else {
            v.mSize.setVisibility(View.INVISIBLE);
        }

        // Colour uses the same test as size, but when absent it becomes GONE and its space
        // collapses.
        if (itemCdvmc.getSelectedColour() != null && itemCdvmc.getSelectedColour().length() > 0 &&
                !itemCdvmc.getSelectedColour().equalsIgnoreCase("null")) {
            v.mColour.setVisibility(View.VISIBLE);
            v.mColour.setText("Colour: " + itemCdvmc.getSelectedColour());
        } else {
            v.mColour.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView mItemName, mItemPrice, mSize, mColour, mQuantity;
        ImageView mDelete;
    }
}
