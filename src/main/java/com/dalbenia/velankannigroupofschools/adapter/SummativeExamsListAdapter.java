/*
 * Binds summative exam entries into RecyclerView rows and forwards the three row actions to a
 * SummativeExam callback supplied by the host. Each row shows the name, date, time, duration,
 * maximum marks and, when present, the marks obtained. Which action buttons appear depends on the
 * exam's status and upload flag. View holders look up their views and apply the typeface once on
 * creation, while onBindViewHolder rebinds the text, tags, listeners and visibilities for each
 * position.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.SummativeExamModelClass;

import java.util.ArrayList;

public class SummativeExamsListAdapter extends RecyclerView.Adapter<SummativeExamsListAdapter.StudentListViewHolder> {

    private Context mContext;
    /**
     * Receives the clicks from every row. When it is null, the row listeners do nothing.
     */
    private SummativeExam summativeExam;
    private Typeface fontMuseo;

    private ArrayList<SummativeExamModelClass> examList  = new ArrayList<>();


    public SummativeExamsListAdapter(Context context,  ArrayList<SummativeExamModelClass> examList,
                                     SummativeExam summativeExam) {
        this.mContext = context;
        this.examList = examList;
        this.summativeExam = summativeExam;
        // Every StudentListViewHolder constructor reads this field, so it is loaded here, before
        // any holder can be created.
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");


    }

    /**
     * Implemented by the host screen. Each method receives the exam model of the row whose button
     * was tapped.
     */
    public interface SummativeExam {
        void viewQuestionPaper(SummativeExamModelClass modelClass);
        void viewAnswerSheet(SummativeExamModelClass modelClass);
        void uploadAnswers(SummativeExamModelClass modelClass);
    }


    @NonNull
    @Override
    public StudentListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_summative_exam, parent, false);

        return new StudentListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentListViewHolder holder, int position) {
        SummativeExamModelClass semc = examList.get(position);

        holder.mExamName.setText(semc.getExamName());
        holder.mExamDate.setText(semc.getExamDate());
        holder.mTime.setText("Time: "+ semc.getTime());
        holder.mDuration.setText("Duration: "+ semc.getDuration());
        holder.mMaxMarks.setText("Max Marks: "+ semc.getMaxMarks());

        String examMarks = semc.getMarks();
        // Marks are shown only when the value is non-null, non-empty and not the literal text
        // "null". Otherwise the view is set to GONE so it takes no space, which also clears a
        // value left over from a recycled row.
        if (examMarks != null && examMarks.length() > 0 && !examMarks.equalsIgnoreCase("null")){
            holder.mMarks.setText("Marks: "+ semc.getMarks());
            holder.mMarks.setVisibility(View.VISIBLE);
        }else{
            holder.mMarks.setVisibility(View.GONE);
        }

        // Storing the model in each button's tag lets the click listeners read the row's current
        // exam from the clicked view itself.
        holder.mQuestionPaper.setTag(semc);
        holder.mUploadAnswers.setTag(semc);
        holder.mViewResults.setTag(semc);

        // New listeners are attached on every bind, replacing those set for the holder's previous
        // item.
        holder.mQuestionPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SummativeExamModelClass modelClass = (SummativeExamModelClass) view.getTag();
                if (summativeExam != null)
                    summativeExam.viewQuestionPaper(modelClass);
            }
        });

        holder.mViewResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SummativeExamModelClass modelClass = (SummativeExamModelClass) view.getTag();
                if (summativeExam != null)
                    summativeExam.viewAnswerSheet(modelClass);
            }
        });

        holder.mUploadAnswers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SummativeExamModelClass modelClass = (SummativeExamModelClass) view.getTag();
                if (summativeExam != null)
                    summativeExam.uploadAnswers(modelClass);
            }
        });



        // Defaults applied on every bind: only the question paper button is visible, so a recycled
        // holder doesn't keep another exam's buttons.
        holder.mDueDateExpired.setVisibility(View.GONE);
        holder.mButtonsRL.setVisibility(View.VISIBLE);
        holder.mQuestionPaper.setVisibility(View.VISIBLE);
        holder.mUploadAnswers.setVisibility(View.GONE);
        holder.mViewResults.setVisibility(View.GONE);

        // Status 0 with isUpload 1 adds the upload button, and status 1 adds the view-results
        // button, which calls viewAnswerSheet. Any other combination, e.g. status 0 with isUpload
        // 0, leaves only the question paper button.
        if (semc.getStatus() == 0 && semc.getIsUpload() == 1){
            holder.mUploadAnswers.setVisibility(View.VISIBLE);
        }else if (semc.getStatus() == 1){
            holder.mViewResults.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return examList.size();
    }



    /**
     * A non-static inner class, so its constructor can read the adapter's fontMuseo field.
     */
    class StudentListViewHolder extends RecyclerView.ViewHolder {
        TextView mExamName, mExamDate, mTime, mDuration, mMaxMarks, mMarks, mQuestionPaper, mUploadAnswers, mViewResults, mDueDateExpired;
        RelativeLayout mButtonsRL;

        public StudentListViewHolder(View itemView) {
            super(itemView);

            mExamName = (TextView)itemView. findViewById(R.id.txv_exam_name);
            mExamDate = (TextView)itemView. findViewById(R.id.txv_date);
            mTime = (TextView)itemView. findViewById(R.id.txv_time);
            mDuration = (TextView)itemView. findViewById(R.id.txv_duration);
            mMaxMarks = (TextView)itemView. findViewById(R.id.txv_max_marks);
            mMarks = (TextView)itemView. findViewById(R.id.txv_marks);
            mQuestionPaper = (TextView)itemView. findViewById(R.id.txv_view_question_paper);
            mUploadAnswers = (TextView)itemView. findViewById(R.id.txv_upload_answers);
            mViewResults = (TextView)itemView. findViewById(R.id.txv_view_results);
            mDueDateExpired = (TextView)itemView. findViewById(R.id.txv_due_date_expired);
            mButtonsRL = (RelativeLayout)itemView. findViewById(R.id.rl_buttons);

            mExamName.setTypeface(fontMuseo);
            mExamDate.setTypeface(fontMuseo);
            mTime.setTypeface(fontMuseo);
            mDuration.setTypeface(fontMuseo);
            mMaxMarks.setTypeface(fontMuseo);
            mMarks.setTypeface(fontMuseo);
            mQuestionPaper.setTypeface(fontMuseo, Typeface.BOLD);
            mUploadAnswers.setTypeface(fontMuseo, Typeface.BOLD);
            mViewResults.setTypeface(fontMuseo, Typeface.BOLD);
            mDueDateExpired.setTypeface(fontMuseo, Typeface.BOLD);



        }
    }
}
