/*
 * Binds a list of message records to list rows, each showing the subject with its sender, the
 * creation date, a tinted icon, the HTML body in a WebView and an attachment link. The attachment
 * link appears only when the record's file path is present. Tapping it picks a viewer activity
 * from the file extension and hands it the path. Links tapped inside a body are passed to whatever
 * outside app handles them instead of loading in the row. Rows are recycled through a ViewHolder
 * kept in the view's tag, and each bind stores the current record on the attachment view's tag,
 * which is where the shared click listener reads it.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.LearningAudioActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoWebViewActivity;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.dalbenia.velankannigroupofschools.activity.ViewFileFromUrlActivity;
import com.dalbenia.velankannigroupofschools.model.MessagesModelClass;
import com.dalbenia.velankannigroupofschools.utils.Constants;
import com.dalbenia.velankannigroupofschools.utils.Filename;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessagesAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MessagesModelClass> mMessagesList;
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    /**
     * Built from the Constants arrays and matched against the lowercased extension, so only
     * lowercase entries can ever match.
     */
    private List<String> audioExtensions, videoExtensions;
    /**
     * Read once in the constructor from the "primary_color" preference, falling back to the
     * ColorPrimary resource, and then applied to the date text and icon of every row.
     */
    private int primaryColor;

    /**
     * Overwritten with the position on every getView call and used within that call to index the
     * list.
     */
    private int pos = 0;

    public MessagesAdapter(Context contxt, ArrayList<MessagesModelClass> msgList) {
        mMessagesList = new ArrayList<>();
        mContext = contxt;
        // The caller's list reference is held, so later changes the caller makes to that list show
        // up in getCount and getView; it must not be null, since getCount calls size() on it.
        mMessagesList = msgList;
        audioExtensions = Arrays.asList(Constants.audioExtensions);
        videoExtensions = Arrays.asList(Constants.videoExtensions);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
        SharedPreferences mPref = mContext.getSharedPreferences("", Context.MODE_PRIVATE);
        primaryColor = mPref.getInt("primary_color", mContext.getResources().getColor(R.color.ColorPrimary));
    }

    @Override
    public int getCount() {
        return mMessagesList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; a row's record is reached through the attachment view's
        // tag instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        pos = position;
        // Views are looked up and the click listener is attached only when a row is first
        // inflated; a recycled row reuses both through the holder.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_message, null);
            holder.description = (WebView) view.findViewById(R.id.description_messages);
            holder.mSubject = (TextView) view.findViewById(R.id.txv_subject);
            holder.duration = (TextView) view.findViewById(R.id.time_duration);
            holder.mViewAttachment = (TextView) view.findViewById(R.id.txv_view_attachment);
            holder.icon = (ImageView) view.findViewById(R.id.message_icon);
            holder.duration.setTypeface(fontMuseo);
            holder.description.getSettings().setJavaScriptEnabled(true);
            holder.description.getSettings().setDefaultFontSize(18);
            holder.description.setHorizontalScrollBarEnabled(false);
            holder.description.setVerticalScrollBarEnabled(false);
            holder.mViewAttachment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.mViewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is reset on every bind, so this is the record the row shows now, not
                    // the one it held when the row was inflated.
                    MessagesModelClass messageModel = (MessagesModelClass) view.getTag();
                    String filePath = messageModel.getFilePath();
                    // Same test as the visibility check during binding: a null path, an empty path
                    // or the literal text "null" in any case means there is no attachment.
                    if (filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")) {
                        Filename fn = new Filename(filePath, '/', '.');
                        final String ext = fn.extension();
                        Intent intent;
                        // PDF is tested first, then audio, then video, and anything else falls
                        // through to the generic URL viewer; for example "files/talk.MP3" gives
                        // "MP3", which is lowercased to "mp3" and opens the audio activity if the
                        // audio list holds "mp3".
                        if (ext.equalsIgnoreCase("pdf")) {
                            intent = new Intent(mContext, PdfViewActivity.class);
                        } else if (audioExtensions.contains(ext.toLowerCase())) {
                            intent = new Intent(mContext, LearningAudioActivity.class);
                        } else if (videoExtensions.contains(ext.toLowerCase())) {
                            intent = new Intent(mContext, LearningVideoWebViewActivity.class);
                        } else {
                            intent = new Intent(mContext, ViewFileFromUrlActivity.class);
                        }
                        // Needed because starting an activity from a context that is not an
                        // Activity requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Title", "Attachment");
                        intent.putExtra("URL", filePath);
                        mContext.startActivity(intent);
                    }
                }
            });
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        // pos was set to position at the top of this call, so this is the record for the row being
        // bound.
        MessagesModelClass mmc = mMessagesList.get(pos);
        holder.mViewAttachment.setTag(mmc);
        String filePath = mmc.getFilePath();
        if (filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")) {
            holder.mViewAttachment.setVisibility(View.VISIBLE);
        } else {
            holder.mViewAttachment.setVisibility(View.GONE);
        }
        // For example, subject "Exam" from "Principal" shows "Exam (Principal)"; a null part
        // appears as the text "null".
        holder.mSubject.setText(mmc.getSubject() + " (" + mmc.getMessageFrom() + ")");
        // The date string is parsed as HTML, so any markup in it is rendered instead of shown
        // literally.
        holder.duration.setText(Html.fromHtml(mMessagesList.get(pos).getCreatedDate()));
        holder.duration.setTextColor(primaryColor);
        holder.icon.setColorFilter(primaryColor);
        String body = mMessagesList.get(pos).getMessage();
        try {
            // The body is sent as base64 UTF-8 so that characters such as '#' or '%' in the HTML
            // are not read as URL syntax by loadData; a null body throws here.
            String base64 = Base64.encodeToString(body.getBytes("UTF-8"), Base64.DEFAULT);
            holder.description.loadData(base64, "text/html; charset=utf-8", "base64");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A new client is set on every bind; returning true keeps the WebView from navigating, so
        // a tapped link opens in an outside app or, when no app resolves it, does nothing.
        holder.description.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;
            }
        });

        return view;
    }

    /**
     * Holds the row's views so that findViewById runs only once per inflated row.
     */
    public static class ViewHolder {
        TextView mSubject, duration, mViewAttachment;
        WebView description;
        ImageView icon;

    }


}
