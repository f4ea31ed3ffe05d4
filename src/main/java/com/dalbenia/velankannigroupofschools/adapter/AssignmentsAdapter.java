/*
 * Feeds a ListView with one row per AssignmentModelClass, showing heading, subject and a date,
 * with the subject text coloured by keyword matches. Rows are inflated once and reused through a
 * ViewHolder kept in the row's tag, and each getView call stamps the current list position onto
 * the "view more" text. Tapping that text reads the stamp back, copies the matching model's fields
 * into Intent extras and opens DetailAssignmentActivity. The list passed to the constructor is
 * held directly, so getCount and the tap handler both read whatever it contains at that moment.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.DetailAssignmentActivity;
import com.dalbenia.velankannigroupofschools.model.AssignmentModelClass;

import java.util.ArrayList;

public class AssignmentsAdapter extends BaseAdapter {
    public Context mContext;
    public LayoutInflater inflater;
    Typeface fontMuseo;
    /**
     * Replaced by the constructor argument; getCount calls size() on it directly, so that argument
     * must not be null.
     */
    ArrayList<AssignmentModelClass> mAssignmentList = new ArrayList<AssignmentModelClass>();


    /**
     * Caches one row's child views so a recycled row skips findViewById; mFileStatusImage is the
     * tap target and carries the row position in its tag.
     */
    public static class ViewHolder {
        TextView heading;
        TextView subject;
        TextView assignment_Due;
        TextView mFileStatusImage;
    }

    public AssignmentsAdapter(Context contxt, ArrayList<AssignmentModelClass> assgnmtList) {
        mContext = contxt;
        mAssignmentList = assgnmtList;
        inflater = (LayoutInflater) contxt
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Loaded from the app's assets once per adapter and shared by every row, instead of once
        // per getView call.
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }


    @Override
    public int getCount() {
        return mAssignmentList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        AssignmentsAdapter.ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new row, its holder and its
        // click listener are built here; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            viewHolder = new AssignmentsAdapter.ViewHolder();

            // Inflated with a null parent, so the row is not attached here; the ListView attaches
            // the returned view itself.
            convertView = inflater.inflate(R.layout.list_item_assignments, null);

            viewHolder.heading = (TextView) convertView.findViewById(R.id.heading_assignments);
            viewHolder.subject = (TextView) convertView.findViewById(R.id.subject_assignments);
            viewHolder.assignment_Due = (TextView) convertView.findViewById(R.id.assignment_due);
            viewHolder.mFileStatusImage = (TextView) convertView.findViewById(R.id.txv_view_more);

            // set Typeface
            viewHolder.heading.setTypeface(fontMuseo);
            viewHolder.subject.setTypeface(fontMuseo);
            viewHolder.assignment_Due.setTypeface(fontMuseo);

            // One listener per inflated row, shared by every position that row later shows; it
            // finds its item through the view's tag instead of a captured position, which would go
            // stale once the row is recycled.
            viewHolder.mFileStatusImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag is the Integer set in getView, and the round trip through String
                    // gives back the same index, e.g. tag 3 gives listPos 3.
                    String itemPosition = v.getTag().toString().trim();
                    int listPos = Integer.parseInt(itemPosition);


                    AssignmentModelClass amc = mAssignmentList.get(listPos);
                    String id = amc.getIds();
                    String due = amc.getDue();
                    String heading = amc.getHeading();
                    String description = amc.getDescription();
                    String subject = amc.getSubject();
                    String start = amc.getAssgnmentStart();
                    String status = amc.getAssgnmentStatus();
                    String maxmarks = amc.getMaxMarks();
                    String category = amc.getAssgnmentCategory();
                    String filestatus = amc.getFileStatus();
                    String marks = amc.getMarks();
                    String teacherRemarks=amc.getTeacherRemarks();


                    // The extra keys are the contract with the detail screen; changing a key here
                    // changes what that screen receives under it.
                    Intent intent = new Intent(mContext, DetailAssignmentActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("heading", heading);
                    intent.putExtra("due", due);
                    intent.putExtra("description", description);
                    intent.putExtra("subject", subject);
                    intent.putExtra("start", start);
                    intent.putExtra("status", status);
                    intent.putExtra("maxmarks", maxmarks);
                    intent.putExtra("category", category);
                    intent.putExtra("filestatus", filestatus);
                    intent.putExtra("marks", marks);
                    intent.putExtra("teacherRemarks", teacherRemarks);
                    intent.putExtra("IsAssignmentDateStarted", amc.getIsAssignmentDateStarted());
                    // Lets startActivity work even when mContext is not an Activity, which would
                    // otherwise require a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Must run on every call, recycled rows included, so a tap opens the item now displayed
        // and not the one the row was first built for.
        viewHolder.mFileStatusImage.setTag(position);
        viewHolder.heading.setText(Html.fromHtml(mAssignmentList.get(position).getHeading()));
        // The view held as assignment_Due is filled from getAssgnmentStart, not getDue.
        viewHolder.assignment_Due.setText(Html.fromHtml(mAssignmentList.get(position).getAssgnmentStart()));
        // The raw string, including any markup, drives the colour tests below; only the displayed
        // text goes through Html.fromHtml.
        String subject = mAssignmentList.get(position).getSubject();
        viewHolder.subject.setText(Html.fromHtml(subject));

        // Branches are tested in order and the first match wins, so the exact
        // "Environmental Science / SST" subject is checked before any other subject
        // containing "science" turns blue. All tests ignore case.
        if (subject.equalsIgnoreCase("Environmental Science / SST")) {
            viewHolder.subject.setTextColor(Color.MAGENTA);

        } else if (subject.toLowerCase().contains("science")) {
            // "Computer Science" lands here and turns blue, because the science test comes before
            // the computer test.
            viewHolder.subject.setTextColor(Color.BLUE);

        } else if (subject.toLowerCase().contains("maths")) {
            viewHolder.subject.setTextColor(Color.RED);

        } else if (subject.toLowerCase().contains("g.k")) {
            viewHolder.subject.setTextColor(Color.DKGRAY);

        } else if (subject.toLowerCase().contains("english")) {
            viewHolder.subject.setTextColor(Color.parseColor("#1A9D08"));

        } else if (subject.toLowerCase().contains("hindi")) {
            viewHolder.subject.setTextColor(Color.parseColor("#E9BA13"));

        } else if (subject.toLowerCase().contains("computer")) {
            // Computer subjects and any unmatched subject get the same colour, #8107A3, so this
            // branch changes nothing unless one of the two colours is edited.
            viewHolder.subject.setTextColor(Color.parseColor("#8107A3"));

        } else {
            viewHolder.subject.setTextColor(Color.parseColor("#8107A3"));

        }

        // Forces the "view more" text visible on every row, recycled ones included.
        viewHolder.mFileStatusImage.setVisibility(View.VISIBLE);

        return convertView;
    }

}
