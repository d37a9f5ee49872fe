/*
 * Adapts Play Billing's purchases callback to a one-argument Kotlin function stored as Object. It
 * wraps the mapped billing result and the purchase list in a PurchasesResponseInfo. The Result is
 * always a success, so billing errors reach the caller inside the value rather than as a failure.
 */
package androidx.work.impl;

import androidx.media3.common.KotlinResults;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.i_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import r4.PurchasesResponseInfo;
import r4.ResultMapper;

/**
 * Kind 8: Play Billing's answer to queryPurchasesAsync, handed to the callback as a successful Result of its
 * PlatformPurchasesResponse.
 */
public final class e_2 implements PurchasesResponseListener {
    public final Object a;
    public final int b;

    public e_2(Object callback, int kind) {
        this.a = callback;
        this.b = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(i_2 billingResult, List<?> purchases) {
        ((Function1<Object, ?>) a).invoke(KotlinResults.success(new PurchasesResponseInfo(ResultMapper.toBillingResultInfo(billingResult), purchases)));
    }
}
