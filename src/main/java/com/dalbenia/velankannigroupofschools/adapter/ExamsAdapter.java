/*
 * Binds a list of exams to single-line rows showing each exam's name, parsed as HTML markup in the
 * one shared font. getView reuses the ViewHolder kept in a recycled row's tag.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.ExamMonthModelClass;

import java.util.ArrayList;

public class ExamsAdapter extends BaseAdapter {

	private ArrayList<ExamMonthModelClass> mExamsList = new ArrayList<ExamMonthModelClass>();
	/**
	 * Set to the position at the start of each getView call and read later in that same call.
	 */
	private int pos;

	private Context mContext;
	private LayoutInflater inflater;
	
	private Typeface fontMuseo;

	// Constructor.
	public ExamsAdapter(Context contxt, ArrayList<ExamMonthModelClass> msgList) {

		mContext = contxt;
		mExamsList = msgList;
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
		TextView exam;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		pos = position;
		final ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_exam, null);

			holder.exam = (TextView) view.findViewById(R.id.exam_name);

			holder.exam.setTypeface(fontMuseo);

			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();
		
		// The name goes through Html.fromHtml, so markup in it is rendered rather than shown as
		// text.
		holder.exam.setText(Html.fromHtml(mExamsList.get(pos).getExamName()));

		return view;
	}
}
