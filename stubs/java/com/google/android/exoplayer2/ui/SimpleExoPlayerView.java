// Stand-in for the old ExoPlayer 2 API the app calls (com.google.android.exoplayer2), which no served
// version has: playback is a renderer, so this plain stand-in plays through the platform's VideoView.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    private final VideoView videoView;
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        player.setVideoView(videoView);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }
}
