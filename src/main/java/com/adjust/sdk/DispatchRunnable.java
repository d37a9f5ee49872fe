/*
 * Runs one of seven static routines on a single untyped target, chosen by kind, so that varied
 * deferred work shares one Runnable type. Kinds 0 to 5 each cast the target to a specific type,
 * and any other kind treats it as a List.
 */
package com.adjust.sdk;

import android.content.Context;
import android.util.Pair;

import com.netease.nimlib.apm.ApmReport;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationListener;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target is cast inside each branch. A target that does not match its kind fails with
        // ClassCastException when run, not when constructed.
        switch (kind) {
            case 0:
                AdjustInstance.c((Context) target);
                return;

            case 1:
                ApmReport.log(((ApmReport) target));
                return;

            case 2:
                com.netease.nimlib.j.ListenerNotifier.registerNotificationListener((V2NIMNotificationListener) target);
                return;

            case 3:
                com.netease.nimlib.j.ListenerNotifier.logUncaught((Throwable) target);
                return;

            case 4:
                com.netease.nimlib.v2.chatroom.c.ChatroomClientTask.logRun((com.netease.nimlib.v2.chatroom.c.ChatroomClientTask) target);
                return;

            case 5:
                com.netease.nimlib.v2.q.PairLogger.logPair((Pair) target);
                return;

            // This branch covers kind 6 and any unexpected kind alike.
            default:
                com.netease.nimlib.v2.notification.ConversationNotificationCenter.forwardConversationChanged((List) target);
                return;
        }
    }
}
