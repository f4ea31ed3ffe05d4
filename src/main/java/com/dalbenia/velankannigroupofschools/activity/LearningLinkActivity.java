package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

/**
 * Shows the web page of the "Path" extra, titled "Title".
 */
public class LearningLinkActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("URL", getIntent().getStringExtra("Path"));
        super.onCreate(savedInstanceState);
    }
}
