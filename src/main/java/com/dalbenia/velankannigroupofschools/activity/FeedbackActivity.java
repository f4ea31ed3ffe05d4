/*
 * Loads the school's rating scale into a list, and on Send posts the first selected rating for the
 * enrolled student and signed-in user. The same ratings list backs the adapter and the send loop,
 * so selections made in the list are what the loop reads.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.RatingAdapter;
import com.dalbenia.velankannigroupofschools.model.RatingModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

/**
 * The parent's feedback on the school: one rating, picked and sent.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle("Feedback");
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ArrayList<RatingModel> ratings = new ArrayList<>();
        ListView list = findViewById(R.id.ratings);
        ApiClient.enqueue(this, api.GetFeedbackRatings(Utility.getSchoolApiKey(this)), scale -> {
            // Filled in place rather than replaced, since the send listener already holds this
            // list.
            ratings.addAll(scale);
            list.setAdapter(new RatingAdapter(this, ratings));
        });
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            // Before the scale arrives the list is empty and the loop falls through to the prompt;
            // only the first selected rating is sent.
            for (RatingModel rating : ratings) {
                if (rating.isSelected()) {
                    ApiClient.enqueue(this, api.SaveParentFeedback(ApiClient.id(this, "studentEnrollmentIdKey"), ApiClient.id(this, "UseridKey"),
                            rating.getRatingID(), Utility.getSchoolApiKey(this)), saved -> {
                        Toast.makeText(this, saved.getMessage(), Toast.LENGTH_SHORT).show();
                        // Status 1 closes the screen; any other status leaves it open after
                        // showing the message.
                        if (saved.getStatus() == 1) {
                            finish();
                        }
                    });
                    return;
                }
            }
            Toast.makeText(this, "Please pick a rating", Toast.LENGTH_SHORT).show();
        });
    }
}
