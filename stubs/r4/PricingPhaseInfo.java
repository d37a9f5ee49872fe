// Stand-in for in_app_purchase_android's Pigeon PlatformPricingPhase: one pricing phase of a subscription offer.
package r4;

public final class PricingPhaseInfo {
    public final long billingCycleCount;
    public final RecurrenceMode recurrenceMode;
    public final long priceAmountMicros;
    public final String billingPeriod;
    public final String formattedPrice;
    public final String priceCurrencyCode;

    /**
     * Accepts null strings and recurrence mode, unlike Pigeon's class, which rejects null in these
     * required fields.
     */
    public PricingPhaseInfo(long billingCycleCount, RecurrenceMode recurrenceMode, long priceAmountMicros,
            String billingPeriod, String formattedPrice, String priceCurrencyCode) {
        this.billingCycleCount = billingCycleCount;
        this.recurrenceMode = recurrenceMode;
        this.priceAmountMicros = priceAmountMicros;
        this.billingPeriod = billingPeriod;
        this.formattedPrice = formattedPrice;
        this.priceCurrencyCode = priceCurrencyCode;
    }
}
