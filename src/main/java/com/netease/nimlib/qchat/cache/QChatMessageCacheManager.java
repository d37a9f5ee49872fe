/*
 * Keeps a bounded cache of recent QChat channel messages, held both in memory and in the database
 * through QChatMessageDBHelper. Each public post method first checks the enabled flag and lazy
 * initialization, then queues work on a dedicated handler. The queued tasks are synchronized on
 * the manager and lead into processComingMessages, processUpdatedMessage, handleQuickComments or
 * clearAllCaches. Incoming batches are split into status updates and new messages, grouped per
 * "serverId_channelId" session key, trimmed to about MAX_MESSAGE_PER_CHANNEL messages per channel
 * and MAX_CHANNEL channels, and written to channelCaches and the database. channelLastTime and
 * missedUuids are loaded once, on the first initialization that finds the database open, and every
 * task shares them.
 */
package com.netease.nimlib.qchat.cache;

import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.database.QChatDatabaseManager;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;
import com.netease.nimlib.concurrent.handler.HandlerFactory;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * There is one instance per process, reached through InstanceHolder. The constructor reads the SDK
 * option once, so a later change to the option does not affect this instance.
 */
public class QChatMessageCacheManager {

    /**
     * The holder idiom defers building the instance until get() first touches this class. JVM
     * class initialization makes that construction happen exactly once, even when several threads
     * call it.
     */
    public static class InstanceHolder {
        private static final QChatMessageCacheManager instance = new QChatMessageCacheManager();

        public static QChatMessageCacheManager get() {
            return instance;
        }
    }

    public static QChatMessageCacheManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * This flag is final and set from the SDK options. When it is false, every public method
     * returns at once and no handler is created, so handler stays null.
     */
    private final boolean enabled;

    /**
     * This becomes true once the database-backed state has been loaded. It stays false while the
     * database is closed, so each later public call retries the load.
     */
    private boolean initialized = false;

    /**
     * This holds the newest kTimestamp seen for each session key. Its size is what MAX_CHANNEL
     * bounds. It stays null until initialize succeeds with the database open.
     */
    private Map<String, Long> channelLastTime;

    /**
     * This holds a list of entries per session key, kept newest first. A missing key makes
     * getChannelCaches load the channel from the database. An empty list is what deleteChannel
     * leaves behind for a dropped channel.
     */
    @NonNull
    private final Map<String, List<CacheEntry>> channelCaches;

    /**
     * These are uuids of messages that cached entries refer to but could not resolve yet. When a
     * message with one of these uuids is saved, the entries that refer to it are patched and the
     * uuid is dropped.
     */
    private Set<String> missedUuids;

    /**
     * All cache mutations run as tasks on this handler. It exists only when the cache is enabled.
     */
    private Handler handler;

    private QChatMessageCacheManager() {
        enabled = NimCore.getSdkOptions().enabledQChatMessageCache;
        NimApiLogger.log("QChatMessageCacheManager", "init QChatMessageCacheManager, enable: " + enabled +
                ", MAX_CHANNEL=" + MAX_CHANNEL + " MAX_MESSAGE_PER_CHANNEL=" + MAX_MESSAGE_PER_CHANNEL);
        channelCaches = new ConcurrentHashMap<>();
        if (enabled) {
            handler = HandlerFactory.getInstance().newHandler("QChatMessageCache");
        }
        // When disabled, this passes false, so initialized becomes true without touching the
        // database. When enabled but the database is not open yet, initialization is retried by
        // later calls.
        initialize(enabled);
    }

    /**
     * Returns whether the manager is ready. Once it is true, it short-circuits, so the database
     * queries for last times and missed uuids run only on the first successful call.
     */
    private boolean initialize(boolean checkDatabase) {
        if (initialized) return true;
        else {
            if (checkDatabase) {
                if (!QChatDatabaseManager.getInstance().isOpened()) {
                    NimApiLogger.log("QChatMessageCacheManager", "init QChatMessageCacheManager failed, database not opened");
                    initialized = false;
                } else {
                    channelLastTime = QChatMessageDBHelper.queryChannelsLastTime();
                    Set<String> replyUuids = QChatMessageDBHelper.queryMissedReplyUuid();
                    Set<String> threadUuids = QChatMessageDBHelper.queryMissedThreadUuid();
                    // The capacity n*4/3+1 lets all uuids fit under HashSet's default 0.75 load
                    // factor without a rehash. For example, 3 reply and 6 thread uuids give
                    // (9<<2)/3+1 = 13.
                    missedUuids = new HashSet<>(((replyUuids.size() + threadUuids.size()) << 2) / 3 + 1);
                    missedUuids.addAll(replyUuids);
                    missedUuids.addAll(threadUuids);
                    initialized = true;
                    NimApiLogger.log("QChatMessageCacheManager", "init QChatMessageCacheManager success");
                }
            } else {
                // This is the disabled path. The flag is set without loading anything, because the
                // post methods and getCachedMessages return before any state is used.
                initialized = true;
            }
        }
        return initialized;
    }

    /**
     * If the cache is disabled or the database is not open yet, the packet is dropped rather than
     * queued for later.
     */
    public void postMessageComing(final PacketProperty p) {
        if (!enabled)
            return;
        if (!initialize(true)) {
            return;
        }
        // The work runs later on the handler thread. This method returns before the packet is
        // processed.
        handler.post(() -> handleComingMessageInternally(p));
    }

