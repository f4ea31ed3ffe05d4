/*
 * Lists menu messages, each row showing the message text rendered from HTML and a day label in the
 * theme's primary color. The color is read from shared preferences only once, in the constructor,
 * and falls back to the ColorPrimary resource, so later preference changes apply only to a new
 * adapter. getView takes the part of each entry's created date before the first space and adds an
 * English ordinal suffix to it.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.LunchMenuModel;
import com.dalbenia.velankannigroupofschools.utils.Constants;

import java.util.ArrayList;

public class LunchMenuAdapter extends BaseAdapter {
    public Context mContext;
    public LayoutInflater inflater;
    ArrayList<LunchMenuModel> mMenuList = new ArrayList<LunchMenuModel>();
    /**
     * Holds the position last passed to getView. The binding code reads entries through this
     * field, so it must be assigned before any lookup.
     */
    private int pos;
    Typeface fontMuseo;
    SharedPreferences mSharedPref;
    int primaryColor;

    static public class ViewHolder {
        TextView description, duration;
    }

    public LunchMenuAdapter(Context contxt, ArrayList<LunchMenuModel> msgList) {
        this.mContext = contxt;
        this.mMenuList = msgList;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");

        mSharedPref = mContext.getSharedPreferences("", Context.MODE_PRIVATE);
        primaryColor = mSharedPref.getInt("primary_color", mContext.getResources().getColor(R.color.ColorPrimary));
    }

    @Override
    public int getCount() {
        return mMenuList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        pos = position;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(
                    R.layout.list_item_classdairy_old, null);

            holder.description = (TextView) view.findViewById(R.id.description_messages);
            holder.duration = (TextView) view.findViewById(R.id.time_duration);

            holder.description.setTypeface(fontMuseo);
            holder.duration.setTypeface(fontMuseo);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        Constants.addLinkify(holder.description, mMenuList.get(pos).getMessage());
        holder.description.setText(Html.fromHtml(mMenuList.get(pos).getMessage()));

        holder.duration.setTextColor(primaryColor);
        String datetime = mMenuList.get(pos).getCreatedDate();

        // Keeps only the text before the first space. The created date must contain a space:
        // otherwise indexOf returns -1 and substring(0, -1) throws.
        datetime = datetime.substring(0, datetime.indexOf(" "));

        // Exact matches choose the suffix. 1, 21 and 31 get st; 2 and 22 get nd; 3 and 23 get rd.
        // Everything else, including 11 to 13, gets th. For example, a prefix of 22 becomes 22nd
        // and 12 becomes 12th.
        if (datetime.equalsIgnoreCase("2")) {
            holder.duration.setText(Html.fromHtml(datetime + "nd"));
        } else if (datetime.equalsIgnoreCase("3")) {
            holder.duration.setText(Html.fromHtml(datetime + "rd"));
        } else if (datetime.equalsIgnoreCase("1")) {
            holder.duration.setText(Html.fromHtml(datetime + "st"));
        } else if (datetime.equalsIgnoreCase("21")) {
            holder.duration.setText(Html.fromHtml(datetime + "st"));
        } else if (datetime.equalsIgnoreCase("22")) {
            holder.duration.setText(Html.fromHtml(datetime + "nd"));
        } else if (datetime.equalsIgnoreCase("23")) {
            holder.duration.setText(Html.fromHtml(datetime + "rd"));
        } else if (datetime.equalsIgnoreCase("31")) {
            holder.duration.setText(Html.fromHtml(datetime + "st"));
        } else {
            holder.duration.setText(Html.fromHtml(datetime + "th"));
        }


        return view;
    }
}
