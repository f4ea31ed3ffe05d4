/*
 * Fills cells of an asymmetric grid from a list of ItemImage entries. Each cell shows an image, a
 * YouTube thumbnail, a link icon or a "no image" placeholder. The adapter passes the whole list
 * and the shown and total counts into every bind. ViewHolder.bind then picks the picture, and
 * draws a "+N" overlay on the last shown cell when there are more items than cells shown.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalbenia.velankannigroupofschools.Assymetric.AGVRecyclerViewAdapter;
import com.dalbenia.velankannigroupofschools.Assymetric.AsymmetricItem;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.ItemImage;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.List;

 public class ChildAdapter extends AGVRecyclerViewAdapter<ChildAdapter.ViewHolder> {
    Context mContext;
    List<ItemImage> items;

    /**
     * Number of cells shown and number of items in all; their difference is the number written on
     * the overlay.
     */
    private int mDisplay = 0;
    private int mTotal = 0;

    ChildAdapter(Context context, List<ItemImage> items, int ldisplay, int lTotal) {
        mContext = context;
        this.items = items;
        mDisplay = ldisplay;
        mTotal = lTotal;
    }

    @Override
    public AsymmetricItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public ChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildAdapter.ViewHolder(parent, viewType, this.items);
    }

    @Override
    public void onBindViewHolder(ChildAdapter.ViewHolder holder, int position) {
        holder.bind(items, position, mDisplay, mTotal);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions get view type 1 and odd positions get type 0.
        return (position % 2 == 0) ? 1 : 0;
    }

     public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView = itemView.findViewById(R.id.mImageView);
        TextView textView = itemView.findViewById(R.id.tvCount);
        ImageView playBt  = itemView.findViewById(R.id.play_button);

        public ViewHolder(ViewGroup parent, int viewType, List<ItemImage> items) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_item, parent, false));
        }

        public void bind(List<ItemImage> item, final int position, final int mDisplay, final int mTotal) {

            String imagePath = item.get(position).getImagePath();

            int  attachmentType = item.get(position).getAttachmentType();

            // A null path, an empty path or the literal text "null" in any letter case all fall
            // through to the no-image branch.
            if (imagePath != null && imagePath.length() > 0 && !imagePath.equalsIgnoreCase("null")) {


                // Type 2 paths are passed to Utility to build a YouTube thumbnail URL. The play
                // button is shown only where the inflated layout contains one.
                if (attachmentType == 2){ //this attachment is a video

                    if (playBt != null){ playBt.setVisibility(View.VISIBLE); }

                    Glide.with(mContext).
                            load(Utility.getThumbnailFromYoutubeURL(imagePath))
                            .apply( new RequestOptions().placeholder(R.drawable.image_link_icon)).into(mImageView);
                }else { //not an youtube video

                    if (playBt != null){ playBt.setVisibility(View.GONE); }

                    // Only paths ending in gif, jpg, jpeg, png, heic or heif, in any case, are
                    // loaded through Glide; any other path gets the static link icon.
                    if (!imagePath.toLowerCase().endsWith(".gif")
                            && !imagePath.toLowerCase().endsWith(".jpg")
                            && !imagePath.toLowerCase().endsWith(".jpeg")
                            && !imagePath.toLowerCase().endsWith(".png")
                            && !imagePath.toLowerCase().endsWith(".heic")
                            && !imagePath.toLowerCase().endsWith(".heif") ){
                        mImageView.setImageResource(R.drawable.image_link_icon);
                    }else {
                        Glide.with(mContext).load(imagePath)
                                .apply( new RequestOptions().placeholder(R.drawable.loadingbar2)).into(mImageView);
                    }

                }

            } else {
                if (playBt != null){playBt.setVisibility(View.GONE);}
                mImageView.setImageResource(R.drawable.noimage);
            }

            // The count text is set on every bind but made visible only for the last shown cell
            // below.
            textView.setText("+" + (mTotal - mDisplay));

            // Visibility and alpha are set in every branch because holders are reused and would
            // otherwise keep an earlier cell's dimmed state. For example, with mDisplay 4 and
            // mTotal 7, only position 3 shows "+3", over an image dimmed to alpha 72 of 255.
            if (mTotal > mDisplay) {
                if (position == (mDisplay -1)){
                    textView.setVisibility(View.VISIBLE);
                    mImageView.setAlpha(72);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                    mImageView.setAlpha(255);
                }
            } else {
                mImageView.setAlpha(255);
                textView.setVisibility(View.INVISIBLE);
            }


        }
    }
}
