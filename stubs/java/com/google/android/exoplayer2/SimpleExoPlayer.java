// Stand-in for the old ExoPlayer 2 API the app calls (com.google.android.exoplayer2), which no served
// version has: playback is a renderer, so this plain stand-in plays through the platform's VideoView.
package com.google.android.exoplayer2;

import android.widget.VideoView;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements Player {
    private VideoView view;
    private MediaSource source;
    private boolean playWhenReady;
    private int repeatMode;

    /** The view the player draws into (SimpleExoPlayerView hands it over). */
    public void setVideoView(VideoView view) {
        this.view = view;
        view.setOnPreparedListener(player -> player.setLooping(repeatMode == REPEAT_MODE_ONE));
    }

    public void prepare(MediaSource source) {
        this.source = source;
        if (view != null) {
            view.setVideoURI(source.getUri());
            setPlayWhenReady(playWhenReady);
        }
    }

    public MediaSource getMediaSource() {
        return source;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (view != null && source != null) {
            if (playWhenReady) {
                view.start();
            } else {
                view.pause();
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void release() {
        stop();
        view = null;
    }

    @Override
    public void stop() {
        playWhenReady = false;
        if (view != null) {
            view.stopPlayback();
        }
    }
}
