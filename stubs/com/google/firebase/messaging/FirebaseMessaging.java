// Stand-in for Firebase Cloud Messaging. There is no FCM server here: a token request fails as the SDK does offline,
// a token deletion completes, and auto-init is on.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    /**
     * Auto-init is fixed on here, unlike the SDK, which reads it from stored settings or the
     * manifest.
     */
    private final boolean autoInitEnabled = true;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    /** The SDK's posted token request. */
    public static void o(FirebaseMessaging messaging, TaskCompletionSource<String> task) {
        task.setException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** The SDK's posted auto-init check: with auto-init on it would sync the token, which has no server here. */
    public static void c(FirebaseMessaging messaging) {
        if (messaging.isAutoInitEnabled()) {
            Log.d("FirebaseMessaging", "auto-init: token sync skipped, no FCM server");
        }
    }

    /** The SDK's posted token deletion. */
    public static void f(FirebaseMessaging messaging, TaskCompletionSource<Void> task) {
        task.setResult(null);
    }

    /** The SDK's handling of notification data proxied through Play services: it logs the notification received. */
    public static void j(FirebaseMessaging messaging, CloudMessage message) {
        if (message != null) {
            Log.d("FirebaseMessaging", "notification received: " + message.getIntent());
        }
    }
}
