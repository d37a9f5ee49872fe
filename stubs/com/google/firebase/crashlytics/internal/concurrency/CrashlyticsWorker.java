// Stand-in for Firebase Crashlytics' CrashlyticsWorker: the continuation of submitTaskOnSuccess, which runs the
// success continuation on a successful task and passes a failure or cancellation on.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CrashlyticsWorker {
    private CrashlyticsWorker() {
    }

    public static Task e(SuccessContinuation continuation, Task task) {
        if (task.isSuccessful()) {
            try {
                return continuation.then(task.getResult());
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
        if (task.getException() != null) {
            return Tasks.forException(task.getException());
        }
        return Tasks.forCanceled();
    }
}
