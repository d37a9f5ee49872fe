// Stand-in for in_app_purchase_android's MethodCallHandlerImpl: the billing client it holds once connected, and the product details
// its queries brought back, by product id.
package r4;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.f;

import java.util.HashMap;

import v4.FlutterError2;

public class BillingHostApiImpl implements BillingHostApi {
    public f billingClient;
    public BillingClientFactory clientFactory;
    public android.content.Context context;
    public BillingCallbackApi callbackApi;
    public final HashMap<String, ProductDetails> cachedProducts = new HashMap<>();

    public static FlutterError2 createNullClientError() {
        return new FlutterError2("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null);
    }
}
