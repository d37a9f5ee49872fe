// Stand-in for Play Billing's BillingClient implementation. There is no Play Store here: the client never connects,
// so a request is answered SERVICE_DISCONNECTED (and BILLING_UNAVAILABLE once connected: nothing is paid for).
package com.android.billingclient.api;

public class f {
    private boolean connected;

    public boolean x() {
        return connected;
    }

    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        listener.onAlternativeBillingOnlyAvailabilityResponse(connected ? new i_2(3, "Alternative billing only is unavailable.") : new i_2(-1, "Service connection is disconnected."));
    }
}
