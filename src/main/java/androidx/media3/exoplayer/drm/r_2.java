/*
 * Runs one of four deferred calls picked by a, with the arguments in b, c and d. Cases 0 and 1
 * reach private steps of OfflineLicenseHelper and WorkManager's Processor by reflection, and any
 * reflection failure is wrapped in IllegalStateException. Case 2 asks ActivityHandler to verify a
 * purchase. The default turns analytics collection on or off from a map and reports the outcome
 * through a TaskCompletionSource.
 */
package androidx.media3.exoplayer.drm;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustPlayStorePurchase;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import io.flutter.plugins.firebase.analytics.c_2;

import java.util.Map;
import java.util.Objects;

public final class r_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The selector comes second. id goes to a, and first, second and third go to b, c and d in
     * order.
     */
    public r_2(Object first, int id, Object second, Object third) {
        this.a = id;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // a selects the deferred call; b, c and d hold its arguments.
        switch (this.a) {
            case 0:
                // The helper's step (it releases the session with its own event dispatcher) is called by its name.
                try {
                    java.lang.reflect.Method step = OfflineLicenseHelper.class.getDeclaredMethod(
                            "lambda$acquireSessionAndGetOfflineLicenseKeySetIdOnHandlerThread$1", SettableFuture.class, DrmSession.class);
                    step.setAccessible(true);
                    // b is the receiver and must be an OfflineLicenseHelper. c fills the
                    // SettableFuture parameter and d the DrmSession, matching the looked-up
                    // signature.
                    step.invoke(this.b, this.c, this.d);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                // The processor's step after a worker ran (its private onExecuted) is called by its name.
                try {
                    java.lang.reflect.Method executed = Processor.class.getDeclaredMethod(
                            "lambda$startWork$1", ListenableFuture.class, WorkerWrapper.class);
                    executed.setAccessible(true);
                    // b must be the Processor, c the worker's ListenableFuture and d its
                    // WorkerWrapper. An exception thrown inside the step arrives as
                    // InvocationTargetException and is wrapped as well.
                    executed.invoke(this.b, this.c, this.d);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 2:
                ((ActivityHandler) this.b).verifyPlayStorePurchase(
                        (AdjustPlayStorePurchase) this.c,
                        (OnPurchaseVerificationFinishedListener) this.d);
                return;
            // Any a other than 0, 1 or 2 lands here.
            default:
                c_2 analytics = (c_2) this.b;
                Map map = (Map) this.c;
                TaskCompletionSource taskCompletionSource =
                        (TaskCompletionSource) this.d;
                try {
                    // A missing or null "enabled" fails requireNonNull, and a non-Boolean value
                    // fails the cast. Both are caught below and fail the task instead of leaving
                    // run().
                    Boolean enabled = (Boolean) map.get("enabled");
                    Objects.requireNonNull(enabled);
                    analytics.a.setAnalyticsCollectionEnabled(enabled.booleanValue());
                    // The task completes with null only after the setting call returns without
                    // throwing.
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
        }
    }
}
