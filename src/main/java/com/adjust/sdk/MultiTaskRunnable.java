/*
 * Carries three untyped arguments and a kind, and when run casts them to the types its branch
 * needs. Kind 0 forwards a purchase and its verification listener to ActivityHandler.F. Kind 1
 * sets a session timeout on the plugin's field a and completes a TaskCompletionSource. Any other
 * kind forwards a WebView client certificate request over a Flutter Pigeon message channel. Note
 * the constructor order: first, kind, second, third.
 */
package com.adjust.sdk;

import android.webkit.ClientCertRequest;
import android.webkit.WebView;

import androidx.media3.common.p_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import io.flutter.plugins.webviewflutter.d;
import io.flutter.plugins.webviewflutter.y_2;

import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import v4.m_2;
import v4.ProxyApiRegistrar;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ActivityHandler.F((ActivityHandler) first, (AdjustPlayStorePurchase) second, (OnPurchaseVerificationFinishedListener) third);
                return;

            case 1: {
                io.flutter.plugins.firebase.analytics.c_2 plugin = (io.flutter.plugins.firebase.analytics.c_2) first;
                Map map = (Map) second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) third;
                try {
                    // requireNonNull turns a missing milliseconds entry into a
                    // NullPointerException, and a non-Integer value fails the cast below. In both
                    // cases the catch passes the error to the task rather than letting it escape
                    // run.
                    Object duration = Objects.requireNonNull(map.get("milliseconds"));
                    plugin.a.setSessionTimeoutDuration((Integer) duration);
                    // A null result marks success, so the waiting side learns only that the call
                    // completed.
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            }
            default: {
                // The message payload is the client proxy, the WebView and the request, in that
                // order, sent as a three-element list.
                Object[] args = new Object[3];
                WebViewClientProxyApi.a_2 client = (WebViewClientProxyApi.a_2) first;
                WebView webView = (WebView) second;
                ClientCertRequest clientCertRequest = (ClientCertRequest) third;
                y_2 api = client.a;
                args[0] = client;
                args[1] = webView;
                args[2] = clientCertRequest;
                m_2 callback = new m_2(1);
                // The registrar held in api.a supplies both the binary messenger and the codec for
                // the channel.
                d pigeonRegistrar = (ProxyApiRegistrar) api.a;
                BinaryMessenger binaryMessenger = pigeonRegistrar.a;
                MessageCodec<Object> codec = pigeonRegistrar.a();
                // The reply goes to p_2 wrapping callback. The null fourth argument leaves the
                // channel without a task queue.
                new BasicMessageChannel<>(binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec,
                        null).send(CollectionsKt.listOf(args), new p_2(callback, 12));
                return;
            }
        }
    }
}