    /**
     * This routes a changed message to processUpdatedMessage on the handler thread. It has the
     * same early exits as postMessageComing.
     */
    public void postMessageUpdated(final PacketProperty p) {
        if (!enabled)
            return;
        if (!initialize(true)) {
            return;
        }
        handler.post(() -> handleUpdatedMessageInternally(p));
    }

    /**
     * This hands the whole batch to one handler task, so all of its channels are processed under a
     * single lock hold.
     */
    public void postMessagesComing(final List<PacketProperty> ps) {
        if (!enabled)
            return;
        if (!initialize(true)) {
            return;
        }
        handler.post(() -> handleComingMessagesInternally(ps));
    }

    /**
     * Quick comments are matched to cached messages by the timestamp of the message they refer to,
     * not by uuid.
     */
    public void postQuickComments(final List<PacketProperty> ps) {
        if (!enabled)
            return;
        if (!initialize(true)) {
            return;
        }
        handler.post(() -> handleQuickCommentsInternally(ps));
    }

    /**
     * This empties both the memory and the database copies on the handler thread. The queue order
     * keeps it behind any earlier posted batches.
     */
    public void postClearMessages() {
        if (!enabled)
            return;
        if (!initialize(true)) {
            return;
        }
        handler.post(() -> clearMessagesInternally());
    }

    /**
     * Returns null when disabled or before the database opens. This runs on the caller's thread,
     * not the handler's, and may load a channel from the database into channelCaches; it holds the
     * same lock as the handler's tasks, so it never reads a channel they are changing.
     */
    @Nullable
    public synchronized List<QChatMessageCache> getCachedMessages(long serverId, long channelId) {
        if (!enabled)
            return null;
        if (!initialize(true)) {
            return null;
        }
        // asQChatMessageCache is only an upcast, so each returned item is a CacheEntry object
        // taken from channelCaches.
        return CollectionUtils.collect(getChannelCaches(serverId, channelId), true, QChatMessageCacheManager::asQChatMessageCache);
    }

    /**
     * Every handler task synchronizes on the manager, as getCachedMessages does, so reads and
     * writes of channelCaches never interleave. A Throwable from one batch is logged instead of
     * escaping the handler task.
     */
    private synchronized void handleComingMessagesInternally(List<PacketProperty> ps) {
        try {
            NimApiLogger.log("QChatMessageCacheManager", "post on messages come");
            processComingMessages(ps);
        } catch (Throwable throwable) {
            NimApiLogger.error("QChatMessageCacheManager", "handleComingMessagesInternally error", throwable);
        }
    }

    private synchronized void handleComingMessageInternally(final PacketProperty p) {
        try {
            NimApiLogger.log("QChatMessageCacheManager", "post on message come");
            // A single message is wrapped in a one-element list so it follows exactly the batch
            // path.
            processComingMessages(CollectionUtils.listOf(p));
        } catch (Throwable throwable) {
            NimApiLogger.error("QChatMessageCacheManager", "handleComingMessagesInternally error", throwable);
        }
    }

    /**
     * Updates go through processUpdatedMessage, which decides from database presence and status
     * whether the packet is new, deleted or edited.
     */
    private synchronized void handleUpdatedMessageInternally(final PacketProperty p) {
        try {
            NimApiLogger.log("QChatMessageCacheManager", "post on message update");
            processUpdatedMessage(p);
        } catch (Throwable throwable) {
            NimApiLogger.error("QChatMessageCacheManager", "handleUpdatedMessageInternally error", throwable);
        }
    }

    private synchronized void handleQuickCommentsInternally(List<PacketProperty> ps) {
        try {
            NimApiLogger.log("QChatMessageCacheManager", "post on quick comments come");
            handleQuickComments(ps);
        } catch (Throwable throwable) {
            NimApiLogger.error("QChatMessageCacheManager", "handleQuickCommentsInternally error", throwable);
        }
    }

    /**
     * The steps run in this order: split out status updates, group and sort the remaining messages
     * by channel, choose channels, save the chosen channels, apply the status updates, then evict
     * channels. Updates run after the saves, so they can reach entries added by this same batch.
     */
    private void processComingMessages(List<PacketProperty> ps) {
        ArrayList<PacketProperty> remainedProperty = new ArrayList<>();

        // collectIfNeedCache returns true for null packets and for status 1 or 2. Those are
        // removed from ps, and only the non-null ones are kept in remainedProperty for the update
        // step.
        CollectionUtils.removeIf(ps, property -> collectIfNeedCache(remainedProperty, property));
        // key: session key
        Map<String, ArrayList<PacketProperty>> groupedMessages = groupMessagesByChannel(ps);
        // This also advances channelLastTime for every channel in the batch, so it must run before
        // processMessageList reads the caches.
        Pair<Set<String>, Set<String>> channelSets = splitChannelsByCache(groupedMessages);
        // Only channels chosen to be kept are saved. When channelLastTime holds at most
        // MAX_CHANNEL keys, that is every channel in the batch.
        for (String sessionKey : channelSets.first) {
            processMessageList(groupedMessages.get(sessionKey));
        }

        // process updated message
        for (PacketProperty property : remainedProperty) {
            updateCachedMessage(property);
        }

        // Eviction runs last, so channels dropped from channelLastTime lose their memory list and
        // database rows only after this batch's saves and updates.
        deleteChannels(channelSets.second);
    }

