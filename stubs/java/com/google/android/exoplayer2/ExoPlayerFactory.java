// Stand-in for the old ExoPlayer 2 API the app calls (com.google.android.exoplayer2), which no served
// version has: playback is a renderer, so this plain stand-in plays through the platform's VideoView.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
