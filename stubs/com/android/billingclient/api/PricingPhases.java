// Stand-in for Play Billing's ProductDetails.PricingPhases: an offer's pricing phases in order.
package com.android.billingclient.api;

import java.util.List;

public final class PricingPhases {
    public List<PricingPhase> a;
}
