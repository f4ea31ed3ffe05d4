/*
 * Renders webinar entries as cards showing a speaker photo, speaker name, title, day, program type
 * and a registration status badge. Each text field is shown only when it carries a value and is
 * hidden otherwise. The status code decides both the badge and the card's background. The speaker
 * photo is loaded with Glide and cropped to a circle, with a local placeholder when no URL is
 * given. Rows are recycled through a ViewHolder in the row tag, so every bind resets each view an
 * earlier bind may have changed.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.McbLiveWebinorsModel;

import java.util.ArrayList;

public class McbLiveWebinorsAdapter extends BaseAdapter {
    private ArrayList<McbLiveWebinorsModel> webinors = new ArrayList<McbLiveWebinorsModel>();
    private Context mContext;
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    private Activity activity;

    public McbLiveWebinorsAdapter(Context contxt, ArrayList<McbLiveWebinorsModel> webinors, Activity activity) {
        this.mContext = contxt;
        this.activity = activity;
        this.webinors = webinors;
        inflater = (LayoutInflater) contxt
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return this.webinors.size();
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
        ViewHolder holder;
        View view = convertView;
        // Only a freshly inflated row looks up its views and sets the typeface; recycled rows
        // already have both.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_mcb_live_webinor, null);
            holder.mSpeaker = (TextView) view.findViewById(R.id.txv_speaker);
            holder.mTitle = (TextView) view.findViewById(R.id.txv_title);
            holder.mDateTime = (TextView) view.findViewById(R.id.txv_date_time);
            holder.mType = (TextView) view.findViewById(R.id.txv_type);
            holder.mStatus = (TextView) view.findViewById(R.id.txv_status);
            holder.mSpeakerImg = (ImageView) view.findViewById(R.id.img_speaker);
            holder.mCV = (CardView) view.findViewById(R.id.cv);

            holder.mSpeaker.setTypeface(fontMuseo);
            holder.mTitle.setTypeface(fontMuseo);
            holder.mDateTime.setTypeface(fontMuseo);
            holder.mType.setTypeface(fontMuseo);
            holder.mStatus.setTypeface(fontMuseo);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        McbLiveWebinorsModel webinor = webinors.get(position);
        String speakerName = webinor.getSpeakerName();
        String title = webinor.getTitle();
        String day = webinor.getDay();
        String type = webinor.getProgramType();
        int status = webinor.getRegisterStatus();
        String speakerPic = webinor.getProfilePic();

        // A null URL, an empty one or the literal text null all count as no photo. Clearing the
        // Glide request first cancels any load still pending for the entry this recycled view
        // showed before, which would otherwise replace the placeholder when it finishes.
        if (speakerPic == null || speakerPic.length() <= 0 || speakerPic.equalsIgnoreCase("null")) {
            Glide.with(mContext).clear(holder.mSpeakerImg);
            holder.mSpeakerImg.setImageResource(R.drawable.noimage);
        } else {
            Glide.with(mContext)
                    .load(speakerPic)
                    .apply(new RequestOptions().circleCrop())
                    .into(holder.mSpeakerImg);
        }

        // The same null, empty or literal null test applies to each text field below. The visible
        // branch sets VISIBLE again because a recycled row may have hidden the view for an earlier
        // entry.
        if (speakerName == null || speakerName.length() <= 0 || speakerName.equalsIgnoreCase("null")) {
            holder.mSpeaker.setVisibility(View.GONE);
        } else {
            holder.mSpeaker.setText(Html.fromHtml(speakerName));
            holder.mSpeaker.setVisibility(View.VISIBLE);
        }

        if (title == null || title.length() <= 0 || title.equalsIgnoreCase("null")) {
            holder.mTitle.setVisibility(View.GONE);
        } else {
            holder.mTitle.setText(Html.fromHtml(title));
            holder.mTitle.setVisibility(View.VISIBLE);
        }

        if (day == null || day.length() <= 0 || day.equalsIgnoreCase("null")) {
            holder.mDateTime.setVisibility(View.GONE);
        } else {
            holder.mDateTime.setText(Html.fromHtml(day));
            holder.mDateTime.setVisibility(View.VISIBLE);
        }

        if (type == null || type.length() <= 0 || type.equalsIgnoreCase("null")) {
            holder.mType.setVisibility(View.GONE);
        } else {
            holder.mType.setText(Html.fromHtml(type));
            holder.mType.setVisibility(View.VISIBLE);
        }

        // The card is reset to white before the status check because the expired case turns it
        // gray. Without this reset, a recycled card would stay gray for entries that are not
        // expired.
        holder.mCV.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        // Status 2 shows Expired in dark gray on a light gray card. Status 1 shows Registered in
        // dark yellow on the white card. Any other value hides the badge, so status 0, for
        // example, leaves a white card with no badge.
        if (status == 2) {
            holder.mStatus.setText("Expired");
            holder.mStatus.setTextColor(ContextCompat.getColor(mContext, R.color.dark_gray));
            holder.mCV.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_light));
            holder.mStatus.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            holder.mStatus.setText("Registered");
            holder.mStatus.setVisibility(View.VISIBLE);
            holder.mStatus.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_dark));
        } else {
            holder.mStatus.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    public static class ViewHolder {
        TextView mSpeaker, mTitle, mDay, mDateTime, mType, mStatus;
        ImageView mSpeakerImg;
        CardView mCV;
    }
}
