/*
 * Streams one audio file with MediaPlayer behind a single button that toggles play and pause. The
 * button stays disabled until asynchronous preparation finishes, so start() is not reachable from
 * the button before the player is prepared. The player is released when the screen is destroyed.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the audio of the "URL" extra, titled "Title", with a play / pause button.
 */
public class LearningAudioActivity extends AppCompatActivity {
    /**
     * Created with the activity and released in onDestroy; it is not reused after release.
     */
    private final MediaPlayer mPlayer = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("Title"));
        Button button = new Button(this);
        button.setText("Play");
        button.setEnabled(false);
        setContentView(button);
        button.setOnClickListener(v -> {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                button.setText("Play");
            } else {
                mPlayer.start();
                button.setText("Pause");
            }
        });
        // setDataSource can throw for a URL it cannot use; the button then stays disabled and
        // shows a message in place of its label.
        try {
            mPlayer.setDataSource(getIntent().getStringExtra("URL"));
            mPlayer.setOnPreparedListener(mp -> button.setEnabled(true));
            mPlayer.prepareAsync();
        } catch (Exception e) {
            button.setEnabled(false);
            button.setText("This audio can't be played");
        }
    }

    @Override
    protected void onDestroy() {
        mPlayer.release();
        super.onDestroy();
    }
}
