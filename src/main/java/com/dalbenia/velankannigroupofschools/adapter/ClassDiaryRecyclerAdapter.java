/*
 * Shows one card per diary entry, with five sections: class work, home work, project work,
 * assignment and description or remarks. onBindViewHolder decides each section's visibility from
 * its text and its attachment lists. Section text is rendered as HTML in a WebView, and
 * attachments go into two DetailAdapter-backed lists per section. DiaryViewHolder sets each
 * WebView up once when it is created: a shared typeface, JavaScript, a 16 font size, and a link
 * handler that opens non-asset URLs in another app.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.DiaryModelClass;
import com.dalbenia.velankannigroupofschools.utils.ExpandedListViewCustom;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ClassDiaryRecyclerAdapter extends RecyclerView.Adapter<ClassDiaryRecyclerAdapter.DiaryViewHolder> {

    /**
     * This empty list is replaced by the constructor's argument, so the adapter reads the caller's
     * list directly and does not copy it.
     */
    ArrayList<DiaryModelClass> diaryList = new ArrayList<>();
    Context mContext;
    Activity activity;
    Typeface mLatoFont;

    public ClassDiaryRecyclerAdapter(Context context, Activity parentActivity, ArrayList<DiaryModelClass> diaryList) {
        this.mContext = context;
        this.activity = parentActivity;
        this.diaryList = diaryList;
        // The typeface is loaded from assets once per adapter and reused by every holder's
        // constructor, which is why DiaryViewHolder is an inner class.
        mLatoFont = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public DiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_classdairy, parent, false);
        return new DiaryViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(DiaryViewHolder holder, int position) {
        // Each flag is 1 when its section has content and 0 when it does not; the flags decide
        // which parts of a section are shown.
        int hasClassWork, hasClassWorkAttachments, hasHomeWork, hasHomeWorkAttachments, hasDescription, hasDescAttachments;

        DiaryModelClass dmc = diaryList.get(position);
        // The subject name is parsed as HTML, so entities and tags in it are rendered instead of
        // shown as raw text.
        holder.mSubject.setText(Html.fromHtml(dmc.getSubjectName()));
        // Only a file status of exactly 1 shows the attachment icon; every other value hides it.
        if(dmc.getFileStatus() == 1){
            holder.mAttachmentAvailable.setVisibility(View.VISIBLE);
        }else{
            holder.mAttachmentAvailable.setVisibility(View.GONE);
        }
        String classWork = dmc.getClassWork();
        String homeWork = dmc.getHomeWork();
        String projectWork = dmc.getProjectWork();
        String assignment = dmc.getAssignment();
        String description = dmc.getDescription();
        if(classWork != null && classWork.length() > 0){
            hasClassWork = 1;
        }else{
            hasClassWork = 0;
        }
        // Both lists must be non-null before either size is checked. A null file list hides class
        // work attachments even when the video or image list holds items.
        if(dmc.getClassWorkFileList() != null && dmc.getClassWorkVideoOrImgList() != null && (dmc.getClassWorkFileList().size() > 0 || dmc.getClassWorkVideoOrImgList().size() > 0)){
            hasClassWorkAttachments = 1;
        }else{
            hasClassWorkAttachments = 0;
        }
        // The whole section is hidden only when there is neither text nor any attachment.
        // Otherwise its parts are toggled one by one.
        if(hasClassWork == 0 && hasClassWorkAttachments == 0){
            holder.mClassWorkLL.setVisibility(View.GONE);
        }else{
            holder.mClassWorkLL.setVisibility(View.VISIBLE);
            if(hasClassWork != 0){
                holder.mClassWork.setVisibility(View.VISIBLE);
                try {
                    // The HTML is sent base64-encoded so that characters such as '#' or '%' in the
                    // text are not read as URL syntax by loadData. If encoding fails, nothing is
                    // loaded and the WebView keeps what it showed before.
                    String encoded = Base64.encodeToString(classWork.getBytes("UTF-8"), Base64.DEFAULT);
                    holder.mClassWork.loadData(encoded, "text/html; charset=utf-8", "base64");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else{
                // Explicit hiding is needed because a recycled holder may still show text from an
                // earlier entry.
                holder.mClassWork.setVisibility(View.GONE);
            }
            if(hasClassWorkAttachments != 0){
                // Both attachment lists are shown as soon as either one has items, so one of them
                // may be empty. A new DetailAdapter is created on every bind and tagged
                // "ClassDiary".
                holder.mClassWorkFiles.setVisibility(View.VISIBLE);
                holder.mClassWorkVideoOrImgFiles.setVisibility(View.VISIBLE);
                DetailAdapter adapter = new DetailAdapter(mContext, activity, dmc.getClassWorkFileList(), "ClassDiary");
                holder.mClassWorkFiles.setAdapter(adapter);
                DetailAdapter videoOrImgAdapter = new DetailAdapter(mContext, activity, dmc.getClassWorkVideoOrImgList(), "ClassDiary");
                holder.mClassWorkVideoOrImgFiles.setAdapter(videoOrImgAdapter);
            }else{
                holder.mClassWorkFiles.setVisibility(View.GONE);
                holder.mClassWorkVideoOrImgFiles.setVisibility(View.GONE);
            }
        }
        if(homeWork != null && homeWork.length() > 0){
            hasHomeWork = 1;
        }else{
            hasHomeWork = 0;
        }
        // Same rule as for class work: a null in either home work list hides all home work
        // attachments.
        if(dmc.getHomeWorkFileList() != null && dmc.getHomeWorkVideoOrImgList() != null && (dmc.getHomeWorkFileList().size() > 0 || dmc.getHomeWorkVideoOrImgList().size() > 0)){
            hasHomeWorkAttachments = 1;
        }else{
            hasHomeWorkAttachments = 0;
        }
        if(hasHomeWork == 0 && hasHomeWorkAttachments == 0){
            holder.mHomeWorkLL.setVisibility(View.GONE);
        }else{
            holder.mHomeWorkLL.setVisibility(View.VISIBLE);
            if(hasHomeWork != 0){
                holder.mHomeWork.setVisibility(View.VISIBLE);
                try {
                    // Encoded the same way as class work, so the same HTML renders the same way in
                    // each section.
                    String encoded = Base64.encodeToString(homeWork.getBytes("UTF-8"), Base64.DEFAULT);
                    holder.mHomeWork.loadData(encoded, "text/html; charset=utf-8", "base64");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }else{
                holder.mHomeWork.setVisibility(View.GONE);
            }
            // Home work attachments follow the same pattern: two new adapters per bind, with both
            // lists shown together.
            if(hasHomeWorkAttachments != 0){
                holder.mHomeWorkFiles.setVisibility(View.VISIBLE);
                holder.mHomeWorkVideoOrImgFiles.setVisibility(View.VISIBLE);
                DetailAdapter adapter = new DetailAdapter(mContext, activity, dmc.getHomeWorkFileList(), "ClassDiary");
                holder.mHomeWorkFiles.setAdapter(adapter);
                DetailAdapter videoOrImgAdapter = new DetailAdapter(mContext, activity, dmc.getHomeWorkVideoOrImgList(), "ClassDiary");
                holder.mHomeWorkVideoOrImgFiles.setAdapter(videoOrImgAdapter);
            }else{
                holder.mHomeWorkFiles.setVisibility(View.GONE);
                holder.mHomeWorkVideoOrImgFiles.setVisibility(View.GONE);
            }
        }
        // Project work has no attachment lists, so its section depends only on whether the text is
        // non-empty.
        if(projectWork != null && projectWork.length() > 0){
            holder.mProjectWorkLL.setVisibility(View.VISIBLE);
            try {
                String encoded = Base64.encodeToString(projectWork.getBytes("UTF-8"), Base64.DEFAULT);
                holder.mProjectWork.loadData(encoded, "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else{
            holder.mProjectWorkLL.setVisibility(View.GONE);
        }
        // Assignment, like project work, is shown or hidden by its text alone.
        if(assignment != null && assignment.length() > 0){
            holder.mAssignmentLL.setVisibility(View.VISIBLE);
            try {
                String encoded = Base64.encodeToString(assignment.getBytes("UTF-8"), Base64.DEFAULT);
                holder.mAssignment.loadData(encoded, "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else{
            holder.mAssignmentLL.setVisibility(View.GONE);
        }
        if(description != null && description.length() > 0){
            hasDescription = 1;
        }else{
            hasDescription = 0;
        }
        // Description attachments come from the general file list and the general video or image
        // list, not from a section-specific pair.
        if(dmc.getFileList() != null && dmc.getVideoOrImgList() != null && (dmc.getFileList().size() > 0 || dmc.getVideoOrImgList().size() > 0)){
            hasDescAttachments = 1;
        }else{
            hasDescAttachments = 0;
        }
        if(hasDescription == 0 && hasDescAttachments == 0){
            holder.mDescLL.setVisibility(View.GONE);
        }else{
            holder.mDescLL.setVisibility(View.VISIBLE);
            // The heading reads "Description" for a positive subject id and "Remarks" for zero or
            // negative ids.
            if(dmc.getSubjectId() > 0)
                holder.mDescHeading.setText("Description");
            else
                holder.mDescHeading.setText("Remarks");
            // The description WebView is hidden when only attachments exist, leaving the heading
            // above the lists.
            if(hasDescription != 0){
                holder.mDesc.setVisibility(View.VISIBLE);

                try {
                    String encoded = Base64.encodeToString(description.getBytes("UTF-8"), Base64.DEFAULT);
                    holder.mDesc.loadData(encoded, "text/html; charset=utf-8", "base64");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }else{
                holder.mDesc.setVisibility(View.GONE);
            }
            // The section's two lists are filled from the entry's general file and video lists,
            // each with its own new adapter.
            if(hasDescAttachments != 0){
                holder.mDescFiles.setVisibility(View.VISIBLE);
                holder.mDescVideoOrImgFiles.setVisibility(View.VISIBLE);
                DetailAdapter adapter = new DetailAdapter(mContext, activity, dmc.getFileList(), "ClassDiary");
                holder.mDescFiles.setAdapter(adapter);
                DetailAdapter videoOrImgAdapter = new DetailAdapter(mContext, activity, dmc.getVideoOrImgList(), "ClassDiary");
                holder.mDescVideoOrImgFiles.setAdapter(videoOrImgAdapter);
            }else{
                holder.mDescFiles.setVisibility(View.GONE);
                holder.mDescVideoOrImgFiles.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return diaryList.size();
    }

    /**
     * An inner class, not static, so it can reach the adapter's mLatoFont and mContext.
     */
    class DiaryViewHolder extends RecyclerView.ViewHolder{
        CardView mCV;
        TextView mSubject, mClassWorkHeading,mHomeWorkHeading,
                mProjectWorkHeading, mAssignmentHeading, mDescHeading;
        WebView mClassWork, mHomeWork, mProjectWork, mAssignment, mDesc;
        RelativeLayout  mClassWorkLL,
                        mHomeWorkLL,
                        mProjectWorkLL,
                        mAssignmentLL,
                        mDescLL;
        ImageView mAttachmentAvailable;
        ExpandedListViewCustom mClassWorkFiles, mClassWorkVideoOrImgFiles, mHomeWorkFiles, mHomeWorkVideoOrImgFiles,mDescFiles, mDescVideoOrImgFiles;

        /**
         * All views are looked up once per holder, and the WebViews are configured here instead of
         * in onBindViewHolder, so the setup is not repeated on each rebind.
         */
        public DiaryViewHolder(View convertView){
            super(convertView);
            mCV = (CardView) itemView.findViewById(R.id.cv);
            mAttachmentAvailable = (ImageView)itemView.findViewById(R.id.img_attachment_available);
            mSubject = (TextView)itemView.findViewById(R.id.txv_subject);
            mClassWorkHeading = (TextView)itemView.findViewById(R.id.txv_class_work_heading);
            mClassWork = (WebView) itemView.findViewById(R.id.txv_class_work);
            mHomeWorkHeading = (TextView)itemView.findViewById(R.id.txv_home_work_heading);
            mHomeWork = (WebView) itemView.findViewById(R.id.txv_home_work);
            mProjectWorkHeading = (TextView)itemView.findViewById(R.id.txv_project_work_heading);
            mProjectWork = (WebView) itemView.findViewById(R.id.txv_project_work);
            mAssignmentHeading = (TextView)itemView.findViewById(R.id.txv_assignment_work_heading);
            mAssignment = (WebView) itemView.findViewById(R.id.txv_assignment_work);
            mDescHeading = (TextView)itemView.findViewById(R.id.txv_desc_heading);
            mDesc = (WebView) itemView.findViewById(R.id.txv_desc);
            mClassWorkLL = (RelativeLayout)itemView.findViewById(R.id.ll_class_work);
            mHomeWorkLL = (RelativeLayout)itemView.findViewById(R.id.ll_home_work);
            mProjectWorkLL = (RelativeLayout)itemView.findViewById(R.id.ll_project_work);
            mAssignmentLL = (RelativeLayout)itemView.findViewById(R.id.ll_assignment_work);
            mDescLL = (RelativeLayout)itemView.findViewById(R.id.ll_desc);
            mClassWorkFiles = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_class_work_dairy_attachments);
            mClassWorkVideoOrImgFiles = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_class_work_dairy_video_attachments);
            mHomeWorkFiles = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_home_work_dairy_attachments);
            mHomeWorkVideoOrImgFiles = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_home_work_dairy_video_attachments);
            mDescFiles = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_dairy_attachments);
            mDescVideoOrImgFiles = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_dairy_video_attachments);

            // The subject line uses the shared typeface in bold; the section headings use it at
            // normal weight.
            mSubject.setTypeface(mLatoFont, Typeface.BOLD);
            mClassWorkHeading.setTypeface(mLatoFont);
            mHomeWorkHeading.setTypeface(mLatoFont);
            mProjectWorkHeading.setTypeface(mLatoFont);
            mAssignmentHeading.setTypeface(mLatoFont);
            mDescHeading.setTypeface(mLatoFont);

            // JavaScript is enabled, so scripts inside the diary HTML run when it is loaded.
            mClassWork.getSettings().setJavaScriptEnabled(true);
            mClassWork.getSettings().setDefaultFontSize(16);
            // URLs containing "android_asset" return false, so the WebView loads them itself. Any
            // other URL is sent to an ACTION_VIEW intent and started only if some activity
            // resolves it. Returning true in that case keeps the WebView from navigating even when
            // no app can open the link.
            mClassWork.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if(url.contains("android_asset")){
                        return false;
                    }else{
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            // FLAG_ACTIVITY_NEW_TASK is needed because mContext need not be an
                            // Activity, and starting an activity from a non-Activity context
                            // without it throws.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                mContext.startActivity(intent);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
            });
            // Home work uses the same settings and link handling as class work.
            mHomeWork.getSettings().setJavaScriptEnabled(true);
            mHomeWork.getSettings().setDefaultFontSize(16);
            mHomeWork.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if(url.contains("android_asset")){
                        return false;
                    }else{
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                mContext.startActivity(intent);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
            });
            // Project work uses the same settings and link handling as class work.
            mProjectWork.getSettings().setJavaScriptEnabled(true);
            mProjectWork.getSettings().setDefaultFontSize(16);
            mProjectWork.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if(url.contains("android_asset")){
                        return false;
                    }else{
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                mContext.startActivity(intent);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
            });
            // Assignment uses the same settings and link handling as class work.
            mAssignment.getSettings().setJavaScriptEnabled(true);
            mAssignment.getSettings().setDefaultFontSize(16);
            mAssignment.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if(url.contains("android_asset")){
                        return false;
                    }else{
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                mContext.startActivity(intent);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
            });
            // The description view uses the same settings and link handling as class work; asset
            // URLs stay inside the WebView, and other links leave the app.
            mDesc.getSettings().setJavaScriptEnabled(true);
            mDesc.getSettings().setDefaultFontSize(16);
            mDesc.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if(url.contains("android_asset")){
                        return false;
                    }else{
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                mContext.startActivity(intent);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
            });
        }
    }
}
