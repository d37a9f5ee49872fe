// Stand-in for Play Billing's ProductDetails: id, type ("inapp"/"subs"), texts, one-time and subscription offers.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    public String c;
    public String d;
    public String e;
    public String f_3;
    public String g;
    public List<SubscriptionOfferDetails> j;
    public List<OneTimePurchaseOfferDetails> k;

    // The product's one-time offer: the first of its one-time offers, if it has any.
    public OneTimePurchaseOfferDetails a() {
        return k == null || k.isEmpty() ? null : k.get(0);
    }
}
