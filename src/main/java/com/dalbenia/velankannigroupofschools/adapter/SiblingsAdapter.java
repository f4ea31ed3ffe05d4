/*
 * Feeds a ListView of a student's siblings, building each row from a StudentInfoModel: name, class
 * and section, branch, and a rounded profile picture loaded through Picasso. The constructor reads
 * the theme id and the main student's enrollment id from shared preferences once. Changes to those
 * preferences are therefore not seen until a new adapter is built. getView recycles rows through a
 * ViewHolder kept in the row's tag. It hides the delete icon for the sibling whose enrollment id
 * matches the main student's, and passes delete taps to the ProfileDetailsListener with the tapped
 * row's model.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.ProfileDetailsListener;
import com.dalbenia.velankannigroupofschools.model.StudentInfoModel;
import com.dalbenia.velankannigroupofschools.utils.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SiblingsAdapter extends BaseAdapter {
    private static final String TAG = SiblingsAdapter.class.getName();
    private Context mContext;
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    /**
     * The constructor replaces this with the caller's list reference, so edits the caller makes
     * show up after notifyDataSetChanged.
     */
    private ArrayList<StudentInfoModel> mSiblingsList = new ArrayList<>();
    /**
     * Starts at 1 and stays 1 when the preferences hold no "ThemeIdKey" entry.
     */
    private int themeId = 1;
    private SharedPreferences mSharedPref;
    private ProfileDetailsListener listener;
    /**
     * Compared case-insensitively with each row's enrollment id. It is "0" when the preference is
     * absent, so then every row whose id isn't "0" shows a delete icon.
     */
    private String mainStudentEnrollmentId;

    public SiblingsAdapter(Context contxt, ArrayList<StudentInfoModel> siblingsList, ProfileDetailsListener listener) {
        this.mContext = contxt;
        this.mSiblingsList = siblingsList;
        this.listener = listener;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once per adapter so rows don't each read the font asset.
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
        mSharedPref = mContext.getSharedPreferences("", Context.MODE_PRIVATE);
        mSharedPref.edit();
        themeId = mSharedPref.getInt("ThemeIdKey", themeId);
        mainStudentEnrollmentId = mSharedPref.getString("main_student_enrollment_id","0");

    }

    @Override
    public int getCount() {
        return mSiblingsList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Rows are not looked up through getItem; getView and the delete tag read mSiblingsList
        // directly.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById; it is attached to the row
     * with setTag.
     */
    public static class ViewHolder {
        TextView name;
        TextView className;
        TextView branchName;
        ImageView profilePic;
        ImageView imgDelete;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new SiblingsAdapter.ViewHolder();
            view = inflater.inflate(R.layout.list_item_siblings, null);
            holder.name = (TextView) view.findViewById(R.id.txv_name);
            holder.className = (TextView) view.findViewById(R.id.txv_class);
            holder.branchName = (TextView) view.findViewById(R.id.txv_branch_name);
            holder.profilePic = view.findViewById(R.id.img_profile_pic);
            holder.imgDelete = view.findViewById(R.id.img_delete);
            // Typefaces are set only when a row is first created; recycled rows keep them.
            holder.name.setTypeface(fontMuseo);
            holder.className.setTypeface(fontMuseo);
            holder.branchName.setTypeface(fontMuseo);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SiblingsAdapter.ViewHolder) view.getTag();
        }
        // recycled rows must point the delete button at the current item
        holder.imgDelete.setTag(mSiblingsList.get(position));

        // Names pass through Html.fromHtml, so markup or entities in the text are rendered rather
        // than shown raw.
        holder.name.setText(Html.fromHtml(mSiblingsList.get(position).getFullName()));
        // Example: class "5" with section "B" shows as "5 - B".
        holder.className.setText(Html.fromHtml(mSiblingsList.get(position).getClassName() + " - " + mSiblingsList.get(position).getSection()));
        holder.branchName.setText(Html.fromHtml(mSiblingsList.get(position).getBranchName()));

        // Only a non-null, non-empty photo URL is loaded; Picasso shows nopicture if that load
        // fails.
        if (mSiblingsList.get(position).getPhotoUpload() != null && mSiblingsList.get(position).getPhotoUpload().length() > 0) {
            holder.profilePic.setVisibility(View.VISIBLE);
            Picasso.get().load(mSiblingsList.get(position).getPhotoUpload()).error(R.drawable.nopicture)
                    .transform(new RoundedTransformation(100, 2)).resize(100, 100).centerCrop().into(holder.profilePic);
        } else {
            // Loading the placeholder through Picasso as well replaces any request still pending
            // on this recycled ImageView, so an earlier row's photo can't land here.
            Picasso.get().load(R.drawable.nopicture).error(R.drawable.nopicture)
                    .transform(new RoundedTransformation(100, 2)).resize(100, 100).centerCrop().into(holder.profilePic);
        }

        // Hides delete for the main student's own entry; getStudentEnrollmentId must not return
        // null here.
        if (mSiblingsList.get(position).getStudentEnrollmentId().equalsIgnoreCase(mainStudentEnrollmentId)) {
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            holder.imgDelete.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind; it reads the model from the view's tag instead of
        // capturing position, so it acts on the row's current item.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentInfoModel siblings = (StudentInfoModel) v.getTag();
                // Taps do nothing when the adapter was built without a listener.
                if (listener != null) {
                    listener.onProfileClickListener(siblings);
                }

            }
        });


        return view;
    }
}
