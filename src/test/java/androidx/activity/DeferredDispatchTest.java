/*
 * Runs b and m_2 instances directly against real AndroidX objects and IM notification centres,
 * then checks what was recorded. Records come from recorder proxies, Room query callbacks and
 * registered listeners, and all go into the shared seen list. Each test's final assertEquals
 * therefore also fixes the order of events. Listeners added to global registries are removed at
 * the end of the IM test so they do not carry over.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorStatement;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.nimlib.invocation.ListenerRegistry;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamListener;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;
import com.netease.nimlib.v2.notification.ConversationGroupNotificationCenter;
import com.netease.nimlib.v2.notification.LocalConversationNotificationCenter;
import com.netease.nimlib.v2.notification.TeamNotificationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** b's and m_2's cases, run as the runnables their posters hand over. */
@RunWith(RobolectricTestRunner.class)
public class DeferredDispatchTest {
    /**
     * JUnit creates a new test instance per method, so each test starts with an empty list.
     */
    private final List<List<Object>> seen = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            // Object methods are answered locally with identity equality and identity hash, so
            // proxies can sit in registries and lists without producing records.
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : "recorder";
            }
            // Each record is the method name followed by the first argument.
            seen.add(List.of(m.getName(), a[0]));
            return null;
        });
    }

    @Test
    public void libraryLambdas() {
        // The expected list never contains "callback", so neither run may invoke this enabled
        // callback.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                seen.add(List.of("callback"));
            }
        };
        // b 0 and m_2 0: the activity's and the dialog's own back handling, past the callbacks
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.getOnBackPressedDispatcher().addCallback(callback);
        new b(activity, 0).run();
        assertTrue(activity.isFinishing());
        ComponentDialog dialog = new ComponentDialog(activity);
        dialog.getOnBackPressedDispatcher().addCallback(callback);
        dialog.setOnCancelListener(d -> seen.add(List.of("cancelled")));
        new m_2(dialog, 0).run();
        // Flushes whatever the dialog posted to the main looper, so its cancel record lands before
        // the Room entries.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // m_2 2: the process's delayed pause and stop
        ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        new m_2(process, 2).run();
        // The expected state after the run is CREATED.
        assertEquals(Lifecycle.State.CREATED, process.getLifecycle().getCurrentState());
        // b 1 and m_2 3: Room's query callback hears the statement, and the database runs nothing
        SupportSQLiteDatabase db = recorder(SupportSQLiteDatabase.class);
        // Runnable::run makes the query callback fire inline. The expected list holds nothing from
        // the recorder database between the transaction entry and bindLong.
        new b(new QueryInterceptorDatabase(db, Runnable::run, (sql, args) -> seen.add(List.of(sql, args))), 1).run();
        QueryInterceptorStatement statement = new QueryInterceptorStatement(recorder(SupportSQLiteStatement.class), "DELETE FROM t WHERE a = ?",
                Runnable::run, (sql, args) -> seen.add(List.of(sql, args)));
        // Delegated to the recorder statement at once, so it is recorded as bindLong with index 1.
        // The value 7 is later reported by the callback as 7L.
        statement.bindLong(1, 7);
        new m_2(statement, 3).run();
        // Order: the cancel, the transaction callback with no arguments, the delegate's bindLong,
        // then the statement's SQL with its bound arguments.
        assertEquals(List.of(List.of("cancelled"), List.of("BEGIN EXCLUSIVE TRANSACTION", List.of()), List.of("bindLong", 1),
                List.of("DELETE FROM t WHERE a = ?", List.of(7L))), seen);
    }

    @Test
    public void fragmentViewStateIsRestoredByItsRestoreStep() throws Exception {
        // m_2 1 as the view lifecycle owner's restore step, the fragment holding saved view state
        Fragment fragment = new ListFragment();
        Bundle entry = new Bundle();
        Bundle saved = new Bundle();
        // The entry Bundle sits under key k inside the nested registry bundle, which is where
        // consumeRestoredStateForKey looks for it below.
        saved.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", new Bundle());
        saved.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key").putBundle("k", entry);
        // FragmentViewLifecycleOwner, its constructor, initialize and the fragment's fields are
        // all reached by reflection with setAccessible.
        Constructor<?> ownerType = Class.forName("androidx.fragment.app.FragmentViewLifecycleOwner")
                .getDeclaredConstructor(Fragment.class, ViewModelStore.class, Runnable.class);
        ownerType.setAccessible(true);
        // m_2 with selector 1 becomes the owner's restore runnable. The assertions expect
        // initialize to leave the registry restored with the entry under k.
        SavedStateRegistryOwner owner = (SavedStateRegistryOwner) ownerType.newInstance(fragment, new ViewModelStore(), new m_2(fragment, 1));
        Field ownerField = Fragment.class.getDeclaredField("mViewLifecycleOwner");
        Field state = Fragment.class.getDeclaredField("mSavedViewRegistryState");
        ownerField.setAccessible(true);
        state.setAccessible(true);
        // Both fields are set before initialize so the restore step finds the owner and the saved
        // bundle on the fragment.
        ownerField.set(fragment, owner);
        state.set(fragment, saved);
        Method initialize = ownerType.getDeclaringClass().getDeclaredMethod("initialize");
        initialize.setAccessible(true);
        initialize.invoke(owner);
        assertTrue(owner.getSavedStateRegistry().isRestored());
        // The fragment's saved view state must be cleared once it has been consumed.
        assertNull(state.get(fragment));
        // assertSame: the restored entry must be the very Bundle put in.
        assertSame(entry, owner.getSavedStateRegistry().consumeRestoredStateForKey("k"));
    }

    @Test
    public void imCasesReachTheirListeners() {
        V2NIMTeamListener team = recorder(V2NIMTeamListener.class);
        V2NIMConversationGroupListener group = recorder(V2NIMConversationGroupListener.class);
        V2NIMLocalConversationListener local = recorder(V2NIMLocalConversationListener.class);
        TeamNotificationCenter.registerListener(team);
        ConversationGroupNotificationCenter.addListener(group);
        LocalConversationNotificationCenter.addListener(local);
        Observer<BlackListChangedNotify> observer = notify -> seen.add(List.of("onEvent", notify));
        // Registered under its Observer type and unregistered at the end of the test.
        ListenerRegistry.register(observer);

        V2NIMError error = new V2NIMError(408, "timeout");
        V2NIMTeamJoinActionInfo joinAction = new V2NIMTeamJoinActionInfo();
        BlackListChangedNotify blackList = new BlackListChangedNotify();
        List<Object> conversations = new ArrayList<>();
        // The idle below flushes whatever these notifications posted to the main looper, so their
        // records come before those from the direct runs.
        TeamNotificationCenter.notifySyncFailed(error);
        TeamNotificationCenter.notifyTeamJoinActionInfo(joinAction);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The test expects selector 4 to reach the observer with the notify object and selector 5
        // to reach the group listener with the id.
        new b(blackList, 4).run();
        new b("group-1", 5).run();
        new m_2(conversations, 10).run();

        // Five records in order: the two team callbacks, onEvent, the group deletion, then the
        // local conversation change with the list itself.
        assertEquals(List.of(List.of("onSyncFailed", error), List.of("onReceiveTeamJoinActionInfo", joinAction),
                List.of("onEvent", blackList), List.of("onConversationGroupDeleted", "group-1"),
                List.of("onConversationChanged", conversations)), seen);
        ListenerRegistry.unregister(observer);
        TeamNotificationCenter.unregisterListener(team);
        ConversationGroupNotificationCenter.removeListener(group);
        LocalConversationNotificationCenter.removeListener(local);

        V2NIMFriendListener friendListener = recorder(V2NIMFriendListener.class);
        V2NIMLoginListener loginListener = recorder(V2NIMLoginListener.class);
        // The assertions expect selectors 8 and 9 to leave each listener as the only entry
        // registered under its interface.
        new m_2(friendListener, 8).run();
        new m_2(loginListener, 9).run();
        assertEquals(List.of(friendListener), ListenerRegistry.get(V2NIMFriendListener.class));
        assertEquals(List.of(loginListener), ListenerRegistry.get(V2NIMLoginListener.class));
        // Removed so later tests see empty registries for these listener types.
        ListenerRegistry.unregister(friendListener);
        ListenerRegistry.unregister(loginListener);
    }
}
