/*
 * Shows Classroom assignment models in a RecyclerView, one row per model, with title, description,
 * topic, due date, date, subject and type, and a view-more link that opens the assignment's
 * alternate link. Rows are inflated in onCreateViewHolder. The ViewHolder constructor looks up the
 * eight text views once, sets fonts and installs the click listener. onBindViewHolder shows or
 * hides each field for the current model and tags the view-more view with that model for the
 * listener to read.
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
import com.dalbenia.velankannigroupofschools.model.GoogleClassRoomsAssignmentsModel;

import java.util.ArrayList;

public class GoogleClassRoomsAssignmentsRecyclerAdapter extends RecyclerView.Adapter<GoogleClassRoomsAssignmentsRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private Activity activity;
    private ArrayList<GoogleClassRoomsAssignmentsModel> assignmentList = new ArrayList<>();
    /**
     * One typeface from the app's assets, loaded in the constructor and reused by every holder
     * this adapter creates.
     */
    private Typeface mLatoFont;

    public GoogleClassRoomsAssignmentsRecyclerAdapter(Context context, Activity activity, ArrayList<GoogleClassRoomsAssignmentsModel> list) {
        mContext = context;
        this.activity = activity;
        // The caller's list is used as is, so items it adds or removes later appear here once the
        // adapter is notified.
        assignmentList = list;
        mLatoFont = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_google_class_rooms_assignments, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        GoogleClassRoomsAssignmentsModel assignments = assignmentList.get(position);
        String title = assignments.getTitle();
        String description = assignments.getDescription();
        String topicName = assignments.getClassRoomTopicName();
        String dueDate = assignments.getDueDate();
        String date = assignments.getsDate();
        String subjectName = assignments.getSubjectName();
        String type = assignments.getType();
        String alternateLink = assignments.getAlternateLink();

        // Each field shows only if it is non-null, non-empty and not the text "null" (checked
        // ignoring case). Otherwise the view is GONE. The view is made VISIBLE again in the other
        // branch because a recycled holder may still hold a hidden view from an earlier item.
        if (title != null && title.length() > 0 && !title.equalsIgnoreCase("null")) {
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mTitle.setText(Html.fromHtml(title));
        } else {
            holder.mTitle.setVisibility(View.GONE);
        }

        if (description != null && description.length() > 0 && !description.equalsIgnoreCase("null")) {
            holder.mDescription.setVisibility(View.VISIBLE);
            holder.mDescription.setText(Html.fromHtml(description));
        } else {
            holder.mDescription.setVisibility(View.GONE);
        }

        if (topicName != null && topicName.length() > 0 && !topicName.equalsIgnoreCase("null")) {
            holder.mTopic.setVisibility(View.VISIBLE);
            // The label and value are joined before HTML parsing, so a topic of "Algebra" becomes
            // "<b>Topic Name : </b>Algebra": a bold label followed by the plain name. Any markup
            // inside the topic text is rendered as well.
            holder.mTopic.setText(Html.fromHtml("<b>Topic Name : </b>" + topicName));
        } else {
            holder.mTopic.setVisibility(View.GONE);
        }

        if (dueDate != null && dueDate.length() > 0 && !dueDate.equalsIgnoreCase("null")) {
            holder.mDueDate.setVisibility(View.VISIBLE);
            // Built the same way as the topic line, with a bold "Due Date : " label in front of
            // the raw due date text.
            holder.mDueDate.setText(Html.fromHtml("<b>Due Date : </b>" + dueDate));
        } else {
            holder.mDueDate.setVisibility(View.GONE);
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

        if (type != null && type.length() > 0 && !type.equalsIgnoreCase("null")) {
            holder.mType.setVisibility(View.VISIBLE);
            holder.mType.setText(Html.fromHtml(type));
        } else {
            holder.mType.setVisibility(View.GONE);
        }

        if (alternateLink != null && alternateLink.length() > 0 && !alternateLink.equalsIgnoreCase("null")) {
            holder.mViewMore.setVisibility(View.VISIBLE);
            // The view-more tag is set only for rows that show the link. A hidden view-more view
            // keeps an older tag but cannot be clicked while GONE.
            holder.mViewMore.setTag(assignments);
        } else {
            holder.mViewMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when no list was given.
        return assignmentList == null ? 0 :  assignmentList.size();
    }

    class  ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle, mDescription, mTopic, mDueDate, mDate, mSubjectName, mType, mViewMore;

        public ViewHolder(View convertView) {
            super(convertView);

            mTitle = convertView.findViewById(R.id.txv_title);
            mDescription = convertView.findViewById(R.id.txv_desc);
            mTopic = convertView.findViewById(R.id.txv_topic);
            mDueDate = convertView.findViewById(R.id.txv_due_date);
            mDate = convertView.findViewById(R.id.txv_date);
            mSubjectName = convertView.findViewById(R.id.txv_subject);
            mType = convertView.findViewById(R.id.txv_type);
            mViewMore = convertView.findViewById(R.id.txv_view_more);

            // The title asks for the bold style of the shared typeface; the other text views use
            // its default style. Fonts are set once per holder since they persist across binds.
            mTitle.setTypeface(mLatoFont, Typeface.BOLD);
            mDescription.setTypeface(mLatoFont);
            mTopic.setTypeface(mLatoFont);
            mDueDate.setTypeface(mLatoFont);
            mDate.setTypeface(mLatoFont);
            mSubjectName.setTypeface(mLatoFont);
            mType.setTypeface(mLatoFont);
            mViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleClassRoomsAssignmentsModel assignmentsModel = (GoogleClassRoomsAssignmentsModel) v.getTag();
                    String url = assignmentsModel.getAlternateLink();

                    // Empty or "null" links are ignored. Links that do not start with "http"
                    // produce a "Not a valid url" toast instead of an intent.
                    if (url != null && url.length() > 0 && !url.equalsIgnoreCase("null")) {
                        if (url.startsWith("http")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // The flag is required because mContext may be a non-Activity
                                // context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Starts the viewer only if some app resolves the intent, so a
                                // device with no handler does nothing.
                                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                    mContext.startActivity(intent);
                                }
                            } catch (Exception ex) {
                                // Errors from Uri parsing or startActivity are printed and
                                // swallowed rather than thrown to the click handler.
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
