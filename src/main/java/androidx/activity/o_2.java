package androidx.activity;

import android.os.HandlerThread;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.room.QueryInterceptorStatement;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.netease.nimlib.abtest.AbTestManager;
import com.netease.nimlib.biz.BizTask;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.v2.notification.TopicNotificationCenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Defers one call to run(); a picks it and b_3 is cast to that case's type only when run()
 * executes.
 */
public final class o_2 implements Runnable {
    // selects the action run() performs
    public final int a;
    public final Object b_3;

    public o_2(Object obj, int i) {
        this.a = i;
        this.b_3 = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                try {
                    java.lang.reflect.Method report = FullyDrawnReporter.class.getDeclaredMethod("reportRunnable$lambda$2", FullyDrawnReporter.class);
                    report.setAccessible(true);
                    report.invoke(null, this.b_3);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            // collapseActionView only has an effect if the toolbar has an expanded action view.
            case 1:
                ((Toolbar) this.b_3).collapseActionView();
                return;
            // quit() drops messages still queued on the thread's looper instead of handling them.
            case 2:
                ((HandlerThread) this.b_3).quit();
                return;
            case 3:
                ((PreloadMediaSource) this.b_3).releasePreloadMediaSource();
                return;
            case 4:
                try {
                    java.lang.reflect.Method report = QueryInterceptorStatement.class.getDeclaredMethod("execute$lambda$0", QueryInterceptorStatement.class);
                    report.setAccessible(true);
                    report.invoke(null, this.b_3);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 5:
                ((WorkInitializer) this.b_3).ensureContextsScheduled();
                return;
            case 6:
                ((View) this.b_3).requestLayout();
                return;
            case 7:
                AbTestManager.logRun((AbTestManager) this.b_3);
                return;
            case 8:
                BizTask.logRun((BizTask) this.b_3);
                return;
            case 9:
                com.netease.nimlib.j.ListenerNotifier.notifyReceiveMessages((List) this.b_3);
                return;
            case 10:
                com.netease.nimlib.j.ListenerNotifier.registerMessageListener((V2NIMMessageListener) this.b_3);
                return;
            case 11:
                com.netease.nimlib.v2.chatroom.j.ChatroomListenerSets.clearListeners((CopyOnWriteArraySet) this.b_3);
                return;
            // Any a of 12 or more, or below 0, runs this branch.
            default:
                TopicNotificationCenter.publishTopicAdded((V2NIMTopic) this.b_3);
                return;
        }
    }
}
