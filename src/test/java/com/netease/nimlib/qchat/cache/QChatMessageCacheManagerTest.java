/*
 * Drives a message cache manager through its post methods and then reads the cached entries back
 * per channel. Posts run on the manager's private Handler, so each test calls drain, which queues
 * a latch countdown behind them and waits, before it reads. Messages are PacketProperty maps with
 * the channel id, uuid and time under numbered keys. The tests cover newest-first ordering,
 * deduplication, a per-channel cap, edits and removals, quick comments, reading back through a
 * fresh manager, and session key parsing.
 */
package com.netease.nimlib.qchat.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.util.Pair;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.database.QChatDatabaseManager;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QChatMessageCacheManagerTest {
    private QChatMessageCacheManager manager;

    @Before
    public void init() throws Exception {
        NimCore.init(RuntimeEnvironment.getApplication(), "key");
        NimCore.getSdkOptions().enabledQChatMessageCache = true;
        // The database name is the same for every manager, so a second manager from start() in the
        // same test reads what the first one wrote.
        QChatDatabaseManager.getInstance().open(RuntimeEnvironment.getApplication(), "q1");
        manager = start();
    }

    @After
    public void close() {
        QChatDatabaseManager.getInstance().close();
    }

    /**
     * A new manager, as after a process restart: it knows only what the database holds.
     */
    private static QChatMessageCacheManager start() throws Exception {
        // The constructor is not public, so it is called through reflection; each call gives a
        // separate instance with no in-memory state.
        Constructor<QChatMessageCacheManager> constructor = QChatMessageCacheManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private void drain() throws Exception {
        // Reads the private field by its name, so renaming the handler in the manager breaks every
        // test that drains.
        Field field = QChatMessageCacheManager.class.getDeclaredField("handler");
        field.setAccessible(true);
        CountDownLatch latch = new CountDownLatch(1);
        ((Handler) field.get(manager)).post(latch::countDown);
        // Fails after five seconds rather than hanging if the handler never reaches the latch.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    private static PacketProperty message(long channelId, String uuid, long time) {
        PacketProperty p = new PacketProperty();
        // Every message carries 1L under key 1 and the channel under key 2, the same two values
        // cached() passes to getCachedMessages.
        p.put(1, 1L);
        p.put(2, channelId);
        p.put(7, time);
        p.put(13, uuid);
        p.put(14, time);
        return p;
    }

    private List<CacheEntry> cached(long channelId) {
        List<CacheEntry> entries = new ArrayList<>();
        for (QChatMessageCache cache : manager.getCachedMessages(1, channelId)) {
            // The cast assumes the manager returns CacheEntry objects; any other QChatMessageCache
            // type would throw ClassCastException here.
            entries.add((CacheEntry) cache);
        }
        return entries;
    }

    private List<String> uuids(long channelId) {
        List<String> uuids = new ArrayList<>();
        for (CacheEntry entry : cached(channelId)) {
            uuids.add(entry.getUuid());
        }
        return uuids;
    }

    @Test
    public void incomingMessagesAreGroupedPerChannelNewestFirstDeduplicatedAndCapped() throws Exception {
        List<PacketProperty> batch = new ArrayList<>();
        for (int t = 1; t <= 25; t++) {
            batch.add(message(10, "m" + t, t));
        }
        // Shuffling shows that the order comes from the message time and not from arrival order.
        Collections.shuffle(batch);
        // A second m25 in the same batch must not give a second entry.
        batch.add(message(10, "m25", 25));
        batch.add(message(11, "n1", 3));
        manager.postMessagesComing(batch);
        manager.postMessageComing(message(10, "m30", 30));
        manager.postMessagesComing(new ArrayList<>(Arrays.asList(message(10, "m24", 24), message(11, "n2", 4))));
        drain();

        // Channel 10 holds 26 distinct uuids (m1 to m25 plus m30). Expected: m30, then m25 down to
        // m7, which is 20 entries, so m1 to m6 fall off the cap. The late copy of m24 is still
        // listed only once.
        List<String> expected = new ArrayList<>(Collections.singletonList("m30"));
        for (int t = 25; t >= 7; t--) {
            expected.add("m" + t);
        }
        assertEquals(expected, uuids(10));
        // Channel 11 is kept apart from channel 10 and is also ordered by time: n2 (4) before n1
        // (3).
        assertEquals(Arrays.asList("n2", "n1"), uuids(11));
    }

    @Test
    public void updateRewritesTheMessageAndItsRepliesAndStatusOneOrTwoRemovesIt() throws Exception {
        PacketProperty reply = message(10, "b", 2);
        // Key 26 holds the uuid of the message that b replies to, here a.
        reply.put(26, "a");
        manager.postMessagesComing(new ArrayList<>(Arrays.asList(message(10, "a", 1), reply, message(10, "c", 3))));
        PacketProperty edited = message(10, "a", 1);
        // Key 99 is only a marker, used to see the edit reach both a itself and b's copy of a.
        edited.put(99, "edited");
        manager.postMessageUpdated(edited);
        PacketProperty deleted = message(10, "c", 3);
        // Key 16 set to 2 turns this update into a removal, so c drops out of the list.
        deleted.put(16, 2);
        manager.postMessageUpdated(deleted);
        drain();

        List<CacheEntry> entries = cached(10);
        assertEquals(Arrays.asList("b", "a"), uuids(10));
        // Index 0 is b, the newest. Its reply reference carries a's edit, so updates also reach
        // the copies held by replies.
        assertEquals("edited", entries.get(0).getReplyReference().getString(99));
        assertEquals("edited", entries.get(1).getMessage().getString(99));
    }

    @Test
    public void quickCommentGoesToTheMessageOfItsReferTime() throws Exception {
        manager.postMessagesComing(new ArrayList<>(Arrays.asList(message(10, "a", 100), message(10, "b", 200))));
        PacketProperty comment = new PacketProperty();
        comment.put(1, 1L);
        comment.put(2, 10L);
        // Key 3 holds 100, the time of message a, and that is how the comment finds its target; b
        // at time 200 gets none.
        comment.put(3, 100L);
        comment.put(40, "like");
        manager.postQuickComments(new ArrayList<>(Collections.singletonList(comment)));
        drain();

        List<CacheEntry> entries = cached(10);
        // The order is newest first, so index 0 is b (200) and index 1 is a (100).
        assertNull(entries.get(0).getQuickComment());
        assertEquals("like", entries.get(1).getQuickComment().getString(40));
    }

    @Test
    public void cachedMessagesAfterRestartComeFromTheDatabase() throws Exception {
        PacketProperty reply = message(10, "b", 2);
        reply.put(26, "a");
        PacketProperty comment = new PacketProperty();
        comment.put(1, 1L);
        comment.put(2, 10L);
        // Key 3 is 2, the time of message b, so the comment should attach to b.
        comment.put(3, 2L);
        manager.postMessagesComing(new ArrayList<>(Arrays.asList(message(10, "a", 1), reply)));
        manager.postQuickComments(new ArrayList<>(Collections.singletonList(comment)));
        drain();

        // The new manager starts empty, so everything below must come from the database that the
        // first manager wrote.
        manager = start();
        List<CacheEntry> entries = cached(10);
        assertEquals(Arrays.asList("b", "a"), uuids(10));
        assertEquals("a", entries.get(0).getReplyReference().getString(13));
        // The 2L stored under key 3 reads back through getString as the text "2".
        assertEquals("2", entries.get(0).getQuickComment().getString(3));
    }

    @Test
    public void sessionKeys() {
        assertEquals("12_345", QChatMessageCacheManager.formatSessionKey(12, 345));
        // Parsing takes the first two underscore-separated numbers and ignores any third part. It
        // gives null for a single part, a non-numeric part, an empty string or null.
        Object[][] cases = {
                {"12_345", Pair.create(12L, 345L)},
                {"12_345_6", Pair.create(12L, 345L)},
                {"12", null},
                {"a_345", null},
                {"", null},
                {null, null},
        };
        for (Object[] c : cases) {
            // String.valueOf names each case in the failure message, printing "null" for the null
            // input.
            assertEquals(String.valueOf(c[0]), c[1], QChatMessageCacheManager.parseSessionKey((String) c[0]));
        }
    }
}
