/*
 * Lets a parent raise a fee concern under the service type passed in the launching intent, either
 * as a general ticket with one optional attachment or as a change of monthly fee plan with income
 * details and required documents. init reads ids from shared preferences, binds the views and
 * calls getServiceCategories, which fills the spinner behind a "-Select-" placeholder; choosing an
 * item runs updateUI, which shows one form and sets isGeneralConcern. That flag decides where a
 * picked file goes: for a general concern its path is checked and kept in filePath for the
 * multipart ticket, otherwise it is uploaded at once and its returned CDN path is stored on the
 * document row at fileSelectedPos. Submit goes through onClick and saveConcerns, which either
 * checks mandatory documents and posts the fee-plan form map or requires detail text and posts the
 * ticket. A category must therefore be chosen before attaching, because the routing of a file
 * depends on it.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.fragment.FileUploadFragmentDialog;
import com.dalbenia.velankannigroupofschools.interfaces.OnImageCapturedInterface;
import com.dalbenia.velankannigroupofschools.model.FinanceConcernedDocumentsModel;
import com.dalbenia.velankannigroupofschools.model.ParentConcernCategoriesModelClass;
import com.dalbenia.velankannigroupofschools.model.SavingResponseModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Constants;
import com.dalbenia.velankannigroupofschools.utils.FileUtils;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener for the attach, close and submit views, and as the
 * OnImageCapturedInterface handed to each FileUploadFragmentDialog, so picked files come back
 * through onFileCaptured.
 */
public class SubmitFeeConcernActivity extends AppCompatActivity implements View.OnClickListener, OnImageCapturedInterface {
    // COMPONENTS
    private EditText mDetailsOfConcern;
    /**
     * Fee-plan form inputs; saveMonthlyFeePlanConcern reads each as trimmed text and sends it as a
     * string, with no numeric parsing or range check on the salary fields.
     */
    private EditText mAddressEt, mFatherOccupationEt, mMotherOccupationEt, mCompanyNameEt, mContactNumberEt,
            mEmailEt, mFatherGrossEt, mMotherGrossEt, mFatherBasicSalEt, mMotherBasicSalEt, mFatherHraEt,
            mMotherHraEt, mFatherOtherAllowEt, mMotherOtherAllowEt, mFatherDeductionsEt, mMotherDeductionsEt, mRemarksEt;
    // VARIABLE DECLARATIONS
    private String userId, studentEnrollmentId, organisationId, branchId, academicYearId = "0", addressStr, filePath = "";
    private Spinner mConcernCategories;
    private TextView mAttachFile, mAttachedFileName;
    private CheckBox mNotifyUser;
    private TransparentProgressDialog mProgressbar;
    private Button mSubmit;
    /**
     * concernCategoryId 0 marks the spinner placeholder; onClick submits only when it is above 0.
     * notifyUser is reset to 1 on every submit.
     */
    private int concernCategoryId,
            notifyUser = 1;
    private String userNameStr = "", concernCategory = "", detailsOfConcern, mOrganisationName = "";
    private SharedPreferences mSharedPref;
    private SubmitFeeConcernActivity activity;
    /**
     * Backs the spinner, and position N in the spinner is index N here, placeholder included,
     * because the adapter is built from this same list.
     */
    private ArrayList<ParentConcernCategoriesModelClass> concernCategories = new ArrayList<>();
    private int concernTypeCategoryId;
    private String concernTypeCategory;
    /**
     * Set to this activity in init and passed to every file dialog so that results come back to
     * onFileCaptured.
     */
    private OnImageCapturedInterface onImageCaptured;
    /**
     * When true, the local file is deleted after a successful CDN upload or when it is rejected as
     * too large; a browse tap on a document row resets it to false, and onActivityResult sets it
     * from the IsFromBrowse extra.
     */
    private boolean isFromBrowse = false;
    private LinearLayout mAttachmentsMainLl, mRemarksLl, mGeneralConcernLl, mChangeMonthlyFeePlanLl;
    private String mSelConcernCategoryStr;
    private LinearLayout mDocumentsLl;
    /**
     * Null until the fee-plan documents load. Each model carries its own selection state (selected
     * flag, CDN path, file name), which addDocsToView draws and which docsValidate and
     * saveMonthlyFeePlanConcern read.
     */
    private ArrayList<FinanceConcernedDocumentsModel> documentsList;
    /**
     * Index of the document row whose browse link was last tapped, so the upload callback knows
     * which model receives the CDN path; -1 means none, and every redraw resets it to -1.
     */
    private int fileSelectedPos = -1;
    private ImageView mCloseIv;

