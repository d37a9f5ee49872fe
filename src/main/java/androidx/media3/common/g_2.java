/*
 * Function chosen by kind: 0 restores a subtitle configuration from a Bundle, 1 restores a
 * TrackGroup, and any other kind takes a ClosingFuture and returns its private future through a
 * Guava method reached by reflection.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ClosingFuture;

public final class g_2 implements Function {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) input);
            case 1:
                return TrackGroup.fromBundle((Bundle) input);
            default:
                // Combiner's own lambda (lambda$inputFutures$0) gives the ClosingFuture's private future; no public call does.
                try {
                    // The method is invoked statically with the ClosingFuture as its only
                    // argument; a failed lookup, or an exception thrown inside the method, becomes
                    // IllegalStateException.
                    java.lang.reflect.Method future = ClosingFuture.Combiner.class.getDeclaredMethod("lambda$inputFutures$0", ClosingFuture.class);
                    future.setAccessible(true);
                    return future.invoke(null, input);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
