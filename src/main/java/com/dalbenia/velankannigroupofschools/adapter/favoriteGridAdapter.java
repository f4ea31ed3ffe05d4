/*
 * Backs a grid of menu cells from a list of MenuModelClass items. getCount reports the list size,
 * and getView inflates or reuses a cell, fills in its title and icon, and tags the cell's
 * clickable area with the item at that position. A tap reads that tag back and passes the item to
 * the MoveToMenu callback, so a listener attached once per inflated cell still reports whichever
 * item the cell shows now. Icons load through Glide, with a bundled placeholder when the item has
 * no usable icon URL.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.MoveToMenu;
import com.dalbenia.velankannigroupofschools.model.MenuModelClass;

import java.util.ArrayList;

public class favoriteGridAdapter extends BaseAdapter {


    SharedPreferences mSharedPref;
    public static int position1;
    private ArrayList<MenuModelClass> menus;
    private Context c;
    private Activity activity;
    private Typeface fontMuseo;
    public LayoutInflater inflater;
    private MoveToMenu moveToMenu;

    int primaryColor;

    public favoriteGridAdapter(Context c, Activity activity,ArrayList<MenuModelClass> menus, MoveToMenu moveToMenu) {
        this.c = c;
        this.activity = activity;
        this.moveToMenu = moveToMenu;
        this.menus = menus;
        // The inflater is fetched once from the context's system service and reused for every new
        // cell.
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font asset is read once at construction rather than on each cell bind.
        fontMuseo = Typeface.createFromAsset(c.getAssets(), "Roboto-Regular.ttf");
    }


    /**
     * Returns one cell per list entry, so the grid size follows the menus list passed to the
     * constructor.
     */
    public int getCount() {
        return menus.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }


    /**
     * Holds the four child views found at inflation, so a recycled cell skips the findViewById
     * lookups.
     */
    public static class ViewHolder {
        TextView title;
        ImageView imageView;
        RelativeLayout mRelativeLL;
        LinearLayout mMainLL;
    }

    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        View gridView;
        ViewHolder holder;
        // A null convertView means there is no recycled cell, so the view, its holder and its
        // click listener are each created only here.
        if (convertView == null) {

            holder = new ViewHolder();
            gridView = inflater.inflate(R.layout.grid_item_favourite_menu1, null);
            holder.title = gridView.findViewById(R.id.grid_item_label);
            holder.imageView = gridView.findViewById(R.id.grid_item_image);
            holder.mMainLL = gridView.findViewById(R.id.ll_main);
            holder.mRelativeLL = gridView.findViewById(R.id.relative_1);

            // The clicked cell carries its menu item as the tag
            holder.mRelativeLL.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    MenuModelClass model = (MenuModelClass) view.getTag();

                    // With no callback, a tap does nothing.
                    if (moveToMenu != null) {
                        moveToMenu.moveToMenu(model);
                    }

                }
            });


            // The holder is stored on the root view so the recycle branch below can get it back
            // without new lookups.
            gridView.setTag(holder);
        } else {

            gridView = convertView;
            holder = (ViewHolder) gridView.getTag();

        }

        // The tag is refreshed on every bind, not only at inflation, because a recycled cell may
        // now show another position; without this, a tap would report the item the cell first
        // displayed.
        holder.mRelativeLL.setTag(menus.get(position));
        holder.title.setText(menus.get(position).getMenuTitle());
        // A null URL, an empty URL, or the literal text "null" in any letter case (for example
        // "NULL") falls through to the placeholder; any other string is handed to Glide as is.
        if (menus.get(position).getIconURL() != null
                && menus.get(position).getIconURL().length() > 0
                && !menus.get(position).getIconURL().equalsIgnoreCase("null")
                ) {

            Glide.with(c)
                    .load(menus.get(position).getIconURL())
                    .into(holder.imageView);

        } else {
            // Loading the placeholder through Glide also replaces any earlier request on this
            // recycled ImageView, so a late image for the cell's previous item cannot overwrite
            // it.
            Glide.with(c).load(R.drawable.noimage).into(holder.imageView);
        }

        return gridView;
    }

}
