/*
 * Lists a subject's web links as cards and opens the tapped one, either in LearningLinkActivity or
 * through the system ACTION_VIEW handler. Binding and reuse follow the same pattern as the file
 * and video adapters: one listener per inflated card reads the LearningContentModel stored in the
 * card's tag on each bind. A tap first checks the network, then logs the view with
 * Utility.saveLinkViewLog, then picks the target from the URL's prefix.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.LearningLinkActivity;
import com.dalbenia.velankannigroupofschools.model.LearningContentModel;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class LearningSubjectLinksAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<LearningContentModel> links;
    private LayoutInflater inflater;

    private String subjectGUID;

    /**
     * Holds the caller's list by reference; subjectGUID goes to the log call and to the in-app
     * viewer.
     */
    public LearningSubjectLinksAdapter(Context contxt, ArrayList<LearningContentModel> contentList, String subjectGUID) {
        links = new ArrayList<>();
        mContext = contxt;
        this.links = contentList;
        this.subjectGUID=subjectGUID;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getCount() {
        if (links == null)
            return 0;
        else
            return links.size();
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
            holder.mCV = (CardView) vi.findViewById(R.id.cv);
            // Set once per inflated card; the row data comes from the tag, which binding replaces
            // each time the card is reused.
            holder.mCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LearningContentModel model = (LearningContentModel) v.getTag();
                    if (Utility.hasNetworkConnection(mContext)) {
                        // The view is logged before the URL is checked, so a link that then fails
                        // to open is still logged.
                        Utility.saveLinkViewLog(mContext, subjectGUID, model.getChapterId(), model.getTopicId(), model.getId(),
                                0);
                        try {
                            String filePath = model.getFilePath();

                            if (filePath.startsWith("http://www") || filePath.startsWith("https://www")) {
                                Intent intent = new Intent(mContext, LearningLinkActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The URL goes under the key "Path" here, while the file and video
                                // adapters use "URL".
                                intent.putExtra("Path", filePath);
                                intent.putExtra("Title", model.getFileName());
                                intent.putExtra("SubjectGUID", subjectGUID);
                                intent.putExtra("ChapterId", model.getChapterId());
                                intent.putExtra("TopicId", model.getTopicId());
                                intent.putExtra("ResourceId", model.getId());
                                intent.putExtra("IsLearning", true);
                                mContext.startActivity(intent);
                            } else {
                                // Hands any other string to whatever app handles ACTION_VIEW for
                                // the parsed URI; none of the tracking extras are sent on this
                                // path.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse(filePath));
                                mContext.startActivity(intent);
                            }
                        } catch (Exception e) {
                            // Also catches the ActivityNotFoundException that startActivity throws
                            // when no installed app can handle the URI.
                            e.printStackTrace();
                            Toast.makeText(mContext, "Not a valid Link",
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

        // Every bind rewrites the tag so a reused card opens the row on screen; the icon is always
        // the link drawable.
        model = links.get(position);
        holder.mCV.setTag(model);
        holder.mName.setText(model.getFileName());
        holder.mImg.setImageResource(R.drawable.link1);

        String chapter=model.getChapter(),topic=model.getTopic();
        int count= model.getViewCount();

        // The chapter-topic line needs both parts to be non-null, non-empty and not the text
        // "null"; otherwise it is hidden with GONE.
        if (chapter != null && chapter.length() > 0 && !chapter.equalsIgnoreCase("null")
                && topic != null && topic.length() > 0 && !topic.equalsIgnoreCase("null")) {
            holder.mChapterTopic.setText(chapter + "-" + topic);
            holder.mChapterTopic.setVisibility(View.VISIBLE);
        } else {
            holder.mChapterTopic.setVisibility(View.GONE);
        }

        // The view count is shown with a fixed " Views" suffix, so 0 reads "0 Views".
        holder.mDetails.setText(count + " Views");

        return vi;
    }
}