    /**
     * The caller passes one channel's messages, already sorted newest first, so the first
     * element's ids stand for the whole list.
     */
    private void processMessageList(List<PacketProperty> ps) {
        if (CollectionUtils.isEmpty(ps))
            return;
        // Every element of the list shares these ids, because groupMessagesByChannel grouped them
        // by the same session key.
        long serverId = ps.get(0).getLong(kServerId);
        long channelId = ps.get(0).getLong(kChannelId);
        // remove messages which already save in db
        removeDuplicateMessages(serverId, channelId, ps);
        // find the latest message in cache, then find messages which send after previous messages，remove all this messages
        Pair<List<PacketProperty>, List<String>> pair = findRecentMessages(serverId, channelId, ps);
        List<PacketProperty> remainedSaved = pair.first;
        // if previous message time greater than new received message, messages will not save to db or cache
        if (CollectionUtils.isNotEmpty(remainedSaved)) {
            // generate cache entries to save
            List<CacheEntry> entries = CollectionUtils.map(remainedSaved, p -> createCacheEntry(ps, p));
            // save to memory, then save or update db
            saveChannelMessages(serverId, channelId, entries);
        }
        // we should delete old maybe exist messages
        deleteMessages(serverId, channelId, pair.second);
    }

    /**
     * The new entries are merged into the channel's current list, which keeps it sorted newest
     * first. Only the new entries are written to the database. Then the missing-reference
     * bookkeeping is updated for each entry.
     */
    private void saveChannelMessages(long serverId, long channelId, List<CacheEntry> entries) {
        if (CollectionUtils.isEmpty(entries))
            return;
        String sessionKey = formatSessionKey(serverId, channelId);
        List<CacheEntry> currentCaches = getChannelCaches(serverId, channelId);
        // all need attention messages should save in memory
        List<CacheEntry> newCurrent = CollectionUtils.mergeSorted(entries, currentCaches, 0, QChatMessageCacheManager::compareCachesByTime);
        channelCaches.put(sessionKey, newCurrent);
        // save message to db
        QChatMessageDBHelper.saveMessages(entries);
        // check cache which need update from db
        for (CacheEntry entry : entries) {
            // A reference that could not be resolved is remembered by uuid, so its later arrival
            // can fill it in.
            if (entry.isReferenceMissing()) {
                missedUuids.add(entry.getReferenceUuid());
            }
            if (entry.isReplyReferenceMissing()) {
                missedUuids.add(entry.getReplyReferenceUuid());
            }

            String uuid = entry.getUuid();
            // A newly saved message may be one that older entries were waiting for. The uuid is
            // dropped only when updateCachedMessage returns true, which happens whenever the
            // channel has cached entries and valid ids, whether or not a reference matched.
            if (missedUuids.contains(uuid)) {
                if (updateCachedMessage(entry.getMessage())) {
                    missedUuids.remove(uuid);
                }
            }
        }
    }

    /**
     * Updates the last time of every received channel, then keeps at most MAX_CHANNEL channels. <br>
     * @param channels Received message channels
     * @return first member are channels whose messages should be saved <br>
     *         second member are channels removed from channelLastTime map
     */
    private Pair<Set<String>, Set<String>> splitChannelsByCache(Map<String, ArrayList<PacketProperty>> channels) {
        // Each channel key in the batch is sorted into one of two groups. Keys already in
        // channelLastTime go to cachedChannels, and keys first seen in this batch go to
        // receivedChannels.
        HashSet<String> receivedChannels = new HashSet<>();
        HashSet<String> cachedChannels = new HashSet<>();
        for (String sessionKey : channels.keySet()) {
            if (channelLastTime.containsKey(sessionKey)) {
                cachedChannels.add(sessionKey);
            } else {
                receivedChannels.add(sessionKey);
            }
        }

        for (String cached : cachedChannels) {
            ArrayList<PacketProperty> messages = channels.get(cached);
            Long lastTime = channelLastTime.get(cached);
            if (CollectionUtils.isEmpty(messages) || lastTime == null) {
                NimApiLogger.error("QChatMessageCacheManager", "can not find channel " + cached + " from cache or new properties");
                continue;
            }
            // Index 0 holds the newest message, because groupMessagesByChannel sorted each list in
            // descending time. A known channel's last time only ever moves forward.
            long latestMsgTime = messages.get(0).getLong(kTimestamp);
            if (latestMsgTime > lastTime) {
                channelLastTime.put(cached, latestMsgTime);
            }
        }

        for (String received : receivedChannels) {
            ArrayList<PacketProperty> messages = channels.get(received);
            if (CollectionUtils.isEmpty(messages)) {
                NimApiLogger.error("QChatMessageCacheManager", "can not find channel " + received + " new properties");
                continue;
            }
            long latestMsgTime = messages.get(0).getLong(kTimestamp);
            // A channel seen for the first time takes its newest message time as its last time,
            // with nothing to compare against.
            channelLastTime.put(received, latestMsgTime);
        }

        // This is the fast path. With at most MAX_CHANNEL channels tracked, every channel in the
        // batch is kept and nothing is evicted.
        if (channelLastTime.size() <= MAX_CHANNEL) {
            return new Pair<>(channels.keySet(), new HashSet<>(0));
        }

        ArrayList<Map.Entry<String, Long>> entries = new ArrayList<>(channelLastTime.entrySet());
        // This sorts channels by last time, newest first. With 101 tracked channels, the one with
        // the oldest last time lands at index 100 and becomes a candidate for eviction.
        CollectionUtils.sort(entries, QChatMessageCacheManager::compareEntriesByLastTime);

        HashSet<String> sessionDelete = new HashSet<>();
        HashSet<String> sessionSave = new HashSet<>();

        for (int i = 0; i < entries.size(); ++i) {
            String sessionKey = entries.get(i).getKey();
            if (StringUtils.isEmpty(sessionKey)) {
                NimApiLogger.error("QChatMessageCacheManager", "null entry or empty session key in sorted last time entry list");
                continue;
            }

            // A channel from the batch ranked within the top MAX_CHANNEL is saved. One ranked
            // lower and first seen in this batch is neither saved nor deleted, and its last time
            // stays recorded.
            if (i < MAX_CHANNEL && channels.containsKey(sessionKey)) {
                // received messages
                sessionSave.add(sessionKey);
            } else if (i >= MAX_CHANNEL) {
                // Channels first seen in this batch are never put into the delete set. Any other
                // channel past the limit is deleted, whether or not it is in the batch.
                if (!receivedChannels.contains(sessionKey)) {
                    sessionDelete.add(sessionKey);
                }
            }
        }

        // The entries are removed from channelLastTime here as well. deleteChannel removes the
        // same keys again later, which does no harm.
        for (String sessionDelKey : sessionDelete) {
            channelLastTime.remove(sessionDelKey);
        }

        return new Pair<>(sessionSave, sessionDelete);
    }

