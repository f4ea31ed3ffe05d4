/*
 * Binds a list of subject records to card rows, each showing the subject name, its chapter and
 * question counts, a gradient background taken in turn from a fixed set, and an icon picked by
 * keywords in the name. getView inflates the given layout once per recycled row and caches its
 * views in a Holder. Every bind then rewrites all fields and stores the row's position on the
 * card. Tapping a card reads that stored position and, when the subject has chapters, starts the
 * chapters screen with the same JSON string the adapter received plus that index.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.LearningSubjectChaptersActivity;
import com.dalbenia.velankannigroupofschools.model.LearningSubjectsModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class HSSubjectsAdapter extends ArrayAdapter<LearningSubjectsModelClass> {

    private Context context;
    private ArrayList<LearningSubjectsModelClass> subjects;
    /**
     * Shared by every getView call and reassigned on each one, so it only points at the row
     * currently being bound; the click listener never reads it.
     */
    private Holder holder;
    /**
     * The row layout actually inflated in getView; the layout handed to the superclass is not used
     * for rows here.
     */
    private int layoutId;
    /**
     * Kept only to pass unchanged to the chapters screen on each tap, together with the tapped
     * index.
     */
    private String subjectsJson;

    /**
     * Row backgrounds, used in turn by position; size caches the array length for the wrap-around
     * in getView.
     */
    private int bgs[] = {R.drawable.bg_gradient1_corner, R.drawable.bg_gradient2_corner, R.drawable.bg_gradient3_corner, R.drawable.bg_gradient4_corner, R.drawable.bg_gradient5_corner};
    private int size;

    public HSSubjectsAdapter(Context context, int textViewResourceId, ArrayList<LearningSubjectsModelClass> subjects, String subjectsJson) {
        // The superclass also receives the subjects list, but getCount and getItem are overridden
        // to read the same list directly.
        super(context, android.R.layout.simple_list_item_1, subjects);
        this.context = context;
        this.subjects = subjects;
        this.layoutId = textViewResourceId;
        this.subjectsJson = subjectsJson;
        size = bgs.length;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public LearningSubjectsModelClass getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);

            holder = new Holder();
            holder.mLL = (LinearLayout) convertView.findViewById(R.id.ll);
            holder.mSubject = (TextView) convertView.findViewById(R.id.txv_subject);
            holder.mNoOfChapters = (TextView) convertView.findViewById(R.id.txv_chapters_count);
            holder.mNoOfQuestions = (TextView) convertView.findViewById(R.id.txv_questions_count);
            holder.mImg = (ImageView) convertView.findViewById(R.id.img);
            holder.mCV = (CardView)convertView.findViewById(R.id.cv);
            // Created once per inflated row, so it cannot capture a position; it reads the row
            // index from the card's tag, which is rewritten on every bind below.
            holder.mCV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag holds the Integer set in getView, turned into a string here and
                    // parsed back to an int.
                    int pos = Integer.parseInt(v.getTag().toString());
                    LearningSubjectsModelClass lsmc = subjects.get(pos);
                    // A subject with zero chapters ignores the tap and nothing opens.
                    if(lsmc.getChaptersCount() > 0){
                        Intent i = new Intent(context, LearningSubjectChaptersActivity.class);
                        // Needed because startActivity is called on the context passed in, which
                        // need not be an Activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("SubjectsJson", subjectsJson);
                        i.putExtra("SubjectPos", pos);
                        context.startActivity(i);
                    }

                }
            });

            // Storing the holder on the row lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Must run on every bind, recycled or not, or a recycled card would still carry the index
        // of the subject it showed before.
        holder.mCV.setTag(position);

        // Wraps the position over the backgrounds: with size 5, position 7 gives 7 % 5 = 2 and
        // uses bgs[2], while positions 0 to 4 index directly.
        int pos = position;
        if(position >= size){
            pos = position % size;
        }
        holder.mLL.setBackgroundResource(bgs[pos]);


        // The subject name must not be null, since it is lower-cased below for the icon lookup.
        LearningSubjectsModelClass lsmc = getItem(position);
        String subjectName = lsmc.getSubjectName();
        Utility.setTextViewText(holder.mSubject, subjectName);

        holder.mNoOfChapters.setText((lsmc.getChaptersCount()+" Chapters"));
        holder.mNoOfQuestions.setText((lsmc.getQuestionsCount()+" Questions"));

        // Keywords are tested in this order and the first match wins, so a name holding several
        // gets the icon of the earliest; "Social Science" contains "social", checked before
        // "science", and gets the social icon. A name matching none gets the fallback image.
        if(subjectName.toLowerCase().contains("english")){
            holder.mImg.setImageResource(R.drawable.english);
        } else if(subjectName.toLowerCase().contains("tamil")){
            holder.mImg.setImageResource(R.drawable.tamil);
        } else if(subjectName.toLowerCase().contains("language")){
            holder.mImg.setImageResource(R.drawable.language);
        } else if(subjectName.toLowerCase().contains("physics")){
            holder.mImg.setImageResource(R.drawable.physics);
        } else if(subjectName.toLowerCase().contains("chemistry")){
            holder.mImg.setImageResource(R.drawable.chemistry);
        } else if(subjectName.toLowerCase().contains("biology")){
            holder.mImg.setImageResource(R.drawable.biology);
        } else if(subjectName.toLowerCase().contains("history")){
            holder.mImg.setImageResource(R.drawable.history);
        } else if(subjectName.toLowerCase().contains("geography")){
            holder.mImg.setImageResource(R.drawable.geography);
        } else if(subjectName.toLowerCase().contains("g.k") || subjectName.toLowerCase().contains("gk")){
            holder.mImg.setImageResource(R.drawable.gk);
        } else if(subjectName.toLowerCase().contains("social")){
            holder.mImg.setImageResource(R.drawable.social);
        } else if(subjectName.toLowerCase().contains("math")){
            holder.mImg.setImageResource(R.drawable.maths);
        } else if(subjectName.toLowerCase().contains("science")){
            holder.mImg.setImageResource(R.drawable.science);
        } else if(subjectName.toLowerCase().contains("computer")){
            holder.mImg.setImageResource(R.drawable.computer);
        } else if(subjectName.toLowerCase().contains("computer science")){
            holder.mImg.setImageResource(R.drawable.computer_science);
        } else if(subjectName.toLowerCase().contains("handwriting")){
            holder.mImg.setImageResource(R.drawable.english_writing);
        } else if(subjectName.toLowerCase().contains("mikids")){
            holder.mImg.setImageResource(R.drawable.mikids);
        } else if(subjectName.toLowerCase().contains("thirukkural")){
            holder.mImg.setImageResource(R.drawable.thirukkural);
        } else if(subjectName.toLowerCase().contains("art")){
            holder.mImg.setImageResource(R.drawable.arts);
        } else if(subjectName.toLowerCase().contains("value education")){
            holder.mImg.setImageResource(R.drawable.value_edition);
        } else if(subjectName.toLowerCase().contains("evs")){
            holder.mImg.setImageResource(R.drawable.environmental);
        }  else {
            holder.mImg.setImageResource(R.drawable.random);
        }

        return convertView;
    }

    private class Holder{
        LinearLayout mLL;
        TextView mSubject;
        TextView mNoOfChapters;
        TextView mNoOfQuestions;
        ImageView mImg;
        CardView mCV;
    }
}
