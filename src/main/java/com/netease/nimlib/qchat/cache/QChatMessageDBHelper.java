/*
 * Static data access for the qchat_message_cache table in qchat.db. A CacheEntry is written as one
 * row keyed by uuid, with its four packets stored as JSON text, and queries rebuild CacheEntry
 * objects from those columns. Every call goes through QChatDatabaseManager, so the database must
 * be open first. The missing-reference queries read the uuid columns that updateMessage writes
 * from the entry, so the two must stay in step.
 */
package com.netease.nimlib.qchat.cache;

import android.database.Cursor;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.database.QChatDatabaseManager;
import com.netease.nimlib.database.core.Database;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cached QChat messages in qchat.db, one row per message; each packet is kept as a JSON object of its tags.
 */
final class QChatMessageDBHelper {
    private static final String TABLE = "qchat_message_cache";
    /**
     * Tags read from the message property to fill the server_id, channel_id and time columns.
     */
    private static final int kServerId = 1;
    private static final int kChannelId = 2;
    private static final int kTimestamp = 7;

    private QChatMessageDBHelper() {
    }

    private static Database db() {
        // Returns null while the manager is closed, and then every call below fails.
        return QChatDatabaseManager.getInstance().getDatabase();
    }

    static Map<String, Long> queryChannelsLastTime() {
        Map<String, Long> result = new HashMap<>();
        // One row per server and channel pair, holding its newest time, keyed by the session key
        // format of QChatMessageCacheManager.
        try (Cursor cursor = db().query("SELECT server_id, channel_id, MAX(time) FROM " + TABLE + " GROUP BY server_id, channel_id")) {
            while (cursor.moveToNext()) {
                result.put(QChatMessageCacheManager.formatSessionKey(cursor.getLong(0), cursor.getLong(1)), cursor.getLong(2));
            }
        }
        return result;
    }

    static Set<String> queryMissedReplyUuid() {
        // Finds replied-to uuids with no stored packet. NULL uuid columns also fail the <> ''
        // test, so only real uuids come back, and the Set merges duplicates.
        return queryStrings("SELECT reply_reference_uuid FROM " + TABLE + " WHERE reply_reference IS NULL AND reply_reference_uuid <> ''");
    }

    static Set<String> queryMissedThreadUuid() {
        // Same as the reply query, for thread roots.
        return queryStrings("SELECT reference_uuid FROM " + TABLE + " WHERE reference IS NULL AND reference_uuid <> ''");
    }

    static long queryUuidAmount(String uuid) {
        // The uuid column is the primary key, so the count is always 0 or 1.
        try (Cursor cursor = db().query("SELECT COUNT(*) FROM " + TABLE + " WHERE uuid = ?", uuid)) {
            return cursor.moveToNext() ? cursor.getLong(0) : 0;
        }
    }

    /**
     * Newest first.
     */
    static List<CacheEntry> queryMessages(long serverId, long channelId) {
        List<CacheEntry> result = new ArrayList<>();
        try (Cursor cursor = db().query("SELECT message, reference, reply_reference, quick_comment FROM " + TABLE
                + " WHERE server_id = ? AND channel_id = ? ORDER BY time DESC", String.valueOf(serverId), String.valueOf(channelId))) {
            while (cursor.moveToNext()) {
                result.add(new CacheEntry(toProperty(cursor.getString(0)), toProperty(cursor.getString(1)),
                        toProperty(cursor.getString(2)), toProperty(cursor.getString(3))));
            }
        }
        return result;
    }

    static void saveMessages(List<CacheEntry> entries) {
        for (CacheEntry entry : entries) {
            updateMessage(entry);
        }
    }

    static void updateMessage(CacheEntry entry) {
        PacketProperty message = entry.getMessage();
        // INSERT OR REPLACE on the uuid key replaces the whole earlier row of the same message, so
        // saving again updates it. The message must be set, since its server, channel and time
        // tags fill the columns.
        db().exec("INSERT OR REPLACE INTO " + TABLE + " (uuid, server_id, channel_id, time, message, reference, reply_reference, quick_comment, "
                        + "reference_uuid, reply_reference_uuid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                entry.getUuid(), message.getLong(kServerId), message.getLong(kChannelId), message.getLong(kTimestamp), toJson(message),
                toJson(entry.getReference()), toJson(entry.getReplyReference()), toJson(entry.getQuickComment()),
                entry.getReferenceUuid(), entry.getReplyReferenceUuid());
    }

    static void deleteChannel(long serverId, long channelId) {
        db().exec("DELETE FROM " + TABLE + " WHERE server_id = ? AND channel_id = ?", serverId, channelId);
    }

    static void deleteMessages(List<String> uuids) {
        // One placeholder per uuid, so three uuids give "?,?,?" and the values are bound, not
        // inlined.
        String marks = String.join(",", Collections.nCopies(uuids.size(), "?"));
        db().exec("DELETE FROM " + TABLE + " WHERE uuid IN (" + marks + ")", uuids.toArray());
    }

    static void clearMessages() {
        db().exec("DELETE FROM " + TABLE);
    }

    private static Set<String> queryStrings(String sql) {
        Set<String> result = new HashSet<>();
        try (Cursor cursor = db().query(sql)) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        }
        return result;
    }

    private static String toJson(PacketProperty property) {
        if (property == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (int tag : property.tags()) {
                // Keys are the tags as decimal text. JSONObject.put with a null value drops that
                // tag.
                json.put(String.valueOf(tag), property.getString(tag));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /**
     * A null column gives a null packet, which keeps an unset link unset after a round trip.
     */
    private static PacketProperty toProperty(String text) {
        if (text == null) {
            return null;
        }
        PacketProperty property = new PacketProperty();
        try {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every value is read back as a string, which matches how PacketProperty stores
                // values.
                property.put(Integer.parseInt(key), json.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return property;
    }
}
