// Stand-in for in_app_purchase_android's Pigeon PlatformSubscriptionOfferDetails: one subscription offer.
package r4;

import java.util.List;

public final class ProductOffer {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final List<String> offerTags;
    public final List<PricingPhaseInfo> pricingPhases;
    public final IntroductoryInfo installmentPlan;

    /**
     * Accepts null base plan, token, tags and phases, which Pigeon's class requires non-null.
     */
    public ProductOffer(String basePlanId, String offerId, String offerToken, List<String> offerTags,
            List<PricingPhaseInfo> pricingPhases, IntroductoryInfo installmentPlan) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.offerTags = offerTags;
        this.pricingPhases = pricingPhases;
        this.installmentPlan = installmentPlan;
    }
}