    /**
     * This drops received messages whose uuid is already in the channel's memory list. Among
     * repeats within the batch it keeps the first in list order. ps is changed in place through
     * its iterator.
     */
    private void removeDuplicateMessages(long serverId, long channelId, List<PacketProperty> ps) {
        List<CacheEntry> cached = getChannelCaches(serverId, channelId);
        CollectionUtils.collect(cached, true, QChatMessageCacheManager::getPropertyOf);
        List<String> cacheMessageUuids = CollectionUtils.collect(cached, true, QChatMessageCacheManager::getMessageUuidOf);
        HashSet<String> uuidSet = new HashSet<>(cacheMessageUuids);
        // This is the same sizing rule used for missedUuids, so every uuid in the batch fits
        // without a rehash.
        HashSet<String> receivedUuids = new HashSet<>((CollectionUtils.size(ps) << 2) / 3 + 1);

        Iterator<PacketProperty> iterator = ps.iterator();
        while (iterator.hasNext()) {
            PacketProperty p = iterator.next();
            String uuid = p.getString(kMessageUuid);
            if (uuidSet.contains(uuid) || receivedUuids.contains(uuid)) {
                iterator.remove();
            } else {
                receivedUuids.add(uuid);
            }
        }
    }

    // find the latest message in cache,
    // then find messages which send after previous messages
    @NonNull
    private Pair<List<PacketProperty>, List<String>> findRecentMessages(long serverId, long channelId, List<PacketProperty> receivedMessages) {
        // An empty batch returns two empty mutable lists, so callers can use the pair without null
        // checks.
        if (CollectionUtils.isEmpty(receivedMessages))
            return new Pair<>(new ArrayList<>(0), new ArrayList<>(0));
        List<CacheEntry> current = getChannelCaches(serverId, channelId);
        ArrayList<PacketProperty> cacheEntries = CollectionUtils.collect(current, true, QChatMessageCacheManager::unwrapProperty);
        // saveChannelMessages keeps each in-memory list newest first, and groupMessagesByChannel
        // sorts the received batch the same way, so the merge also runs newest to oldest, up to
        // MAX_MESSAGE_PER_CHANNEL. The merge's last element sets the cut-off time used below.
        List<PacketProperty> recentMessages = CollectionUtils.mergeSorted(receivedMessages, cacheEntries, MAX_MESSAGE_PER_CHANNEL, QChatMessageCacheManager::compareByTimeDesc);
        // 缓存中没有, 本次收到的消息全部执行存库
        long hasSaved = CollectionUtils.isEmpty(recentMessages) ? 0 : recentMessages.get(recentMessages.size() - 1).getLong(kTimestamp);

        // 上次消息之后收到的消息持久化
        List<PacketProperty> remainedSaved = CollectionUtils.filter(receivedMessages, p -> isMessageNotOlderThan(hasSaved, p));
        // 找缓存中更老的消息uuid 准备删除
        ArrayList<String> hasSavedUuids = CollectionUtils.collect(cacheEntries, true, p -> getUuidIfOlder(hasSaved, p));
        // Example: the cache holds 20 messages at times 100..119, and the batch brings 125 and 90.
        // The top 20 of the merge run from 125 down to 101, so the cut-off is 101. Only 125 is
        // saved, and the cached message at 100 is returned for deletion.
        return new Pair<>(remainedSaved, hasSavedUuids);
    }

    /**
     * The entry is built from the message and its resolved thread and reply references, in the
     * order findReferredMessages returns them. The last argument is always null here.
     */
    public CacheEntry createCacheEntry(List<PacketProperty> receivedList, PacketProperty p) {
        Pair<PacketProperty, PacketProperty> references = findReferredMessages(p, receivedList);
        return new CacheEntry(p, references.first, references.second, null);
    }

