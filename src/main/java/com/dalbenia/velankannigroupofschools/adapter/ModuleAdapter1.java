/*
 * Shows modules as rows built from the list_item_menu1 layout, each with a bold heading and a grid
 * of that module's menus. Each bind gives the grid a new MenuGridAdapter1 built from the module's
 * menus, together with the activity and the MoveToMenu callback, which the grid adapter receives
 * for handling menu taps. A null module list yields no rows. Row views are reused through a
 * ViewHolder stored in the view's tag.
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

public class ModuleAdapter1 extends BaseAdapter {

    private Context context;
    private Activity activity;
    private ArrayList<ModuleModelClass> modules;
    private LayoutInflater inflater;
    private MoveToMenu moveToMenu;
    private Typeface fontMuseo;

    public ModuleAdapter1(Context context, Activity activity, ArrayList<ModuleModelClass> modules, MoveToMenu moveToMenu) {
        this.context = context;
        this.activity = activity;
        this.modules = modules;
        this.moveToMenu = moveToMenu;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing, so the adapter can be attached before
        // any modules arrive.
        if (modules == null)
            return 0;
        return modules.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; rows are bound by reading the module list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_menu1, null);
            holder.title = (TextView) view.findViewById(R.id.txv_heading);
            holder.mMenus = (MyGridView) view.findViewById(R.id.grd_menus);
            holder.mMainLL= (LinearLayout)view.findViewById(R.id.ll_main);

            holder.title.setTypeface(fontMuseo, Typeface.BOLD);
            view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();
        // The position is used as a direct list index and must be below getCount().
        ModuleModelClass mmc = modules.get(position);
        holder.title.setText(mmc.getModule());


        // The grid adapter is rebuilt on every bind, so a reused row shows only the menus of the
        // module now at this position.
        MenuGridAdapter1 adapter = new MenuGridAdapter1(context,activity, mmc.getMenus(), moveToMenu);
        holder.mMenus.setAdapter(adapter);

        return view;
    }

    /**
     * Keeps the row's views so that they are looked up only once, when the row is inflated.
     */
    private class ViewHolder {
        TextView title;
        MyGridView mMenus;
        LinearLayout mMainLL;
    }
}
