/*
 * Shows term names in a ListView, one list_item_term row per TermsModelClass entry, each name
 * parsed as HTML into a single text view set in Roboto-Regular. Rows are recycled through a
 * ViewHolder kept in the view's tag, so the typeface is applied only when a row is first inflated.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.TermsModelClass;

import java.util.ArrayList;

public class TermsAdapter extends BaseAdapter {

	ArrayList<TermsModelClass> mTermsList = new ArrayList<TermsModelClass> ();
	public Context mContext;
	public LayoutInflater inflater;

	int pos;	
	Typeface mLatoFont;

	public TermsAdapter (Context contxt, ArrayList<TermsModelClass> list) {

		mContext = contxt;
		this.mTermsList = list;
		inflater = (LayoutInflater)contxt.getSystemService (Context.LAYOUT_INFLATER_SERVICE);

		mLatoFont = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
	}

	@Override
	public int getCount() 
	{
		return mTermsList.size();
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

		// The entry below is looked up through this field, which holds the position of the current
		// call.
		pos = position;
		ViewHolder holder;
		if ( convertView == null ) {

			holder = new ViewHolder ();
			convertView = inflater.inflate ( R.layout.list_item_term, null );
			holder.termName = (TextView)convertView.findViewById (R.id.txv_term_name );

			holder.termName.setTypeface(mLatoFont);

			convertView.setTag (holder);
		} else {
			holder = (ViewHolder)convertView.getTag ();
		}

		String name = mTermsList.get(pos).getTermName();
		// Html.fromHtml turns markup in the term name, such as "&amp;" or "<b>", into displayable
		// styled text.
		holder.termName.setText (Html.fromHtml(name) );

		return convertView;
	}

	public static class ViewHolder
	{
		TextView termName;
	}
}
