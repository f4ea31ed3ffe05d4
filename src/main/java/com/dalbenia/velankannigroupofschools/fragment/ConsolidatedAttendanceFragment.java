/*
 * Shows a student's consolidated attendance as a table built in code: one row per subject with
 * total, present and absent counts, between a header row and a grand-total row. On activity
 * creation it reads the student, academic year, organisation and branch-section ids from shared
 * preferences, finds its views, checks connectivity and fetches the report asynchronously through
 * Retrofit. The callback hides the progress dialog and then does one of three things: it fills and
 * reveals the table, it shows the no-data message for an empty list, or it shows an alert when the
 * body is missing or the call fails. Three helper methods build the styled cells that the table
 * builder uses.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.ConsolidatedAttendanceModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsolidatedAttendanceFragment extends Fragment {
    private Typeface mMuseoSlab500;
    private TableLayout mAttendanceTl;
    private LinearLayout mainLL;
    private TextView mShowNodataText;
    private Context context;
    private Activity activity;
    /**
     * Each id starts as "0", which is the fallback when its preference key is missing.
     * getAttendance parses these with Integer.parseInt, so the stored values must be numeric
     * strings.
     */
    private String mUserId ="0";
    private String mStudentEnrollmentID ="0";
    private String mClassId ="0";
    private String mAcadamicYearId ="0";
    private String mBranchSectionId ="0";
    private TransparentProgressDialog mProgressbar;
    private ConnectivityManager conMgr;
    private SharedPreferences mSharedPref;

    /**
     * This is replaced from preferences in onActivityCreated, with its own fallback there, before
     * any request reads it.
     */
    private String mOrgId="0";

    public ConsolidatedAttendanceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_consolidated_attendance, container, false);
    }


    /**
     * This runs after onCreateView, so getView() is non-null inside init. All setup and the first
     * network request start from here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The application context serves preferences, assets, system services and toasts. The
        // activity itself is kept for the dialogs and for the views this class creates.
        context = activity.getApplicationContext();
        setHasOptionsMenu(true);

        mSharedPref = context.getSharedPreferences("" , Context.MODE_PRIVATE);
        mUserId = mSharedPref.getString("UseridKey",  mUserId);
        mClassId =mSharedPref.getString("ClassidKey",mClassId);
        mStudentEnrollmentID = mSharedPref.getString("studentEnrollmentIdKey", mStudentEnrollmentID);
        mAcadamicYearId = mSharedPref.getString("academicyearIdKey", mAcadamicYearId);
        mBranchSectionId = mSharedPref.getString("BranchSectionIDKey", mBranchSectionId);

        //Accessing Text Font
        mMuseoSlab500 = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        mOrgId = mSharedPref.getString("orgnizationIdKey", "63");
        // init is called last so that every id above is set before the request it triggers reads
        // them.
        init();
    }

    private void init() {
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);
        mAttendanceTl = (TableLayout) getView().findViewById(R.id.tl_attendance);
        mainLL = (LinearLayout) getView().findViewById(R.id.ll_main);
        // INVISIBLE rather than GONE, so the container keeps its space while hidden until a
        // non-empty report arrives.
        mainLL.setVisibility(View.INVISIBLE);
        mShowNodataText = (TextView) getView().findViewById(R.id.alert_message_text);
        mShowNodataText.setText("Attendance not Available");
        mShowNodataText.setTypeface(mMuseoSlab500);

        // When offline, nothing is requested: the table stays hidden and only a toast appears,
        // with no retry here.
        loadAttendanceDetails();
    }

    private void loadAttendanceDetails() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three checks must pass: network info exists, it is available, and it is connected.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            getAttendance();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();

        }
    }

    private void getAttendance() {
        // The dialog is shown only if it is not already visible, so repeated calls do not stack
        // dialogs.
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        // Builds the request from four ids parsed to int plus the school API key. enqueue runs the
        // call off the main thread, and Retrofit on Android delivers both callbacks on the main
        // thread, where views may be touched.
        final Call<ArrayList<ConsolidatedAttendanceModel>> call =   ApiClient.getClient1(context).create(ApiInterface.class).getConsolidatedAttendanceReport(Integer.parseInt(mStudentEnrollmentID),Integer.parseInt(mAcadamicYearId),Integer.parseInt(mOrgId),Integer.parseInt(mBranchSectionId),Utility.getSchoolApiKey(context));

        call.enqueue(new Callback<ArrayList<ConsolidatedAttendanceModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ConsolidatedAttendanceModel>> call, Response<ArrayList<ConsolidatedAttendanceModel>> response) {
                // Dismissing before the isAdded check keeps the dialog from staying on screen
                // after the fragment is gone.
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                // Once the screen is left, the fragment has no resources to build the table from.
                if (!isAdded()) {
                    return;
                }
                // A null body, which Retrofit returns for non-2xx responses, goes to the alert
                // branch, while an empty list counts as no data.
                if (response != null && response.body() != null) {


                    ArrayList<ConsolidatedAttendanceModel> attendanceModelList = response.body();

                    // Clearing here also removes rows from an earlier result when the new list
                    // turns out to be empty.
                    mAttendanceTl.removeAllViews();

                    // Only a non-empty list reaches createTableUI, which relies on this when it
                    // reads index 0 for the totals.
                    if (attendanceModelList != null && !attendanceModelList.isEmpty()) {
                        createTableUI(attendanceModelList);

                        mShowNodataText.setVisibility(View.GONE);
                        mainLL.setVisibility(View.VISIBLE);
                    } else {
                        mShowNodataText.setVisibility(View.VISIBLE);
                        mainLL.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ConsolidatedAttendanceModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();

                // Network errors and response conversion failures arrive here and get the same
                // alert as a missing body.
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Rebuilds the whole table: the header, one striped row per entry, then the totals row. The
     * caller must pass a non-empty list. Column weights 1.5, 1, 1 and 1 give the subject column
     * 1.5/4.5, one third of the row width, and each count column 2/9.
     */
    private void createTableUI(ArrayList<ConsolidatedAttendanceModel> attendanceModelList) {

        mAttendanceTl.removeAllViews();

        //create header column
        TableRow headerTr = new TableRow(activity);
        TextView subjectNameTv = getHeaderElementTextView("Subject Name", 1.5f);
        TextView totalClassesTv = getHeaderElementTextView("Total", 1.0f);
        TextView totalPresentTv = getHeaderElementTextView("Present", 1.0f);
        TextView totalAbsentTv = getHeaderElementTextView("Absent", 1.0f);

        headerTr.addView(subjectNameTv);
        headerTr.addView(totalClassesTv);
        headerTr.addView(totalPresentTv);
        headerTr.addView(totalAbsentTv);
        headerTr.setBackgroundColor(getResources().getColor(R.color.ColorPrimary));
        mAttendanceTl.addView(headerTr);

        for (int i = 0; i < attendanceModelList.size(); i++) {
            ConsolidatedAttendanceModel attendanceModel = attendanceModelList.get(i);

            TableRow listTr = new TableRow(activity);
            // String.valueOf accepts any type, so numeric counts print as their decimal text.
            TextView subjectNameTV = getElementTextView(String.valueOf(attendanceModel.getSubjectName()), 1.5f);
            TextView totalTv = getElementTextView(String.valueOf(attendanceModel.getTotClass()), 1.0f);
            TextView presentTv = getElementTextView(String.valueOf(attendanceModel.getTotPresent()), 1.0f);
            TextView absentTv = getElementTextView(String.valueOf(attendanceModel.getTotAbsent()), 1.0f);
            listTr.addView(subjectNameTV);
            listTr.addView(totalTv);
            listTr.addView(presentTv);
            listTr.addView(absentTv);

            // Even indices are white and odd ones grey, so the first data row (i = 0) is white.
            // For three subjects the colours run white, grey, white.
            if ((i % 2) == 0) {
                listTr.setBackgroundColor(Color.WHITE);
            } else {

                listTr.setBackgroundColor(Color.parseColor("#D8D8D8"));
            }
            mAttendanceTl.addView(listTr);
        }

        // The grand totals are taken from the first entry
        ConsolidatedAttendanceModel attendanceModel = attendanceModelList.get(0);

        TableRow totalTr = new TableRow(activity);
        totalTr.setBackgroundColor(getResources().getColor(R.color.yellow));
        // Passing 1 picks the plain black style in getElementMonthTextView; 0 would give blue
        // underlined text.
        TextView subjectNameTV = getElementMonthTextView("Total", 1.5f, 1);
        TextView grTotClassTv = getElementTextView(String.valueOf(attendanceModel.getGrTotclass()), 1.0f);
        TextView grTotalPresentTv = getElementTextView(String.valueOf(attendanceModel.getGrTotPresent()), 1.0f);
        TextView grTotAbsentTv = getElementTextView(String.valueOf(attendanceModel.getGrTotAbsent()), 1.0f);

        totalTr.addView(subjectNameTV);
        totalTr.addView(grTotClassTv);
        totalTr.addView(grTotalPresentTv);
        totalTr.addView(grTotAbsentTv);

        mAttendanceTl.addView(totalTr);
    }

    /**
     * A width of 0 with a weight lets TableRow split the row width by weight, so cells in the same
     * column line up across rows. The padding is 10 px on top and 20 px at the bottom.
     */
    TextView getElementTextView(String text, float width) {
        TextView textView = new TextView(activity);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, width);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(mMuseoSlab500);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 10, 0, 20);
        textView.setBackgroundResource(R.drawable.border);
        return textView;
    }

    /**
     * Same cell as getElementTextView except for colour. isMonthlyAttendance 0 gives blue text,
     * with the underline flag OR-ed into the existing paint flags; any other value gives black.
     */
    TextView getElementMonthTextView(String text, float width, int isMonthlyAttendance) {
        TextView textView = new TextView(activity);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, width);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(16);
        if (isMonthlyAttendance == 0) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setTextColor(Color.BLUE);
        } else
            textView.setTextColor(Color.BLACK);
        textView.setTypeface(mMuseoSlab500);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 10, 0, 20);
        textView.setBackgroundResource(R.drawable.border);
        return textView;
    }

    /**
     * Header cells use white serif text over the row's primary-colour background, with 5 px side
     * and 7 px vertical padding instead of the body cells' 10/20.
     */
    TextView getHeaderElementTextView(String text, float width) {
        TextView textView = new TextView(activity);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, width);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.SERIF);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.border);
        textView.setPadding(5, 7, 5, 7);
        return textView;
    }
}
