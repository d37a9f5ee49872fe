/*
 * Runs one of several deferred calls picked by kind, handing it target and argument. Both objects
 * are stored as Object and cast only inside run, so a wrong pairing fails with ClassCastException
 * when the runnable executes, not when it is built. The default branch blocks its thread: it waits
 * for the Firebase core when the loader was already marked, then builds the FirebaseAppInfo list
 * one app at a time, and reports either the list or the first exception through the given
 * TaskCompletionSource.
 */
package androidx.work.impl.utils;

import androidx.work.impl.utils.futures.SettableFuture;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.OnIsEnabledListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.netease.nimlib.abtest.AbTestListeners;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;
import com.netease.nimlib.v2.chatroom.notification.ChatroomQueueDispatcher;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import firebase.FirebaseAppList;
import firebase.FirebaseAppsLoader;

public final class c_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Pairs by kind: 0 a WorkForegroundRunnable and SettableFuture, 1 an ActivityHandler and
     * OnIsEnabledListener, 2 an AbTestManager and ManagerListener, 3 a CopyOnWriteArraySet and
     * V2NIMChatroomQueueElement, any other a FirebaseAppsLoader and TaskCompletionSource.
     */
    public c_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Dispatches on the kind given at construction.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The runnable's own posted step (lambda$run$0) has no public twin; it is called by its name.
                try {
                    java.lang.reflect.Method step = WorkForegroundRunnable.class.getDeclaredMethod("lambda$run$0", SettableFuture.class);
                    step.setAccessible(true);
                    step.invoke(this.target, this.argument);
                } catch (ReflectiveOperationException e) {
                    // run cannot throw checked exceptions, so lookup failures and anything thrown
                    // by the step itself, which arrives as InvocationTargetException, are rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                ActivityHandler.J((ActivityHandler)this.target, (OnIsEnabledListener)this.argument);
                return;
            case 2:
                com.netease.nimlib.abtest.AbTestManager.notifyListener((com.netease.nimlib.abtest.AbTestManager)this.target, (AbTestListeners.ManagerListener)this.argument);
                return;
            case 3:
                ChatroomQueueDispatcher.dispatchQueueElement((CopyOnWriteArraySet)this.target, (V2NIMChatroomQueueElement)this.argument);
                return;
            default:
                FirebaseAppsLoader loader =
                        (FirebaseAppsLoader)this.target;
                TaskCompletionSource taskCompletionSource =
                        (TaskCompletionSource)this.argument;
                try {
                    // The first run only marks the loader; later runs wait for the core to reinitialize.
                    if (!loader.initialized) {
                        loader.initialized = true;
                    } else {
                        // Tasks.await blocks, and on the main thread it throws, so this branch
                        // needs a background thread.
                        Tasks.await(FlutterFirebasePluginRegistry.didReinitializeFirebaseCore());
                    }
                    List<FirebaseApp> list = FirebaseApp.getApps(loader.context);
                    // Sized to the app count; with no apps the result is an empty list.
                    ArrayList arrayList = new ArrayList(list.size());
                    for (FirebaseApp firebaseApp : list) {
                        TaskCompletionSource appInfoSource = new TaskCompletionSource();
                        FlutterFirebasePlugin.cachedThreadPool.execute(new com.netease.nimlib.net.trace.FirebaseAppInfoTask(
                                loader, firebaseApp, appInfoSource));
                        // Each task is awaited before the next app is submitted, so the pool runs
                        // one at a time and the list keeps the order of getApps.
                        arrayList.add((FirebaseAppList.FirebaseAppInfo)Tasks.await(appInfoSource.getTask()));
                    }
                    taskCompletionSource.setResult(arrayList);
                } catch (Exception e) {
                    // Any failure, including an interrupted or failed await, discards the apps
                    // collected so far.
                    taskCompletionSource.setException(e);
                }
        }
    }
}
