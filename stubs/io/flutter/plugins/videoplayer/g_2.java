// Stand-in for the video_player_android plug-in's VideoPlayer (obfuscated g_2): its ExoPlayer provider interface.
package io.flutter.plugins.videoplayer;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.view.TextureRegistry;

public abstract class g_2 {
    public interface a_2 {
        ExoPlayer get();
    }

    public final i_2 a;

    protected final TextureRegistry.SurfaceProducer b;

    public final ExoPlayer c;

    /** Takes a player from the provider, gives it the media item and prepares it, listening through a(..). */
    public g_2(i_2 callbacks, MediaItem mediaItem, j_2 options, TextureRegistry.SurfaceProducer surfaceProducer, a_2 playerProvider) {
        a = callbacks;
        b = surfaceProducer;
        // options is not used here, while the plug-in sets the player's audio attributes from its
        // mixWithOthers flag.
        c = playerProvider.get();
        c.setMediaItem(mediaItem);
        c.prepare();
        c.addListener(a(c, surfaceProducer));
    }

    public abstract ExoPlayerEventListener a(ExoPlayer exoPlayer, TextureRegistry.SurfaceProducer surfaceProducer);

    /** Dispose: releases the player. */
    public void b() {
        c.release();
    }
}
