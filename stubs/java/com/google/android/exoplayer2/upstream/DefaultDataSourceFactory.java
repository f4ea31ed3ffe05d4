// Stand-in for the old ExoPlayer 2 API the app calls (com.google.android.exoplayer2), which no served
// version has: playback is a renderer, so this plain stand-in plays through the platform's VideoView.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
