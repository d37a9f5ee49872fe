// Stand-in for Firebase core's FirebaseApp: the apps initialised in this process, by name.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();
    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    /** The app under name, made on first call; "[DEFAULT]" is the default app. */
    public static synchronized FirebaseApp initializeApp(Context context, String name) {
        // A name already in use gives back its app here; Firebase throws IllegalStateException.
        return APPS.computeIfAbsent(name, FirebaseApp::new);
    }

    public static synchronized FirebaseApp getInstance(String name) {
        FirebaseApp app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. ");
        }
        return app;
    }

    public static synchronized java.util.List<FirebaseApp> getApps(Context context) {
        return new java.util.ArrayList<>(APPS.values());
    }

    public String getName() {
        return name;
    }

    /**
     * The flag is dropped here; Firebase keeps it for the app.
     */
    public void setDataCollectionDefaultEnabled(Boolean enabled) {
    }

    public void delete() {
        synchronized (FirebaseApp.class) {
            APPS.remove(name);
        }
    }
}
