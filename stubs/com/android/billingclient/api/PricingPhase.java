// Stand-in for Play Billing's ProductDetails.PricingPhase: formatted price, price in micros, currency, billing period,
// billing cycle count and recurrence mode (1 infinite, 2 finite, 3 non-recurring).
package com.android.billingclient.api;

public final class PricingPhase {
    public String a;
    public long b;
    public String c;
    public String d;
    public int e;
    public int f;
}
