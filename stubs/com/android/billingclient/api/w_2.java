// Stand-in for Play Billing's alternative-billing-only request timeout (obfuscated w_2): SERVICE_TIMEOUT.
package com.android.billingclient.api;

public final class w_2 implements Runnable {
    private final BillingResultListener listener;

    public w_2(f client, BillingResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchasesResult(new i_2(-3, "Timeout communicating with service."));
    }
}
