/*
 * Feeds a nested chapter list, one row per chapter, showing the chapter name and, below it, every
 * topic name on its own line. getView inflates the row and caches its two text views in a
 * ViewHolder tag only when no view is recycled. Each bind rebuilds the topics text from the
 * chapter at that position.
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
import com.dalbenia.velankannigroupofschools.model.SyllabusTopicsModelClass;

import java.util.ArrayList;

public class OnlineExamSyllabusChaptersAdapter extends BaseAdapter
{
	public Context mContext;
	public LayoutInflater inflater;

	/**
	 * Replaced by one subject's chapter list, handed over by whoever builds this adapter, such as
	 * OnlineExamSyllabusAdapter for each subject row.
	 */
	ArrayList<SyllabusChaptersModelClass> chaptersList = new ArrayList<SyllabusChaptersModelClass>();

	Typeface fontMuseo;
	
	
	public OnlineExamSyllabusChaptersAdapter(Context contxt, ArrayList<SyllabusChaptersModelClass> chaptersList)
	{
		this.mContext = contxt;
		this.chaptersList = chaptersList;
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
		return chaptersList.size();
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

		// Both text views get the font only when the row is first built; recycled rows keep it.
		if (convertView == null)
		{

			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_online_exam_syllabus_chapters, null);
			holder.mChapters = (TextView) view.findViewById(R.id.txv_chapters);
			holder.mTopics = (TextView) view.findViewById(R.id.txv_topics);
			
			holder.mChapters.setTypeface(fontMuseo);
			holder.mTopics.setTypeface(fontMuseo);

			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		// The topics text is rebuilt from scratch on each bind, so a recycled row does not keep
		// the previous chapter's topics.
		ArrayList<SyllabusTopicsModelClass> onlineSyllabusTopics = chaptersList.get(position).getOnlineSyllabusTopics();
		
		// A chapter with an empty topics list shows no topics.
		String topics = onlineSyllabusTopics.isEmpty() ? "" : onlineSyllabusTopics.get(0).getTopicName();
		
		// Join all topic names of the chapter, one per line
		for (int i = 1; i < onlineSyllabusTopics.size(); i++)
		{
			// For example, topics A, B and C give "A\nB\nC". A single topic gives just its name.
			topics+="\n"+onlineSyllabusTopics.get(i).getTopicName();
		}

		holder.mChapters.setText(chaptersList.get(position).getChapter());	
		// An empty topic list sets an empty string, which clears any topics left over from the
		// recycled row.
		holder.mTopics.setText(topics);	
		
		return view;
	}
		
	public static class ViewHolder
	{
		TextView mChapters;
		TextView mTopics;
	}
}
