/*
 * Lists DisciplineModel records with the main category, created date and issue details, plus a
 * view-details button that opens DisciplineDetailActivity for the row's record. Each bind attaches
 * the model to the button's tag. The listener, created once per holder, therefore always reads the
 * record the holder currently shows. updateList replaces the list and redraws all rows.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.DisciplineDetailActivity;
import com.dalbenia.velankannigroupofschools.model.DisciplineModel;

import java.util.List;

 public class DisciplineRecyclerAdapter extends RecyclerView.Adapter<DisciplineRecyclerAdapter.ViewHolder> {

    Context context;
    private Typeface mLatoFont;
    List<DisciplineModel> DisciplineModelList;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        TextView mTitleTv, mDateTv, mDescTv, mViewDetailsBt;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            mTitleTv = (TextView) v.findViewById(R.id.title_tv);
            mDateTv = (TextView) v.findViewById(R.id.date_tv);
            mDescTv = (TextView) v.findViewById(R.id.desc_tv);
            mViewDetailsBt  = (TextView) v.findViewById(R.id.view_details_bt);
            // The record is read from the tag rather than captured here, so the listener stays
            // correct after the holder is recycled.
            mViewDetailsBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DisciplineModel model = (DisciplineModel) view.getTag();
                    Intent intent  = new Intent(context, DisciplineDetailActivity.class);
                    // The detail screen receives the record's ids, incident date and category name
                    // under these keys.
                    intent.putExtra("CocMainID", model.getCocMainID());
                    intent.putExtra("DateofIncidence", model.getDateofIncidence());
                    intent.putExtra("TransactionID", model.getTransactionID());
                    intent.putExtra("main_cat_name", model.getMainCategoryName());
                    // FLAG_ACTIVITY_NEW_TASK allows the start when the stored context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    public DisciplineRecyclerAdapter(Context context, List<DisciplineModel> DisciplineModelList) {
        this.context = context;
        this.DisciplineModelList = DisciplineModelList;
        mLatoFont = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }
    @Override
    public DisciplineRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discipline_recycler_item, parent, false);
        return new DisciplineRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DisciplineRecyclerAdapter.ViewHolder holder, final int pos) {
        DisciplineModel DisciplineModel = DisciplineModelList.get(pos);
        holder.mTitleTv.setText(DisciplineModel.getMainCategoryName());
        holder.mDateTv.setText(DisciplineModel.getCreatedDate());
        holder.mDescTv.setText(DisciplineModel.getIssueDetails());

        holder.mTitleTv.setTypeface(mLatoFont);
        holder.mDateTv.setTypeface(mLatoFont);
        holder.mDescTv.setTypeface(mLatoFont);

        // The tag must be set on every bind, or a recycled button would open the previous row's
        // record.
        holder.mViewDetailsBt.setTag(DisciplineModel);
    }

    @Override
    public int getItemCount() {
            return DisciplineModelList.size();
    }

    /**
     * Keeps a reference to the given list rather than a copy, then calls notifyDataSetChanged so
     * every row is rebound.
     */
    public void updateList(List<DisciplineModel> list){
        DisciplineModelList = list;
        notifyDataSetChanged();
    }
}
