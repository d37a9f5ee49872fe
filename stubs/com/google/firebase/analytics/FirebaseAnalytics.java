// Stand-in for Firebase Analytics: no server; it keeps the user properties and the collection switch it is given.
package com.google.firebase.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub keeps user properties, the collection switch and the session timeout only in memory,
 * unlike Firebase Analytics, which logs and uploads them.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final Map<String, String> userProperties = new HashMap<>();
    public boolean collectionEnabled = true;
    public long sessionTimeoutMillis = 1800000;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        sessionTimeoutMillis = milliseconds;
    }

    public void resetAnalyticsData() {
        userProperties.clear();
    }
}
