/*
 * Binds one month's exams to card rows showing name, type and date. Each bind stores the position
 * in the card's tag; the click handler, attached once per new row, reads it back and opens the IPE
 * detail screen when typeId is 1 or the objective detail screen otherwise. ExamMonthsAdapter
 * builds one of these for every month row it binds.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.IPEDetailActivity;
import com.dalbenia.velankannigroupofschools.activity.ObjectiveDetailActivity;
import com.dalbenia.velankannigroupofschools.model.MonthObjectiveExamsModelClass;

import java.util.ArrayList;

public class ExamsDetailsAdapter extends BaseAdapter {

	ArrayList<MonthObjectiveExamsModelClass> mExamsList = new ArrayList<MonthObjectiveExamsModelClass>();
	/**
	 * typeId is fixed in the constructor, so every card in this list opens the same kind of detail
	 * screen.
	 */
	int pos, typeId;

	public Context mContext;
	public LayoutInflater inflater;
	
	Typeface fontMuseo;

	// Constructor.
	public ExamsDetailsAdapter(Context contxt, ArrayList<MonthObjectiveExamsModelClass> msgList, int tstypeId) {

		mContext = contxt;
		mExamsList = msgList;
		typeId = tstypeId;
		inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// get the font acording to API
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
		else
			fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
	}

	@Override
	public int getCount() {
		return mExamsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {
		TextView mExamName, mExamType, mExamDate;
		CardView mCV;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		pos = position;
		final ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_exam_details, null);

			holder.mExamName = (TextView) view.findViewById(R.id.txv_exam_name);
			holder.mExamType = (TextView) view.findViewById(R.id.txv_exam_type);
			holder.mExamDate = (TextView) view.findViewById(R.id.txv_exam_date);

			holder.mExamName.setTypeface(fontMuseo);
			holder.mExamType.setTypeface(fontMuseo);
			holder.mExamDate.setTypeface(fontMuseo);
			
			holder.mCV = (CardView) view.findViewById(R.id.cv);
					
			// Set only on new rows; the handler takes its position from the card's tag rather than
			// from the enclosing call.
			holder.mCV.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int pos = Integer.parseInt(v.getTag().toString().trim());
					
					MonthObjectiveExamsModelClass examList = mExamsList.get(pos);
					
					int examId = examList.getExamId();
					String examName = examList.getExamName();
					String examDate = examList.getExamDate();
					
					Intent i;

					// A typeId of 1 opens the IPE detail screen; any other value, such as 0 or 2,
					// opens the objective detail screen.
					if(typeId == 1) {
						i = new Intent(mContext, IPEDetailActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					else
						i = new Intent(mContext, ObjectiveDetailActivity.class);

					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Both screens get the same four extras: exam id, name, date and typeId.
					i.putExtra("ExaminationID", examId);
					i.putExtra("ExamName", examName);
					i.putExtra("Date", examDate);
					i.putExtra("TypeId", typeId);
					mContext.startActivity(i);
				}
			});

			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();
		
		// Updated on every bind so a recycled card opens the exam it now shows.
		holder.mCV.setTag(pos);
		
		// Name, type and date are each rendered from HTML markup.
		holder.mExamName.setText(Html.fromHtml(mExamsList.get(pos).getExamName()));
		holder.mExamType.setText(Html.fromHtml(mExamsList.get(pos).getExamType()));
		holder.mExamDate.setText(Html.fromHtml(mExamsList.get(pos).getExamDate()));

		return view;
	}
}
