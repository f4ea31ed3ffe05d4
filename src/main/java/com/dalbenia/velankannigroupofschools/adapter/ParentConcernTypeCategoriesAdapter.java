/*
 * Lists concern type categories in a ListView using the same row layout as the concern-category
 * list, but shows only each item's type category. Rows are inflated once, with their text views
 * cached in a ViewHolder tag and the Roboto asset font applied. On every bind the description line
 * is hidden and the category text is parsed from HTML into the name view.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.ParentConcernTypeCategoriesModelClass;

import java.util.ArrayList;

public class ParentConcernTypeCategoriesAdapter extends BaseAdapter {
    ArrayList<ParentConcernTypeCategoriesModelClass> concernCategories = new ArrayList<>();
    public Context mContext;
    public LayoutInflater inflater;
    /**
     * getView copies its position here first, so it holds the position of the last row bound.
     */
    int pos;
    Typeface mLatoFont;

    public ParentConcernTypeCategoriesAdapter(Context context, ArrayList<ParentConcernTypeCategoriesModelClass> pCCmc) {
        mContext = context;
        concernCategories = pCCmc;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLatoFont = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, as it is used without a check.
        return concernCategories.size();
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
            // The row layout is shared with the concern-categories list, which is why a
            // description view exists here at all.
            convertView = inflater.inflate(R.layout.list_item_parent_concern_categories, null);
            mViewHolder.mServiceName = convertView.findViewById(R.id.txv_service_name);
            mViewHolder.mDescription = convertView.findViewById(R.id.txv_description);
            mViewHolder.mServiceName.setTypeface(mLatoFont);
            mViewHolder.mDescription.setTypeface(mLatoFont);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The description is hidden on every bind, for fresh and recycled rows alike, so each row
        // shows a single line.
        mViewHolder.mDescription.setVisibility(View.GONE);
        // pos matches this call's position, since getView set it above.
        mViewHolder.mServiceName.setText(Html.fromHtml(concernCategories.get(pos).getConcernTypeCategory()));
        mViewHolder.mDescription.setText(Html.fromHtml(concernCategories.get(pos).getConcernTypeCategory()));
        return convertView;
    }

    public static class ViewHolder {
        TextView mServiceName, mDescription;
    }
}
