/*
 * Reuses the forgot-password layout with a different hint, sends the trimmed mobile number or
 * e-mail to the username recovery call, and lets ForgotPasswordActivity.showAnswer put the reply
 * on the form.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;

/**
 * Asks the school to send the user name registered with a mobile number or e-mail address, and
 * shows its answer.
 */
public class ForgotUsernameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        setTitle("Forgot Username");
        EditText contact = findViewById(R.id.forgot_edit);
        contact.setHint("Registered mobile number or e-mail");
        Button submit = findViewById(R.id.forgot_submit);
        submit.setOnClickListener(v -> {
            ApiInterface apiInterface = ApiClient.getClient1(this).create(ApiInterface.class);
            // The input is trimmed but not checked, so an empty field is still sent.
            ForgotPasswordActivity.showAnswer(this, apiInterface.ForgotUsername(contact.getText().toString().trim()));
        });
    }
}
