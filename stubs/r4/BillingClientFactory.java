// Stand-in for in_app_purchase_android's BillingClientFactory: the client is built in place from Play Billing's builder.
package r4;

public class BillingClientFactory {
}
