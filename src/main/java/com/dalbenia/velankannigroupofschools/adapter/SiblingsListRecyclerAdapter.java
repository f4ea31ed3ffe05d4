/*
 * Shows SiblingsModel entries in a RecyclerView as cards with name and class/section, and reports
 * a tapped card's sibling to a SiblingsListener. onBindViewHolder stores each model in the card's
 * tag. The holder's single click handler is registered once when the holder is created and reads
 * that tag back, so it always sees whichever sibling is currently bound.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.SiblingsListener;
import com.dalbenia.velankannigroupofschools.model.SiblingsModel;

import java.util.ArrayList;

public class SiblingsListRecyclerAdapter extends RecyclerView.Adapter<SiblingsListRecyclerAdapter.ViewHolder> {


    Context mContext;
    /**
     * Used by reference, not copied; the caller must notify the adapter after changing it.
     */
    ArrayList<SiblingsModel> siblingsList;
    SiblingsListener listener;

    public SiblingsListRecyclerAdapter(Context context, ArrayList<SiblingsModel> siblingsList, SiblingsListener listener) {
        this.mContext = context;
        this.listener = listener;
        this.siblingsList = siblingsList;
    }

    @NonNull
    @Override
    public SiblingsListRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated with the parent and attachToRoot false so the card gets the RecyclerView's
        // layout params without being added twice.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.siblings_list_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SiblingsListRecyclerAdapter.ViewHolder viewHolder, int i) {

        SiblingsModel model = siblingsList.get(i);
        viewHolder.mCV.setTag(model);
        viewHolder.name.setText(model.getFullName());
        // Example: class "7" with section "A" displays as "7 >> A".
        viewHolder.className.setText(model.getClassName() + " >> " + model.getSection());

    }

    @Override
    public int getItemCount() {
        return siblingsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;
        TextView mSubject;
        TextView className;
        TextView mDate;

        ImageView profilePic;
        ImageView mCheck;
        CardView mCV;

        public ViewHolder(@NonNull View convertView) {
            super(convertView);

            name = convertView.findViewById(R.id.txv_name);
            className = convertView.findViewById(R.id.txv_class);
            profilePic = convertView.findViewById(R.id.img_profile_pic);
            mCheck = convertView.findViewById(R.id.img_check);

            mCV = convertView.findViewById(R.id.cv);
            // Registered once per holder; the tag set in onBindViewHolder keeps each click tied to
            // the current item.
            mCV.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            SiblingsModel model = (SiblingsModel) view.getTag();
            // There is no null check, so the adapter must be built with a listener.
            listener.onSiblingClick(model);
        }
    }
}
