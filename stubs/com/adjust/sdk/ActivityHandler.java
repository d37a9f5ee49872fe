// Stand-in for the Adjust SDK's ActivityHandler. There is no Adjust server here, so a purchase verification is
// answered at once as not verified, with the purchase's own token in the message.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class ActivityHandler {
    public final List<AdjustAdRevenue> adRevenues = new ArrayList<>();

    public void trackAdRevenue(AdjustAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }

    public void verifyAndTrackPlayStorePurchase(AdjustEvent event, OnPurchaseVerificationFinishedListener callback) {
        callback.onVerificationFinished(
                new AdjustPurchaseVerificationResult("not_verified", 101, "no verification server for " + event.eventToken));
    }

    public void verifyPlayStorePurchase(AdjustPlayStorePurchase purchase, OnPurchaseVerificationFinishedListener callback) {
        callback.onVerificationFinished(
                new AdjustPurchaseVerificationResult("not_verified", 101, "no verification server for " + purchase.purchaseToken));
    }
}
