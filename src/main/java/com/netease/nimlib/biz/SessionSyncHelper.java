/*
 * Keeps per-account sync times and database-corruption flags in concurrent in-memory collections,
 * so nothing here outlives the process. Setters use the current NimCore account while clears and
 * checks take an explicit one; corruption keys are prefixed "main/" or "msg/" so an account's two
 * databases stay separate.
 */
package com.netease.nimlib.biz;

import com.netease.nimlib.NimCore;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account's sync state: the last sync time the server reported, and which databases were found corrupt.
 */
public final class SessionSyncHelper {
    private static final Set<String> CORRUPT = ConcurrentHashMap.newKeySet();
    private static final Map<String, Long> SYNC_TIMES = new ConcurrentHashMap<>();

    private SessionSyncHelper() {
    }

    public static void saveResult(long syncTime) {
        // An account must be signed in, because ConcurrentHashMap refuses a null key.
        SYNC_TIMES.put(NimCore.getAccount(), syncTime);
    }

    public static void setMainDatabaseCorrupt(boolean corrupt) {
        setCorrupt("main/" + NimCore.getAccount(), corrupt);
    }

    public static void setMsgDatabaseCorrupt(boolean corrupt) {
        setCorrupt("msg/" + NimCore.getAccount(), corrupt);
    }

    public static void clearMainDatabaseCorrupt(String account) {
        CORRUPT.remove("main/" + account);
    }

    public static void clearMsgDatabaseCorrupt(String account) {
        CORRUPT.remove("msg/" + account);
    }

    public static boolean isMainDatabaseCorrupt(String account) {
        return CORRUPT.contains("main/" + account);
    }

    public static boolean isMsgDatabaseCorrupt(String account) {
        return CORRUPT.contains("msg/" + account);
    }

    /**
     * true adds the key and false removes it; repeating either call changes nothing, since the set
     * holds each key once.
     */
    private static void setCorrupt(String key, boolean corrupt) {
        if (corrupt) {
            CORRUPT.add(key);
        } else {
            CORRUPT.remove(key);
        }
    }
}
