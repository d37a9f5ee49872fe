// Stand-in for Play Billing's alternative-billing-only request (obfuscated v_2). Nothing is paid for here: once
// connected it is answered BILLING_UNAVAILABLE, else SERVICE_DISCONNECTED.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class v_2 implements Callable<Object> {
    private final f client;
    private final BillingResultListener listener;

    public v_2(f client, BillingResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.onPurchasesResult(client.x() ? new i_2(3, "Alternative billing only is unavailable.") : client.D());
        return null;
    }
}
