/*
 * Supplies list rows for a list of WizenozegChapterModelClass chapters, each showing the unit name
 * on a card. Taps go to the ViewUnits callback given at construction; this adapter starts no
 * activity itself. Rows are inflated only when no recycled view is passed in, and their views are
 * kept in a ViewHolder stored as the row's tag. Each bind stores the chapter object as the card's
 * tag, which is how the click listener finds the tapped chapter.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.WizenozegChapterModelClass;

import java.util.ArrayList;

public class WizenozeChaptersAdapter extends BaseAdapter 
{	
	private Context mContext;
	private Activity activity;
	private ArrayList<WizenozegChapterModelClass> chapters=new ArrayList<WizenozegChapterModelClass>();
	private LayoutInflater inflater;
	private Typeface fontMuseo;
	private ViewUnits viewUnits;
	
	/**
	 * Callback the hosting screen implements to act on a tapped chapter; a null instance is
	 * accepted, and taps are then ignored.
	 */
	public interface ViewUnits
	{
		public void viewUnits(WizenozegChapterModelClass wcmc);
	}
	
	public WizenozeChaptersAdapter(Context contxt,Activity activity,ArrayList<WizenozegChapterModelClass> chapters,ViewUnits viewUnits)
	{
		mContext=contxt;
		this.activity=activity;
		this.chapters=chapters;
		this.viewUnits=viewUnits;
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
		return chapters.size();
	}

	@Override
	public Object getItem(int position)
	{
		return chapters.get(position);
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
			view = inflater.inflate(R.layout.list_item_wizenoze_chapters,null);
			holder.txv_wizenoze_chapter = (TextView) view.findViewById(R.id.txv_wizenoze_chapter);
			holder.unit_cv = (CardView) view.findViewById(R.id.unit_cv);
			holder.txv_wizenoze_chapter.setTypeface(fontMuseo);
			holder.unit_cv.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
				   // Reads the chapter set on the card by the most recent bind, so a recycled row
				   // reports the entry it now shows.
				   WizenozegChapterModelClass wcmc=(WizenozegChapterModelClass) v.getTag();

					if(viewUnits != null)
					{
						viewUnits.viewUnits(wcmc);
					}
				}
			});
			view.setTag(holder);
		}
		else
		{
			holder=(ViewHolder) view.getTag();
		}
		
		WizenozegChapterModelClass wcmc=chapters.get(position);
		// Must run on every bind, not only on inflate, or a reused card would keep the tag of an
		// earlier chapter.
		holder.unit_cv.setTag(wcmc);
		holder.txv_wizenoze_chapter.setText(chapters.get(position).getUnitName());
		return view;
	}
	
	public static class ViewHolder
	{
		 TextView txv_wizenoze_chapter;
		 TextView txv_wizenoze_subjct_sequence_no;
		 CardView unit_cv;
	}
}
