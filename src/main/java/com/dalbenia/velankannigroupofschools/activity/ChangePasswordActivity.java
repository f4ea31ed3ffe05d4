/*
 * Takes the new password twice and, when both entries match, posts it for the stored user id, then
 * acts on the server's status. On status 1 it updates the saved password if "flaglogin" is set,
 * opens ProfileActivity and closes itself. Any other status only shows the server's message.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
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
 * Sets a new password for the logged-in parent, then opens the home screen.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setTitle("Change Password");
        EditText newPassword = findViewById(R.id.new_password_edit);
        EditText confirmPassword = findViewById(R.id.confirm_password_edit);
        Button change = findViewById(R.id.change_password_button);
        change.setOnClickListener(v -> {
            String password = newPassword.getText().toString();
            // The check compares the raw text, so leading and trailing spaces count. A mismatch
            // stops before any request is made.
            if (!password.equals(confirmPassword.getText().toString())) {
                Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();
                return;
            }
            // The user id comes from shared preferences; if none is stored, an empty string is
            // sent.
            String userId = Utility.getSharedPrefs(this).getString("UseridKey", "");
            ApiInterface apiInterface = ApiClient.getClient1(this).create(ApiInterface.class);
            apiInterface.ChangePassword(userId, password, Utility.getSchoolApiKey(this)).enqueue(new Callback<SavingResponseModel>() {
                @Override
                public void onResponse(Call<SavingResponseModel> call, Response<SavingResponseModel> response) {
                    // A missing body gets the same alert as a network failure.
                    if (response.body() == null) {
                        Utility.showAlertDialog(ChangePasswordActivity.this);
                        return;
                    }
                    // The server's message is shown for every status, whether or not the change
                    // succeeded.
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().getStatus() == 1) {
                        // The stored password is rewritten only when "flaglogin" is set, so the
                        // saved copy matches the new password. commit writes it at once, before
                        // the next screen opens.
                        if (Utility.getSharedPrefs(ChangePasswordActivity.this).getBoolean("flaglogin", false)) {
                            Utility.getSharedPrefs(ChangePasswordActivity.this).edit().putString("passwordkey", password).commit();
                        }
                        startActivity(new Intent(ChangePasswordActivity.this, ProfileActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<SavingResponseModel> call, Throwable t) {
                    Utility.showAlertDialog(ChangePasswordActivity.this);
                }
            });
        });
    }
}
