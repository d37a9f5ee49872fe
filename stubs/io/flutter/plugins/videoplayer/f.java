// Stand-in for the video_player_android plug-in's VideoAsset (obfuscated f): gives the media source factory a player
// for the asset is built with.
package io.flutter.plugins.videoplayer;

import android.content.Context;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

public class f {
    public MediaSource.Factory b(Context context) {
        return new DefaultMediaSourceFactory(context);
    }
}
