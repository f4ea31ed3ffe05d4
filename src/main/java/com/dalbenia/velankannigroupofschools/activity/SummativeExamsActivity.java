/*
 * Loads the exam list into a RecyclerView, and the adapter calls back through the SummativeExam
 * interface for the three actions. Viewing a paper or an answer sheet opens the file through open.
 * Uploading is a chain that depends on order: uploadAnswers remembers the exam and opens the
 * picker, the chosen paths arrive through onFileCaptured (directly or through onActivityResult),
 * the files go to the file store, and the paths returned are saved against the remembered exam
 * before the list reloads.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.SummativeExamsListAdapter;
import com.dalbenia.velankannigroupofschools.fragment.FileUploadFragmentDialog;
import com.dalbenia.velankannigroupofschools.interfaces.OnImageCapturedInterface;
import com.dalbenia.velankannigroupofschools.model.SummativeExamAnswerFilesModel;
import com.dalbenia.velankannigroupofschools.model.SummativeExamModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The child's summative exams: the question paper, the answer sheets to upload, and once
 * corrected, the sheets with the teacher's remarks.
 */
public class SummativeExamsActivity extends AppCompatActivity implements SummativeExamsListAdapter.SummativeExam, OnImageCapturedInterface {
    private ApiInterface mApi;
    private RecyclerView mList;
    /**
     * Set when an upload starts and read only when the saved file paths come back, so it must
     * still name the same exam at that point.
     */
    private SummativeExamModelClass mUploadingFor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("Summative Exam");
        mList = findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        load();
    }

    /**
     * Each load replaces the adapter, so reloading after a save shows the new state.
     */
    private void load() {
        ApiClient.enqueue(this, mApi.GetSummativeExams(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                exams -> mList.setAdapter(new SummativeExamsListAdapter(this, exams, this)));
    }

    /** Opens the file in the app's PDF viewer, or its viewer for other files. */
    private void open(String title, String url) {
        // The check ignores case, so "Paper.PDF" opens in PdfViewActivity while "sheet.jpg" opens
        // in ViewFileFromUrlActivity.
        Class<?> viewer = url.toLowerCase().endsWith(".pdf") ? PdfViewActivity.class : ViewFileFromUrlActivity.class;
        startActivity(new Intent(this, viewer).putExtra("Title", title).putExtra("URL", url));
    }

    @Override
    public void viewQuestionPaper(SummativeExamModelClass exam) {
        // The answer is the paper's location, opened under the exam's name.
        ApiClient.enqueue(this, mApi.GetSummativeQuestionPaper(exam.getExamId(), ApiClient.id(this, "studentEnrollmentIdKey"),
                Utility.getSchoolApiKey(this)), paper -> open(exam.getExamName(), paper));
    }

    @Override
    public void viewAnswerSheet(SummativeExamModelClass exam) {
        ApiClient.enqueue(this, mApi.GetSummativeAnswerFiles(exam.getExamId(), ApiClient.id(this, "studentEnrollmentIdKey"),
                Utility.getSchoolApiKey(this)), files -> {
            // Each row shows the file name with the teacher's remarks on a second line, built in
            // the same order as files.
            ArrayList<String> rows = new ArrayList<>();
            for (SummativeExamAnswerFilesModel file : files) {
                rows.add(file.getSubmittedFileName() + "\nRemarks: " + file.getTeacherRemarks());
            }
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
            list.setOnItemClickListener((parent, view, position, id) -> {
                // Because rows and files share an order, the tapped position picks the matching
                // file.
                SummativeExamAnswerFilesModel file = files.get(position);
                // The staff-uploaded file, meaning the corrected copy, is preferred when it has a
                // value. Otherwise the student's own submission is opened.
                open(file.getSubmittedFileName(), Utility.isStringHasValue(file.getStaffUploadedFilePath())
                        ? file.getStaffUploadedFilePath() : file.getSubmittedFilePath());
            });
            new AlertDialog.Builder(this).setTitle(exam.getExamName()).setView(list).setPositiveButton("OK", null).show();
        });
    }

    @Override
    public void uploadAnswers(SummativeExamModelClass exam) {
        mUploadingFor = exam;
        // The picker starts with an empty list and reports back to this screen as its
        // OnImageCapturedInterface.
        FileUploadFragmentDialog picker = new FileUploadFragmentDialog(new ArrayList<>(), false, this);
        picker.show(getSupportFragmentManager(), picker.getTag());
    }

    /** The gallery picker's answer sheets (result code 100, "FilePaths"), as SubmitFeeConcernActivity takes them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data counts. Any other result is ignored.
        if (resultCode == 100 && data != null) {
            onFileCaptured(data.getStringArrayListExtra("FilePaths"));
        }
    }

    /** Uploads the picked answer sheets, then hands their paths in as the exam's answers. */
    @Override
    public void onFileCaptured(ArrayList<String> filePaths) {
        ArrayList<MultipartBody.Part> files = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            files.add(MultipartBody.Part.createFormData("file" + (i + 1), file.getName(), RequestBody.create(MediaType.parse("*/*"), file)));
        }
        // The folder name, organization id, user id and school key go as plain-text parts. Missing
        // stored ids are sent as "0".
        MediaType text = MediaType.parse("text/plain");
        // The answer sheets are saved only after the upload returns their stored paths, and the
        // list reloads only after that save succeeds.
        ApiClient.enqueue(this, mApi.SaveFilesToCDNNew(files, RequestBody.create(text, "SummativeExams"),
                RequestBody.create(text, Utility.getSharedPrefs(this).getString("orgnizationIdKey", "0")),
                RequestBody.create(text, Utility.getSharedPrefs(this).getString("UseridKey", "0")),
                RequestBody.create(text, Utility.getSchoolApiKey(this))), paths ->
                ApiClient.enqueue(this, mApi.SaveSummativeAnswerSheets(mUploadingFor.getExamId(), ApiClient.id(this, "studentEnrollmentIdKey"),
                        paths, Utility.getSchoolApiKey(this)), saved -> {
                    Toast.makeText(this, saved.getMessage(), Toast.LENGTH_SHORT).show();
                    load();
                }));
    }
}
