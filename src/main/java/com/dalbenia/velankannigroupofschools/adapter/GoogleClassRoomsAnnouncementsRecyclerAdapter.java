/*
 * Shows Classroom announcement models in a RecyclerView, one row per model, with the title, date
 * and subject rendered as HTML and a view-more link that opens the announcement's alternate link
 * in another app. onCreateViewHolder inflates a row, and the ViewHolder constructor finds its text
 * views, applies the shared typeface and attaches one click listener. onBindViewHolder fills the
 * row and stores the bound model as the view-more tag, and the listener reads that tag back on
 * each click.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.GoogleClassRoomsAnnouncementsModel;

import java.util.ArrayList;

public class GoogleClassRoomsAnnouncementsRecyclerAdapter extends RecyclerView.Adapter<GoogleClassRoomsAnnouncementsRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private Activity activity;
    private ArrayList<GoogleClassRoomsAnnouncementsModel> announcementList = new ArrayList<>();
    /**
     * Loaded once per adapter from the app's assets and shared by every holder; if the asset
     * cannot be read, construction fails.
     */
    private Typeface mLatoFont;

    public GoogleClassRoomsAnnouncementsRecyclerAdapter(Context context, Activity activity, ArrayList<GoogleClassRoomsAnnouncementsModel> list)  {
        mContext = context;
        this.activity = activity;
        // Kept by reference, not copied, so item count and binding follow whatever the caller
        // later puts in this list.
        announcementList = list;
        mLatoFont = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching the row to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_google_class_rooms_announcements, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        GoogleClassRoomsAnnouncementsModel announcement = announcementList.get(position);
        String title = announcement.getTitle();
        String date = announcement.getsDate();
        String subjectName = announcement.getSubjectName();
        String alternateLink = announcement.getAlternateLink();

        // A field is shown only when it is non-null, non-empty and not the literal text "null" in
        // any case; otherwise its view is GONE and takes no space. Both branches set visibility
        // because holders are reused, so a view hidden for one item must be shown again for the
        // next.
        if (title != null && title.length() > 0 && !title.equalsIgnoreCase("null")) {
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mTitle.setText(Html.fromHtml(title));
        } else {
            holder.mTitle.setVisibility(View.GONE);
        }

        if (date != null && date.length() > 0 && !date.equalsIgnoreCase("null")) {
            holder.mDate.setVisibility(View.VISIBLE);
            holder.mDate.setText(Html.fromHtml(date));
        } else {
            holder.mDate.setVisibility(View.GONE);
        }

        if (subjectName != null && subjectName.length() > 0 && !subjectName.equalsIgnoreCase("null")) {
            holder.mSubjectName.setVisibility(View.VISIBLE);
            holder.mSubjectName.setText(Html.fromHtml(subjectName));
        } else {
            holder.mSubjectName.setVisibility(View.GONE);
        }

        if (alternateLink != null && alternateLink.length() > 0 && !alternateLink.equalsIgnoreCase("null")) {
            holder.mViewMore.setVisibility(View.VISIBLE);
            // The tag lets the listener, which is created once per holder, act on the item bound
            // now rather than on the one bound when the holder was made.
            holder.mViewMore.setTag(announcement);
        } else {
            holder.mViewMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return announcementList == null ? 0 : announcementList.size();
    }

    class  ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle, mDate, mSubjectName, mViewMore;

        public ViewHolder(View convertView) {
            super(convertView);

            mTitle = convertView.findViewById(R.id.txv_title);
            mDate = convertView.findViewById(R.id.txv_date);
            mSubjectName = convertView.findViewById(R.id.txv_subject);
            mViewMore = convertView.findViewById(R.id.txv_view_more);

            // Typefaces are set here, not in onBindViewHolder, because they stay on the views
            // across rebinds.
            mTitle.setTypeface(mLatoFont);
            mDate.setTypeface(mLatoFont);
            mSubjectName.setTypeface(mLatoFont);
            mViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleClassRoomsAnnouncementsModel announcementsModel = (GoogleClassRoomsAnnouncementsModel) v.getTag();
                    String url = announcementsModel.getAlternateLink();

                    // The link is checked again at click time: an empty or "null" link does
                    // nothing, and a link not starting with "http" only shows a toast.
                    if (url != null && url.length() > 0 && !url.equalsIgnoreCase("null")) {
                        if (url.startsWith("http")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // NEW_TASK is added because the activity is started through
                                // mContext, which need not be an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // When no installed app can handle the URL, resolveActivity
                                // returns null and the click is ignored instead of failing in
                                // startActivity.
                                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                    mContext.startActivity(intent);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            Toast.makeText(mContext, "Not a valid url", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        }
    }
}
