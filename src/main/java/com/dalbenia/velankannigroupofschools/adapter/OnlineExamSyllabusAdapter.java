/*
 * Feeds a list view with one row per syllabus subject, each row holding the subject name in bold
 * and a nested chapter list. getView inflates and caches the row views only when no view is
 * recycled. On every bind it gives the nested list a fresh OnlineExamSyllabusChaptersAdapter built
 * on that subject's chapters, and that adapter in turn shows each chapter with its topics.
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
import com.dalbenia.velankannigroupofschools.model.SyllabusChaptersModelClass;
import com.dalbenia.velankannigroupofschools.model.SyllabusSubjectsModelClass;
import com.dalbenia.velankannigroupofschools.utils.ExpandedListViewCustom;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class OnlineExamSyllabusAdapter extends BaseAdapter
{
	public Context mContext;
	public LayoutInflater inflater;

	/**
	 * Replaced by the caller's list in the constructor; its size is the number of subject rows.
	 */
	ArrayList<SyllabusSubjectsModelClass> subjectList = new ArrayList<SyllabusSubjectsModelClass>();

	Typeface fontMuseo;
	
	
	public OnlineExamSyllabusAdapter(Context contxt, ArrayList<SyllabusSubjectsModelClass> subjectList)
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
			view = inflater.inflate(R.layout.list_item_online_exam_syllabus, null);
			holder.mSubject = (TextView) view.findViewById(R.id.txv_subject_name);
			// The nested list is cast to ExpandedListViewCustom, so the layout must hold that type
			// under this id or the cast fails.
			holder.mChapters = (ExpandedListViewCustom) view.findViewById(R.id.lst_chapters);
			
			holder.mSubject.setTypeface(fontMuseo, Typeface.BOLD);

			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		holder.mSubject.setText(Utility.fromHtml(subjectList.get(position).getSubjectName()));		
		
		ArrayList<SyllabusChaptersModelClass> arrayList = subjectList.get(position).getOnlineSyllabusChapters();
    	
        // A new adapter is set on each bind, even for a recycled row, so the nested list shows the
        // chapters of the current position and not those of the subject the row last held.
        OnlineExamSyllabusChaptersAdapter chaptersAdapter = new OnlineExamSyllabusChaptersAdapter(mContext,arrayList);
        
        holder.mChapters.setAdapter(chaptersAdapter);
			
		
		return view;
	}
		
	public static class ViewHolder
	{
		TextView mSubject;
		ExpandedListViewCustom mChapters;
		
	}
}
