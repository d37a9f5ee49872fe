// Stand-in for Play Billing's BillingResult: a billing call's response code and debug message.
package com.android.billingclient.api;

public final class i_2 {
    private final int responseCode;
    private final String debugMessage;

    public i_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
