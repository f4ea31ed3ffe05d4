/*
 * Lists the content items of one topic and gives each a card whose look and tap action depend on
 * its type: 1 notes, 2 video, 3 file, 4 link. The subject GUID, chapter id and topic id fixed at
 * construction go into every launched screen and every view log. getView rebinds a recycled card
 * and stores the current model in the card's tag, and the click listener reads that model back. A
 * tap needs a network connection: it first records a view log for the type, then starts an
 * activity chosen from the video URL, the file extension or the link prefix. Any exception while
 * building or starting that activity is caught and shown as a short toast.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.LearningAudioActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningLinkActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningTopicDataActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoWebViewActivity;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.dalbenia.velankannigroupofschools.activity.ViewFileFromUrlActivity;
import com.dalbenia.velankannigroupofschools.model.LearningChapterTopicContentModel;
import com.dalbenia.velankannigroupofschools.utils.Constants;
import com.dalbenia.velankannigroupofschools.utils.Filename;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearningTopicContentsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    static {
        // Runs once, when the class is first initialized and before any adapter is built. If the
        // native library cannot be found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    /**
     * The constructor replaces this with the caller's list, which is then read directly.
     */
    private ArrayList<LearningChapterTopicContentModel> content = new ArrayList<>();

    /**
     * These three ids identify the topic being shown. They are attached to every intent and every
     * view log.
     */
    private String subjectGUID;
    private int chapterId;
    private int topicId;

    private List<String> audioExtensions;

    public LearningTopicContentsAdapter(Context contxt, ArrayList<LearningChapterTopicContentModel> content, String subjectGUID, int chapterId, int topicId) {
        this.mContext = contxt;
        this.content = content;
        this.subjectGUID = subjectGUID;
        this.chapterId = chapterId;
        this.topicId = topicId;

        // Arrays.asList gives a fixed-size list view over the array. Lookups lowercase the
        // extension first, so only lowercase entries can ever match.
        audioExtensions = Arrays.asList(Constants.audioExtensions);

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static class ViewHolder {
        TextView mVideoTitle, mTitle, mDetails;
        ImageView mImgVideo, mImg;
        LinearLayout mVideoLL;
        RelativeLayout mContentRL;
        MaterialCardView mCV;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position in a missing
        // list.
        return content == null ? 0 : content.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        // Inflation and listener wiring happen only for a new card. A recycled card brings its
        // holder in its tag.
        if(convertView == null){
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_learning_topic_content, null);
            mViewHolder.mVideoTitle = convertView.findViewById(R.id.txv_video_title);
            mViewHolder.mTitle = convertView.findViewById(R.id.txv_title);
            mViewHolder.mDetails = convertView.findViewById(R.id.txv_details);
            mViewHolder.mImgVideo = convertView.findViewById(R.id.img_video);
            mViewHolder.mImg = convertView.findViewById(R.id.img);
            mViewHolder.mVideoLL = convertView.findViewById(R.id.ll_video);
            mViewHolder.mContentRL = convertView.findViewById(R.id.rl_content);
            mViewHolder.mCV = convertView.findViewById(R.id.cv);

            // Attached once per inflated card. A tap reads the model from the card's tag, so a
            // recycled card acts on whatever it currently shows.
            mViewHolder.mCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local shadows the list field and holds the model stored on the card at
                    // bind time.
                    LearningChapterTopicContentModel content = (LearningChapterTopicContentModel) view.getTag();
                    int type = content.getType();
                    // The connection check comes before any type, so a tap while offline only
                    // shows a toast and writes no log.
                    if(Utility.hasNetworkConnection(mContext)) {
                        // Notes open a screen that receives the note text itself as the
                        // Description extra.
                        if(type == 1) {
                            Intent in = new Intent(mContext, LearningTopicDataActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("SubjectGUID", subjectGUID);
                            in.putExtra("ChapterId", chapterId);
                            in.putExtra("TopicId", topicId);
                            in.putExtra("Id", content.getId());
                            in.putExtra("Description", content.getTopicNote());
                            mContext.startActivity(in);
                        } else if(type == 2) {

                            // The log is written before the launch is tried, so it is recorded
                            // even if the launch below fails.
                            Utility.saveVideoViewLog(mContext, subjectGUID, chapterId, topicId, content.getId(), 0);

                            try {
                                String path = content.getVideoUrl();
                                // The "youtu" test alone already matches any URL containing
                                // "youtube", so both short and full YouTube addresses take the
                                // player branch. A null URL throws here and ends in the "Not a
                                // valid Video" toast.
                                boolean isYoutubeUrl = path.contains("youtu") || path.contains("youtube");
                                if (isYoutubeUrl) {
                                    Intent in = new Intent(mContext, LearningVideoActivity.class);
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    in.putExtra("VIDEO_URL", path);
                                    in.putExtra("SubjectGUID", subjectGUID);
                                    in.putExtra("ChapterId", chapterId);
                                    in.putExtra("TopicId", topicId);
                                    in.putExtra("ResourceId", content.getId());
                                    in.putExtra("IsLearning", true);
                                    mContext.startActivity(in);
                                } else {
                                    // Any other video URL is opened in a web view screen, with
                                    // IsFile set to false.
                                    Intent in = new Intent(mContext, LearningVideoWebViewActivity.class);
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    in.putExtra("URL", path);
                                    in.putExtra("Title", content.getVideoTitle());
                                    in.putExtra("SubjectGUID", subjectGUID);
                                    in.putExtra("ChapterId", chapterId);
                                    in.putExtra("TopicId", topicId);
                                    in.putExtra("ResourceId", content.getId());
                                    in.putExtra("IsLearning", true);
                                    in.putExtra("IsFile", false);
                                    mContext.startActivity(in);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "Not a valid Video", Toast.LENGTH_SHORT).show();
                            }
                        } else if(type == 3) {

                            // The file view log is written before the path is checked, so it is
                            // recorded even when no document is found.
                            Utility.saveFileViewLog(mContext, subjectGUID, chapterId, topicId, content.getId(), 0);

                            try {
                                String path = content.getFilePath();

                                // Rejects null, empty and the literal text "null" in any case.
                                // These cases show "No Docs Found!" and launch nothing.
                                if(path != null && path.length() > 0 && !path.equalsIgnoreCase("null")) {
                                    Filename fname = new Filename(path, '/', '.');
                                    String extension = fname.extension();

                                    Intent in;
                                    // PDF is tested first, case-insensitively. Next comes the
                                    // audio list, using the lowercased extension, and anything
                                    // else goes to the generic file viewer. For example, an
                                    // extension of "MP3" opens the audio screen only if "mp3" is
                                    // in Constants.audioExtensions.
                                    if(extension.equalsIgnoreCase("pdf"))
                                        in = new Intent(mContext, PdfViewActivity.class);
                                    else if(audioExtensions.contains(extension.toLowerCase()))
                                        in = new Intent(mContext, LearningAudioActivity.class);
                                    else
                                        in = new Intent(mContext, ViewFileFromUrlActivity.class);

                                    // All three targets receive the same extras, so each screen
                                    // reads the URL, the title and the topic ids under the same
                                    // keys.
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    in.putExtra("Title", content.getFileName());
                                    in.putExtra("URL", path);
                                    in.putExtra("SubjectGUID", subjectGUID);
                                    in.putExtra("ChapterId", chapterId);
                                    in.putExtra("TopicId", topicId);
                                    in.putExtra("ResourceId", content.getId());
                                    in.putExtra("IsLearning", true);
                                    mContext.startActivity(in);
                                } else
                                    Toast.makeText(mContext, "No Docs Found!", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "Not a valid Doc", Toast.LENGTH_SHORT).show();
                            }
                        } else if(type == 4) {

                            Utility.saveLinkViewLog(mContext, subjectGUID, chapterId, topicId, content.getId(), 0);

                            try {
                                String link = content.getLink();

                                if(link.startsWith("http://www") || link.startsWith("https://www")) {
                                    Intent in = new Intent(mContext, LearningLinkActivity.class);
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    in.putExtra("Path", link);
                                    in.putExtra("Title", content.getLinkDescription());
                                    in.putExtra("SubjectGUID", subjectGUID);
                                    in.putExtra("ChapterId", chapterId);
                                    in.putExtra("TopicId", topicId);
                                    in.putExtra("ResourceId", content.getId());
                                    in.putExtra("IsLearning", true);
                                    mContext.startActivity(in);
                                } else {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.setData(Uri.parse(link));
                                    // If no installed app handles the URI, startActivity throws
                                    // ActivityNotFoundException, which is caught below and shown
                                    // as "Not a valid Link".
                                    mContext.startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "Not a valid Link", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else
                        Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
                }
            });

            convertView.setTag(mViewHolder);
        } else
            mViewHolder = (ViewHolder)convertView.getTag();

        // The field is named through this because the listener above uses content as a local name.
        LearningChapterTopicContentModel content = this.content.get(position);

        // The whole model goes in the tag, giving the click listener the type, id, URL and titles
        // without a position lookup.
        mViewHolder.mCV.setTag(content);

        int type = content.getType();

        // Each branch sets the visibility of both containers, because a recycled card may last
        // have shown a different type.
        if(type == 1){
            mViewHolder.mVideoLL.setVisibility(View.GONE);
            mViewHolder.mContentRL.setVisibility(View.VISIBLE);
            // For example, an exercise time of 5 gives "Notes (5min)".
            mViewHolder.mTitle.setText("Notes (" + content.getExerciseTime() +"min)");
            mViewHolder.mImg.setImageResource(R.drawable.notes1);
        } else if(type == 2){
            mViewHolder.mVideoLL.setVisibility(View.VISIBLE);
            mViewHolder.mContentRL.setVisibility(View.GONE);
            // The title is joined to the time with no space, e.g. "Intro" and 5 give
            // "Intro(5min)".
            mViewHolder.mVideoTitle.setText(content.getVideoTitle() + "(" + content.getExerciseTime() + "min)");
            String path = content.getVideoUrl();
            // A fixed placeholder image is used unless the URL is non-null and looks like YouTube,
            // in which case a thumbnail is derived from it.
            String thumbnail = "https://cdndatastatic.myclassboard.com/img/video_placeholder.jpg";
            if(path != null && (path.contains("youtube") || path.contains("youtu")))
                thumbnail = Utility.getThumbnailFromYoutubeURL(path);
            // Glide loads the image asynchronously and targets this ImageView, so a reused card
            // gets the image for its current row.
            Glide.with(mContext).load(thumbnail).into(mViewHolder.mImgVideo);
        } else if(type == 3) {
            mViewHolder.mVideoLL.setVisibility(View.GONE);
            mViewHolder.mContentRL.setVisibility(View.VISIBLE);
            mViewHolder.mTitle.setText(content.getFileName() + "(" + content.getExerciseTime() +"min)");
            mViewHolder.mImg.setImageResource(R.drawable.file1);
        } else if(type == 4) {
            mViewHolder.mVideoLL.setVisibility(View.GONE);
            mViewHolder.mContentRL.setVisibility(View.VISIBLE);
            mViewHolder.mTitle.setText(content.getLinkDescription() + "(" + content.getExerciseTime() +"min)");
            mViewHolder.mImg.setImageResource(R.drawable.link1);
        }

        String lastViewed = content.getLastViewed();
        // Uses the same guard as the file path: null, empty or the literal "null" all count as
        // never viewed.
        if(lastViewed != null && lastViewed.length() > 0 && !lastViewed.equalsIgnoreCase("null")){
            // Html.fromHtml makes the label bold, and the green stroke marks items the user has
            // viewed before.
            mViewHolder.mDetails.setText(Html.fromHtml("<b>Last Viewed : </b>" +lastViewed));
            mViewHolder.mDetails.setVisibility(View.VISIBLE);
            mViewHolder.mCV.setStrokeColor(ContextCompat.getColor(mContext, R.color.green));
        } else {
            mViewHolder.mDetails.setVisibility(View.GONE);
            // The gray stroke is set explicitly so that a recycled card that was green does not
            // keep its highlight.
            mViewHolder.mCV.setStrokeColor(ContextCompat.getColor(mContext, R.color.gray_light));
        }

        return convertView;
    }
}
