/*
 * Binds event entries to rows showing the event name, its created date and a download icon.
 * getView reuses the ViewHolder kept in a recycled row's tag and shows the icon only when the
 * event has a file path.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.EventModelClass;

import java.util.ArrayList;

public class EventsAdapter extends BaseAdapter {
	
	private ArrayList<EventModelClass> mList = new ArrayList<EventModelClass>();
	
	private Context mContext;
	private LayoutInflater inflater;
	private Typeface fontMuseo;
	
	// Constructor.
	public EventsAdapter(Context contxt, ArrayList<EventModelClass> msgList) {

		mContext = contxt;
		mList = msgList;
		inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf"); // get the font
		
	}

	@Override
	public int getCount() {
		
		// A null list gives zero rows instead of throwing.
		return (mList == null) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so callers reach an event only through the list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {
		TextView heading, date;
		ImageView mFileStatusImage;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		final ViewHolder holder;

		if (view == null) {
			
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.listview_events, null);

			holder.heading = (TextView) view.findViewById(R.id.heading_messages);
			holder.date = (TextView) view.findViewById(R.id.time_duration);
			holder.mFileStatusImage = (ImageView) view.findViewById(R.id.filestatus_image);
			
			holder.heading.setTypeface(fontMuseo);
			
			view.setTag(holder);
		}
		else
			holder = (ViewHolder) view.getTag();

		EventModelClass emc = mList.get(position);
		
		// The name is read as HTML markup, while the date is set as plain text.
		holder.heading.setText(Html.fromHtml(emc.getEventName()));
		holder.date.setText(emc.getCreatedDate());
		
		final String filePath = emc.getFilePath();
		
		// A null, empty or "null" path (in any case) hides the icon, so only events with a file
		// show it.
		if(filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")) {
			holder.mFileStatusImage.setVisibility(View.VISIBLE);
		}
		else
			holder.mFileStatusImage.setVisibility(View.GONE);
		
		// Set on every bind whether or not the icon is visible.
		holder.mFileStatusImage.setBackgroundResource(R.drawable.downloadnew);
		
		return view;
	}
}
