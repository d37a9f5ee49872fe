/*
 * Keeps chat-room LBS state for each app key: the region code persisted to SharedPreferences, and
 * two in-memory caches of link sets, one keyed by app key plus region and one by app key alone.
 * Each cache map is guarded by synchronizing on that map itself, and lookups always hand back a
 * copied LbsCacheEntry, so changes to returned lists never reach the stored entry. Cache writers
 * reject missing keys and responses without links, so neither map ever holds a link-less entry,
 * and a later write for the same key replaces the earlier one. The maps start empty whenever the
 * class is loaded.
 */
package com.netease.nimlib.chatroom;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.net.lbs.LbsLink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatRoomLbsStateManager {

    private static final String PREF_LBS_REGION = "NIMSDK_CHATROOM_LBS_REGION";
    private static final String KEY_REGION_PREFIX = "region_";
    private static final String KEY_REGION_SOURCE_PREFIX = "region_source_";
    private static final String REGION_SOURCE_LBS = "LBS";
    private static final Map<String, LbsCacheEntry> regionCacheByKey = new HashMap<>();
    private static final Map<String, LbsCacheEntry> lbsCacheByAppKey = new HashMap<>();

    public static boolean saveRegion(@Nullable String appKey, @Nullable String region) {
        // Only "CN" or "SG" is written, and only with a non-empty app key; anything else returns
        // false without touching storage.
        if (TextUtils.isEmpty(appKey) || !ChatRoomLbsResponse.isValidRegion(region)) {
            return false;
        }
        try {
            // If the context is not set, prefs() returns null and edit() throws, which the catch
            // below turns into a logged false.
            SharedPreferences.Editor editor = prefs().edit();
            editor.putString(KEY_REGION_PREFIX + appKey, region);
            editor.putString(KEY_REGION_SOURCE_PREFIX + appKey, REGION_SOURCE_LBS);
            // apply() commits asynchronously, so true means the edit was queued, not that it
            // reached disk.
            editor.apply();
            return true;
        } catch (Throwable throwable) {
            NimApiLogger.error("ChatRoomLbsStateManager", "persistLbsRegion failed, appKey=" + appKey + ", region=" + region, throwable);
            return false;
        }
    }

    @Nullable
    public static LbsCacheEntry getLbsCache(@Nullable String appKey, @Nullable String region) {
        // Both app key and region must be non-empty; the region is not checked against CN or SG
        // here, so any string works as part of the key.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(region)) {
            return null;
        }
        synchronized (regionCacheByKey) {
            LbsCacheEntry entry = regionCacheByKey.get(cacheKey(appKey, region));
            return entry == null ? null : new LbsCacheEntry(entry);
        }
    }

    @NonNull
    private static String cacheKey(@NonNull String appKey, @NonNull String region) {
        return appKey + ":" + region;
    }

    @Nullable
    public static LbsCacheEntry getLbsCacheByAppKey(@Nullable String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return null;
        }
        synchronized (lbsCacheByAppKey) {
            LbsCacheEntry entry = lbsCacheByAppKey.get(appKey);
            return entry == null ? null : new LbsCacheEntry(entry);
        }
    }

    @Nullable
    public static String getSavedRegion(@Nullable String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return null;
        }
        SharedPreferences prefs = prefs();
        String savedRegion = prefs == null ? null : prefs.getString(KEY_REGION_PREFIX + appKey, null);
        // The stored value is checked again, so an unexpected string in the preferences file reads
        // as null rather than being returned.
        return ChatRoomLbsResponse.isValidRegion(savedRegion) ? savedRegion : null;
    }

    public static boolean cacheLbsForRegion(@Nullable String appKey, @Nullable String region, @Nullable ChatRoomLbsResponse response, long expireAtMs) {
        // Passes -1 as the source mask, which is stored as the entry's flags.
        return cacheLbsForRegion(appKey, region, response, expireAtMs, -1);
    }

    public static boolean cacheLbsForRegion(@Nullable String appKey, @Nullable String region, @Nullable ChatRoomLbsResponse response, long expireAtMs, int sourceMask) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(region) || response == null || !response.hasLinks()) {
            return false;
        }
        synchronized (regionCacheByKey) {
            // The argument named expireAtMs is stored as the entry's cacheTime and is returned
            // unchanged by getCacheTime.
            regionCacheByKey.put(cacheKey(appKey, region), new LbsCacheEntry(response, expireAtMs, sourceMask));
        }
        return true;
    }

    public static boolean cacheLbsByAppKey(@Nullable String appKey, @Nullable ChatRoomLbsResponse response, long expireAtMs) {
        return cacheLbsByAppKey(appKey, response, expireAtMs, -1);
    }

    public static boolean cacheLbsByAppKey(@Nullable String appKey, @Nullable ChatRoomLbsResponse response, long expireAtMs, int sourceMask) {
        // Same rules as the region cache, but keyed by app key alone, so entries for different
        // regions of one app share one slot.
        if (TextUtils.isEmpty(appKey) || response == null || !response.hasLinks()) {
            return false;
        }
        synchronized (lbsCacheByAppKey) {
            lbsCacheByAppKey.put(appKey, new LbsCacheEntry(response, expireAtMs, sourceMask));
        }
        return true;
    }

    @Nullable
    private static SharedPreferences prefs() {
        Context context = NimCore.getContext();
        if (context != null) {
            // MODE_MULTI_PROCESS asks Android to reload the file when another process has changed
            // it.
            return context.getSharedPreferences(PREF_LBS_REGION, Context.MODE_MULTI_PROCESS);
        }
        NimApiLogger.info("SDKCache context is null");
        return null;
    }

    /**
     * Snapshot of a response's links by transport plus the timing values given when caching; it
     * does not record the region or app key.
     */
    public static final class LbsCacheEntry {

        @NonNull
        private final List<LbsLink> tcpLinks;
        @NonNull
        private final List<LbsLink> webSocketLinks;
        @NonNull
        private final List<LbsLink> quicLinks;
        @NonNull
        private final List<LbsLink> allLinks;
        private final long cacheTime;
        private final long ttlMillis;
        private final int flags;

        private LbsCacheEntry(@NonNull ChatRoomLbsResponse response, long cacheTime, int flags) {
            // The response getters already return new lists, so the entry owns its lists from the
            // start.
            this.tcpLinks = response.getTcpLinks();
            this.webSocketLinks = response.getWebSocketLinks();
            this.quicLinks = response.getQuicLinks();
            this.allLinks = response.getAllLinks();
            this.cacheTime = cacheTime;
            this.ttlMillis = response.getTtlMillis();
            this.flags = flags;
        }

        /**
         * Copy constructor used by both lookups, so the map's own entry is never handed out.
         */
        private LbsCacheEntry(@NonNull LbsCacheEntry source) {
            this.tcpLinks = copyLinks(source.tcpLinks);
            this.webSocketLinks = copyLinks(source.webSocketLinks);
            this.quicLinks = copyLinks(source.quicLinks);
            this.allLinks = copyLinks(source.allLinks);
            this.cacheTime = source.cacheTime;
            this.ttlMillis = source.ttlMillis;
            this.flags = source.flags;
        }

        @NonNull
        private static List<LbsLink> copyLinks(@NonNull List<LbsLink> source) {
            List<LbsLink> copy = new ArrayList<>(source.size());
            for (LbsLink link : source) {
                copy.add(new LbsLink(link));
            }
            return copy;
        }

        @NonNull
        public List<LbsLink> getTcpLinks() {
            return copyLinks(tcpLinks);
        }

        @NonNull
        public List<LbsLink> getWebSocketLinks() {
            return copyLinks(webSocketLinks);
        }

        @NonNull
        public List<LbsLink> getQuicLinks() {
            return copyLinks(quicLinks);
        }

        @NonNull
        public List<LbsLink> getAllLinks() {
            return copyLinks(allLinks);
        }

        public long getCacheTime() {
            return cacheTime;
        }

        public long getTtlMillis() {
            return ttlMillis;
        }

        public int getFlags() {
            return flags;
        }
    }
}
