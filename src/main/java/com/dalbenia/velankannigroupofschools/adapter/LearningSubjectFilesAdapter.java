/*
 * Shows a subject's file resources as cards and, on tap, opens each one in a viewer chosen by its
 * extension. getView inflates a card once and attaches one click listener to it. On every bind it
 * stores the row's LearningContentModel as the card's tag, so the listener reads the item
 * currently shown. A tap needs a network connection: it logs the view through Utility, then sends
 * PDFs, audio, video and all other extensions to four different activities with the same set of
 * extras. The subject GUID and the display type are fixed for each adapter at construction.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.LearningAudioActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoWebViewActivity;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.dalbenia.velankannigroupofschools.activity.ViewFileFromUrlActivity;
import com.dalbenia.velankannigroupofschools.model.LearningContentModel;
import com.dalbenia.velankannigroupofschools.utils.Constants;
import com.dalbenia.velankannigroupofschools.utils.Filename;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearningSubjectFilesAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<LearningContentModel> videos;
    private LayoutInflater inflater;

    private String subjectGUID;
    /**
     * The click handler compares these lists from Constants against the lowercased extension, so
     * only lowercase entries can ever match.
     */
    private List<String> audioExtensions;
    private List<String> videoExtensions;

    /**
     * Chosen by the caller; only the value 6 changes anything here, swapping the row icon to the
     * audio drawable.
     */
    private int type = 0;

    /**
     * Keeps the caller's list by reference, so changes the caller makes to it show here once the
     * adapter is refreshed; the context is also used to start activities from card taps.
     */
    public LearningSubjectFilesAdapter(Context contxt, ArrayList<LearningContentModel> contentList, String subjectGUID,int type) {
        videos = new ArrayList<>();
        mContext = contxt;
        this.videos = contentList;
        this.subjectGUID=subjectGUID;
        this.type=type;
        audioExtensions= Arrays.asList(Constants.audioExtensions);
        videoExtensions=Arrays.asList(Constants.videoExtensions);
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list is counted as empty, so the list shows no rows instead of failing.
     */
    @Override
    public int getCount() {
        if (videos == null)
            return 0;
        else
            return videos.size();
    }

    /**
     * Returns null, and every item id is 0; the click handler takes its row data from the card
     * tag, not from these methods.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder {
        TextView mName;
        TextView mChapterTopic;
        TextView mDetails;
        ImageView mImg;
        CardView mCV;
    }

    /**
     * Reuses the passed-in view through ViewHolder: inflation, view lookup and listener setup
     * happen only when no view is passed in, while the binding below runs on every call.
     */
    @Override
    public View getView(int position, View icivateyView, ViewGroup parent) {
        View vi = icivateyView;
        ViewHolder holder;

        final LearningContentModel model;

        if (icivateyView == null) {
            holder = new ViewHolder();

            vi = inflater.inflate(R.layout.list_item_learning_subject_links, null);

            holder.mName = (TextView) vi.findViewById(R.id.txv_topic);
            holder.mChapterTopic = (TextView) vi.findViewById(R.id.txv_chapter_topic);
            holder.mDetails = (TextView) vi.findViewById(R.id.txv_details);
            holder.mImg = (ImageView) vi.findViewById(R.id.img);
            holder.mCV = vi.findViewById(R.id.cv);
            // Attached once per inflated card, so it cannot capture a position; it reads the model
            // from the tag set during binding instead.
            holder.mCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LearningContentModel model = (LearningContentModel) v.getTag();
                    if (Utility.hasNetworkConnection(mContext)) {
                        // The view log is sent before the path is checked, so a tap on a row with
                        // no file is still logged.
                        Utility.saveFileViewLog(mContext, subjectGUID, model.getChapterId(), model.getTopicId(), model.getId(),
                                0);

                        try {
                            String filePath = model.getFilePath();

                            // The literal string "null" is treated as no path, the same as null or
                            // empty, and such rows get the "No Docs Found!" toast.
                            if (filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")) {
                                // An extension of "PDF" matches the first branch because that
                                // comparison ignores case; the audio and video lookups lowercase
                                // it first, so "MP3" is looked up as "mp3".
                                String extension=new Filename( filePath, '/', '.' ).extension();
                                Intent intent = null;
                                if(extension.equalsIgnoreCase("pdf")){
                                   intent = new Intent(mContext, PdfViewActivity.class);
                                }else if(audioExtensions.contains(extension.toLowerCase())){
                                    intent = new Intent(mContext, LearningAudioActivity.class);
                                }else if(videoExtensions.contains(extension.toLowerCase())){
                                    intent = new Intent(mContext, LearningVideoWebViewActivity.class);
                                }else {
                                   intent = new Intent(mContext, ViewFileFromUrlActivity.class);
                                }

                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is
                                // not an Activity. All four targets get the same extras with
                                // IsFile true, while the video adapter sends IsFile false to the
                                // same web-view activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("Title", model.getFileName());
                                intent.putExtra("URL", filePath);
                                intent.putExtra("SubjectGUID", subjectGUID);
                                intent.putExtra("ChapterId", model.getChapterId());
                                intent.putExtra("TopicId", model.getTopicId());
                                intent.putExtra("ResourceId", model.getId());
                                intent.putExtra("IsLearning", true);
                                intent.putExtra("IsFile", true);
                                mContext.startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "No Docs Found!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception from Filename, intent setup or startActivity ends up
                            // here and is shown as "Not a valid Doc".
                            e.printStackTrace();
                            Toast.makeText(mContext, "Not a valid Doc",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "Check your Network Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) icivateyView.getTag();
        }

        // The tag is refreshed on every bind, so a reused card's listener opens the row now
        // displayed, not the one the card was created for.
        model = videos.get(position);
        holder.mCV.setTag(model);
        holder.mName.setText(model.getFileName());
        if(type==6){
            holder.mImg.setImageResource(R.drawable.audios);
        }else{
            holder.mImg.setImageResource(R.drawable.file1);
        }

        String chapter=model.getChapter(),topic=model.getTopic();
        int count= model.getViewCount();

        // The chapter-topic line shows only when both parts are real values, joined like
        // "Algebra-Linear equations"; otherwise it is set to GONE so it takes no space.
        if (chapter != null && chapter.length() > 0 && !chapter.equalsIgnoreCase("null")
                && topic != null && topic.length() > 0 && !topic.equalsIgnoreCase("null")) {
            holder.mChapterTopic.setText(chapter + "-" + topic);
            holder.mChapterTopic.setVisibility(View.VISIBLE);
        } else {
            holder.mChapterTopic.setVisibility(View.GONE);
        }

        // The count gets a fixed suffix, so 12 becomes "12 Views" and 1 becomes "1 Views".
        holder.mDetails.setText(count + " Views");

        return vi;
    }
}
