// Stand-in for Play Billing's BillingClient implementation. There is no Play Store here: the client never connects,
// so a request is answered SERVICE_DISCONNECTED (and BILLING_UNAVAILABLE once connected: nothing is paid for).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzie;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class f {
    private boolean connected;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public UserChoiceBillingListener userChoiceBillingListener;

    public f(Context context, e_2.a_2 builder) {
    }

    public f(l_2 pendingPurchasesParams, Context context, e_2.a_2 builder) {
        this(context, builder);
    }

    /**
     * The purchases listener is dropped here, so no purchase flow's result is ever reported; Play
     * Billing hands that listener every purchase update.
     */
    public f(l_2 pendingPurchasesParams, Context context, PurchasesUpdatedListener purchasesUpdatedListener, e_2.a_2 builder) {
        this(pendingPurchasesParams, context, builder);
    }

    public f(l_2 pendingPurchasesParams, Context context, PurchasesUpdatedListener purchasesUpdatedListener,
            UserChoiceBillingListener userChoiceBillingListener, e_2.a_2 builder) {
        this(pendingPurchasesParams, context, purchasesUpdatedListener, builder);
        this.userChoiceBillingListener = userChoiceBillingListener;
    }

    /** startConnection: there is no Play Store to connect to, so billing is unavailable. */
    public void g(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new i_2(3, "Billing service unavailable on device."));
    }

    /** endConnection. */
    public void c() {
        connected = false;
    }

    public boolean x() {
        return connected;
    }

    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        listener.onAlternativeBillingOnlyAvailabilityResponse(connected ? new i_2(3, "Alternative billing only is unavailable.") : new i_2(-1, "Service connection is disconnected."));
    }

    /** The handler a request's timeout is posted on. */
    public Handler A() {
        return handler;
    }

    /** The executor a request runs on. */
    public ExecutorService h() {
        return executor;
    }

    /** The answer for a request that could not run: the connection state's error. */
    public i_2 D() {
        return connected ? new i_2(6, "An internal error occurred.") : new i_2(-1, "Service connection is disconnected.");
    }

    /** Logs a failed request for Play's diagnostics; nothing is logged here. */
    public void J(int requestType, i_2 billingResult, zzie reason) {
    }

    /**
     * Runs the request on the executor and, should it not finish within the timeout, the timeout on the handler;
     * null when the executor refuses the request.
     */
    public static Future<?> i(Callable<?> request, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future<?> future;
        try {
            future = executor.submit(request);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && future.cancel(true)) {
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }
}
