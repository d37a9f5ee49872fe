// Stand-in for Play Billing's AlternativeBillingOnlyAvailabilityListener.
package com.android.billingclient.api;

public interface AlternativeBillingOnlyAvailabilityListener {
    void onAlternativeBillingOnlyAvailabilityResponse(i_2 billingResult);
}
