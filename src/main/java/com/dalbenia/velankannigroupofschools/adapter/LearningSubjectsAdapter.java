/*
 * Shows each learning subject as a grid card with its name, its chapter and question counts, and
 * an icon picked by keywords in the name. getView inflates a card only when no recycled view is
 * offered, caches its child views in a ViewHolder kept as the view's tag, and on every call
 * rebinds the data for the given position. The card's click listener is built once per inflated
 * card and reads the row position from the card's tag, which each bind rewrites. On a click it
 * opens the chapters screen with the whole subjects JSON and that position, but only when the
 * subject has at least one chapter.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.LearningSubjectChaptersActivity;
import com.dalbenia.velankannigroupofschools.model.LearningSubjectsModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class LearningSubjectsAdapter extends BaseAdapter {

    public Context mContext;
	public LayoutInflater inflater;
	Activity activity;
	Typeface fontMuseo;

	/**
	 * The empty list is replaced by the constructor's argument, so the adapter reads the caller's
	 * list directly rather than a copy.
	 */
	ArrayList<LearningSubjectsModelClass> subjects = new ArrayList<LearningSubjectsModelClass>();
	/**
	 * Never parsed here; it is handed on unchanged as the SubjectsJson extra, next to the clicked
	 * position.
	 */
	String subjectsJson;

	public LearningSubjectsAdapter(Context contxt, Activity activity, ArrayList<LearningSubjectsModelClass> subjectsList, String subjectsJson) {
		this.mContext = contxt;
		this.activity=activity;
		this.subjects = subjectsList;
		this.subjectsJson = subjectsJson;

		// Fetched once so every getView call reuses the same inflater.
		inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The font is loaded from assets once per adapter, so every row shares a single Typeface
		// object.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
		else
            fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
	}

	/**
	 * Holds the results of findViewById so a recycled card skips the lookups.
	 */
	public static class ViewHolder {
		TextView mSubject, mNoOfChapters, mNoOfQuestions;
		ImageView mImg;
		CardView mCV;
	}

	@Override
	public int getCount() {
		return subjects.size();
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
		// A null convertView means there is no recycled card, so one is inflated and wired.
		// Otherwise the holder stored in its tag is reused.
		if(convertView == null){
			mViewHolder = new ViewHolder();
			// With a null parent, the layout params declared on the layout's root are not applied.
			convertView = inflater.inflate(R.layout.grid_item_learning_subjects, null);
			mViewHolder.mSubject = convertView.findViewById(R.id.txv_subject);
			mViewHolder.mNoOfChapters = convertView.findViewById(R.id.txv_chapters_count);
			mViewHolder.mNoOfQuestions = convertView.findViewById(R.id.txv_questions_count);
			mViewHolder.mImg = convertView.findViewById(R.id.img);
			mViewHolder.mCV = convertView.findViewById(R.id.cv);

			// Typefaces are set only at inflation because they are the same for every row.
			mViewHolder.mSubject.setTypeface(fontMuseo, Typeface.BOLD);
			mViewHolder.mNoOfChapters.setTypeface(fontMuseo);
			mViewHolder.mNoOfQuestions.setTypeface(fontMuseo);

			// A recycled card keeps this listener, so it cannot capture a position and reads it
			// from the tag instead.
			mViewHolder.mCV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				    // The tag is the Integer set on each bind, and the toString/parseInt round
				    // trip gives it back. For example, tag 7 becomes "7" and then 7.
				    int pos = Integer.parseInt(view.getTag().toString());
				    // Taps on subjects with zero chapters do nothing.
				    if(subjects.get(pos).getChaptersCount()> 0){
                        Intent in=new Intent(mContext, LearningSubjectChaptersActivity.class);
                        // Needed because mContext may not be an Activity, and starting an activity
                        // from a non-Activity context requires a new task.
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("SubjectsJson", subjectsJson);
                        in.putExtra("SubjectPos", pos);
                        mContext.startActivity(in);
                    }
				}
			});

		    convertView.setTag(mViewHolder);
		} else
			mViewHolder=(ViewHolder)convertView.getTag();

		// Rewritten on every bind, so a card first shown for position 0 and later reused for
		// position 7 reports 7 when tapped.
		mViewHolder.mCV.setTag(position);

		final LearningSubjectsModelClass slmc = subjects.get(position);

        String subject = slmc.getSubjectName();
        Utility.setTextViewText(mViewHolder.mSubject, subject);

		// The count is joined with a label, e.g. 5 gives "5 Chapters".
		mViewHolder.mNoOfChapters.setText(slmc.getChaptersCount() + " Chapters");
		mViewHolder.mNoOfQuestions.setText(slmc.getQuestionsCount()+ " Questions");

        // These are lowercase substring tests and the first match wins. For example, "Tamil
        // Language" hits "tamil" before "language", and any name containing "art" that no earlier
        // test matched gets the arts icon.
        if(subject.toLowerCase().contains("english"))
            mViewHolder.mImg.setImageResource(R.drawable.english);
        else if(subject.toLowerCase().contains("tamil"))
            mViewHolder.mImg.setImageResource(R.drawable.tamil);
        else if(subject.toLowerCase().contains("language"))
            mViewHolder.mImg.setImageResource(R.drawable.language);
        else if(subject.toLowerCase().contains("physics"))
            mViewHolder.mImg.setImageResource(R.drawable.physics);
        else if(subject.toLowerCase().contains("chemistry"))
            mViewHolder.mImg.setImageResource(R.drawable.chemistry);
        else if(subject.toLowerCase().contains("biology"))
            mViewHolder.mImg.setImageResource(R.drawable.biology);
        else if(subject.toLowerCase().contains("history"))
            mViewHolder.mImg.setImageResource(R.drawable.history);
        else if(subject.toLowerCase().contains("geography"))
            mViewHolder.mImg.setImageResource(R.drawable.geography);
        else if(subject.toLowerCase().contains("g.k") || subject.toLowerCase().contains("gk"))
            mViewHolder.mImg.setImageResource(R.drawable.gk);
        else if(subject.toLowerCase().contains("social"))
            mViewHolder.mImg.setImageResource(R.drawable.social);
        else if(subject.toLowerCase().contains("math"))
            mViewHolder.mImg.setImageResource(R.drawable.maths);
        // checked before "science" and "computer", which would otherwise match it first
        else if(subject.toLowerCase().contains("computer science"))
            mViewHolder.mImg.setImageResource(R.drawable.computer_science);
        else if(subject.toLowerCase().contains("science"))
            mViewHolder.mImg.setImageResource(R.drawable.science);
        else if(subject.toLowerCase().contains("computer"))
            mViewHolder.mImg.setImageResource(R.drawable.computer);
        else if(subject.toLowerCase().contains("handwriting"))
            mViewHolder.mImg.setImageResource(R.drawable.english_writing);
        else if(subject.toLowerCase().contains("mikids"))
            mViewHolder.mImg.setImageResource(R.drawable.mikids);
        else if(subject.toLowerCase().contains("thirukkural"))
            mViewHolder.mImg.setImageResource(R.drawable.thirukkural);
        else if(subject.toLowerCase().contains("art"))
            mViewHolder.mImg.setImageResource(R.drawable.arts);
        else if(subject.toLowerCase().contains("value education"))
            mViewHolder.mImg.setImageResource(R.drawable.value_edition);
        else if(subject.toLowerCase().contains("evs"))
            mViewHolder.mImg.setImageResource(R.drawable.environmental);
        else
            mViewHolder.mImg.setImageResource(R.drawable.random);

		return convertView;
	}
}
