// Stand-in for in_app_purchase_android's Translator: a BillingResult as the Pigeon PlatformBillingResult.
package r4;

import com.android.billingclient.api.i_2;

public final class ResultMapper {
    private ResultMapper() {
    }

    public static BillingResultInfo toBillingResultInfo(i_2 billingResult) {
        BillingResultInfo info = new BillingResultInfo();
        info.responseCode = billingResult.getResponseCode();
        info.debugMessage = billingResult.getDebugMessage();
        return info;
    }
}
