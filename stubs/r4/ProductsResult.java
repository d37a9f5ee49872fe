// Stand-in for in_app_purchase_android's Pigeon PlatformProductDetailsResponse: a product-details query's answer.
package r4;

import java.util.List;

public final class ProductsResult {
    public final BillingResultInfo billingResult;
    public final List<ProductDetailsInfo> productDetails;
    public final List<PurchaseId> unfetchedProducts;

    /**
     * Nothing is checked for null here, unlike Pigeon's setters, which throw.
     */
    public ProductsResult(BillingResultInfo billingResult, List<ProductDetailsInfo> productDetails,
            List<PurchaseId> unfetchedProducts) {
        this.billingResult = billingResult;
        this.productDetails = productDetails;
        this.unfetchedProducts = unfetchedProducts;
    }
}
