package androidx.media3.common;

import android.os.Bundle;

import com.google.common.base.Function;

/** Restores a {@link Format} from a {@link Bundle}. */
public final class p1_2 implements Function {
    @Override // com.google.common.base.Function
    public final Object apply(Object bundle) {
        // Throws ClassCastException if the input is not a Bundle.
        return Format.fromBundle((Bundle) bundle);
    }
}
