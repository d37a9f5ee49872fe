/*
 * Notifies one player listener of a state change read from a SimpleBasePlayer.State, with kind
 * choosing between the playback-state and play-when-ready callbacks.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class PlayerStateInvoker implements ListenerSet.Event {
    public final int kind;
    /**
     * Its fields are read on every invoke call, once for each listener notified.
     */
    public final SimpleBasePlayer.State state;

    public PlayerStateInvoker(SimpleBasePlayer.State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        // Only kind 0 reports the playback state. Every other value, not just 1, reports play-when-ready.
        switch (kind) {
            case 0:
                ((Player.Listener) listener).onPlaybackStateChanged(state.playbackState);
                return;
            default:
                ((Player.Listener) listener).onPlayWhenReadyChanged(state.playWhenReady, state.playWhenReadyChangeReason);
                return;
        }
    }
}
