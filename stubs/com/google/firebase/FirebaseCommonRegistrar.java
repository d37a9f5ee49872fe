// Stand-in for firebase-common's FirebaseCommonRegistrar: the version extractors it registers, read from the context.
package com.google.firebase;

import android.content.Context;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The app's target SDK, "" without application info. */
    public static String b(Context context) {
        return context.getApplicationInfo() == null ? "" : String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }

    /** The app's minimum SDK, "" without application info. */
    public static String c(Context context) {
        return context.getApplicationInfo() == null ? "" : String.valueOf(context.getApplicationInfo().minSdkVersion);
    }

    /** The device's form factor: "tv", "watch", "auto" or "embedded", else "". */
    public static String d(Context context) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(android.content.pm.PackageManager.FEATURE_TELEVISION)) {
            return "tv";
        }
        if (pm.hasSystemFeature(android.content.pm.PackageManager.FEATURE_WATCH)) {
            return "watch";
        }
        if (pm.hasSystemFeature(android.content.pm.PackageManager.FEATURE_AUTOMOTIVE)) {
            return "auto";
        }
        return pm.hasSystemFeature(android.content.pm.PackageManager.FEATURE_EMBEDDED) ? "embedded" : "";
    }
}
