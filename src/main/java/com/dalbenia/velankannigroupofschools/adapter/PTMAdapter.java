/*
 * Binds parent–teacher meeting entries to RecyclerView cards showing the schedule details and date
 * as HTML. When an entry has no parent suggestion, its suggestion block is hidden and an
 * add-suggestion control is shown instead. Each bind tags both the suggestion text and the add
 * control with the current PTMModel. The add control's listener, attached once when the holder is
 * created, reads that tag and hands the model to the PTMListener given to the constructor.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.PTMListener;
import com.dalbenia.velankannigroupofschools.model.PTMModel;

import java.util.ArrayList;

public class PTMAdapter extends RecyclerView.Adapter<PTMAdapter.ViewHolder> {

    ArrayList<PTMModel> ptmList = new ArrayList<>();
    Activity activity;
    Context mContext;
    Typeface mLatoFont;
    PTMListener listener;

    public PTMAdapter(Context context, PTMListener mListener, ArrayList<PTMModel> pTMList) {
        super();
        this.mContext = context;
        this.ptmList = pTMList;
        this.listener = mListener;
        // The font is loaded from assets once per adapter and shared by every holder, since the
        // inner ViewHolder reads this field.
        mLatoFont = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout params; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ptm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        PTMModel main = ptmList.get(position);
        holder.mPtmDetails.setText(Html.fromHtml(main.getPTMScheduleDetails()));
        holder.mDate.setText(Html.fromHtml(main.getPTMDate()));
        String parentSuggestions = main.getParentSuggestions();
        // Null, empty or a case-insensitive "null" string counts as no suggestion. In that case
        // only the add control is visible; otherwise only the suggestion block is shown, with its
        // text parsed as HTML.
        if (parentSuggestions == null || parentSuggestions.length() <= 0 || parentSuggestions.equalsIgnoreCase("null")) {
            holder.mSuggestionsRl.setVisibility(View.GONE);
            holder.mAddParentSuggestionTv.setVisibility(View.VISIBLE);
        } else {
            holder.mSuggestionsRl.setVisibility(View.VISIBLE);
            holder.mAddParentSuggestionTv.setVisibility(View.GONE);
            holder.mParentSuggTv.setText(Html.fromHtml(parentSuggestions));
        }
        // Both views are tagged on every bind so a recycled holder refers to this position's
        // model.
        holder.mParentSuggTv.setTag(main);
        holder.mAddParentSuggestionTv.setTag(main);

    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return ptmList.size();
    }


    /**
     * Non-static inner class so it can read the adapter's font and listener fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mPtmDetails, mDate, mParentSuggTv, mViewMore, mAddParentSuggestionTv;
        CardView mCV;
        RelativeLayout mSuggestionsRl;

        public ViewHolder(View convertView) {
            super(convertView);
            // convertView and itemView are the same view here; both are used for lookups.
            mAddParentSuggestionTv = convertView.findViewById(R.id.tv_parent_suggestion);
            mPtmDetails = itemView.findViewById(R.id.txv_subject);
            mDate = itemView.findViewById(R.id.txv_date);
            mParentSuggTv = itemView.findViewById(R.id.txv_parent_sugg);
            mCV = itemView.findViewById(R.id.cv);
            mSuggestionsRl = itemView.findViewById(R.id.suggestions_rl);

            // Typefaces do not depend on the item, so they are set once at creation rather than on
            // every bind.
            mPtmDetails.setTypeface(mLatoFont, Typeface.BOLD);
            mDate.setTypeface(mLatoFont);

            mAddParentSuggestionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PTMModel main = (PTMModel) v.getTag();

                    // The listener is optional; without one, taps on the add control do nothing.
                    if (listener != null)
                        listener.onPTMClick(main);
                }
            });
        }

    }
}
