/*
 * Shows image files in a grid, loading each thumbnail from its local path with Glide and adding a
 * tick overlay on entries marked as selected. Rows are reused through a ViewHolder stored in the
 * view's tag. Selection is read from each BucketEntry on every bind, so overlays change only when
 * the list is rebound.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.BucketEntry;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BucketEntry> galleryItemsList = new ArrayList<>();
	LayoutInflater inflater;

	public ImagesAdapter(Context context, List<BucketEntry> galleryItems) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		// The list passed in must actually be an ArrayList, or this cast throws
		// ClassCastException.
		this.galleryItemsList = (ArrayList<BucketEntry>) galleryItems;
	}

	static class ViewHolder {
		public ImageView icon;
		public ImageView selectedImage;
		public RelativeLayout tickLayout;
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

	static ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated against the parent without attaching it, so the cell's layout_ attributes
			// are applied.
			convertView = inflater.inflate(R.layout.grid_gallery_more_images_items, parent, false);
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.image);
			holder.selectedImage = convertView.findViewById(R.id.selected_image);
			holder.tickLayout = convertView.findViewById(R.id.tick_mark_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BucketEntry convertObj = galleryItemsList.get(position);

		Glide.with(context).load("file://" + Uri.parse(convertObj.getImagePath())).into(holder.icon);

		// Both visibility and padding are set in each branch because a recycled cell keeps
		// whatever state its previous entry gave it.
		if (convertObj.isSelected()) {
			holder.tickLayout.setVisibility(View.VISIBLE);
			holder.tickLayout.setPadding(80, 80, 80, 80);
		} else {
			holder.tickLayout.setVisibility(View.GONE);
			holder.tickLayout.setPadding(0, 0, 0, 0);
		}

		return convertView;
	}
}
