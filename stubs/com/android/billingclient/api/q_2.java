// Stand-in for Play Billing's UnfetchedProduct: a queried product id that came back without details.
package com.android.billingclient.api;

public final class q_2 {
    public String b_3;
}
