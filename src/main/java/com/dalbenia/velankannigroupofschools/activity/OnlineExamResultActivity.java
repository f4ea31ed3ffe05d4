/*
 * Shows an online exam's result from a SOAP call that returns one JSON object. The totals fill a
 * header above a ListView, and its "SubjectWiseResults" array is turned into the subject rows for
 * OnlineExamSubjectWiseResultAdapter.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.adapter.OnlineExamSubjectWiseResultAdapter;
import com.dalbenia.velankannigroupofschools.model.OnlineExamSubjectWiseResultModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A submitted online exam's result: the totals, then each subject's marks, percentage and rank.
 */
public class OnlineExamResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle(getIntent().getStringExtra("ExamName"));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("ExamDate"));
        TextView total = new TextView(this);
        total.setPadding(32, 32, 32, 32);
        // The header is not selectable and is added before any adapter is set, so it sits above
        // the subject rows once they load.
        list.addHeaderView(total, null, false);
        // ApiClient.soap runs the given call and hands the callback the string stored under the
        // named result property.
        ApiClient.soap(this, () -> SoapObjectProvider.GetStudentOnlineExaminationsAnswers(this, ApiClient.id(this, "studentEnrollmentIdKey"),
                getIntent().getIntExtra("OnlineExaminationId", 0)), "GET_StudentOnlineExaminations_AnswersResult", json -> {
            JsonObject result = JsonParser.parseString(json).getAsJsonObject();
            DecimalFormat format = new DecimalFormat("##.##");
            // "##.##" drops trailing zeros, so marks 45.5 of 50.0 with 91.0 percent show as
            // "Total: 45.5/50", "Percentage: 91%". Rank is read as a whole number.
            total.setText("Total: " + format.format(result.get("TotalMarks").getAsDouble()) + "/" + format.format(result.get("TotalMax").getAsDouble())
                    + "\nPercentage: " + format.format(result.get("Percentage").getAsDouble()) + "%\nRank: " + result.get("Rank").getAsInt());
            // The TypeToken keeps the element type that erasure would otherwise lose, so Gson
            // builds OnlineExamSubjectWiseResultModelClass objects instead of maps.
            ArrayList<OnlineExamSubjectWiseResultModelClass> subjects = new Gson().fromJson(result.get("SubjectWiseResults"),
                    new TypeToken<ArrayList<OnlineExamSubjectWiseResultModelClass>>() {}.getType());
            list.setAdapter(new OnlineExamSubjectWiseResultAdapter(this, subjects));
        });
    }
}
