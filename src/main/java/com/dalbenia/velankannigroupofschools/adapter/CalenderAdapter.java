/*
 * Backs a ListView of calendar events, one row per CalenderModelClass with date, title,
 * description and event type, each hidden when its value is missing. A primary colour read from
 * shared preferences tints the date on every row. Rows are recycled through a ViewHolder in the
 * row's tag, and the attachment text shows only when the item has a file path. Tapping it reads
 * the row position back from the view's tag and opens DetailEventActivity with the item's fields
 * as Intent extras.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.DetailEventActivity;
import com.dalbenia.velankannigroupofschools.model.CalenderModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class CalenderAdapter extends BaseAdapter {
    SharedPreferences mSharedPref;
    int primaryColor;
    Context mContext;
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    /**
     * Replaced by the constructor argument; getCount calls size() on it directly, so that argument
     * must not be null.
     */
    private ArrayList<CalenderModelClass> mCalenderList = new ArrayList<CalenderModelClass>();

    // Constructor
    public CalenderAdapter(Context c, ArrayList<CalenderModelClass> calenderList) {
        mContext = c;
        mCalenderList = calenderList;
        // Read once per adapter, so a colour saved after construction is not picked up until a new
        // adapter is made; if no colour is stored, the ColorPrimary resource is used.
        mSharedPref = c.getSharedPreferences("", mContext.MODE_PRIVATE);
        primaryColor = mSharedPref.getInt("primary_color", c.getResources().getColor(R.color.ColorPrimary));
        inflater = (LayoutInflater) c
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(c.getAssets(), "Roboto-Regular.ttf");


    }

    @Override
    public int getCount() {

        return mCalenderList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_calender, null);
            viewHolder.heading = (TextView) convertView.findViewById(R.id.heading);
            viewHolder.description = (TextView) convertView.findViewById(R.id.description_messages);
            viewHolder.duration = (TextView) convertView.findViewById(R.id.time_duration);
            viewHolder.attachment = (TextView) convertView.findViewById(R.id.attachment_tv);
            viewHolder.eventType = (TextView) convertView.findViewById(R.id.txv_event_type);

            // set Typeface
            viewHolder.heading.setTypeface(fontMuseo);
            viewHolder.description.setTypeface(fontMuseo);
            viewHolder.duration.setTypeface(fontMuseo);
            viewHolder.eventType.setTypeface(fontMuseo);

            // Created once per inflated row; it looks up its item through the tag set on each
            // getView call, so a recycled row opens the event it currently shows.
            viewHolder.attachment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The tag holds the Integer position, e.g. 5 becomes "5" and then listPos 5.
                    String itemPosition = v.getTag().toString().trim();
                    int listPos = Integer.parseInt(itemPosition);

                    CalenderModelClass cmc = mCalenderList.get(listPos);
                    String id = cmc.getids();
                    String ttitle = cmc.gettitles();
                    String description = cmc.getdescriptions();
                    String date = cmc.getdate();
                    String filePath = cmc.getFilePath();


                    // The extras are remapped: the description goes under "className", the title
                    // under "eventName", and "eventType" is always the fixed text "Event" instead
                    // of the item's own event type.
                    Intent intent = new Intent(mContext, DetailEventActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("className", description);
                    intent.putExtra("eventName", ttitle);
                    intent.putExtra("eventType", "Event");
                    intent.putExtra("createdDate", date);
                    intent.putExtra("filepath", filePath);
                    intent.putExtra("FileName", cmc.getDisplayFileName());
                    // Lets startActivity work when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Updated on every call, recycled rows included; without it a tap would open whichever
        // event the row showed before.
        viewHolder.attachment.setTag(position);


        String date = mCalenderList.get(position).getdate();
        String ttitle = mCalenderList.get(position).gettitles();
        String description = mCalenderList.get(position).getdescriptions();
        String eventType = mCalenderList.get(position).getEventType();
        String uRLPath = mCalenderList.get(position).getFilePath();


        viewHolder.duration.setTextColor(primaryColor);
        // A path counts as missing when it is null, empty or the text "null" in any case, and the
        // same test gates each text field below. Both branches set visibility, since a recycled
        // row may still carry the previous item's state.
        if (uRLPath != null && uRLPath.length() > 0 && !uRLPath.equalsIgnoreCase("null")) {
            viewHolder.attachment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.attachment.setVisibility(View.GONE);
        }
        // Missing fields are hidden with GONE instead of keeping old text, so a recycled row never
        // shows the previous event's values; GONE also drops the view's space from the layout.
        if (date != null && date.length() > 0 && !date.equalsIgnoreCase("null")) {
            viewHolder.duration.setText(Utility.fromHtml(date));
            viewHolder.duration.setVisibility(View.VISIBLE);
        } else {
            viewHolder.duration.setVisibility(View.GONE);
        }
        if (ttitle != null && ttitle.length() > 0 && !ttitle.equalsIgnoreCase("null")) {
            viewHolder.heading.setText(Utility.fromHtml(ttitle));
            viewHolder.heading.setVisibility(View.VISIBLE);
        } else {
            viewHolder.heading.setVisibility(View.GONE);
        }

        if (description != null && description.length() > 0 && !description.equalsIgnoreCase("null")) {
            viewHolder.description.setText(Utility.fromHtml(description));
            viewHolder.description.setVisibility(View.VISIBLE);
        } else {
            viewHolder.description.setVisibility(View.GONE);
        }
        if (eventType != null && eventType.length() > 0 && !eventType.equalsIgnoreCase("null")) {
            viewHolder.eventType.setText(Utility.fromHtml(eventType));
            viewHolder.eventType.setVisibility(View.VISIBLE);
        } else {
            viewHolder.eventType.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches one row's child views; attachment is both the tap target and the carrier of the row
     * position.
     */
    public static class ViewHolder {
        TextView heading;
        TextView duration;
        TextView description;
        TextView attachment;
        TextView eventType;
    }
}
