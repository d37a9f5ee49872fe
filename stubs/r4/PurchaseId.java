// Stand-in for in_app_purchase_android's Pigeon PlatformUnfetchedProduct: the id of a product without details.
package r4;

public final class PurchaseId {
    public final String productId;

    public PurchaseId(String productId) {
        this.productId = productId;
    }
}
