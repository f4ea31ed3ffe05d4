/*
 * Shows clinical evaluation records in a list, one row per ClinicalEvaluationsModel, and reuses
 * row views through a ViewHolder kept in each row's tag. Each bind shows the date, name and
 * comments, with "--" when a value is null, empty or the literal text "null", and alternates the
 * row background by position. The edit and delete icons carry the row's current model as their
 * tag. Their click listeners, attached once when a row is inflated, read that tag and pass the
 * model to the ClinicalEvaluationsDetails callback. The delete icon is made invisible when the row
 * is created.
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
import com.dalbenia.velankannigroupofschools.model.ClinicalEvaluationsModel;

import java.util.ArrayList;

public class ClinicalEvaluationsAdapter extends BaseAdapter {
    private ArrayList<ClinicalEvaluationsModel> clinicalEvaluations = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private ClinicalEvaluationsDetails clinicalEvaluationsDetails;

    /**
     * Callback supplied by the host screen; each method receives the model bound to the row whose
     * icon was tapped.
     */
    public interface ClinicalEvaluationsDetails {
        public void editClinicalEvaluations(ClinicalEvaluationsModel models);
        public void deleteClinicalEvaluations(ClinicalEvaluationsModel models);
    }

    public ClinicalEvaluationsAdapter(Context mContext, ArrayList<ClinicalEvaluationsModel> clinicalEvaluations, ClinicalEvaluationsDetails clinicalEvaluationsDetails) {
        this.mContext = mContext;
        this.clinicalEvaluations = clinicalEvaluations;
        this.clinicalEvaluationsDetails = clinicalEvaluationsDetails;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row.
        if(clinicalEvaluations == null)
            return 0;

        return clinicalEvaluations.size();
    }

    @Override
    public Object getItem(int position) {
        // Row data is not served through getItem or getItemId; the click handlers get their model
        // from view tags instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg)
    {
        ViewHolder mHolder;

        // Inflation, view lookup and listener setup happen only for a new row; a recycled row
        // takes its holder back from the tag set at the end of this branch.
        if (v == null) {
            mHolder = new ViewHolder();
            v = inflater.inflate(R.layout.list_item_past_medical_history, null);

            mHolder.mDate = (TextView) v.findViewById(R.id.txv_past_medical_history_date);
            mHolder.mName = (TextView) v.findViewById(R.id.txv_past_medical_history_name);
            mHolder.mComments = (TextView) v.findViewById(R.id.txv_past_medical_history_comments);

            mHolder.mEdit = (ImageView) v.findViewById(R.id.img_edit);
            mHolder.mDelete = (ImageView) v.findViewById(R.id.img_delete);
            mHolder.mMainLL = (RelativeLayout) v.findViewById(R.id.ll_main);

            mHolder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClinicalEvaluationsModel clinicalEvaluationsModel = (ClinicalEvaluationsModel)v.getTag();
                    if(clinicalEvaluationsDetails != null)
                        clinicalEvaluationsDetails.editClinicalEvaluations(clinicalEvaluationsModel);
                }
            });

            // The delete listener below is still attached, but an invisible view receives no taps,
            // so deleteClinicalEvaluations is not reached from this row.
            mHolder.mDelete.setVisibility(View.INVISIBLE);
            mHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClinicalEvaluationsModel clinicalEvaluationsModel = (ClinicalEvaluationsModel) v.getTag();
                    if(clinicalEvaluationsDetails != null)
                        clinicalEvaluationsDetails.deleteClinicalEvaluations(clinicalEvaluationsModel);
                }
            });

            v.setTag(mHolder);
        }
        else
            mHolder = (ViewHolder)v.getTag();

        // The colour is set on every bind because a recycled row keeps its old background;
        // positions 0, 2, 4 get list_item_bg_color and 1, 3, 5 get white.
        if (pos % 2 == 0)
            mHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
        else
            mHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        ClinicalEvaluationsModel curObj = clinicalEvaluations.get(pos);
        // Both icons are retagged with the current model on each bind so their shared listeners
        // act on this position and not on the one the view last showed.
        mHolder.mEdit.setTag(curObj);
        mHolder.mDelete.setTag(curObj);

        String date, name, comments;

        date = curObj.getDate();
        name = curObj.getClinicalEvaluationName();
        comments = curObj.getComments();

        // Values are parsed as HTML for display; null, "" or "NULL" (the check ignores case) all
        // show "--".
        if(date != null && date.length() > 0 && !date.equalsIgnoreCase("null"))
            mHolder.mDate.setText(Html.fromHtml(date));
        else
            mHolder.mDate.setText("--");

        if(name != null && name.length() > 0 && !name.equalsIgnoreCase("null"))
            mHolder.mName.setText(Html.fromHtml(name));
        else
            mHolder.mName.setText("--");


        if(comments != null && comments.length() > 0 && ! comments.equalsIgnoreCase("null"))
            mHolder.mComments.setText(Html.fromHtml(comments));
        else
            mHolder.mComments.setText("--");

        return v;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    public static class ViewHolder
    {
        TextView mDate, mName, mComments;
        ImageView mEdit, mDelete;
        RelativeLayout mMainLL;
    }
}
