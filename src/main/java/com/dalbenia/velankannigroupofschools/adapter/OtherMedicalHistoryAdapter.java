/*
 * Fills a ListView with other-medical-history rows, each showing a date, a name and comments on a
 * striped background. getView inflates a row only when no recycled view is given, caches its child
 * views in a ViewHolder stored as the row's tag, and rebinds text, colour and tags on every call.
 * The edit and delete icons carry the bound model as their tag. Their click listeners are attached
 * once per inflated row and read that tag at click time, so they follow whatever item the row
 * currently shows, and pass it to the OtherMedicalHistoryDetails callback given to the
 * constructor.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.OtherMedicalHistoryModel;

import java.util.ArrayList;

public class OtherMedicalHistoryAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list itself, so the rows reflect
     * whatever that list holds when the view is refreshed.
     */
    private ArrayList<OtherMedicalHistoryModel> otherMedicalHistory = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Host callback for edit and delete taps; it may be null, and both click handlers check for
     * that before calling it.
     */
    private OtherMedicalHistoryDetails otherMedicalHistoryDetails;

    public OtherMedicalHistoryAdapter(Context contxt, ArrayList<OtherMedicalHistoryModel> colorsStr, OtherMedicalHistoryDetails otherMedicalHistoryDetails) {
        super();
        this.mContext = contxt;
        this.otherMedicalHistory = colorsStr;
        this.otherMedicalHistoryDetails = otherMedicalHistoryDetails;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list simply shows nothing instead of failing.
        return otherMedicalHistory == null ? 0 : otherMedicalHistory.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are reached through the tags on the row icons rather than through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        // Only a fresh row needs inflating, lookups and listeners; a recycled row already carries
        // its ViewHolder.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_past_medical_history, null);
            mViewHolder.mDate = convertView.findViewById(R.id.txv_past_medical_history_date);
            mViewHolder.mName = convertView.findViewById(R.id.txv_past_medical_history_name);
            mViewHolder.mComments = convertView.findViewById(R.id.txv_past_medical_history_comments);
            mViewHolder.mEdit = convertView.findViewById(R.id.img_edit);
            mViewHolder.mDelete = convertView.findViewById(R.id.img_delete);
            mViewHolder.mMainLL = convertView.findViewById(R.id.ll_main);
            // INVISIBLE keeps the delete icon's space in the layout while hiding it; its listener
            // below is still attached.
            mViewHolder.mDelete.setVisibility(View.INVISIBLE);

            // Created once per inflated row, so it must not capture the position; it reads the
            // model from the view tag that each bind refreshes.
            mViewHolder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherMedicalHistoryModel tag = (OtherMedicalHistoryModel) view.getTag();
                    if (otherMedicalHistoryDetails != null) {
                        otherMedicalHistoryDetails.editOtherMedicalHistory(tag);
                    }
                }
            });
            mViewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherMedicalHistoryModel mOtherMedicalHistory = (OtherMedicalHistoryModel) view.getTag();
                    if (otherMedicalHistoryDetails != null)
                        otherMedicalHistoryDetails.deleteOtherMedicalHistory(mOtherMedicalHistory);
                }
            });

            // Storing the holder on the row lets the else branch fetch the cached views when this
            // row is recycled.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Even positions get the tinted colour and odd ones white, e.g. rows 0 and 2 tinted and
        // row 1 white. The colour is set on every bind because a recycled row keeps whatever
        // colour it last had.
        if (position % 2 == 0) {
            mViewHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
        } else {
            mViewHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        OtherMedicalHistoryModel mOtherMedicalHistory = otherMedicalHistory.get(position);
        // Tags are refreshed on every bind so a recycled row's icons point at this position's
        // model, not the one it showed before.
        mViewHolder.mEdit.setTag(mOtherMedicalHistory);
        mViewHolder.mDelete.setTag(mOtherMedicalHistory);

        String date = mOtherMedicalHistory.getDate();
        String name = mOtherMedicalHistory.getOtherMedicalHistoryName();
        String comments = mOtherMedicalHistory.getComments();

        // Null, empty or the literal text "null" in any case (such as "NULL") shows "--"; anything
        // else is parsed as HTML so markup is rendered instead of shown raw.
        if (date == null || date.length() <= 0 || date.equalsIgnoreCase("null")) {
            mViewHolder.mDate.setText("--");
        } else {
            mViewHolder.mDate.setText(Html.fromHtml(date));
        }

        if (name == null || name.length() <= 0 || name.equalsIgnoreCase("null")) {
            mViewHolder.mName.setText("--");
        } else {
            mViewHolder.mName.setText(Html.fromHtml(name));
        }

        if (comments == null || comments.length() <= 0 || comments.equalsIgnoreCase("null")) {
            mViewHolder.mComments.setText("--");
        } else {
            mViewHolder.mComments.setText(Html.fromHtml(comments));
        }

        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only once, when the row is inflated.
     */
    public static class ViewHolder {
        TextView mDate, mName, mComments;
        ImageView mEdit, mDelete;
        RelativeLayout mMainLL;
    }

    /**
     * Implemented by the host to act on a row's model when its edit or delete icon is tapped.
     */
    public interface OtherMedicalHistoryDetails {
        void editOtherMedicalHistory(OtherMedicalHistoryModel mOtherMedicalHistory);
        void deleteOtherMedicalHistory(OtherMedicalHistoryModel mOtherMedicalHistory);
    }
}
