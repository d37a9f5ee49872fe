// Stand-in for firebase-messaging's FcmBroadcastProcessor: the result code of a messaging-service start.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public final class FcmBroadcastProcessor {
    private FcmBroadcastProcessor() {
    }

    /** The start's own result code when it succeeded, else -1. */
    public static Integer c(Task task) {
        return task.isSuccessful() ? (Integer) task.getResult() : -1;
    }
}
