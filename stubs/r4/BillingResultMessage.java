// Stand-in for in_app_purchase_android's Pigeon PlatformAlternativeBillingOnlyReportingDetailsResponse: a billing
// call's outcome and the external transaction token it gave ("" when none).
package r4;

public final class BillingResultMessage {
    public final BillingResultInfo billingResult;
    public final String externalTransactionToken;

    public BillingResultMessage(BillingResultInfo billingResult, String externalTransactionToken) {
        this.billingResult = billingResult;
        this.externalTransactionToken = externalTransactionToken;
    }
}
