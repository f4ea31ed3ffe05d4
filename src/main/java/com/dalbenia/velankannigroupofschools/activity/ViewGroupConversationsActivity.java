/*
 * Shows the conversation topics of one chat group as a scrolling list of cards, with separate
 * student-post and staff-post views, fetched through Retrofit using ids read from shared
 * preferences. onCreate takes the group from the launching intent, and setUpIds configures the
 * views from the group's enable flags and sets isStaff. onResume then fetches the matching list,
 * and the response callback keeps two copies of it before addDataToUI inflates one card per topic
 * and collects every video or image attachment into videoOrImgList. Searching filters the stored
 * copy and rebuilds the cards. Video players are paused on scroll or pause and released before
 * each rebuild and on destroy.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.DetailAdapter;
import com.dalbenia.velankannigroupofschools.model.Doc;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.model.GroupsConversationModel;
import com.dalbenia.velankannigroupofschools.model.ViewGroupConversationModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.ExpandedListViewCustom;
import com.dalbenia.velankannigroupofschools.utils.Filename;
import com.dalbenia.velankannigroupofschools.utils.RoundedTransformation;
import com.dalbenia.velankannigroupofschools.utils.SmartTextView;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ViewGroupConversationsActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Full result of the last successful fetch; the search falls back to it to restore the
     * unfiltered list when the query is cleared.
     */
    private ArrayList<ViewGroupConversationModel> groupConversationList1;
    /**
     * Second list with the same topic objects as groupConversationList1; the search filters this
     * one. Both stay null until the first non-null response arrives.
     */
    private ArrayList<ViewGroupConversationModel> groupConversationListDup;
    /**
     * Has two roles: while one topic's attachments are sorted it holds only that topic's media,
     * and after addDataToUI finishes it holds the media of every card on screen, which resetVideos
     * and releaseVideos walk.
     */
    private ArrayList<FilePathModelClass> videoOrImgList;
    private GroupsConversationModel groupInfoModel;
    private ArrayList<GroupsConversationModel> groupsList;

    private RadioGroup mType;
    private RadioButton mStudentPosts, mStaffPost;
    private LinearLayout mGroupConversationsList;
    private TextView mNoDataTv;

    private Activity myActivity;
    /**
     * Scroll offset at the last video pause. It starts at 0 and moves only when the 150-pixel
     * threshold is crossed.
     */
    private int lastScrollPosition;
    private ConnectivityManager conMgr;
    private SearchView searchView;

    private TransparentProgressDialog mProgressbar;
    private FloatingActionButton mNewConversionFab;

    /**
     * Chooses which list is shown, which endpoint onResume calls, and whether like counts and
     * notification switches appear.
     */
    private boolean isStaff = false;
    /**
     * Parsed once in setUpIds from the stored string; a missing preference gives 0.
     */
    private int academicYearId;
    /**
     * Both ids are kept as strings and parsed with Integer.parseInt on every request, so each must
     * hold a numeric string by then.
     */
    private String mStudentEnrollmentID;
    private String mOrgId;


    /**
     * The group must be read from the intent before setUpIds runs, because setUpIds and every
     * later fetch depend on groupInfoModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_group_conversations);

        myActivity = ViewGroupConversationsActivity.this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // The parcelable group and list come from the launching screen; groupsList is only passed
        // on to NewConversationActivity.
        groupInfoModel = intent.getParcelableExtra("group_info");
        groupsList = intent.getParcelableArrayListExtra("groups");

        // Without a group the title stays at the activity default.
        if (groupInfoModel != null)
            setTitle(groupInfoModel.getGroupName());

        setUpIds();

    }

    /**
     * Loads the stored ids, binds the views and listeners, and decides from the group's flags
     * which post type is shown first. No request is sent here; onResume does the first fetch.
     */
    private void setUpIds() {
        SharedPreferences settings = getApplicationContext().getSharedPreferences(
                "", 0);
        // The field is still null at this point in onCreate, so a missing key leaves the id null.
        mStudentEnrollmentID = settings.getString("studentEnrollmentIdKey",
                mStudentEnrollmentID);
        mOrgId = settings.getString("orgnizationIdKey", mOrgId);
        String academicYearidFromPreferences = settings.getString(
                "academicyearIdKey", "0");
        // A non-numeric stored value makes parseInt throw NumberFormatException; the "0" default
        // avoids that only when the key is absent.
        academicYearId = Integer.parseInt(academicYearidFromPreferences);

        mProgressbar = new TransparentProgressDialog(ViewGroupConversationsActivity.this, R.drawable.spinner_loading_imag);
        mNewConversionFab = findViewById(R.id.new_conversion_fab);
        mGroupConversationsList = findViewById(R.id.lst_conversations);

        // Declared final so the anonymous scroll listener below can read the scroll view.
        final ScrollView mScroll = (ScrollView) findViewById(R.id.scroll_view);


        // pause playing videos once the list has scrolled far enough
        mScroll
                .getViewTreeObserver()
                .addOnScrollChangedListener(
                        new ViewTreeObserver.OnScrollChangedListener()
                        {
                            // Works out the absolute distance from the last pause point and pauses
                            // all videos once it exceeds 150. Example: last 0, scrollY 200 gives
                            // 200, so videos pause and last becomes 200; scrollY 300 then gives
                            // only 100, so nothing happens.
                            @Override
                            public void onScrollChanged()
                            {
                                int scrollY = mScroll.getScrollY();
                                int scrollChange=0;
                                if (lastScrollPosition >scrollY){
                                    scrollChange= lastScrollPosition -scrollY;
                                }
                                if (scrollY> lastScrollPosition){
                                    scrollChange= scrollY- lastScrollPosition;
                                }
                                // Updating lastScrollPosition only here measures the distance from
                                // the last pause, not from the previous scroll event.
                                if (scrollChange > 150) {
                                    lastScrollPosition = scrollY;
                                    resetVideos();
                                }

                            }
                        });
        mNoDataTv = (TextView)findViewById(R.id.no_data_tv);

        this.mStudentPosts = (RadioButton) findViewById(R.id.rbtn_student_posts);
        this.mStaffPost = (RadioButton) findViewById(R.id.rbtn_staff_posts);
        this.mType = (RadioGroup) findViewById(R.id.rgp_type_of_visitor);

        // With zero staff posts the label keeps its layout text and shows no count.
        if (groupInfoModel != null && groupInfoModel.getNoOfStaffPosts() > 0) {
            mStaffPost.setText("Staff Posts(" + groupInfoModel.getNoOfStaffPosts() + ")");
        }

        // Four cases follow from the two flags. With both enabled, the type selector and the
        // new-conversation button are shown. With neither, only the message is shown. With one
        // enabled, the selector is hidden and that type is forced. A null group skips all of them,
        // leaving isStaff false.
        if (groupInfoModel != null) {
            if(groupInfoModel.isEnableStudentPosts() && groupInfoModel.isEnableStaffPosts()){
                // show both
                mType.setVisibility(View.VISIBLE);
                mNewConversionFab.setVisibility(View.VISIBLE);
                isStaff = false;
                // The radio listener is attached further down, so this setChecked triggers no
                // fetch; onResume fetches with the isStaff value set here.
                mStudentPosts.setChecked(true);
            } else if(!groupInfoModel.isEnableStudentPosts() && !groupInfoModel.isEnableStaffPosts()){
                // show no data
                mType.setVisibility(View.GONE);
                mGroupConversationsList.setVisibility(View.GONE);
                mNoDataTv.setVisibility(View.VISIBLE);
                mNoDataTv.setText("Student posts and staff posts not enabled");
            } else if (groupInfoModel.isEnableStudentPosts()) {
                // student posts only
                mType.setVisibility(View.GONE);
                mNewConversionFab.setVisibility(View.VISIBLE);
                isStaff = false;
                mStudentPosts.setChecked(true);
            } else if (groupInfoModel.isEnableStaffPosts()) {
                // staff posts only
                mType.setVisibility(View.GONE);
                mNewConversionFab.setVisibility(View.GONE);
                // Staff-only groups get no new-conversation button, and onResume will call the
                // staff endpoint.
                isStaff = true;
                mStaffPost.setChecked(true);
            }
        }

        // Fires only on user changes after setup. The checked button's tag picks the type: 0 means
        // student posts, any other number means staff posts, and no checked button counts as 0.
        this.mType
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton rdbCheckedRadioBtn = (RadioButton) group
                                .findViewById(checkedId);
                        // Each radio button's tag must be a numeric string, or parseInt throws.
                        int TypeFilter = (rdbCheckedRadioBtn != null ? Integer.parseInt(rdbCheckedRadioBtn
                                .getTag().toString().trim()) : 0);

                        if (TypeFilter == 0) {
                            //enable fab button
                            mNewConversionFab.setVisibility(View.VISIBLE);
                            isStaff = false;
                            // Switching type refetches from the network rather than reusing the
                            // lists already held.
                            getConversations();
                        } else {
                            //disable fab button
                            mNewConversionFab.setVisibility(View.GONE);
                            isStaff = true;
                            getStaffPosts();
                        }
                    }
                });

        // Opens the new-conversation screen with the group list and this group's id. Connectivity
        // is checked again on each tap.
        mNewConversionFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conMgr = (ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when there is no active network, so that test
                // must come first.
                if (conMgr.getActiveNetworkInfo() != null
                        && conMgr.getActiveNetworkInfo().isAvailable()
                        && conMgr.getActiveNetworkInfo().isConnected()) {
                    Intent intent = new Intent(getApplicationContext(), NewConversationActivity.class);
                    intent.putParcelableArrayListExtra("groups", groupsList);
                    intent.putExtra("group_id", groupInfoModel.getGroupId());
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Check your Network Connection", Toast.LENGTH_SHORT)
                            .show();

                }
            }
        });
    }

    /**
     * Runs after onCreate and again each time the activity returns to the foreground, so the list
     * is refetched after coming back from a topic or from posting a new conversation.
     */
    @Override
    protected void onResume() {
        super.onResume();



        // Repeats the no-posts case from setUpIds so the message stays in place on every resume
        // without sending a request.
        if (groupInfoModel != null && !groupInfoModel.isEnableStudentPosts() && !groupInfoModel.isEnableStaffPosts()) {
            // show no data
            mType.setVisibility(View.GONE);
            mGroupConversationsList.setVisibility(View.GONE);
            mNoDataTv.setVisibility(View.VISIBLE);
            mNoDataTv.setText("Student posts and staff posts not enabled");
        }  else {
            // Sets the text that the fetch callbacks reveal when the server returns an empty list.
            mNoDataTv.setText("Data not available");
            // Uses the type from setUpIds or from the last radio choice.
            if(isStaff) {
                getStaffPosts();
            } else {
                getConversations();
            }
        }
    }

    /**
     * Offline, only a toast is shown and the current cards stay as they are.
     */
    private void getStaffPosts() {
        conMgr = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getSchoolConversationStaffTopics();

        } else {
            Toast.makeText(getApplicationContext(),
                    "Check your Network Connection", Toast.LENGTH_SHORT)
                    .show();

        }
    }

    /**
     * The progress dialog is shown only when it is not already up, and every callback path
     * dismisses it.
     */
    private void getSchoolConversationStaffTopics() {
        if(mProgressbar !=null && !mProgressbar.isShowing()){
            mProgressbar.show();
        }

        Retrofit retrofit = ApiClient.getClient1(getApplicationContext());

        ApiInterface apiService = retrofit.create(ApiInterface.class);

        // Enrollment and organization ids must be numeric strings here; Integer.parseInt throws
        // NumberFormatException on null or other text.
        Call<ArrayList<ViewGroupConversationModel>> call = apiService.getSchoolConversationStaffTopics(Integer.parseInt(mStudentEnrollmentID), academicYearId, Integer.parseInt(mOrgId),
                groupInfoModel.getGroupId(), Utility.getSchoolApiKey(this));

        // Retrofit delivers these callbacks on the Android main thread, so they can touch views
        // directly.
        call.enqueue(new Callback<ArrayList<ViewGroupConversationModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ViewGroupConversationModel>> call, Response<ArrayList<ViewGroupConversationModel>> response) {

                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();

                // Retrofit gives a null body for unsuccessful HTTP responses, so those land in the
                // alert branch.
                if (response != null && response.body() != null) {
                    ArrayList<ViewGroupConversationModel> groupConversationList = new ArrayList<>();
                    groupConversationList.clear();
                    groupConversationList = response.body();

                    // Two separate lists with the same topic objects: filtering
                    // groupConversationListDup during search leaves groupConversationList1 intact
                    // for restoring.
                    groupConversationList1 = new ArrayList<>();
                    groupConversationList1.clear();

                    groupConversationListDup = new ArrayList<>();
                    groupConversationListDup.clear();

                    // On an empty result both stored lists end up empty and the container is
                    // hidden; the old cards are not removed, only hidden.
                    if (groupConversationList.size() > 0) {

                        groupConversationList1.addAll(groupConversationList);
                        groupConversationListDup.addAll(groupConversationList);
                        // Passes the field's current value, which fixes the post type for the
                        // click handlers of these cards.
                        addDataToUI(groupConversationList, isStaff);
                        mGroupConversationsList.setVisibility(View.VISIBLE);
                        mNoDataTv.setVisibility(View.GONE);
                    } else {
                        mGroupConversationsList.setVisibility(View.GONE);
                        mNoDataTv.setVisibility(View.VISIBLE);

                    }
                } else {
                    Utility.showAlertDialog(myActivity);
                }
            }

            // Covers network errors and failures to parse the response body.
            @Override
            public void onFailure(Call<ArrayList<ViewGroupConversationModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(myActivity);
            }
        });

    }

    /**
     * Mirrors getStaffPosts for the student-post endpoint.
     */
    private void getConversations() {
        conMgr = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getSchoolConversationTopics();

        } else {
            Toast.makeText(getApplicationContext(),
                    "Check your Network Connection", Toast.LENGTH_SHORT)
                    .show();

        }
    }

    /**
     * Same flow as the staff request, except for the endpoint; the shared lists and views are
     * filled the same way.
     */
    private void getSchoolConversationTopics() {

        if(mProgressbar !=null && !mProgressbar.isShowing()){
            mProgressbar.show();
        }

        Retrofit retrofit = ApiClient.getClient1(getApplicationContext());

        ApiInterface apiService = retrofit.create(ApiInterface.class);

        Call<ArrayList<ViewGroupConversationModel>> call = apiService.getSchoolConversationTopics(Integer.parseInt(mStudentEnrollmentID), academicYearId, Integer.parseInt(mOrgId),
                groupInfoModel.getGroupId(), Utility.getSchoolApiKey(this));

        call.enqueue(new Callback<ArrayList<ViewGroupConversationModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ViewGroupConversationModel>> call, Response<ArrayList<ViewGroupConversationModel>> response) {

                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();

                if (response != null && response.body() != null) {
                    ArrayList<ViewGroupConversationModel> groupConversationList = new ArrayList<>();
                    groupConversationList.clear();
                    groupConversationList = response.body();

                    groupConversationList1 = new ArrayList<>();
                    groupConversationList1.clear();

                    groupConversationListDup = new ArrayList<>();
                    groupConversationListDup.clear();

                    if (groupConversationList.size() > 0) {

                        groupConversationList1.addAll(groupConversationList);
                        groupConversationListDup.addAll(groupConversationList);
                        addDataToUI(groupConversationList, isStaff);
                        mGroupConversationsList.setVisibility(View.VISIBLE);
                        mNoDataTv.setVisibility(View.GONE);
                    } else {
                        mGroupConversationsList.setVisibility(View.GONE);
                        mNoDataTv.setVisibility(View.VISIBLE);

                    }
                } else {
                    Utility.showAlertDialog(myActivity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ViewGroupConversationModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(myActivity);
            }
        });

    }

    /**
     * Rebuilds the whole card list. Old players are released first, because removeAllViews
     * discards the rows that own them and videoOrImgList is overwritten below, after which they
     * could no longer be reached.
     */
    private void addDataToUI(ArrayList<ViewGroupConversationModel> schoolConversationTopics, boolean isStaff) {
        releaseVideos();
        ArrayList<FilePathModelClass> allMedia = new ArrayList<>();
        mGroupConversationsList.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (ViewGroupConversationModel schoolConversationTopic : schoolConversationTopics) {

            // Inflated without a parent; addView at the end of the loop attaches it to the
            // container.
            View conversationItemView = inflater.inflate(R.layout.conversation_list_item, null);

            ImageView conversationProfileImage = (ImageView) conversationItemView.findViewById(R.id.img);

            TextView nameTv = (TextView) conversationItemView.findViewById(R.id.txv_Name);

            TextView classTv = (TextView) conversationItemView.findViewById(R.id.txv_class);
            nameTv.setText(schoolConversationTopic.getName());
            classTv.setText(schoolConversationTopic.getUserDetails());

            // load image
            if (schoolConversationTopic.getPhoto() != null &&
                    schoolConversationTopic.getPhoto().length() > 0) {


                Picasso.get().load(schoolConversationTopic.getPhoto())
                        .error(R.drawable.nopicture)
                        .transform(new RoundedTransformation(100, 2))
                        .resize(40, 40).centerCrop()
                        .into(conversationProfileImage);
            } else {
                Picasso.get().load(R.drawable.nopicture)
                        .error(R.drawable.nopicture)
                        .transform(new RoundedTransformation(100, 2))
                        .resize(40, 40).centerCrop()
                        .into(conversationProfileImage);
            }

            CardView itemMainCardView = (CardView) conversationItemView.findViewById(R.id.cv_main);

            TextView itemTopicNameTv = (TextView) conversationItemView.findViewById(R.id.txv_topic);

            SmartTextView itemDescrptionTv = (SmartTextView)conversationItemView.findViewById(R.id.txv_desc);

            TextView itemLikeCountTv = (TextView) conversationItemView.findViewById(R.id.txv_like_count);

            TextView itemCommentCountTv = (TextView) conversationItemView.findViewById(R.id.txv_comments_count);

            Switch notificationsSwitch = (Switch) conversationItemView.findViewById(R.id.switch_notification);
            // The switch carries its topic in its tag so one listener shape can find the topic
            // when it fires.
            notificationsSwitch.setTag(schoolConversationTopic);
            // Set before the listener is attached, so showing the stored state sends no save
            // request.
            notificationsSwitch.setChecked(schoolConversationTopic.isNotificationEnabled());
            notificationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ViewGroupConversationModel viewGroupModel = (ViewGroupConversationModel) buttonView.getTag();
                    saveSchoolConversationNotificationSettings(viewGroupModel, isChecked);
                }
            });

            TextView itemDateTimeTv = (TextView) conversationItemView.findViewById(R.id.txv_date_time);

            itemDateTimeTv.setText(schoolConversationTopic.getCreatedDate());

            // Topics with user type 5 or 6 get the primary colour for the title; every other user
            // type gets red.
            if (schoolConversationTopic.getUserTypeID() == 5 || schoolConversationTopic.getUserTypeID() == 6)
                itemTopicNameTv.setTextColor(getResources().getColor(R.color.ColorPrimary));
            else
                itemTopicNameTv.setTextColor(getResources().getColor(R.color.red));

            ExpandedListViewCustom listView_files = (ExpandedListViewCustom) conversationItemView.findViewById(R.id.listview_files);

            ExpandedListViewCustom listView_videos = (ExpandedListViewCustom) conversationItemView.findViewById(R.id.listview_videos);

            // This call replaces videoOrImgList with only this topic's media, so it is copied into
            // allMedia at once, before the next topic replaces it again.
            addMainAttachmentsToUI(schoolConversationTopic.getDocs(), listView_files, listView_videos);
            allMedia.addAll(videoOrImgList);

            itemTopicNameTv.setText(schoolConversationTopic.getSchoolConversationTopicName());

            // The description arrives as HTML and is rendered as styled text; mention and hashtag
            // detection are then switched off.
            itemDescrptionTv.setSmartText(Html.fromHtml(schoolConversationTopic.getTopicDescription()));
            itemDescrptionTv.setDetectMentions(false);
            itemDescrptionTv.setDetectHashTags(false);

            itemLikeCountTv.setText(String.valueOf(schoolConversationTopic.getNoOfLikes()) + " Likes");

            itemCommentCountTv.setText(String.valueOf(schoolConversationTopic.getNoOfComments()) + " Comments");

            // The card's tag is what the click listener below reads to find its topic.
            itemMainCardView.setTag(schoolConversationTopic);

            itemLikeCountTv.setTag(schoolConversationTopic);

            itemCommentCountTv.setTag(schoolConversationTopic);

            // like count and notification switch are shown only for student posts
            if (isStaff) {
                itemLikeCountTv.setVisibility(View.GONE);
                notificationsSwitch.setVisibility(View.GONE);
            } else {
                itemLikeCountTv.setVisibility(View.VISIBLE);
                notificationsSwitch.setVisibility(View.VISIBLE);
            }

            // Inside this listener isStaff is the method parameter, not the field, so the target
            // screen is fixed when the cards are built. Staff posts open
            // StaffPostToStudentCommentsActivity, student posts open DetailedConversationActivity.
            itemMainCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewGroupConversationModel viewGroupModel = (ViewGroupConversationModel)view.getTag();
                    Intent intent;
                    if(isStaff) {
                        intent = new Intent(getApplicationContext(), StaffPostToStudentCommentsActivity.class);
                    } else {
                         intent = new Intent(getApplicationContext(), DetailedConversationActivity.class);
                    }
                    intent.putExtra("topic_id", viewGroupModel.getSchoolConversationTopicID());
                    intent.putExtra("group_id", groupInfoModel.getGroupId());
                    // An absent group sends an empty name instead of null.
                    intent.putExtra("GroupName", groupInfoModel != null ? groupInfoModel.getGroupName() : "");
                    startActivity(intent);
                }
            });

            mGroupConversationsList.addView(conversationItemView);
        }
        // After the loop the field holds the media of every card, in card order, for the pause and
        // release passes.
        videoOrImgList = allMedia;
    }

    /**
     * Pauses rather than releases, so the players can play again. Only entries that already have a
     * player are touched, and each one goes back to showing its thumbnail and download image with
     * the video view hidden.
     */
    private void resetVideos(){
        if (videoOrImgList != null &&  videoOrImgList.size() > 0) {
            for (FilePathModelClass videoOrImg : videoOrImgList) {
                if (videoOrImg.getPlayerView() != null && videoOrImg.getPlayerView().getPlayer() != null) {
                    videoOrImg.getPlayerView().getPlayer().setPlayWhenReady(false);
                    videoOrImg.getDownloadImage().setVisibility(View.VISIBLE);
                    videoOrImg.getImage().setVisibility(View.VISIBLE);
                    videoOrImg.getVideoView().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Releases players for good. It runs only when rows are discarded, before a rebuild or from
     * onDestroy, because a released player cannot be resumed.
     */
    private void releaseVideos(){
        // Walks the same entries as resetVideos, but release makes each player unusable
        // afterwards.
        if (videoOrImgList != null &&  videoOrImgList.size() > 0) {
            for (FilePathModelClass videoOrImg : videoOrImgList) {
                if (videoOrImg.getPlayerView() != null && videoOrImg.getPlayerView().getPlayer() != null) {
                    videoOrImg.getPlayerView().getPlayer().release();
                    videoOrImg.getDownloadImage().setVisibility(View.VISIBLE);
                    videoOrImg.getImage().setVisibility(View.VISIBLE);
                    videoOrImg.getVideoView().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sorts one topic's documents by file extension into two adapters: video and image files go to
     * the media list, and everything else goes to the files list. The docs list must be non-null;
     * an empty one gives two empty adapters.
     */
    private void addMainAttachmentsToUI(List<Doc> docArrayList, final ExpandedListViewCustom listView_files, final ExpandedListViewCustom listView_videos) {
        ArrayList<FilePathModelClass> filePathArrayList = new ArrayList<>();

        filePathArrayList.clear();

        // The field is replaced, not appended to; addDataToUI copies it before the next topic is
        // processed.
        videoOrImgList = new ArrayList<>();
        videoOrImgList.clear();
        DetailAdapter derDetailAdapter = null;
        for (Doc doc : docArrayList) {
            FilePathModelClass filePathModelClass = new FilePathModelClass();
            filePathModelClass.setFileName(doc.getFileName());
            filePathModelClass.setFilePath(doc.getFilePath());
            // The display name is the plain file name, the same as the stored name.
            filePathModelClass.setDisplayFileName(doc.getFileName());

            // The extension is taken from the path with '/' as the folder separator and '.' as the
            // extension separator. Example: a path ending in clip.MP4 goes to the media list,
            // while notes.pdf goes to the files list.
            Filename myHomework = new Filename(doc.getFilePath(), '/', '.');
            String ext = myHomework.extension();
            // videos and images go to the media list, everything else to the files list
            if (ext.equalsIgnoreCase("AVI") || ext.equalsIgnoreCase("MP4")
                    || ext.equalsIgnoreCase("M4P") || ext.equalsIgnoreCase("M4V")
                    || ext.equalsIgnoreCase("WMV") || ext.equalsIgnoreCase("MOV")
                    || ext.equalsIgnoreCase("WEBM") || ext.equalsIgnoreCase("MPG")
                    || ext.equalsIgnoreCase("MP2") || ext.equalsIgnoreCase("MPEG")
                    || ext.equalsIgnoreCase("MPE") || ext.equalsIgnoreCase("MPV")
                    || ext.equalsIgnoreCase("OGG") || ext.equalsIgnoreCase("FLV")
                    || ext.equalsIgnoreCase("MKV")) {


                videoOrImgList.add(filePathModelClass);
            } else if (ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpg")
                    || ext.equalsIgnoreCase("jpeg")) {

                videoOrImgList.add(filePathModelClass);

            } else {

                filePathArrayList.add(filePathModelClass);
            }
        }


        // Files List View
        derDetailAdapter = new DetailAdapter(getApplicationContext(), this,
                filePathArrayList, "Announcements");
        // Both lists use separate DetailAdapter instances built with the same label argument.
        listView_files.setAdapter(derDetailAdapter);

        // Videos List View
        derDetailAdapter = new DetailAdapter(getApplicationContext(), this,
                videoOrImgList, "Announcements");
        listView_videos.setAdapter(derDetailAdapter);
    }

    /**
     * The up arrow closes the screen; the call still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The search field's text, hint and cursor are set to white, and this activity receives every
     * query change.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_menu, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Utility.getColor(getApplicationContext(), R.color.white));
        searchEditText.setHintTextColor(Utility.getColor(getApplicationContext(), R.color.white));
        Utility.setCursorColor(searchEditText, getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    /**
     * Each keystroke rebuilds the cards from a case-insensitive substring match on the topic name
     * or description. Example: the query exam matches a topic named Mid-term Exam. An empty query
     * restores the full list. Every rebuild releases the current players.
     */
    @Override
    public boolean onQueryTextChange(String query) {

        // nothing loaded yet
        if (groupConversationListDup == null || groupConversationList1 == null) {
            // Typing before the first successful response changes nothing.
            return false;
        }

        if (query.length() > 0) {
            ArrayList<ViewGroupConversationModel> searchGroupsList = new ArrayList<>();
            for (int i = 0; i < groupConversationListDup.size(); i++) {
                ViewGroupConversationModel group = groupConversationListDup.get(i);
                String groupName = group.getSchoolConversationTopicName();
                String groupDesc = group.getTopicDescription();
                // Both the topic name and the description must be non-null here, or toLowerCase
                // throws.
                if (groupName.toLowerCase().contains(query.toLowerCase()) || groupDesc.toLowerCase().contains(query.toLowerCase())) {

                    searchGroupsList.add(group);

                }

            }
            addDataToUI(searchGroupsList,isStaff);
        } else {
            addDataToUI(groupConversationList1,isStaff);
        }
        // Returning false leaves any further handling to the SearchView itself.
        return false;
    }

    /**
     * Filtering already happens on every change, so submit does nothing extra.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Players are only paused here; the rebuild that follows the fetch in onResume releases them.
     */
    @Override
    protected void onPause() {
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
        resetVideos();
        super.onPause();
    }

    /**
     * Releases every player held by the current cards before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        releaseVideos();
        super.onDestroy();
    }
    /**
     * Gate for the notification switch; offline, only a toast is shown and no request is sent.
     */
    private void saveSchoolConversationNotificationSettings(ViewGroupConversationModel viewGroupModel, boolean check) {
        conMgr = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            saveConversationNotificationSettings(viewGroupModel, check);

        } else {
            Toast.makeText(getApplicationContext(),
                    "Check your Network Connection", Toast.LENGTH_SHORT)
                    .show();

        }
    }

    /**
     * Sends one topic's notification choice as a string map: the boolean becomes "1" for on and
     * "0" for off, and the ids are sent as decimal strings.
     */
    private void saveConversationNotificationSettings(ViewGroupConversationModel viewGroupModel, boolean check) {

        if(mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        Retrofit retrofit = ApiClient.getClient1(getApplicationContext());

        ApiInterface apiService = retrofit.create(ApiInterface.class);

        int checked = (check ? 1 : 0);

        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("StudentEnrollmentID", mStudentEnrollmentID);
        jsonMap.put("AcademicYearID", String.valueOf(academicYearId));
        jsonMap.put("SchoolChatGroupID", String.valueOf(groupInfoModel.getGroupId()));
        jsonMap.put("SchoolConversationTopicID", String.valueOf(viewGroupModel.getSchoolConversationTopicID()));
        jsonMap.put("EnableNotifications", String.valueOf(checked));
        jsonMap.put("apikey", Utility.getSchoolApiKey(this));

        Call<String> call = apiService.SaveSchoolConversationNotificationSettings(jsonMap);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();

                // Only a missing body raises the alert; any non-null body counts as saved, and its
                // content is not read.
                if (response == null || response.body() == null) {
                    Utility.showAlertDialog(myActivity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(myActivity);
            }
        });

    }
}
