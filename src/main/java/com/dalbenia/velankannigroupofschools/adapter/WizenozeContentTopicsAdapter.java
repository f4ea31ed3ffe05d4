/*
 * Supplies numbered list rows for a list of WizezoneContentTopicsModelClass topics, showing each
 * topic's title on a card with a zero-padded sequence number. Tapping a card starts
 * WebviewWizenozeActivity with the topic's title and click URL as extras. Rows are inflated only
 * when no recycled view is given, and their views are held in a ViewHolder tag. Each bind stores
 * the topic as the card's tag, and the listener attached once per inflated row reads that tag to
 * know which topic was tapped.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.WebviewWizenozeActivity;
import com.dalbenia.velankannigroupofschools.model.WizezoneContentTopicsModelClass;

import java.util.ArrayList;

public class WizenozeContentTopicsAdapter extends BaseAdapter
{
	private Context mContext;
	private Activity activity;
	private ArrayList<WizezoneContentTopicsModelClass> topicsList=new ArrayList<WizezoneContentTopicsModelClass>();
	private LayoutInflater inflater;
	private Typeface fontMuseo;
	
	public WizenozeContentTopicsAdapter(Context contxt,Activity activity,ArrayList<WizezoneContentTopicsModelClass> topicsList)
	{
		mContext=contxt;
		this.activity=activity;
		this.topicsList=topicsList;
		inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(Build.VERSION.SDK_INT>=16)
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
		return topicsList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return topicsList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		final ViewHolder holder;
		if(view == null)
		{
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_content_topics,null);
			holder.txv_wizenoze_content_topics = (TextView) view.findViewById(R.id.txv_wizenoze_content_topics);
			holder.topic_cv= (CardView) view.findViewById(R.id.topic_cv);
			holder.txv_wizenoze_content_topics_sequenceNo = (TextView) view.findViewById(R.id.txv_wizenoze_content_topics_sequenceNo);
		    holder.txv_wizenoze_content_topics.setTypeface(fontMuseo);
		    holder.txv_wizenoze_content_topics_sequenceNo.setTypeface(fontMuseo, Typeface.BOLD);
			holder.topic_cv.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The tag holds the topic bound last to this card, not the one bound when the
					// listener was created.
					WizezoneContentTopicsModelClass wctmc=(WizezoneContentTopicsModelClass) v.getTag();
					Intent intent = new Intent(mContext, WebviewWizenozeActivity.class);
					// setFlags replaces any flags already on the intent, while the other adapters
					// add to them; on a newly built intent the result is the same.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                intent.putExtra("Title", wctmc.getTitle());
					intent.putExtra("ClickUrl", wctmc.getClickUrl());
					mContext.startActivity(intent);
				}
			});
			view.setTag(holder);
		}
		else
		{
			holder=(ViewHolder) view.getTag();
		}
		WizezoneContentTopicsModelClass wctmc=topicsList.get(position);
		holder.topic_cv.setTag(wctmc);
		holder.txv_wizenoze_content_topics.setText(topicsList.get(position).getTitle());

		// Turns the zero-based position into a padded label: position 4 gives "05.", position 9
		// gives "10.", and past 99 the number just grows, as in "100.".
		int pos=position+1;
		String sequenceNo="";
		if(pos < 10)
		{
			sequenceNo="0"+pos;
		}
		else
		{
			sequenceNo=String.valueOf(pos);
		}
		holder.txv_wizenoze_content_topics_sequenceNo.setText(sequenceNo+".");

		return view;
	}
	
	public static class ViewHolder
	{
		 TextView txv_wizenoze_content_topics;
		 TextView txv_wizenoze_content_topics_sequenceNo;
		 CardView topic_cv;
	}
}
