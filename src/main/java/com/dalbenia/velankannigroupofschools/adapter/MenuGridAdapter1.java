package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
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

/**
 * Grid adapter for one module's menu tiles. Each tile shows an icon, a title and, for some menus,
 * an unread badge count read from shared preferences.
 */
public class MenuGridAdapter1 extends BaseAdapter {

    private Context context;
    private Activity activity;
    private ArrayList<MenuModelClass> menus;
    public LayoutInflater inflater;
    private MoveToMenu moveToMenu;
    private Typeface fontMuseo;
    int primaryColor;
    private SharedPreferences.Editor mEditor;
    SharedPreferences mSharedPref;
    public static int position1;
    private String menu_Position;
    public int row_index = -1;

    public MenuGridAdapter1(Context context, Activity activity, ArrayList<MenuModelClass> menus, MoveToMenu moveToMenu) {
        this.context = context;
        this.activity = activity;
        this.menus = menus;
        this.moveToMenu = moveToMenu;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Typeface.createFromAsset throws if the font file is not in assets, so building the
        // adapter would fail.
        fontMuseo = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        mSharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);
        mEditor = mSharedPref.edit();
        menu_Position = mSharedPref.getString("position", "");
    }

    @Override
    public int getCount() {
        // The list must not be null, even when empty; there is no null check here as there is in
        // ModuleAdapter.
        return menus.size();
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not used. The click handler reads the tile's model from the view tag
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {


        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.custom_grid1, null);

            holder.title = (TextView) view.findViewById(R.id.grid_item_label);
            holder.imageView = (ImageView) view
                    .findViewById(R.id.grid_item_image);
            holder.mMainLL = view.findViewById(R.id.main_ll);
            holder.mRelativeLL = view.findViewById(R.id.relative_1);
            holder.notificationBadgeCountTv = view.findViewById(R.id.notification_badge_count_tv);

            holder.mRelativeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Position:",String.valueOf(position));
                    // commit() writes synchronously, so the value is stored before the menu is
                    // opened below.
                    mEditor.putString("position",String.valueOf(position));
                    mEditor.commit();


                    // The model is taken from the tag, which getView refreshes on every bind, so a
                    // recycled tile opens the menu it currently shows.
                    MenuModelClass model = (MenuModelClass) view.getTag();
                    Log.e("model:",String.valueOf(model));

                    //if moveToMenu is not null then move to menu
                    if (moveToMenu != null) {
                        moveToMenu.moveToMenu(model);
                    }
                }
            });

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // This must run on every bind, not only on inflation, because the click listener reads the
        // model from this tag.
        holder.mRelativeLL.setTag(menus.get(position));
        //check and show count
        showCount(holder.notificationBadgeCountTv, menus.get(position).getMenuName());
        holder.title.setText(menus.get(position).getMenuTitle());
        String URL = menus.get(position).getFavouriteIconURL();
        // A literal "null" string counts as no icon. Setting the placeholder also stops a recycled
        // tile from keeping the previous tile's icon.
        if (URL != null && URL.length() > 0 && !URL.equalsIgnoreCase("null")) {
            Glide.with(context).load(URL).into(holder.imageView);
        } else {
            Glide.with(context).load(R.drawable.noimage).into(holder.imageView);
        }


        return view;
    }


    public static class ViewHolder {
        TextView title, notificationBadgeCountTv;

        LinearLayout mMainLL;
        RelativeLayout mRelativeLL;
        ImageView imageView;
    }

    /**
     * Sets the badge from a count stored under a per-menu key. Names are compared ignoring case,
     * and "gallery" reads the "Event" count. A count of 0 or a missing key hides the badge. Other
     * names leave the badge as the layout set it. A null title throws.
     */
    private void showCount(TextView notificationBadgeCountTv, String menuTitle) {
        if (menuTitle.toLowerCase().equalsIgnoreCase("announcements")) {
            int count = mSharedPref.getInt("Announcement", 0);
            if (count > 0) {
                notificationBadgeCountTv.setVisibility(View.VISIBLE);
                notificationBadgeCountTv.setText(count + "");
            } else {
                notificationBadgeCountTv.setVisibility(View.GONE);
            }
        } else if (menuTitle.toLowerCase().equalsIgnoreCase("classdiary")) {
            int count = mSharedPref.getInt("Diary", 0);
            if (count > 0) {
                notificationBadgeCountTv.setVisibility(View.VISIBLE);
                notificationBadgeCountTv.setText(count + "");
            } else {
                notificationBadgeCountTv.setVisibility(View.GONE);
            }

        } else if (menuTitle.toLowerCase().equalsIgnoreCase("gallery")) {
            int count = mSharedPref.getInt("Event", 0);
            if (count > 0) {
                notificationBadgeCountTv.setVisibility(View.VISIBLE);
                notificationBadgeCountTv.setText(count + "");
            } else {
                notificationBadgeCountTv.setVisibility(View.GONE);
            }
        } else if (menuTitle.toLowerCase().equalsIgnoreCase("messages")) {
            int count = mSharedPref.getInt("Message", 0);
            if (count > 0) {
                notificationBadgeCountTv.setVisibility(View.VISIBLE);
                notificationBadgeCountTv.setText(count + "");
            } else {
                notificationBadgeCountTv.setVisibility(View.GONE);
            }
        } else if (menuTitle.toLowerCase().equalsIgnoreCase("assignments")) {
            int count = mSharedPref.getInt("Assignments", 0);
            if (count > 0) {
                notificationBadgeCountTv.setVisibility(View.VISIBLE);
                notificationBadgeCountTv.setText(count + "");
            } else {
                notificationBadgeCountTv.setVisibility(View.GONE);
            }
        }
    }
}
