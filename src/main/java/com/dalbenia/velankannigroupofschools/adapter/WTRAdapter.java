/*
 * Supplies rows for a list view from a list of WTRModelClass entries, showing each entry's type
 * name, month-year and event name, and opens DetailEventActivity when a row's file-status text is
 * tapped. getView inflates a row only when no recycled view is offered, and keeps the row's text
 * views in a ViewHolder stored as the view's tag; later calls reuse that holder and only rebind
 * text. The click listener is created once per inflated row. It finds the tapped entry through the
 * position stored as the file-status view's tag, so it always reads the entry the row shows now.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.DetailEventActivity;
import com.dalbenia.velankannigroupofschools.model.WTRModelClass;
import com.dalbenia.velankannigroupofschools.utils.Constants;

import java.util.ArrayList;

public class WTRAdapter extends BaseAdapter
{
	public Context mContext;
	public LayoutInflater inflater;
	/**
	 * Replaced by the caller's list in the constructor, so getCount and getView read that same
	 * list object.
	 */
	ArrayList<WTRModelClass> mList=new ArrayList<>();
    Typeface fontMuseo;
	 public WTRAdapter(Context contxt, ArrayList<WTRModelClass> list) 
	 {
		mContext = contxt;
		mList=list;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // Loaded once per adapter and applied only to the heading view.
		 fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, final ViewGroup parent) 
	{
		final ViewHolder holder;
		if(view == null)
		{
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.listview_wtr, null);
			holder.month = (TextView) view.findViewById(R.id.month);
			holder.heading = (TextView) view.findViewById(R.id.event);
			holder.eventname = (TextView) view.findViewById(R.id.eventname);
			holder.mFileStatusImage = (TextView) view.findViewById(R.id.filestatus_image);
			holder.heading.setTypeface(fontMuseo);
			holder.mFileStatusImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{

					// getView sets the tag to the bound position, and parsing its string form
					// gives that index back; for example, tag 3 becomes "3" and then selects entry
					// 3.
					int position =Integer.parseInt(v.getTag().toString().trim());
					WTRModelClass wtrmc=mList.get(position);
					String id = wtrmc.getEventTypeID();
					String className =wtrmc.getEventTypeName();
					String eventname =wtrmc.getEventName();
					String createdDate=wtrmc.getMonthYear();
					String filepath=wtrmc.getFilePath();
					Intent intent=new Intent(mContext, DetailEventActivity.class);
					intent.putExtra("id",id);
					intent.putExtra("className",eventname);
					intent.putExtra("eventName",className);
					intent.putExtra("createdDate",createdDate);
					intent.putExtra("filepath",filepath);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		holder.heading.setText(Html.fromHtml( mList.get(position).getEventTypeName()));
		holder.month.setText( mList.get(position).getMonthYear());
		Constants.addLinkify( holder.eventname,mList.get(position).getEventName());
		holder.eventname.setText(Html.fromHtml(mList.get(position).getEventName()));
		// Rewritten on every bind so that a recycled row's listener opens the entry now shown, not
		// the one the row was inflated for.
		holder.mFileStatusImage.setTag(position);
		// Hands the bound row view to its model entry; because rows are recycled, the same view
		// can end up stored in more than one entry.
		mList.get(position).setView(view);
		return view;
	}
	
    public static class ViewHolder 
	{
		TextView month;
		TextView heading;
		TextView mFileStatusImage;
		TextView eventname;
	}
}
