/*
 * Supplies numbered list rows for a list of WizenozeChildrenModelClass entries, each showing a
 * two-digit sequence number and the child's title on a card. Tapping a card copies that child's
 * queries into a new list and starts WizenozeQueriesActivity, passing the title and that list as
 * extras. Rows are inflated only when none is recycled, and their views are kept in a ViewHolder
 * tag. The bound child is stored as the card's tag, so the single listener per inflated row reads
 * the entry currently shown.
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
import com.dalbenia.velankannigroupofschools.activity.WizenozeQueriesActivity;
import com.dalbenia.velankannigroupofschools.model.WizenozeChildrenModelClass;
import com.dalbenia.velankannigroupofschools.model.WizenozeQueriesModelClass;

import java.util.ArrayList;

public class WizenozeChildrensAdapter extends BaseAdapter 
{
	private Context mContext;
	private Activity activity;
	private ArrayList<WizenozeChildrenModelClass> childrenList=new ArrayList<WizenozeChildrenModelClass>();
	private LayoutInflater inflater;
	private Typeface fontMuseo;
	
	public WizenozeChildrensAdapter(Context contxt,Activity activity,ArrayList<WizenozeChildrenModelClass> childrenList)
	{
		mContext=contxt;
		this.activity=activity;
		this.childrenList=childrenList;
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
		return childrenList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return childrenList.get(position);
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
			view = inflater.inflate(R.layout.list_item_wizenoze_childrens,null);
			holder.txv_wizenoze_childrens = (TextView) view.findViewById(R.id.txv_wizenoze_childrens);
			holder.children_cv= (CardView) view.findViewById(R.id.children_cv);
			holder.txv_wizenoze_childrens_sequenceNo= (TextView) view.findViewById(R.id.txv_wizenoze_childrens_sequenceNo);
			holder.txv_wizenoze_childrens_sequenceNo.setTypeface(fontMuseo, Typeface.BOLD);
			holder.txv_wizenoze_childrens.setTypeface(fontMuseo);
			holder.children_cv.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					WizenozeChildrenModelClass wcmc =(WizenozeChildrenModelClass) v.getTag();
					// A fresh ArrayList is built on each tap because putParcelableArrayListExtra
					// takes an ArrayList whose items are Parcelable.
					ArrayList<WizenozeQueriesModelClass> queriesList=new ArrayList<WizenozeQueriesModelClass>();
					queriesList.clear();
					// The list passed on holds the tapped child's queries. getQueries must not
					// return null, or addAll throws.
					queriesList.addAll(wcmc.getQueries());
					Intent intent=new Intent(mContext, WizenozeQueriesActivity.class);
					// The new-task flag lets startActivity work when mContext is not an Activity
					// context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            	intent.putExtra("ChildrenTitle",wcmc.getChildrensTitle());
	            	intent.putParcelableArrayListExtra("WizenozeQueriesList", queriesList);
	            	mContext.startActivity(intent);
				}
			});
			view.setTag(holder);
		}
		else
		{
			holder=(ViewHolder) view.getTag();
		}
		
		WizenozeChildrenModelClass wcmc=childrenList.get(position);
		holder.children_cv.setTag(wcmc);
		holder.txv_wizenoze_childrens.setText(childrenList.get(position).getChildrensTitle());
		// Positions start at zero, so the shown number is one higher, and numbers below 10 get a
		// leading zero: position 0 shows "01." and position 11 shows "12.".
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
		holder.txv_wizenoze_childrens_sequenceNo.setText(sequenceNo+".");
		return view;
	}
	
	public static class ViewHolder
	{
		 TextView txv_wizenoze_childrens;
		 CardView children_cv;
		 TextView txv_wizenoze_childrens_sequenceNo;
	}
}
