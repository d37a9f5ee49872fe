// Stand-in for the Adjust SDK's AdjustInstance: the deferred enabled switch it hands to the activity handler, and the
// GDPR forget-me request it keeps in the SDK's preferences until the activity handler sends it.
package com.adjust.sdk;

import android.content.Context;

public class AdjustInstance {
    public static void a(ActivityHandler handler, boolean enabled) {
        handler.setEnabled(enabled);
    }

    public static void c(Context context) {
        context.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE).edit().putBoolean("gdpr_forget_me", true).apply();
    }
}
