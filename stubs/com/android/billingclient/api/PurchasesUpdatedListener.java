// Stand-in for Play Billing's PurchasesUpdatedListener: told the purchases a purchase flow changed.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(i_2 billingResult, List<?> purchases);
}
