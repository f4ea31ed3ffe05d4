/*
 * Shows one card per student health record, listing name, height, weight, left and right vision,
 * BMI, dental hygiene and chest measurement. Rows are inflated from a fixed layout with a cached
 * ViewHolder, and the Roboto font loaded once in the constructor is applied when a row is first
 * built. On each bind every text field is either filled with a bold HTML label plus its value or
 * hidden, so a record with missing values shows no blank lines.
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
import com.dalbenia.velankannigroupofschools.model.HealthDetailsModelClass;

import java.util.ArrayList;

public class HealthDetailsAdapter extends BaseAdapter {
	public Context mContext;

	Typeface fontMuseo;

	/**
	 * Replaced in the constructor by the caller's list, so this initial empty list is never read;
	 * the adapter keeps a reference to that list rather than a copy.
	 */
	ArrayList<HealthDetailsModelClass> mMedicalList = new ArrayList<HealthDetailsModelClass>();

	public LayoutInflater inflater;

	// Constructor
	public HealthDetailsAdapter(Context contxt, ArrayList<HealthDetailsModelClass> mMedicalList2) {

		mContext = contxt;
		mMedicalList = mMedicalList2;

		inflater = (LayoutInflater) contxt
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Loaded from the app's assets once per adapter instead of once per row.
		fontMuseo = Typeface.createFromAsset(mContext.getAssets(),
				"Roboto-Regular.ttf");
	}

	public int getCount() {
		return mMedicalList.size();
	}

	public Object getItem(int position) {
		return null;
	}// end of getItem

	public long getItemId(int position) {
		return 0;
	}// end of getItemId

	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if(convertView == null)
		{
			holder = new ViewHolder();
			// Inflated without a parent view, so the list, not the layout's root, decides the
			// row's layout params.
			convertView = inflater.inflate(R.layout.list_item_health_details,
					null);
			holder.mName = (TextView) convertView.findViewById(R.id.txv_name);
			holder.mHeight = (TextView) convertView
					.findViewById(R.id.txv_height);
			holder.mWeight = (TextView) convertView
					.findViewById(R.id.txv_weight);
			holder.mVisionL = (TextView) convertView
					.findViewById(R.id.txv_l_vision);
			holder.mVisionR = (TextView) convertView
					.findViewById(R.id.txv_r_vision);
			holder.mDental = (TextView) convertView
					.findViewById(R.id.txv_dental);
			holder.mChestMeasurement = (TextView) convertView
					.findViewById(R.id.txv_chest_measurement);
			holder.mBMI = (TextView) convertView
					.findViewById(R.id.txv_bmi);



			// The font is set only when a row is created; recycled rows keep it and skip this
			// step.
			holder.mName.setTypeface(fontMuseo);
			holder.mHeight.setTypeface(fontMuseo);
			holder.mWeight.setTypeface(fontMuseo);
			holder.mVisionL.setTypeface(fontMuseo);
			holder.mVisionR.setTypeface(fontMuseo);
			holder.mDental.setTypeface(fontMuseo);
			holder.mChestMeasurement.setTypeface(fontMuseo);
			holder.mBMI.setTypeface(fontMuseo);
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}

		HealthDetailsModelClass hdmc = null;
		// The position comes from the list view and stays below getCount, so this lookup stays in
		// range.
		hdmc = mMedicalList.get(position);

		String name = hdmc.getName();
		String height = hdmc.getHeight();
		String weight = hdmc.getWeight();
		String visionL = hdmc.getVisionL();
		String visionR = hdmc.getVisionR();
		String dental = hdmc.getDental();
		String chestMeasurement = hdmc.getChestMeasurement();
		String bmi = hdmc.getBmi();

		// A field shows only when its value is non-null, non-empty and not the text "null" in any
		// letter case; otherwise it is hidden. Both branches set visibility, so a recycled row
		// never keeps a field visible from an earlier record.
		if(name != null && name.length() > 0 && !name.equalsIgnoreCase("null")){
			// The name is parsed as HTML too, so any markup in it is rendered rather than shown as
			// text.
			holder.mName.setText(Html.fromHtml(name));
			holder.mName.setVisibility(View.VISIBLE);
		} else {
			holder.mName.setVisibility(View.GONE);
		}

		if(height != null && height.length() > 0 && !height.equalsIgnoreCase("null")){
			// The label is wrapped in b tags so Html.fromHtml renders it bold before the raw
			// value; a height of "152" shows as a bold "Height(cms): " then 152.
			holder.mHeight.setText(Html.fromHtml("<b>Height(cms): </b>"+height));
			holder.mHeight.setVisibility(View.VISIBLE);
		} else {
			holder.mHeight.setVisibility(View.GONE);
		}

		if(weight != null && weight.length() > 0 && !weight.equalsIgnoreCase("null")){
			holder.mWeight.setText(Html.fromHtml("<b>Weight(kgs): </b>"+weight));
			holder.mWeight.setVisibility(View.VISIBLE);
		} else {
			holder.mWeight.setVisibility(View.GONE);
		}

		if(visionL != null && visionL.length() > 0 && !visionL.equalsIgnoreCase("null")){
			holder.mVisionL.setText(Html.fromHtml("<b>VisionL: </b>"+visionL));
			holder.mVisionL.setVisibility(View.VISIBLE);
		} else {
			holder.mVisionL.setVisibility(View.GONE);
		}

		if(visionR != null && visionR.length() > 0 && !visionR.equalsIgnoreCase("null")){
			holder.mVisionR.setText(Html.fromHtml("<b>VisionR: </b>"+visionR));
			holder.mVisionR.setVisibility(View.VISIBLE);
		} else {
			holder.mVisionR.setVisibility(View.GONE);
		}

		// BMI is handled before dental and chest here, but the on-screen order of these fields
		// comes from the layout, not from the order of these steps.
		if(bmi != null && bmi.length() > 0 && !bmi.equalsIgnoreCase("null")){
			holder.mBMI.setText(Html.fromHtml("<b>BMI: </b>"+bmi));
			holder.mBMI.setVisibility(View.VISIBLE);
		} else {
			holder.mBMI.setVisibility(View.GONE);
		}

		if(dental != null && dental.length() > 0 && !dental.equalsIgnoreCase("null")){
			holder.mDental.setText(Html.fromHtml("<b>Dental Hygiene: </b>"+dental));
			holder.mDental.setVisibility(View.VISIBLE);
		} else {
			holder.mDental.setVisibility(View.GONE);
		}

		if(chestMeasurement != null && chestMeasurement.length() > 0 && !chestMeasurement.equalsIgnoreCase("null")){
			holder.mChestMeasurement.setText(Html.fromHtml("<b>Chest Measurement(cms): </b>"+chestMeasurement));
			holder.mChestMeasurement.setVisibility(View.VISIBLE);
		} else {
			holder.mChestMeasurement.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Static, so it holds no reference to the adapter; one instance is stored as each row's tag.
	 */
	public static class ViewHolder
	{
		TextView mName,mHeight, mWeight, mVisionL,mVisionR,mDental,mChestMeasurement,mBMI;
	}

}// end class
