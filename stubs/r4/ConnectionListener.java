// Stand-in for in_app_purchase_android's startConnection listener: the connection's outcome answers the call.
package r4;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.i_2;

public final class ConnectionListener implements BillingClientStateListener {
    private final BillingResultCallback callback;

    /**
     * Ignores api and handle, which the plug-in uses on disconnect.
     */
    public ConnectionListener(BillingHostApiImpl api, BillingResultCallback callback, long handle) {
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(i_2 billingResult) {
        callback.success(ResultMapper.toBillingResultInfo(billingResult));
    }
}
