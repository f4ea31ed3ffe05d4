/*
 * Lists rating choices, each with a Glide-loaded image, HTML remarks and a radio-style marker, and
 * lets the user pick one. Selection state lives in the RatingModel objects themselves, so the
 * caller can read the choice from the same list it passed in. Tapping a row clears every model's
 * flag, toggles the tapped one and redraws the list. After any tap, at most one model is selected.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.RatingModel;

import java.util.ArrayList;

public class RatingAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Shared with the caller and changed in place by row taps; getCount treats null as an empty
	 * list.
	 */
	private ArrayList<RatingModel> ratingScale;
	private static final String TAG = RatingAdapter.class.getName();

	public RatingAdapter(Context context, ArrayList<RatingModel> ratingScale)
	{
		this.mContext = context;
		this.ratingScale = ratingScale;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return ratingScale == null ? 0 : ratingScale.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return null;
	}

	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		ViewHolder holder;
		
		if(convertView == null)
		{
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_rating, null);
			holder.mLL = (LinearLayout) view.findViewById(R.id.ll);
			holder.mRatingRemarks = (TextView) view.findViewById(R.id.txv_rating_review);
			holder.mRating = (ImageView) view.findViewById(R.id.img_rating);
			holder.mSelectStatus = (ImageView) view.findViewById(R.id.img_select_status);
			
			// Single Item Touched
			holder.mLL.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The tag is rebound on every getView, so it names the model this row
					// currently shows.
					RatingModel tag = (RatingModel) v.getTag();
					// The old state is read before the loop clears it, so tapping the selected row
					// deselects it. If it was true, every model ends false. If it was false, only
					// this one ends true.
					boolean isSelected = tag.isSelected();
					
					
					for(RatingModel model : ratingScale)
					{
						model.setSelected(false);
					}
					
					tag.setSelected(isSelected ? false : true);
					
					// Redraws every row, because the clear loop may have changed another row's
					// marker.
					RatingAdapter.this.notifyDataSetChanged();
				}
			});
			
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		
		RatingModel model = ratingScale.get(position);
		holder.mLL.setTag(model);
		String ratingImageUrl = model.getRatingImageUrl();
        String ratingRemarks = model.getRemarks();
        boolean isSelected = model.isSelected();

		if(ratingRemarks != null && ratingRemarks.length() > 0 && !ratingRemarks.equalsIgnoreCase("null"))
		{
			holder.mRatingRemarks.setText(Html.fromHtml(ratingRemarks));
		}
		else
		{
			holder.mRatingRemarks.setText("--");
		}
		
		// A null, empty, or literal "null" URL shows the noimage drawable instead of loading
		// the URL.
		if(ratingImageUrl != null && ratingImageUrl.length() > 0 && !ratingImageUrl.equalsIgnoreCase("null"))
		{
			Glide.with(mContext).load(ratingImageUrl).into(holder.mRating);
		}
		else
		{
			Glide.with(mContext).load(R.drawable.noimage).into(holder.mRating);
		}
		
		// The marker is set on every bind, so a recycled row does not keep the previous item's
		// check state.
		if(isSelected)
		{
			holder.mSelectStatus.setImageResource(R.drawable.check_radio);
		}
		else
		{
			holder.mSelectStatus.setImageResource(R.drawable.uncheck_radio);
		}

		return view;
	}

	public static class ViewHolder
	{
		LinearLayout mLL;
		ImageView mRating;
		TextView mRatingRemarks;
		ImageView mSelectStatus;
	}

}
