// Stand-in for Play Billing's BillingClient: its Builder, the settings a client is made from.
package com.android.billingclient.api;

import android.content.Context;

public abstract class e_2 {
    public static final class a_2 {
        public l_2 a;
        public PurchasesUpdatedListener c;
        public UserChoiceBillingListener d;
        public boolean e;

        public a_2(Context context) {
        }

        /** Whether the settings ask for Play's second client flavour; there is only the one here. */
        public boolean a() {
            return false;
        }
    }
}
