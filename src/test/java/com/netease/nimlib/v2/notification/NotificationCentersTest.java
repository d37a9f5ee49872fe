/*
 * Checks the notification centres that pass SDK events on to registered listeners. Every listener
 * is a dynamic proxy that appends the name of each interface method called on it to the shared
 * heard list, so a test can assert exactly which callback a centre fired and that no other
 * listener heard anything. register() adds one proxy to each centre before every test and
 * unregister() removes them, turns statistics off and resets the core, so no listener or setting
 * carries into the next test. heardAfter() clears the list, runs the event, then drains the
 * Robolectric main looper, since delivery is posted there, as the local conversation test shows;
 * reading heard before draining would miss those callbacks.
 */
package com.netease.nimlib.v2.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.passthrough.V2NIMPassthroughListener;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify;
import com.netease.nimlib.sdk.v2.setting.V2NIMSettingListener;
import com.netease.nimlib.sdk.v2.statistics.V2NIMStatisticsListener;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamListener;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicListener;
import com.netease.nimlib.v2.conversation.cache.ConversationCache;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationCentersTest {
    /**
     * Shared by every proxy, so names appear in the order calls arrived across all centres.
     */
    private final List<String> heard = new ArrayList<>();
    private final V2NIMAIListener ai = fake(V2NIMAIListener.class, heard);
    private final V2NIMConversationGroupListener group = fake(V2NIMConversationGroupListener.class, heard);
    private final V2NIMConversationListener conversation = fake(V2NIMConversationListener.class, heard);
    private final V2NIMLocalConversationListener local = fake(V2NIMLocalConversationListener.class, heard);
    private final V2NIMPassthroughListener passthrough = fake(V2NIMPassthroughListener.class, heard);
    private final V2NIMSettingListener setting = fake(V2NIMSettingListener.class, heard);
    private final V2NIMStatisticsListener statistics = fake(V2NIMStatisticsListener.class, heard);
    private final V2NIMSubscribeListener subscribe = fake(V2NIMSubscribeListener.class, heard);
    private final V2NIMTeamListener team = fake(V2NIMTeamListener.class, heard);
    private final V2NIMTopicListener topic = fake(V2NIMTopicListener.class, heard);

    /** A listener that writes each call's name to the list, or a model (list null). */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, List<String> calls) {
        // One handler serves any interface; the Object methods are answered here so proxies can
        // sit in listener collections and be found again without being recorded as events.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    // Identity equality lets removeListener find the very proxy that was added.
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
                default:
                    // With a null list, as for the model fakes, this line throws, so such a fake
                    // only works while no interface method is called on it; getters with a
                    // primitive return type would also throw on the null returned.
                    calls.add(method.getName());
                    return null;
            }
        });
    }

    @Before
    public void register() {
        NimCore.init(RuntimeEnvironment.getApplication(), "key");
        // The statistics listener is only reached while this option is on; the dropped-events test
        // turns it off to show that.
        NimCore.getSdkOptions().enableStatistics = true;
        AINotificationCenter.addListener(ai);
        ConversationGroupNotificationCenter.addListener(group);
        ConversationNotificationCenter.addListener(conversation);
        LocalConversationNotificationCenter.addListener(local);
        PassthroughNotificationCenter.addListener(passthrough);
        SettingNotificationCenter.addListener(setting);
        StatisticsNotificationCenter.addListener(statistics);
        SubscriptionNotificationCenter.addListener(subscribe);
        // The team and topic centres use register/unregister instead of add/remove.
        TeamNotificationCenter.registerListener(team);
        TopicNotificationCenter.registerListener(topic);
    }

    @After
    public void unregister() {
        AINotificationCenter.removeListener(ai);
        ConversationGroupNotificationCenter.removeListener(group);
        ConversationNotificationCenter.removeListener(conversation);
        LocalConversationNotificationCenter.removeListener(local);
        PassthroughNotificationCenter.removeListener(passthrough);
        SettingNotificationCenter.removeListener(setting);
        StatisticsNotificationCenter.removeListener(statistics);
        SubscriptionNotificationCenter.removeListener(subscribe);
        TeamNotificationCenter.unregisterListener(team);
        TopicNotificationCenter.unregisterListener(topic);
        NimCore.getSdkOptions().enableStatistics = false;
        // Resetting the core with nulls undoes the init from register(); the dropped-events test
        // shows centres drop events in this state.
        NimCore.init(null, null);
    }

    /** Runs the event, then the main looper, and answers what the listeners heard. */
    private List<String> heardAfter(Runnable event) {
        // Clearing first means only callbacks caused by this event are returned.
        heard.clear();
        event.run();
        ShadowLooper.idleMainLooper();
        // A copy, so the next clear does not empty a list already handed back.
        return new ArrayList<>(heard);
    }

    @Test
    public void eachCentrePostsItsEventToTheRegisteredListener() {
        // A model fake with no list: nothing it receives is recorded.
        V2NIMTeam aTeam = fake(V2NIMTeam.class, null);
        List<V2NIMTeamMember> members = Collections.singletonList(new V2NIMTeamMember());
        // Each row pairs the one expected callback name with the event that should cause it. Both
        // the conversation and team centres fire "onSyncFailed"; because every listener writes to
        // one list, a single entry proves the event reached only its own centre's listener.
        Object[][] cases = {
                {"onProxyAIModelCall", (Runnable) () -> AINotificationCenter.notifyModelCall(new V2NIMAIModelCallResult())},
                {"onConversationGroupDeleted", (Runnable) () -> ConversationGroupNotificationCenter.notifyGroupDeleted("g1")},
                {"onConversationsAddedToGroup", (Runnable) () -> ConversationGroupNotificationCenter.notifyConversationsAdded("g1", Collections.singletonList(new V2NIMConversation()))},
                {"onConversationDeleted", (Runnable) () -> ConversationNotificationCenter.notifyConversationsDeleted(Collections.singletonList("c1"))},
                {"onSyncFailed", (Runnable) () -> ConversationNotificationCenter.notifySyncFailed(null)},
                {"onConversationCreated", (Runnable) () -> LocalConversationNotificationCenter.handleConversationCreated(new V2NIMLocalConversation("c1"))},
                {"onProxyNotify", (Runnable) () -> PassthroughNotificationCenter.handleProxyNotify(new V2NIMProxyNotify())},
                {"onPushMobileOnDesktopOnline", (Runnable) () -> SettingNotificationCenter.handlePushMobileOnDesktopOnlineChanged(true)},
                {"onConnectRecord", (Runnable) () -> StatisticsNotificationCenter.handleConnectRecord(new LbsLink("127.0.0.1:8080"))},
                {"onLbsSingleRequestRecord", (Runnable) () -> StatisticsNotificationCenter.handleLbsSingleRequestRecord("record")},
                {"onUserStatusChanged", (Runnable) () -> SubscriptionNotificationCenter.handleUserStatusChanged(Collections.singletonList(null))},
                {"onTeamCreated", (Runnable) () -> TeamNotificationCenter.notifyTeamCreated(aTeam)},
                {"onTeamMemberKicked", (Runnable) () -> TeamNotificationCenter.notifyTeamMemberKicked("op", members)},
                {"onSyncFailed", (Runnable) () -> TeamNotificationCenter.notifySyncFailed(null)},
                {"onTopicAdded", (Runnable) () -> TopicNotificationCenter.notifyTopicAdded(fake(V2NIMTopic.class, null))},
        };
        for (Object[] c : cases) {
            // Exactly one name is expected, so an event delivered twice or to two listeners fails,
            // with the callback name as the message.
            assertEquals(c[0].toString(), Collections.singletonList(c[0]), heardAfter((Runnable) c[1]));
        }
    }

    @Test
    public void whatACentreDropsReachesNoListener() {
        // Events with an empty or null argument are dropped, as are statistics while disabled and
        // any event after the core is reset.
        Runnable[] dropped = {
                () -> ConversationGroupNotificationCenter.notifyGroupDeleted(""),
                () -> ConversationGroupNotificationCenter.notifyConversationsRemoved("g1", Collections.emptyList()),
                () -> ConversationNotificationCenter.notifyConversationChanged(null),
                () -> LocalConversationNotificationCenter.handleConversationChanged(Collections.emptyList()),
                () -> LocalConversationNotificationCenter.handleConversationCreated(null),
                () -> PassthroughNotificationCenter.handleProxyNotify(null),
                () -> SubscriptionNotificationCenter.handleUserStatusChanged(Collections.emptyList()),
                () -> TeamNotificationCenter.notifyTeamInfoUpdated(null),
                () -> TeamNotificationCenter.notifyTeamMemberJoined(Collections.emptyList()),
                () -> TopicNotificationCenter.notifyTopicUpdated(null),
                () -> TopicNotificationCenter.notifyTopicsRemoved(Collections.emptyList()),
                () -> {
                    NimCore.getSdkOptions().enableStatistics = false;
                    StatisticsNotificationCenter.handleLbsSingleRequestRecord("record");
                },
                () -> {
                    // Even valid events such as sync started or group "g1" deleted reach no
                    // listener once the core is reset; the next test's register() initialises it
                    // again.
                    NimCore.init(null, null);
                    ConversationNotificationCenter.notifySyncStarted();
                    ConversationGroupNotificationCenter.notifyGroupDeleted("g1");
                },
        };
        for (int i = 0; i < dropped.length; i++) {
            // The index names the failing case, since the lambdas carry no label.
            assertEquals("case " + i, Collections.emptyList(), heardAfter(dropped[i]));
        }
    }

    @Test
    public void localConversationsReachTheCacheBeforeTheListener() {
        V2NIMLocalConversation changed = new V2NIMLocalConversation("p2p|a|b");
        heard.clear();
        // The changed conversation is written to the cache during this call, before any listener
        // hears of it.
        LocalConversationNotificationCenter.handleConversationChanged(Collections.singletonList(changed));
        // assertSame: the cache holds the very instance passed in, not a copy.
        assertSame(changed, ConversationCache.getInstance().getConversation("p2p|a|b"));
        // The listener has not run yet because delivery waits on the main looper.
        assertEquals(Collections.emptyList(), heard);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("onConversationChanged"), heard);

        // Deletion empties the cache entry inside the event itself, before the looper drains, and
        // the listener then hears onConversationDeleted.
        assertEquals(Collections.singletonList("onConversationDeleted"), heardAfter(() -> {
            LocalConversationNotificationCenter.handleConversationDeleted(Collections.singletonList("p2p|a|b"));
            assertSame(null, ConversationCache.getInstance().getConversation("p2p|a|b"));
        }));
    }
}
