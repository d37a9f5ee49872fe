package androidx.activity;

import androidx.room.QueryInterceptorDatabase;

import com.adjust.sdk.ActivityHandler;
import com.google.firebase.messaging.FirebaseMessaging;
import com.netease.nimlib.j.ListenerNotifier;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.v2.V2NIMError;

/**
 * Defers one static call to run(); kind picks which, and target is cast to that case's type only
 * when run() executes, so a mismatched object fails there, not here.
 */
public final class b implements Runnable {
    // selects the action run() performs
    public final int kind;
    public final Object target;

    public b(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The activity's and Room's own lambdas (cases 0 and 1) have no public twin; they are called by name.
                try {
                    java.lang.reflect.Method fallback = Class.forName("androidx.activity.ComponentActivity$onBackPressedDispatcher$2").getDeclaredMethod("invoke$lambda$0", ComponentActivity.class);
                    fallback.setAccessible(true);
                    fallback.invoke(null, this.target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                try {
                    java.lang.reflect.Method report = QueryInterceptorDatabase.class.getDeclaredMethod("beginTransaction$lambda$0", QueryInterceptorDatabase.class);
                    report.setAccessible(true);
                    report.invoke(null, this.target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 2:
                ActivityHandler.Q((ActivityHandler) this.target);
                return;
            case 3:
                FirebaseMessaging.c((FirebaseMessaging) this.target);
                return;
            case 4:
                ListenerNotifier.notifyBlackListChanged((BlackListChangedNotify) this.target);
                return;
            case 5:
                com.netease.nimlib.v2.notification.ConversationGroupNotificationCenter.forwardGroupDeleted((String) this.target);
                return;
            // Any kind other than 0 to 5 lands here.
            default:
                com.netease.nimlib.v2.notification.TeamNotificationCenter.publishSyncFailed((V2NIMError) this.target);
                return;
        }
    }
}
