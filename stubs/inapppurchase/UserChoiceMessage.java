// Stand-in for in_app_purchase_android's Pigeon PlatformUserChoiceDetails.
package inapppurchase;

import java.util.List;

public final class UserChoiceMessage {
    public final String originalExternalTransactionId;
    public final String externalTransactionToken;
    public final List<UserChoiceProductMessage> products;

    public UserChoiceMessage(String originalExternalTransactionId, String externalTransactionToken,
            List<UserChoiceProductMessage> products) {
        this.originalExternalTransactionId = originalExternalTransactionId;
        this.externalTransactionToken = externalTransactionToken;
        this.products = products;
    }
}
