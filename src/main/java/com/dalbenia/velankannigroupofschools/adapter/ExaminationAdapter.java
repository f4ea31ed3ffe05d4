/*
 * Binds up to three exam entries, each a JSON object, to rows with a title, a description and a
 * date. getView reuses the ViewHolder kept in a recycled row's tag, reads three string fields from
 * the object at that position and hides any text view whose value is empty or the text "null".
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list itself; each element must hold the keys
     * "title", "description1" and "date".
     */
    private ArrayList<JSONObject> mCalenderList = new ArrayList<JSONObject>();
    private LayoutInflater inflater;
    SharedPreferences mSharedPref;
    Context mContext;

    //TO hold the variables in the custom layout
    public static class ViewHolder {

        TextView description, date_text, examination_name;
        RelativeLayout examination_rl;

    }
    //constructor
    public ExaminationAdapter(Context cntx, ArrayList<JSONObject> strings)
    {
        mContext = cntx;

        mCalenderList = strings;

        mSharedPref = cntx.getSharedPreferences("", Context.MODE_PRIVATE);

        inflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        // Caps the row count at three: a list of 5 gives 3 rows, a list of 2 gives 2, and an empty
        // list gives none.
        return Math.min(mCalenderList.size(), 3);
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
        final ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.examination_layout, null);

            holder.examination_rl = (RelativeLayout)convertView.findViewById(R.id.examination_rl);

            holder.examination_name = (TextView)convertView.findViewById(R.id.examination_name);

            holder.description = (TextView)convertView.findViewById(R.id.examination_description);
            holder.date_text = (TextView)convertView.findViewById(R.id.date_text);

            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        final String title;
        final String description;
        final String date;

        // getString throws JSONException when the key is missing; wrapping it in a
        // RuntimeException stops the bind outright instead of showing a partial row.
        try {
            title = mCalenderList.get(position).getString("title");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        try {
            description = mCalenderList.get(position).getString("description1");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        try {
            date = mCalenderList.get(position).getString("date");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Treats an empty date, or the text "null" in any case, as absent and hides the date view
        // instead of showing that text.
        if(date != null && date.length() > 0 && !date.equalsIgnoreCase("null")) {

            holder.date_text.setText(Utility.fromHtml(date));
            holder.date_text.setVisibility(View.VISIBLE);
        }
        else
            holder.date_text.setVisibility(View.GONE);

        // The same rule decides whether the title shows.
        if(title != null && title.length() > 0 && !title.equalsIgnoreCase("null")) {

            holder.examination_name.setText(Utility.fromHtml(title));
            holder.examination_name.setVisibility(View.VISIBLE);
        }
        else
            holder.examination_name.setVisibility(View.GONE);

        // The description follows the same rule, taken from the "description1" key.
        if (description != null && description.length() > 0 && !description.equalsIgnoreCase("null")) {
            holder.description.setText(Utility.fromHtml(description));
            holder.description.setVisibility(View.VISIBLE);
        } else
            holder.description.setVisibility(View.GONE);

        return convertView;
    }

}
