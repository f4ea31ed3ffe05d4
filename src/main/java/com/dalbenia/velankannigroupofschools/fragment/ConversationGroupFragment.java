/*
 * Lists the school conversation groups for the current student and lets the user open a group or
 * change notification settings. The enrollment, organisation, branch and academic-year ids are
 * read from shared preferences once. The groups are fetched on every onResume, so the list
 * refreshes when the user comes back to this screen. The fetched list feeds a RecyclerView adapter
 * that calls back into this fragment through GroupConversationListener, and the first group's flag
 * sets the all-groups switch. Switch changes and per-group checkbox changes each post a
 * notification setting, while a row tap opens ViewGroupConversationsActivity with the tapped group
 * and the whole list.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.ViewGroupConversationsActivity;
import com.dalbenia.velankannigroupofschools.adapter.ConversationRecyclerAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.GroupConversationListener;
import com.dalbenia.velankannigroupofschools.model.GroupsConversationModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationGroupFragment extends Fragment implements GroupConversationListener {

    /**
     * Holds this fragment itself (assigned in onActivityCreated) and is passed to the adapter, so
     * row events reach groupOnItemClick.
     */
    GroupConversationListener listener;

    private ConnectivityManager conMgr;

    private Context context;
    private Activity activity;

    private RecyclerView mGroupsRv;
    private TextView mNoDataTv;

    /**
     * branchId and academicYearId are parsed to int once, on creation. The enrollment and
     * organisation ids stay strings and are parsed or sent per request.
     */
    private int branchId;

    private int academicYearId;
    private String mStudentEnrollmentID;

    private Switch notiSwitch;

    private String mOrgId;

    private TransparentProgressDialog mProgressbar;

    /**
     * Set by each successful fetch and passed whole to the conversation screen on a row tap. It
     * stays null until the first response.
     */
    private ArrayList<GroupsConversationModel> modelList;
    public ConversationGroupFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_conversations, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity =getActivity();
        // Must be set before getGroups runs in onResume, because each adapter is built with this
        // reference.
        listener =ConversationGroupFragment.this;
        context = activity.getApplicationContext();
        setHasOptionsMenu(true);

        SharedPreferences mSharedPref = context.getSharedPreferences("" , Context.MODE_PRIVATE);
        mStudentEnrollmentID = mSharedPref.getString("studentEnrollmentIdKey", mStudentEnrollmentID);
        mOrgId = mSharedPref.getString("orgnizationIdKey", mOrgId);
        // Parsed immediately, so a non-numeric stored value throws NumberFormatException here. A
        // missing key falls back to "0".
        branchId = Integer.parseInt(mSharedPref.getString("BranchIdKey", "0"));
        academicYearId = Integer.parseInt(mSharedPref.getString("academicyearIdKey", "0"));


        // setUpIds creates the progress dialog and views that the fetch in onResume uses. This
        // works because onActivityCreated runs before onResume.
        setUpIds();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and again on every resume, replacing the adapter each time.
        getGroups();
    }

    private void setUpIds() {

        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);

        mGroupsRv = (RecyclerView) getView().findViewById(R.id.groups_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mGroupsRv.setLayoutManager(linearLayoutManager);
        mNoDataTv = (TextView) getView().findViewById(R.id.no_data_tv);
        notiSwitch = (Switch) getView().findViewById(R.id.switch_notification);

        // Both views stay hidden until the first response decides which one to show.
        mGroupsRv.setVisibility(View.GONE);
        mNoDataTv.setVisibility(View.GONE);

        // This listener fires for user taps and also for programmatic setChecked calls that change
        // the state, including the one in the fetch callback.
        notiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The switch always sends group id 0; per-group checkbox changes send the group's
                // own id.
                saveSchoolConversationNotificationSettings(0,b);
            }
        });
    }

    @Override
    public void groupOnItemClick(GroupsConversationModel model, boolean fromChecked, boolean isChecked) {
        // fromChecked separates a checkbox change, which saves the setting, from a row tap, which
        // opens the group. A null model does nothing.
        if(model!=null) {

            if (fromChecked) {
                saveSchoolConversationNotificationSettings(model.getGroupId(), isChecked);
            } else {
                conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
                    // The tapped group and the full list travel as Parcelable extras under the
                    // keys group_info and groups.
                    Intent i = new Intent(getActivity(), ViewGroupConversationsActivity.class);
                    i.putExtra("group_info", model);
                    i.putParcelableArrayListExtra("groups", modelList);
                    startActivity(i);
                } else {
                    Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    private void getGroups() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {

            getSchoolConversationGroups();

        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void getSchoolConversationGroups() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        // The enrollment and organisation ids are parsed here on every call. onResponse and
        // onFailure run on the main thread.
        final Call<ArrayList<GroupsConversationModel>> call = ApiClient.getClient1(context).create(ApiInterface.class).getSchoolConversationGroups(Integer.parseInt(mStudentEnrollmentID),academicYearId, Integer.parseInt(mOrgId), branchId, Utility.getSchoolApiKey(context));

        call.enqueue(new Callback<ArrayList<GroupsConversationModel>>() {
            @Override
            public void onResponse(Call<ArrayList<GroupsConversationModel>> call, Response<ArrayList<GroupsConversationModel>> response) {

                //Dismiss the progress dialog
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();

                if (response != null && response.body() != null) {

                    modelList=new ArrayList<>();
                    modelList.clear();
                    // The response list replaces the empty list created just above.
                    modelList = response.body();

                    if (modelList.size() > 0) {

                        // The all-notifications flag is read from the first group only. If
                        // setChecked changes the state, the switch listener fires and posts a save
                        // with group id 0.
                        boolean isSwitchChecked=modelList.get(0).isAllNotificationEnabled();
                        notiSwitch.setChecked(isSwitchChecked);

                        // A fresh adapter is built per fetch, with the application context, the
                        // list and this fragment as listener.
                        ConversationRecyclerAdapter ConversationRecyclerAdapter = new ConversationRecyclerAdapter(context, modelList, listener);
                        mGroupsRv.setAdapter(ConversationRecyclerAdapter);
                        mNoDataTv.setVisibility(View.GONE);
                        mGroupsRv.setVisibility(View.VISIBLE);
                    } else {
                        mNoDataTv.setVisibility(View.VISIBLE);
                        mGroupsRv.setVisibility(View.GONE);
                    }
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GroupsConversationModel>> call, Throwable t) {
                //Dismiss the progress dialog
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(activity);
            }
        });
    }

    private void saveSchoolConversationNotificationSettings(int groupId, boolean isEnabled) {

        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            saveConversationNotificationSettings(groupId, isEnabled);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the settings as a string map. Enabled is encoded as "1" or "0", the topic id is always
     * "0", and the group id is 0 for the master switch. For example, unchecking group 12 sends
     * SchoolChatGroupID "12" and EnableNotifications "0".
     */
    private void saveConversationNotificationSettings(int groupId, boolean isEnabled) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        HashMap<String,String> data=new HashMap<>();
        data.put("StudentEnrollmentID",mStudentEnrollmentID);
        data.put("AcademicYearID",String.valueOf(academicYearId));
        data.put("SchoolChatGroupID",String.valueOf(groupId));
        data.put("SchoolConversationTopicID",String.valueOf(0));
        data.put("EnableNotifications",String.valueOf(isEnabled?1:0));
        data.put("apikey",Utility.getSchoolApiKey(context));

        final Call<String> call = ApiClient.getClient1(context).create(ApiInterface.class).SaveSchoolConversationNotificationSettings(data );

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                //Dismiss the progress dialog
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();

                // Any non-null body counts as success and shows nothing; the returned text is not
                // inspected.
                if (response == null || response.body() == null) {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //Dismiss the progress dialog
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(activity);
            }
        });
    }
}
