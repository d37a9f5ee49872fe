// Stand-in for the Adjust SDK's AdjustPurchaseVerificationResult: status, code and message.
package com.adjust.sdk;

public class AdjustPurchaseVerificationResult {
    public final String verificationStatus;
    public final int code;
    public final String message;

    public AdjustPurchaseVerificationResult(String verificationStatus, int code, String message) {
        this.verificationStatus = verificationStatus;
        this.code = code;
        this.message = message;
    }
}
