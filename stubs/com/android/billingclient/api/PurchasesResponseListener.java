// Stand-in for Play Billing's PurchasesResponseListener (obfuscated method a): told the purchases a query found.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void a(i_2 billingResult, List<?> purchases);
}
