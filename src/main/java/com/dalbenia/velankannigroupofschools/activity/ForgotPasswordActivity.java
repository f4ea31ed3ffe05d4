/*
 * Sends the trimmed user name to the password reset call and writes the server's message into the
 * form's result text. showAnswer is shared with the username recovery screen, which uses the same
 * layout, so both rely on the forgot_result view being there.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.SavingResponseModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the school to reset the password of a user name, and shows its answer.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        setTitle("Forgot Password");
        EditText userName = findViewById(R.id.forgot_edit);
        userName.setHint("Username");
        Button submit = findViewById(R.id.forgot_submit);
        submit.setOnClickListener(v -> {
            // A fresh client and interface are made per tap and nothing is kept between taps, so
            // each tap sends a new request.
            ApiInterface apiInterface = ApiClient.getClient1(this).create(ApiInterface.class);
            showAnswer(this, apiInterface.ForgotPassword(userName.getText().toString().trim()));
        });
    }

    /** Shows the server's message below the form, or the network error notice. */
    static void showAnswer(AppCompatActivity activity, Call<SavingResponseModel> call) {
        // The view is looked up once before the call so both callbacks write to it directly.
        TextView result = activity.findViewById(R.id.forgot_result);
        call.enqueue(new Callback<SavingResponseModel>() {
            @Override
            public void onResponse(Call<SavingResponseModel> call, Response<SavingResponseModel> response) {
                // Retrofit leaves the body null when the response is not successful, so that case
                // gets the same alert as a network failure.
                if (response.body() != null) {
                    result.setText(response.body().getMessage());
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<SavingResponseModel> call, Throwable t) {
                Utility.showAlertDialog(activity);
            }
        });
    }
}
