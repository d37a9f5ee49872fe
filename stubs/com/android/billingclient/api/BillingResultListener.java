// Stand-in for Play Billing's listener of a request answered with its BillingResult alone.
package com.android.billingclient.api;

public interface BillingResultListener {
    void onPurchasesResult(i_2 billingResult);
}
