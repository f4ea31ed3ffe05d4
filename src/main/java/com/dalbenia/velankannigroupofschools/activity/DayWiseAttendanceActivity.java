/*
 * Shows one month's attendance for the stored student as a table with one row per day and one
 * column per period, built in code rather than in XML. onCreate calls init, which reads the title,
 * month and year from the Intent and the ids from shared preferences. init then calls
 * loadAttendanceDetails, which sends the request only when a network is connected. The Retrofit
 * callback either passes the response to createTableUI or shows the no-data text. Every cell comes
 * from one of three TextView factory methods, and all of them use the font loaded in init.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.AttendanceMainModel;
import com.dalbenia.velankannigroupofschools.model.DayWiseAttendanceModel;
import com.dalbenia.velankannigroupofschools.model.PeriodSubjectModel;
import com.dalbenia.velankannigroupofschools.model.PeriodWiseAttendanceModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DayWiseAttendanceActivity extends AppCompatActivity
{
    private Context context;
    private Activity activity;
    private SharedPreferences mSharedPref;
    /**
     * The ids stay strings that default to "0" because getAttendance converts each one with
     * Integer.parseInt. A missing preference therefore sends 0, but any stored value must be a
     * decimal integer string.
     */
    private String mUserId = "0", mStudentEnrollmentID = "0", mClassId = "0", mAcadamicYearId = "0", mBranchSectionId = "0", mOrgId = "0";
    private ConnectivityManager conMgr;
    private TransparentProgressDialog mProgressbar;
    private Typeface mMuseoSlab500;
    private TableLayout mAttendanceTl;
    /**
     * Holds the body of the most recent successful response, and each later response replaces it.
     */
    private AttendanceMainModel mainAttendanceModel;
    private TextView mShowNodataText;
    private Spinner mMonthsSp;
    private int selPos = 0;
    private TextView monthNameTv;
    /**
     * Month and year come from the launching Intent and fall back to 0 when the extra is absent.
     * They are sent to the server exactly as received.
     */
    private int monthNo;
    private int yearNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_wise_attendance);
        // Shows the up arrow, and a tap on it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
    }

    private void init() {
        activity = this;
        // The application context is used for preferences, assets, connectivity and toasts. Views
        // and dialogs are built with activity instead.
        context = getApplicationContext();

        Intent intent=getIntent();

        String title=intent.getStringExtra("title");

        monthNo=intent.getIntExtra("month",0);
        yearNo=intent.getIntExtra("year",0);

        setTitle(""+title);

        mSharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);
        mUserId = mSharedPref.getString("UseridKey", mUserId);
        mClassId = mSharedPref.getString("ClassidKey", mClassId);
        mStudentEnrollmentID = mSharedPref.getString("studentEnrollmentIdKey", mStudentEnrollmentID);
        mAcadamicYearId = mSharedPref.getString("academicyearIdKey", mAcadamicYearId);
        mBranchSectionId = mSharedPref.getString("BranchSectionIDKey", mBranchSectionId);

        mMuseoSlab500 = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        // Unlike the other ids, the organisation id falls back to a fixed non-zero value rather
        // than "0" when the key is absent.
        mOrgId = mSharedPref.getString("orgnizationIdKey", "63");

        // One dialog is created per screen. getAttendance shows it, and both callbacks dismiss it.
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);


        mAttendanceTl = (TableLayout) findViewById(R.id.tl_attendance);

        mShowNodataText = (TextView) findViewById(R.id.alert_message_text);
        // The text is set only here, and later code changes only its visibility.
        mShowNodataText.setText("Attendance not Available");
        mShowNodataText.setTypeface(mMuseoSlab500);

        // The fetch runs once per creation of the activity, not again on resume.
        loadAttendanceDetails();
    }

    private void loadAttendanceDetails()
    {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When no network is active, only a toast appears: no request is made, the progress dialog
        // is never shown and the table stays as laid out.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            getAttendance();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }



    /*
    this method is used to get attendance for month
     */
    private void getAttendance()
    {
        // The isShowing check keeps show from being called on a dialog that is already visible.
        if(mProgressbar!=null && !mProgressbar.isShowing())
            mProgressbar.show();
        ApiInterface api_interface= ApiClient.getClient1(context).create(ApiInterface.class);

        // Arguments go in this order: enrollment, academic year, organisation, month, year and
        // school API key.
        Call<AttendanceMainModel> mCall = api_interface.getDayWiseAttendanceReport( Integer.parseInt(mStudentEnrollmentID), Integer.parseInt(mAcadamicYearId), Integer.parseInt(mOrgId), monthNo, yearNo, Utility.getSchoolApiKey(context));
        // enqueue returns at once, and Retrofit on Android delivers these callbacks on the main
        // thread, so they can change views directly.
        mCall.enqueue(new Callback<AttendanceMainModel>() {
            @Override
            public void onResponse(Call<AttendanceMainModel> call, Response<AttendanceMainModel> response) {
                // The dialog is dismissed before any branch, so every outcome hides the spinner.
                if(mProgressbar!=null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                // A response without a body, which Retrofit gives for non-2xx status codes, is
                // handled like a failure and shows the alert.
                if(response!=null && response.body()!=null)
                {
                    mainAttendanceModel = response.body();

                    // Old rows are cleared before the data is inspected, so an empty month never
                    // leaves the previous table on screen.
                    mAttendanceTl.removeAllViews();

                    if(mainAttendanceModel!=null)
                    {
                        List<DayWiseAttendanceModel> attendanceModelList = mainAttendanceModel.getData();

                        if (attendanceModelList != null && !attendanceModelList.isEmpty())
                        {
                            createTableUI(mainAttendanceModel);

                            mShowNodataText.setVisibility(View.GONE);
                            mAttendanceTl.setVisibility(View.VISIBLE);
                        } else {
                            mShowNodataText.setVisibility(View.VISIBLE);
                            // INVISIBLE hides the table but keeps its layout space, unlike the
                            // GONE used for the message.
                            mAttendanceTl.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        mShowNodataText.setVisibility(View.VISIBLE);
                        mAttendanceTl.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<AttendanceMainModel> call, Throwable t)
            {
                if(mProgressbar!=null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(activity);
            }
        });
    }


    /**
     * Builds a header row and one row per day. The header holds Date, each period name, then
     * Total, Present, Absent, Present(%) and Absent(%), and every day row adds cells in that same
     * order so TableLayout lines up the columns by index. The caller checks beforehand that
     * getData is non-empty.
     */
    private void createTableUI(AttendanceMainModel attendanceMainModels)
    {
        mAttendanceTl.removeAllViews();

        TableRow headRow = new TableRow(activity);
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        TextView dateTv = getHeaderElementTextView("Date", 1.5f);

        headRow.addView(dateTv, params);

        // When the period list is null or empty, the header has no period columns, and the day
        // loop below adds none either, so the columns still match.
        List<String> periods= attendanceMainModels.getPeriods();

        if(periods!=null && !periods.isEmpty())
        {
            for (int i=0;i<periods.size();i++)
            {
                TextView periodTv = getHeaderElementTextView(""+periods.get(i), 1.5f);

                headRow.addView(periodTv, params);
            }
        }


        TextView totalDeliveredTv = getHeaderElementTextView("Total", 1.0f);

        TextView totalPresentTv = getHeaderElementTextView("Present", 1.0f);

        TextView totalAbsentTv = getHeaderElementTextView("Absent", 1.0f);

        TextView presentPer = getHeaderElementTextView("Present(%)", 1.0f);

        TextView absentPer = getHeaderElementTextView("Absent(%)", 1.0f);

        headRow.addView(totalDeliveredTv, params);
        headRow.addView(totalPresentTv, params);
        headRow.addView(totalAbsentTv, params);
        headRow.addView(presentPer, params);
        headRow.addView(absentPer, params);


        headRow.setBackgroundColor(getResources().getColor(R.color.ColorPrimary));

        mAttendanceTl.addView(headRow);

        List<DayWiseAttendanceModel> attendanceModels=attendanceMainModels.getData();

        for (int i = 0; i < attendanceModels.size(); i++)
        {
            DayWiseAttendanceModel attendanceModel = attendanceModels.get(i);

            TableRow row = new TableRow(activity);

            TextView dateElementTv = getElementTextView("" + attendanceModel.getAttendanceDateDisp(), 1.5f);

            row.addView(dateElementTv,params);

            periods = attendanceMainModels.getPeriods();

            List<PeriodSubjectModel> periodSubjectModels = new ArrayList<>();
            periodSubjectModels.clear();

            List<PeriodWiseAttendanceModel> periodWiseAttendanceModels=attendanceModel.getData();


            // Each day row gets exactly one cell per header period, whatever that day's data
            // holds. For each period the loop takes the subject of the first entry whose period
            // name matches ignoring case, or "---" when nothing matches. For example, with periods
            // [P1, P2] and day data holding only p2 → Maths, the cells are "---" and "Maths".
            for(int k=0;periods!=null && k<periods.size();k++)
            {
                PeriodSubjectModel periodSubjectModel = new PeriodSubjectModel();
                String period = periods.get(k);
                periodSubjectModel.setPeriodName(period);

                String subjectName="---";

                for(int l=0;l<periodWiseAttendanceModels.size();l++)
                {
                    // equalsIgnoreCase returns false for a null argument, so an entry without a
                    // period name never matches.
                    if(period.equalsIgnoreCase(periodWiseAttendanceModels.get(l).getPeriods()))
                    {
                        subjectName=periodWiseAttendanceModels.get(l).getSubjectName();
                        break;
                    }
                }
                periodSubjectModel.setSubjectName(subjectName);

                periodSubjectModels.add(periodSubjectModel);
            }

            for(int j=0;j<periodSubjectModels.size();j++)
            {
                TextView subjectTv = getElementTextView("" + periodSubjectModels.get(j).getSubjectName(), 1.5f);

                row.addView(subjectTv,params);
            }

            // "##.##" prints at most two decimals and drops trailing zeros. For example, 87.5
            // shows as "87.5", 66.666 as "66.67" and 100.0 as "100".
            DecimalFormat twoDForm = new DecimalFormat("##.##");

            TextView totalDeliveredElementTv = getElementTextView(String.valueOf(attendanceModel.getToatalClasses()), 1.0f);

            TextView totalPresentElementTv = getElementTextView(String.valueOf(attendanceModel.getToatalPresent()), 1.0f);

            // The absent count goes through the factory that colours positive counts red.
            TextView totalAbsentElementTv = getElementAbsentTextView(String.valueOf(attendanceModel.getToatalAbsent()), 1.0f);

            TextView presentPerElementTv = getElementTextView(twoDForm.format(attendanceModel.getPresentPercentage()), 1.0f);

            TextView absentPerElementTv = getElementTextView(twoDForm.format(attendanceModel.getAbsentPercentage()), 1.0f);


            row.addView(totalDeliveredElementTv, params);
            row.addView(totalPresentElementTv, params);
            row.addView(totalAbsentElementTv, params);
            row.addView(presentPerElementTv, params);
            row.addView(absentPerElementTv, params);


            // Rows alternate in colour starting from the first day row: even indexes are white and
            // odd indexes are grey.
            if ((i % 2) == 0) {

                row.setBackgroundColor(Color.WHITE);
            } else {

                row.setBackgroundColor(Color.parseColor("#D8D8D8"));
            }

            mAttendanceTl.addView(row);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The up arrow closes this screen and returns to the one that started it.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a body cell: black, centred, 16sp text in the loaded font, with a bordered background
     * and more bottom padding than top.
     */
    TextView getElementTextView(String text, float weigh) {
        TextView textView = new TextView(activity);

        TableRow.LayoutParams params = new TableRow.LayoutParams(0,	TableRow.LayoutParams.MATCH_PARENT, weigh);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(mMuseoSlab500);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 10, 5, 20);
        textView.setBackgroundResource(R.drawable.border);

        return textView;
    }

    /**
     * Same as getElementTextView, except the colour depends on the number. Text that parses to a
     * value above 0 turns red, and anything else stays black. For example, "3" is red and "0" is
     * black. Text that is not a number leaves val at 0, prints the stack trace and stays black.
     */
    TextView getElementAbsentTextView(String text, float weigh) {
        TextView textView = new TextView(activity);

        TableRow.LayoutParams params = new TableRow.LayoutParams(0,	TableRow.LayoutParams.MATCH_PARENT, weigh);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(16);
        int val=0;

        if(text!=null)
        {
            try{
                val=Integer.parseInt(text.toString());
            }catch (NumberFormatException ex){ex.printStackTrace();}

            if(val>0)
                textView.setTextColor(Color.RED);
            else
                textView.setTextColor(Color.BLACK);
        }
        else
            textView.setTextColor(Color.BLACK);

        textView.setTypeface(mMuseoSlab500);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 10, 5, 20);
        textView.setBackgroundResource(R.drawable.border);

        return textView;
    }

    /**
     * Builds a header cell: white serif text with tighter, even padding, drawn on the
     * primary-coloured row set in createTableUI.
     */
    TextView getHeaderElementTextView(String text, float weigh) {
        TextView textView = new TextView(activity);

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.MATCH_PARENT, weigh);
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
