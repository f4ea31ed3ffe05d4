/*
 * Verifies a login by one-time password. The parent's phone numbers and e-mails from the extras
 * become radio buttons, masked when the flags ask for it, each with the full value kept in its
 * tag. Send OTP posts the chosen value. Verify posts the typed code, and on success loggedIn
 * records the login and opens the next screen. call handles both requests' answers in one place.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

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
 * Second step of a login with OTP security: the parent picks the father's or mother's phone or
 * e-mail (masked as the school asks), receives a one-time password there and enters it; the login
 * then goes on as LoginActivity's does.
 */
public class ParentDetailsSelectionForLoginActivity extends AppCompatActivity {
    /**
     * Filled by addTarget; only contacts that have a value get a button.
     */
    private RadioGroup mTargets;
    /**
     * Turned on once an OTP has been sent.
     */
    private EditText mOtp;
    /**
     * The "UserId" extra, sent with both requests; 0 when the extra is missing.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_details_selection);
        setTitle("Verify Login");
        Intent intent = getIntent();
        userId = intent.getIntExtra("UserId", 0);
        boolean maskEmail = intent.getBooleanExtra("MaskEmail", false);
        boolean maskMobile = intent.getBooleanExtra("MaskMobile", false);
        mTargets = findViewById(R.id.otp_targets);
        mOtp = findViewById(R.id.otp_edit);
        // The order on screen is father's phone, father's e-mail, mother's phone, mother's e-mail.
        // Phones follow MaskMobile and e-mails follow MaskEmail.
        addTarget(intent.getStringExtra("FatherName"), intent.getStringExtra("FatherPhone"), maskMobile, false);
        addTarget(intent.getStringExtra("FatherName"), intent.getStringExtra("FatherEmail"), maskEmail, true);
        addTarget(intent.getStringExtra("MotherName"), intent.getStringExtra("MotherPhone"), maskMobile, false);
        addTarget(intent.getStringExtra("MotherName"), intent.getStringExtra("MotherEmail"), maskEmail, true);

        Button send = findViewById(R.id.send_otp_button);
        send.setOnClickListener(v -> {
            // With nothing checked, getCheckedRadioButtonId gives -1 and findViewById returns
            // null, which the next check catches.
            RadioButton chosen = findViewById(mTargets.getCheckedRadioButtonId());
            if (chosen == null) {
                Toast.makeText(this, "Choose where to send the OTP", Toast.LENGTH_SHORT).show();
                return;
            }
            // The tag holds the unmasked value, so the server gets the full address while the
            // screen shows only the masked one.
            call(api().SendOTP(userId, (String) chosen.getTag()), () -> {
                mOtp.setEnabled(true);
                Toast.makeText(this, "OTP sent to " + chosen.getText(), Toast.LENGTH_SHORT).show();
            });
        });
        Button verify = findViewById(R.id.verify_otp_button);
        // The code is only trimmed, not checked here; an empty or wrong code gets the server's own
        // message through call.
        verify.setOnClickListener(v -> call(api().VerifyOTP(userId, mOtp.getText().toString().trim()), this::loggedIn));
    }

    private void addTarget(String name, String value, boolean mask, boolean isEmail) {
        // Missing or empty contacts get no button, so a parent with only a phone sees one choice.
        if (value == null || value.isEmpty()) {
            return;
        }
        RadioButton button = new RadioButton(this);
        // Unmasked when mask is false; otherwise e-mails and phones each go through their own
        // Utility masking.
        String shown = !mask ? value : isEmail ? Utility.maskEmail(value) : Utility.maskPhoneNo(value);
        button.setText(name + ": " + shown);
        button.setTag(value);
        mTargets.addView(button);
    }

    /**
     * Builds a new service for each request instead of keeping one.
     */
    private ApiInterface api() {
        return ApiClient.getClient1(this).create(ApiInterface.class);
    }

    /**
     * Status 1 runs onSuccess; any other status shows the server's message. A missing body or a
     * network failure shows Utility's alert dialog instead.
     */
    private void call(Call<SavingResponseModel> call, Runnable onSuccess) {
        call.enqueue(new Callback<SavingResponseModel>() {
            @Override
            public void onResponse(Call<SavingResponseModel> call, Response<SavingResponseModel> response) {
                if (response.body() == null) {
                    Utility.showAlertDialog(ParentDetailsSelectionForLoginActivity.this);
                } else if (response.body().getStatus() == 1) {
                    onSuccess.run();
                } else {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SavingResponseModel> call, Throwable t) {
                Utility.showAlertDialog(ParentDetailsSelectionForLoginActivity.this);
            }
        });
    }

    /**
     * The flags are written with commit, which writes them synchronously before the next screen
     * starts and may read them.
     */
    private void loggedIn() {
        SharedPreferences.Editor editor = getSharedPreferences("", 0).edit();
        editor.putBoolean("isloggedin", true);
        editor.putBoolean("IsValidUser", true);
        editor.commit();
        // An IsChangePassword of 1 sends the parent to change the password first; anything else,
        // including a missing extra, goes to ProfileActivity. finish takes this screen off the
        // back stack.
        boolean changePassword = getIntent().getIntExtra("IsChangePassword", 0) == 1;
        startActivity(new Intent(this, changePassword ? ChangePasswordActivity.class : ProfileActivity.class));
        finish();
    }
}
