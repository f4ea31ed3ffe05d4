/*
 * Shows a ListView of students tied to comments (Commdatum entries). Each row holds the name,
 * class and section, the comment's creation date and a 40x40 rounded photo loaded through Picasso.
 * Rows are recycled through a ViewHolder in the view's tag, and every field is rewritten on each
 * getView call.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.Commdatum;
import com.dalbenia.velankannigroupofschools.utils.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class StudentCommentsListAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * The constructor replaces this with the caller's list reference.
     */
    List<Commdatum> mstudentList = new ArrayList<>();

    Typeface fontMuseo;
    public LayoutInflater inflater;

    public StudentCommentsListAdapter(Context contxt, List<Commdatum> studentList) {
        this.mContext = contxt;
        this.mstudentList = studentList;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is loaded once per adapter and applied only when a row is first created.
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return mstudentList.size();
    }

    public static class ViewHolder {
        TextView name;
        ImageView profilePic;
        TextView studentCode;
        TextView dateTime;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.list_item_conversation_likes, null);
            holder.name = view.findViewById(R.id.txv_Name);
            holder.studentCode = view.findViewById(R.id.txv_student_code);
            holder.dateTime = view.findViewById(R.id.txv_date_time);
            holder.profilePic = view.findViewById(R.id.img);
            holder.name.setTypeface(fontMuseo);
            holder.studentCode.setTypeface(fontMuseo);
            holder.dateTime.setTypeface(fontMuseo);
            view.setTag(holder);


        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }


        // Name and date pass through Html.fromHtml, so entities or markup in them are rendered.
        holder.name.setText(Html.fromHtml(mstudentList.get(position).getStudentName()));
        // Only the class name is HTML-parsed; it is then joined as plain text with two spaces and
        // the section. Example: "8" and "C" give "8  C".
        holder.studentCode.setText(Html.fromHtml("" + mstudentList.get(position).getClassName())+"  "+ mstudentList.get(position).getSection());
        holder.dateTime.setText(Html.fromHtml(mstudentList.get(position).getCommentCreatedDate()));

        String studentPicture = mstudentList.get(position).getPhotoUpload();

        // Besides null, empty and "null", any URL containing "nopicture" in any case counts as no
        // photo, so the bundled placeholder is used instead of downloading one.
        if (studentPicture != null && studentPicture.length() > 0 && !studentPicture.equalsIgnoreCase("null") && !studentPicture.toLowerCase().contains("nopicture")) {

            holder.profilePic.setVisibility(View.VISIBLE);

            // This branch is the only one that sets the view back to VISIBLE.
            Picasso.get().load(studentPicture).transform(new RoundedTransformation(40, 2)).resize(40, 40).centerCrop().into(holder.profilePic);

        } else {
            // The placeholder is loaded through Picasso so it replaces any request still pending
            // on this recycled view.
            Picasso.get().load(R.drawable.nopicture).error(R.drawable.nopicture).transform(new RoundedTransformation(40, 2)).resize(40, 40).centerCrop().into(holder.profilePic);
        }


        return view;
    }


}
