/*
 * Runs one of four deferred calls picked by a, with the arguments in b, c and d. Case 0 reaches an
 * OfflineLicenseHelper step by reflection. Cases 1 and 2 call ActivityHandler and AbTestManager
 * methods directly. The default reads a user property from a map and reports the outcome through a
 * TaskCompletionSource. Casts happen only in run(), so arguments that don't fit the kind fail
 * there with ClassCastException.
 */
package androidx.media3.exoplayer.drm;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.SettableFuture;
import com.netease.nimlib.abtest.AbTestManager;

import java.util.Map;
import java.util.Objects;

public final class n_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The selector comes second, between the first and second arguments. id goes to a, and first,
     * second and third go to b, c and d in order.
     */
    public n_2(
            Object first, int id, Object second, Object third) {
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
                    // b is the receiver, so it must be an OfflineLicenseHelper, and c and d fill
                    // the future and session parameters. A missing method, or an exception thrown
                    // by the step, is wrapped in IllegalStateException.
                    java.lang.reflect.Method step = OfflineLicenseHelper.class.getDeclaredMethod(
                            "lambda$getLicenseDurationRemainingSec$0", SettableFuture.class, DrmSession.class);
                    step.setAccessible(true);
                    step.invoke(this.b, this.c, this.d);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                ((ActivityHandler) this.b).verifyAndTrackPlayStorePurchase(
                        (AdjustEvent) this.c,
                        (OnPurchaseVerificationFinishedListener) this.d);
                return;
            case 2:
                AbTestManager.deliverValue(
                        (AbTestManager) this.b,
                        (String) this.c,
                        (AbTestManager.ValueCallback) this.d);
                return;
            // Any a other than 0, 1 or 2 lands here.
            default:
                io.flutter.plugins.firebase.analytics.c_2 analytics =
                        (io.flutter.plugins.firebase.analytics.c_2) this.b;
                Map map = (Map) this.c;
                TaskCompletionSource taskCompletionSource =
                        (TaskCompletionSource) this.d;
                try {
                    // A missing or null "name" makes requireNonNull throw, and the catch fails the
                    // task. A null "value" is passed on as is: for example {"name": "tier"} sets
                    // property tier to null.
                    String name = (String) map.get("name");
                    Objects.requireNonNull(name);
                    analytics.a.setUserProperty(name, (String) map.get("value"));
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
        }
    }
}
