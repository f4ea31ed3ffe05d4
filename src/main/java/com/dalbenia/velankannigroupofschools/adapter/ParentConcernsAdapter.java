/*
 * Lists parent concerns in a ListView and opens a details screen for the one tapped. Each row
 * shows the created date, ticket number, concern type category, service name and message, all
 * parsed from HTML. Every bind stores the row's position as the tag of the view-response text.
 * That text's click listener, attached once per inflated row, parses the position back, reads the
 * concern from the list and passes its fields as extras to ParentConcernsDetailsActivity.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.ParentConcernsDetailsActivity;
import com.dalbenia.velankannigroupofschools.model.ParentConcernsModelClass;

import java.util.ArrayList;

public class ParentConcernsAdapter extends BaseAdapter {
    ArrayList<ParentConcernsModelClass> concerns = new ArrayList<>();
    public Context mContext;
    public LayoutInflater inflater;
    /**
     * Set at the start of each getView call and used there to index the list.
     */
    int pos;
    Typeface mLatoFont;

    public ParentConcernsAdapter(Context context, ArrayList<ParentConcernsModelClass> pCMc) {
        mContext = context;
        concerns = pCMc;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLatoFont = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, as it is used without a check.
        return concerns.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;

        pos = position;

        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_parent_concerns, null);
            mViewHolder.mDate = convertView.findViewById(R.id.txv_date);
            mViewHolder.mReferenceNo = convertView.findViewById(R.id.txv_reference_no);
            mViewHolder.mConcernTypeCategory = convertView.findViewById(R.id.txv_concern_type_category);
            mViewHolder.mConcernCategory = convertView.findViewById(R.id.txv_concern_category);
            mViewHolder.mConcernDetails = convertView.findViewById(R.id.txv_details_of_concern);
            mViewHolder.mViewResponse = convertView.findViewById(R.id.txv_view_details);

            mViewHolder.mDate.setTypeface(mLatoFont);
            mViewHolder.mConcernTypeCategory.setTypeface(mLatoFont);
            mViewHolder.mReferenceNo.setTypeface(mLatoFont);
            mViewHolder.mConcernCategory.setTypeface(mLatoFont);
            mViewHolder.mConcernDetails.setTypeface(mLatoFont);
            // Only the view-response action is bold, which sets it apart from the data fields.
            mViewHolder.mViewResponse.setTypeface(mLatoFont, Typeface.BOLD);

            mViewHolder.mViewResponse.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // setTag(pos) boxes the int as an Integer, so toString gives digits that parse
                    // back, e.g. tag 3 becomes "3" and then index 3. The list is read at click
                    // time, so it must still hold an entry at that index.
                    int index = Integer.parseInt((v.getTag()).toString().trim());

                    Intent mIntent = new Intent(mContext, ParentConcernsDetailsActivity.class);
                    // Required for startActivity when mContext is not an Activity, such as an
                    // application context.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                    // Each extra is stored under the key written here; renaming a key changes
                    // where the value is stored.
                    mIntent.putExtra("CreatedDate", concerns.get(index).getCreatedDate());
                    mIntent.putExtra("TicketNumber", concerns.get(index).getTicketNumber());
                    mIntent.putExtra("ServiceName", concerns.get(index).getServiceName());
                    mIntent.putExtra("Message", concerns.get(index).getMessage());
                    mIntent.putExtra("FileName", concerns.get(index).getFileName());
                    mIntent.putExtra("Remarks", concerns.get(index).getRemarks());
                    mIntent.putExtra("IsSatisfied", concerns.get(index).isSatisfied());
                    mIntent.putExtra("IsZonal", concerns.get(index).isZonal());
                    mIntent.putExtra("Status", concerns.get(index).getStatus());
                    mIntent.putExtra("ServiceRequestTicketId", concerns.get(index).getServiceRequestTicketId());
                    mIntent.putExtra("Type", concerns.get(index).getType());

                    mContext.startActivity(mIntent);
                }
            });

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Refreshed on every bind so a recycled row opens the concern now shown, not the one it
        // showed before.
        mViewHolder.mViewResponse.setTag(pos);
        mViewHolder.mDate.setText(Html.fromHtml(concerns.get(pos).getCreatedDate()));
        mViewHolder.mReferenceNo.setText(Html.fromHtml(concerns.get(pos).getTicketNumber()));
        mViewHolder.mConcernTypeCategory.setText(Html.fromHtml(concerns.get(pos).getConcernTypeCategory()));
        // The concern-category view shows the service name.
        mViewHolder.mConcernCategory.setText(Html.fromHtml(concerns.get(pos).getServiceName()));
        mViewHolder.mConcernDetails.setText(Html.fromHtml(concerns.get(pos).getMessage()));

        return convertView;
    }

    /**
     * Caches a row's text views so findViewById runs only when the row is inflated.
     */
    public static class ViewHolder {
        TextView mDate, mReferenceNo, mViewResponse, mConcernTypeCategory, mConcernCategory,
                mConcernDetails;
    }
}
