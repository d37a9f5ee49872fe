// Stand-in for Play Billing's PendingPurchasesParams.
package com.android.billingclient.api;

public final class l_2 {
    public l_2(boolean enableOneTimeProducts) {
    }
}
