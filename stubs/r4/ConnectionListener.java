// Stand-in for in_app_purchase_android's startConnection listener: the connection's outcome answers the call.
package r4;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.i_2;

public final class ConnectionListener implements BillingClientStateListener {
    private final BillingHostApiImpl api;
    private final BillingResultCallback callback;
    private final long handle;

    public ConnectionListener(BillingHostApiImpl api, BillingResultCallback callback, long handle) {
        this.api = api;
        this.callback = callback;
        this.handle = handle;
    }

    @Override
    public void onBillingSetupFinished(i_2 billingResult) {
        callback.success(ResultMapper.toBillingResultInfo(billingResult));
    }
}
