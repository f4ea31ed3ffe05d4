/*
 * Binds CodeOfConductdatum records into rows showing the sub-category name, the date with an
 * optional time, and the remarks. Times arrive in 24-hour "HH:mm:ss" form and are appended to the
 * date in 12-hour "hh:mm a" form. The remarks section is hidden when the remarks are empty or the
 * literal text "null". updateList swaps the whole list and redraws every row.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.CodeOfConductdatum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

 public class DisciplineDetailsRecyclerAdapter extends RecyclerView.Adapter<DisciplineDetailsRecyclerAdapter.ViewHolder> {

    Context context;
    private Typeface mLatoFont;
    /**
     * sdf parses the incoming time and sdf1 formats it, so "14:05:00" becomes "02:05 PM".
     * Locale.US keeps the AM/PM markers in English.
     */
    private SimpleDateFormat sdf, sdf1;
    List<CodeOfConductdatum> disciplineModelArrayList;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        TextView mTitleTv, mDateTv, mDescTv;
        LinearLayout mRemarksLL;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            mTitleTv = (TextView) v.findViewById(R.id.title_tv);
            mDateTv = (TextView) v.findViewById(R.id.date_tv);
            mDescTv = (TextView) v.findViewById(R.id.desc_tv);
            mRemarksLL = (LinearLayout) v.findViewById(R.id.remarks_ll);
        }
    }

    public DisciplineDetailsRecyclerAdapter(Context context, List<CodeOfConductdatum> disciplineModelArrayList) {
        this.context = context;
        this.disciplineModelArrayList = disciplineModelArrayList;
        mLatoFont = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        sdf1 = new SimpleDateFormat("hh:mm a", Locale.US);
    }
    @Override
    public DisciplineDetailsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discipline_details_recycler_item, parent, false);
        return new DisciplineDetailsRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DisciplineDetailsRecyclerAdapter.ViewHolder holder, final int pos) {
        CodeOfConductdatum item = disciplineModelArrayList.get(pos);
        holder.mTitleTv.setText(item.getSubCategoryName());
        String date = item.getDate();
        String time = item.getTime();
        // Missing, empty or "null" times leave the date on its own. On a parse failure the date is
        // also shown alone.
        if(time!=null && time.length()>0 && !time.equalsIgnoreCase("null")) {
            try {
                date = date + " " + sdf1.format(sdf.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.mDateTv.setText(date);
        // Visibility is set in both branches because holders are reused; otherwise a recycled row
        // would keep the previous row's remarks visible.
        if(item.getRemarks()!=null && item.getRemarks().length()>0 && !item.getRemarks().equalsIgnoreCase("null")){
            holder.mDescTv.setText(item.getRemarks());
            holder.mRemarksLL.setVisibility(View.VISIBLE);
        }else{
            holder.mRemarksLL.setVisibility(View.GONE);
        }
        holder.mTitleTv.setTypeface(mLatoFont);
        holder.mDateTv.setTypeface(mLatoFont);
        holder.mDescTv.setTypeface(mLatoFont);

    }

    @Override
    public int getItemCount() {
            return disciplineModelArrayList.size();
    }

    /**
     * Keeps a reference to the given list rather than a copy, then rebinds every row.
     */
    public void updateList(List<CodeOfConductdatum> list){
        disciplineModelArrayList = list;
        notifyDataSetChanged();
    }
}
