// Stand-in for Play Billing's second BillingClient flavour: the same client as f.
package com.android.billingclient.api;

import android.content.Context;

public class x0_2 extends f {
    public x0_2(Context context, e_2.a_2 builder) {
        super(context, builder);
    }

    public x0_2(l_2 pendingPurchasesParams, Context context, e_2.a_2 builder) {
        super(pendingPurchasesParams, context, builder);
    }

    public x0_2(l_2 pendingPurchasesParams, Context context, PurchasesUpdatedListener purchasesUpdatedListener, e_2.a_2 builder) {
        super(pendingPurchasesParams, context, purchasesUpdatedListener, builder);
    }

    public x0_2(l_2 pendingPurchasesParams, Context context, PurchasesUpdatedListener purchasesUpdatedListener,
            UserChoiceBillingListener userChoiceBillingListener, e_2.a_2 builder) {
        super(pendingPurchasesParams, context, purchasesUpdatedListener, userChoiceBillingListener, builder);
    }
}
