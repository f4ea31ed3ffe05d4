/*
 * Supplies a ListView with one row per UserModelClass from the caller's list, showing name, class
 * and enrollment code in a Roboto font, plus a rounded profile picture fetched by Picasso when a
 * path is present. Rows are recycled through a ViewHolder stored as the view's tag, so child
 * lookups and typeface setup happen only when a row is first inflated.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.UserModelClass;
import com.dalbenia.velankannigroupofschools.utils.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AccountsAdapter extends BaseAdapter {

    Typeface fontMuseo;
    public LayoutInflater inflater;
    public Context mContext;
    /**
     * The empty list is replaced in the constructor by the caller's list reference, so changes the
     * caller makes show up after notifyDataSetChanged.
     */
    ArrayList<UserModelClass> mSiblingsList = new ArrayList<UserModelClass> ();

    public AccountsAdapter(Context contxt, ArrayList<UserModelClass> siblingsList) {
        mContext = contxt;
        this.mSiblingsList = siblingsList;
        inflater = (LayoutInflater) contxt
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Loaded once per adapter, so binding a row never reads the font asset again.
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows.
        return mSiblingsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.list_item_accounts, null);
            holder.name = (TextView) vi.findViewById(R.id.txv_name);
            holder.className = (TextView) vi.findViewById(R.id.txv_class);
            holder.code = (TextView) vi.findViewById(R.id.txv_code);
            holder.profilePic = (ImageView) vi.findViewById(R.id.img_profile_pic);

            holder.name.setTypeface(fontMuseo);
            holder.className.setTypeface(fontMuseo);
            holder.code.setTypeface(fontMuseo);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Each field is parsed as HTML, so markup or entities in the stored text render as
        // formatted text.
        holder.name.setText(Html.fromHtml(mSiblingsList.get(position).getName()));
        holder.className.setText(Html.fromHtml(mSiblingsList.get(position).getClassName()));
        holder.code.setText(Html.fromHtml(mSiblingsList.get(position).getEnrollmentCode()));

        // The path must be non-null because length() is called on it; an empty path hides the
        // image view, so a recycled row never keeps the previous item's picture.
        if(mSiblingsList.get(position).getProfilePicPath().length() > 0 ){
            holder.profilePic.setVisibility(View.VISIBLE);
            Picasso.get().load(mSiblingsList.get(position).getProfilePicPath()).
                    transform(new RoundedTransformation(100, 2)).resize(100, 100).centerCrop().into(holder.profilePic);
        }else{
            holder.profilePic.setVisibility(View.GONE);
        }
        return vi;
    }

    /**
     * Holds one row's child views so that rebinding a recycled row skips findViewById.
     */
    public static class ViewHolder {
        TextView name, className, code;
        ImageView profilePic;
    }
}
