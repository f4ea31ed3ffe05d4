/*
 * Lists a subject's videos as cards with thumbnails and opens the tapped one in one of two
 * players. Paths that look like YouTube go to LearningVideoActivity and all others go to
 * LearningVideoWebViewActivity, after a network check and a call to Utility.saveVideoViewLog. As
 * in the file and link adapters, one click listener per inflated card reads the
 * LearningContentModel that each bind stores in the card's tag. Glide loads the thumbnail on every
 * bind: a YouTube thumbnail when the path contains a YouTube marker, otherwise a fixed placeholder
 * image.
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

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoWebViewActivity;
import com.dalbenia.velankannigroupofschools.model.LearningContentModel;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class LearningSubjectVideosAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LearningContentModel> videos;
    private LayoutInflater inflater;

    private String subjectGUID;

    /**
     * Stores the caller's list by reference, so later edits by the caller show after a refresh.
     */
    public LearningSubjectVideosAdapter(Context contxt, ArrayList<LearningContentModel> contentList, String subjectGUID) {
        videos = new ArrayList<>();
        mContext = contxt;
        this.videos = contentList;
        this.subjectGUID=subjectGUID;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list is shown as no rows.
     */
    @Override
    public int getCount() {
        if (videos == null)
            return 0;
        else
            return videos.size();
    }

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
     * Inflates the video row layout only when no view is passed in for reuse; the text, tag and
     * thumbnail below are rebound on every call.
     */
    @Override
    public View getView(int position, View icivateyView, ViewGroup parent) {
        View vi = icivateyView;
        ViewHolder holder;

        final LearningContentModel model;

        if (icivateyView == null) {
            holder = new ViewHolder();

            vi = inflater.inflate(R.layout.list_item_learning_subject_videos, null);

            holder.mName = (TextView) vi.findViewById(R.id.txv_name);

            holder.mChapterTopic = (TextView) vi.findViewById(R.id.txv_chapter_topic);
            holder.mDetails = (TextView) vi.findViewById(R.id.txv_details);
            holder.mImg = (ImageView) vi.findViewById(R.id.img);
            holder.mCV = (CardView) vi.findViewById(R.id.cv);
            // This listener stays on the card for its whole life, and the card may be rebound to
            // another position, so it must read the model from the tag.
            holder.mCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LearningContentModel model = (LearningContentModel) v.getTag();
                    if (Utility.hasNetworkConnection(mContext)) {
                        // The view is logged before the path is inspected, even when opening then
                        // fails.
                        Utility.saveVideoViewLog(mContext, subjectGUID, model.getChapterId(), model.getTopicId(), model.getId(),
                                0);
                        try {
                            String filePath = model.getFilePath();

                            // Matches any path containing "youtu", such as a full youtube link or
                            // a short youtu link. A null path throws here and is reported as "Not
                            // a valid Video".
                            if ((filePath.contains("youtu") || filePath.contains("youtube"))) {
                                Intent intent = new Intent(mContext, LearningVideoActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // This player gets the URL under "VIDEO_URL" and no title, unlike
                                // the web-view branch below.
                                intent.putExtra("VIDEO_URL", filePath);
                                intent.putExtra("SubjectGUID", subjectGUID);
                                intent.putExtra("ChapterId", model.getChapterId());
                                intent.putExtra("TopicId", model.getTopicId());
                                intent.putExtra("ResourceId", model.getId());
                                intent.putExtra("IsLearning", true);
                                mContext.startActivity(intent);
                            } else {
                                // Here IsFile is false, while the file adapter passes true to this
                                // same activity.
                                Intent intent = new Intent(mContext, LearningVideoWebViewActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("URL", filePath);
                                intent.putExtra("Title", model.getFileName());
                                intent.putExtra("SubjectGUID", subjectGUID);
                                intent.putExtra("ChapterId", model.getChapterId());
                                intent.putExtra("TopicId", model.getTopicId());
                                intent.putExtra("ResourceId", model.getId());
                                intent.putExtra("IsLearning", true);
                                intent.putExtra("IsFile", false);
                                mContext.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "Not a valid Video",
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

        // The tag is refreshed on every bind, so the listener set at inflation opens the row now
        // on screen.
        model = videos.get(position);
        holder.mCV.setTag(model);
        holder.mName.setText(model.getFileName());

        String chapter=model.getChapter(),topic=model.getTopic();
        int count= model.getViewCount();

        // The chapter-topic line shows only when both parts are non-empty and not the text "null";
        // otherwise it is set to GONE.
        if (chapter != null && chapter.length() > 0 && !chapter.equalsIgnoreCase("null")
                && topic != null && topic.length() > 0 && !topic.equalsIgnoreCase("null")) {
            holder.mChapterTopic.setText(chapter + "-" + topic);
            holder.mChapterTopic.setVisibility(View.VISIBLE);
        } else {
            holder.mChapterTopic.setVisibility(View.GONE);
        }

        holder.mDetails.setText(count + " Views");

        // Thumbnail choice mirrors the click routing: a path containing "youtube" or "youtu" gets
        // its thumbnail URL from Utility.getThumbnailFromYoutubeURL, and anything else, including
        // null, keeps the placeholder.
        String imgUrl = model.getFilePath();
        String finalImgUrl = "https://static.learning.example/img/video_placeholder.jpg";
        if (imgUrl != null && (imgUrl.contains("youtube") || imgUrl.contains("youtu"))) {
            finalImgUrl = Utility.getThumbnailFromYoutubeURL(imgUrl);
        }

        // Glide cancels any earlier load tied to the same ImageView, so a reused card does not end
        // up showing the previous row's thumbnail.
        Glide.with(mContext)
                .load(finalImgUrl)
                .into(holder.mImg);

        return vi;
    }
}
