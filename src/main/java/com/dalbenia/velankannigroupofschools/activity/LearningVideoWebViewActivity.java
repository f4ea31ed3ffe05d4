package com.dalbenia.velankannigroupofschools.activity;

/**
 * Plays the video of the "URL" extra, titled "Title", in a web view.
 */
public class LearningVideoWebViewActivity extends WebViewActivity {
}
