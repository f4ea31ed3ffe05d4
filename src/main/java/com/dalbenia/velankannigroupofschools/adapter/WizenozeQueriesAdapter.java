/*
 * Supplies numbered list rows for a list of WizenozeQueriesModelClass queries, each card showing a
 * sequence number and the query name. A tap starts WizenozeContentTopicsActivity, passing the
 * query's id and name as extras. The list passed in is kept by reference and read by getCount,
 * getItem and getView. Rows are inflated only when none is recycled, and the bound query is stored
 * as the card's tag, so the listener, created once per inflated row, acts on the query now shown.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.WizenozeContentTopicsActivity;
import com.dalbenia.velankannigroupofschools.model.WizenozeQueriesModelClass;

import java.util.ArrayList;

public class WizenozeQueriesAdapter extends BaseAdapter
{
	private Context mContext;
	private Activity activity;
	private ArrayList<WizenozeQueriesModelClass> queriesList=new ArrayList<WizenozeQueriesModelClass>();
	private LayoutInflater inflater;
	private Typeface fontMuseo;
	
	/**
	 * The context is used for inflating, for the font asset and for starting the next activity; it
	 * must be non-null, because getSystemService is called on it at once.
	 */
	public WizenozeQueriesAdapter(Context contxt,Activity activity,ArrayList<WizenozeQueriesModelClass> queriesList)
	{
		mContext=contxt;
		this.activity=activity;
		this.queriesList=queriesList;
		inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(Build.VERSION.SDK_INT>=16)
		{
			fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
		}
		else
		{
			fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
		}
	}
	
	@Override
	public int getCount()
	{
		return queriesList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return queriesList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		final ViewHolder holder;
		if(view == null)
		{
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_wizenoze_queries,null);
			holder.txv_wizenoze_queries = (TextView) view.findViewById(R.id.txv_wizenoze_queries);
			holder.queries_cv= (CardView) view.findViewById(R.id.queries_cv);
			holder.txv_wizenoze_queries_sequenceNo= (TextView) view.findViewById(R.id.txv_wizenoze_queries_sequenceNo);
			holder.txv_wizenoze_queries_sequenceNo.setTypeface(fontMuseo, Typeface.BOLD);
			holder.txv_wizenoze_queries.setTypeface(fontMuseo);
			holder.queries_cv.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					// The cast holds because only getView sets this card's tag, and always to a
					// WizenozeQueriesModelClass.
					WizenozeQueriesModelClass wqmc=(WizenozeQueriesModelClass) v.getTag();
					Intent intent=new Intent(mContext, WizenozeContentTopicsActivity.class);
					// Adds the new-task flag so the start works from a non-Activity context, such
					// as an application context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("QueryID",wqmc.getQueriesId());
                    intent.putExtra("QueriesName",wqmc.getQueriesName());
					mContext.startActivity(intent);
				}
			});
			view.setTag(holder);
		}
		else
		{
			holder=(ViewHolder) view.getTag();
		}
		WizenozeQueriesModelClass wqmc=queriesList.get(position);
		holder.queries_cv.setTag(wqmc);
		holder.txv_wizenoze_queries.setText(queriesList.get(position).getQueriesName());
		// Same padding as the other numbered lists: position 0 shows "01." and position 9 shows
		// "10.".
		int pos=position+1;
		String sequenceNo="";
		if(pos < 10)
		{
			sequenceNo="0"+pos;
		}
		else
		{
			sequenceNo=String.valueOf(pos);
		}
		holder.txv_wizenoze_queries_sequenceNo.setText(sequenceNo+".");
		return view;
	}
	
	public static class ViewHolder
	{
		 TextView txv_wizenoze_queries;
		 TextView txv_wizenoze_queries_sequenceNo;
		 CardView queries_cv;
	}
}
