/*
 * Shows one student's health record and lets the user add, edit and delete its entries through a
 * server API. onActivityCreated reads the student and organisation identifiers from shared
 * preferences, and every request uses them. initializations then builds five entry dialogs once,
 * loads the profile header and opens the BMI tab. Three tabs switch by tint and visibility, and
 * each tab refetches its lists whenever it is tapped. The history and immunization lists get this
 * fragment as their edit and delete callback. Adding or editing runs one chain: set isEdit, fetch
 * the section's master list into the spinner, fill or clear the form, show the dialog, validate on
 * save, send the request, and reload the tab once the server's message is acknowledged.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.BMIAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ChestMeasurementAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ClinicalEvaluationsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.DentalAdapter;
import com.dalbenia.velankannigroupofschools.adapter.HealthImmunizationsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.HealthIssuesAdapter;
import com.dalbenia.velankannigroupofschools.adapter.OtherMedicalHistoryAdapter;
import com.dalbenia.velankannigroupofschools.adapter.PastMedicalHistoryAdapter;
import com.dalbenia.velankannigroupofschools.adapter.VisionAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.OnImageCapturedInterface;
import com.dalbenia.velankannigroupofschools.model.ClinicalEvaluationMasterModel;
import com.dalbenia.velankannigroupofschools.model.ClinicalEvaluationsModel;
import com.dalbenia.velankannigroupofschools.model.HealthBMIModel;
import com.dalbenia.velankannigroupofschools.model.HealthHistoryModel;
import com.dalbenia.velankannigroupofschools.model.HealthImmunizationMasterModel;
import com.dalbenia.velankannigroupofschools.model.HealthImmunizationModel;
import com.dalbenia.velankannigroupofschools.model.HealthIssuesModel;
import com.dalbenia.velankannigroupofschools.model.OtherMedicalHistoryMasterModel;
import com.dalbenia.velankannigroupofschools.model.OtherMedicalHistoryModel;
import com.dalbenia.velankannigroupofschools.model.PastMedicalHistoryMasterModel;
import com.dalbenia.velankannigroupofschools.model.PastMedicalHistoryModel;
import com.dalbenia.velankannigroupofschools.model.StudentInfoModel;
import com.dalbenia.velankannigroupofschools.model.StudentMedicalHistoryTypeMasterModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.FileUtils;
import com.dalbenia.velankannigroupofschools.utils.NonScrollListView;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click listener for tab headers and add icons, the date callback for all four
 * pickers, the five adapter callback interfaces for edit and delete, and the attachment capture
 * callback. One instance therefore handles most events on the screen, and those handlers pass work
 * to each other through the fields below rather than through parameters.
 */
