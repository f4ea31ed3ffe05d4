/*
 * Shows the chapters of a subject as list rows. Each row has the chapter name, read versus total
 * topics, a progress bar with percentage, a two-digit sequence number, file, link and video
 * counts, and a start button whose text and colour follow reading progress. getView inflates
 * list_item_learning_chapters only for a new row and caches its views in a ViewHolder stored as
 * the row's tag. The start button's tag holds the row index. Its listener forwards that chapter
 * and index to the ViewTopics callback, but only when the chapter has at least one topic and a
 * callback was supplied.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.LearningChapterModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LearningChaptersAdapter extends BaseAdapter {

    private Context mContext;
    private Activity activity;
    private ArrayList<LearningChapterModelClass> chapters = new ArrayList<>();
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    private String subject;
    private ViewTopics viewTopics;

    /**
     * Receives the clicked chapter together with its index in the chapter list.
     */
    public interface ViewTopics{
        void viewTopics(LearningChapterModelClass chapter, int chapterPosition);
    }

    public LearningChaptersAdapter(Context contxt, Activity activity,
                                   ArrayList<LearningChapterModelClass> chapters,
                                   String subject, ViewTopics viewTopics){
        mContext = contxt;
        this.activity = activity;
        this.chapters = chapters;
        this.subject = subject;
        this.viewTopics = viewTopics;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is loaded from the app assets once per adapter and reused for every row.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
        }else{
            fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
        }
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_learning_chapters, null);
            holder.mChapter = (TextView) view.findViewById(R.id.txv_chapter);
            holder.mNoOfTopics = (TextView) view.findViewById(R.id.txv_topic_count);
            holder.mPercentage = (TextView) view.findViewById(R.id.txv_percentage);
            holder.mSequenceNo = (TextView) view.findViewById(R.id.txv_chapter_sequence_no);
            holder.mFilesCount = (TextView) view.findViewById(R.id.txv_file_count);
            holder.mLinksCount = (TextView) view.findViewById(R.id.txv_link_count);
            holder.mVideosCount = (TextView) view.findViewById(R.id.txv_video_count);
            holder.mStart = (TextView) view.findViewById(R.id.txv_start);
            holder.mCV = (CardView) view.findViewById(R.id.cv);
            holder.mPB = (ProgressBar) view.findViewById(R.id.pr_topics);
            holder.mFilesRL = (RelativeLayout) view.findViewById(R.id.rl_files);
            holder.mLinksRL = (RelativeLayout) view.findViewById(R.id.rl_links);
            holder.mVideosRL = (RelativeLayout) view.findViewById(R.id.rl_videos);

            holder.mChapter.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mNoOfTopics.setTypeface(fontMuseo);
            holder.mPercentage.setTypeface(fontMuseo);
            holder.mFilesCount.setTypeface(fontMuseo);
            holder.mLinksCount.setTypeface(fontMuseo);
            holder.mVideosCount.setTypeface(fontMuseo);

            // Attached once per inflated row; the row it acts on comes from the tag set at bind
            // time, not from a captured index.
            holder.mStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setTag(i) stored a boxed Integer, so the cast unboxes it directly.
                    int pos = (int) view.getTag();
                    LearningChapterModelClass lcmc = chapters.get(pos);
                    // Clicks on chapters with zero topics, or when no callback was supplied, do
                    // nothing.
                    if (lcmc.getTopicsCount() > 0 && viewTopics != null){
                        viewTopics.viewTopics(lcmc, pos);
                    }
                }
            });

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        LearningChapterModelClass lcmc = chapters.get(i);

        // Reset on every bind because recycled rows keep the index of the row they showed before.
        holder.mStart.setTag(i);

        String chapterName = lcmc.getChapterName();
        Utility.setTextViewText(holder.mChapter, chapterName);

        int readCount = lcmc.getReadTopicsCount();
        int topicCount = lcmc.getTopicsCount();
        // For example, 3 read topics out of 8 shows "3/8 Topics".
        holder.mNoOfTopics.setText(readCount+"/"+topicCount+" Topics");

        double readPercentage = lcmc.getReadPercentage();
        // The cast truncates for the bar while the text rounds to two decimals, e.g. 66.666 sets
        // progress 66 but shows "66.67%".
        holder.mPB.setProgress((int) readPercentage);
        holder.mPercentage.setText(new DecimalFormat("##.##").format(readPercentage)+"%");


        // The sequence comes from the list position, not from the model: index 0 shows "01", index
        // 8 shows "09" and index 11 shows "12".
        String sequence = "";
        int nextSequence = i+1;
        if ((i+1) < 10){
            sequence = "0"+nextSequence;
        } else{
            sequence = String.valueOf(nextSequence);
        }
        holder.mSequenceNo.setText(sequence);

        // There are three states. A percentage of 0 or less gives a red percentage and "Start
        // Reading". Exactly 100 gives "Revise Again" in green. Anything between, including 99.99,
        // gives "Resume Reading".
        if (readPercentage > 0){
            holder.mPercentage.setTextColor(mContext.getResources().getColor(R.color.green));
            if (readPercentage == 100){
                holder.mStart.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.mStart.setText("Revise Again");
            } else{
                holder.mStart.setTextColor(mContext.getResources().getColor(R.color.yellow_dark));
                holder.mStart.setText("Resume Reading");
            }
        } else{
            holder.mPercentage.setTextColor(mContext.getResources().getColor(R.color.mcb_red));
            holder.mStart.setTextColor(mContext.getResources().getColor(R.color.mcb_blue));
            holder.mStart.setText("Start Reading");
        }

        // Each resource group is set to GONE when its count is zero, so its space collapses; its
        // count text is only updated when the group is shown.
        if (lcmc.getFilesCount() > 0){
            holder.mFilesCount.setText(String.valueOf(lcmc.getFilesCount()));
            holder.mFilesRL.setVisibility(View.VISIBLE);
        } else{
            holder.mFilesRL.setVisibility(View.GONE);
        }

        if (lcmc.getLinksCount() > 0){
            holder.mLinksCount.setText(String.valueOf(lcmc.getLinksCount()));
            holder.mLinksRL.setVisibility(View.VISIBLE);
        } else{
            holder.mLinksRL.setVisibility(View.GONE);
        }

        if (lcmc.getVideoCount() > 0){
            holder.mVideosCount.setText(String.valueOf(lcmc.getVideoCount()));
            holder.mVideosRL.setVisibility(View.VISIBLE);
        } else{
            holder.mVideosRL.setVisibility(View.GONE);
        }

        return view;
    }

    public static class ViewHolder {
        TextView mChapter;
        TextView mNoOfTopics;
        TextView mPercentage;
        TextView mSequenceNo;
        TextView mFilesCount, mLinksCount, mVideosCount;
        TextView mStart;
        CardView mCV;
        ProgressBar mPB;
        RelativeLayout mFilesRL, mLinksRL, mVideosRL;
    }

}
