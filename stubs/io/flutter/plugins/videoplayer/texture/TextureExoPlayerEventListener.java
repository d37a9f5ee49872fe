// Stand-in for the video_player_android plug-in's TextureExoPlayerEventListener: reports the video's size, and the
// rotation the texture must correct unless the surface producer (e) handles crop and rotation itself.
package io.flutter.plugins.videoplayer.texture;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.plugins.videoplayer.i_2;

public final class TextureExoPlayerEventListener extends ExoPlayerEventListener {
    public boolean e;

    public TextureExoPlayerEventListener(ExoPlayer exoPlayer, i_2 events) {
        super(exoPlayer, events);
    }

    @Override
    protected void sendInitialized() {
        VideoSize size = exoPlayer.getVideoSize();
        Format format = exoPlayer.getVideoFormat();
        int rotation = e || format == null ? 0 : format.rotationDegrees;
        // Width and height go out as the player reports them, while the plug-in swaps them when
        // the rotation correction is 90 or 270 degrees.
        events.onInitialized(size.width, size.height, exoPlayer.getDuration(), rotation);
    }
}
