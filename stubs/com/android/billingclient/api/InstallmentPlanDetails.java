// Stand-in for Play Billing's ProductDetails.InstallmentPlanDetails: commitment payments, then subsequent ones.
package com.android.billingclient.api;

public final class InstallmentPlanDetails {
    public int a;
    public int b;
}
