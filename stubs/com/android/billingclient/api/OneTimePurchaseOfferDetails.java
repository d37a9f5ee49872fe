// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails: formatted price, price in micros, currency.
package com.android.billingclient.api;

public final class OneTimePurchaseOfferDetails {
    public String a;
    public long b;
    public String c;
}
