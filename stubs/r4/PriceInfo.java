// Stand-in for in_app_purchase_android's Pigeon PlatformOneTimePurchaseOfferDetails: a one-time price.
package r4;

public final class PriceInfo {
    public final long priceAmountMicros;
    public final String formattedPrice;
    public final String priceCurrencyCode;

    /**
     * Accepts null strings, unlike Pigeon's class, which rejects null in these required fields.
     */
    public PriceInfo(long priceAmountMicros, String formattedPrice, String priceCurrencyCode) {
        this.priceAmountMicros = priceAmountMicros;
        this.formattedPrice = formattedPrice;
        this.priceCurrencyCode = priceCurrencyCode;
    }
}
