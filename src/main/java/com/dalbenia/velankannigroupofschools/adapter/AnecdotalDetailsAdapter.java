/*
 * Binds anecdotal records to list rows, showing the anecdote name, the remarks, a "By <appliedBy>
 * at <date>" line and a 70×70 picture loaded by Picasso. The bundled noimage drawable is used when
 * the URL is null, empty or contains "gif", and also when the network load fails. Rows are
 * recycled through a ViewHolder kept in the view's tag, while the holder and position of the
 * latest bind are kept in fields.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.AnecdotalDetailModelClass;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AnecdotalDetailsAdapter extends BaseAdapter {
    private  static final String TAG = AnecdotalDetailsAdapter.class.getName();
    /**
     * Set at the start of getView and used for every list lookup during that bind.
     */
    int pos;
    private Context context;
    private LayoutInflater inflater;
    Activity activity;
    /**
     * Holder of the most recently bound row, shared across getView calls, so asynchronous
     * callbacks must take its views into locals first.
     */
    ViewHolder holder = null;
    ArrayList<AnecdotalDetailModelClass> mAnecdotalDetailsList = new ArrayList<AnecdotalDetailModelClass>();

    public AnecdotalDetailsAdapter(Context context, Activity activity , ArrayList<AnecdotalDetailModelClass> details) {
        this.context = context;
        this.activity = activity;
        this.mAnecdotalDetailsList = details;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Follows the caller's list, whose reference the constructor keeps.
        return mAnecdotalDetailsList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        pos = position;
        View vi = view;
        if (view == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.list_item_anecdotal_details, null);
            holder.anecdoteName = vi.findViewById(R.id.txv_anecdote_name);
            holder.anecdoteDetails =  vi.findViewById(R.id.txv_details);
            holder.mRemarks = vi.findViewById(R.id.txv_remarks);
            holder.studentPic =  vi.findViewById(R.id.student_pic);
            vi.setTag(holder);
        } else{
            holder = (ViewHolder) vi.getTag();
        }

            AnecdotalDetailModelClass admc = mAnecdotalDetailsList.get(pos);
            holder.anecdoteName.setText(admc.getAnecdotesName());
            holder.mRemarks.setText(admc.getRemaks());

            // Built by plain concatenation, so a null applied-by or date value appears as the text
            // "null".
            String date = "By "+ admc.getAppliedBy()+" at "+ admc.getDate();
            holder.anecdoteDetails .setText(date);

        String anecdotalURL = mAnecdotalDetailsList.get(pos).getImageURL();
        // A URL containing "gif" anywhere, even in a directory name, skips the network load and
        // gets the placeholder.
        if(anecdotalURL != null && anecdotalURL.length() > 0 && !anecdotalURL.contains("gif")){
            // the shared holder may point to another row by the time the load fails
            final ImageView studentPic = holder.studentPic;
            Picasso.get().load(anecdotalURL).resize(70, 70).centerCrop().into(studentPic, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    // The fallback after a failed load is resized to 40×70, unlike the 70×70 used
                    // everywhere else.
                    Picasso.get().load(R.drawable.noimage).resize(40, 70).centerCrop().into(studentPic);
                }
            });
        }else{
            // The placeholder is loaded explicitly so a recycled row does not keep the previous
            // record's picture.
            Picasso.get().load(R.drawable.noimage).resize(70, 70).centerCrop().into(holder.studentPic);
        }
        return vi;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    static class ViewHolder {
        TextView anecdoteName;
        TextView anecdoteDetails;
        TextView mRemarks;
        ImageView studentPic;
    }
}
