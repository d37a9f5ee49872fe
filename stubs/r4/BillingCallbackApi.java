// Stand-in for in_app_purchase_android's Pigeon InAppPurchaseCallbackApi: the messenger its calls to Dart go out on
// and the codec they use.
package r4;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;

public class BillingCallbackApi {
    /**
     * Unlike the plug-in's Pigeon codec, cannot write its message classes.
     */
    public static final Lazy<MessageCodec<Object>> codec = LazyKt.lazy(() -> StandardMessageCodec.INSTANCE);
    public final BinaryMessenger messenger;

    public BillingCallbackApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
