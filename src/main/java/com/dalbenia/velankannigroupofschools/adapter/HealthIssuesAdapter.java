/*
 * Binds medical-history records to list rows, showing date, doctor, type and remarks, with "--"
 * for missing values and an attachment link only when a file path exists. Rows are inflated once
 * and reused through a ViewHolder kept in the row's tag. Each bind stores the row's model on the
 * attachment, edit and delete views, so listeners attached at inflation time act on the current
 * record. Tapping the attachment opens the file in one of four viewer activities, chosen by file
 * extension. Edit and delete taps go to the HealthIssueDetails callback, which may be null.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.LearningAudioActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoWebViewActivity;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.dalbenia.velankannigroupofschools.activity.ViewFileFromUrlActivity;
import com.dalbenia.velankannigroupofschools.model.HealthIssuesModel;
import com.dalbenia.velankannigroupofschools.utils.Constants;
import com.dalbenia.velankannigroupofschools.utils.Filename;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HealthIssuesAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor with the caller's list reference; a null list gives a count of
     * zero.
     */
    private ArrayList<HealthIssuesModel> healthIssues = new ArrayList<>();
    private Context mContext;

    private LayoutInflater inflater;

    /**
     * Built from the arrays in Constants. The click handler lowercases the extension before
     * looking it up, so only lowercase entries in these lists can match.
     */
    private List<String> audioExtensions, videoExtensions;

    private HealthIssueDetails healthIssueDetails;

    public HealthIssuesAdapter(Context contxt, ArrayList<HealthIssuesModel> healthIssues,
                               HealthIssueDetails healthIssueDetails) {
        this.mContext = contxt;
        this.healthIssues = healthIssues;
        this.healthIssueDetails = healthIssueDetails;
        this.audioExtensions = Arrays.asList(Constants.audioExtensions);
        this.videoExtensions = Arrays.asList(Constants.videoExtensions);
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (healthIssues == null) {
            return 0;
        } else {
            return healthIssues.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows straight from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // When there is no recycled row, a new one is inflated and all three click listeners are
        // attached once; a recycled row reuses the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_health_issues, null);

            holder.mDate = convertView.findViewById(R.id.txv_health_issues_date);
            holder.mDoctor = convertView.findViewById(R.id.txv_health_issues_doctor);
            holder.mType = convertView.findViewById(R.id.txv_health_issues_type);
            holder.mAttachment = convertView.findViewById(R.id.txv_health_issues_attachment);
            holder.mRemarks = convertView.findViewById(R.id.txv_health_issues_remarks);

            holder.mEdit = convertView.findViewById(R.id.img_edit);
            holder.mDelete = convertView.findViewById(R.id.img_delete);

            holder.mMainLL = convertView.findViewById(R.id.ll_main);

            // INVISIBLE hides the delete icon but keeps its space in the row layout.
            holder.mDelete.setVisibility(View.INVISIBLE);

            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model comes from the tag set during the latest bind, because this
                    // listener stays with the view across positions.
                    HealthIssuesModel healthIssue = (HealthIssuesModel) view.getTag();

                    if (healthIssueDetails != null) {
                        healthIssueDetails.editHealthIssue(healthIssue);
                    }
                }
            });

            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HealthIssuesModel healthIssue = (HealthIssuesModel) view.getTag();

                    if (healthIssueDetails != null) {
                        healthIssueDetails.deleteHealthIssue(healthIssue);
                    }
                }
            });

            holder.mAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model again comes from the tag, so after recycling a tap opens the
                    // attachment of the row now shown, not the row the view was created for.
                    HealthIssuesModel healthIssue = (HealthIssuesModel) view.getTag();

                    String path = healthIssue.getFilePath();

                    // Same missing-value test used for display: null, empty or "null" in any case
                    // shows a toast instead of opening anything. Rows with no path also hide this
                    // link during binding.
                    if (path == null || path.length() <= 0 || path.equalsIgnoreCase("null")) {
                        Toast.makeText(mContext, "No Docs Found!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Splits the path on '/' and '.' so the text after the last dot can be
                        // read as the extension.
                        Filename fullFileName = new Filename(path, '/', '.');

                        String extension = fullFileName.extension();

                        Intent intent;

                        // Checks in a fixed order: pdf in any case opens PdfViewActivity, then the
                        // audio list, then the video list, and any other extension falls back to
                        // ViewFileFromUrlActivity. For example, a path ending in ".PDF" takes the
                        // first branch.
                        if (extension.equalsIgnoreCase("pdf")) {
                            intent = new Intent(mContext, PdfViewActivity.class);
                        } else if (audioExtensions.contains(extension.toLowerCase())) {
                            intent = new Intent(mContext, LearningAudioActivity.class);
                        } else if (videoExtensions.contains(extension.toLowerCase())) {
                            intent = new Intent(mContext, LearningVideoWebViewActivity.class);
                        } else {
                            intent = new Intent(mContext, ViewFileFromUrlActivity.class);
                        }

                        // mContext may not be an Activity, and starting an activity from a
                        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The viewer receives the record type as "Title" and the raw file path as
                        // "URL", whichever activity was chosen.
                        intent.putExtra("Title", healthIssue.getStudentMedicalHistoryType());
                        intent.putExtra("URL", path);

                        mContext.startActivity(intent);
                    }
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Even positions get list_item_bg_color and odd ones white; this is set on every bind
        // because recycled rows keep their previous colour.
        if (position % 2 == 0) {
            holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
        } else {
            holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        HealthIssuesModel model = healthIssues.get(position);

        // All three tags must be refreshed here, or a recycled row's listeners would act on the
        // record it showed earlier.
        holder.mAttachment.setTag(model);
        holder.mEdit.setTag(model);
        holder.mDelete.setTag(model);

        String date = model.getDate();
        String doctor = model.getDoctorName();
        String type = model.getStudentMedicalHistoryType();
        String filePath = model.getFilePath();
        String remarks = model.getComments();

        // Missing means null, empty or the literal "null" in any case, shown as "--"; other values
        // have their HTML markup rendered.
        if (date == null || date.length() <= 0 || date.equalsIgnoreCase("null")) {
            holder.mDate.setText("--");
        } else {
            holder.mDate.setText(Html.fromHtml(date));
        }

        if (doctor == null || doctor.length() <= 0 || doctor.equalsIgnoreCase("null")) {
            holder.mDoctor.setText("--");
        } else {
            holder.mDoctor.setText(Html.fromHtml(doctor));
        }

        if (type == null || type.length() <= 0 || type.equalsIgnoreCase("null")) {
            holder.mType.setText("--");
        } else {
            holder.mType.setText(Html.fromHtml(type));
        }

        if (remarks == null || remarks.length() <= 0 || remarks.equalsIgnoreCase("null")) {
            holder.mRemarks.setText("--");
        } else {
            holder.mRemarks.setText(Html.fromHtml(remarks));
        }

        // Visibility is set both ways because a recycled row may have been hidden or shown for a
        // different record.
        if (filePath == null || filePath.length() <= 0 || filePath.equalsIgnoreCase("null")) {
            holder.mAttachment.setVisibility(View.GONE);
        } else {
            holder.mAttachment.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView mDate, mDoctor, mType, mAttachment, mRemarks;

        ImageView mEdit, mDelete;

        RelativeLayout mMainLL;
    }

    /**
     * Receives edit and delete taps from rows, each with the tapped row's model.
     */
    public interface HealthIssueDetails {
        void editHealthIssue(HealthIssuesModel healthIssue);

        void deleteHealthIssue(HealthIssuesModel healthIssue);
    }
}
