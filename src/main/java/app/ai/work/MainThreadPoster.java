/*
 * Implements the MainPoster contract by posting each task to a Handler bound to the main Looper,
 * so it runs there later.
 */
package app.ai.work;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class MainThreadPoster implements TaskDispatch.MainPoster {
    
    @NonNull
    public final Handler mainHandler = handler.HandlerFactory.create(Looper.getMainLooper());
    
    @Override
    public void postToMainThread(@NonNull Task task) {
        mainHandler.post(task);
    }
}
