// Stand-in for the video_player_android plug-in's VideoPlayerOptions (obfuscated j_2).
package io.flutter.plugins.videoplayer;

public final class j_2 {
    /** mixWithOthers. */
    public boolean a;
}
