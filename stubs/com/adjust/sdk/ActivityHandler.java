// Stand-in for the Adjust SDK's ActivityHandler. There is no Adjust server here, so a purchase verification is
// answered at once as not verified, with the purchase's own token in the message.
package com.adjust.sdk;

public class ActivityHandler {
    public void verifyPlayStorePurchase(AdjustPlayStorePurchase purchase, OnPurchaseVerificationFinishedListener callback) {
        callback.onVerificationFinished(
                new AdjustPurchaseVerificationResult("not_verified", 101, "no verification server for " + purchase.purchaseToken));
    }
}
