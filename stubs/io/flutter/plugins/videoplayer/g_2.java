// Stand-in for the video_player_android plug-in's VideoPlayer (obfuscated g_2): its ExoPlayer provider interface.
package io.flutter.plugins.videoplayer;

import androidx.media3.exoplayer.ExoPlayer;

public abstract class g_2 {
    public interface a_2 {
        ExoPlayer get();
    }
}
