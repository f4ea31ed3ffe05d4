/*
 * Binds gate-pass entries to list rows, showing each pass's reason, id and contact number and a
 * rounded student photo loaded with Picasso. The adapter holds a reference to the list it is
 * given; updateList swaps that reference and redraws every row.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.StudentGatePassModel;
import com.dalbenia.velankannigroupofschools.utils.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DateRangeGatePassAdapter extends RecyclerView.Adapter<DateRangeGatePassAdapter.MyViewHolder> {

     /**
      * The list is held by reference, not copied, so the caller's later changes show only after a
      * notify call.
      */
     private ArrayList<StudentGatePassModel> gatePassList;
     Context mContext;

    public DateRangeGatePassAdapter(Context context,ArrayList<StudentGatePassModel> gatePassList) {
        this.mContext=context;
        this.gatePassList = gatePassList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_range_gate_pass_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StudentGatePassModel gatePassModel = gatePassList.get(position);
        // Concatenating with "" turns each value into text, whatever its type.
        holder.remarksTv.setText(""+gatePassModel.getReason());
        holder.gatePassId.setText(""+gatePassModel.getGatePassID());
        holder.contactNumberTv.setText(""+gatePassModel.getPointOfContactNum());

        //load student image
        if (gatePassModel.getStudentPhoto() != null && gatePassModel.getStudentPhoto().length() > 0) {
            holder.picIv.setVisibility(View.VISIBLE);
            Picasso.get().load(gatePassModel.getStudentPhoto()).error(R.drawable.nopicture).transform(new RoundedTransformation(80, 2)).resize(80, 80).centerCrop().into(holder.picIv);
        } else {
            Picasso.get().load(R.drawable.nopicture).error(R.drawable.nopicture).transform(new RoundedTransformation(80, 2)).resize(80, 80).centerCrop().into(holder.picIv);
        }
    }

    @Override
    public int getItemCount() {
        return gatePassList.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row instead of computing item-level changes.
     */
    public void updateList(ArrayList<StudentGatePassModel> newList) {
        gatePassList = newList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView     gatePassId;
        public TextView     contactNumberTv;
        public TextView     remarksTv;
        public TextView     mFromToDate;
        ImageView   picIv;

        /**
         * The views are looked up once per created row, so onBindViewHolder can reuse them on
         * every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            picIv=(ImageView) view.findViewById(R.id.pic_iv);
            gatePassId = (TextView) view.findViewById(R.id.gate_pass_id_tv);
            contactNumberTv=(TextView) view.findViewById(R.id.contact_no_tv);
            remarksTv=(TextView) view.findViewById(R.id.reason_tv);
        }
    }
}
