/*
 * Defers one of five actions chosen by an integer kind, casting the stored target and payload when
 * run() executes. Kinds 0 and 1 invoke private methods of media classes by name through
 * reflection, kind 2 stores conversations through the DB helper, kind 3 passes the payload to a
 * Flutter result, and any other kind builds a settings map for a Firebase app and completes a task
 * with it.
 */
package androidx.media3.exoplayer.source.preload;

import android.graphics.SurfaceTexture;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

public final class PreloadRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PreloadRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The source's step after its child's timeline refreshed is private; it is called by its name.
                try {
                    // A missing method, and any exception thrown inside the invoked one, surfaces
                    // as an IllegalStateException.
                    java.lang.reflect.Method refreshed = PreloadMediaSource.class.getDeclaredMethod(
                            "lambda$onChildSourceInfoRefreshed$2", Timeline.class);
                    refreshed.setAccessible(true);
                    refreshed.invoke(target, payload);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            case 1: {
                // The view's step once its surface texture is available is private; it is called by its name.
                try {
                    java.lang.reflect.Method available = SphericalGLSurfaceView.class.getDeclaredMethod(
                            "lambda$onSurfaceTextureAvailable$1", SurfaceTexture.class);
                    available.setAccessible(true);
                    available.invoke(target, payload);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            case 2: {
                V2ConversationDBHelper.putConversations(
                        (V2ConversationDBHelper) target,
                        (Map) payload
                );
                return;
            }
            case 3: {
                MethodChannel.Result callback =
                    (MethodChannel.Result) target;
                // A null callback is skipped and the payload is dropped.
                if (callback != null) {
                    callback.success(payload);
                }
                return;
            }
            default: {
                final FirebaseApp app = (FirebaseApp) target;
                final TaskCompletionSource completer = (TaskCompletionSource) payload;

                try {
                    Map<String, Object> map = new HashMap<>();
                    // Only the app named [DEFAULT] gets the AUTO_INIT_ENABLED entry, read from the
                    // default messaging instance; any other app completes with an empty map.
                    if (app.getName().equals("[DEFAULT]")) {
                        map.put("AUTO_INIT_ENABLED", FirebaseMessaging.getInstance().isAutoInitEnabled());
                    }
                    completer.setResult(map);
                } catch (Exception ex) {
                    // Any exception, e.g. from FirebaseMessaging.getInstance(), fails the task
                    // instead of leaving run().
                    completer.setException(ex);
                }
                return;
            }
       }
    }
}
