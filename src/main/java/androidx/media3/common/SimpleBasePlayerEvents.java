package androidx.media3.common;

/**
 * SimpleBasePlayer's listener lambdas for callers outside this package, which can't name its State.
 */
public final class SimpleBasePlayerEvents {
    private SimpleBasePlayerEvents() {
    }

    public static void C(Object state, Player.Listener listener) {
        listener.onIsLoadingChanged(((SimpleBasePlayer.State) state).isLoading);
    }

    public static void T(Object state, Player.Listener listener) {
        listener.onPlaybackParametersChanged(((SimpleBasePlayer.State) state).playbackParameters);
    }

    public static void D(Object state, Player.Listener listener) {
        listener.onAvailableCommandsChanged(((SimpleBasePlayer.State) state).availableCommands);
    }

    public static void Y(Object state, Player.Listener listener) {
        listener.onShuffleModeEnabledChanged(((SimpleBasePlayer.State) state).shuffleModeEnabled);
    }

    public static void F(Object mediaMetadata, Player.Listener listener) {
        listener.onMediaMetadataChanged((MediaMetadata) mediaMetadata);
    }

    public static void x(Object state, Player.Listener listener) {
        listener.onShuffleModeEnabledChanged(((SimpleBasePlayer.State) state).shuffleModeEnabled);
    }

    public static void k0(Object state, Player.Listener listener) {
        listener.onPlaylistMetadataChanged(((SimpleBasePlayer.State) state).playlistMetadata);
    }
}
