/*
 * Lists fee offers as text lines of an optional description followed by "Offer Expires on" and the
 * expiry. Each row's proceed text opens OfferFeeDueDetailsActivity with the offer's concession
 * setting id as the "ConcessionSettingId" extra. The row position travels through the proceed
 * view's tag, which is reset on every bind.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.OfferFeeDueDetailsActivity;
import com.dalbenia.velankannigroupofschools.model.FeeOffersModel;

import java.util.ArrayList;

public class FeeOffersAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<FeeOffersModel> feeOffersModelArrayList = new ArrayList<>();

    public FeeOffersAdapter(Context context, ArrayList<FeeOffersModel> feeOffersModelArrayList) {
        this.context = context;
        this.feeOffersModelArrayList = feeOffersModelArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return feeOffersModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fee_offers_layout, null);
            holder.offerNameTv = (TextView) convertView.findViewById(R.id.txv_offer_name);
            holder.proceedTv = (TextView) convertView.findViewById(R.id.txv_offer_proceed);
            // The click listener is made once per inflated view and reads the position from the
            // tag at click time.
            holder.proceedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString());
                    Intent intent = new Intent(context, OfferFeeDueDetailsActivity.class);
                    intent.putExtra("ConcessionSettingId",feeOffersModelArrayList.get(position).getFeeTotalPaidConcessionSettingID());
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Must be set on every bind, because a recycled view still carries the previous row's
        // position.
        holder.proceedTv.setTag(i);
        String offerName;
        String str="Offer Expires on ";
        offerName=str+ feeOffersModelArrayList.get(i).getExpiryDate();
        String descr = feeOffersModelArrayList.get(i).getDescription();
        // The description is put in front only when it is non-null, non-empty and not the literal
        // text "null", e.g. "Early bird" with expiry E gives "Early bird Offer Expires on E";
        // otherwise only the expiry line is shown.
        if(descr !=null && descr.length()>0 && !descr.equalsIgnoreCase("null")){
            offerName = feeOffersModelArrayList.get(i).getDescription() + " " + offerName;
        }

        holder.offerNameTv.setText(offerName);

        return convertView;
    }

    class ViewHolder {
        TextView offerNameTv;
        TextView proceedTv;
    }
}
