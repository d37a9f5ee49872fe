// Stand-in for Play Billing's queryPurchasesAsync request (obfuscated h0_2). Nothing is paid for here: the query
// finds no purchases of its type, answered OK once connected, else SERVICE_DISCONNECTED.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.concurrent.Callable;

public final class h0_2 implements Callable<Object> {
    private final f client;
    private final PurchasesResponseListener listener;

    /**
     * The product type is ignored here; Play Billing queries only purchases of it.
     */
    public h0_2(f client, PurchasesResponseListener listener, String productType) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.a(client.x() ? new i_2(0, "") : client.D(), Collections.emptyList());
        return null;
    }
}
