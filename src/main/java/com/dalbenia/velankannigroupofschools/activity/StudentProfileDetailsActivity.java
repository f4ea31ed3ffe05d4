/*
 * The profile and the linked children are fetched independently in onCreate. The pager with its
 * three tabs is built only after the profile arrives and is stored in details. The sibling list is
 * refilled in place so the adapter keeps the same list, and it is reloaded after each removal. The
 * static helpers setTabs and tabView are shared: the store's item-group pager uses setTabs, and
 * each profile tab can draw its rows with tabView.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ProfileViewPagerAdapter;
import com.dalbenia.velankannigroupofschools.adapter.SiblingsAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.ProfileDetailsListener;
import com.dalbenia.velankannigroupofschools.model.StudentInfoModel;
import com.dalbenia.velankannigroupofschools.model.StudentProfileDetailsModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * The current child's profile in three tabs (personal, parent, academic), with the children
 * linked to the account; a linked child can be removed.
 */
public class StudentProfileDetailsActivity extends AppCompatActivity implements ProfileDetailsListener {
    /**
     * Null until the profile answer arrives. The pager's adapter is set only after this field is
     * assigned.
     */
    public StudentProfileDetailsModel details;
    /**
     * This one list is shared with the adapter, so reloads change its contents rather than replace
     * it.
     */
    public final ArrayList<StudentInfoModel> siblings = new ArrayList<>();
    public SiblingsAdapter siblingsAdapter;
    private ApiInterface mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Profile");
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        siblingsAdapter = new SiblingsAdapter(this, siblings, this);
        // The stored ids are strings parsed to int. A missing key parses "0", and a non-numeric
        // value would throw NumberFormatException.
        int student = Integer.parseInt(Utility.getSharedPrefs(this).getString("studentEnrollmentIdKey", "0"));
        int year = Integer.parseInt(Utility.getSharedPrefs(this).getString("academicyearIdKey", "0"));
        ApiClient.enqueue(this, mApi.GetStudentProfileDetails(student, year, Utility.getSchoolApiKey(this)), model -> {
            details = model;
            ViewPager pager = findViewById(R.id.pager);
            // Three pages, matching the three titles below.
            pager.setAdapter(new ProfileViewPagerAdapter(getSupportFragmentManager(), 3));
            setTabs(this, pager, "Personal", "Parent", "Academic");
        });
        loadSiblings();
    }

    /** Shows the pager's tabs with the given titles. */
    static void setTabs(AppCompatActivity activity, ViewPager pager, String... titles) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        for (int i = 0; i < titles.length; i++) {
            tabs.getTabAt(i).setText(titles[i]);
        }
    }

    private void loadSiblings() {
        int user = Integer.parseInt(Utility.getSharedPrefs(this).getString("UseridKey", "0"));
        ApiClient.enqueue(this, mApi.GetStudentSiblings(user, Utility.getSchoolApiKey(this)), children -> {
            // Clearing before adding keeps a reload from duplicating children, and the notify call
            // redraws the list.
            siblings.clear();
            siblings.addAll(children);
            siblingsAdapter.notifyDataSetChanged();
        });
    }

    /** A tab's view: its labelled values, then the lists the tab adds below them. */
    public static View tabView(LayoutInflater inflater, ViewGroup container, Map<String, String> values) {
        View view = inflater.inflate(R.layout.fragment_profile_tab, container, false);
        LinearLayout rows = view.findViewById(R.id.details);
        for (Map.Entry<String, String> value : values.entrySet()) {
            TextView row = new TextView(inflater.getContext());
            row.setPadding(0, 8, 0, 8);
            row.setText(value.getKey() + ": " + value.getValue());
            rows.addView(row);
        }
        return view;
    }

    @Override
    public void onProfileClickListener(StudentInfoModel student) {
        new AlertDialog.Builder(this)
                .setMessage("Remove " + student.getFullName() + " from your account?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    int user = Integer.parseInt(Utility.getSharedPrefs(this).getString("UseridKey", "0"));
                    // The enrollment id is a string in the model and is parsed here. After the
                    // answer, its message is shown and the siblings are reloaded.
                    ApiClient.enqueue(this, mApi.DeleteSibling(user, Integer.parseInt(student.getStudentEnrollmentId()),
                            Utility.getSchoolApiKey(this)), answer -> {
                        Toast.makeText(this, answer.getMessage(), Toast.LENGTH_SHORT).show();
                        loadSiblings();
                    });
                })
                .setNegativeButton("No", null)
                .show();
    }
}
