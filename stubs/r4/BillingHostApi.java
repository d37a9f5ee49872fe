// Stand-in for in_app_purchase_android's Pigeon host API.
package r4;

public interface BillingHostApi {
}
