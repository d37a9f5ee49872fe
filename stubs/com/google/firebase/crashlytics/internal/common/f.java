// Stand-in for firebase_core's setAutomaticDataCollectionEnabled work (kind 2): sets the app's flag and completes
// the task source.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

/**
 * In this stub the kind argument is ignored, so every instance does the same work.
 */
public final class f implements Runnable {
    private final String appName;
    private final Boolean enabled;
    private final TaskCompletionSource<Object> source;

    public f(String appName, Boolean enabled, TaskCompletionSource<Object> source, int kind) {
        this.appName = appName;
        this.enabled = enabled;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            FirebaseApp.getInstance(appName).setDataCollectionDefaultEnabled(enabled);
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
