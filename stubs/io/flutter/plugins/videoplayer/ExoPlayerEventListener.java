// Stand-in for the video_player_android plug-in's ExoPlayerEventListener: the player's state changes and errors as
// the callbacks' events.
package io.flutter.plugins.videoplayer;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public abstract class ExoPlayerEventListener implements Player.Listener {
    protected final ExoPlayer exoPlayer;
    protected final i_2 events;
    private boolean initialized;

    protected ExoPlayerEventListener(ExoPlayer exoPlayer, i_2 events) {
        this.exoPlayer = exoPlayer;
        this.events = events;
    }

    protected abstract void sendInitialized();

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY && !initialized) {
            initialized = true;
            sendInitialized();
        } else if (playbackState == Player.STATE_ENDED) {
            events.onCompleted();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Every error is reported here, while the plug-in first recovers from falling behind a
        // live window by seeking to the default position and preparing again.
        events.onError("VideoError", "Video player had error " + error, null);
    }
}
