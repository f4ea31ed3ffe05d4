package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;

import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * Plays the YouTube video of the "VIDEO_URL" extra in YouTube's embedded player.
 */
public class LearningVideoActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Title", "Video").putExtra("URL", "https://www.youtube.com/embed/"
                + Utility.getVideoIDFromYoutubeURL(getIntent().getStringExtra("VIDEO_URL")));
        super.onCreate(savedInstanceState);
    }
}
