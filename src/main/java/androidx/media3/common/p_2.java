/*
 * One object serves two unrelated callbacks, and both feed a one-argument Kotlin function stored
 * as Object. As a channel reply it turns the client-cert-request answer into a Result. As a Play
 * Billing listener it turns the availability check into a Result. Each Result is built with
 * KotlinResults before it reaches the function.
 */
package androidx.media3.common;

import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.i_2;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import r4.ResultMapper;
import v4.FlutterError2;

/**
 * Kind 12: the reply to WebViewClient.onReceivedClientCertRequest, handed to the callback as a kotlin.Result
 * (the error triple as a FlutterError2, no reply as a channel error). Kind 8: Play Billing's answer to
 * isAlternativeBillingOnlyAvailableAsync, handed to the callback as a successful Result of its PlatformBillingResult.
 */
public final class p_2 implements BasicMessageChannel.Reply<Object>, AlternativeBillingOnlyAvailabilityListener {
    private static final String CLIENT_CERT_CHANNEL = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest";

    public final Object callback;
    public final int kind;

    public p_2(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void reply(Object reply) {
        Function1<Object, Unit> result = (Function1<Object, Unit>) callback;
        // Anything but a List, null included, counts as no reply and ends in the channel error.
        // The early return keeps the list branch from running afterwards.
        if (!(reply instanceof List)) {
            result.invoke(KotlinResults.failure(new FlutterError2("channel-error",
                    "Unable to establish connection on channel: \"" + CLIENT_CERT_CHANNEL + "\".", "")));
            return;
        }
        List<?> list = (List<?>) reply;
        if (list.size() > 1) {
            // These are Java casts, so entries 0 and 1 may be null or a String, and any other type
            // throws ClassCastException. Entry 2 passes through as any Object.
            result.invoke(KotlinResults.failure(new FlutterError2((String) list.get(0), (String) list.get(1), list.get(2))));
        } else {
            // A list of zero or one entries is a success with Unit, whatever its single entry
            // holds.
            result.invoke(KotlinResults.success(Unit.INSTANCE));
        }
    }

    /**
     * Never produces a failed Result: a billing error still travels inside the success value,
     * after ResultMapper converts it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onAlternativeBillingOnlyAvailabilityResponse(i_2 billingResult) {
        ((Function1<Object, Unit>) callback).invoke(KotlinResults.success(ResultMapper.toBillingResultInfo(billingResult)));
    }
}
