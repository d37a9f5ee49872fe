// Stand-in for Play Billing's queryPurchasesAsync timeout (obfuscated f0_2): SERVICE_TIMEOUT and no purchases.
package com.android.billingclient.api;

import java.util.Collections;

public final class f0_2 implements Runnable {
    private final PurchasesResponseListener listener;

    public f0_2(f client, PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new i_2(-3, "Timeout communicating with service."), Collections.emptyList());
    }
}
