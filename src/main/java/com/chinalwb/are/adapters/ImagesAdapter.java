/*
 * Binds a list of BucketEntry items to grid cells: each cell loads its image from the entry's file
 * path with Glide and shows or hides a tick overlay from the entry's selected flag. The list
 * reference is kept, not copied, so selection changes made by GalleryAlbumImagesActivity on its
 * entryList appear whenever a cell is redrawn.
 */
package com.chinalwb.are.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chinalwb.are.R;
import com.chinalwb.are.models.BucketEntry;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BucketEntry> galleryItemsList = new ArrayList<BucketEntry>();
    static ViewHolder holder;
    LayoutInflater inflater;

    static class ViewHolder {
        public ImageView icon;
        public RelativeLayout tickLayout;
        public ImageView selectedImage;
    }

    public ImagesAdapter(Context context, List<BucketEntry> galleryItemsList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The cast requires the caller to pass an ArrayList.
        this.galleryItemsList = (ArrayList<BucketEntry>) galleryItemsList;
    }

    @Override
    public int getCount() {
        return galleryItemsList.size();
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
    public View getView(final int position, View row, ViewGroup parent) {
        ViewHolder holder;
        // A null row means a fresh cell; otherwise the recycled cell's holder is reused from its
        // tag.
        if (row == null) {
            row = inflater.inflate(R.layout.grid_gallery_more_images_items, parent, false);
            holder = new ViewHolder();

            holder.icon = row.findViewById(R.id.image);
            holder.selectedImage = row.findViewById(R.id.selected_image);
            holder.tickLayout = row.findViewById(R.id.tick_mark_layout);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        BucketEntry item = galleryItemsList.get(position);
        Glide.with(context).load("file://" + Uri.parse(item.getImagePath())).into(holder.icon);


        // Both branches set visibility and padding because a recycled cell still carries the
        // previous entry's tick state.
        if (item.isSelected()) {
            holder.tickLayout.setVisibility(View.VISIBLE);
            holder.tickLayout.setPadding(80, 80, 80, 80);
        } else {
            holder.tickLayout.setVisibility(View.GONE);
            holder.tickLayout.setPadding(0, 0, 0, 0);
        }

        return row;
    }
}
