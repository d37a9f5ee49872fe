// Stand-in for the firebase_core plug-in's FlutterFirebasePluginRegistry: the Firebase plug-ins registered with
// firebase_core, told when Firebase core is re-initialised. No Firebase plug-in registers with this stand-in, so a
// re-initialisation has no one to tell and completes at once.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlutterFirebasePluginRegistry {
    private FlutterFirebasePluginRegistry() {
    }

    public static void a(TaskCompletionSource<Void> taskCompletionSource) {
        taskCompletionSource.setResult(null);
    }

    public static com.google.android.gms.tasks.Task<Void> didReinitializeFirebaseCore() {
        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        // The task is already complete when it is returned, while firebase_core completes it on
        // its cached thread pool after each registered plug-in has re-initialised.
        a(taskCompletionSource);
        return taskCompletionSource.getTask();
    }
}