    // CLASS OVERRIDE METHODS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_fee_concern);
        init();
    }

    // CUSTOM METHODS
    private void init() {
        onImageCaptured = this;
        activity = SubmitFeeConcernActivity.this;
        // Each getString below uses the field's current value as its default, so an absent key
        // leaves null, except academicYearId, which keeps "0".
        mSharedPref = getSharedPreferences("", MODE_PRIVATE);
        userId = mSharedPref.getString("UseridKey", userId);
        studentEnrollmentId = mSharedPref.getString("studentEnrollmentIdKey", studentEnrollmentId);
        organisationId = mSharedPref.getString("orgnizationIdKey", organisationId);
        branchId = mSharedPref.getString("BranchIdKey", branchId);
        academicYearId = mSharedPref.getString("academicyearIdKey", academicYearId);
        addressStr = mSharedPref.getString("Parent_address", "");
        mOrganisationName = mSharedPref.getString("OrganisationNameKey", mOrganisationName);
        userNameStr = mSharedPref.getString("usernamekey", "");
        mProgressbar = new TransparentProgressDialog(SubmitFeeConcernActivity.this, R.drawable.spinner_loading_imag);
        // ServiceRequestId becomes concernTypeCategoryId, the parent type that
        // getServiceCategories sends to get its sub-categories.
        Bundle bundle = getIntent().getExtras();
        concernTypeCategoryId = bundle.getInt("ServiceRequestId");
        concernTypeCategory = bundle.getString("ServiceName");
        mRemarksLl = (LinearLayout) findViewById(R.id.any_remarks_ll);
        mGeneralConcernLl = (LinearLayout) findViewById(R.id.general_fee_concern_ll);
        mChangeMonthlyFeePlanLl = (LinearLayout) findViewById(R.id.change_monthly_fee_plan_ll);

        mAttachFile = (TextView) findViewById(R.id.txv_attach_file);
        mAttachedFileName = (TextView) findViewById(R.id.txv_attached_file_name);
        mNotifyUser = (CheckBox) findViewById(R.id.chk_notify_user);
        mDetailsOfConcern = (EditText) findViewById(R.id.edt_details_of_concern);

        mAttachFile.setOnClickListener(this);
        // The file name label and the notify checkbox start hidden; the label is shown only after
        // getFileNameByPath accepts a file.
        mAttachedFileName.setVisibility(View.GONE);
        mNotifyUser.setVisibility(View.GONE);

        mDocumentsLl = (LinearLayout) findViewById(R.id.documents_ll);

        // All three form sections start hidden until a category selection runs updateUI.
        mRemarksLl.setVisibility(View.GONE);
        mGeneralConcernLl.setVisibility(View.GONE);
        mChangeMonthlyFeePlanLl.setVisibility(View.GONE);
        mAttachmentsMainLl = (LinearLayout) findViewById(R.id.attachments_main_ll);

        mFatherOccupationEt = (EditText) findViewById(R.id.father_occupation_et);
        mMotherOccupationEt = (EditText) findViewById(R.id.mother_occupation_et);
        mCompanyNameEt = (EditText) findViewById(R.id.company_name_et);
        mContactNumberEt = (EditText) findViewById(R.id.contact_number_et);
        mEmailEt = (EditText) findViewById(R.id.company_email_et);
        mAddressEt = (EditText) findViewById(R.id.address_et);
        mFatherGrossEt = (EditText) findViewById(R.id.father_gross_salary_et);
        mMotherGrossEt = (EditText) findViewById(R.id.mother_gross_salary_et);
        mFatherBasicSalEt = (EditText) findViewById(R.id.father_basic_salary_et);
        mMotherBasicSalEt = (EditText) findViewById(R.id.mother_basic_salary_et);
        mFatherHraEt = (EditText) findViewById(R.id.father_hra_et);
        mMotherHraEt = (EditText) findViewById(R.id.mother_hra_et);
        mFatherOtherAllowEt = (EditText) findViewById(R.id.father_other_allowance_et);
        mMotherOtherAllowEt = (EditText) findViewById(R.id.mother_other_allowance_et);
        mFatherDeductionsEt = (EditText) findViewById(R.id.father_deductions_et);
        mMotherDeductionsEt = (EditText) findViewById(R.id.mother_deductions_et);
        mRemarksEt = (EditText) findViewById(R.id.remarks_any_et);
        mCloseIv = (ImageView) findViewById(R.id.close_iv);
        mCloseIv.setOnClickListener(this);
        mSubmit = (Button) findViewById(R.id.btn_submit);
        mConcernCategories = (Spinner) findViewById(R.id.spn_concern_categories);
        mSubmit.setOnClickListener(this);
        // Setting the adapter and selection in getServiceCategories fires this listener, so the
        // form shown always follows the current spinner item, the placeholder included.
        mConcernCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes concernCategories directly; the placeholder at 0 has id 0,
                // which sends updateUI to its hide-all branch.
                concernCategoryId = concernCategories.get(position).getServiceRequestId();
                concernCategory = concernCategories.get(position).getServiceName();
                // Kept in lower case for the name comparisons in updateUI and saveConcerns.
                mSelConcernCategoryStr = concernCategory.toLowerCase();
                updateUI(mSelConcernCategoryStr);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // Runs last, so every view and the listener exist before the response can set the adapter.
        getServiceCategories();
    }

    /**
     * The name test comes first, so a "change monthly fee plan" category shows the fee form
     * whatever its id. Id 0 (the placeholder) hides every section and makes submit INVISIBLE,
     * which keeps its space in the layout. Any other category shows the general section.
     * isGeneralConcern is true only in that last case, so file results are uploaded to the CDN
     * both for the fee plan and for the placeholder.
     */
    private void updateUI(String selectedConcernCat) {
        if (selectedConcernCat.equalsIgnoreCase("change monthly fee plan")) {
            isGeneralConcern = false;
            mRemarksLl.setVisibility(View.VISIBLE);
            mGeneralConcernLl.setVisibility(View.GONE);
            mChangeMonthlyFeePlanLl.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.VISIBLE);
            // Refetched on every fee-plan selection; the response replaces documentsList with
            // fresh models, so files uploaded earlier are no longer recorded on the rows.
            getFinanceConcernAssignedDocuments();
        } else if (concernCategoryId == 0) {
            isGeneralConcern = false;
            mRemarksLl.setVisibility(View.GONE);
            mGeneralConcernLl.setVisibility(View.GONE);
            mChangeMonthlyFeePlanLl.setVisibility(View.GONE);
            mSubmit.setVisibility(View.INVISIBLE);
        } else {
            isGeneralConcern = true;
            mSubmit.setVisibility(View.VISIBLE);
            mRemarksLl.setVisibility(View.GONE);
            mGeneralConcernLl.setVisibility(View.VISIBLE);
            mChangeMonthlyFeePlanLl.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the documents set up for this branch and academic year, then draws one row per
     * document.
     */
    private void getFinanceConcernAssignedDocuments() {
        if (mProgressbar != null) {
            if (!mProgressbar.isShowing()) {
                mProgressbar.show();
            }
        }
        ApiInterface apiService = ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class);
        Call<ArrayList<FinanceConcernedDocumentsModel>> call = apiService.getFinanceConcernAssignedDocuments(Integer.parseInt(branchId),
                Integer.parseInt(academicYearId),
                Utility.getSchoolApiKey(getApplicationContext()));
        call.enqueue(new Callback<ArrayList<FinanceConcernedDocumentsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<FinanceConcernedDocumentsModel>> call, Response<ArrayList<FinanceConcernedDocumentsModel>> response) {
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                // With no body, a generic alert is shown and the documents area and documentsList
                // stay as they were.
                if (response == null || response.body() == null) {
                    Utility.showAlertDialog(SubmitFeeConcernActivity.this);
                    return;
                }
                if (response.isSuccessful()) {
                    // The fetched list becomes the shared state for validation, uploads and the
                    // submitted DocumentTypeID string.
                    documentsList = response.body();
                    addDocsToView(documentsList);
                    mDocumentsLl.setVisibility(View.VISIBLE);
                } else {
                    mDocumentsLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FinanceConcernedDocumentsModel>> call, Throwable t) {
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                Utility.showAlertDialog(SubmitFeeConcernActivity.this);
            }
        });
    }

    /**
     * Rebuilds every row from the model list. It is called after each fetch and each upload, so
     * the rows always show the models' state rather than keeping their own.
     */
    private void addDocsToView(ArrayList<FinanceConcernedDocumentsModel> list) {
        // Cleared because the rebuilt rows need a fresh browse tap before another upload is tied
        // to a row.
        fileSelectedPos = -1;
        mAttachmentsMainLl.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (list.size() > 0) {
            for (int docIndex = 0; docIndex < list.size(); docIndex++) {
                RelativeLayout docLayout = (RelativeLayout) layoutInflater.inflate(R.layout.file_chooser_layout, null);
                TextView docTitle = docLayout.findViewById(R.id.doc_title_tv);
                TextView mandatory_docs_tv = (TextView) docLayout.findViewById(R.id.star_tv);
                TextView browseTv = (TextView) docLayout.findViewById(R.id.choose_tv);
                TextView selectedDocName = docLayout.findViewById(R.id.selected_doc_name_tv);
                selectedDocName.setVisibility(View.INVISIBLE);
                String fileName;
                fileName = list.get(docIndex).getSelectedFileName();
                // A file name is shown only when the model is marked selected and has a non-empty
                // name, as set by the upload callback.
                if (list.get(docIndex).isFileSelected() && fileName != null && !fileName.isEmpty()) {
                    selectedDocName.setText(fileName);
                    selectedDocName.setVisibility(View.VISIBLE);
                } else {
                    selectedDocName.setVisibility(View.INVISIBLE);
                }
                docTitle.setText("" + list.get(docIndex).getDocumentDisplayName());
                // The star marks documents that docsValidate requires before the fee plan can be
                // submitted; INVISIBLE keeps the row layout aligned.
                if (list.get(docIndex).getIsMandatory()) {
                    mandatory_docs_tv.setVisibility(View.VISIBLE);
                } else {
                    mandatory_docs_tv.setVisibility(View.INVISIBLE);
                }
                // The tag carries the row index, so the listener sets fileSelectedPos to the
                // document that the next uploaded file belongs to.
                browseTv.setTag(docIndex);
                browseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (Integer) v.getTag();
                        fileSelectedPos = index;
                        // Reset so that only an IsFromBrowse extra from onActivityResult can mark
                        // this pick for deletion after upload.
                        isFromBrowse = false;
                        ArrayList<String> imageFileList = new ArrayList<>();
                        FileUploadFragmentDialog addPhotoBottomDialogFragment =
                                new FileUploadFragmentDialog(imageFileList, false, onImageCaptured);
                        addPhotoBottomDialogFragment.show(getSupportFragmentManager(), addPhotoBottomDialogFragment.getTag());
                    }
                });
                mAttachmentsMainLl.addView(docLayout);
            }
        }
    }

    /**
     * Returns the index of the first mandatory document without a selected file, or -1 when none
     * is missing. A null or empty list also gives -1. Example: mandatory flags [false, true, true]
     * with only index 2 selected returns 1, and saveConcerns names document 1 in its toast.
     */
    private int docsValidate() {
        if (documentsList != null && documentsList.size() > 0) {
            for (int docIndex = 0; docIndex < documentsList.size(); docIndex++) {
                FinanceConcernedDocumentsModel documentsModel = documentsList.get(docIndex);
                if (documentsModel.getIsMandatory() && !documentsModel.isFileSelected()) {
                    return docIndex;
                }
            }
        }
        return -1;
    }


    /**
     * Needs an active, connected network; otherwise it only shows a toast and the spinner stays
     * empty, so no category can be chosen.
     */
    private void getServiceCategories() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            if (mProgressbar != null) {
                if (!mProgressbar.isShowing()) {
                    mProgressbar.show();
                }
            }
            ApiInterface apiService = ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class);
            // Organisation, year and enrollment ids are parsed to int here, together with the
            // parent type id from the intent.
            Call<ArrayList<ParentConcernCategoriesModelClass>> call = apiService.getServiceRequestsNewOther(Integer.parseInt(organisationId),
                    concernTypeCategoryId, Integer.parseInt(academicYearId),
                    Integer.parseInt(studentEnrollmentId),
                    Utility.getSchoolApiKey(SubmitFeeConcernActivity.this));
            call.enqueue(new Callback<ArrayList<ParentConcernCategoriesModelClass>>() {
                @Override
                public void onResponse(Call<ArrayList<ParentConcernCategoriesModelClass>> call, Response<ArrayList<ParentConcernCategoriesModelClass>> response) {
                    if (mProgressbar != null) {
                        if (mProgressbar.isShowing()) {
                            mProgressbar.dismiss();
                        }
                    }
                    if (response == null || response.body() == null) {
                        Utility.showAlertDialog(SubmitFeeConcernActivity.this);
                        return;
                    }
                    // The list is replaced by the response body, so the earlier list and the
                    // spinner's old adapter no longer share data.
                    concernCategories.clear();
                    concernCategories = response.body();
                    // The placeholder goes at index 0 with id 0, so the spinner opens on a
                    // non-category and submit stays blocked until a real choice is made.
                    ParentConcernCategoriesModelClass parentConcernCategoriesClass2 = new ParentConcernCategoriesModelClass();
                    parentConcernCategoriesClass2.setServiceName("-Select-");
                    parentConcernCategoriesClass2.setServiceRequestId(0);
                    concernCategories.add(0, parentConcernCategoriesClass2);
                    // ArrayAdapter labels each item with the model's toString().
                    ArrayAdapter<ParentConcernCategoriesModelClass> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.customlayout, concernCategories);
                    mConcernCategories.setAdapter(arrayAdapter);
                    // The category picked on the concerns screen, after the placeholder.
                    mConcernCategories.setSelection(getIntent().getIntExtra("CategoryPosition", -1) + 1);
                }

                @Override
                public void onFailure(Call<ArrayList<ParentConcernCategoriesModelClass>> call, Throwable t) {
                    if (mProgressbar != null) {
                        if (mProgressbar.isShowing()) {
                            mProgressbar.dismiss();
                        }
                    }
                    Utility.showAlertDialog(SubmitFeeConcernActivity.this);
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Strips the trailing comma that the docIds loop leaves. Example: "3_a.pdf,5_b.jpg," becomes
     * "3_a.pdf,5_b.jpg"; null and "" are returned unchanged.
     */
    public String removeLastChar(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        return s.substring(0, s.length() - 1);
    }

    /**
     * Sends the fee-plan form as a flat string map; it runs only after saveConcerns has checked
     * the network and docsValidate has returned -1.
     */
    private void saveMonthlyFeePlanConcern() {
        String fatherOccupation, motherOccupation, companyName, contactNo, email, address, fatherGross, motherGross, fatherBasic,
                motherBasic, fatherHra, motherHra, fatherOtherAllow, motherOtherAllow, fatherDeductions, motherDeductions, remarks;
        remarks = mRemarksEt.getText().toString().trim();
        fatherOccupation = mFatherOccupationEt.getText().toString().trim();
        motherOccupation = mMotherOccupationEt.getText().toString().trim();
        companyName = mCompanyNameEt.getText().toString().trim();
        contactNo = mContactNumberEt.getText().toString().trim();
        email = mEmailEt.getText().toString().trim();
        address = mAddressEt.getText().toString().trim();
        fatherGross = mFatherGrossEt.getText().toString().trim();
        motherGross = mMotherGrossEt.getText().toString().trim();
        fatherBasic = mFatherBasicSalEt.getText().toString().trim();
        motherBasic = mMotherBasicSalEt.getText().toString().trim();
        fatherHra = mFatherHraEt.getText().toString().trim();
        motherHra = mMotherHraEt.getText().toString().trim();
        fatherOtherAllow = mFatherOtherAllowEt.getText().toString().trim();
        motherOtherAllow = mMotherOtherAllowEt.getText().toString().trim();
        fatherDeductions = mFatherDeductionsEt.getText().toString().trim();
        motherDeductions = mMotherDeductionsEt.getText().toString().trim();
        // Each document with a non-empty CDN path adds "typeId_path,". Example: types 3 and 5
        // uploaded as p1 and p2 give "3_p1,5_p2,". Documents never uploaded are left out.
        String docIds = "";
        if (documentsList != null && !documentsList.isEmpty()) {
            for (int i = 0; i < documentsList.size(); i++) {
                FinanceConcernedDocumentsModel documentsModel = documentsList.get(i);
                String filePath = documentsModel.getSelectedFileCDNPath();
                if (filePath != null && !filePath.isEmpty()) {
                    docIds = docIds + documentsModel.getDocumentTypeID() + "_" + documentsModel.getSelectedFileCDNPath() + ",";
                }
            }
        }
        // The key names are the field names the fee-plan endpoint receives; every value is a
        // string, empty when its input is blank.
        HashMap<String, String> params = new HashMap<>();
        params.put("StudentEnrollmentID", studentEnrollmentId);
        params.put("BrancheId", branchId);
        params.put("AcademicYearID", academicYearId);
        // The organisation id here is the organisationId read from preferences, as the other
        // requests send.
        params.put("OrganisationID", String.valueOf(organisationId));
        params.put("OrganisationName", mOrganisationName);
        params.put("User", userId);
        params.put("UserName", userNameStr);
        params.put("Message", remarks);
        params.put("ServiceRequestID", String.valueOf(concernCategoryId));
        params.put("ServiceReqText", concernCategory);
        // NotifyUsers is the constant "1" here; the notify checkbox is hidden in init and never
        // read.
        params.put("NotifyUsers", String.valueOf(1));
        params.put("FatherOccupation", fatherOccupation);
        params.put("MotherOccupation", motherOccupation);
        params.put("CompanyName", companyName);
        params.put("ContactNo", contactNo);
        params.put("EmailID", email);
        params.put("Address", address);
        params.put("FatherGross", fatherGross);
        params.put("FatherBasic", fatherBasic);
        params.put("FatherHRA", fatherHra);
        params.put("FatherOtherAllowances", fatherOtherAllow);
        params.put("FatherDeduction", fatherDeductions);
        params.put("MotherGross", motherGross);
        params.put("MotherBasic", motherBasic);
        params.put("MotherHRA", motherHra);
        params.put("MotherAllowances", motherOtherAllow);
        params.put("MotherDeduction", motherDeductions);
        // An empty docIds stays empty after removeLastChar, so a plan with no uploads sends an
        // empty DocumentTypeID.
        params.put("DocumentTypeID", removeLastChar(docIds));
        params.put("apikey", Utility.getSchoolApiKey(getApplicationContext()));
        if (mProgressbar != null) {
            if (!mProgressbar.isShowing()) {
                mProgressbar.show();
            }
        }
        ApiInterface apiInterface = ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class);
        Call<SavingResponseModel> call = apiInterface.saveMonthlyFeePlanConcern(params);
        call.enqueue(new Callback<SavingResponseModel>() {
            @Override
            public void onResponse(Call<SavingResponseModel> call, Response<SavingResponseModel> response) {
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                // Shows the server's message in a dialog that only OK can close; status 1 finishes
                // the activity, and any other status leaves the form filled in for another try.
                if (response != null && response.body() != null) {
                    SavingResponseModel responseFromServer = response.body();
                    int status = responseFromServer.getStatus();
                    String message = responseFromServer.getMessage();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    if (status == 1) {
                                        finish();
                                    }
                                }
                            })
                            .setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<SavingResponseModel> call, Throwable t) {
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    // INTERFACE METHODS
    @Override
    public void onClick(View v) {
        // Runs before every click branch so that the keyboard does not cover dialogs or toasts.
        Constants.hideKeyboard(activity);
        // The general section's attach link; it does not change fileSelectedPos, so a file picked
        // here while isGeneralConcern is false is uploaded but tied to no row.
        if (v == mAttachFile) {
            ArrayList<String> imageFileList = new ArrayList<>();
            FileUploadFragmentDialog addPhotoBottomDialogFragment =
                    new FileUploadFragmentDialog(imageFileList, false, onImageCaptured);
            addPhotoBottomDialogFragment.show(getSupportFragmentManager(), addPhotoBottomDialogFragment.getTag());
        } else if (v == mCloseIv) {
            finish();
        } else if (v == mSubmit) {
            // Read at submit time; saveConcerns checks its length and submitServiceTicket sends
            // it.
            detailsOfConcern = mDetailsOfConcern.getText().toString().trim();
            notifyUser = 1;
            // Blocks the placeholder (id 0) before any network check or form validation.
            if (concernCategoryId > 0) {
                saveConcerns();
            } else {
                Toast.makeText(getApplicationContext(), "Please select concern type", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks connectivity first, then validates by form: mandatory documents for the fee plan,
     * non-empty details for the general ticket.
     */
    private void saveConcerns() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            // Uses the same name test as updateUI, so the form checked here matches the form on
            // screen.
            if (mSelConcernCategoryStr.equalsIgnoreCase("change monthly fee plan")) {
                int docIndex = docsValidate();
                if (docIndex == -1) {
                    saveMonthlyFeePlanConcern();
                } else {
                    // The index from docsValidate points into documentsList, so the toast names
                    // the first missing mandatory document.
                    String docaType = documentsList.get(docIndex).getDocumentDisplayName();
                    Toast.makeText(getApplicationContext(), "Please Upload " + docaType, Toast.LENGTH_SHORT).show();
                }
            } else {
                // The details are trimmed in onClick, so whitespace alone counts as empty; an
                // attachment is optional.
                if (detailsOfConcern.length() > 0) {
                    submitServiceTicket();
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter details of concern", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set only by updateUI; true only while the general section is shown.
     */
    private boolean isGeneralConcern = false;

    @Override
    public void onFileCaptured(ArrayList<String> fileFromCameraList) {
        if (fileFromCameraList != null && fileFromCameraList.size() > 0) {
            if (isGeneralConcern) {
                // Stored in the field, then checked by getFileNameByPath, which clears it on a bad
                // extension, an oversize file or an exception.
                filePath = fileFromCameraList.get(0);
                if (filePath != null && filePath.length() > 0) {
                    getFileNameByPath();
                }
            } else {
                // Fee-plan files are uploaded at once, and the result is attached to the row at
                // fileSelectedPos.
                uploadFileToCDN(fileFromCameraList.get(0));
            }
        }
    }

    // CUSTOM METHODS
    private void submitServiceTicket() {
        if (mProgressbar != null) {
            if (!mProgressbar.isShowing()) {
                mProgressbar.show();
            }
        }
        RequestBody userIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userId));
        RequestBody studentEnrollmentIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(studentEnrollmentId));
        RequestBody organisationIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(organisationId));
        RequestBody branchIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(branchId));
        RequestBody concernCategoryIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(concernCategoryId));
        RequestBody concernCategoryBody = RequestBody.create(MediaType.parse("text/plain"), concernCategory);
        RequestBody detailsOfConcernBody = RequestBody.create(MediaType.parse("text/plain"), detailsOfConcern);
        RequestBody notifyUserBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(notifyUser));
        RequestBody apiKeyBody = RequestBody.create(MediaType.parse("text/plain"), Utility.getSchoolApiKey(getApplicationContext()));

        // Stays null when no file was accepted, so the ticket is sent without an attachment.
        MultipartBody.Part fileToUpload = null;

        // filePath is non-empty only when getFileNameByPath accepted the file and nothing has
        // cleared it since.
        if (filePath != null && filePath.length() > 0) {
            File file = new File(filePath);
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("*/*"), file);
            // The part is named "file1" and carries the file's own name.
            fileToUpload = MultipartBody.Part.createFormData("file1", file.getName(), fileRequestBody);
        }

        ApiInterface apiService = ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class);
        Call<SavingResponseModel> call = apiService.SaveServiceTicket(fileToUpload, userIdBody, studentEnrollmentIdBody, organisationIdBody,
                branchIdBody, concernCategoryIdBody, concernCategoryBody, detailsOfConcernBody, notifyUserBody, apiKeyBody);
        call.enqueue(new Callback<SavingResponseModel>() {
            @Override
            public void onResponse(Call<SavingResponseModel> call, Response<SavingResponseModel> response) {
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                if (response != null && response.body() != null) {
                    SavingResponseModel responseFromServer = response.body();
                    int status = responseFromServer.getStatus();
                    String message = responseFromServer.getMessage();
                    AlertDialog.Builder builder = new AlertDialog.Builder(SubmitFeeConcernActivity.this);
                    builder.setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // Status 1 closes the screen after OK; other statuses keep the
                                    // entered details for another try.
                                    if (status == 1) {
                                        finish();
                                    }
                                }
                            })
                            .setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    Utility.showAlertDialog(SubmitFeeConcernActivity.this);
                }
            }

            @Override
            public void onFailure(Call<SavingResponseModel> call, Throwable t) {
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                Utility.showAlertDialog(SubmitFeeConcernActivity.this);
            }
        });
    }

    /**
     * Takes the name after the last "/" and the type after the last ".", lower-cased. Example:
     * "/x/report.PDF" gives name "report.PDF" and type "pdf". doc, docx, pdf, png, jpg and jpeg
     * pass by containment, heic and heif only by exact match. A file that passes is then checked
     * for size.
     */
    public void getFileNameByPath() {
        try {
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            String fileType = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();
            mAttachedFileName.setText(fileName);
            if (fileType.contains("doc") || fileType.contains("docx") || fileType.contains("pdf") || fileType.contains("png") || fileType.contains("jpg") || fileType.contains("jpeg")
                    || fileType.equalsIgnoreCase("heic") || fileType.equalsIgnoreCase("heif")) {
                int file_size;
                // Bytes divided by 1024 give whole KB, and 10240 KB is the 10 MB limit. Example:
                // 11,000,000 bytes gives 10742 KB, so the file is rejected and filePath cleared;
                // 5,000,000 bytes gives 4882 KB and is accepted.
                file_size = Integer.parseInt(String.valueOf(new File(filePath).length() / 1024));
                if (fileName != null) {
                    if (file_size > 10240) {
                        mAttachedFileName.setVisibility(View.GONE);
                        // Clearing the path is what keeps a rejected file out of the multipart
                        // ticket.
                        filePath = "";
                        Toast.makeText(getApplicationContext(), "File size exceeds allowed limit of 10MB", Toast.LENGTH_SHORT).show();
                    } else {
                        mAttachedFileName.setVisibility(View.VISIBLE);
                    }
                } else {
                    mAttachedFileName.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Only files with extension .doc.docx,.pdf,.jpg,.png, .heic, .heif are allowed", Toast.LENGTH_SHORT).show();
                mAttachedFileName.setVisibility(View.GONE);
                filePath = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "File not supported!!", Toast.LENGTH_SHORT).show();
            filePath = "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data is handled; the FilePaths extra is routed by
        // isGeneralConcern in the same way as onFileCaptured.
        if (resultCode == 100 && data != null) {
            if (isGeneralConcern) {
                ArrayList<String> imageList = data.getStringArrayListExtra("FilePaths");
                // With an empty or missing list, the previous filePath is kept and checked again
                // below.
                if (imageList != null && imageList.size() > 0) {
                    filePath = imageList.get(0);
                }
                if (filePath != null && filePath.length() > 0) {
                    getFileNameByPath();
                }
            } else {
                ArrayList<String> images = data.getStringArrayListExtra("FilePaths");
                // The browse flag is read only on the upload route, where it decides whether the
                // local copy is deleted.
                if (data.hasExtra("IsFromBrowse")) {
                    isFromBrowse = data.getBooleanExtra("IsFromBrowse", false);
                }
                if (images != null && !images.isEmpty() && images.size() > 0) {
                    uploadFileToCDN(images.get(0));
                }
            }
        }
    }

    /**
     * Checks size before the network: over 10240 KB the file is deleted when it came from browse,
     * an info dialog is shown and nothing is uploaded. File.length() is 0 for a missing file, so
     * such a path passes this check.
     */
    private void uploadFileToCDN(String filePath) {
        int file_size = Integer.parseInt(String.valueOf(new File(filePath).length() / 1024));
        if (file_size > 10240) {
            if (isFromBrowse && filePath != null && filePath.length() > 0) {
                FileUtils.deleteFile(getApplicationContext(), filePath);
            }
            Utility.showInfoDialog(SubmitFeeConcernActivity.this, "File size should not exceed 10 MB");
            return;
        } else {
            final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected()) {
                uploadFilesToCDNAndGetPath(filePath);
            } else {
                Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads one file under the "ParentConcerns" label with the organisation, user and key. The
     * plain-string body is read as comma-separated CDN paths, and on success the path is recorded
     * on the selected document row, which is then redrawn.
     */
    private void uploadFilesToCDNAndGetPath(String filePath) {
        if (mProgressbar != null) {
            if (!mProgressbar.isShowing()) {
                mProgressbar.show();
            }
        }
        try {
            if (filePath != null && filePath.length() > 0) {
                RequestBody uploadFromBody = RequestBody.create(MediaType.parse("text/plain"), "ParentConcerns");
                RequestBody organisIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(organisationId));
                RequestBody apiKeyBody = RequestBody.create(MediaType.parse("text/plain"), Utility.getSchoolApiKey(getApplicationContext()));
                RequestBody userIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userId));
                final ArrayList<MultipartBody.Part> fileToUploadList = new ArrayList<>();
                // The name is captured now so that the callback can show it on the row after the
                // upload.
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                File file = new File(filePath);
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("*/*"), file);
                fileToUploadList.add(MultipartBody.Part.createFormData("file1", file.getName(), fileRequestBody));
                ApiInterface apiService = ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class);
                Call<String> call = apiService.SaveFilesToCDNNew(fileToUploadList, uploadFromBody, organisIdBody, userIdBody, apiKeyBody);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (mProgressbar != null) {
                            if (mProgressbar.isShowing()) {
                                mProgressbar.dismiss();
                            }
                        }
                        try {
                            // Only HTTP 200 with a body counts as success; any other code shows
                            // the response message and leaves the models unchanged.
                            if (response != null && response.code() == 200) {
                                if (response.body() != null) {
                                    // A browsed file is deleted only after the server accepted it,
                                    // so a failed upload keeps the local copy.
                                    if (isFromBrowse && filePath != null && filePath.length() > 0) {
                                        FileUtils.deleteFile(getApplicationContext(), filePath);
                                    }
                                    // Every returned path is written to the same row, so the last
                                    // one wins. Example: a body of "p1,p2" leaves the row with CDN
                                    // path p2.
                                    String[] cdnPaths = response.body().split(",");
                                    if (cdnPaths != null) {
                                        for (String cdnPath : cdnPaths) {
                                            // -1 (no browse tap, or reset by the last redraw)
                                            // records nothing, so the upload succeeds but no row
                                            // is marked.
                                            if (fileSelectedPos != -1 && documentsList.size() >= fileSelectedPos) {
                                                documentsList.get(fileSelectedPos).setFileSelected(true);
                                                documentsList.get(fileSelectedPos).setSelectedFileCDNPath(cdnPath);
                                                documentsList.get(fileSelectedPos).setSelectedFileName(fileName);
                                            }
                                        }
                                    }
                                    // The redraw shows the file name on the row and resets
                                    // fileSelectedPos, so another file for any row needs a new
                                    // browse tap.
                                    addDocsToView(documentsList);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Unable to get Server Response,Retry!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // The throwable's message is shown as is, and the progress dialog is then
                        // dismissed.
                        Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                        if (mProgressbar != null) {
                            if (mProgressbar.isShowing()) {
                                mProgressbar.dismiss();
                            }
                        }
                        // A failed upload leaves the screen open, so anything entered in the form
                        // is kept.
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Unable to get Server Response", Toast.LENGTH_SHORT).show();
            if (mProgressbar != null) {
                if (mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
            }
        }
    }
}
