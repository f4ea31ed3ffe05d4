package com.dalbenia.velankannigroupofschools.activity;

/**
 * Shows a file in a web view: the "URL" extra (titled "Title"), or the file another screen asks
 * the system to view.
 */
public class ViewFileFromUrlActivity extends WebViewActivity {
}
