/*
 * Lays out favourite menu entries across ViewPager pages of at most three, each shown as an icon
 * and a title in a clickable RelativeLayout. The page count is the entry count divided by three
 * and rounded up. instantiateItem fills one page from its slice of the list and adds it to the
 * pager, then returns the page view, which isViewFromObject and destroyItem use as the key. A
 * tapped entry is sent to the MoveToMenu callback when one was given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.MoveToMenu;
import com.dalbenia.velankannigroupofschools.model.MenuModelClass;

import java.util.ArrayList;

public class FavouriteViewPagerGrid extends PagerAdapter {
    private Context context;
    private Activity activity;
    /**
     * Replaced by the list passed to the constructor, which is shared with the caller rather than
     * copied.
     */
    private ArrayList<MenuModelClass> favouriteMenus = new ArrayList<>();
    private LayoutInflater inflater;
    private SharedPreferences mSharedPref;
    private MoveToMenu moveToMenu;

    public FavouriteViewPagerGrid(Context _context, Activity activity, ArrayList<MenuModelClass> favouriteMenuList,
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
        // Rounds up to whole pages of three. For example, 7 entries give 7 / 3 = 2 plus 1 for the
        // remainder, which is 3 pages. 6 entries give 2 pages, and 0 entries give no pages.
        if (favouriteMenus.size() % 3 > 0) {
            pageCount = (favouriteMenus.size() / 3) + 1;
        } else {
            pageCount = (favouriteMenus.size() / 3);
        }
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so this is an identity check. The root of the
        // favourite_menu1_layout layout must be a LinearLayout for the cast to succeed.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder = new ViewHolder();
        View itemView = inflater.inflate(R.layout.favourite_menu1_layout, container, false);
        holder.mMainMenuLL = (LinearLayout) itemView.findViewById(R.id.ll_main_menu);
        // First list index shown on this page. For example, page 2 begins at 6.
        int loopCount = (position * 3);
        int itemCount = 0;
        // At most three entries per page, and fewer on the last page. With 7 entries, page 2 holds
        // only index 6.
        while (itemCount < 3 && loopCount < favouriteMenus.size()) {
            LinearLayout menu = (LinearLayout) inflater.inflate(R.layout.grid_item_favourite_menu1, container, false);
            // Each entry gets zero width and weight 1, so the entries added to a page split the
            // row equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            menu.setLayoutParams(lp);
            ImageView menuImage = (ImageView) menu.findViewById(R.id.grid_item_image);
            TextView menuLabel = (TextView) menu.findViewById(R.id.grid_item_label);
            // The RelativeLayout, not the whole grid item, is the tap target and carries the
            // entry.
            RelativeLayout menuLL = (RelativeLayout) menu.findViewById(R.id.relative_1);
            // Tagging the view lets the listener read its own entry at tap time, since the loop
            // index cannot be captured.
            menuLL.setTag(favouriteMenus.get(loopCount));
            menuLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuModelClass menuModel = (MenuModelClass) v.getTag();
                    // Taps are ignored when no callback was supplied.
                    if (FavouriteViewPagerGrid.this.moveToMenu != null) {
                        FavouriteViewPagerGrid.this.moveToMenu.moveToMenu(menuModel);
                    }
                }
            });
            menuLabel.setText(favouriteMenus.get(loopCount).getMenuTitle());
            String menuIconURL = favouriteMenus.get(loopCount).getIconURL();
            // A URL that is null, empty or the literal text "null" in any case falls back to the
            // placeholder image instead of going to Glide.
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
     * Detaches the page view that instantiateItem returned, cast back to its LinearLayout root.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(((LinearLayout) object));
    }

    public static class ViewHolder {
        LinearLayout mMainMenuLL;
    }
}
