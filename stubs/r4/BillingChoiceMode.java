// Stand-in for in_app_purchase_android's Pigeon PlatformBillingChoiceMode.
package r4;

public enum BillingChoiceMode {
    PLAY_BILLING_ONLY,
    ALTERNATIVE_BILLING_ONLY,
    USER_CHOICE_BILLING
}
