// Stand-in for firebase_messaging's ContextHolder: the application context.
package io.flutter.plugins.firebase.messaging;

import android.content.Context;

public final class a_2 {
    public static Context a;
}
