package androidx.media3.exoplayer.drm;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustPlayStorePurchase;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.SettableFuture;

import io.flutter.plugins.firebase.analytics.c_2;

import java.util.Map;
import java.util.Objects;

/**
 * Runs one deferred three-argument call picked by a. The fields are cast in run(), so types must
 * match the id.
 */
public final class r_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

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
                // The session comes from d and the future from c, not in storage order.
                DrmSession session = (DrmSession) this.d;
                try {
                    ((SettableFuture) this.c).set(session.getOfflineLicenseKeySetId());
                } catch (Throwable e) {
                    ((SettableFuture) this.c).setException(e);
                } finally {
                    session.release(null);
                }
                return;
            case 1:
                return;
            case 2:
                ((ActivityHandler) this.b).verifyPlayStorePurchase(
                        (AdjustPlayStorePurchase) this.c,
                        (OnPurchaseVerificationFinishedListener) this.d);
                return;
            default:
                c_2 analytics = (c_2) this.b;
                Map map = (Map) this.c;
                TaskCompletionSource taskCompletionSource =
                        (TaskCompletionSource) this.d;
                try {
                    // "enabled" is required. If it is missing or not a Boolean, the exception
                    // fails the task instead of escaping run().
                    Boolean enabled = (Boolean) map.get("enabled");
                    Objects.requireNonNull(enabled);
                    analytics.a.setAnalyticsCollectionEnabled(enabled.booleanValue());
                    // A null result marks success, and every path completes the task exactly once.
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
        }
    }
}
