/*
 * Lists student responsibility names as numbered rows in a ListView, each built from
 * list_student_responsibility. getView reuses a recycled row's ViewHolder when one is given, then
 * fills a one-based counter and the responsibility name taken from the list given to the
 * constructor.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.ResponsibilityListModelClass;

import java.util.ArrayList;

public class StudentResponsibilityAdapter extends BaseAdapter {

	ArrayList<ResponsibilityListModelClass> mstudentlist = new ArrayList<ResponsibilityListModelClass> ();
	public Context mContext;
	public LayoutInflater inflater;
	String str;
	int pos;

	public StudentResponsibilityAdapter (Context contxt, ArrayList<ResponsibilityListModelClass> list) {

		mContext = contxt;
		this.mstudentlist = list;
		inflater = (LayoutInflater)contxt.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return mstudentlist.size();
	}

	@Override
	public Object getItem(int posision) 
	{
		return null;
	}

	@Override
	public long getItemId(int arg0) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent ) {

		pos = position;
		ViewHolder holder;
		if ( convertView == null ) {

			holder = new ViewHolder ();
			convertView = inflater.inflate ( R.layout.list_student_responsibility, null );
			holder.mRespCount = (TextView)convertView.findViewById (R.id.resp_count );
			holder.mRespName = (TextView)convertView.findViewById ( R.id.respon_Name );


			convertView.setTag (holder);
		} else {
			holder = (ViewHolder)convertView.getTag ();
		}

		String str = mstudentlist.get(position).getStudentResponsibilityName();
		// The leading space separates the name from the counter text, which ends in ": ".
		holder.mRespName.setText (" "+str);

		// Positions start at zero, so the shown number is shifted by one: position 0 shows "1 : "
		// and position 4 shows "5 : ".
		int posi = position + 1;

		holder.mRespCount.setText(posi + " : ");

		return convertView;
	}

	public static class ViewHolder
	{
		TextView mRespCount;
		TextView mRespName;
	}
}
