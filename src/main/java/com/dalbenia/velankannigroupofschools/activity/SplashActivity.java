package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's start: the home screen for a logged-in parent, else the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean loggedIn = getSharedPreferences("", 0).getBoolean("isloggedin", false);
        startActivity(new Intent(this, loggedIn ? ProfileActivity.class : LoginActivity.class));
        finish();
    }
}
