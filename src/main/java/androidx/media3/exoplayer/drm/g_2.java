package androidx.media3.exoplayer.drm;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.netease.nimlib.abtest.AbTestListeners;
import com.netease.nimlib.abtest.AbTestManager;
import com.netease.nimlib.report.EventRecorder;

import io.flutter.plugin.common.MethodChannel;

/**
 * Runs one deferred two-argument call picked by a. Casts happen only in run(), so a type mismatch
 * fails at run time.
 */
public final class g_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Unlike the four-field tasks, the id is the first constructor parameter.
     */
    public g_2(int id, Object first, Object second) {
        this.a = id;
        this.b = first;
        this.c = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // a selects the deferred call; b and c hold its arguments.
        switch (this.a) {
            case 0:
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.b;
                ((DrmSessionEventListener) this.c).onDrmKeysLoaded(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                return;
            case 1:
                // The manager's step after a source preloaded (poll it, start the next) is called by its name.
                try {
                    java.lang.reflect.Method completed = BasePreloadManager.class.getDeclaredMethod(
                            "lambda$onPreloadCompleted$0", MediaSource.class);
                    completed.setAccessible(true);
                    completed.invoke(this.b, this.c);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 2:
                ((VideoRendererEventListener.EventDispatcher) this.b).videoCodecError((Exception) this.c);
                return;
            case 3:
                ((ActivityHandler) this.b).trackAdRevenue((AdjustAdRevenue) this.c);
                return;
            case 4:
                CrashlyticsCore.c((CrashlyticsCore) this.b, (Throwable) this.c);
                return;
            case 5:
                AbTestManager.G(
                        (AbTestManager) this.b, (AbTestListeners.ManagerListener) this.c);
                return;
            case 6:
                AbTestManager.deliverManager(
                        (AbTestManager) this.b, (com.netease.nimlib.biz.BizCallbacks.ValueCallback) this.c);
                return;
            case 7:
                EventRecorder.record(
                        (EventRecorder) this.b, (String) this.c);
                return;
            // Every id above 7 lands here, so b must then be a MethodChannel.Result and c a String or
            // null.
            default:
                ((MethodChannel.Result) this.b).success((String) this.c);
                return;
        }
    }
}
