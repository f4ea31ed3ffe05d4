/*
 * Binds one row per month: a month name, a chart icon and an embedded non-scrolling list of that
 * month's exams, which ExamsDetailsAdapter fills. The constructor keeps examType and typeId, which
 * decide whether the chart icon shows and are passed on to the analysis screen and the child
 * adapter. Each bind stores the position in the chart's tag; the click handler, attached only once
 * per new row, reads the tag back to choose the month.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.ExamAnalysisActivity;
import com.dalbenia.velankannigroupofschools.model.ExamMonthWiseDataModelClass;
import com.dalbenia.velankannigroupofschools.utils.NonScrollListView;

import java.util.ArrayList;

public class ExamMonthsAdapter extends BaseAdapter {

	ArrayList<ExamMonthWiseDataModelClass> mExamsList = new ArrayList<ExamMonthWiseDataModelClass>();
	/**
	 * pos holds the position of the latest getView call; examType and typeId stay fixed for the
	 * adapter's life.
	 */
	int pos, examType, typeId;

	public Context mContext;
	public LayoutInflater inflater;
	
	Typeface fontMuseo;

	// Constructor.
	public ExamMonthsAdapter(Context contxt, ArrayList<ExamMonthWiseDataModelClass> msgList, int exType, int tstypeId) {

		mContext = contxt;
		mExamsList = msgList;
		examType = exType;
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
		TextView mMonth;
		ImageView mChart;
		NonScrollListView mExams;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Every later lookup in this call uses pos, which now equals position.
		pos = position;
		final ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_exam_month, null);

			holder.mMonth = (TextView) view.findViewById(R.id.txv_month_name);
			holder.mChart = (ImageView) view.findViewById(R.id.img_chart);
			holder.mExams = (NonScrollListView) view.findViewById(R.id.lst_exams);

			holder.mMonth.setTypeface(fontMuseo);
			
			holder.mChart.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tag holds an Integer; it is read back through its text and parsed, so
					// the handler follows the row's current position after recycling.
					int pos = (Integer) Integer.parseInt(v.getTag().toString().trim());
					
					ExamMonthWiseDataModelClass emwdmc = mExamsList.get(pos);
					
					Intent i = new Intent(mContext, ExamAnalysisActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("MonthName", emwdmc.getMonthName());
					i.putExtra("Month", emwdmc.getMonth());
					i.putExtra("Year", emwdmc.getYear());
					// The adapter's own exam type and type id go along with the month's name,
					// month and year.
					i.putExtra("ExamType", examType);
					i.putExtra("TypeId", typeId);
					mContext.startActivity(i);
				}
			});

			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();
		
		holder.mChart.setTag(pos);
		
		// A fresh child adapter is built on every bind from this month's exam list and the same
		// typeId, so a recycled row never shows the exams of the month it showed before.
		ExamsDetailsAdapter adapter = new ExamsDetailsAdapter(mContext, mExamsList.get(pos).getExamList(), typeId);
        holder.mExams.setAdapter(adapter);
		
		holder.mMonth.setText(Html.fromHtml(mExamsList.get(pos).getMonthName()));
		
		// An examType of 0 hides the chart; any other value shows it.
		if(examType == 0)
			holder.mChart.setVisibility(View.GONE);
		else
			holder.mChart.setVisibility(View.VISIBLE);

		return view;
	}
}
