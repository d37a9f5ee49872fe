package com.netease.nimlib.v2.conversation.cache;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

/**
 * Sets an app's automatic data collection flag and completes the source with the outcome.
 */
public final class d implements Runnable {
    private final String appName;
    private final Boolean enabled;
    private final TaskCompletionSource<Object> source;

    public d(String appName, Boolean enabled, TaskCompletionSource<Object> source) {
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
