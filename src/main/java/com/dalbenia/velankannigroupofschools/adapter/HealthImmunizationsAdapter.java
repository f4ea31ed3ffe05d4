/*
 * Binds immunization records to list rows, showing date, name, vaccine type and comments, with
 * "--" for any missing value. Rows are inflated once and reused through a ViewHolder kept in the
 * row's tag. Each bind stores the current model on the edit and delete icons, so click listeners
 * that are attached only when a row is inflated still act on the record now shown. Edit and delete
 * taps are passed to the HealthImmunizationsDetails callback given at construction; when that
 * callback is null, taps do nothing.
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
import com.dalbenia.velankannigroupofschools.model.HealthImmunizationModel;

import java.util.ArrayList;

public class HealthImmunizationsAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor with the caller's list reference, so later changes the caller
     * makes to that list show once the list view refreshes; a null list gives a count of zero.
     */
    private ArrayList<HealthImmunizationModel> healthImmunizations = new ArrayList<>();
    private Context mContext;

    private LayoutInflater inflater;

    /**
     * May be null; both click listeners check it before calling out.
     */
    private HealthImmunizationsDetails healthImmunizationsDetails;

    public HealthImmunizationsAdapter(Context contxt, ArrayList<HealthImmunizationModel> healthImmunizations,
                                      HealthImmunizationsDetails healthImmunizationsDetails) {
        this.mContext = contxt;
        this.healthImmunizations = healthImmunizations;
        this.healthImmunizationsDetails = healthImmunizationsDetails;
        this.inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (healthImmunizations == null) {
            return 0;
        } else {
            return healthImmunizations.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows from the list by position, so nothing here depends on getItem or
        // getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder and listeners are set up once; otherwise the holder stored in the row's tag is
        // reused.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root element's layout_ attributes are not applied.
            convertView = inflater.inflate(R.layout.list_item_health_immunizations, null);

            holder.mDate = convertView.findViewById(R.id.txv_health_immunizations_date);
            holder.mName = convertView.findViewById(R.id.txv_health_immunizations_name);
            holder.mType = convertView.findViewById(R.id.txv_health_immunizations_type);
            holder.mComments = convertView.findViewById(R.id.txv_health_immunizations_comments);

            holder.mEdit = convertView.findViewById(R.id.img_edit);
            holder.mDelete = convertView.findViewById(R.id.img_delete);

            holder.mMainLL = convertView.findViewById(R.id.ll_main);

            // INVISIBLE hides the delete icon but keeps its space in the layout, so the row's
            // alignment stays the same.
            holder.mDelete.setVisibility(View.INVISIBLE);

            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the model from the tag set by the latest bind rather than from a
                    // captured position, because this listener stays with the view as it is
                    // recycled to other positions.
                    HealthImmunizationModel healthImmunization = (HealthImmunizationModel) view.getTag();

                    if (healthImmunizationsDetails != null) {
                        healthImmunizationsDetails.editHealthImmunizations(healthImmunization);
                    }
                }
            });

            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HealthImmunizationModel healthImmunization = (HealthImmunizationModel) view.getTag();

                    if (healthImmunizationsDetails != null) {
                        healthImmunizationsDetails.deleteHealthImmunizations(healthImmunization);
                    }
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Even positions get list_item_bg_color and odd ones white, so rows 0 and 2 are shaded and
        // row 1 is white; this is set on every bind because a recycled row keeps the colour of its
        // previous position.
        if (position % 2 == 0) {
            holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
        } else {
            holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        HealthImmunizationModel model = healthImmunizations.get(position);

        // Refreshing both tags on every bind keeps the listeners pointed at this position's
        // record.
        holder.mEdit.setTag(model);
        holder.mDelete.setTag(model);

        String date = model.getDate();
        String namve = model.getImmunizationName();
        String type = model.getVaccineType();
        String comments = model.getComments();

        // A value counts as missing when it is null, empty or the literal text "null" in any
        // letter case, so "NULL" shows "--"; any other value has its HTML markup rendered.
        if (date == null || date.length() <= 0 || date.equalsIgnoreCase("null")) {
            holder.mDate.setText("--");
        } else {
            holder.mDate.setText(Html.fromHtml(date));
        }

        if (namve == null || namve.length() <= 0 || namve.equalsIgnoreCase("null")) {
            holder.mName.setText("--");
        } else {
            holder.mName.setText(Html.fromHtml(namve));
        }

        if (type == null || type.length() <= 0 || type.equalsIgnoreCase("null")) {
            holder.mType.setText("--");
        } else {
            holder.mType.setText(Html.fromHtml(type));
        }

        if (comments == null || comments.length() <= 0 || comments.equalsIgnoreCase("null")) {
            holder.mComments.setText("--");
        } else {
            holder.mComments.setText(Html.fromHtml(comments));
        }

        return convertView;
    }


    public static class ViewHolder {
        TextView mDate, mName, mType, mComments;

        ImageView mEdit, mDelete;

        RelativeLayout mMainLL;
    }

    /**
     * Receives edit and delete taps from rows, each with the model of the row that was tapped.
     */
    public interface HealthImmunizationsDetails {
        void editHealthImmunizations(HealthImmunizationModel healthImmunization);

        void deleteHealthImmunizations(HealthImmunizationModel healthImmunization);
    }
}