    /**
     * Messages exactly at the cut-off time are kept (>=), so ties with the oldest retained message
     * are saved too.
     */
    private static Boolean isMessageNotOlderThan(long hasSaved, PacketProperty p) {
        return p != null && p.getLong(kTimestamp) >= hasSaved;
    }

    /**
     * Only cached messages strictly older than the cut-off yield their uuid. A null result marks
     * an entry that stays.
     */
    private static String getUuidIfOlder(long latestTime, PacketProperty p) {
        if (p == null) {
            return null;
        }
        if (p.getLong(kTimestamp) < latestTime) {
            return p.getString(kMessageUuid);
        }
        return null;
    }

    @NonNull
    private Pair<PacketProperty, PacketProperty> findReferredMessages(PacketProperty p, List<PacketProperty> candidates) {
        if (p == null)
            return new Pair<>(null, null);
        long serverId = p.getLong(kServerId);
        long channelId = p.getLong(kChannelId);
        if (serverId <= 0 || channelId <= 0) {
            NimApiLogger.error("QChatMessageCacheManager", "find refer messages with invalid qchat server ID " + serverId + " and qchat channel ID " + channelId);
            return new Pair<>(null, null);
        }
        List<CacheEntry> cachedValues = getChannelCaches(serverId, channelId);
        String threadUuid = p.getString(kMessageThreadUuid);
        PacketProperty threadMessage = null;
        if (StringUtils.isNotEmpty(threadUuid)) {
            // Cached entries are searched before the batch, so a reference already held in memory
            // takes priority over a copy arriving in the same batch.
            CacheEntry cache = CollectionUtils.findFirst(cachedValues, c -> containsUuidInCache(threadUuid, c));
            threadMessage = cache == null ? null : cache.findMessage(threadUuid);
            if (threadMessage == null) {
                threadMessage = CollectionUtils.findFirst(candidates, property -> isMessageOfUuid(threadUuid, property));
            }
        }

        String referUuid = p.getString(kReferMessageUuid);
        PacketProperty referMessage = null;
        if (StringUtils.isNotEmpty(referUuid)) {
            CacheEntry cache = CollectionUtils.findFirst(cachedValues, c -> isUuidCached(referUuid, c));
            referMessage = cache == null ? null : cache.findMessage(referUuid);
            if (referMessage == null) {
                referMessage = CollectionUtils.findFirst(candidates, p2 -> matchesMessageUuid(referUuid, p2));
            }
        }

        return new Pair<>(threadMessage, referMessage);
    }

    /**
     * Used as a removal predicate. It returns true for null and for status 1 or 2, collecting only
     * the non-null matches, and returns false for every other status, which leaves the packet in
     * the batch as a new message.
     */
    public Boolean collectIfNeedCache(List<PacketProperty> needCache, PacketProperty property) {
        if (property == null)
            return true;
        boolean isValidStatus = isValidStatus(property.getInteger(kStatus));
        if (isValidStatus) {
            needCache.add(property);
        }
        return isValidStatus;
    }

    /**
     * Session keys that parseSessionKey rejects are logged and skipped. The other channels are
     * still deleted.
     */
    private void deleteChannels(Collection<String> sessionDeletes) {
        if (CollectionUtils.isEmpty(sessionDeletes)) {
            return;
        }

        for (String session : sessionDeletes) {
            Pair<Long, Long> pair = parseSessionKey(session);
            if (pair == null) {
                NimApiLogger.error("QChatMessageCacheManager", "invalid sessionKey " + session + " in deleting channel");
                continue;
            }
            deleteChannel(pair.first, pair.second);
        }
    }

    /**
     * An existing memory list is replaced with an empty one rather than removed. The channel then
     * reads as empty without another database query, while its rows are deleted from the database
     * below.
     */
    private void deleteChannel(long serverId, long channelId) {
        String sessionKey = formatSessionKey(serverId, channelId);
        channelLastTime.remove(sessionKey);
        if (channelCaches.containsKey(sessionKey)) {
            channelCaches.put(sessionKey, new ArrayList<>(0));
        }
        QChatMessageDBHelper.deleteChannel(serverId, channelId);
    }

    /**
     * For each uuid, the first matching entry is removed in place from the live list. The database
     * delete receives the full uuid list, including uuids not found in memory.
     */
    private void deleteMessages(long serverId, long channelId, List<String> uuids) {
        if (CollectionUtils.isEmpty(uuids)) {
            return;
        }
        String sessionKey = formatSessionKey(serverId, channelId);
        List<CacheEntry> cached = getChannelCaches(serverId, channelId);
        // 删除cache
        for (String uuid : uuids) {
            int index = CollectionUtils.indexOf(cached, o -> matchesCacheUuid(uuid, o));
            if (index < 0) continue;
            cached.remove(index);
        }
        // Once a channel has no cached messages, its last time is forgotten, so it stops counting
        // toward MAX_CHANNEL.
        if (CollectionUtils.isEmpty(cached)) {
            // 缓存移除后已经空了，则移除该频道的最后时间记录
            channelLastTime.remove(sessionKey);
        }
        // The same list object, now changed, is stored back, which also keeps the key present if
        // getChannelCaches had just loaded it.
        channelCaches.put(sessionKey, cached);
        // 删除已存在的消息
        QChatMessageDBHelper.deleteMessages(uuids);
    }

