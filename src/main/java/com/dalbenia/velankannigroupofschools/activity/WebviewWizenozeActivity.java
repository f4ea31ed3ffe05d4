package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

/**
 * Shows a Wizenoze result's page ("ClickUrl"), titled "Title".
 */
public class WebviewWizenozeActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("URL", getIntent().getStringExtra("ClickUrl"));
        super.onCreate(savedInstanceState);
    }
}
