// Stand-in for in_app_purchase_android's Pigeon PlatformUserChoiceProduct.
package inapppurchase;

import r4.ProductType;

public final class UserChoiceProductMessage {
    public final String id;
    public final String offerToken;
    public final ProductType type;

    public UserChoiceProductMessage(String id, String offerToken, ProductType type) {
        this.id = id;
        this.offerToken = offerToken;
        this.type = type;
    }
}
