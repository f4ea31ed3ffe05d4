/*
 * Lists course packs, showing each pack's grade and subjects and then one of two states chosen by
 * its license id. A pack with a license id above zero shows Watch Now and its subscription and
 * validity dates. Any other pack shows its price (amount plus GST), Buy and View Demo. The three
 * action views carry the row position as their tag; their click handlers parse it back, look the
 * pack up in coursePacks, and either hand it to BuyCoursePack or start DesignMateTopicsActivity
 * (demo) or DesignMateSubjectsActivity (full access) with the pack's ids as extras. The font is
 * loaded once in the constructor and applied when a row is inflated.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.DesignMateSubjectsActivity;
import com.dalbenia.velankannigroupofschools.activity.DesignMateTopicsActivity;
import com.dalbenia.velankannigroupofschools.interfaces.BuyCoursePack;
import com.dalbenia.velankannigroupofschools.model.DesignMateCoursePacksModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DesignMateCoursePacksAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<DesignMateCoursePacksModel> coursePacks = new ArrayList<>();
    private BuyCoursePack buyCoursePack;
    private Typeface font;
    /**
     * Holds the position of the getView call in progress; it is written at the start of each call
     * and read later in that same call.
     */
    private int pos;

    public DesignMateCoursePacksAdapter(Context mContext, ArrayList<DesignMateCoursePacksModel> coursePacks, BuyCoursePack buyCoursePack) {
        this.mContext = mContext;
        this.coursePacks = coursePacks;
        this.buyCoursePack = buyCoursePack;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded from assets once and shared by every row, so no typeface is created per row.
        font = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // There is no null check, so the list passed in must not be null.
        return coursePacks.size();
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
        pos = position;

        ViewHolder mHolder;

        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_design_mate_course_packs, null);

            mHolder.mGrade = (TextView) convertView.findViewById(R.id.txv_grade);
            mHolder.mSubjects = (TextView) convertView.findViewById(R.id.txv_subjects);
            mHolder.mAmount = (TextView) convertView.findViewById(R.id.txv_amount);
            mHolder.mBuy = (TextView) convertView.findViewById(R.id.txv_buy);
            mHolder.mViewDemo = (TextView) convertView.findViewById(R.id.txv_view_demo);
            mHolder.mWatchNow = (TextView) convertView.findViewById(R.id.txv_watch_now);
            mHolder.mActivationDate = (TextView) convertView.findViewById(R.id.txv_activation_date);
            mHolder.mExpiryDate = (TextView) convertView.findViewById(R.id.txv_expiry_date);
            mHolder.mLicDays = (TextView) convertView.findViewById(R.id.txv_lic_days);

            mHolder.mGrade.setTypeface(font);
            mHolder.mSubjects.setTypeface(font);
            // Amount and the three action labels use the bold style of the same font.
            mHolder.mAmount.setTypeface(font, Typeface.BOLD);
            mHolder.mBuy.setTypeface(font, Typeface.BOLD);
            mHolder.mViewDemo.setTypeface(font, Typeface.BOLD);
            mHolder.mWatchNow.setTypeface(font, Typeface.BOLD);
            mHolder.mActivationDate.setTypeface(font);
            mHolder.mExpiryDate.setTypeface(font);
            mHolder.mLicDays.setTypeface(font);

            mHolder.mBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString().trim());
                    buyCoursePack.buyCoursePack(coursePacks.get(position));
                }
            });

            mHolder.mViewDemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString().trim());
                    DesignMateCoursePacksModel mData = coursePacks.get(position);
                    Intent mIntent = new Intent(mContext, DesignMateTopicsActivity.class);
                    // Needed because mContext may not be an Activity, and starting an activity
                    // from a non-Activity context requires a new task.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("MasterClassId", mData.getMasterClassId());
                    mIntent.putExtra("Grade", mData.getGrade());
                    mIntent.putExtra("Subjects", mData.getSubjects());
                    mIntent.putExtra("DesignmateLicenseId", mData.getDesignmateLicenseId());
                    mIntent.putExtra("CoursePackId", mData.getCoursePackId());
                    // The demo route sends IsDemo true to the topics screen; Watch Now below sends
                    // the same ids with IsDemo false to the subjects screen.
                    mIntent.putExtra("IsDemo", true);
                    mContext.startActivity(mIntent);
                }
            });

            mHolder.mWatchNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString().trim());
                    DesignMateCoursePacksModel mData = coursePacks.get(position);
                    Intent mIntent = new Intent(mContext, DesignMateSubjectsActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("MasterClassId", mData.getMasterClassId());
                    mIntent.putExtra("Grade", mData.getGrade());
                    mIntent.putExtra("Subjects", mData.getSubjects());
                    mIntent.putExtra("DesignmateLicenseId", mData.getDesignmateLicenseId());
                    mIntent.putExtra("CoursePackId", mData.getCoursePackId());
                    mIntent.putExtra("IsDemo", false);
                    mContext.startActivity(mIntent);
                }
            });

            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Retagged on every bind so the listeners attached at inflation resolve to this row's
        // position.
        mHolder.mBuy.setTag(pos);
        mHolder.mViewDemo.setTag(pos);
        mHolder.mWatchNow.setTag(pos);

        DesignMateCoursePacksModel mData = coursePacks.get(pos);
        mHolder.mGrade.setText(Html.fromHtml(mData.getGrade()));
        mHolder.mSubjects.setText(Html.fromHtml(mData.getSubjects()));
        // The amount and GST are summed before formatting, and "##.##" keeps at most two decimals
        // and drops trailing zeros: 499 + 89.82 gives "Rs.588.82", and 500 + 90 gives "Rs.590".
        mHolder.mAmount.setText("Rs." + new DecimalFormat("##.##").format(mData.getAmount() + mData.getGst()));

        // Both branches set every view's visibility because a recycled row may still show the
        // other state; for example a purchased pack's row reused for an unpurchased one must bring
        // back Buy and hide Watch Now.
        if (mData.getDesignmateLicenseId() > 0) {
            mHolder.mWatchNow.setVisibility(View.VISIBLE);
            mHolder.mActivationDate.setVisibility(View.VISIBLE);
            mHolder.mExpiryDate.setVisibility(View.VISIBLE);

            mHolder.mLicDays.setVisibility(View.GONE);
            mHolder.mViewDemo.setVisibility(View.GONE);
            mHolder.mBuy.setVisibility(View.GONE);
            mHolder.mAmount.setVisibility(View.GONE);

            // The label is joined to the raw value before HTML parsing, so any markup in the value
            // is rendered.
            mHolder.mActivationDate.setText(Html.fromHtml("Subscription Date: " + mData.getActivationDate()));
            mHolder.mExpiryDate.setText(Html.fromHtml("Valid Till: " + mData.getExpiryDate()));
            mHolder.mLicDays.setText(Html.fromHtml("License Days: " + mData.getLicdays()));
        } else {
            mHolder.mWatchNow.setVisibility(View.GONE);
            mHolder.mActivationDate.setVisibility(View.GONE);
            mHolder.mExpiryDate.setVisibility(View.GONE);
            mHolder.mLicDays.setVisibility(View.GONE);

            mHolder.mViewDemo.setVisibility(View.VISIBLE);
            mHolder.mBuy.setVisibility(View.VISIBLE);
            mHolder.mAmount.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the nine text views so lookups and typeface setup run once per inflated row.
     */
    public static class ViewHolder {
        TextView mGrade;
        TextView mSubjects;
        TextView mAmount;
        TextView mBuy;
        TextView mViewDemo;
        TextView mWatchNow;
        TextView mActivationDate;
        TextView mExpiryDate;
        TextView mLicDays;
    }
}
