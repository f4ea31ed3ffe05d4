/*
 * Lists vision check records as ListView rows, each showing an entry date and left and right eye
 * values taken from HealthBMIModel entries. Rows alternate between the list_item_bg_color and
 * white backgrounds by position, and any missing value is shown as "--". The list may be null,
 * which getCount treats as empty, so no rows are requested.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.HealthBMIModel;

import java.util.ArrayList;

public class VisionAdapter extends BaseAdapter {

    private static final String TAG = VisionAdapter.class.getName();
    private Context mContext;
    private LayoutInflater inflater;

    private ArrayList<HealthBMIModel> mHealthBMIDetailsList;

    public VisionAdapter(Context context, ArrayList<HealthBMIModel> healthBMIDetailsList)
    {
        this.mContext = context;
        this.mHealthBMIDetailsList = healthBMIDetailsList;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows instead of failing on size().
        if (mHealthBMIDetailsList == null)
            return 0;
        else
            return mHealthBMIDetailsList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A new row is inflated only when there is none to reuse; its views are found once and
        // kept in the ViewHolder tag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_vision, null);

            holder.mDate = (TextView)convertView.findViewById(R.id.txv_date);
            holder.mLeft = (TextView)convertView.findViewById(R.id.txv_left);
            holder.mRight = (TextView)convertView.findViewById(R.id.txv_right);
            holder.mMainLL = (LinearLayout)convertView.findViewById(R.id.ll_vision);

            convertView.setTag(holder);
        }else
            holder = (ViewHolder)convertView.getTag();

        // Even positions (0, 2, 4) get list_item_bg_color and odd ones get white. Both branches
        // set a color, so a recycled row never keeps the stripe of its earlier position.
        if(position%2 == 0){
            holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
        }else{
            holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        HealthBMIModel obj = mHealthBMIDetailsList.get(position);
        String date = obj.getEntryDate();
        String left = obj.getVisionL();
        String right = obj.getVisionR();

        // Each field falls back to "--" when it is null, empty or the literal text "null", and is
        // otherwise parsed as HTML. Since every branch sets text, a reused row never shows another
        // record's value.
        if (date != null && date.length() > 0 && !date.equalsIgnoreCase("null")){
            holder.mDate.setText(Html.fromHtml(date));
        }else{
            holder.mDate.setText("--");
        }
        if (left != null && left.length() > 0 && !left.equalsIgnoreCase("null")){
            holder.mLeft.setText(Html.fromHtml(left));
        }else{
            holder.mLeft.setText("--");
        }
        if (right != null && right.length() > 0 && !right.equalsIgnoreCase("null")){
            holder.mRight.setText(Html.fromHtml(right));
        }else{
            holder.mRight.setText("--");
        }

        return convertView;
    }

    public static class ViewHolder
    {
        TextView mDate, mLeft, mRight;
        LinearLayout mMainLL;
    }
}
