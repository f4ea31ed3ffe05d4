/*
 * Binds group conversation entries to RecyclerView rows showing the group name, post count,
 * classes text, an optional staff-post count and a notification switch. Both the card and the
 * switch carry the bound GroupsConversationModel as their tag. The listeners set up once in
 * MyViewHolder read that tag and call GroupConversationListener.groupOnItemClick: a switch change
 * passes true with the new checked state, and a card tap passes false, false. Binding clears the
 * switch tag before setting its checked state, so changes made in code are not reported as user
 * toggles.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.GroupConversationListener;
import com.dalbenia.velankannigroupofschools.model.GroupsConversationModel;

import java.util.ArrayList;

public class ConversationRecyclerAdapter extends RecyclerView.Adapter<ConversationRecyclerAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<GroupsConversationModel> GroupsConversationModelsList;
    private GroupConversationListener listener;

    public ConversationRecyclerAdapter(Context context, ArrayList<GroupsConversationModel> GroupsList, GroupConversationListener listener) {
        this.context = context;
        GroupsConversationModelsList = GroupsList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params, with attachToRoot false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.groups_conversation_list_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GroupsConversationModel GroupsConversationModel = GroupsConversationModelsList.get(position);

        holder.mGroupNameTv.setText(GroupsConversationModel.getGroupName());
        // A count of 5 shows as "5 Posts".
        holder.mNumOfPostsTv.setText(GroupsConversationModel.getNoOfPosts() + " Posts");
        // This view shows the group's classes value as returned by getGroupClasses.
        holder.mNoOfMembersTv.setText(GroupsConversationModel.getGroupClasses());

        // A count of 3 shows "3 Staff Posts"; a count of 0 hides the view. The else branch is
        // needed because a recycled holder may still be visible from an earlier row.
        if(GroupsConversationModel.getNoOfStaffPosts() > 0){
            holder.mNoOfStaffPosts.setText(GroupsConversationModel.getNoOfStaffPosts() + " Staff Posts");
            holder.mNoOfStaffPosts.setVisibility(View.VISIBLE);
        }
        else{
            holder.mNoOfStaffPosts.setVisibility(View.GONE);
        }

        // Order matters: with the tag cleared, the listener sees null and returns when setChecked
        // fires it, so binding does not send a toggle. Setting the tag first would report a change
        // for every recycled row whose state differs.
        holder.notiSwitch.setTag(null);
        holder.notiSwitch.setChecked(GroupsConversationModel.isNotificationEnabled());

        holder.mGroupCv.setTag(GroupsConversationModel);
        holder.notiSwitch.setTag(GroupsConversationModel);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list given to the constructor must not be null.
        return GroupsConversationModelsList.size();
    }

    /**
     * Non-static inner class so its listeners can reach the adapter's listener field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView mGroupCv;
        private Switch notiSwitch;
        private TextView mCreatedByTv, mGroupNameTv, mNumOfPostsTv, mNoOfStaffPosts, mNoOfMembersTv;


        public MyViewHolder(View itemView) {
            super(itemView);

            mCreatedByTv = (TextView) itemView.findViewById(R.id.txv_created_by);
            mGroupNameTv = (TextView) itemView.findViewById(R.id.txv_group_name);
            mNumOfPostsTv = (TextView) itemView.findViewById(R.id.txv_no_of_posts);
            mNoOfStaffPosts = (TextView) itemView.findViewById(R.id.txv_no_of_staff_posts);
            mNoOfMembersTv = (TextView) itemView.findViewById(R.id.txv_no_of_members);

            mGroupCv = (CardView) itemView.findViewById(R.id.group_cv);
            notiSwitch = (Switch) itemView.findViewById(R.id.switch_notification);

            notiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    GroupsConversationModel GroupsConversationModel = (GroupsConversationModel) buttonView.getTag();
                    if (GroupsConversationModel == null) {
                        return;
                    }
                    // true marks this as a switch event; isChecked is the new state.
                    listener.groupOnItemClick(GroupsConversationModel, true, isChecked);
                }
            });

            mGroupCv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The card's tag is set on every bind, so the model matches the row currently shown;
            // false, false marks a plain row tap.
            GroupsConversationModel GroupsConversationModel = (GroupsConversationModel) view.getTag();
            listener.groupOnItemClick(GroupsConversationModel, false, false);
        }
    }
}
