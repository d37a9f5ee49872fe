// Stand-in for the Adjust SDK's AdjustPlayStorePurchase: a Play Store purchase's token.
package com.adjust.sdk;

public class AdjustPlayStorePurchase {
    public final String purchaseToken;

    public AdjustPlayStorePurchase(String productId, String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
