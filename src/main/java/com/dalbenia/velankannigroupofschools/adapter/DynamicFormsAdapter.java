/*
 * Binds a list of forms to rows, each with a name, a created date, an optional filled-on date and
 * either a fill button or a view button. The constructor loads one font and the caller's list;
 * getView inflates a row only when no recycled view is given and attaches both click handlers
 * once. On every bind it re-tags the two buttons with the current position, so a handler on a
 * recycled row reads the position and opens the web-form screen or the form-view screen for the
 * right entry.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.DynamicFormWebviewActivity;
import com.dalbenia.velankannigroupofschools.activity.ViewDynamicFormActivity;
import com.dalbenia.velankannigroupofschools.model.DynamicFormsModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class DynamicFormsAdapter extends BaseAdapter {
	
	/**
	 * The constructor replaces this with the caller's list itself, so getView and both click
	 * handlers index the same list the caller holds.
	 */
	ArrayList<DynamicFormsModelClass> formList = new ArrayList<DynamicFormsModelClass>();

	public Context mContext;
	public LayoutInflater inflater;
	
	Typeface fontMuseo;

	// Constructor.
	public DynamicFormsAdapter(Context contxt, ArrayList<DynamicFormsModelClass> cList) {

		mContext = contxt;
		formList = cList;
		inflater = (LayoutInflater) contxt
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Loaded once per adapter and shared by every row, so rows do not each read the asset.
		fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf"); // get the font

	}

	@Override
	public int getCount() {
		return formList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {
		TextView mFormName, mCreatedDate, mEntryDate, mFillForm, mViewForm;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		final ViewHolder holder;

		// A null view means nothing can be recycled: inflate the row, look up its views once and
		// keep them in a ViewHolder stored as the view's tag.
		if (view == null) {

			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_dynamic_forms, null);

			holder.mFormName = (TextView) view.findViewById(R.id.txv_form_name);
			holder.mCreatedDate = (TextView) view.findViewById(R.id.txv_date);
			holder.mEntryDate = (TextView) view.findViewById(R.id.txv_entry_date);
			holder.mFillForm = (TextView) view.findViewById(R.id.txv_fill_form);
			holder.mViewForm = (TextView) view.findViewById(R.id.txv_view_form);

			holder.mFormName.setTypeface(fontMuseo);
			holder.mCreatedDate.setTypeface(fontMuseo);
			holder.mEntryDate.setTypeface(fontMuseo);
			holder.mFillForm.setTypeface(fontMuseo, Typeface.BOLD);
			holder.mViewForm.setTypeface(fontMuseo, Typeface.BOLD);

			// Attached only when the row is created, so the handler must not capture position; it
			// reads the position the latest bind put in the button's tag.
			holder.mFillForm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos = (Integer) v.getTag();

					DynamicFormsModelClass dfmc = formList.get(pos);

					Intent i = new Intent(mContext, DynamicFormWebviewActivity.class);
					// Lets startActivity work when mContext is not an Activity, which Android
					// otherwise rejects.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("FormId", dfmc.getFormId());
					i.putExtra("FormName", dfmc.getFormName());
					i.putExtra("Disclaimer", dfmc.getDisclaimer());
					mContext.startActivity(i);
				}
			});

			holder.mViewForm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos = (Integer) v.getTag();

					DynamicFormsModelClass dfmc = formList.get(pos);

					Intent i = new Intent(mContext, ViewDynamicFormActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("FormId", dfmc.getFormId());
					i.putExtra("FormName", dfmc.getFormName());
					i.putExtra("EntryDate", dfmc.getEntryDate());
					mContext.startActivity(i);
				}
			});

			view.setTag(holder);
		}
		else
			holder = (ViewHolder) view.getTag();

		// Refreshed on every bind, because a recycled row keeps handlers built for whatever
		// position it first showed.
		holder.mFillForm.setTag(position);
		holder.mViewForm.setTag(position);

		holder.mFormName.setText(Utility.fromHtml(formList.get(position).getFormName()));
		holder.mCreatedDate.setText(Utility.fromHtml(formList.get(position).getCreatedDate()));
		
		String date = formList.get(position).getEntryDate();
		
		// The entry date shows only when it is non-null, non-empty and not the text "null" in any
		// case; otherwise the line is hidden so an unfilled form shows no date.
		if(date != null && date.length() > 0 && !date.equalsIgnoreCase("null")) {
			holder.mEntryDate.setText("Form filled on " + Utility.fromHtml(date));
			holder.mEntryDate.setVisibility(View.VISIBLE);
		}
		else
			holder.mEntryDate.setVisibility(View.GONE);
		
		// An isFilled of 1 shows only the view button; any other value, such as 0, shows only the
		// fill button, so exactly one of the two is visible.
		if(formList.get(position).getIsFilled() == 1) {
			holder.mFillForm.setVisibility(View.GONE);
			holder.mViewForm.setVisibility(View.VISIBLE);
		}
		else {
			holder.mFillForm.setVisibility(View.VISIBLE);
			holder.mViewForm.setVisibility(View.GONE);
		}
			
		return view;
	}
}
