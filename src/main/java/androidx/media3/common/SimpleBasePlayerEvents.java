/*
 * Static adapters that cast an Object argument to SimpleBasePlayer.State, read one field from it
 * and pass that field to the matching Player.Listener callback. The cast runs on every call, so an
 * argument of another type throws ClassCastException before the listener is reached.
 */
package androidx.media3.common;

/**
 * SimpleBasePlayer's listener lambdas for callers outside this package, which can't name its State.
 */
public final class SimpleBasePlayerEvents {
    private SimpleBasePlayerEvents() {
    }

    public static void isLoadingChanged(Object state, Player.Listener listener) {
        listener.onIsLoadingChanged(((SimpleBasePlayer.State) state).isLoading);
    }

    public static void playbackParametersChanged(Object state, Player.Listener listener) {
        listener.onPlaybackParametersChanged(((SimpleBasePlayer.State) state).playbackParameters);
    }

    public static void availableCommandsChanged(Object state, Player.Listener listener) {
        listener.onAvailableCommandsChanged(((SimpleBasePlayer.State) state).availableCommands);
    }

    public static void shuffleModeEnabledChanged(Object state, Player.Listener listener) {
        listener.onShuffleModeEnabledChanged(((SimpleBasePlayer.State) state).shuffleModeEnabled);
    }

    /**
     * Unlike its neighbours, this takes the MediaMetadata itself rather than a State, so callers
     * must pass the metadata object and not the player state.
     */
    public static void mediaMetadataChanged(Object mediaMetadata, Player.Listener listener) {
        listener.onMediaMetadataChanged((MediaMetadata) mediaMetadata);
    }

    public static void playlistMetadataChanged(Object state, Player.Listener listener) {
        listener.onPlaylistMetadataChanged(((SimpleBasePlayer.State) state).playlistMetadata);
    }
}
