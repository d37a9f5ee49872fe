// Stand-in for in_app_purchase_android's PluginPurchaseListener: hands updated purchases to Dart.
package r4;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.i_2;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;

public final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {
    private final BillingCallbackApi callbackApi;

    public PurchasesUpdatedHandler(BillingCallbackApi callbackApi) {
        this.callbackApi = callbackApi;
    }

    @Override
    public void onPurchasesUpdated(i_2 billingResult, java.util.List<?> purchases) {
        // This passes a null reply, unlike Pigeon's generated sender, which passes a reply
        // handler.
        new BasicMessageChannel<>(callbackApi.messenger, "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated",
                BillingCallbackApi.codec.getValue(), null).send(Collections.singletonList(
                        new PurchasesResponseInfo(ResultMapper.toBillingResultInfo(billingResult), purchases == null ? Collections.emptyList() : purchases)), null);
    }
}
