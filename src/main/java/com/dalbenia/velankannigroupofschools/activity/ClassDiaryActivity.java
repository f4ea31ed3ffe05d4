/*
 * Keeps a selected date, loads the class diary for it and shows one card per subject in a
 * RecyclerView. Each load also gathers every file and video-or-image list of all subjects into
 * mFiles, which the Files button shows in a three-column grid dialog. Picking a date updates mDate
 * and reloads.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ClassDiaryRecyclerAdapter;
import com.dalbenia.velankannigroupofschools.adapter.DetailDiaryAdapter;
import com.dalbenia.velankannigroupofschools.model.DiaryModelClass;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The class diary of a chosen date (today at first), one card per subject; all the day's files
 * are listed together too.
 */
public class ClassDiaryActivity extends AppCompatActivity {
    /**
     * This is the date every load uses. It starts at the moment the screen is created and changes
     * only through the picker.
     */
    private final Calendar mDate = Calendar.getInstance();
    /**
     * Filled by the latest load and read when the Files button is tapped, so the dialog shows the
     * files of the last loaded day.
     */
    private final ArrayList<FilePathModelClass> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_diary);
        setTitle("Class Diary");
        ((RecyclerView) findViewById(R.id.list)).setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.txv_date).setOnClickListener(v -> new DatePickerDialog(this, (picker, year, month, day) -> {
            // The picker's month is 0-based, like Calendar's, so it passes straight into set.
            mDate.set(year, month, day);
            load();
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH)).show());
        findViewById(R.id.btn_files).setOnClickListener(v -> {
            GridView grid = new GridView(this);
            grid.setNumColumns(3);
            grid.setAdapter(new DetailDiaryAdapter(this, mFiles));
            new AlertDialog.Builder(this).setTitle("Files").setView(grid).show();
        });
        load();
    }

    private void load() {
        // The date is day-month-year with zero padding, so the 5th of the third month gives
        // "05-03-" followed by the four-digit year. The same string is shown on screen and sent to
        // the server.
        String date = String.format(Locale.US, "%1$td-%1$tm-%1$tY", mDate);
        ((TextView) findViewById(R.id.txv_date)).setText(date);
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetClassDiary(ApiClient.id(this, "studentEnrollmentIdKey"), ApiClient.id(this, "ClassidKey"),
                ApiClient.id(this, "BranchSectionIDKey"), date, Utility.getSchoolApiKey(this)), diary -> {
            // Cleared first so that files from the previous date don't linger.
            mFiles.clear();
            for (DiaryModelClass subject : diary) {
                // Each subject has six lists, taken in this order: class work files, class work
                // videos or images, home work files, home work videos or images, general files,
                // and general videos or images.
                for (ArrayList<FilePathModelClass> files : new ArrayList<>(java.util.Arrays.asList(subject.getClassWorkFileList(),
                        subject.getClassWorkVideoOrImgList(), subject.getHomeWorkFileList(), subject.getHomeWorkVideoOrImgList(),
                        subject.getFileList(), subject.getVideoOrImgList()))) {
                    mFiles.addAll(files);
                }
            }
            // The Files button appears only when the day has at least one file. The empty note
            // appears only when the diary has no subject at all.
            findViewById(R.id.btn_files).setVisibility(mFiles.isEmpty() ? View.GONE : View.VISIBLE);
            findViewById(R.id.txv_empty).setVisibility(diary.isEmpty() ? View.VISIBLE : View.GONE);
            ((RecyclerView) findViewById(R.id.list)).setAdapter(new ClassDiaryRecyclerAdapter(this, this, diary));
        });
    }
}
