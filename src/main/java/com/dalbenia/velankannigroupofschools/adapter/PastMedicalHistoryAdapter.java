/*
 * Binds a list of past medical history records to list rows showing date, name and comments, with
 * alternating row backgrounds. Rows are reused through a ViewHolder stored in the row view's tag.
 * The edit and delete icons carry the row's current model in their own tags, so listeners attached
 * once at inflation act on whichever record the row shows now. Clicks are passed to a
 * PastMedicalHistoryDetails callback supplied by the caller, which does the actual editing or
 * deleting. The delete icon is made invisible when each row is inflated and is not made visible
 * anywhere in this class.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.PastMedicalHistoryModel;

import java.util.ArrayList;

public class PastMedicalHistoryAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Starts empty but is replaced by the constructor's argument, which may be null; getCount
	 * treats null as zero rows.
	 */
	private ArrayList<PastMedicalHistoryModel> medicalHistory = new ArrayList<PastMedicalHistoryModel>();
	/**
	 * Receiver for edit and delete taps; when it is null the click listeners do nothing.
	 */
	private PastMedicalHistoryDetails pastMedicalHistoryDetails;
	
	public PastMedicalHistoryAdapter(Context contxt, ArrayList<PastMedicalHistoryModel> medicalHistory, PastMedicalHistoryDetails pastMedicalHistoryDetails)
	{
		mContext = contxt;
		this.medicalHistory = medicalHistory;
		this.pastMedicalHistoryDetails = pastMedicalHistoryDetails;
		inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return medicalHistory == null ? 0 : medicalHistory.size();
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

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		ViewHolder holder;
		
		// Only a new row is inflated and wired with listeners. A recycled row reuses its holder
		// and listeners and only has its data rebound below.
		if(convertView == null)
		{
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_past_medical_history, null);
			holder.mDate = (TextView) view.findViewById(R.id.txv_past_medical_history_date);
			holder.mName = (TextView) view.findViewById(R.id.txv_past_medical_history_name);
			holder.mComments = (TextView) view.findViewById(R.id.txv_past_medical_history_comments);
			holder.mEdit = (ImageView) view.findViewById(R.id.img_edit);
			holder.mDelete = (ImageView) view.findViewById(R.id.img_delete);
			holder.mMainLL = (RelativeLayout) view.findViewById(R.id.ll_main);

			holder.mDelete.setVisibility(View.INVISIBLE);

			// Edit
			holder.mEdit.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// getView resets this tag on every bind, so it holds the model the row shows
					// now, not the one from when the listener was attached.
					PastMedicalHistoryModel tag = (PastMedicalHistoryModel) v.getTag();
					if(pastMedicalHistoryDetails != null)
					{
						pastMedicalHistoryDetails.editPastMedicalHistory(tag);
					}
				}
			});

			// Delete
			holder.mDelete.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					PastMedicalHistoryModel tag = (PastMedicalHistoryModel) v.getTag();
					if(pastMedicalHistoryDetails != null)
					{
						pastMedicalHistoryDetails.deletePastMedicalHistory(tag);
					}
				}
			});
			
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		
		// Even positions get list_item_bg_color and odd ones white: position 0 is tinted, 1 white,
		// 2 tinted. Both branches set a color so a recycled row never keeps the previous row's
		// shade.
		if (position % 2 == 0)
		{
			holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg_color));
		} else
		{
			holder.mMainLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
		}

		PastMedicalHistoryModel model = medicalHistory.get(position);
		holder.mEdit.setTag(model);
		holder.mDelete.setTag(model);
		String date = model.getDate();
		String name = model.getPastMedicalHistoryName();
		String comments = model.getComments();

		// A null, empty or literal "null" value shows "--". Anything else is parsed as HTML, so
		// markup in the stored text is rendered rather than shown raw; the same rule applies to
		// name and comments.
		if(date != null && date.length() > 0 && !date.equalsIgnoreCase("null"))
		{
			holder.mDate.setText(Html.fromHtml(date));
		}
		else
		{
			holder.mDate.setText("--");
		}
		if(name != null && name.length() > 0 && !name.equalsIgnoreCase("null"))
		{
			holder.mName.setText(Html.fromHtml(name));
		}
		else
		{
			holder.mName.setText("--");
		}
		if(comments != null && comments.length() > 0 && !comments.equalsIgnoreCase("null"))
		{
			holder.mComments.setText(Html.fromHtml(comments));
		}
		else
		{
			holder.mComments.setText("--");
		}
	
		return view;
	}

	public static class ViewHolder
	{
		TextView mDate;
		TextView mName;
		TextView mComments;
		ImageView mEdit;
		ImageView mDelete;
		RelativeLayout mMainLL;
	}

	/**
	 * Implemented by the hosting screen to act on a tapped record; the adapter itself never
	 * changes the list.
	 */
	public interface PastMedicalHistoryDetails
	{
		void editPastMedicalHistory(PastMedicalHistoryModel pastMedicalHistoryModel);
		void deletePastMedicalHistory(PastMedicalHistoryModel pastMedicalHistoryModel);
	}

}
