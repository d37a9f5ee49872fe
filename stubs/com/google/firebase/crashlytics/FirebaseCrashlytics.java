// Stand-in for Firebase Crashlytics: keeps the exceptions recorded and the lines logged, in order.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<Throwable> recorded = new ArrayList<>();
    public final List<String> logged = new ArrayList<>();
    public final java.util.Map<String, String> customKeys = new java.util.HashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // A null throwable is added to the list here, unlike Crashlytics, which ignores it with a
        // warning.
        recorded.add(throwable);
    }

    public void log(String message) {
        logged.add(message);
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    /** No earlier run of this process crashed: there is none before the stand-in's first. */
    public boolean didCrashOnPreviousExecution() {
        return false;
    }
}
