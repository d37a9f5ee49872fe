/*
 * Maps one input to one output, chosen by kind: 0 bundles a subtitle configuration, 1 rebuilds a
 * Cue from a Bundle, 2 builds a DefaultAnalyticsCollector around a Clock, and any other kind reads
 * a TrackGroup's type.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.common.base.Function;

public final class e_2 implements Function {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return ((MediaItem.SubtitleConfiguration) input).toBundle();
            case 1:
                return Cue.fromBundle((Bundle) input);
            case 2:
                return new DefaultAnalyticsCollector((Clock) input);
            default:
                // The int track type comes back boxed as an Integer.
                return ((TrackGroup) input).type;
        }
    }
}
