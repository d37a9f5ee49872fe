// Stand-in for in_app_purchase_android's MethodCallHandlerImpl: the billing client it holds once connected.
package r4;

import com.android.billingclient.api.f;

import v4.FlutterError2;

public class BillingHostApiImpl implements BillingHostApi {
    public f billingClient;

    public static FlutterError2 createNullClientError() {
        return new FlutterError2("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null);
    }
}
