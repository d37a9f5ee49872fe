/*
 * Function chosen by kind: 0 restores a StreamKey from a Bundle, 1 packs a Cue into a binder-based
 * Bundle, and any other kind bundles a TrackGroup.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.common.text.Cue;

import com.google.common.base.Function;

public final class f implements Function {
    public final int kind;

    public f(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return StreamKey.fromBundle((Bundle) input);
            case 1:
                return ((Cue) input).toBinderBasedBundle();
            default:
                return ((TrackGroup) input).toBundle();
        }
    }
}
