package com.dalbenia.velankannigroupofschools.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the web page of the "URL" extra, titled with the "Title" extra, or the file another
 * screen asks the system to view.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra("Title"));
        webView.loadUrl(source(this).toString());
    }

    /** What to show: the intent's data, else its "URL" extra. */
    static Uri source(AppCompatActivity activity) {
        Uri data = activity.getIntent().getData();
        return data != null ? data : Uri.parse(activity.getIntent().getStringExtra("URL"));
    }
}