    /**
     * The path depends on two facts: whether the uuid is already stored in the database, and
     * whether the status is 1 or 2. The four combinations lead to a reference refresh only,
     * handling as a new message, deletion followed by a reference refresh, or an overwrite
     * followed by a reference refresh.
     */
    private void processUpdatedMessage(PacketProperty p) {
        if (p == null) {
            return;
        }
        String uuid = p.getString(kMessageUuid);
        long serverId = p.getLong(kServerId);
        long channelId = p.getLong(kChannelId);
        int status = p.getInteger(kStatus);
        long count = QChatMessageDBHelper.queryUuidAmount(uuid);
        if (count <= 0) {
            // 不在db中
            if (isValidStatus(status)) {
                updateCachedMessage(p);
                return;
            }
            // Here the status is neither 1 nor 2, so processComingMessages takes the new-message
            // path for this single packet.
            processComingMessages(CollectionUtils.listOf(p));
            return;
        }
        if (isValidStatus(status)) {
            // 在db中，且状态不合法，则删除缓存
            deleteMessages(serverId, channelId, CollectionUtils.listOf(uuid));
        } else {
            // 更新db
            updateMessageAndRefer(serverId, channelId, uuid, p, null, null);
        }
        // 更新缓存
        updateCachedMessage(p);
    }

    /**
     * p is treated as a message that other entries may refer to. Both update calls run on every
     * entry, and each reports a match. Matched entries are persisted through
     * updateMessageAndRefer, which locates the entry again by its own uuid.
     */
    private boolean updateCachedMessage(PacketProperty p) {
        if (p == null) {
            return false;
        }
        String uuid = p.getString(kMessageUuid);
        long serverId = p.getLong(kServerId);
        long channelId = p.getLong(kChannelId);
        List<CacheEntry> caches = getChannelCaches(serverId, channelId);
        // The method returns false only for these cases. Once the loop runs, it returns true even
        // when no entry referred to p.
        if (StringUtils.isEmpty(uuid) || serverId <= 0 || channelId <= 0 || CollectionUtils.isEmpty(caches)) {
            return false;
        }
        for (CacheEntry cache : caches) {
            if (cache == null) {
                continue;
            }
            boolean isUuidInCache = cache.updateReplyReference(p);
            boolean isReferUuidInCache = cache.updateReference(p);
            if (isUuidInCache || isReferUuidInCache) {
                String messageUuid = cache.getUuid();
                if (isReferUuidInCache) {
                    PacketProperty referMessage = cache.getReference();
                    if (isUuidInCache) {
                        // The entry's references, already updated, are passed back in.
                        // updateMessageAndRefer applies them again and then writes the whole entry
                        // to the database.
                        updateMessageAndRefer(serverId, channelId, messageUuid, null, referMessage, cache.getReplyReference());
                    } else {
                        updateMessageAndRefer(serverId, channelId, messageUuid, null, referMessage, null);
                    }
                } else {
                    updateMessageAndRefer(serverId, channelId, messageUuid, null, null, cache.getReplyReference());
                }
            }
        }
        return true;
    }

    /**
     * Comments are grouped by channel. Each comment is then matched, by the kReferMessageTimestamp
     * it carries, against the kMessageTimestamp of cached messages.
     */
    private void handleQuickComments(List<PacketProperty> ps) {
        if (CollectionUtils.isEmpty(ps))
            return;
        Map<String, ArrayList<PacketProperty>> grouped = CollectionUtils.groupBy(ps, true, QChatMessageCacheManager::sessionKeyFromMessage);
        for (Map.Entry<String, ArrayList<PacketProperty>> entry : grouped.entrySet()) {
            String session = entry.getKey();
            Pair<Long, Long> ids = parseSessionKey(session);
            if (ids == null) {
                NimApiLogger.error("QChatMessageCacheManager", "invalid sessionKey " + session + " in handling quick comments");
                continue;
            }
            long serverId = ids.first;
            long channelId = ids.second;

            if (CollectionUtils.isEmpty(entry.getValue())) {
                NimApiLogger.error("QChatMessageCacheManager", "invalid sessionKey " + session + " in handling quick comments");
                continue;
            }

            for (PacketProperty comment : entry.getValue()) {
                // Each comment is handled on its own, so one comment that matches no message does
                // not stop the rest.
                updateComment(serverId, channelId, comment.getLong(kReferMessageTimestamp), comment);
            }
        }
    }

    /**
     * Only the first cached entry whose message timestamp equals timeMs is updated. When none
     * matches, or timeMs is not positive, neither memory nor the database changes.
     */
    private void updateComment(long serverId, long channelId, long timeMs, PacketProperty property) {
        String sessionKey = formatSessionKey(serverId, channelId);
        List<CacheEntry> cached = getChannelCaches(serverId, channelId);

        if (timeMs <= 0) {
            return;
        }

        int index = CollectionUtils.indexOf(cached, cache -> isSameMessageRef(timeMs, cache));
        if (index < 0 || index >= CollectionUtils.size(cached)) {
            NimApiLogger.log("QChatMessageCacheManager", "can not find element when updating comment. index is " + index + " with " +
                    CollectionUtils.size(cached) + " cache in " + serverId + "_" + channelId + ")");
            return;
        }
        CacheEntry interestedCache = cached.get(index);
        interestedCache.updateQuickComment(property);

        // update cache
        cached.set(index, interestedCache);
        channelCaches.put(sessionKey, cached);

        // update db
        QChatMessageDBHelper.updateMessage(interestedCache);
    }

