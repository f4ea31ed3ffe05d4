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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.MoveToMenu;
import com.dalbenia.velankannigroupofschools.model.MenuModelClass;

import java.util.ArrayList;

/**
 * Adapter for the home menu grid. Each cell shows an icon, a title and, for some menus, an
 * unread-count badge. Taps are forwarded to MoveToMenu.
 */
public class MenuGridAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    private ArrayList<MenuModelClass> menus;

    private MoveToMenu moveToMenu;
    public LayoutInflater inflater;
    private Typeface fontMuseo;
    SharedPreferences mSharedPref;
    int primaryColor;

    public static class ViewHolder {
        TextView title;
        TextView notificationBadgeCountTv;
        ImageView imageView;
        RelativeLayout mMainLL;
    }

    public MenuGridAdapter(Context context, Activity activity, ArrayList<MenuModelClass> menus, MoveToMenu moveToMenu) {
        this.context = context;
        this.activity = activity;
        this.menus = menus;
        this.moveToMenu = moveToMenu;
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        // Badge counts are read from this preferences file, under keys that depend on the menu.
        mSharedPref = context.getSharedPreferences("", Activity.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return this.menus.size();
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
        ViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.custom_grid, null);
            holder.title = (TextView) view.findViewById(R.id.grid_item_label);
            holder.imageView = (ImageView) view.findViewById(R.id.grid_item_image);
            holder.mMainLL = (RelativeLayout) view.findViewById(R.id.main_ll);
            holder.notificationBadgeCountTv = (TextView) view.findViewById(R.id.badge_notification_tv);
            holder.title.setTypeface(fontMuseo);

            // The listener is attached once per inflated cell. It reads the menu from mMainLL's
            // tag, which is set on every bind, so a recycled cell reports the menu it currently
            // shows.
            holder.mMainLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuModelClass menuModelClass = (MenuModelClass) view.getTag();
                    // Without a MoveToMenu callback, taps are ignored.
                    if (moveToMenu != null) {
                        moveToMenu.moveToMenu(menuModelClass);
                    }
                }

            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mMainLL.setTag(this.menus.get(position));
        showCount(holder.notificationBadgeCountTv, menus.get(position).getMenuName());
        holder.title.setText(this.menus.get(position).getMenuTitle());
        String iconURL = this.menus.get(position).getIconURL();
        // A missing, empty, or literal "null" icon URL shows the noimage drawable.
        if (iconURL == null || iconURL.length() <= 0 || iconURL.equalsIgnoreCase("null")) {
            Glide.with(context).load(R.drawable.noimage).into(holder.imageView);
        } else {
            Glide.with(context).load(iconURL).into(holder.imageView);
        }

        return view;
    }

    /**
     * Maps a menu name to its preference counter: announcements uses "Announcement", classdiary
     * uses "Diary", gallery uses "Event", messages uses "Message", and assignments uses
     * "Assignments". The match ignores case. A count above zero shows the badge with its number,
     * so 5 shows "5", and zero hides it. Any other name leaves the badge as it is.
     */
    private void showCount(TextView notificationBadgeCountTv, String type) {
        // The name must not be null, because toLowerCase is called on it directly.
        String miniMenuType = type.toLowerCase();
        if (miniMenuType.equalsIgnoreCase("announcements")) {
            int ANNOUNCEMENT_COUNT = mSharedPref.getInt("Announcement", 0);
            if (ANNOUNCEMENT_COUNT > 0) {
                notificationBadgeCountTv.setVisibility(View.VISIBLE);
                String cnt = "" + ANNOUNCEMENT_COUNT;
                notificationBadgeCountTv.setText(cnt);
            } else {
                notificationBadgeCountTv.setVisibility(View.GONE);
            }
        } else if (miniMenuType.equalsIgnoreCase("classdiary")) {
            int DIARY_COUNT = mSharedPref.getInt("Diary", 0);
            if (DIARY_COUNT > 0) {
                notificationBadgeCountTv.setVisibility(View.VISIBLE);
                String cnt = "" + DIARY_COUNT;
                notificationBadgeCountTv.setText(cnt);
            } else {
                notificationBadgeCountTv.setVisibility(View.GONE);
            }
        } else if (miniMenuType.equalsIgnoreCase("gallery")) {
            int EVENT_COUNT = mSharedPref.getInt("Event", 0);
            if (EVENT_COUNT > 0) {
                notificationBadgeCountTv.setVisibility(View.VISIBLE);
                String cnt = "" + EVENT_COUNT;
                notificationBadgeCountTv.setText(cnt);
            } else {
                notificationBadgeCountTv.setVisibility(View.GONE);
            }
        } else if (miniMenuType.equalsIgnoreCase("messages")) {
            int MESSAGE_COUNT = mSharedPref.getInt("Message", 0);
            if (MESSAGE_COUNT > 0) {
                notificationBadgeCountTv.setVisibility(View.VISIBLE);
                String cnt = "" + MESSAGE_COUNT;
                notificationBadgeCountTv.setText(cnt);
            } else {
                notificationBadgeCountTv.setVisibility(View.GONE);
            }
        } else if (miniMenuType.equalsIgnoreCase("assignments")) {
            int ASSIGNMENT_COUNT = mSharedPref.getInt("Assignments", 0);
            if (ASSIGNMENT_COUNT > 0) {
                notificationBadgeCountTv.setVisibility(View.VISIBLE);
                String cnt = "" + ASSIGNMENT_COUNT;
                notificationBadgeCountTv.setText(cnt);
            } else {
                notificationBadgeCountTv.setVisibility(View.GONE);
            }
        }
    }
}
