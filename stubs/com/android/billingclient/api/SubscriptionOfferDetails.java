// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails: base plan id, offer id, offer token, pricing
// phases, offer tags and installment plan.
package com.android.billingclient.api;

import java.util.List;

public final class SubscriptionOfferDetails {
    public String a;
    public String b;
    public String c;
    public PricingPhases d;
    public List<String> e;
    public InstallmentPlanDetails f;
}
