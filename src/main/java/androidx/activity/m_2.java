/*
 * Queues a single UI, lifecycle or listener action on a Runnable. Three cases (0, 1 and 3) reach
 * private lambdas by reflection and throw IllegalStateException if the lookup or call fails. The
 * rest call public methods or static helpers directly.
 */
package androidx.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.QueryInterceptorStatement;

import com.adjust.sdk.ActivityHandler;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;
import com.google.firebase.installations.FirebaseInstallations;
import com.netease.nimlib.j.ListenerNotifier;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;
import com.netease.nimlib.v2.notification.LocalConversationNotificationCenter;

import java.util.List;

/**
 * Wraps one deferred call; kind picks it in run(), and target is cast to that case's type only when run()
 * executes, so a mismatch surfaces as ClassCastException there.
 */
public final class m_2 implements Runnable {
    // selects the action run() performs
    public final int kind;
    public final Object target;

    public m_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The dialog's and Room's own lambdas (cases 0 and 3) have no public twin; they are called by name.
                try {
                    // The lambda is static and takes the dialog, hence the null receiver in
                    // invoke. target must be a ComponentDialog.
                    java.lang.reflect.Method fallback = ComponentDialog.class.getDeclaredMethod("onBackPressedDispatcher$lambda$1", ComponentDialog.class);
                    fallback.setAccessible(true);
                    fallback.invoke(null, this.target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                // The fragment's view-state restore lambda, called by name too.
                try {
                    // This lambda is an instance method with no parameters. target is the
                    // receiver, and invoke gets no further arguments.
                    java.lang.reflect.Method restore = Fragment.class.getDeclaredMethod("lambda$performCreateView$0");
                    restore.setAccessible(true);
                    restore.invoke(this.target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            // Pause is checked before stop, keeping the usual order in which ON_PAUSE comes before
            // ON_STOP.
            case 2:
                ((ProcessLifecycleOwner) this.target).dispatchPauseIfNeeded$lifecycle_process_release();
                ((ProcessLifecycleOwner) this.target).dispatchStopIfNeeded$lifecycle_process_release();
                return;
            case 3:
                try {
                    // Uses the same static-lambda pattern as case 0, with the statement as the
                    // only argument.
                    java.lang.reflect.Method report = QueryInterceptorStatement.class.getDeclaredMethod("execute$lambda$0", QueryInterceptorStatement.class);
                    report.setAccessible(true);
                    report.invoke(null, this.target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 4:
                ActivityHandler.C((ActivityHandler) this.target);
                return;
            case 5:
                // This static helper takes any View, while case 6 calls SearchView's own method
                // instead.
                ViewUtils.requestFocusAndShowKeyboard((View) this.target);
                return;
            case 6:
                ((SearchView) this.target).requestFocusAndShowKeyboard();
                return;
            case 7:
                FirebaseInstallations.d((FirebaseInstallations) this.target);
                return;
            case 8:
                // Cases 8 and 9 register listeners when run() executes, not at construction, so
                // registration happens on whichever thread runs this object.
                ListenerNotifier.registerFriendListener((V2NIMFriendListener) this.target);
                return;
            case 9:
                ListenerNotifier.registerLoginListener((V2NIMLoginListener) this.target);
                return;
            case 10:
                // The list is passed as a raw type, so its element types are not checked here.
                LocalConversationNotificationCenter.notifyConversationChanged((List) this.target);
                return;
            // Any kind of 11 or higher, or below 0, lands here.
            default:
                com.netease.nimlib.v2.notification.TeamNotificationCenter.publishTeamJoinActionInfo((V2NIMTeamJoinActionInfo) this.target);
                return;
        }
    }
}
