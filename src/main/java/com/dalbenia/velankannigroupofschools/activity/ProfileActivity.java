package com.dalbenia.velankannigroupofschools.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Started from the login screen; its screen comes with its own issue.
 */
public class ProfileActivity extends AppCompatActivity {
}
