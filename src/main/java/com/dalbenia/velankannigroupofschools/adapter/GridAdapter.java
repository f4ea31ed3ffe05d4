/*
 * Feeds a grid with fixed cells, each pairing the label at an index of one array with the drawable
 * resource at the same index of another. getView inflates a cell only when no recycled view is
 * offered, caches its text and image views in a ViewHolder stored as the view's tag, and sets the
 * typeface once at that point. The label array alone sets the count, so the image array must be at
 * least as long or getView throws ArrayIndexOutOfBoundsException.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;

public class GridAdapter extends BaseAdapter {
    Context context;
    private final int[] imagesIds;
    private final String[] web;
    public LayoutInflater inflater;
    private Typeface fontMuseo;

    public GridAdapter(Context mcontext, String[] getWeb, int[] getmImageId) {
        context = mcontext;
        imagesIds = getmImageId;
        web = getWeb;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once here and applied only when a cell is first inflated.
        fontMuseo = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return web.length;
    }

    @Override
    public Object getItem (int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.custom_grid, null);
            holder.title = convertView.findViewById(R.id.grid_item_label);
            holder.imageView = convertView.findViewById(R.id.grid_item_image);
            holder.title.setTypeface(fontMuseo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Bind on every call so recycled cells show the current position.
        holder.title.setText(web[position]);
        holder.imageView.setImageResource(imagesIds[position]);
        return convertView;
    }

    public static class ViewHolder {
        TextView title;
        ImageView imageView;
    }
}
