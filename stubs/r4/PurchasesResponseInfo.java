// Stand-in for in_app_purchase_android's Pigeon PlatformPurchasesResponse: a purchase query's outcome and purchases.
package r4;

import java.util.List;

public final class PurchasesResponseInfo {
    public final BillingResultInfo billingResult;
    public final List<?> purchases;

    public PurchasesResponseInfo(BillingResultInfo billingResult, List<?> purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }
}
