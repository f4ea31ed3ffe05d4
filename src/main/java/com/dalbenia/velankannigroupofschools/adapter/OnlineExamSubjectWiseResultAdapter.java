/*
 * Feeds a list view with one row per subject result, showing the subject with its marks out of the
 * maximum, the percentage and the rank. getView inflates the row layout only when no view is
 * recycled, keeps the three text views in a ViewHolder stored as the tag, and sets the font at
 * that point, with the subject name in bold. Each bind refills all three texts from the model at
 * that position.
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
import com.dalbenia.velankannigroupofschools.model.OnlineExamSubjectWiseResultModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OnlineExamSubjectWiseResultAdapter extends BaseAdapter
{
	public Context mContext;
	public LayoutInflater inflater;

	/**
	 * Replaced by the caller's list in the constructor; its size is the number of result rows.
	 */
	ArrayList<OnlineExamSubjectWiseResultModelClass> subjectList = new ArrayList<OnlineExamSubjectWiseResultModelClass>();

	Typeface fontMuseo;

	public OnlineExamSubjectWiseResultAdapter(Context contxt, ArrayList<OnlineExamSubjectWiseResultModelClass> subjectList)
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

		if (convertView == null)
		{

			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_online_exam_subject_wise_result, null);
			holder.mSubject = (TextView) view.findViewById(R.id.txv_subject_name);
			holder.mPercentage = (TextView) view.findViewById(R.id.txv_percentage);
			holder.mRank = (TextView) view.findViewById(R.id.txv_rank);
			
			holder.mSubject.setTypeface(fontMuseo, Typeface.BOLD);
			holder.mPercentage.setTypeface(fontMuseo);
			holder.mRank.setTypeface(fontMuseo);

			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		// The pattern ##.## prints at most two decimals and drops trailing zeros, so marks of 45.0
		// out of 50.0 give "Maths (45/50)", and 66.666 prints as 66.67.
		holder.mSubject.setText(Utility.fromHtml(subjectList.get(position).getSubjectName())+" ("+ new DecimalFormat("##.##").format(subjectList.get(position).getSubjectTotalMarks())+"/"+ new DecimalFormat("##.##").format(subjectList.get(position).getSubjectTotalMax())+")");
		// A percentage of 78.5 shows as "Percentage: 78.5%", and 80.0 shows as "Percentage: 80%".
		holder.mPercentage.setText("Percentage: "+ new DecimalFormat("##.##").format(subjectList.get(position).getSubjectPercentage())+"%");
		// The rank is shown as it comes from the model, with no number formatting.
		holder.mRank.setText(Utility.fromHtml("Rank: "+subjectList.get(position).getSubjectRank()));
		

		return view;
	}

	public static class ViewHolder
	{
		TextView mSubject;
		TextView mPercentage;
		TextView mRank;
	}
}
