/*
 * A static-only factory that builds a new Handler on each call, so its messages run on the given
 * looper's thread.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    @NonNull
    public static Handler create(@NonNull Looper looper) {
        return new Handler(looper);
    }
}
