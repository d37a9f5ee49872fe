// Stand-in for in_app_purchase_android's Pigeon PlatformProductDetails: one product as sent to Dart.
package r4;

import java.util.List;

public final class ProductDetailsInfo {
    public final String name;
    public final String title;
    public final String productId;
    public final ProductType productType;
    public final String description;
    public final PriceInfo oneTimePurchaseOffer;
    public final List<PriceInfo> oneTimePurchaseOffers;
    public final List<ProductOffer> subscriptionOffers;

    /**
     * Accepts null name, title, id, type and description, all of which Pigeon's class requires
     * non-null.
     */
    public ProductDetailsInfo(String name, String title, String productId, ProductType productType, String description,
            PriceInfo oneTimePurchaseOffer, List<PriceInfo> oneTimePurchaseOffers, List<ProductOffer> subscriptionOffers) {
        this.name = name;
        this.title = title;
        this.productId = productId;
        this.productType = productType;
        this.description = description;
        this.oneTimePurchaseOffer = oneTimePurchaseOffer;
        this.oneTimePurchaseOffers = oneTimePurchaseOffers;
        this.subscriptionOffers = subscriptionOffers;
    }
}
