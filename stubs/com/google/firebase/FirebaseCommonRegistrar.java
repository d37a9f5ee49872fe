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
}
