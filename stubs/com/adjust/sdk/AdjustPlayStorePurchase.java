// Stand-in for the Adjust SDK's AdjustPlayStorePurchase: a Play Store product id and purchase token.
package com.adjust.sdk;

public class AdjustPlayStorePurchase {
    public final String productId;
    public final String purchaseToken;

    public AdjustPlayStorePurchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
