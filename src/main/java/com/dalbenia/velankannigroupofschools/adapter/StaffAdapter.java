/*
 * Renders a ListView of staff members from StaffModelClass entries: name, type, a subjects line,
 * an unread message badge and a photo. getView recycles rows through a ViewHolder kept in the
 * row's tag, then fills every field on each call, so recycled rows never keep a previous staff
 * member's text. Each text field treats null, empty or the text "null" as missing and shows "--".
 * The badge is hidden in those cases and for "0".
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
import com.dalbenia.velankannigroupofschools.model.StaffModelClass;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StaffAdapter extends BaseAdapter {
    /**
     * The constructor assigns the caller's list here, so later edits to that list appear after
     * notifyDataSetChanged.
     */
    ArrayList<StaffModelClass> mStaffList = new ArrayList<>();
    Context mContext;
    Typeface fontMuseo;
    private final LayoutInflater inflater;


    public StaffAdapter(Context context, ArrayList<StaffModelClass> mStaffList) {
        this.mContext = context;
        this.mStaffList = mStaffList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This font is applied to the name and type only; the subject and badge keep the layout's
        // font.
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }


    @Override
    public int getCount() {
        return mStaffList.size();
    }

    /**
     * To hold the holder
     */

    public static class ViewHolder {
        ImageView mImage;
        TextView mStaffName;
        TextView mSubject;
        TextView mType;
        TextView mMsgCount;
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
            view = inflater.inflate(R.layout.list_item_staff, null);

            holder.mStaffName = view.findViewById(R.id.staff_name);
            holder.mType = view.findViewById(R.id.staff_type);
            holder.mSubject = view.findViewById(R.id.staff_subject);
            holder.mMsgCount = view.findViewById(R.id.message_count);
            holder.mImage = view.findViewById(R.id.staff_icon);


            holder.mStaffName.setTypeface(fontMuseo);
            holder.mType.setTypeface(fontMuseo);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StaffAdapter.ViewHolder) view.getTag();
        }


        String staffName = mStaffList.get(position).getStaffname();
        // The check also rejects the text "null", so that value displays as "--" like a missing
        // one.
        if (staffName != null && staffName.length() > 0 && !staffName.equals("") && !staffName.equals("null")) {
            holder.mStaffName.setText(staffName);
        } else {
            holder.mStaffName.setText("--");
        }

        String qualification = mStaffList.get(position).getType();
        if (qualification != null && qualification.length() > 0 && !qualification.equals("") && !qualification.equals("null")) {
            holder.mType.setText(qualification);
        } else {
            holder.mType.setText("--");
        }

        String staffsubject = mStaffList.get(position).getSubjectName();
        if (staffsubject != null && staffsubject.length() > 0 && !staffsubject.equals("") && !staffsubject.equals("null")) {
            // The "Subjects : " label is coloured with an HTML font tag, so the subject text is
            // parsed as HTML too.
            holder.mSubject.setText(Html.fromHtml("<font color='#005be8'>Subjects : </font>" + staffsubject));
        } else {
            holder.mSubject.setText(Html.fromHtml("<font color='#005be8'>Subjects : </font>" + "--"));
        }


        String msgCount = mStaffList.get(position).getMessageCount();

        // Example: "3" shows a visible badge reading 3, while "0", "", null or "null" clear it.
        // INVISIBLE keeps the badge's space in the row, unlike GONE.
        if (msgCount != null && msgCount.length() > 0 && !msgCount.equals("") && !msgCount.equals("0") && !msgCount.equals("null")) {
            holder.mMsgCount.setText(msgCount);
            holder.mMsgCount.setVisibility(View.VISIBLE);
        } else {
            holder.mMsgCount.setText("");
            holder.mMsgCount.setVisibility(View.INVISIBLE);
        }

        String staffImage = mStaffList.get(position).getPhotoUpload();
        // Unlike the text fields, "null" here is matched ignoring case.
        if (staffImage != null && staffImage.length() > 0 && !staffImage.equalsIgnoreCase("null")) {
            // Backslashes become forward slashes and spaces become %20, so a path a\b c.jpg loads
            // as a/b%20c.jpg.
            String url = staffImage.replace("\\", "/").replace(" ", "%20");
            Picasso.get().load(url).resize(100, 100).centerCrop().into(holder.mImage);
        } else {
            // Rows without a photo show the student drawable.
            holder.mImage.setImageResource(R.drawable.student);
        }

        return view;
    }
}
