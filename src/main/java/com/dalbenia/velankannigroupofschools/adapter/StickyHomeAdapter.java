/*
 * Backs a StickyListHeadersListView of home menu sections. Each ModuleModelClass becomes one row
 * holding its title and a MyGridView of menus, plus a sticky header showing the same module name.
 * getView builds a new MenuGridAdapter for the row's menus on every bind and passes the MoveToMenu
 * callback on to it, so menu taps go to whoever supplied that callback. Because getHeaderId
 * returns the position, every row gets its own header.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.MoveToMenu;
import com.dalbenia.velankannigroupofschools.model.ModuleModelClass;
import com.dalbenia.velankannigroupofschools.utils.MyGridView;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class StickyHomeAdapter extends BaseAdapter implements StickyListHeadersAdapter {


    private Typeface fontMuseo;
    public LayoutInflater inflater;
    private Context context;
    private Activity activity;
    /**
     * Not called here; it is handed to each MenuGridAdapter.
     */
    private MoveToMenu moveToMenu;

    ArrayList<ModuleModelClass> modules;

    int nonStudentMenus;

    public StickyHomeAdapter(Context context, Activity activity, ArrayList<ModuleModelClass> modules, MoveToMenu moveToMenu) {
        this.context = context;
        this.activity = activity;
        this.modules = modules;
        this.moveToMenu = moveToMenu;
        this.nonStudentMenus = nonStudentMenus;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // A null module list counts as empty instead of failing.
        return modules == null ? 0 : modules.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class ViewHolder {
        TextView title;
        MyGridView mMenus;
        LinearLayout mMainLL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_menu, null);
            holder.title = view.findViewById(R.id.txv_heading);
            holder.mMenus = view.findViewById(R.id.grd_menus);
            holder.mMainLL = view.findViewById(R.id.ll_main);
            holder.title.setTypeface(fontMuseo, Typeface.BOLD);
            view.setTag(holder);

        } else {

            view = convertView;
            holder = (StickyHomeAdapter.ViewHolder) view.getTag();
        }
        // modules is null-checked only in getCount, and when that returns 0 the list does not call
        // getView.
        ModuleModelClass mmc = modules.get(position);

        holder.title.setText(mmc.getModule());
        // A new grid adapter on each bind means a recycled row shows the current module's menus,
        // not the previous one's.
        MenuGridAdapter adapter = new MenuGridAdapter(context, activity, mmc.getMenus(), moveToMenu);
        holder.mMenus.setAdapter(adapter);

        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // The header is inflated with parent and attachToRoot false so it takes the list's
            // layout params.
            view = inflater.inflate(R.layout.menu_header_layout, parent, false);
            holder.moduleNameTv = view.findViewById(R.id.module_name_tv);
            holder.moduleNameTv.setTypeface(fontMuseo, Typeface.BOLD);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HeaderViewHolder) view.getTag();
        }

        // Concatenating with "" turns a null module name into the text "null".
        String idateText = "" + modules.get(position).getModule();

        holder.moduleNameTv.setText(idateText);

        return view;
    }

    @Override
    public long getHeaderId(int position) {

        // Each position has a distinct id, so each module gets its own header; equal ids would
        // group rows under one header.
        return position;
    }

    class HeaderViewHolder {
        TextView moduleNameTv;
    }
}
