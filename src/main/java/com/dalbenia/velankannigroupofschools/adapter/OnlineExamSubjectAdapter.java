/*
 * Feeds a list view with one row per online exam subject, reading each row's values from the
 * subject list passed to the constructor. getView inflates a row layout only when no recycled view
 * is offered, caches its seven text views in a ViewHolder stored as the view's tag, and sets the
 * Roboto font on them at that moment. Each bind then fills the texts from the model at that
 * position, reformats the exam date, and hides the timings line when the timings text is empty.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.OnlineExamSubjectModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OnlineExamSubjectAdapter extends BaseAdapter
{
	public Context mContext;
	public LayoutInflater inflater;

	/**
	 * Replaced by the caller's list in the constructor; getCount and getView read that same list
	 * on every call, so its size sets the number of rows.
	 */
	ArrayList<OnlineExamSubjectModelClass> subjectList = new ArrayList<OnlineExamSubjectModelClass>();

	/**
	 * Loaded once from the app assets in the constructor and applied to each newly inflated row,
	 * so recycled rows keep it without reloading.
	 */
	Typeface fontMuseo;

	public OnlineExamSubjectAdapter(Context contxt, ArrayList<OnlineExamSubjectModelClass> subjectList)
	{
		this.mContext = contxt;
		this.subjectList = subjectList;
		inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (Build.VERSION.SDK_INT >= 16)
		{
            fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
		}
		else
		{
            fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
		}
	}

	@Override
	public int getCount()
	{
		return subjectList.size();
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

	@SuppressLint("InflateParams")
    @Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		final ViewHolder holder;

		// A row is built only when the list offers no view to reuse; the holder saved in the tag
		// lets later binds skip the findViewById lookups.
		if (convertView == null)
		{

			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_online_exam_subject, null);
			holder.mSubject = (TextView) view.findViewById(R.id.txv_subject_name);
			holder.mSubjectDate = (TextView) view.findViewById(R.id.txv_subject_date);
			holder.mNoOfQuestions = (TextView) view.findViewById(R.id.txv_no_of_questions);
			holder.mMinMarks = (TextView) view.findViewById(R.id.txv_min_marks);
			holder.mMaxMarks = (TextView) view.findViewById(R.id.txv_max_marks);
			holder.mExamDuration = (TextView) view.findViewById(R.id.txv_exam_duration);
			holder.mExamTiming = (TextView) view.findViewById(R.id.txv_exam_timing);
			
			holder.mSubject.setTypeface(fontMuseo);
			holder.mSubjectDate.setTypeface(fontMuseo);
			holder.mNoOfQuestions.setTypeface(fontMuseo);
			holder.mMinMarks.setTypeface(fontMuseo);
			holder.mMaxMarks.setTypeface(fontMuseo);
			holder.mExamDuration.setTypeface(fontMuseo);
			holder.mExamTiming.setTypeface(fontMuseo);

			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		holder.mSubject.setText(Utility.fromHtml(subjectList.get(position).getSubjectName()));

        // The exam date arrives as month/day/year with 12-hour time and an AM/PM marker, and is
        // shown as day, short month name and year; Locale.US keeps month names and AM/PM parsing
        // in English whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a",Locale.US);
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy",Locale.US);
        Date date = null;
        try {
            date = sdf.parse(subjectList.get(position).getSubjectExamDate());
            holder.mSubjectDate.setText(formatter.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.mSubjectDate.setText(subjectList.get(position).getSubjectExamDate());
        }

        holder.mNoOfQuestions.setText(Utility.fromHtml("Number Of Questions: "+subjectList.get(position).getNumberOfQuestions()));
		holder.mMinMarks.setText(Utility.fromHtml("Min Marks: "+subjectList.get(position).getMinMarks()));
		holder.mMaxMarks.setText(Utility.fromHtml("Max Marks: "+subjectList.get(position).getMaxMarks()));
		// The " min" suffix is appended after the HTML conversion, so a duration of 45 reads "Exam
		// Duration : 45 min".
		holder.mExamDuration.setText(Utility.fromHtml("Exam Duration : "+subjectList.get(position).getExamDurationInMinutes())+"" +
                " min");

        // Visibility is set in both branches because a recycled row may have had the timings line
        // hidden or shown for an earlier position.
        if (subjectList.get(position).getExamTimings().length() > 0)
        {
            holder.mExamTiming.setText(Utility.fromHtml("Exam Timings : " + subjectList.get(position).getExamTimings()));
            holder.mExamTiming.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mExamTiming.setVisibility(View.GONE);
        }
		

		return view;
	}

	public static class ViewHolder
	{
		TextView mSubject;
		TextView mSubjectDate;
		TextView mNoOfQuestions;
		TextView mMinMarks;
		TextView mMaxMarks;
		TextView mExamDuration;
		TextView mExamTiming;
	}
}