    /**
     * The target entry is found by its message uuid. Each non-null argument replaces the matching
     * part of the entry, and the whole entry is then written to the database. If the entry is not
     * in memory, nothing is written.
     */
    private void updateMessageAndRefer(long serverId, long channelId, String uuid, PacketProperty interestedProperty, PacketProperty referredMessage, PacketProperty referReplyMessage) {
        String sessionKey = formatSessionKey(serverId, channelId);
        List<CacheEntry> cached = getChannelCaches(serverId, channelId);

        if (StringUtils.isEmpty(uuid)) {
            return;
        }

        int index = CollectionUtils.indexOf(cached, o -> isCacheOfUuid(uuid, o));
        if (index < 0 || index >= CollectionUtils.size(cached)) {
            NimApiLogger.error("QChatMessageCacheManager", "can not find element when updating message and refer. index is " + index + " with " +
                    CollectionUtils.size(cached) + " cache in " + serverId + "_" + channelId + ")");
            return;
        }
        CacheEntry interestedCache = cached.get(index);
        if (interestedProperty != null)
            interestedCache.updateMessage(interestedProperty);
        if (referredMessage != null)
            interestedCache.updateReference(referredMessage);
        if (referReplyMessage != null)
            interestedCache.updateReplyReference(referReplyMessage);

        // update cache
        cached.set(index, interestedCache);
        channelCaches.put(sessionKey, cached);

        // update db
        QChatMessageDBHelper.updateMessage(interestedCache);
    }

    /**
     * On the first lookup for a channel, its messages are loaded from the database and stored. The
     * returned list is the live one held in channelCaches, and callers change it in place.
     */
    private List<CacheEntry> getChannelCaches(long serverId, long channelId) {
        String sessionKey = formatSessionKey(serverId, channelId);
        List<CacheEntry> cached = channelCaches.get(sessionKey);
        if (cached == null) {
            cached = QChatMessageDBHelper.queryMessages(serverId, channelId);
            channelCaches.put(sessionKey, cached);
        }
        return cached;
    }

    /**
     * Each channel's list is sorted newest first by kTimestamp. splitChannelsByCache reads index 0
     * as the newest message, and findRecentMessages merges in that order.
     */
    private Map<String, ArrayList<PacketProperty>> groupMessagesByChannel(List<PacketProperty> ps) {
        // key: session key
        Map<String, ArrayList<PacketProperty>> grouped = CollectionUtils.groupBy(ps, true, QChatMessageCacheManager::sessionKeyOfMessage);
        for (Map.Entry<String, ArrayList<PacketProperty>> entry : grouped.entrySet()) {
            CollectionUtils.sort(entry.getValue(), QChatMessageCacheManager::compareMessagesByTime);
        }

        return grouped;
    }

    /**
     * Reports whether the entry's findMessage locates the uuid. A null entry counts as no match.
     */
    public static Boolean containsUuidInCache(String uuid, CacheEntry o) {
        return o == null ? false : o.findMessage(uuid) != null;
    }

    private static Boolean matchesCacheUuid(String uuid, CacheEntry o) {
        if (o == null) {
            NimApiLogger.error("QChatMessageCacheManager", "null cache in caches");
            return false;
        }
        PacketProperty p = o.getMessage();
        if (p == null) {
            NimApiLogger.error("QChatMessageCacheManager", "null property in caches");
            return false;
        }
        return Objects.equals(uuid, p.getString(kMessageUuid));
    }

    public static Boolean matchesMessageUuid(String uuid, PacketProperty p) {
        if (p == null) {
            return false;
        }
        return Objects.equals(p.getString(kMessageUuid), uuid);
    }

    private static Boolean isCacheOfUuid(String uuid, CacheEntry o) {
        if (o == null) {
            NimApiLogger.error("QChatMessageCacheManager", "null property in cache");
            return false;
        }
        PacketProperty p = o.getMessage();
        if (p == null) {
            NimApiLogger.error("QChatMessageCacheManager", "null property in cache");
            return false;
        }
        return Objects.equals(uuid, p.getString(kMessageUuid));
    }

    /**
     * This is an exact millisecond match against kMessageTimestamp, a different tag from the
     * kTimestamp used for ordering.
     */
    private static Boolean isSameMessageRef(long timeMs, CacheEntry o) {
        if (o == null) {
            NimApiLogger.error("QChatMessageCacheManager", "null property in cache");
            return false;
        }
        PacketProperty p = o.getMessage();
        if (p == null) {
            NimApiLogger.error("QChatMessageCacheManager", "null property in cache");
            return false;
        }
        return timeMs == p.getLong(kMessageTimestamp);
    }

    private synchronized void clearMessagesInternally() {
        try {
            NimApiLogger.log("QChatMessageCacheManager", "post clear messages");
            clearAllCaches();
        } catch (Throwable throwable) {
            NimApiLogger.error("QChatMessageCacheManager", "clearMessagesInternally error", throwable);
        }
    }

    /**
     * This empties both in-memory maps and all stored messages. initialized stays true, so the
     * next batch starts from empty state rather than reloading.
     */
    private void clearAllCaches() {
        channelLastTime.clear();
        channelCaches.clear();
        QChatMessageDBHelper.clearMessages();
    }

    // statuses 1 and 2 remove the message from the cache
    private boolean isValidStatus(int status) {
        return status == 1 || status == 2;
    }

