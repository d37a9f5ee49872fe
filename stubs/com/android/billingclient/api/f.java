// Stand-in for Play Billing's BillingClient implementation. There is no Play Store here: the client never connects.
package com.android.billingclient.api;

public class f {
    private boolean connected;

    public boolean x() {
        return connected;
    }
}
