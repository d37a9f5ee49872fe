/*
 * Runs one of nine deferred two-argument calls picked by kind: cases 0 to 7 each cast first and
 * second to the types that call needs, and the default covers every other kind, negative ones
 * included. The three fields are set once in the constructor and only read in run(). Case 6 and
 * the default both complete a TaskCompletionSource that arrives in second. Any Exception there
 * goes to setException, so the caller's Task ends with a result or a failure rather than the
 * exception leaving run(). The remaining cases let a ClassCastException or any failure from the
 * call escape run().
 */
package androidx.media3.exoplayer.drm;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;
import androidx.window.embedding.ExtensionEmbeddingBackend;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.netease.nimlib.abtest.AbTestListeners;
import com.netease.nimlib.abtest.AbTestManager;
import com.netease.nimlib.v2.chatroom.notification.ChatroomQueueDispatcher;

import io.flutter.plugins.firebase.crashlytics.d;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one deferred two-argument call picked by kind. The arguments are cast per case when run.
 */
public final class i_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Unlike the four-field tasks, kind is the first parameter here.
     */
    public i_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects the deferred call; first and second hold its arguments.
        switch (kind) {
            case 0:
                // The dispatcher supplies the window index and media period id, and the listener
                // in second gets the callback.
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) first;
                ((DrmSessionEventListener) second).onDrmKeysRestored(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                return;
            case 1:
                // Only second is read for this kind, so first may hold anything, null included.
                ProfileInstaller.writeProfile((Context) second);
                return;
            // second is cast to a raw ArrayList and handed to the wrapper's callback as is, with
            // no copy made here.
            case 2:
                ((ExtensionEmbeddingBackend.SplitListenerWrapper) first).getCallback().accept(
                        (ArrayList) second);
                return;
            case 3:
                FirebaseMessaging.f(
                        (FirebaseMessaging) first, (TaskCompletionSource) second);
                return;
            case 4:
                AbTestManager.notifyListener(
                        (AbTestManager) first, (AbTestListeners.ManagerListener) second);
                return;
            case 5:
                com.netease.nimlib.apm.event.ApmEvent.log(
                        (com.netease.nimlib.apm.event.ApmEvent) first, (Context) second);
                return;
            case 6:
                io.flutter.plugins.firebase.crashlytics.f plugin =
                        (io.flutter.plugins.firebase.crashlytics.f) first;
                TaskCompletionSource taskCompletionSource =
                        (TaskCompletionSource) second;
                // didCrashOnPreviousExecution is called inside the try, so if it or getInstance
                // throws, the task fails through setException rather than run() throwing.
                try {
                    taskCompletionSource.setResult(
                            new d(
                                    plugin,
                                    FirebaseCrashlytics.getInstance()
                                            .didCrashOnPreviousExecution()));
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 7:
                ChatroomQueueDispatcher.dispatchItems(
                        (CopyOnWriteArraySet) first, (List) second);
                return;
            default:
                // first must be the app name and second the task to complete.
                String appName = (String) first;
                TaskCompletionSource deleteTask =
                        (TaskCompletionSource) second;
                try {
                    // FirebaseApp.getInstance throws IllegalStateException when no app of that
                    // name exists, and the outer catch turns that into a failed task.
                    FirebaseApp firebaseApp = FirebaseApp.getInstance(appName);
                    try {
                        // An IllegalStateException from delete() is swallowed, so the task still
                        // completes with a null result.
                        firebaseApp.delete();
                    } catch (IllegalStateException unused) {
                    }
                    deleteTask.setResult(null);
                    return;
                } catch (Exception e) {
                    deleteTask.setException(e);
                    return;
                }
        }
    }
}
