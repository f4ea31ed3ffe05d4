/*
 * Loads two things for the enrolled student at once: the upcoming exams, parsed from a raw JSON
 * array string into rows, and the exam terms. The terms drive a picker button that opens a dialog
 * list. Picking a term, or the first term once terms load, labels the button and loads that term's
 * month-wise results into the months list. The API interface is kept in a field because showTerm
 * calls it after onCreate has returned.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ExamMonthsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ExaminationAdapter;
import com.dalbenia.velankannigroupofschools.adapter.TermsAdapter;
import com.dalbenia.velankannigroupofschools.model.TermsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The child's next examinations, and a term's results month by month; a month opens its
 * analysis and an exam its subject marks.
 */
public class ExamResultsActivity extends AppCompatActivity {
    private ApiInterface mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_results);
        setTitle("Examination");
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        int student = ApiClient.id(this, "studentEnrollmentIdKey");
        ApiClient.enqueue(this, mApi.GetUpcomingExams(student, Utility.getSchoolApiKey(this)), answer -> {
            ArrayList<JSONObject> exams = new ArrayList<>();
            // Each array element becomes one row; if parsing fails part way, the alert shows and
            // the rows read before the failure still reach the adapter.
            try {
                JSONArray list = new JSONArray(answer);
                for (int i = 0; i < list.length(); i++) {
                    exams.add(list.getJSONObject(i));
                }
            } catch (JSONException e) {
                Utility.showAlertDialog(this);
            }
            ((ListView) findViewById(R.id.lst_upcoming)).setAdapter(new ExaminationAdapter(this, exams));
        });
        ApiClient.enqueue(this, mApi.GetExamTerms(student, Utility.getSchoolApiKey(this)), terms -> {
            Button picker = findViewById(R.id.btn_term);
            // The listener is set only once the terms arrive, so until then this code gives the
            // button no click action.
            picker.setOnClickListener(v -> {
                ListView list = new ListView(this);
                list.setAdapter(new TermsAdapter(this, terms));
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Term").setView(list).show();
                // The dialog closes first, then the chosen term loads; position indexes the same
                // terms list the dialog's adapter was built from.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    dialog.dismiss();
                    showTerm(terms.get(position));
                });
            });
            // An empty term list leaves the button text and the months list as they were.
            if (!terms.isEmpty()) {
                showTerm(terms.get(0));
            }
        });
    }

    private void showTerm(TermsModelClass term) {
        ((Button) findViewById(R.id.btn_term)).setText(term.getTermName());
        // The student id is read again here rather than passed in, and the term's type id goes on
        // to the months adapter for its rows.
        ApiClient.enqueue(this, mApi.GetExamResultsMonthWise(ApiClient.id(this, "studentEnrollmentIdKey"), term.getTermID(),
                Utility.getSchoolApiKey(this)), months ->
                ((ListView) findViewById(R.id.lst_months)).setAdapter(new ExamMonthsAdapter(this, months, 1, term.getTypeId())));
    }
}
