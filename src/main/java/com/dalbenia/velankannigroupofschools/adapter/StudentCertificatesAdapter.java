/*
 * Lists a student's certificate documents in a RecyclerView, showing the display name, created
 * date and description, with an underlined link on each row. Each bind puts the row's model into
 * the link's tag and sets a click handler that reads it back. Paths ending in png, jpg, jpeg, gif,
 * heic or heif (any case) open in WebViewActivity with the title and URL as extras. Any other path
 * goes to an external ACTION_VIEW handler, and a missing path shows a toast.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.WebViewActivity;
import com.dalbenia.velankannigroupofschools.model.StudentCertificatesModel;

import java.util.ArrayList;

public class StudentCertificatesAdapter extends RecyclerView.Adapter<StudentCertificatesAdapter.StudentListViewHolder> {

    private Context mContext;
    private Typeface fontMuseo;
    /**
     * Holds the caller's list by reference once the constructor runs.
     */
    private ArrayList<StudentCertificatesModel> examList = new ArrayList<>();


    public StudentCertificatesAdapter(Context context, ArrayList<StudentCertificatesModel> examList) {
        this.mContext = context;
        this.examList = examList;

        // Loaded once here and applied in each holder's constructor.
        fontMuseo = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @NonNull
    @Override
    public StudentListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_student_certificate, viewGroup, false);

        return new StudentListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentListViewHolder viewHolder, int i) {

        StudentCertificatesModel model = examList.get(i);

        viewHolder.mDocTypeTv.setText(model.getDisplayName());
        viewHolder.mUploadedDateTV.setText(model.getCreatedDate());

        // Concatenating with "" shows a null description as the text "null".
        viewHolder.mDescTv.setText("" + model.getDescription());

        viewHolder.mUploadOrView.setTag(model);
        // OR-ing in the underline flag keeps the existing paint flags, and repeated binds leave it
        // set just once.
        viewHolder.mUploadOrView.setPaintFlags(viewHolder.mUploadOrView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A new listener is set per bind; it reads the tag instead of the captured model, so it
        // follows the row's current item.
        viewHolder.mUploadOrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentCertificatesModel model1 = (StudentCertificatesModel) v.getTag();
                String filePath = model1.getFilePath();

                // Null, empty, or "null" in any case all count as no document.
                if (filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")) {

                    // Matching uses the lower-cased path, so "SCAN.JPG" opens in the WebView,
                    // while a query string after the extension sends the path to the external
                    // viewer.
                    if (filePath.toLowerCase().endsWith(".png") || filePath.toLowerCase().endsWith(".jpg") ||
                            filePath.toLowerCase().endsWith(".jpeg") || filePath.toLowerCase().endsWith(".gif") ||
                            filePath.toLowerCase().endsWith(".heic") || filePath.toLowerCase().endsWith(".heif")
                    ) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // NEW_TASK lets startActivity work even when mContext is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Title", model1.getDisplayName());
                        intent.putExtra("URL", filePath);
                        mContext.startActivity(intent);


                    } else {
                        // other document types are handed to an external viewer
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }


                } else {
                    Toast.makeText(mContext, "No Docs Found!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The button row is made visible on every bind.
        viewHolder.mButtonsRL.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return examList.size();
    }

    class StudentListViewHolder extends RecyclerView.ViewHolder {

        TextView mDocTypeTv;
        TextView mUploadedDateTV;
        TextView mDescTv;
        TextView mUploadOrView;
        RelativeLayout mButtonsRL;

        public StudentListViewHolder(View itemView) {
            super(itemView);

            mDocTypeTv = itemView.findViewById(R.id.txv_doc_type);
            mUploadedDateTV = itemView.findViewById(R.id.txv_uploaded_date);
            mDescTv = itemView.findViewById(R.id.txv_desc);
            mUploadOrView = itemView.findViewById(R.id.txv_view);
            mButtonsRL = itemView.findViewById(R.id.rl_buttons);

            // Typefaces are set once per holder; the link text keeps the layout's font.
            mDocTypeTv.setTypeface(fontMuseo);
            mUploadedDateTV.setTypeface(fontMuseo);
            mDescTv.setTypeface(fontMuseo);
        }
    }
}
