/*
 * Supplies ListView rows for a list of ConversationLikesStudentModel entries, each showing the
 * student's full name, class with section, creation date and a rounded 40x40 profile picture. The
 * constructor keeps the given list and loads the Roboto-Regular typeface once. getView inflates
 * list_item_conversation_likes only when no recycled row is given, caches its views in a
 * ViewHolder tag, and then binds the entry at the requested position.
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
import com.dalbenia.velankannigroupofschools.model.ConversationLikesStudentModel;
import com.dalbenia.velankannigroupofschools.utils.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StudentLikesListAdapter extends BaseAdapter {

	ArrayList<ConversationLikesStudentModel> mstudentList = new ArrayList<ConversationLikesStudentModel> ();
	public Context mContext;
	public LayoutInflater inflater;
	Typeface fontMuseo;

	public StudentLikesListAdapter(Context contxt, ArrayList<ConversationLikesStudentModel> studentList) {

		mContext = contxt;
		this.mstudentList = studentList;
		inflater = (LayoutInflater)contxt.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");

	}

	@Override
	public int getCount() 
	{
		return mstudentList.size();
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


		ViewHolder holder ;
		// A null convertView means no row can be reused, so a new one is inflated and its views
		// are found and styled once. Reused rows get their holder back from the tag and only have
		// their content rebound.
		if ( convertView == null ) {

			holder = new ViewHolder ();
			convertView = inflater.inflate(R.layout.list_item_conversation_likes, null );
			holder.name = (TextView)convertView.findViewById (R.id.txv_Name );
			holder.studentCode = (TextView)convertView.findViewById (R.id.txv_student_code );
			holder.dateTime = (TextView)convertView.findViewById (R.id.txv_date_time );
			holder.profilePic = (ImageView)convertView.findViewById (R.id.img );

			holder.name.setTypeface (fontMuseo);
			holder.studentCode.setTypeface (fontMuseo);
			holder.dateTime.setTypeface (fontMuseo);

			convertView.setTag (holder );

		} else {
			holder = (ViewHolder)convertView.getTag ();
		}

		holder.name.setText (Html.fromHtml (mstudentList.get(position).getFullName() ));

		// Only the class name goes through Html.fromHtml. The result is joined into a plain String
		// with two spaces and the section, so "VIII" and "A" give "VIII  A".
		holder.studentCode.setText (Html.fromHtml ((mstudentList.get(position).getClassName() + "") ) + "  " + mstudentList.get(position).getSection());

		holder.dateTime.setText (Html.fromHtml (mstudentList.get(position).getCreatedDate()) );

		String studentImg = mstudentList.get(position).getPhotoUpload();
		// A photo is loaded only when the path is non-null, non-empty, not the literal text "null"
		// and free of "nopicture" in any case. Otherwise the bundled nopicture drawable is loaded
		// with the same rounding and size, so a recycled row gets a new image request either way.
		if(studentImg != null && studentImg.length()>0 && !studentImg.equalsIgnoreCase("null") &&!studentImg.toLowerCase().contains("nopicture")){
			holder.profilePic.setVisibility(View.VISIBLE);
			Picasso.get()
					.load(studentImg)
					.transform(new RoundedTransformation(40, 2))
					.resize(40, 40).centerCrop()
					.into(holder.profilePic);
		}else{
			Picasso.get()
					.load(R.drawable.nopicture)
					.error(R.drawable.nopicture)
					.transform(new RoundedTransformation(40, 2))
					.resize(40, 40).centerCrop()
					.into(holder.profilePic);
		}

		return convertView;
	}

	public static class ViewHolder
	{
		TextView name, studentCode, dateTime;
		ImageView profilePic;
	}
}
