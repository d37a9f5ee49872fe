// Stand-in for in_app_purchase_android's Pigeon PlatformBillingResult: a billing call's outcome as sent to Dart.
package r4;

public final class BillingResultInfo {
    public long responseCode;
    public String debugMessage;
}
