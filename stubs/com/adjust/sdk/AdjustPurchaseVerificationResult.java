// Stand-in for the Adjust SDK's AdjustPurchaseVerificationResult: its status.
package com.adjust.sdk;

public class AdjustPurchaseVerificationResult {
    public final String verificationStatus;

    public AdjustPurchaseVerificationResult(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }
}
