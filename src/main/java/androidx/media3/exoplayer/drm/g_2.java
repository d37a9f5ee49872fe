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
 * Runs one deferred two-argument call picked by kind. Casts happen only in run(), so a type mismatch
 * fails at run time.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Unlike the four-field tasks, the kind is the first constructor parameter.
     */
    public g_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects the deferred call; first and second hold its arguments.
        switch (this.kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.first;
                ((DrmSessionEventListener) this.second).onDrmKeysLoaded(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                return;
            case 1:
                // The manager's step after a source preloaded (poll it, start the next) is called by its name.
                try {
                    java.lang.reflect.Method completed = BasePreloadManager.class.getDeclaredMethod(
                            "lambda$onPreloadCompleted$0", MediaSource.class);
                    completed.setAccessible(true);
                    completed.invoke(this.first, this.second);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 2:
                ((VideoRendererEventListener.EventDispatcher) this.first).videoCodecError((Exception) this.second);
                return;
            case 3:
                ((ActivityHandler) this.first).trackAdRevenue((AdjustAdRevenue) this.second);
                return;
            case 4:
                CrashlyticsCore.c((CrashlyticsCore) this.first, (Throwable) this.second);
                return;
            case 5:
                AbTestManager.notifyListener(
                        (AbTestManager) this.first, (AbTestListeners.ManagerListener) this.second);
                return;
            case 6:
                AbTestManager.deliverManager(
                        (AbTestManager) this.first, (com.netease.nimlib.biz.BizCallbacks.ValueCallback) this.second);
                return;
            case 7:
                EventRecorder.record(
                        (EventRecorder) this.first, (String) this.second);
                return;
            // Every kind above 7 lands here, so first must then be a MethodChannel.Result and second a
            // String or null.
            default:
                ((MethodChannel.Result) this.first).success((String) this.second);
                return;
        }
    }
}
