/*
 * Rebuilds a media3 object from a Bundle: kind 0 yields a Label, and any other kind yields a
 * TrackSelectionOverride.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.common.base.Function;

public final class a_2 implements Function {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        // The cast comes before the switch, so input that is not a Bundle fails for every kind.
        Bundle bundle = (Bundle) input;
        switch (this.kind) {
            case 0:
                return Label.fromBundle(bundle);
            default:
                return TrackSelectionOverride.fromBundle(bundle);
        }
    }
}
