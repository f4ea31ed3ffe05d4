/*
 * Shows a list of subject models as rows, each with the subject name and a topic count. Rows are
 * recycled through a ViewHolder kept in the row's tag. The Roboto font is loaded once in the
 * constructor and applied to each newly inflated row's two text views. getView reads the model at
 * the given position each time a row is bound.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.DesignMateSubjectsModel;

import java.util.ArrayList;

public class DesignMateSubjectAdapter extends BaseAdapter{
	
	public Context mContext; 
	public LayoutInflater inflater;
	ArrayList<DesignMateSubjectsModel> topics = new ArrayList<DesignMateSubjectsModel>();
	Typeface font;
	/**
	 * pos holds the position of the current getView call; it is set at the start of that call and
	 * read only within it.
	 */
	int pos;
	
	public DesignMateSubjectAdapter(Context contxt,ArrayList<DesignMateSubjectsModel> topicList) {
		
		mContext = contxt;
		topics = topicList;
		inflater = (LayoutInflater) contxt
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font is loaded from assets once per adapter. It is applied only when a row is first
		// inflated, because recycled rows keep the typeface already set on them.
		font = Typeface.createFromAsset(mContext.getAssets(),
                "Roboto-Regular.ttf");
	}

	@Override
	public int getCount() {
        return topics.size();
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
		TextView mSubject, mTopicCount;
	}

    @SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
         
        ViewHolder viewholder;
        pos = position;
        
        // A null convertView means a fresh row. Its views are looked up once and stored as the
        // tag's ViewHolder, so recycled rows skip findViewById.
        if (convertView==null) {
            viewholder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_design_mate_subjects, null);
            viewholder.mSubject = (TextView)convertView.findViewById(R.id.txv_subject);
            viewholder.mTopicCount = (TextView)convertView.findViewById(R.id.txv_topic_count);
            
            viewholder.mSubject.setTypeface(font);
            viewholder.mTopicCount.setTypeface(font);
            
            convertView.setTag( viewholder);
        }
        else
        {
        	viewholder = (ViewHolder)convertView.getTag();
        }
      
        // The subject name is parsed as HTML, so markup in it is rendered and entities are
        // decoded. The count gets " Topics" appended, e.g. 12 shows as "12 Topics".
        viewholder.mSubject.setText(Html.fromHtml(topics.get(pos).getSubjectName()));
        viewholder.mTopicCount.setText(topics.get(pos).getTopicsCount() + " Topics");
        
       
        
        return convertView;
    }
}
