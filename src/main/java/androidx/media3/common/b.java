/*
 * Turns a media3 object into a Bundle: kind 0 expects a Label, and any other kind a Tracks.Group;
 * input of any other type throws ClassCastException.
 */
package androidx.media3.common;

import com.google.common.base.Function;

public final class b implements Function {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return ((Label) input).toBundle();
            default:
                return ((Tracks.Group) input).toBundle();
        }
    }
}
