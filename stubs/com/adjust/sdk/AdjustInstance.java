// Stand-in for the Adjust SDK's AdjustInstance: the deferred enabled switch it hands to the activity handler.
package com.adjust.sdk;

public class AdjustInstance {
    public static void a(ActivityHandler handler, boolean enabled) {
        handler.setEnabled(enabled);
    }
}
