// Stand-in for Play Billing's UserChoiceBillingListener: told when the user picks alternative billing.
package com.android.billingclient.api;

public interface UserChoiceBillingListener {
    void onUserSelectedAlternativeBilling(r_2 details);
}
