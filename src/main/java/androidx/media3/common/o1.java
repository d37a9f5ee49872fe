package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.extractor.Extractor;

import com.google.common.base.Function;

/** Conversion function; {@code kind} selects which conversion applies. */
public final class o1 implements Function {
    /**
     * 0 restores a Timeline.Period from a Bundle. Any other value passes an Extractor to
     * MediaExtractorCompat for its name.
     */
    public final int kind;

    public o1(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return Timeline.Period.fromBundle((Bundle) input);
            default:
                return ((Extractor) input).getUnderlyingImplementation().getClass().getSimpleName();
        }
    }
}
