/*
 * Binds a list of online exams to cards in a RecyclerView. Each card shows the exam name, a
 * reformatted date, one status action and an expandable subject list. Binding copies the row
 * position into the tag of each clickable view, and every click handler reads that tag back to
 * fetch the exam from examList at click time. The start, results and syllabus clicks each open a
 * screen with the exam's id, name and date as extras. The arrow click toggles the subject list
 * through views that the bind step stored on the exam model, and that model also keeps the
 * expanded flag so a rebind restores it.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.OnlineExamQuestionsActivity;
import com.dalbenia.velankannigroupofschools.activity.OnlineExamResultActivity;
import com.dalbenia.velankannigroupofschools.activity.OnlineExamSyllabusActivity;
import com.dalbenia.velankannigroupofschools.model.OnlineExamModelClass;
import com.dalbenia.velankannigroupofschools.model.OnlineExamSubjectModelClass;
import com.dalbenia.velankannigroupofschools.utils.ExpandedListViewCustom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OnlineExamListAdapter extends RecyclerView.Adapter<OnlineExamListAdapter.StudentListViewHolder> {
    Context mContext;
    Typeface fontMuseo;
    ArrayList<OnlineExamModelClass> examList = new ArrayList<>();
    public OnlineExamListAdapter(Context context, ArrayList<OnlineExamModelClass> exmList) {
        this.mContext = context;
        // The list passed in is kept by reference, so later changes made to it by the caller show
        // up here once the adapter is notified.
        this.examList = exmList;
        // The font is read from assets once per adapter and applied in each view holder's
        // constructor, so rows share one Typeface instead of loading the asset on every bind.
        fontMuseo = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @NonNull
    @Override
    public OnlineExamListAdapter.StudentListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_item_online_exam, parent, false);
        return new OnlineExamListAdapter.StudentListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineExamListAdapter.StudentListViewHolder holder, final int position) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.materialdesignlistview);
        // The start delay grows with the adapter position, 300 ms per row. Row 4 starts 1200 ms
        // after binding, and later rows wait no longer.
        animation.setStartOffset(Math.min(position, 4) * 300);
        holder.mExamCV.startAnimation(animation);
        final OnlineExamModelClass oemc = examList.get(position);
        // Exam dates arrive as month/day/year with a 12-hour time and an AM/PM marker, and are
        // shown as day, short month name and year. Locale.US keeps the month names and the AM/PM
        // marker in English whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        final SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        holder.mExamName.setText(oemc.getExamName());
        try {
            // If the date does not parse, it is shown as it came, so a recycled row does not keep
            // its earlier date text.
            holder.mExamDate.setText(sdf1.format(sdf.parse(oemc.getExamDate())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.mExamDate.setText(oemc.getExamDate());
        }
        // Each clickable view carries the position this row was last bound for, and the listeners
        // below look the exam up by that tag when clicked rather than holding the model object.
        holder.mExamCV.setTag(position);
        holder.mStartExam.setTag(position);
        holder.mViewResults.setTag(position);
        holder.mArrow.setTag(position);
        holder.mSyllabus.setTag(position);
        // The arrow listener shows and hides the list through these stored views, not through the
        // holder.
        oemc.setArrowImg(holder.mArrow);
        oemc.setSubjectsView(holder.mSubjects);
        holder.mStartExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int)v.getTag();
                OnlineExamModelClass oemc = examList.get(position);
                Intent intent = new Intent(mContext, OnlineExamQuestionsActivity.class);
                // NEW_TASK lets startActivity work when mContext is not an Activity, which would
                // otherwise throw.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("OnlineExaminationId", oemc.getOnlineExaminationId());
                intent.putExtra("ExamName", oemc.getExamName());
                // If the date does not parse, the ExamDate extra is simply left out of the intent.
                try {
                    intent.putExtra("ExamDate", sdf1.format(sdf.parse(oemc.getExamDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The duration sent is the sum over all subjects, so subjects of 30 and 45 minutes
                // give 75. The time-based flag comes from the first subject alone. A null or empty
                // subject list sends 0 and false.
                int dur = 0;
                boolean isTimeBased = false;
                ArrayList<OnlineExamSubjectModelClass> oesmcList = oemc.getOnlineExamSubjects();
                if (oesmcList!=null && oesmcList.size()>0) {
                    isTimeBased = oesmcList.get(0).isTimeBased();
                    for (OnlineExamSubjectModelClass oesmc : oesmcList) {
                        dur+=oesmc.getExamDurationInMinutes();
                    }
                }
                intent.putExtra("ExamDurationInMinutes", dur);
                intent.putExtra("IsTimeBased", isTimeBased);
                mContext.startActivity(intent);
            }
        });
        holder.mViewResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int)v.getTag();
                OnlineExamModelClass oemc = examList.get(position);
                Intent intent = new Intent(mContext, OnlineExamResultActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("OnlineExaminationId", oemc.getOnlineExaminationId());
                intent.putExtra("ExamName", oemc.getExamName());
                try {
                    intent.putExtra("ExamDate", sdf1.format(sdf.parse(oemc.getExamDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mContext.startActivity(intent);
            }
        });
        holder.mArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int)v.getTag();
                OnlineExamModelClass oemc = examList.get(position);
                // Collapsing only hides the list, while expanding builds a new subject adapter
                // from the exam's current subjects. The flag is flipped last so that the branch
                // tests the state from before the click.
                boolean flag = oemc.isExpanded();
                if (flag) {
                    oemc.getSubjectsView().setVisibility(View.GONE);
                    oemc.getArrowImg().setImageResource(R.drawable.right_arrow);
                } else {
                    OnlineExamSubjectAdapter adapter = new OnlineExamSubjectAdapter(mContext, oemc.getOnlineExamSubjects());
                    oemc.getSubjectsView().setAdapter(adapter);
                    oemc.getSubjectsView().setVisibility(View.VISIBLE);
                    oemc.getArrowImg().setImageResource(R.drawable.down_arrow);
                }
                oemc.setExpanded(!flag);
            }
        });
        holder.mSyllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int)v.getTag();
                OnlineExamModelClass oemc = examList.get(position);
                Intent intent = new Intent(mContext, OnlineExamSyllabusActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("OnlineExaminationId", oemc.getOnlineExaminationId());
                intent.putExtra("ExamName", oemc.getExamName());
                try {
                    intent.putExtra("ExamDate", sdf1.format(sdf.parse(oemc.getExamDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mContext.startActivity(intent);
            }
        });
        // All three status views are hidden first, so a recycled row never keeps a button from an
        // earlier exam. Exactly one of them is then shown according to the status code.
        holder.mStartExam.setVisibility(View.GONE);
        holder.mViewResults.setVisibility(View.GONE);
        holder.mDueDateExpired.setVisibility(View.GONE);
        // Status codes: 1 shows the start button and -2 the results button. Every other value
        // shows the label, whose text is set for 0 (due date expired), -1 (not started) and -3
        // (published, with the published date appended).
        if (oemc.getIsValidExamDate()==1)
            holder.mStartExam.setVisibility(View.VISIBLE);
        else {
            if (oemc.getIsValidExamDate() == -2)
                holder.mViewResults.setVisibility(View.VISIBLE);
            else {
                holder.mDueDateExpired.setVisibility(View.VISIBLE);
                if (oemc.getIsValidExamDate() == 0)
                    holder.mDueDateExpired.setText("Due Date Expired");
                else if (oemc.getIsValidExamDate() == -1)
                    holder.mDueDateExpired.setText("Exam Not Started");
                else if (oemc.getIsValidExamDate() == -3)
                    holder.mDueDateExpired.setText("Result Published as on " + oemc.getPublishedDate());
            }
        }
        // Because the expanded flag lives on the model, scrolling a row away and back restores its
        // subject list and arrow. The subject adapter is rebuilt because the recycled list view
        // may still hold another exam's subjects.
        if (oemc.isExpanded()) {
            OnlineExamSubjectAdapter adapter = new OnlineExamSubjectAdapter(mContext, oemc.getOnlineExamSubjects());
            holder.mSubjects.setAdapter(adapter);
            holder.mSubjects.setVisibility(View.VISIBLE);
            holder.mArrow.setImageResource(R.drawable.down_arrow);
        } else {
            holder.mSubjects.setVisibility(View.GONE);
            holder.mArrow.setImageResource(R.drawable.right_arrow);
        }
    }

    @Override
    public int getItemCount() {
        return examList.size();
    }

    /**
     * Declared as an inner class so its constructor can read the adapter's font. Row views are
     * looked up once per inflated layout, not on every bind.
     */
    class StudentListViewHolder extends RecyclerView.ViewHolder{
        TextView mExamName, mExamDate, mStartExam, mViewResults, mDueDateExpired, mSyllabus;
        ImageView mArrow;
        CardView mExamCV;
        ExpandedListViewCustom mSubjects;
        public StudentListViewHolder(@NonNull View itemView) {
            super(itemView);
            mExamName = (TextView) itemView.findViewById(R.id.txv_exam_name);
            mExamDate = (TextView) itemView.findViewById(R.id.txv_date);
            mStartExam = (TextView) itemView.findViewById(R.id.txv_start_exam);
            mViewResults = (TextView) itemView.findViewById(R.id.txv_view_results);
            mDueDateExpired = (TextView) itemView.findViewById(R.id.txv_due_date_expired);
            mSyllabus = (TextView) itemView.findViewById(R.id.txv_syllabus);
            mArrow = (ImageView) itemView.findViewById(R.id.txv_arrow);
            mExamCV = (CardView) itemView.findViewById(R.id.cv);
            mSubjects = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_subjects);

            mExamName.setTypeface(fontMuseo);
            mExamDate.setTypeface(fontMuseo);
            mStartExam.setTypeface(fontMuseo, Typeface.BOLD);
            mViewResults.setTypeface(fontMuseo, Typeface.BOLD);
            mDueDateExpired.setTypeface(fontMuseo, Typeface.BOLD);
            mSyllabus.setTypeface(fontMuseo, Typeface.BOLD);
        }
    }
}
