/*
 * Binds a list of ProfilelistModel entries to rows that show each entry's language type and
 * subject name, separated by a colon view. getView reuses rows through a ViewHolder kept in the
 * row's tag, then sets both texts and uses the entry's language and optional flags to decide
 * whether the three views are shown at all.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.ProfilelistModel;

import java.util.ArrayList;

public class ListProfilesAdapter extends BaseAdapter {
	public Context mContext;
	/**
	 * The constructor replaces this empty list with the caller's own list object, so getCount and
	 * getView read whatever that list holds at the time they run.
	 */
	ArrayList<ProfilelistModel> mstudentlist = new ArrayList<ProfilelistModel>();
	public LayoutInflater inflater;
	String str;
	int pos;
	
	static public class ViewHolder {
		TextView mLanguageType,mLanguageName,mColontxt;
	}
	public ListProfilesAdapter(Context contxt, ArrayList<ProfilelistModel> studentlist) {
		
		this.mContext = contxt;
		this.mstudentlist = studentlist;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return mstudentlist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder holder;
		pos = position;
		View view = convertView;
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// three TextViews are looked up once and cached in the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(
					R.layout.list_academic_language, null);
			holder.mLanguageType = (TextView) view.findViewById(R.id.languageType);
			holder.mLanguageName = (TextView) view.findViewById(R.id.languageName);
			holder.mColontxt = (TextView) view.findViewById(R.id.colon_txt);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		ProfilelistModel pomdel = (ProfilelistModel) mstudentlist.get(position);
		boolean islag = pomdel.isLanguage();
		boolean isoptional = pomdel.isOptional();
		String potype = pomdel.getLanguageTypeName();
		String poname = pomdel.getSubjectName();
		
		holder.mLanguageType.setText(potype);
		holder.mLanguageName.setText(poname);

		// Both branches set all three visibilities, so a recycled row never keeps the state of the
		// entry it showed before. An entry that is neither a language nor optional gives a row
		// with everything hidden, even though its texts were set above.
		if(islag || isoptional){
			holder.mLanguageType.setVisibility(View.VISIBLE);
			holder.mLanguageName.setVisibility(View.VISIBLE);
			holder.mColontxt.setVisibility(View.VISIBLE);
		}
		else{
			holder.mLanguageType.setVisibility(View.GONE);
			holder.mLanguageName.setVisibility(View.GONE);
			holder.mColontxt.setVisibility(View.GONE);
		}
		

		return view;
	}
}
