// Stand-in for the AndroidRichEditor album grid adapter (com.chinalwb.are, see AREditText): one
// tile per album with its preview image and name.
package com.chinalwb.are.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chinalwb.are.R;
import com.chinalwb.are.models.BucketEntry;

import java.util.ArrayList;

public class GalleryAdapter extends ArrayAdapter<BucketEntry> {
    public GalleryAdapter(Context context, int resource, ArrayList<BucketEntry> buckets) {
        super(context, resource, buckets);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.grid_gallery_album_item, parent, false);
        }
        BucketEntry entry = getItem(position);
        Glide.with(getContext()).load("file://" + entry.getImagePath()).into((ImageView) row.findViewById(R.id.image));
        ((TextView) row.findViewById(R.id.bucket_name)).setText(entry.getBucketName());
        return row;
    }
}
