// Stand-in for Play Billing's internal reason a request failed, as logged with it.
package com.google.android.gms.internal.play_billing;

public enum zzie {
    MISSING_RESULT_FROM_EXECUTE_ASYNC
}
