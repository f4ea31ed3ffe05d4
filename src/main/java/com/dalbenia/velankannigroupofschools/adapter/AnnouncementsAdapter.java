/*
 * Binds each announcement into a row: heading, date, an HTML-rendered description, and a nested
 * grid of its picture attachments. Attachments are filtered by file extension. At most SHOWN
 * pictures go to ChildAdapter, together with the shown count and the total, so it can mark the
 * rest. Row taps go to the mOpen consumer supplied by the caller.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.AnnouncementModelClass;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.model.ItemImage;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The announcements feed: heading, date and text of each, with its pictures as a collage (four
 * shown, "+N" for the rest); a tap opens the announcement.
 */
public class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementsAdapter.ViewHolder> {
    /**
     * The most pictures shown in a row's collage, and so also the most grid columns.
     */
    private static final int SHOWN = 4;
    private final Context mContext;
    private final ArrayList<AnnouncementModelClass> mAnnouncements;
    /**
     * Receives the tapped announcement; what opening means is up to the caller.
     */
    private final Consumer<AnnouncementModelClass> mOpen;

    public AnnouncementsAdapter(Context context, ArrayList<AnnouncementModelClass> announcements, Consumer<AnnouncementModelClass> open) {
        mContext = context;
        mAnnouncements = announcements;
        mOpen = open;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_announcement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnnouncementModelClass announcement = mAnnouncements.get(position);
        holder.heading.setText(announcement.getHeading());
        holder.date.setText(announcement.getDate());
        holder.description.setText(Html.fromHtml(announcement.getDescription()));
        ArrayList<ItemImage> pictures = new ArrayList<>();
        for (FilePathModelClass file : announcement.getFiles()) {
            // The path is lowercased first, so "a/B.JPG" passes. The whole path must end in a
            // listed extension, so "notes.pdf" and "pic.jpg?x=1" are left out.
            if (file.getFilePath().toLowerCase().matches(".*\\.(gif|jpg|jpeg|png|heic|heif)")) {
                pictures.add(new ItemImage(file.getFilePath(), 1));
            }
        }
        // With 6 pictures, shown is 4 and ChildAdapter gets the first four plus the total of 6.
        // With 0 pictures, shown is 0 and an empty list is passed.
        int shown = Math.min(SHOWN, pictures.size());
        // One column per shown picture keeps them in a single row. The floor of 1 is needed
        // because GridLayoutManager rejects a span count below 1, which would otherwise happen
        // when there are no pictures.
        holder.pictures.setLayoutManager(new GridLayoutManager(mContext, Math.max(shown, 1)));
        holder.pictures.setAdapter(new ChildAdapter(mContext, pictures.subList(0, shown), shown, pictures.size()));
        // A fresh listener on each bind, so a recycled holder reports the announcement it now
        // shows.
        holder.itemView.setOnClickListener(v -> mOpen.accept(announcement));
    }

    @Override
    public int getItemCount() {
        return mAnnouncements.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView heading, date, description;
        final RecyclerView pictures;

        ViewHolder(View view) {
            super(view);
            heading = view.findViewById(R.id.txv_heading);
            date = view.findViewById(R.id.txv_date);
            description = view.findViewById(R.id.txv_description);
            pictures = view.findViewById(R.id.rv_pictures);
        }
    }
}
