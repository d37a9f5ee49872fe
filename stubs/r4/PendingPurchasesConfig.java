// Stand-in for in_app_purchase_android's Pigeon PlatformPendingPurchasesParams: whether prepaid plans are enabled.
package r4;

public final class PendingPurchasesConfig {
    public final boolean enabled;

    public PendingPurchasesConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
