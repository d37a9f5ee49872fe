/*
 * Process-wide cache keyed by request key. Pending upload requests and their callbacks live in two
 * concurrent maps: one step puts an entry in, and remove returns and drops it at once, or returns
 * null if nothing is stored. A separate string cache keeps at most 100 entries and evicts the
 * least recently used.
 */
package com.netease.nimlib.v2.cache;

import android.util.LruCache;

import com.netease.nimlib.net.upload.RequestStore;
import com.netease.nimlib.v2.upload.SessionCallbacks;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求缓存
 */
public class RequestCache {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static RequestCache instance = new RequestCache();

    private ConcurrentHashMap<String, RequestStore.PendingRequest> requests;

    private ConcurrentHashMap<String, SessionCallbacks.Callback> callbacks;

    private LruCache<String, String> stringCache;

    public RequestStore.PendingRequest removeRequest(String requestKey) {
        return requests.remove(requestKey);
    }

    public SessionCallbacks.Callback removeCallback(String requestKey) {
        return callbacks.remove(requestKey);
    }

    public String getCachedString(String key) {
        return stringCache.get(key);
    }

    public void putRequest(String requestKey, RequestStore.PendingRequest request) {
        requests.put(requestKey, request);
    }

    private RequestCache() {
        requests = new ConcurrentHashMap<>();
        callbacks = new ConcurrentHashMap<>();
        stringCache = new LruCache<>(100);
    }

    public static RequestCache getInstance() {
        return instance;
    }

    public void putCallback(String requestKey, SessionCallbacks.Callback callback) {
        callbacks.put(requestKey, callback);
    }

    public void putCachedString(String key, String value) {
        stringCache.put(key, value);
    }
}
