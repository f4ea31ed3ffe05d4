/*
 * Binds a RecyclerView of WizenozeSubjectModel subjects, giving each card a rotating gradient
 * background, the subject name and a logo loaded with Glide. The background cycles through five
 * drawables by position. A tap starts WizenozeSubjectChaptersActivity with the subject's id,
 * service API and name. Unlike the list adapters, views are created in onCreateViewHolder and
 * looked up once in the ViewHolder constructor, while onBindViewHolder sets content, tag and click
 * listener on every bind.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.WizenozeSubjectChaptersActivity;
import com.dalbenia.velankannigroupofschools.model.WizenozeSubjectModel;

import java.util.ArrayList;

public class WizenozeSubjectAdapter extends RecyclerView.Adapter<WizenozeSubjectAdapter.ViewHolder>
{

    private ArrayList<WizenozeSubjectModel> wizenozeSubjectAdapterList;
    Context context;
    /**
     * Number of background drawables, used as the modulus when picking a card's background.
     */
    private int size;
    private int bgs[] = {R.drawable.bg_gradient1_corner,
            R.drawable.bg_gradient2_corner,
            R.drawable.bg_gradient3_corner,
            R.drawable.bg_gradient4_corner,
            R.drawable.bg_gradient5_corner};

    public WizenozeSubjectAdapter(Context context,ArrayList<WizenozeSubjectModel> wizenozeSubjectAdapterList) {
        this.context= context;
        this.wizenozeSubjectAdapterList=wizenozeSubjectAdapterList;

        size = bgs.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with the parent and attachToRoot false gives the item its layout parameters
        // while leaving it to RecyclerView to attach the view.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.wizenoz_subject_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int currentSet;
        // For positions below size the modulus would give the same index, so the branch changes
        // nothing there. With 5 backgrounds, position 7 uses index 2 and position 3 uses index 3.
        if (position >= size) {
            currentSet = position % size;
        } else {
            currentSet =position;
        }
        WizenozeSubjectModel wizenozeSubjectModel=wizenozeSubjectAdapterList.get(position);
        holder.wizenoze_sub_ll.setBackgroundResource(bgs[currentSet]);
        holder.txv_wizenoze_subject.setText(wizenozeSubjectModel.getSubjectName());

        // A null logo URL falls back to a bundled drawable, so Glide is always given something to
        // load.
        if(wizenozeSubjectModel.getLogoUrl()==null)
        {
            Glide.with(context).load(R.drawable.english).into(holder.wizenoze_img);
        }
        else
        {
            Glide.with(context).load(wizenozeSubjectModel.getLogoUrl()).into(holder.wizenoze_img);

        }

        holder.wizenoze_sub_ll.setTag(wizenozeSubjectModel);
        // A new listener is set on each bind; it reads the model from the view's tag, which was
        // set just above.
        holder.wizenoze_sub_ll.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                WizenozeSubjectModel wizenozeSubjectModel=(WizenozeSubjectModel) v.getTag();
                Intent intent=new Intent(context, WizenozeSubjectChaptersActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("SubjectID",wizenozeSubjectModel.getSubjectId());
                intent.putExtra("ServerApi",wizenozeSubjectModel.getServiceApi());
                intent.putExtra("SubjectName",wizenozeSubjectModel.getSubjectName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return wizenozeSubjectAdapterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView txv_wizenoze_subject;
        ImageView wizenoze_img;
        LinearLayout wizenoze_sub_ll;
        public ViewHolder(View itemView)
        {
            super(itemView);
            txv_wizenoze_subject=itemView.findViewById(R.id.txv_wizenoze_subject);
            wizenoze_sub_ll=itemView.findViewById(R.id.wizenoze_sub_ll);
            wizenoze_img=itemView.findViewById(R.id.wizenoze_img);
        }
    }




}
