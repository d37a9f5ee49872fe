package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class PlayerStateInvoker implements ListenerSet.Event {
    public final int kind;
    public final SimpleBasePlayer.State state;

    public PlayerStateInvoker(SimpleBasePlayer.State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        // Only kind 0 calls e. Every other value, not just 1, calls h0 with the same state.
        switch (kind) {
            case 0:
                SimpleBasePlayer.e(state, (Player.Listener) listener);
                return;
            default:
                SimpleBasePlayer.h0(state, (Player.Listener) listener);
                return;
        }
    }
}