    /**
     * Example: server 12 and channel 345 give "12_345". parseSessionKey reverses the format.
     */
    @NonNull
    public static String formatSessionKey(long serverId, long channelId) {
        return "" + serverId + "_" + channelId;
    }

    @Nullable
    public static Pair<Long, Long> parseSessionKey(String sessionKey) {
        if (StringUtils.isEmpty(sessionKey))
            return null;
        String[] splits = sessionKey.split("_");
        if (splits.length < 2)
            return null;
        long serverId, channelId;
        try {
            serverId = Long.parseLong(splits[0]);
            channelId = Long.parseLong(splits[1]);
        } catch (Throwable throwable) {
            NimApiLogger.error("QChatMessageCacheManager", "invalid session key", throwable);
            return null;
        }
        return new Pair<>(serverId, channelId);
    }

    /**
     * This caps how many messages, received and cached together, findRecentMessages keeps per
     * channel before older cached ones are deleted.
     */
    private final static int MAX_MESSAGE_PER_CHANNEL = 20;

    /**
     * This caps how many channels splitChannelsByCache keeps ranked by last time.
     */
    private final static int MAX_CHANNEL = 100;

    // property tags of a qchat message packet
    private final static int kServerId = 1;

    private final static int kChannelId = 2;

    private final static int kReferMessageTimestamp = 3;

    private final static int kTimestamp = 7;

    private final static int kMessageUuid = 13;

    private final static int kMessageTimestamp = 14;

    private final static int kStatus = 16;

    private final static int kReferMessageUuid = 26;

    private final static int kMessageThreadUuid = 30;

    /**
     * CacheEntry is itself a QChatMessageCache, so this is only an upcast used as the mapping
     * function.
     */
    private static QChatMessageCache asQChatMessageCache(CacheEntry o) {
        return o;
    }
    private static PacketProperty getPropertyOf(CacheEntry o) {
        return o == null ? null : o.getMessage();
    }
    /**
     * Invalid ids are logged but still formatted into a key, so such packets form their own group
     * instead of being dropped.
     */
    private static String sessionKeyOfMessage(PacketProperty property) {
        if (property == null)
            return null;
        long serverId = property.getLong(kServerId);
        long channelId = property.getLong(kChannelId);
        if (serverId <= 0 || channelId <= 0) {
            NimApiLogger.error("QChatMessageCacheManager", "received qchat message property with invalid server id: " + serverId + " or channel id: " + channelId);
        }
        return formatSessionKey(serverId, channelId);
    }
    /**
     * The negated Long.compare sorts by last time in descending order and avoids the overflow that
     * subtracting two longs could cause.
     */
    private static int compareEntriesByLastTime(Map.Entry<String, Long> v1, Map.Entry<String, Long> v2) {
        return -Long.compare(v1.getValue(), v2.getValue());
    }
    private static String getMessageUuidOf(CacheEntry c) {
        if (c == null) {
            return null;
        }
        PacketProperty p = c.getMessage();
        if (p == null) {
            return null;
        }
        return p.getString(kMessageUuid);
    }
    private static Boolean isMessageOfUuid(String uuid, PacketProperty p) {
        if (p == null) {
            return false;
        }
        return Objects.equals(p.getString(kMessageUuid), uuid);
    }
    public static PacketProperty unwrapProperty(CacheEntry cache) {
        return cache == null ? null : cache.getMessage();
    }
    /**
     * This sorts by kTimestamp, newest first. Both properties must be non-null, because no null
     * check is made.
     */
    public static int compareByTimeDesc(PacketProperty p1, PacketProperty p2) {
        long time1 = p1.getLong(kTimestamp);
        long time2 = p2.getLong(kTimestamp);
        return -Long.compare(time1, time2);
    }
    /**
     * It builds the same key as sessionKeyOfMessage. handleQuickComments uses it for grouping.
     */
    public static String sessionKeyFromMessage(PacketProperty property) {
        if (property == null)
            return null;
        long serverId = property.getLong(kServerId);
        long channelId = property.getLong(kChannelId);
        if (serverId <= 0 || channelId <= 0) {
            NimApiLogger.error("QChatMessageCacheManager", "received qchat message property with invalid server id: " + serverId + " or channel id: " + channelId);
        }
        return formatSessionKey(serverId, channelId);
    }

    /**
     * This is the newest-first order that groupMessagesByChannel applies to each channel's batch.
     */
    private static int compareMessagesByTime(PacketProperty p1, PacketProperty p2) {
        long time1 = p1.getLong(kTimestamp);
        long time2 = p2.getLong(kTimestamp);
        return -Long.compare(time1, time2);
    }
    /**
     * It orders entries newest first by their own message's kTimestamp. The entries and their
     * messages must be non-null.
     */
    private static int compareCachesByTime(CacheEntry c1, CacheEntry c2) {
        PacketProperty first = c1.getMessage();
        PacketProperty second = c2.getMessage();
        long time1 = first.getLong(kTimestamp);
        long time2 = second.getLong(kTimestamp);
        return -Long.compare(time1, time2);
    }
    /**
     * Reports whether the entry's findMessage locates the uuid. It gives the same result as
     * containsUuidInCache and is used for the reply reference lookup.
     */
    private static Boolean isUuidCached(String uuid, CacheEntry o) {
        return o == null ? false : o.findMessage(uuid) != null;
    }

}
