/*
 * Displays pending student gate passes in a RecyclerView, one item per pass. Each item shows the
 * student name, who gave permission, the exit time, the reason, the pass ID, who the student
 * leaves with, a contact number, the date and a rounded student photo loaded with Picasso. The
 * adapter keeps a reference to the caller's list, not its own copy. updateList swaps in another
 * list and redraws every item. Each bind attaches the pass model as the tag of the qr_tv view.
 */
package com.dalbenia.velankannigroupofschools.adapter;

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

public class PendingGatePassRecyclerViewAdapter extends RecyclerView.Adapter<PendingGatePassRecyclerViewAdapter.MyViewHolder>
{
    private ArrayList<StudentGatePassModel> gatePassList;
    private Context mContext;

    /**
     * Looks up the item's child views once per inflated item, so binding does not repeat
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameTv, permissionGivenByTv, exitTimeTv, remarksTv, gatePassId, goingWithParentTv, contactNumberTv,
        mDateTimeTv;
        TextView mCv;
        ImageView picIv;

        public MyViewHolder(View view)
        {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            permissionGivenByTv = (TextView) view.findViewById(R.id.permission_given_by_tv);
            exitTimeTv = (TextView) view.findViewById(R.id.exit_time);
            remarksTv = (TextView) view.findViewById(R.id.remarks_tv);
            gatePassId = (TextView) view.findViewById(R.id.gate_pass_id);
            goingWithParentTv = (TextView) view.findViewById(R.id.going_with_tv);
            contactNumberTv = (TextView) view.findViewById(R.id.contact_no_tv);
            picIv = (ImageView) view.findViewById(R.id.pic_iv);
            mDateTimeTv = view.findViewById(R.id.date_time_tv);
            mCv = view.findViewById(R.id.qr_tv);
        }
    }

    public PendingGatePassRecyclerViewAdapter(Context context, ArrayList<StudentGatePassModel> gatePassList)
    {
        this.mContext = context;
        this.gatePassList = gatePassList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating against the parent with attachToRoot false applies the layout's params while
        // leaving RecyclerView to attach the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_gate_pass_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        StudentGatePassModel gatePassModel = gatePassList.get(position);
        holder.nameTv.setText(gatePassModel.getFullName());
        String permissionGivenBy;
        // A null or empty permission falls back to "--NA--". Here a literal "null" string is
        // displayed as it is.
        if((permissionGivenBy = gatePassModel.getPermissionGivenBy()) != null && permissionGivenBy.length() > 0)
            holder.permissionGivenByTv.setText(permissionGivenBy);
        else
            holder.permissionGivenByTv.setText("--NA--");
        String exitTime;
        // Exit time is always prefixed. For example, "10:30" shows "Exit Time : 10:30", and a
        // missing time shows "Exit Time : --NA--".
        if((exitTime = gatePassModel.getTime()) != null && exitTime.length() > 0)
            holder.exitTimeTv.setText("Exit Time : " +exitTime);
        else
            holder.exitTimeTv.setText("Exit Time : "+"--NA--");

        holder.mCv.setTag(gatePassModel);
        holder.remarksTv.setText(gatePassModel.getReason());
        holder.gatePassId.setText(gatePassModel.getGatePassID());
        // When going with a parent, only the relationship is shown. Otherwise the escort's name
        // comes first with the relationship in brackets: name "A" and relationship "Uncle" give "A
        // (Uncle)".
        if(gatePassModel.getGoingWithParent())
        {
            holder.goingWithParentTv.setText(gatePassModel.getRelationship());
        }
        else
        {
            holder.goingWithParentTv.setText(gatePassModel.getName() + " (" + gatePassModel.getRelationship() + ")");
        }
        holder.contactNumberTv.setText(gatePassModel.getPointOfContactNum());
        // With a photo URL the image is fetched from it, using nopicture on error. Without a URL
        // the nopicture drawable goes through the same pipeline, so both cases end up 60x60,
        // rounded and center-cropped.
        if(gatePassModel.getStudentPhoto() != null && gatePassModel.getStudentPhoto().length() > 0)
        {
            holder.picIv.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(gatePassModel.getStudentPhoto())
                    .error(R.drawable.nopicture)
                    .transform(new RoundedTransformation(60, 2))
                    .resize(60, 60)
                    .centerCrop()
                    .into(holder.picIv);
        }
        else
        {
            Picasso.get()
                    .load(R.drawable.nopicture)
                    .error(R.drawable.nopicture)
                    .transform(new RoundedTransformation(60, 2))
                    .resize(60, 60)
                    .centerCrop()
                    .into(holder.picIv);
        }
        holder.mDateTimeTv.setText(gatePassModel.getDate());
    }

    @Override
    public int getItemCount()
    {
        // Reads the current list's size directly, so the list passed in or set by updateList must
        // not be null.
        return gatePassList.size();
    }

    /**
     * Update the gate pass list
     * @param gatePassList
     */
    public void updateList(ArrayList<StudentGatePassModel> gatePassList)
    {
        // Replaces the reference and redraws all items. notifyDataSetChanged gives no per-item
        // change animations.
        this.gatePassList = gatePassList;
        notifyDataSetChanged();
    }

}
