/*
 * Lists chest measurements from HealthBMIModel records, one row per record with entry date and
 * size, in alternating row colours. Rows are recycled via a ViewHolder kept in the row's tag, and
 * a date or size that is null, empty or the text "null" in any case shows as "--".
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.HealthBMIModel;

import java.util.ArrayList;

public class ChestMeasurementAdapter extends BaseAdapter{
	private static final String TAG = ChestMeasurementAdapter.class.getName();
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<HealthBMIModel> mHealthBMIDetailsList;


	public ChestMeasurementAdapter(Context mContext, ArrayList<HealthBMIModel> mHealthBMIDetailsList) {
		this.mContext = mContext;
		this.mHealthBMIDetailsList = mHealthBMIDetailsList;
		inflater = (LayoutInflater) mContext
				.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, giving zero rows.
		if(mHealthBMIDetailsList == null){
			return 0;
		}else{
			return mHealthBMIDetailsList.size();
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_chest_measurment, null);

			viewHolder.mDate = (TextView) convertView.findViewById(R.id.txv_date);
			viewHolder.mSize = (TextView) convertView.findViewById(R.id.txv_size);
			viewHolder.mMainLL = (LinearLayout) convertView.findViewById(R.id.ll_chest_measurment);

			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Position parity picks the background on each bind: even rows (0, 2, 4) get
		// list_item_bg_color and odd rows white, so recycled rows follow their new position.
		if(position%2 == 0 ) {
			viewHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
		} else {
			viewHolder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
		}

		// Only the entry date and the chest measurement are read from the model; its other fields
		// play no part in this list.
		HealthBMIModel mHealthBMIDetail = mHealthBMIDetailsList.get(position);
		String entryDate = mHealthBMIDetail.getEntryDate();
		String chestSize = mHealthBMIDetail.getChestMeasurement();

		if(entryDate != null && entryDate.length()>0 && !entryDate.equalsIgnoreCase("null")){
			viewHolder.mDate.setText(Html.fromHtml(entryDate));
		}else{
			viewHolder.mDate.setText("--");
		}
		// Html.fromHtml renders any markup in the value; both branches set text, so a recycled row
		// never keeps an old size.
		if(chestSize != null && chestSize.length()>0 && !chestSize.equalsIgnoreCase("null")) {
			viewHolder.mSize.setText(Html.fromHtml(chestSize));
		} else {
			viewHolder.mSize.setText("--");
		}

		return convertView;
	}

	/**
	 * Holds one row's child views so a recycled row skips findViewById.
	 */
	public static class ViewHolder{
		TextView mDate;
		TextView mSize;
		LinearLayout mMainLL;
	}
}
