// Stand-in for Play Billing's PendingPurchasesParams: whether pending one-time purchases are enabled.
package com.android.billingclient.api;

public final class l_2 {
    public final boolean enableOneTimeProducts;

    public l_2(boolean enableOneTimeProducts) {
        this.enableOneTimeProducts = enableOneTimeProducts;
    }
}
