/*
 * Holds one deferred cleanup, layout, listener or notification action until run() executes it.
 * Cases 0 and 4 reach private static lambdas by reflection and wrap any lookup or call failure in
 * IllegalStateException. The other cases cast target and call a public or static method directly.
 */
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
 * Defers one call to run(); kind picks it and target is cast to that case's type only when run()
 * executes.
 */
public final class o_2 implements Runnable {
    // selects the action run() performs
    public final int kind;
    public final Object target;

    public o_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // The lambda is static and takes the reporter, so invoke gets a null receiver
                    // and target as its only argument.
                    java.lang.reflect.Method report = FullyDrawnReporter.class.getDeclaredMethod("reportRunnable$lambda$2", FullyDrawnReporter.class);
                    report.setAccessible(true);
                    report.invoke(null, this.target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                ((Toolbar) this.target).collapseActionView();
                return;
            case 2:
                ((HandlerThread) this.target).quit();
                return;
            case 3:
                ((PreloadMediaSource) this.target).releasePreloadMediaSource();
                return;
            case 4:
                try {
                    // This is the same lambda that m_2 reaches in its case 3, found and called the
                    // same way.
                    java.lang.reflect.Method report = QueryInterceptorStatement.class.getDeclaredMethod("execute$lambda$0", QueryInterceptorStatement.class);
                    report.setAccessible(true);
                    report.invoke(null, this.target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 5:
                ((WorkInitializer) this.target).ensureContextsScheduled();
                return;
            case 6:
                ((View) this.target).requestLayout();
                return;
            case 7:
                AbTestManager.logRun((AbTestManager) this.target);
                return;
            case 8:
                BizTask.logRun((BizTask) this.target);
                return;
            case 9:
                // target is cast to a raw List, so its elements are not checked here.
                com.netease.nimlib.j.ListenerNotifier.notifyReceiveMessages((List) this.target);
                return;
            case 10:
                com.netease.nimlib.j.ListenerNotifier.registerMessageListener((V2NIMMessageListener) this.target);
                return;
            case 11:
                // The set itself is passed, not a copy made here, so whatever clearListeners
                // changes is seen by every holder of that set.
                com.netease.nimlib.v2.chatroom.j.ChatroomListenerSets.clearListeners((CopyOnWriteArraySet) this.target);
                return;
            // Any kind of 12 or more, or below 0, runs this branch.
            default:
                TopicNotificationCenter.publishTopicAdded((V2NIMTopic) this.target);
                return;
        }
    }
}
