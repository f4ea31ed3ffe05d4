/*
 * Fills a school form inside a WebView with JavaScript turned on. The page is the payonline_url
 * string resource plus "/forms/fill", with the form id and the stored enrolment value as query
 * parameters. The "Disclaimer" extra, rendered as HTML, sits above the page. A WebViewClient
 * checks each finished page, and when its URL contains "/forms/sent" a toast confirms and the
 * activity finishes.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * A form to fill, as the school's web page for it; once the page says it is sent, the screen
 * closes.
 */
public class DynamicFormWebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_webview);
        setTitle(getIntent().getStringExtra("FormName"));
        String disclaimer = getIntent().getStringExtra("Disclaimer");
        ((TextView) findViewById(R.id.txv_disclaimer)).setText(Utility.isStringHasValue(disclaimer) ? Utility.fromHtml(disclaimer) : "");
        WebView web = findViewById(R.id.webview);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This is a substring test, so any finished URL containing "/forms/sent", e.g.
                // ".../forms/sent?id=5", closes the screen.
                if (url.contains("/forms/sent")) {
                    Toast.makeText(DynamicFormWebviewActivity.this, "The form is sent", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        web.loadUrl(getString(R.string.payonline_url) + "/forms/fill?FormId=" + getIntent().getIntExtra("FormId", 0)
                + "&StudentEnrollmentID=" + Utility.getSharedPrefs(this).getString("studentEnrollmentIdKey", "0"));
    }
}
