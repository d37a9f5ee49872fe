// Stand-in for in_app_purchase_android's Pigeon PlatformProductType.
package r4;

public enum ProductType {
    INAPP,
    SUBS
}
