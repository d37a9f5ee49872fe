/*
 * Converts in either direction: kind 0 turns a StreamKey into a Bundle, and any other kind
 * rebuilds a Tracks.Group from a Bundle.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.common.base.Function;

public final class d implements Function {
    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return ((StreamKey) input).toBundle();
            default:
                return Tracks.Group.fromBundle((Bundle) input);
        }
    }
}
