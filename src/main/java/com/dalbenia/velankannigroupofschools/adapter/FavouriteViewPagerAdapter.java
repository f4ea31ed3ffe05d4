/*
 * Splits a list of favourite menu entries into ViewPager pages of up to four, showing each entry
 * as an icon and a title. getCount rounds the entry count up to whole pages. instantiateItem
 * builds the slice of entries for one page, attaches it to the pager and returns the page view as
 * its key, and destroyItem detaches that same view. Tapping an entry hands its MenuModelClass to
 * the MoveToMenu callback, if one was given.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.MoveToMenu;
import com.dalbenia.velankannigroupofschools.model.MenuModelClass;

import java.util.ArrayList;

public class FavouriteViewPagerAdapter extends PagerAdapter {
    private Context context;
    private Activity activity;
    /**
     * The empty initial list is replaced by the constructor argument, which is kept by reference.
     */
    private ArrayList<MenuModelClass> favouriteMenus = new ArrayList<>();
    private LayoutInflater inflater;
    private SharedPreferences mSharedPref;
    private MoveToMenu moveToMenu;

    public FavouriteViewPagerAdapter(Context _context, Activity activity, ArrayList<MenuModelClass> favouriteMenuList,
                                     MoveToMenu _moveToMenu) {
        this.context = _context;
        this.activity = activity;
        this.favouriteMenus = favouriteMenuList;
        this.moveToMenu = _moveToMenu;
        mSharedPref = _context.getSharedPreferences("", Context.MODE_PRIVATE);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        int pageCount = 0;
        // Ceiling division by four. For example, 9 entries give 9 / 4 = 2 plus 1 for the
        // remainder, which is 3 pages. 8 entries give exactly 2 pages, and an empty list gives 0.
        if (favouriteMenus.size() % 4 > 0) {
            pageCount = (favouriteMenus.size() / 4) + 1;
        } else {
            pageCount = (favouriteMenus.size() / 4);
        }
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough. The cast requires the page layout's root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder = new ViewHolder();
        View itemView = inflater.inflate(R.layout.item_favourite_menu, container, false);
        holder.mMainMenuLL = (LinearLayout) itemView.findViewById(R.id.ll_main_menu);
        // Index of the first entry on this page. For example, page 2 starts at 2 * 4 = 8.
        int loopCount = (position * 4);
        int itemCount = 0;
        // Stops after four entries or at the end of the list. With 9 entries, page 2 holds only
        // index 8.
        while (itemCount < 4 && loopCount < favouriteMenus.size()) {
            LinearLayout menu = (LinearLayout) inflater.inflate(R.layout.grid_item_favourite_menu, container, false);
            // Zero width with weight 1 makes the entries added to a page share the row's width
            // equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            menu.setLayoutParams(lp);
            ImageView menuImage = (ImageView) menu.findViewById(R.id.grid_item_image);
            TextView menuLabel = (TextView) menu.findViewById(R.id.grid_item_label);
            LinearLayout menuLL = (LinearLayout) menu.findViewById(R.id.ll_main);
            // The entry travels on the view's tag because the loop index keeps changing and cannot
            // be captured by the listener.
            menuLL.setTag(favouriteMenus.get(loopCount));
            menuLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuModelClass menuModel = (MenuModelClass) v.getTag();
                    // With no callback set, taps on an entry do nothing.
                    if (FavouriteViewPagerAdapter.this.moveToMenu != null) {
                        FavouriteViewPagerAdapter.this.moveToMenu.moveToMenu(menuModel);
                    }
                }
            });
            menuLabel.setText(favouriteMenus.get(loopCount).getMenuTitle());
            String menuIconURL = favouriteMenus.get(loopCount).getIconURL();
            // Glide loads the icon only when the URL is non-null, non-empty and not the literal
            // text "null" in any case. Any other value shows the placeholder drawable.
            if (menuIconURL != null && menuIconURL.length() > 0 &&
                    !menuIconURL.equalsIgnoreCase("null")) {
                Glide.with(context).load(menuIconURL).into(menuImage);
            } else {
                menuImage.setImageResource(R.drawable.noimage);
            }
            holder.mMainMenuLL.addView(menu);
            itemCount++;
            loopCount++;
        }
        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    /**
     * Removes the same page view that instantiateItem returned as the key, which again must be a
     * LinearLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(((LinearLayout) object));
    }

    /**
     * The holder only keeps the entry container while a single page is built. A new holder is
     * created on each call.
     */
    public static class ViewHolder {
        LinearLayout mMainMenuLL;
    }
}
