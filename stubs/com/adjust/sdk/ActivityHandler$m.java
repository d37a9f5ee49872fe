// Stand-in for the Adjust SDK's ActivityHandler$m: the time-out callback an attribution read waits on.
package com.adjust.sdk;

public class ActivityHandler$m {
    public final AdjustTimeoutCallback val$a;

    public ActivityHandler$m(AdjustTimeoutCallback callback) {
        val$a = callback;
    }
}
