/*
 * Completes a Task with a description built from one FirebaseApp's name. If building it throws,
 * the task is completed with that exception instead, so waiters get an outcome either way.
 */
package com.netease.nimlib.net.trace;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import firebase.FirebaseAppList;
import firebase.FirebaseAppsLoader;

/** Answers the firebase_core loader's listing with one app's description. */
public final class FirebaseAppInfoTask implements Runnable {
    private final FirebaseAppsLoader loader;
    private final FirebaseApp app;
    private final TaskCompletionSource<FirebaseAppList.FirebaseAppInfo> source;

    public FirebaseAppInfoTask(FirebaseAppsLoader loader, FirebaseApp app, TaskCompletionSource<FirebaseAppList.FirebaseAppInfo> source) {
        this.loader = loader;
        this.app = app;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(new FirebaseAppList.FirebaseAppInfo(app.getName()));
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