public class HealthInfoFragment extends Fragment implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, PastMedicalHistoryAdapter.PastMedicalHistoryDetails,
        ClinicalEvaluationsAdapter.ClinicalEvaluationsDetails, OtherMedicalHistoryAdapter.OtherMedicalHistoryDetails,
        HealthIssuesAdapter.HealthIssueDetails, HealthImmunizationsAdapter.HealthImmunizationsDetails,OnImageCapturedInterface
{
    private static final String TAG = HealthInfoFragment.class.getCanonicalName();
    /**
     * Opened in onActivityCreated and read again in initializations for the stored photo path and
     * name.
     */
    private SharedPreferences mSharedPref;
    /**
     * Each starts as "0" and keeps that value when its key is missing from preferences. They are
     * stored as text and parsed to int only where a request needs a number, so a missing key
     * reaches the server as 0.
     */
    private String branchId = "0", branchSectionId = "0", studentEnrollmentId = "0",
            academicYearId = "0", userId = "0", orgId = "0";
    /**
     * Cached once in onActivityCreated. Asynchronous callbacks use activity for dialogs and
     * alerts, and context for toasts, resources and adapters.
     */
    private Activity activity;
    private Context context;
    /**
     * Shared by every request in this class. Each request shows it only when it is not already
     * showing, and each callback dismisses it only when it is showing. With two requests in
     * flight, the first reply to arrive hides it.
     */
    private TransparentProgressDialog mProgressbar;
    /**
     * Reassigned by the load and master-fetch guards. The save, update and delete guards use a
     * local of the same name instead.
     */
    private ConnectivityManager conMgr;
    private TextView mName, mTermName, mBloodGroup, mDOB, mBMI, mMedicalHistory, mHealthImmunizations,
            mPastMedicalHistoryHeader, mClinicalEvaluationsHeader, mOtherMedicalHistoryHeader,
            mHealthIssuesHeader, mHealthIssuesTitle, mHealthIssuesObservedOnHeader, mUpload, mAttachedFile,
            mHealthImmunizationsHeader;
    private ImageView mStudentPic, mAddPastMedicalHistory, mAddClinicalEvaluations, mAddAllergies, mAddHealthIssues,
            mAddHealthImmunizations;
    private LinearLayout mBMILL, mMedicalHistoryLL, mHealthImmunizationsLL;
    private NonScrollListView mPastMedicalHistory, mClinicalEvaluations, mAllergies, mHealthIssues, mImmunizations,
            mBMIList, mChestMeasurement, mDental, mVision;
    /**
     * Formats every observed-on field as a two-digit day, an abbreviated month name and a
     * four-digit year. Locale.US keeps the month names in English whatever the device language is.
     */
    private SimpleDateFormat sdf;
    /**
     * Kept so that onDateSet can tell which picker reported a date by comparing references. Each
     * create...DateDialog call replaces its field with a new instance.
     */
    private DatePickerDialog pastMedicalHistoryDateDialog,otherMedicalHistoryDateDialog,healthIssuesDateDialog,
            healthImmunizationsDateDialog;
    /**
     * Built once in initializations and reused for every add and edit. The master-list callbacks
     * reset or refill their fields before each showing.
     */
    private Dialog mPastMedicalHistoryDialog, mClinicalEvaluationsDialog, mOtherMedicalHistoryDialog, mHealthIssuesDialog,
            mHealthImmunizationsDialog;
    private Spinner mPastMedicalHistorySpn, mClinicalEvaluationsSpn, mOtherMedicalHistorySpn, mHealthIssuesSpn,
            mHealthImmunizationsSpn;
    /**
     * These point at this fragment itself. They are handed to the list adapters so the adapters
     * can call back into the edit and delete methods below.
     */
    private PastMedicalHistoryAdapter.PastMedicalHistoryDetails pastMedicalHistoryDetails;
    private ClinicalEvaluationsAdapter.ClinicalEvaluationsDetails clinicalEvaluationsDetails;
    private OtherMedicalHistoryAdapter.OtherMedicalHistoryDetails otherMedicalHistoryDetails;
    private HealthIssuesAdapter.HealthIssueDetails healthIssueDetails;
    private HealthImmunizationsAdapter.HealthImmunizationsDetails healthImmunizationsDetails;
    /**
     * Each calendar holds the date shown in its dialog's observed-on field. The date picker opens
     * on it and onDateSet writes back into it, so the text and the calendar stay in step.
     */
    private Calendar pastMedicalHistoryCalendar,otherMedicalHistoryCalendar,healthIssuesCalendar,healthImmunizationCalendar;
    /**
     * Master ids picked in each dialog's spinner. A value of 0 means nothing has been picked and
     * triggers the select toast on save. Only the spinner listeners set these ids, and nothing
     * clears them between openings.
     */
    private int pastMedicalHistoryId, clinicalEvaluationId, otherMedicalHistoryId, healthIssueId, healthImmunizationsId;
    /**
     * Each master fetch replaces its list entirely. The spinner listeners index into these lists
     * by position, so each list must be the one the spinner's current adapter was built from.
     */
    private ArrayList<PastMedicalHistoryMasterModel> pastMedicalHistoryMaster = new ArrayList<>();
    private ArrayList<ClinicalEvaluationMasterModel> clinicalEvaluationsMaster = new ArrayList<>();
    private ArrayList<OtherMedicalHistoryMasterModel> otherMedicalHistoryMaster = new ArrayList<>();
    private ArrayList<StudentMedicalHistoryTypeMasterModel> healthIssuesMaster = new ArrayList<>();
    private ArrayList<HealthImmunizationMasterModel> healthImmunizationsMaster = new ArrayList<>();
    private CheckBox mHistoryAvailable, mIsAbnormal;
    private EditText mPastMedicalHistoryObservedOn, mPastMedicalHistoryComments, mClinicalEvaluationsComments,
            mOtherMedicalHistoryObservedOn, mOtherMedicalHistoryComments, mHealthIssuesObservedOn, mHealthIssuesDoctor,
            mHealthIssuesComments, mHealthImmunizationsObservedOn, mHealthImmunizationsComments, mHealthImmunizationsVaccineType;
    private Button mSavePastMedicalHistory, mSaveClinicalEvaluations, mSaveOtherMedicalHistory, mSaveHealthIssues,
            mSaveHealthImmunizations;
    /**
     * Shared by all five dialogs. The add icons set it false and the edit callbacks set it true.
     * Both the master-list callbacks and the save buttons read it to choose between edit and add
     * behaviour, so it holds the mode of the most recent opening.
     */
    private boolean isEdit;
    /**
     * The row being edited or deleted in each section. The update and delete requests read that
     * row's id from these fields, so a field must be set before its request runs.
     */
    private PastMedicalHistoryModel pastMedicalHistoryModel;
    private ClinicalEvaluationsModel clinicalEvaluationsModel;
    private OtherMedicalHistoryModel otherMedicalHistoryModel;
    private HealthIssuesModel healthIssuesModel;
    private HealthImmunizationModel healthImmunizationModel;
    /**
     * Path of the file attached to a health issue, or empty when there is none. The attachment
     * callbacks set it, and getFileNameByPath clears it when the file is rejected. Each
     * health-issue opening clears it, and the health-issue save and update send it as a file part
     * when it is not empty.
     */
    private String filePath = "";
    /**
     * True when the chosen file arrived through the result path that carries the IsFromBrowse
     * extra. In that case the file is deleted after a successful health-issue save or update, or
     * when it is rejected. The upload link resets this flag to false before each pick.
     */
    private boolean isFromBrowse = false;
    /**
     * This fragment as the capture callback. It is passed to the upload dialog so that picked
     * files come back through onFileCaptured.
     */
    private OnImageCapturedInterface onImageCaptured;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root is not attached to the container here; the fragment framework adds it and
        // returns it from getView() during initializations.
        return inflater.inflate(R.layout.fragment_health_info, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onCreateView, so getView() is non-null by the time initializations looks
        // up views.
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        // The fragment registers itself in each callback field. The adapters and the upload dialog
        // receive these fields, not a fresh listener object.
        pastMedicalHistoryDetails = this;
        clinicalEvaluationsDetails = this;
        otherMedicalHistoryDetails = this;
        healthIssueDetails = this;
        healthImmunizationsDetails = this;
        onImageCaptured = this;
        mSharedPref = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The identifiers must be read before initializations, because that call starts the BMI
        // and profile requests that send them.
        branchId = mSharedPref.getString("BranchIdKey", branchId);
        branchSectionId = mSharedPref.getString("BranchSectionIDKey", branchSectionId);
        academicYearId = mSharedPref.getString("academicyearIdKey", academicYearId);
        studentEnrollmentId = mSharedPref.getString("studentEnrollmentIdKey", studentEnrollmentId);
        userId = mSharedPref.getString("UseridKey", userId);
        orgId = mSharedPref.getString("orgnizationIdKey", orgId);
        sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        // Called last so that the date format and identifiers are ready for the dialogs and
        // requests it sets up.
        initializations();
    }

    /**
     * Looks up all views and wires listeners, then shows the stored photo and name. Next it opens
     * the BMI tab, builds the five dialogs and loads the profile. The BMI request and the profile
     * request both go out during this call.
     */
    private void initializations() {
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);
        mStudentPic = getView().findViewById(R.id.img_student);
        mName = getView().findViewById(R.id.txv_name);
        mTermName = getView().findViewById(R.id.txv_term);
        mBloodGroup = getView().findViewById(R.id.txv_blood_group);
        mDOB = getView().findViewById(R.id.txv_dob);
        mBMI = getView().findViewById(R.id.txv_bmi);
        mMedicalHistory = getView().findViewById(R.id.txv_medical_history);
        mHealthImmunizations = getView().findViewById(R.id.txv_health_immune);
        mBMILL = getView().findViewById(R.id.ll_bmi_health);
        mMedicalHistoryLL = getView().findViewById(R.id.ll_medical_history);
        mHealthImmunizationsLL = getView().findViewById(R.id.ll_health_immunizations);
        mPastMedicalHistory = getView().findViewById(R.id.lst_past_medical_history);
        mClinicalEvaluations = getView().findViewById(R.id.lst_clinical_evaluations);
        mAllergies = getView().findViewById(R.id.lst_allergies);
        mHealthIssues = getView().findViewById(R.id.lst_health_issues);
        mImmunizations = getView().findViewById(R.id.lst_health_immunizations);
        mBMIList = getView().findViewById(R.id.lst_bmi);
        mChestMeasurement = getView().findViewById(R.id.lst_chest_measurement);
        mDental = getView().findViewById(R.id.lst_dental);
        mVision = getView().findViewById(R.id.lst_vision);
        mAddPastMedicalHistory = getView().findViewById(R.id.img_past_medical_history_add);
        mAddClinicalEvaluations = getView().findViewById(R.id.img_clinical_evaluation_add);
        mAddAllergies = getView().findViewById(R.id.img_allergies_add);
        mAddHealthIssues = getView().findViewById(R.id.img_health_issues_add);
        mAddHealthImmunizations = getView().findViewById(R.id.img_health_immunizations_add);
        // Zero divider height removes the separator lines between rows in all nine lists.
        mPastMedicalHistory.setDividerHeight(0);
        mClinicalEvaluations.setDividerHeight(0);
        mAllergies.setDividerHeight(0);
        mHealthIssues.setDividerHeight(0);
        mImmunizations.setDividerHeight(0);
        mBMIList.setDividerHeight(0);
        mChestMeasurement.setDividerHeight(0);
        mDental.setDividerHeight(0);
        mVision.setDividerHeight(0);
        // Only the three tab headers and the five add icons are routed to onClick; the buttons
        // inside the dialogs get their own anonymous listeners.
        mBMI.setOnClickListener(this);
        mMedicalHistory.setOnClickListener(this);
        mHealthImmunizations.setOnClickListener(this);
        mAddPastMedicalHistory.setOnClickListener(this);
        mAddClinicalEvaluations.setOnClickListener(this);
        mAddAllergies.setOnClickListener(this);
        mAddHealthIssues.setOnClickListener(this);
        mAddHealthImmunizations.setOnClickListener(this);
        // The photo path and name come from preferences, not the network. The profile request
        // later fills in only the birth date and blood group.
        String studentPic = mSharedPref.getString("ProfilePicPath", "");
        String studentName = mSharedPref.getString("Name", "");
        // The stored path may be the literal text null. That text, an empty string and a missing
        // key all fall through to the placeholder picture. Both the photo and the placeholder are
        // cropped to a circle.
        if (studentPic != null && studentPic.length() > 0 && !studentPic.equalsIgnoreCase("null")) {
            Glide.with(context).load(studentPic).apply(new RequestOptions().circleCrop()).into(mStudentPic);
        } else {
            Glide.with(context).load(R.drawable.nopicture).apply(new RequestOptions().circleCrop()).into(mStudentPic);
        }
        mName.setText(studentName);
        // Simulates a tap so that the BMI tab starts selected and its data loads through the same
        // code path as a user tap.
        mBMI.performClick();
        // The dialogs must exist before any add icon or edit callback runs, because the
        // master-list callbacks write into their views and then show them.
        createPastMedicalHistoryDialog();
        createClinicalEvaluationsDialog();
        createOtherMedicalHistoryDialog();
        createHealthIssuesDialog();
        createHealthImmuniztionsDialog();
        getStudentProfile();
    }

    /**
     * Builds the past-history dialog once. It finds the views, sets today as the default observed
     * date, makes the date field open a picker instead of a keyboard, and wires the spinner and
     * save button. Nothing is shown here; getPastMedicalHistoryMaster shows the dialog after
     * loading its choices.
     */
    private void createPastMedicalHistoryDialog() {
        mPastMedicalHistoryDialog = new Dialog(activity);
        mPastMedicalHistoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPastMedicalHistoryDialog.setContentView(R.layout.dialog_save_past_medical_history);
        // A transparent window background leaves only the layout's own background visible around
        // the form.
        mPastMedicalHistoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPastMedicalHistoryDialog.setCancelable(true);
        mPastMedicalHistoryHeader = mPastMedicalHistoryDialog.findViewById(R.id.txv_past_medical_history_header);
        mPastMedicalHistorySpn = mPastMedicalHistoryDialog.findViewById(R.id.spn_past_medical_history);
        mHistoryAvailable = mPastMedicalHistoryDialog.findViewById(R.id.chk_history_available);
        mPastMedicalHistoryObservedOn = mPastMedicalHistoryDialog.findViewById(R.id.edt_past_medical_history_observed_on);
        mPastMedicalHistoryComments = mPastMedicalHistoryDialog.findViewById(R.id.edt_past_medical_history_comments);
        mSavePastMedicalHistory = mPastMedicalHistoryDialog.findViewById(R.id.btn_save_past_medical_history);
        ImageView closeIcon = mPastMedicalHistoryDialog.findViewById(R.id.img_past_medical_history_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon only dismisses the dialog. It leaves typed text and the picked id
                // in place until the next opening resets or refills them.
                if (mPastMedicalHistoryDialog != null && mPastMedicalHistoryDialog.isShowing()) {
                    mPastMedicalHistoryDialog.dismiss();
                }
            }
        });
        // A fresh calendar at the current time gives the date field a value before any picker is
        // used.
        pastMedicalHistoryCalendar = Calendar.getInstance();
        mPastMedicalHistoryObservedOn.setText(sdf.format(pastMedicalHistoryCalendar.getTime()));
        // TYPE_NULL stops the soft keyboard from appearing, so the picker opened on tap is the
        // only way to change the date.
        mPastMedicalHistoryObservedOn.setInputType(InputType.TYPE_NULL);
        mPastMedicalHistoryObservedOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPastMedicalHistoryDateDialog();
            }
        });
        // Turns the spinner position into a master id by reading the same position from
        // pastMedicalHistoryMaster. The save button uses that id.
        mPastMedicalHistorySpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With an empty master list there is no row to read, so the selected id keeps its
                // previous value.
                if (pastMedicalHistoryMaster.size() > 0) {
                    PastMedicalHistoryMasterModel pastMedicalHistory = pastMedicalHistoryMaster.get(position);
                    pastMedicalHistoryId = pastMedicalHistory.getPastMedicalHistoryId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSavePastMedicalHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String observedOn = mPastMedicalHistoryObservedOn.getText().toString().trim();
                String comments = mPastMedicalHistoryComments.getText().toString().trim();
                // A ticked box becomes 1 and an unticked box 0, and the request sends that value
                // as HistoryAvailable.
                int historyAvailable = mHistoryAvailable.isChecked() ? 1 : 0;
                // All three checks must pass. Trimming means whitespace-only comments count as
                // empty. On success the dialog closes before the request goes out, so a failed
                // request leaves it closed.
                if (observedOn.length() > 0 && comments.length() > 0 && pastMedicalHistoryId > 0) {
                    if (mPastMedicalHistoryDialog != null && mPastMedicalHistoryDialog.isShowing()) {
                        mPastMedicalHistoryDialog.dismiss();
                    }
                    // The mode comes from the last opening: an edit callback leads to the update
                    // request, and the add icon leads to the save request.
                    if(isEdit) {
                        updatePastMedicalHistoryData(observedOn, comments, historyAvailable);
                    } else {
                        savePastMedicalHistoryData(observedOn, comments, historyAvailable);
                    }
                } else {
                    // Only the first failing check is reported, in the order id, date, comments.
                    // For example, an unpicked history with blank comments shows just the select
                    // message.
                    if (pastMedicalHistoryId == 0) {
                        Toast.makeText(context, "Please select past medical history", Toast.LENGTH_SHORT).show();
                    } else if (observedOn.length() == 0) {
                        Toast.makeText(context, "Please select observed on", Toast.LENGTH_SHORT).show();
                    } else if (comments.length() == 0) {
                        Toast.makeText(context, "Please enter comments", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Follows the same pattern as the past-history dialog but has no date field. The form holds
     * only the evaluation spinner, the abnormal flag and comments.
     */
    private void createClinicalEvaluationsDialog() {
        mClinicalEvaluationsDialog = new Dialog(activity);
        mClinicalEvaluationsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mClinicalEvaluationsDialog.setContentView(R.layout.dialog_save_clinical_evaluations);
        mClinicalEvaluationsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mClinicalEvaluationsDialog.setCancelable(true);
        mClinicalEvaluationsHeader = mClinicalEvaluationsDialog.findViewById(R.id.txv_clinical_evaluations_header);
        mClinicalEvaluationsSpn = mClinicalEvaluationsDialog.findViewById(R.id.spn_clinical_evaluations);
        mIsAbnormal = mClinicalEvaluationsDialog.findViewById(R.id.chk_is_abnormal);
        mClinicalEvaluationsComments = mClinicalEvaluationsDialog.findViewById(R.id.edt_clinical_evaluations_comments);
        mSaveClinicalEvaluations = mClinicalEvaluationsDialog.findViewById(R.id.btn_save_clinical_evaluations);
        ImageView closeIcon = mClinicalEvaluationsDialog.findViewById(R.id.img_clinical_evaluations_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClinicalEvaluationsDialog != null && mClinicalEvaluationsDialog.isShowing()) {
                    mClinicalEvaluationsDialog.dismiss();
                }
            }
        });
        // Maps the spinner position to clinicalEvaluationId through clinicalEvaluationsMaster. An
        // empty list leaves the previous id in place.
        mClinicalEvaluationsSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (clinicalEvaluationsMaster.size() > 0) {
                    ClinicalEvaluationMasterModel clinicalEvaluation = clinicalEvaluationsMaster.get(position);
                    clinicalEvaluationId = clinicalEvaluation.getClinicalEvaluationId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSaveClinicalEvaluations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comments = mClinicalEvaluationsComments.getText().toString().trim();
                // A ticked box becomes 1 and an unticked box 0, and the request sends that value
                // as IsAbnormal.
                int isAbnormal = mIsAbnormal.isChecked() ? 1 : 0;
                // Requires a picked evaluation and non-blank comments. The dialog closes before
                // the request is made.
                if (comments.length() > 0 && clinicalEvaluationId > 0) {
                    if (mClinicalEvaluationsDialog != null && mClinicalEvaluationsDialog.isShowing()) {
                        mClinicalEvaluationsDialog.dismiss();
                    }
                    if(isEdit) {
                        updateClinicalEvaluations(comments, isAbnormal);
                    } else {
                        saveClinicalEvaluations(comments, isAbnormal);
                    }
                } else {
                    // The id is checked first, so a missing pick hides the comments message even
                    // when comments are also blank.
                    if (clinicalEvaluationId == 0) {
                        Toast.makeText(context, "Please select clinical evaluation", Toast.LENGTH_SHORT).show();
                    } else if (comments.length() == 0) {
                        Toast.makeText(context, "Please enter comments", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Follows the same pattern for the allergies and current medication section, with a date and
     * comments but no checkbox.
     */
    private void createOtherMedicalHistoryDialog() {
        mOtherMedicalHistoryDialog = new Dialog(activity);
        mOtherMedicalHistoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mOtherMedicalHistoryDialog.setContentView(R.layout.dialog_save_other_medical_history);
        mOtherMedicalHistoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOtherMedicalHistoryDialog.setCancelable(true);
        mOtherMedicalHistoryHeader = mOtherMedicalHistoryDialog.findViewById(R.id.txv_other_medical_history_header);
        mOtherMedicalHistorySpn = mOtherMedicalHistoryDialog.findViewById(R.id.spn_other_medical_history);
        mOtherMedicalHistoryObservedOn = mOtherMedicalHistoryDialog.findViewById(R.id.edt_other_medical_history_observed_on);
        mOtherMedicalHistoryComments = mOtherMedicalHistoryDialog.findViewById(R.id.edt_other_medical_history_comments);
        mSaveOtherMedicalHistory = mOtherMedicalHistoryDialog.findViewById(R.id.btn_save_other_medical_history);
        ImageView closeIcon = mOtherMedicalHistoryDialog.findViewById(R.id.img_other_medical_history_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOtherMedicalHistoryDialog != null && mOtherMedicalHistoryDialog.isShowing()) {
                    mOtherMedicalHistoryDialog.dismiss();
                }
            }
        });
        // Today's date is the default until the picker or an edit prefill changes it.
        otherMedicalHistoryCalendar = Calendar.getInstance();
        mOtherMedicalHistoryObservedOn.setText(sdf.format(otherMedicalHistoryCalendar.getTime()));
        mOtherMedicalHistoryObservedOn.setInputType(InputType.TYPE_NULL);
        mOtherMedicalHistoryObservedOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOtherMedicalHistoryDateDialog();
            }
        });
        // Maps the spinner position to otherMedicalHistoryId through otherMedicalHistoryMaster,
        // the list the spinner was last filled from.
        mOtherMedicalHistorySpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (otherMedicalHistoryMaster.size() > 0) {
                    OtherMedicalHistoryMasterModel otherMedicalHistory = otherMedicalHistoryMaster.get(position);
                    otherMedicalHistoryId = otherMedicalHistory.getOtherMedicalHistoryId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSaveOtherMedicalHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String observedOn = mOtherMedicalHistoryObservedOn.getText().toString().trim();
                String comments = mOtherMedicalHistoryComments.getText().toString().trim();
                // Requires a picked entry, a date and non-blank comments. On success the dialog
                // closes and isEdit selects update or save.
                if (observedOn.length() > 0 && comments.length() > 0 && otherMedicalHistoryId > 0) {
                    if (mOtherMedicalHistoryDialog != null && mOtherMedicalHistoryDialog.isShowing()) {
                        mOtherMedicalHistoryDialog.dismiss();
                    }
                    if(isEdit) {
                        updateOtherMedicalHistory(observedOn, comments);
                    } else {
                        saveOtherMedicalHistory(observedOn, comments);
                    }
                } else {
                    if (otherMedicalHistoryId == 0) {
                        // This section is labelled allergies and current medication on screen,
                        // which matches the headers set when the dialog opens.
                        Toast.makeText(context, "Please select allergies / current medication", Toast.LENGTH_SHORT).show();
                    } else if (observedOn.length() == 0) {
                        Toast.makeText(context, "Please select observed on", Toast.LENGTH_SHORT).show();
                    } else if (comments.length() == 0) {
                        Toast.makeText(context, "Please enter comments", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Extends the usual pattern with a doctor field and a file attachment. The attachment path
     * lives in filePath rather than in a view; the attached-file label only displays its name.
     */
    private void createHealthIssuesDialog() {
        mHealthIssuesDialog = new Dialog(activity);
        mHealthIssuesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mHealthIssuesDialog.setContentView(R.layout.dialog_save_health_issues);
        mHealthIssuesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mHealthIssuesDialog.setCancelable(true);
        mHealthIssuesHeader = mHealthIssuesDialog.findViewById(R.id.txv_health_issues_header);
        mHealthIssuesTitle = mHealthIssuesDialog.findViewById(R.id.txv_health_issues);
        mHealthIssuesSpn = mHealthIssuesDialog.findViewById(R.id.spn_health_issues);
        mHealthIssuesObservedOnHeader = mHealthIssuesDialog.findViewById(R.id.txv_health_issues_date);
        mHealthIssuesObservedOn = mHealthIssuesDialog.findViewById(R.id.edt_health_issues_observed_on);
        mHealthIssuesDoctor = mHealthIssuesDialog.findViewById(R.id.edt_health_issues_doctor);
        mHealthIssuesComments = mHealthIssuesDialog.findViewById(R.id.edt_health_issues_comments);
        mUpload = mHealthIssuesDialog.findViewById(R.id.txv_upload_attachment);
        mAttachedFile = mHealthIssuesDialog.findViewById(R.id.txv_attached_file);
        mSaveHealthIssues = mHealthIssuesDialog.findViewById(R.id.btn_save_health_issues);
        ImageView closeIcon = mHealthIssuesDialog.findViewById(R.id.img_health_issues_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHealthIssuesDialog != null && mHealthIssuesDialog.isShowing()) {
                    mHealthIssuesDialog.dismiss();
                }
            }
        });
        // Today's date is the default observed date for a new health issue. In edit mode the date
        // row is hidden.
        healthIssuesCalendar = Calendar.getInstance();
        mHealthIssuesObservedOn.setText(sdf.format(healthIssuesCalendar.getTime()));
        mHealthIssuesObservedOn.setInputType(InputType.TYPE_NULL);
        mHealthIssuesObservedOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createHealthIssuesDateDialog();
            }
        });
        mUpload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // A fresh empty list goes to the upload dialog each time, so it starts with no
                // preselected paths. Picked files come back through onFileCaptured via
                // onImageCaptured.
                ArrayList<String> selectedPaths=new ArrayList<>();
                // Reset before every pick so that only a later result carrying the IsFromBrowse
                // extra can mark the file for deletion.
                isFromBrowse = false;
                FileUploadFragmentDialog fileUploadFragmentDialog = new FileUploadFragmentDialog(selectedPaths, false, onImageCaptured);
                fileUploadFragmentDialog.show(getActivity().getSupportFragmentManager(), fileUploadFragmentDialog.getTag());
            }
        });
        mHealthIssuesSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (healthIssuesMaster.size() > 0) {
                    StudentMedicalHistoryTypeMasterModel healthIssue = healthIssuesMaster.get(position);
                    // The id sent on save comes from getOrganisationMedicalHistoryId of the picked
                    // row.
                    healthIssueId = healthIssue.getOrganisationMedicalHistoryId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSaveHealthIssues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String observedOn = mHealthIssuesObservedOn.getText().toString().trim();
                String doctor = mHealthIssuesDoctor.getText().toString().trim();
                String comments = mHealthIssuesComments.getText().toString().trim();
                // A doctor name is required here along with the date, comments and a picked issue.
                // The attachment is optional and is not checked.
                if (observedOn.length() > 0 && doctor.length() > 0 && comments.length() > 0 && healthIssueId > 0) {
                    if (mHealthIssuesDialog != null && mHealthIssuesDialog.isShowing()) {
                        mHealthIssuesDialog.dismiss();
                    }
                    if(isEdit) {
                        // An update sends only the doctor, the comments and any attachment. Edit
                        // mode therefore hides the date and locks the spinner.
                        updateHealthIssue(doctor,comments);
                    } else {
                        saveHealthIssues(observedOn, doctor, comments);
                    }
                } else {
                    // Reports only the first failing check, in the order issue, date, doctor,
                    // comments.
                    if (healthIssueId == 0) {
                        Toast.makeText(context, "Please select health issue", Toast.LENGTH_SHORT).show();
                    } else if (observedOn.length() == 0) {
                        Toast.makeText(context, "Please select observed on", Toast.LENGTH_SHORT).show();
                    } else if (doctor.length() == 0) {
                        Toast.makeText(context, "Please enter doctor name", Toast.LENGTH_SHORT).show();
                    } else if (comments.length() == 0) {
                        Toast.makeText(context, "Please enter comments", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Adds a free-text vaccine type to the usual pattern. Its save, update and delete refresh the
     * immunizations tab rather than the medical-history tab.
     */
    private void createHealthImmuniztionsDialog() {
        mHealthImmunizationsDialog = new Dialog(activity);
        mHealthImmunizationsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mHealthImmunizationsDialog.setContentView(R.layout.dialog_save_health_immunizations);
        mHealthImmunizationsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mHealthImmunizationsDialog.setCancelable(true);
        mHealthImmunizationsHeader = mHealthImmunizationsDialog.findViewById(R.id.txv_health_immunizations_header);
        mHealthImmunizationsSpn = mHealthImmunizationsDialog.findViewById(R.id.spn_health_immunizations);
        mHealthImmunizationsVaccineType = mHealthImmunizationsDialog.findViewById(R.id.edt_health_immunizations_vaccine_type);
        mHealthImmunizationsObservedOn = mHealthImmunizationsDialog.findViewById(R.id.edt_health_immunizations_observed_on);
        mHealthImmunizationsComments = mHealthImmunizationsDialog.findViewById(R.id.edt_health_immunizations_comments);
        mSaveHealthImmunizations = mHealthImmunizationsDialog.findViewById(R.id.btn_save_health_immunizations);
        ImageView closeIcon = mHealthImmunizationsDialog.findViewById(R.id.img_health_immunizations_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHealthImmunizationsDialog != null && mHealthImmunizationsDialog.isShowing()) {
                    mHealthImmunizationsDialog.dismiss();
                }
            }
        });
        // Today's date is the default vaccination date until the picker or an edit prefill changes
        // it.
        healthImmunizationCalendar = Calendar.getInstance();
        mHealthImmunizationsObservedOn.setText(sdf.format(healthImmunizationCalendar.getTime()));
        mHealthImmunizationsObservedOn.setInputType(InputType.TYPE_NULL);
        mHealthImmunizationsObservedOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createHealthImmunizationsDateDialog();
            }
        });
        // Maps the spinner position to healthImmunizationsId through healthImmunizationsMaster.
        mHealthImmunizationsSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (healthImmunizationsMaster.size() > 0) {
                    HealthImmunizationMasterModel healthImmunization = healthImmunizationsMaster.get(position);
                    healthImmunizationsId = healthImmunization.getHealthImmunizationId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSaveHealthImmunizations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String observedOn = mHealthImmunizationsObservedOn.getText().toString().trim();
                String vaccineType = mHealthImmunizationsVaccineType.getText().toString().trim();
                String comments = mHealthImmunizationsComments.getText().toString().trim();
                // Vaccine type, date, comments and a picked immunization must all be present
                // before the dialog closes and the request goes out.
                if (vaccineType.length() > 0 && observedOn.length() > 0 && comments.length() > 0 && healthImmunizationsId > 0) {
                    if (mHealthImmunizationsDialog != null && mHealthImmunizationsDialog.isShowing()) {
                        mHealthImmunizationsDialog.dismiss();
                    }
                    if(isEdit) {
                        updateHealthImmunizations(vaccineType, observedOn, comments);
                    } else {
                        saveHealthImmunizations(vaccineType, observedOn, comments);
                    }
                } else {
                    // Messages follow the order immunization, vaccine type, date, comments. A
                    // blank vaccine type with blank comments reports only the vaccine type.
                    if (healthImmunizationsId == 0) {
                        Toast.makeText(context, "Please select health immunizations", Toast.LENGTH_SHORT).show();
                    } else if (vaccineType.length() == 0) {
                        Toast.makeText(context, "Please select vaccine type", Toast.LENGTH_SHORT).show();
                    } else if (observedOn.length() == 0) {
                        Toast.makeText(context, "Please select observed on", Toast.LENGTH_SHORT).show();
                    } else if (comments.length() == 0) {
                        Toast.makeText(context, "Please enter comments", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Opens the picker on the date held in the calendar, so reopening shows the last pick. The
     * maximum date is now, so future days cannot be chosen. The result arrives in onDateSet, which
     * recognises this picker by the field assigned here.
     */
    public void createPastMedicalHistoryDateDialog() {
        pastMedicalHistoryDateDialog = DatePickerDialog.newInstance(this, pastMedicalHistoryCalendar.get(Calendar.YEAR),
                pastMedicalHistoryCalendar.get(Calendar.MONTH), pastMedicalHistoryCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();
        pastMedicalHistoryDateDialog.setMaxDate(calendar);
        pastMedicalHistoryDateDialog.setThemeDark(false);
        pastMedicalHistoryDateDialog.setAccentColor(ContextCompat.getColor(context, R.color.colorPrimary));
        pastMedicalHistoryDateDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Same as the past-history picker but bound to the allergies calendar and field. onDateSet
     * recognises it through otherMedicalHistoryDateDialog.
     */
    public void createOtherMedicalHistoryDateDialog() {
        otherMedicalHistoryDateDialog = DatePickerDialog.newInstance(this, otherMedicalHistoryCalendar.get(Calendar.YEAR),
                otherMedicalHistoryCalendar.get(Calendar.MONTH), otherMedicalHistoryCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();
        otherMedicalHistoryDateDialog.setMaxDate(calendar);
        otherMedicalHistoryDateDialog.setThemeDark(false);
        otherMedicalHistoryDateDialog.setAccentColor(ContextCompat.getColor(context, R.color.colorPrimary));
        otherMedicalHistoryDateDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Opens on healthIssuesCalendar, capped at today. onDateSet recognises it through
     * healthIssuesDateDialog.
     */
    public void createHealthIssuesDateDialog() {
        healthIssuesDateDialog = DatePickerDialog.newInstance(this, healthIssuesCalendar.get(Calendar.YEAR),
                healthIssuesCalendar.get(Calendar.MONTH), healthIssuesCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();
        healthIssuesDateDialog.setMaxDate(calendar);
        healthIssuesDateDialog.setThemeDark(false);
        healthIssuesDateDialog.setAccentColor(ContextCompat.getColor(context, R.color.colorPrimary));
        healthIssuesDateDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Opens on healthImmunizationCalendar, capped at today. onDateSet recognises it through
     * healthImmunizationsDateDialog.
     */
    public void createHealthImmunizationsDateDialog() {
        healthImmunizationsDateDialog = DatePickerDialog.newInstance(this, healthImmunizationCalendar.get(Calendar.YEAR),
                healthImmunizationCalendar.get(Calendar.MONTH), healthImmunizationCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();
        healthImmunizationsDateDialog.setMaxDate(calendar);
        healthImmunizationsDateDialog.setThemeDark(false);
        healthImmunizationsDateDialog.setAccentColor(ContextCompat.getColor(context, R.color.colorPrimary));
        healthImmunizationsDateDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }

    /**
     * All four pickers share this listener. A reference comparison against the stored picker
     * fields chooses which calendar and text field to update, and a picker matching none of them
     * changes nothing.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (view == pastMedicalHistoryDateDialog) {
            // The picker's month is zero-based like Calendar.MONTH, so it is stored without
            // adjustment. The time of day left in the calendar does not matter because sdf prints
            // only the date.
            pastMedicalHistoryCalendar.set(Calendar.YEAR, year);
            pastMedicalHistoryCalendar.set(Calendar.MONTH, monthOfYear);
            pastMedicalHistoryCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mPastMedicalHistoryObservedOn.setText(sdf.format(pastMedicalHistoryCalendar.getTime()));
        } else if (view == otherMedicalHistoryDateDialog) {
            otherMedicalHistoryCalendar.set(Calendar.YEAR, year);
            otherMedicalHistoryCalendar.set(Calendar.MONTH, monthOfYear);
            otherMedicalHistoryCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mOtherMedicalHistoryObservedOn.setText(sdf.format(otherMedicalHistoryCalendar.getTime()));
        } else if (view == healthIssuesDateDialog) {
            healthIssuesCalendar.set(Calendar.YEAR, year);
            healthIssuesCalendar.set(Calendar.MONTH, monthOfYear);
            healthIssuesCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mHealthIssuesObservedOn.setText(sdf.format(healthIssuesCalendar.getTime()));
        } else if (view == healthImmunizationsDateDialog) {
            healthImmunizationCalendar.set(Calendar.YEAR, year);
            healthImmunizationCalendar.set(Calendar.MONTH, monthOfYear);
            healthImmunizationCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mHealthImmunizationsObservedOn.setText(sdf.format(healthImmunizationCalendar.getTime()));
        }
    }

    /**
     * Handles the tab headers and the add icons. Taps on other views registered elsewhere do not
     * reach this method.
     */
    @Override
    public void onClick(View view) {
        // Every tab is first tinted white and every section hidden, then only the tapped tab is
        // highlighted and shown. Exactly one tab is active afterwards, and each tap refetches that
        // tab's data.
        if (view == mBMI || view == mMedicalHistory || view == mHealthImmunizations) {
            setBackgroundTint(mBMI, R.color.white);
            setBackgroundTint(mMedicalHistory, R.color.white);
            setBackgroundTint(mHealthImmunizations, R.color.white);
            mBMILL.setVisibility(View.GONE);
            mMedicalHistoryLL.setVisibility(View.GONE);
            mHealthImmunizationsLL.setVisibility(View.GONE);
            if (view == mBMI) {
                setBackgroundTint(mBMI, R.color.bmi_bg_color);
                mBMILL.setVisibility(View.VISIBLE);
                loadHealthBMI();
            } else if (view == mMedicalHistory) {
                setBackgroundTint(mMedicalHistory, R.color.medical_history_bg_color);
                mMedicalHistoryLL.setVisibility(View.VISIBLE);
                loadHealthHistory();
            } else if (view == mHealthImmunizations) {
                setBackgroundTint(mHealthImmunizations, R.color.immunizations_bg_color);
                mHealthImmunizationsLL.setVisibility(View.VISIBLE);
                getHealthImmunizations();
            }
        } else if(view == mAddPastMedicalHistory) {
            // Each add icon clears isEdit before fetching its master list, so the callback clears
            // the form instead of loading a row.
            isEdit = false;
            getMedicalHistoryMaster();
        } else if(view == mAddClinicalEvaluations) {
            isEdit = false;
            getClinicalEvaluationsMaster();
        } else if(view == mAddAllergies) {
            isEdit = false;
            getOtherMedicalHistoryMaster();
        } else if(view == mAddHealthIssues) {
            isEdit = false;
            getHealthIssuesMaster();
        } else if(view == mAddHealthImmunizations) {
            isEdit = false;
            getHealthImmunizationsMaster();
        }
    }

    /**
     * Wraps the view's current background so that the tint applies across API levels, then sets
     * the wrapped drawable back on the view. Later calls tint the same wrapped background again.
     * Used only to colour the three tab headers.
     */
    private void setBackgroundTint(TextView textView, int colorCode) {
        Drawable drawable = textView.getBackground();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorCode));
        textView.setBackground(drawable);
    }

    /**
     * Every data call in this class sits behind a guard like this one. With no active, available
     * and connected network, only a toast appears, no request is made and the progress dialog
     * never shows.
     */
    private void getStudentProfile() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getStudentDetails();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the profile records for the stored user id and copies the date of birth and blood
     * group of the matching enrollment into the header.
     */
    private void getStudentDetails() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        // The user id is stored as text. parseInt turns the default "0" into 0 and throws
        // NumberFormatException on non-numeric text.
        int mUserId = Integer.parseInt(userId);
        Call<ArrayList<StudentInfoModel>> responseCall = apiService.GetStudentProfile(mUserId, Utility.getSchoolApiKey(context));
        responseCall.enqueue(new Callback<ArrayList<StudentInfoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<StudentInfoModel>> call,
                                   Response<ArrayList<StudentInfoModel>> response) {
                // The progress dialog closes first in both callbacks, so it disappears whether the
                // reply succeeds, comes back empty or fails.
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    ArrayList<StudentInfoModel> studentList = response.body();
                    // The parent's children all come back; the current child's record is used. An
                    // answer without that child leaves the date of birth and blood group unchanged.
                    for (StudentInfoModel student : studentList) {
                        if (studentEnrollmentId.equals(student.getStudentEnrollmentId())) {
                            mDOB.setText(student.getDateOfBirth());
                            mBloodGroup.setText(student.getBloodGroup());
                        }
                    }
                } else {
                    // A null body, which Retrofit returns for a non-success HTTP status, shows the
                    // same alert as a transport failure.
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<StudentInfoModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Called by the history tab and after every acknowledged save, update or delete in the four
     * history sections, so those lists are refetched after each change.
     */
    private void loadHealthHistory() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getStudentHealthHistory();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One request returns all four history sections. Each list gets a new adapter built on its own
     * slice, with this fragment as the callback. The allergies list shows the
     * other-medical-history slice.
     */
    private void getStudentHealthHistory() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        // Both ids are parsed from their stored text, so a missing key sends 0 for that id.
        int mStudentEnrollmentId = Integer.parseInt(studentEnrollmentId);
        int mOrgId = Integer.parseInt(orgId);
        Call<HealthHistoryModel> responseCall = apiService.GetMedicalHistory(mStudentEnrollmentId, mOrgId, Utility.getSchoolApiKey(context));
        responseCall.enqueue(new Callback<HealthHistoryModel>() {
            @Override
            public void onResponse(Call<HealthHistoryModel> call,
                                   Response<HealthHistoryModel> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    HealthHistoryModel healthHistory = response.body();
                    ArrayList<PastMedicalHistoryModel> pastMedicalHistory = healthHistory.getPastMedicalHistory();
                    ArrayList<ClinicalEvaluationsModel> clinicalEvaluations = healthHistory.getClinicalEvaluations();
                    ArrayList<OtherMedicalHistoryModel> otherMedicalHistory = healthHistory.getOtherMedicalHistory();
                    ArrayList<HealthIssuesModel> healthIssues = healthHistory.getHealthIssues();
                    // New adapters replace the old ones on every load, so rows deleted on the
                    // server disappear and new ones appear without any manual list editing.
                    PastMedicalHistoryAdapter pastMedicalHistoryAdapter = new PastMedicalHistoryAdapter(activity, pastMedicalHistory, pastMedicalHistoryDetails);
                    mPastMedicalHistory.setAdapter(pastMedicalHistoryAdapter);
                    ClinicalEvaluationsAdapter clinicalEvaluationsAdapter = new ClinicalEvaluationsAdapter(activity, clinicalEvaluations, clinicalEvaluationsDetails);
                    mClinicalEvaluations.setAdapter(clinicalEvaluationsAdapter);
                    OtherMedicalHistoryAdapter otherMedicalHistoryAdapter = new OtherMedicalHistoryAdapter(activity, otherMedicalHistory, otherMedicalHistoryDetails);
                    mAllergies.setAdapter(otherMedicalHistoryAdapter);
                    HealthIssuesAdapter healthIssuesAdapter = new HealthIssuesAdapter(activity, healthIssues, healthIssueDetails);
                    mHealthIssues.setAdapter(healthIssuesAdapter);
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<HealthHistoryModel> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    private void getHealthImmunizations() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getStudentHealthImmunizations();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the immunization rows for this enrollment and organisation into their list. The save,
     * update and delete callbacks in the immunization section call this through
     * getHealthImmunizations.
     */
    private void getStudentHealthImmunizations() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        int mStudentEnrollmentId = Integer.parseInt(studentEnrollmentId);
        int mOrgId = Integer.parseInt(orgId);
        Call<ArrayList<HealthImmunizationModel>> responseCall = apiService.GetStudentHealthImmunizations(mStudentEnrollmentId, mOrgId, Utility.getSchoolApiKey(context));
        responseCall.enqueue(new Callback<ArrayList<HealthImmunizationModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HealthImmunizationModel>> call,
                                   Response<ArrayList<HealthImmunizationModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    ArrayList<HealthImmunizationModel> healthImmunization = response.body();
                    // The adapter gets this fragment as its callback, so its rows can lead to
                    // editHealthImmunizations and deleteHealthImmunizations.
                    HealthImmunizationsAdapter healthImmunizationsAdapter = new HealthImmunizationsAdapter(activity, healthImmunization, healthImmunizationsDetails);
                    mImmunizations.setAdapter(healthImmunizationsAdapter);
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HealthImmunizationModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Receives the tapped row through the adapter's callback. It switches to edit mode, remembers
     * the row and fetches the master list; that callback then prefills the dialog from the row.
     */
    @Override
    public void editPastMedicalHistory(PastMedicalHistoryModel pastMedicalHistory) {
        isEdit = true;
        pastMedicalHistoryModel = pastMedicalHistory;
        getMedicalHistoryMaster();
    }

    /**
     * The row is stored in pastMedicalHistoryModel only when Yes is pressed, because the delete
     * request reads the id from that field. setCancelable(false) means the user must choose Yes or
     * No.
     */
    @Override
    public void deletePastMedicalHistory(final PastMedicalHistoryModel pastMedicalHistory) {
        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage("Are you sure, you want to delete?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pastMedicalHistoryModel = pastMedicalHistory;
                        deletePastMedicalHistoryData();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Guard for the past-history master fetch, used by both the add icon and the edit callback.
     */
    private void getMedicalHistoryMaster() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getPastMedicalHistoryMaster();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the choices every time the dialog opens, fills the spinner, prefills or resets the
     * form according to isEdit, and then shows the dialog. A null body or a failure shows an alert
     * and the dialog stays closed.
     */
    private void getPastMedicalHistoryMaster() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<ArrayList<PastMedicalHistoryMasterModel>> responseCall = apiService.GetPastMedicalHistoryMaster(Utility.getSchoolApiKey(context));
        responseCall.enqueue(new Callback<ArrayList<PastMedicalHistoryMasterModel>>() {
            @Override
            public void onResponse(Call<ArrayList<PastMedicalHistoryMasterModel>> call,
                                   Response<ArrayList<PastMedicalHistoryMasterModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    // The field is replaced before the adapter is built on it, so the spinner
                    // listener's position lookup reads the same list the spinner displays.
                    pastMedicalHistoryMaster = response.body();
                    ArrayAdapter<PastMedicalHistoryMasterModel> arrayAdapter = new ArrayAdapter<PastMedicalHistoryMasterModel>(
                            context, R.layout.custom_textview, pastMedicalHistoryMaster);
                    arrayAdapter.setDropDownViewResource(R.layout.spinner_item_black_text);
                    mPastMedicalHistorySpn.setAdapter(arrayAdapter);
                    // In edit mode a null stored row changes no field but still shows the dialog.
                    if(isEdit) {
                        if(pastMedicalHistoryModel != null) {
                            String observedOn = pastMedicalHistoryModel.getDate();
                            int medicalHistoryMasterId = pastMedicalHistoryModel.getPastMedicalHistoryId();
                            String comments = pastMedicalHistoryModel.getComments();
                            // A linear search finds the master row whose id matches the stored
                            // row. setSelection moves the spinner there, and the spinner's
                            // selection listener sets pastMedicalHistoryId. If no row matches, the
                            // spinner stays on its default first row.
                            for(int i = 0; i < pastMedicalHistoryMaster.size(); i++) {
                                PastMedicalHistoryMasterModel pastMedicalHistory = pastMedicalHistoryMaster.get(i);
                                if(medicalHistoryMasterId == pastMedicalHistory.getPastMedicalHistoryId()) {
                                    mPastMedicalHistorySpn.setSelection(i);
                                    break;
                                }
                            }
                            // The stored date text is parsed by the legacy Date(String)
                            // constructor and reformatted with sdf, so the field shows the dd MMM
                            // yyyy form. Text that constructor cannot parse throws
                            // IllegalArgumentException.
                            pastMedicalHistoryCalendar.setTime(new Date(observedOn));
                            mPastMedicalHistoryObservedOn.setText(sdf.format(pastMedicalHistoryCalendar.getTime()));
                            // The server can return the literal text null for an empty comment.
                            // That text is treated like a missing value and shown as an empty
                            // field.
                            if(comments != null && comments.length() > 0 && !comments.equalsIgnoreCase("null")) {
                                mPastMedicalHistoryComments.setText(comments);
                            } else {
                                mPastMedicalHistoryComments.setText("");
                            }
                            // The row's history flag becomes the checkbox state, and the save
                            // button later sends it back as 1 or 0.
                            mHistoryAvailable.setChecked(pastMedicalHistoryModel.isHistoryAvailable());
                            mPastMedicalHistoryHeader.setText("Edit Past Medical History");
                            mSavePastMedicalHistory.setText("Update");
                        }
                    } else {
                        // Add mode starts from a fresh calendar set to now, empty comments and a
                        // ticked history box.
                        pastMedicalHistoryCalendar = Calendar.getInstance();
                        mPastMedicalHistoryObservedOn.setText(sdf.format(pastMedicalHistoryCalendar.getTime()));
                        mPastMedicalHistoryComments.setText("");
                        mHistoryAvailable.setChecked(true);
                        mPastMedicalHistoryHeader.setText("Add Past Medical History");
                        mSavePastMedicalHistory.setText("Save");
                    }
                    // The dialog is shown only after the master list has loaded, so its spinner is
                    // never empty because of a pending request.
                    if (mPastMedicalHistoryDialog != null && !mPastMedicalHistoryDialog.isShowing()) {
                        mPastMedicalHistoryDialog.show();
                    }
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PastMedicalHistoryMasterModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the add request. Without a connection the dialog is already closed
     * and the entry is not sent.
     */
    private void savePastMedicalHistoryData(String observedOn, String comments, int historyAvailable) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            savePastMedicalHistory(observedOn, comments, historyAvailable);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void savePastMedicalHistory(String observedOn, String comments, int historyAvailable) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        // The keys below are sent as given. The request carries the selected master id, the
        // trimmed date text in sdf form, comments, the flag as 0 or 1, and the enrollment and
        // organisation ids from preferences.
        HashMap<String, String> data = new HashMap<>();
        data.put("PastMedicalHistoryID", String.valueOf(pastMedicalHistoryId));
        data.put("ObservedDate", observedOn);
        data.put("Comments", comments);
        data.put("HistoryAvailable", String.valueOf(historyAvailable));
        data.put("StudentEnrollmentID", studentEnrollmentId);
        data.put("OrganisationID", orgId);
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.SavePastMedicalHistory(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                // The server's reply text is shown as-is in an alert. Only pressing Ok reloads the
                // history lists, so backing out of the alert skips the reload.
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the update request, reached only when isEdit was true at save
     * time.
     */
    private void updatePastMedicalHistoryData(String observedOn, String comments, int historyAvailable) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            updatePastMedicalHistory(observedOn, comments, historyAvailable);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void updatePastMedicalHistory(String observedOn, String comments, int historyAvailable) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // The update names the stored row by its own id and sends the master id, which may have
        // changed, along with the date, comments and flag. Unlike the add request, it sends no
        // enrollment or organisation id.
        data.put("StudentPastMedicalHistoryID", String.valueOf(pastMedicalHistoryModel.getStudentPastMedicalHistoryId()));
        data.put("PastMedicalHistoryID", String.valueOf(pastMedicalHistoryId));
        data.put("ObservedDate", observedOn);
        data.put("Comments", comments);
        data.put("HistoryAvailable", String.valueOf(historyAvailable));
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.UpdatePastMedicalHistory(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the delete request, reached from the Yes button after the row has
     * been stored.
     */
    private void deletePastMedicalHistoryData() {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            deletePastMedicalHistory();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void deletePastMedicalHistory() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // Only the row id and the key are sent; the row is fixed by the model stored when Yes was
        // pressed.
        data.put("StudentPastMedicalHistoryID", String.valueOf(pastMedicalHistoryModel.getStudentPastMedicalHistoryId()));
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.DeletePastMedicalHistory(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Enters edit mode for the tapped evaluation, keeps it for the update request, and loads the
     * master list so the dialog can be prefilled.
     */
    @Override
    public void editClinicalEvaluations(ClinicalEvaluationsModel clinicalEvaluations) {
        isEdit = true;
        clinicalEvaluationsModel = clinicalEvaluations;
        getClinicalEvaluationsMaster();
    }

    /**
     * Stores the row only on Yes, because deleteStudentClinicalEvaluations reads its id from
     * clinicalEvaluationsModel.
     */
    @Override
    public void deleteClinicalEvaluations(final ClinicalEvaluationsModel clinicalEvaluations) {
        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage("Are you sure, you want to delete?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clinicalEvaluationsModel = clinicalEvaluations;
                        deleteClinicalEvaluations();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void getClinicalEvaluationsMaster() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getStudentClinicalEvaluationsMaster();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same master-fetch pattern as the past-history one: fill the spinner, prefill or reset by
     * isEdit, then show the dialog.
     */
    private void getStudentClinicalEvaluationsMaster() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<ArrayList<ClinicalEvaluationMasterModel>> responseCall = apiService.GetStudentClinicalEvaluationsMaster(Utility.getSchoolApiKey(context));
        responseCall.enqueue(new Callback<ArrayList<ClinicalEvaluationMasterModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ClinicalEvaluationMasterModel>> call,
                                   Response<ArrayList<ClinicalEvaluationMasterModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    // Replaced before building the adapter so that position lookups in the spinner
                    // listener match the displayed rows.
                    clinicalEvaluationsMaster = response.body();
                    ArrayAdapter<ClinicalEvaluationMasterModel> arrayAdapter = new ArrayAdapter<ClinicalEvaluationMasterModel>(
                            context, R.layout.custom_textview, clinicalEvaluationsMaster);
                    arrayAdapter.setDropDownViewResource(R.layout.spinner_item_black_text);
                    mClinicalEvaluationsSpn.setAdapter(arrayAdapter);
                    if(isEdit) {
                        if(clinicalEvaluationsModel != null) {
                            int clinicalEvaluationsMasterId = clinicalEvaluationsModel.getClinicalEvaluationId();
                            String comments = clinicalEvaluationsModel.getComments();
                            // Moves the spinner to the master row with the stored evaluation id;
                            // the listener then sets clinicalEvaluationId. Without a match the
                            // first row stays selected.
                            for(int i = 0; i < clinicalEvaluationsMaster.size(); i++) {
                                ClinicalEvaluationMasterModel clinicalEvaluationMaster = clinicalEvaluationsMaster.get(i);
                                if(clinicalEvaluationsMasterId == clinicalEvaluationMaster.getClinicalEvaluationId()) {
                                    mClinicalEvaluationsSpn.setSelection(i);
                                    break;
                                }
                            }
                            // A literal null text from the server shows as an empty comment field.
                            if(comments != null && comments.length() > 0 && !comments.equalsIgnoreCase("null")) {
                                mClinicalEvaluationsComments.setText(comments);
                            } else {
                                mClinicalEvaluationsComments.setText("");
                            }
                            // The row's abnormal flag becomes the checkbox state and is sent back
                            // as 1 or 0 on update.
                            mIsAbnormal.setChecked(clinicalEvaluationsModel.isAbnormal());
                            mClinicalEvaluationsHeader.setText("Edit Clinical Evaluations");
                            mSaveClinicalEvaluations.setText("Update");
                        }
                    } else {
                        // Add mode clears the comments and ticks the abnormal box; there is no
                        // date to reset.
                        mClinicalEvaluationsComments.setText("");
                        mIsAbnormal.setChecked(true);
                        mClinicalEvaluationsHeader.setText("Add Clinical Evaluations");
                        mSaveClinicalEvaluations.setText("Save");
                    }
                    if (mClinicalEvaluationsDialog != null && !mClinicalEvaluationsDialog.isShowing()) {
                        mClinicalEvaluationsDialog.show();
                    }
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ClinicalEvaluationMasterModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the add request for clinical evaluations.
     */
    private void saveClinicalEvaluations(String comments, int isAbnormal) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            saveStudentClinicalEvaluations(comments, isAbnormal);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveStudentClinicalEvaluations(String comments, int isAbnormal) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // Sends the picked evaluation id, comments, the abnormal flag as 0 or 1, and the
        // enrollment and organisation ids.
        data.put("ClinicalEvaluationID", String.valueOf(clinicalEvaluationId));
        data.put("Comments", comments);
        data.put("IsAbnormal", String.valueOf(isAbnormal));
        data.put("StudentEnrollmentID", studentEnrollmentId);
        data.put("OrganisationID", orgId);
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.SaveStudentClinicalEvaluations(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Clinical evaluations are part of the medical-history reply, so the
                            // history tab is reloaded rather than a separate list.
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the clinical update request.
     */
    private void updateClinicalEvaluations(String comments, int isAbnormal) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            updateStudentClinicalEvaluations(comments, isAbnormal);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateStudentClinicalEvaluations(String comments, int isAbnormal) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // The update names the stored evaluation row and may change its master id, comments and
        // abnormal flag.
        data.put("StudentClinicalEvaluationID", String.valueOf(clinicalEvaluationsModel.getStudentClinicalEvaluationId()));
        data.put("ClinicalEvaluationID", String.valueOf(clinicalEvaluationId));
        data.put("Comments", comments);
        data.put("IsAbnormal", String.valueOf(isAbnormal));
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.UpdateStudentClinicalEvaluations(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the clinical delete request.
     */
    private void deleteClinicalEvaluations() {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            deleteStudentClinicalEvaluations();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteStudentClinicalEvaluations() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // Only the stored row's own id identifies the evaluation to delete.
        data.put("StudentClinicalEvaluationID", String.valueOf(clinicalEvaluationsModel.getStudentClinicalEvaluationId()));
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.DeleteStudentClinicalEvaluations(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Enters edit mode for the tapped allergies or medication row and loads the master list so its
     * callback can prefill the dialog.
     */
    @Override
    public void editOtherMedicalHistory(OtherMedicalHistoryModel otherMedicalHistory) {
        isEdit = true;
        otherMedicalHistoryModel = otherMedicalHistory;
        getOtherMedicalHistoryMaster();
    }

    /**
     * The row is stored only on Yes; deleteStudentOtherMedicalHistory reads the id from
     * otherMedicalHistoryModel.
     */
    @Override
    public void deleteOtherMedicalHistory(final OtherMedicalHistoryModel otherMedicalHistory) {
        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage("Are you sure, you want to delete?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        otherMedicalHistoryModel = otherMedicalHistory;
                        deleteOtherMedicalHistory();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void getOtherMedicalHistoryMaster() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getStudentOtherMedicalHistoryMaster();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the allergies and medication choices, fills the spinner, prefills or resets the
     * form, and then shows the dialog.
     */
    private void getStudentOtherMedicalHistoryMaster() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<ArrayList<OtherMedicalHistoryMasterModel>> responseCall = apiService.GetStudentOtherMedicalHistoryMaster(Utility.getSchoolApiKey(context));
        responseCall.enqueue(new Callback<ArrayList<OtherMedicalHistoryMasterModel>>() {
            @Override
            public void onResponse(Call<ArrayList<OtherMedicalHistoryMasterModel>> call,
                                   Response<ArrayList<OtherMedicalHistoryMasterModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    // Replaced before the adapter is built on it, keeping the listener's position
                    // lookups aligned with the spinner.
                    otherMedicalHistoryMaster = response.body();
                    ArrayAdapter<OtherMedicalHistoryMasterModel> arrayAdapter = new ArrayAdapter<OtherMedicalHistoryMasterModel>(
                            context, R.layout.custom_textview, otherMedicalHistoryMaster);
                    arrayAdapter.setDropDownViewResource(R.layout.spinner_item_black_text);
                    mOtherMedicalHistorySpn.setAdapter(arrayAdapter);
                    if(isEdit) {
                        if(otherMedicalHistoryModel != null) {
                            String observedOn = otherMedicalHistoryModel.getDate();
                            int medicalHistoryMasterId = otherMedicalHistoryModel.getOtherMedicalHistoryId();
                            String comments = otherMedicalHistoryModel.getComments();
                            // Selects the master row whose id matches the stored row; the
                            // spinner's listener then updates otherMedicalHistoryId.
                            for(int i = 0; i < otherMedicalHistoryMaster.size(); i++) {
                                OtherMedicalHistoryMasterModel otherMedicalHistory = otherMedicalHistoryMaster.get(i);
                                if(medicalHistoryMasterId == otherMedicalHistory.getOtherMedicalHistoryId()) {
                                    mOtherMedicalHistorySpn.setSelection(i);
                                    break;
                                }
                            }
                            // The stored date text is parsed with the legacy Date(String)
                            // constructor and shown in sdf form; unparseable text throws
                            // IllegalArgumentException.
                            otherMedicalHistoryCalendar.setTime(new Date(observedOn));
                            mOtherMedicalHistoryObservedOn.setText(sdf.format(otherMedicalHistoryCalendar.getTime()));
                            if(comments != null && comments.length() > 0 && !comments.equalsIgnoreCase("null")) {
                                mOtherMedicalHistoryComments.setText(comments);
                            } else {
                                mOtherMedicalHistoryComments.setText("");
                            }
                            mOtherMedicalHistoryHeader.setText("Edit Allergies / Current Medication");
                            mSaveOtherMedicalHistory.setText("Update");
                        }
                    } else {
                        // Add mode resets the calendar to now and clears the comments.
                        otherMedicalHistoryCalendar = Calendar.getInstance();
                        mOtherMedicalHistoryObservedOn.setText(sdf.format(otherMedicalHistoryCalendar.getTime()));
                        mOtherMedicalHistoryComments.setText("");
                        mOtherMedicalHistoryHeader.setText("Add Allergies / Current Medication");
                        mSaveOtherMedicalHistory.setText("Save");
                    }
                    if (mOtherMedicalHistoryDialog != null && !mOtherMedicalHistoryDialog.isShowing()) {
                        mOtherMedicalHistoryDialog.show();
                    }
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<OtherMedicalHistoryMasterModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the allergies add request.
     */
    private void saveOtherMedicalHistory(String observedOn, String comments) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            saveStudentOtherMedicalHistory(observedOn, comments);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveStudentOtherMedicalHistory(String observedOn, String comments) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // This section sends its date under the key Date, not ObservedDate as in the past-history
        // requests.
        data.put("OtherMedicalHistoryID", String.valueOf(otherMedicalHistoryId));
        data.put("Date", observedOn);
        data.put("Comments", comments);
        data.put("StudentEnrollmentID", studentEnrollmentId);
        data.put("OrganisationID", orgId);
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.SaveStudentOtherMedicalHistory(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // This section is part of the history reply, so acknowledging the
                            // message reloads the history tab.
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the allergies update request.
     */
    private void updateOtherMedicalHistory(String observedOn, String comments) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            updateStudentOtherMedicalHistory(observedOn, comments);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateStudentOtherMedicalHistory(String observedOn, String comments) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // The update names the stored row and sends the picked master id, date and comments.
        data.put("StudentOtherMedicalHistoryID", String.valueOf(otherMedicalHistoryModel.getStudentOtherMedicalHistoryId()));
        data.put("OtherMedicalHistoryID", String.valueOf(otherMedicalHistoryId));
        data.put("Date", observedOn);
        data.put("Comments", comments);
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.UpdateStudentOtherMedicalHistory(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the allergies delete request.
     */
    private void deleteOtherMedicalHistory() {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            deleteStudentOtherMedicalHistory();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteStudentOtherMedicalHistory() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // Only the stored row's id and the key are sent for deletion.
        data.put("StudentOtherMedicalHistoryID", String.valueOf(otherMedicalHistoryModel.getStudentOtherMedicalHistoryId()));
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.DeleteStudentOtherMedicalHistory(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Enters edit mode for the tapped health issue and loads the master list. Its callback
     * prefills the doctor and comments, hides the date and locks the spinner.
     */
    @Override
    public void editHealthIssue(HealthIssuesModel healthIssue) {
        isEdit = true;
        healthIssuesModel = healthIssue;
        getHealthIssuesMaster();
    }

    /**
     * The row is stored only on Yes; deleteMedicalHistory reads its id from healthIssuesModel.
     */
    @Override
    public void deleteHealthIssue(final HealthIssuesModel healthIssue) {
        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage("Are you sure, you want to delete?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        healthIssuesModel = healthIssue;
                        deleteHealthIssue();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Guard for the health-issue master fetch, used by both the add icon and the edit callback.
     */
    private void getHealthIssuesMaster() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getTypesMedicalInformation();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other master lists, this one is fetched per organisation, so the request carries
     * the parsed organisation id.
     */
    private void getTypesMedicalInformation() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        int OrgId = Integer.parseInt(orgId);
        Call<ArrayList<StudentMedicalHistoryTypeMasterModel>> responseCall = apiService.GetTypesMedicalInformation(OrgId, Utility.getSchoolApiKey(context));
        responseCall.enqueue(new Callback<ArrayList<StudentMedicalHistoryTypeMasterModel>>() {
            @Override
            public void onResponse(Call<ArrayList<StudentMedicalHistoryTypeMasterModel>> call,
                                   Response<ArrayList<StudentMedicalHistoryTypeMasterModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    // Replaced before building the adapter so that the listener reads rows from
                    // the list the spinner shows.
                    healthIssuesMaster = response.body();
                    ArrayAdapter<StudentMedicalHistoryTypeMasterModel> arrayAdapter = new ArrayAdapter<StudentMedicalHistoryTypeMasterModel>(
                            context, R.layout.custom_textview, healthIssuesMaster);
                    arrayAdapter.setDropDownViewResource(R.layout.spinner_item_black_text);
                    mHealthIssuesSpn.setAdapter(arrayAdapter);
                    if(isEdit) {
                        if(healthIssuesModel != null) {
                            String observedOn = healthIssuesModel.getDate();
                            // The stored row is matched by getStudentMedicalHistoryMasterId in the
                            // loop below.
                            int medicalHistoryMasterId = healthIssuesModel.getStudentMedicalHistoryMasterId();
                            String doctor = healthIssuesModel.getDoctorName();
                            String comments = healthIssuesModel.getComments();
                            // Selects the master row with the matching id, which leads the spinner
                            // listener to set healthIssueId. Without a match the first row stays
                            // selected.
                            for(int i = 0; i < healthIssuesMaster.size(); i++) {
                                StudentMedicalHistoryTypeMasterModel healthIssue = healthIssuesMaster.get(i);
                                if(medicalHistoryMasterId == healthIssue.getStudentMedicalHistoryMasterId()) {
                                    mHealthIssuesSpn.setSelection(i);
                                    break;
                                }
                            }
                            // The date is prefilled for consistency even though the date row is
                            // hidden in edit mode.
                            healthIssuesCalendar.setTime(new Date(observedOn));
                            mHealthIssuesObservedOn.setText(sdf.format(healthIssuesCalendar.getTime()));
                            // A doctor value of null, empty or the literal text null shows as an
                            // empty field.
                            if(doctor != null && doctor.length() > 0 && !doctor.equalsIgnoreCase("null")) {
                                mHealthIssuesDoctor.setText(doctor);
                            } else {
                                mHealthIssuesDoctor.setText("");
                            }
                            if(comments != null && comments.length() > 0 && !comments.equalsIgnoreCase("null")) {
                                mHealthIssuesComments.setText(comments);
                            } else {
                                mHealthIssuesComments.setText("");
                            }
                            // In edit mode the issue type and date cannot change: the date row is
                            // hidden and the spinner disabled, matching an update request that
                            // carries neither.
                            mHealthIssuesObservedOnHeader.setVisibility(View.GONE);
                            mHealthIssuesObservedOn.setVisibility(View.GONE);
                            mHealthIssuesSpn.setEnabled(false);
                            mHealthIssuesHeader.setText("Edit Health Issues");
                            mSaveHealthIssues.setText("Update");
                        }
                    } else {
                        // Add mode restores what edit mode hid or disabled. Without this, an add
                        // after an edit would show no date row and a locked spinner.
                        healthIssuesCalendar = Calendar.getInstance();
                        mHealthIssuesObservedOn.setText(sdf.format(healthIssuesCalendar.getTime()));
                        mHealthIssuesDoctor.setText("");
                        mHealthIssuesComments.setText("");
                        mHealthIssuesObservedOnHeader.setVisibility(View.VISIBLE);
                        mHealthIssuesObservedOn.setVisibility(View.VISIBLE);
                        mHealthIssuesSpn.setEnabled(true);
                        mHealthIssuesHeader.setText("Add Health Issues");
                        mSaveHealthIssues.setText("Save");
                    }
                    // Each opening drops any earlier attachment, so a file picked for a previous
                    // entry is never sent with the next one.
                    filePath = "";
                    mAttachedFile.setText("No File Chosen");

                    if (mHealthIssuesDialog != null && !mHealthIssuesDialog.isShowing()) {
                        mHealthIssuesDialog.show();
                    }
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<StudentMedicalHistoryTypeMasterModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the health-issue add request.
     */
    private void saveHealthIssues(String observedOn, String doctor, String comments) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            saveMedicalHistory(observedOn, doctor, comments);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the health issue as a multipart form. Every text value becomes its own text/plain
     * part, and the optional file becomes a part named file1.
     */
    private void saveMedicalHistory(String observedOn, String doctor, String comments) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        // The locals shadow the fields of the same names, so this. reaches the field values.
        RequestBody studentEnrollmentId = RequestBody.create(MediaType.parse("text/plain"), this.studentEnrollmentId);
        RequestBody organizationId = RequestBody.create(MediaType.parse("text/plain"), orgId);
        RequestBody branchId = RequestBody.create(MediaType.parse("text/plain"), this.branchId);
        RequestBody academicyearId = RequestBody.create(MediaType.parse("text/plain"), this.academicYearId);
        // The picked issue's id is sent as text, taken from healthIssueId as set by the spinner
        // listener.
        RequestBody medicalHistoryMasterId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(healthIssueId));
        RequestBody doctorName = RequestBody.create(MediaType.parse("text/plain"), doctor);
        RequestBody comment = RequestBody.create(MediaType.parse("text/plain"), comments);
        RequestBody observedDate = RequestBody.create(MediaType.parse("text/plain"), observedOn);
        RequestBody apikey = RequestBody.create(MediaType.parse("text/plain"), Utility.getSchoolApiKey(context));
        // filePart stays null when nothing is attached; otherwise the stored path is wrapped as a
        // file body.
        MultipartBody.Part filePart = null;
        if(filePath != null && filePath.length() > 0) {
            File file = new File(filePath);
            RequestBody requestBody_file = RequestBody.create(MediaType.parse("*/*"), file);
            filePart = MultipartBody.Part.createFormData("file1", file.getName(), requestBody_file);
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.SaveMedicalHistory(filePart, medicalHistoryMasterId, doctorName, comment,
                observedDate, studentEnrollmentId, branchId, academicyearId, organizationId, apikey);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // A file that arrived through the browse path is deleted from the
                            // device only after the server has replied and Ok is pressed.
                            if(isFromBrowse)
                            {
                                if(filePath!=null&&filePath.length()>0)
                                {
                                    FileUtils.deleteFile(context,filePath);
                                }
                            }
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the health-issue update request.
     */
    private void updateHealthIssue(String doctor, String comments) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            updateMedicalHistory(doctor, comments);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The update sends only the row id, doctor, comments, organisation id and key, plus the
     * attachment when one is set.
     */
    private void updateMedicalHistory(String doctor, String comments) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        RequestBody organizationId = RequestBody.create(MediaType.parse("text/plain"), orgId);
        // The row is identified by getMedicalHistoryId of the stored model, which is not the
        // master id used for matching the spinner.
        RequestBody medicalHistoryId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(healthIssuesModel.getMedicalHistoryId()));
        RequestBody doctorName = RequestBody.create(MediaType.parse("text/plain"), doctor);
        RequestBody comment = RequestBody.create(MediaType.parse("text/plain"), comments);
        RequestBody apikey = RequestBody.create(MediaType.parse("text/plain"), Utility.getSchoolApiKey(context));
        MultipartBody.Part filePart = null;
        if(filePath != null && filePath.length() > 0) {
            File file = new File(filePath);
            RequestBody requestBody_file = RequestBody.create(MediaType.parse("*/*"), file);
            filePart = MultipartBody.Part.createFormData("file1", file.getName(), requestBody_file);
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.UpdateMedicalHistory(filePart, medicalHistoryId, doctorName, comment, organizationId, apikey);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // After a successful update, a browse-path file is removed just as
                            // after a save.
                            if(isFromBrowse)
                            {
                                if(filePath!=null&&filePath.length()>0)
                                {
                                    FileUtils.deleteFile(context,filePath);
                                }
                            }
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the health-issue delete request.
     */
    private void deleteHealthIssue() {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            deleteMedicalHistory();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteMedicalHistory() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // Deletion uses the same row id as the update, sent under MedicalHistoryID.
        data.put("MedicalHistoryID", String.valueOf(healthIssuesModel.getMedicalHistoryId()));
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.DeleteMedicalHistory(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadHealthHistory();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Enters edit mode for the tapped immunization row and loads the master list so the dialog can
     * be prefilled.
     */
    @Override
    public void editHealthImmunizations(HealthImmunizationModel healthImmunization) {
        isEdit = true;
        healthImmunizationModel = healthImmunization;
        getHealthImmunizationsMaster();
    }

    /**
     * Stores the row only when Yes is pressed, because the delete request reads
     * healthImmunizationModel.
     */
    @Override
    public void deleteHealthImmunizations(final HealthImmunizationModel healthImmunization) {
        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage("Are you sure, you want to delete?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        healthImmunizationModel = healthImmunization;
                        deleteHealthImmunizations();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Guard for the immunization master fetch, used by both the add icon and the edit callback.
     */
    private void getHealthImmunizationsMaster() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getStudentHealthImmunizationsMaster();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the immunization choices, fills the spinner, prefills or resets the vaccine type,
     * date and comments, and then shows the dialog.
     */
    private void getStudentHealthImmunizationsMaster() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<ArrayList<HealthImmunizationMasterModel>> responseCall = apiService.GetStudentHealthImmunizationsMaster(Utility.getSchoolApiKey(context));
        responseCall.enqueue(new Callback<ArrayList<HealthImmunizationMasterModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HealthImmunizationMasterModel>> call,
                                   Response<ArrayList<HealthImmunizationMasterModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    // Replaced before the adapter is built on it, keeping the spinner and the
                    // listener's position lookups on the same list.
                    healthImmunizationsMaster = response.body();
                    ArrayAdapter<HealthImmunizationMasterModel> arrayAdapter = new ArrayAdapter<HealthImmunizationMasterModel>(
                            context, R.layout.custom_textview, healthImmunizationsMaster);
                    arrayAdapter.setDropDownViewResource(R.layout.spinner_item_black_text);
                    mHealthImmunizationsSpn.setAdapter(arrayAdapter);
                    if(isEdit) {
                        if(healthImmunizationModel != null) {
                            String observedOn = healthImmunizationModel.getDate();
                            int healthImmunizationMasterId = healthImmunizationModel.getHealthImmunizationId();
                            String vaccineType = healthImmunizationModel.getVaccineType();
                            String comments = healthImmunizationModel.getComments();
                            // Selects the master row whose id matches the stored row; the spinner
                            // listener then sets healthImmunizationsId.
                            for(int i = 0; i < healthImmunizationsMaster.size(); i++) {
                                HealthImmunizationMasterModel healthImmunization = healthImmunizationsMaster.get(i);
                                if(healthImmunizationMasterId == healthImmunization.getHealthImmunizationId()) {
                                    mHealthImmunizationsSpn.setSelection(i);
                                    break;
                                }
                            }
                            // The stored vaccination date text goes through Date(String) and is
                            // shown in sdf form; unparseable text throws IllegalArgumentException.
                            healthImmunizationCalendar.setTime(new Date(observedOn));
                            mHealthImmunizationsObservedOn.setText(sdf.format(healthImmunizationCalendar.getTime()));
                            // A vaccine type of null, empty or the literal text null shows as an
                            // empty field, which then fails the save check until it is filled.
                            if(vaccineType != null && vaccineType.length() > 0 && !vaccineType.equalsIgnoreCase("null")) {
                                mHealthImmunizationsVaccineType.setText(vaccineType);
                            } else {
                                mHealthImmunizationsVaccineType.setText("");
                            }
                            if(comments != null && comments.length() > 0 && !comments.equalsIgnoreCase("null")) {
                                mHealthImmunizationsComments.setText(comments);
                            } else {
                                mHealthImmunizationsComments.setText("");
                            }
                            mHealthImmunizationsHeader.setText("Edit Health Immunization");
                            mSaveHealthImmunizations.setText("Update");
                        }
                    } else {
                        // Add mode resets the calendar to now and clears the vaccine type and
                        // comments.
                        healthImmunizationCalendar = Calendar.getInstance();
                        mHealthImmunizationsObservedOn.setText(sdf.format(healthImmunizationCalendar.getTime()));
                        mHealthImmunizationsVaccineType.setText("");
                        mHealthImmunizationsComments.setText("");
                        mHealthImmunizationsHeader.setText("Add Health Immunization");
                        mSaveHealthImmunizations.setText("Save");
                    }
                    if (mHealthImmunizationsDialog != null && !mHealthImmunizationsDialog.isShowing()) {
                        mHealthImmunizationsDialog.show();
                    }
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HealthImmunizationMasterModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the immunization add request.
     */
    private void saveHealthImmunizations(String vaccineType, String observedOn, String comments) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            saveStudentHealthImmunizations(vaccineType, observedOn, comments);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveStudentHealthImmunizations(String vaccineType, String observedOn, String comments) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // The date is sent under VaccinationDate, alongside the picked master id, vaccine type,
        // comments and the enrollment and organisation ids.
        data.put("HealthImmunizationID", String.valueOf(healthImmunizationsId));
        data.put("VaccinationDate", observedOn);
        data.put("VaccineType", vaccineType);
        data.put("Comments", comments);
        data.put("StudentEnrollmentID", studentEnrollmentId);
        data.put("OrganisationID", orgId);
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.SaveStudentHealthImmunizations(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Immunizations have their own endpoint, so acknowledging the reply
                            // refreshes the immunizations list instead of the history lists.
                            getHealthImmunizations();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the immunization update request.
     */
    private void updateHealthImmunizations(String vaccineType, String observedOn, String comments) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            updateStudentHealthImmunizations(vaccineType, observedOn, comments);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateStudentHealthImmunizations(String vaccineType, String observedOn, String comments) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // The update names the stored row by its own id and sends the master id, date, vaccine
        // type and comments.
        data.put("StudentHealthImmunizationID", String.valueOf(healthImmunizationModel.getStudentHealthImmunizationId()));
        data.put("HealthImmunizationID", String.valueOf(healthImmunizationsId));
        data.put("VaccinationDate", observedOn);
        data.put("VaccineType", vaccineType);
        data.put("Comments", comments);
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.UpdateStudentHealthImmunizations(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getHealthImmunizations();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Network guard in front of the immunization delete request.
     */
    private void deleteHealthImmunizations() {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            deleteStudentHealthImmunizations();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteStudentHealthImmunizations() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> data = new HashMap<>();
        // Only the stored row's id and the key are sent for deletion.
        data.put("StudentHealthImmunizationID", String.valueOf(healthImmunizationModel.getStudentHealthImmunizationId()));
        data.put("apikey", Utility.getSchoolApiKey(context));
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> responseCall = apiService.DeleteStudentHealthImmunizations(data);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if(response != null && response.body() != null) {
                    String responseString = response.body();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(responseString);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // After deletion only the immunization list is refetched; the history
                            // lists are unaffected.
                            getHealthImmunizations();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Called on each BMI tab tap, including the simulated tap during initializations.
     */
    private void loadHealthBMI() {
        conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            getHealthBMIDetails();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the BMI records for the current organisation, academic year and enrollment. All
     * three ids are parsed from their stored text.
     */
    private void getHealthBMIDetails() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        int OrgId = Integer.parseInt(orgId);
        int AcademicyearId = Integer.parseInt(academicYearId);
        int StudentEnrollmentId = Integer.parseInt(studentEnrollmentId);
        Call<ArrayList<HealthBMIModel>> responseCall = apiService.getHealthBMIDetails(OrgId, AcademicyearId, StudentEnrollmentId, Utility.getSchoolApiKey(context));
        responseCall.enqueue(new Callback<ArrayList<HealthBMIModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HealthBMIModel>> call, Response<ArrayList<HealthBMIModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                // Unlike the other loaders, a null body shows no alert and leaves the four lists
                // as they were.
                if(response != null && response.body() != null) {
                    ArrayList<HealthBMIModel> healthBMI = response.body();
                    // The same list feeds four adapters. BMI, chest, vision and dental rows all
                    // come from one reply, and each adapter reads the fields for its own list.
                    BMIAdapter bmiAdapter = new BMIAdapter(context, healthBMI);
                    mBMIList.setAdapter(bmiAdapter);

                    ChestMeasurementAdapter chestMeasurementAdapter = new ChestMeasurementAdapter(context, healthBMI);
                    mChestMeasurement.setAdapter(chestMeasurementAdapter);

                    VisionAdapter visionAdapter = new VisionAdapter(context, healthBMI);
                    mVision.setAdapter(visionAdapter);

                    DentalAdapter dentalAdapter = new DentalAdapter(context, healthBMI);
                    mDental.setAdapter(dentalAdapter);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HealthBMIModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Handles file results that arrive as an activity result. Only a result code of 100 with data
     * is handled; any other result leaves filePath and isFromBrowse unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 100 && data != null) {
            ArrayList<String> filePaths = data.getStringArrayListExtra("FilePaths");
            // The extra is read only when it is present. A result without it keeps isFromBrowse as
            // the upload link left it, which is false.
            if(data.hasExtra("IsFromBrowse"))
            {
                isFromBrowse = data.getBooleanExtra("IsFromBrowse",false);
            }
            // Only the first path is used. With an empty list the previous filePath stays and is
            // checked again below.
            if(filePaths.size() > 0) {
                filePath = filePaths.get(0);
            }
            // Validation runs only when there is a path. An empty path leaves the attached-file
            // label as it was.
            if(filePath != null && filePath.length() > 0) {
                getFileNameByPath();
            }
        }
    }

    /**
     * Capture path from the upload dialog. isFromBrowse is not changed here, so it stays false
     * from the upload link and this class does not delete files that arrive this way.
     */
    @Override
    public void onFileCaptured(ArrayList<String> filePaths) {
        if(filePaths != null && filePaths.size() > 0) {
            filePath = filePaths.get(0);
            if(filePath != null && filePath.length() > 0) {
                getFileNameByPath();
            }
        }
    }

    /**
     * Validates the file in filePath and updates the attached-file label. A rejected file clears
     * filePath, hides the label and is deleted when isFromBrowse is set. An accepted file shows
     * its name, and the health-issue save or update then sends it.
     */
    public void getFileNameByPath() {
        try {
            // Everything after the last slash is the name. A path with no slash gives lastIndexOf
            // -1, so the whole path becomes the name.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            // The extension is everything after the last dot. For scan.final.PDF that is PDF,
            // which is accepted because the comparison ignores case. A path with no dot yields the
            // whole path and is rejected.
            String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
            mAttachedFile.setText(fileName);
            // The accepted extensions are doc, docx, pdf, png, jpg, jpeg, gif, heic and heif. Any
            // other extension takes this branch.
            if(!extension.equalsIgnoreCase("doc") && !extension.equalsIgnoreCase("docx") &&
                    !extension.equalsIgnoreCase("pdf") && !extension.equalsIgnoreCase("png") &&
                    !extension.equalsIgnoreCase("jpg") && !extension.equalsIgnoreCase("jpeg") &&
                    !extension.equalsIgnoreCase("gif") && !extension.equalsIgnoreCase("heic") && !extension.equalsIgnoreCase("heif")) {
                // A rejected file that came through the browse path is deleted here, before
                // filePath is cleared below.
                if(isFromBrowse)
                {
                    if(filePath!=null&&filePath.length()>0)
                    {
                        FileUtils.deleteFile(context,filePath);
                    }
                }
                // Clearing filePath means a later save sends no file part.
                filePath = "";
                Toast.makeText(context, "Only files with extension .doc.docx,.pdf,.jpg,.png,.gif,.heic,.heif are allowed", Toast.LENGTH_SHORT).show();
                mAttachedFile.setVisibility(View.GONE);
            } else {
                // The size is read from disk; File.length() gives 0 for a missing file, so such a
                // path passes the size check.
                File file = new File(filePath);
                long fileSize = file.length();
                // Size in KB; files above 10 MB are rejected
                int file_size = Integer.parseInt(String.valueOf(fileSize / 1024));
                if(fileName != null) {
                    // 10240 KB is the limit, and only sizes strictly above it are rejected. A
                    // 15,000,000-byte file gives 14648 KB and is rejected, while a 10,485,760-byte
                    // file gives exactly 10240 and is accepted.
                    if(file_size > 10240) {
                        if(isFromBrowse)
                        {
                            if(filePath!=null&&filePath.length()>0)
                            {
                                FileUtils.deleteFile(context,filePath);
                            }
                        }
                        mAttachedFile.setVisibility(View.GONE);
                        filePath = "";
                        Toast.makeText(context, "File size exceeds allowed limit of 10MB", Toast.LENGTH_SHORT).show();
                    } else {
                        // An accepted file makes the label visible again after an earlier
                        // rejection hid it.
                        mAttachedFile.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(isFromBrowse)
                    {
                        if(filePath!=null&&filePath.length()>0)
                        {
                            FileUtils.deleteFile(context,filePath);
                        }
                    }
                    filePath = "";
                    mAttachedFile.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception during validation, including a size in KB too large for an int, ends
            // here with a toast and leaves filePath as it was.
            e.printStackTrace();
            Toast.makeText(context, "File not supported!!", Toast.LENGTH_SHORT).show();
        }
    }
}
