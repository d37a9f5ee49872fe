/*
 * Keeps an ordered list of server addresses of one link type, taken from an LBS response, and
 * hands them out one at a time for connection attempts. The list is first loaded from the response
 * stored in preferences, then replaced each time a fresh response with status 200 or 0 arrives
 * through LbsManager. Callers read the current address with getCurrentLink and report failures
 * with onLinkNextConnectFailed, which moves linkIndex forward. Once the index passes the end,
 * getCurrentLink returns null and flags the TCP fail count to be reset by the next response. The
 * methods that read or move linkIndex all hold the instance lock.
 */
package com.netease.nimlib.push.lbslink;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.highavailable.NativeHighAvailableGetLbsResponseCallback;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.abtest.AbTestConfig;
import com.netease.nimlib.biz.BizPreferences;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.network.NetworkUtils;
import com.netease.nimlib.push.TcpLinkManager;
import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.push.net.lbs.LbsManager;
import com.netease.nimlib.util.CallbackUtils;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseLinkCache {

    private final String logTag;
    /**
     * Protected so that subclasses can seed it in their constructors; each accepted response
     * clears and refills it, so anything a subclass added is dropped at that point.
     */
    protected final List<LbsLink> cachedLinks;
    /**
     * Position of the address to try next. It only grows between responses, and a value equal to
     * or past the list size means every address has been tried.
     */
    private int linkIndex;
    /**
     * Set by getCurrentLink when the list runs out, and consumed by the next parsed response,
     * which then resets the TCP link fail count.
     */
    private boolean needResetFailCount;

    /**
     * Address key and time of the most recent success. The time stays that of the first success in
     * a run on the same address, and a new response clears it to (null, 0).
     */
    private Pair<Pair<String, Integer>, Long> lastSucceedLink;

    /**
     * Keys of addresses reported through reportConnectSucceed.
     */
    private final Set<Pair<String, Integer>> succeedLinks;
    private final Set<Pair<String, Integer>> failedLinks;

    public BaseLinkCache() {
        this(true);
    }

    public BaseLinkCache(boolean fetchAddress) {
        // getLinkType runs here, before subclass fields are set, so overrides must return a
        // constant rather than read their own state.
        logTag = "LinkNextCache_" + getLinkType();
        cachedLinks = new ArrayList<>();
        linkIndex = 0;
        lastSucceedLink = new Pair<>(null, 0L);
        succeedLinks = new HashSet<>();
        failedLinks = new HashSet<>();
        // 从保存的 lbs 缓存里读取
        String cache = BizPreferences.getPreferences().getString(getCacheKey(), "");
        NimApiLogger.log(logTag, "onGetLbsResponse from cache:" + cache);
        // Parsing the stored response here makes the last known addresses available at once,
        // including when fetchAddress is false and no callback is registered.
        if (!TextUtils.isEmpty(cache)) {
            onGetLbsResponse2(cache);
        }
        if (!fetchAddress) {
            return;
        }
        LbsManager.getInstance().addLbsResponseCallback(new NativeHighAvailableGetLbsResponseCallback() {
            @Override
            public void onGetLbsResponse(int status, String response) {
                NimApiLogger.log(logTag, "onGetLbsResponse: " + status + " " + response);
                // 只处理状态 200 或 0 的响应
                if (status != 200 && status != 0) {
                    return;
                }
                onGetLbsResponse2(response);
            }
        });
    }

    /**
     * Pair compares both elements with equals, so two keys built from the same host and port match
     * in sets and in lastSucceedLink.
     */
    private static Pair<String, Integer> makeLinkKey(@NonNull String address, int port) {
        return new Pair<>(address, port);
    }

    @NonNull
    private String getCacheKey() {
        // Different link types and key suffixes produce different keys, so each cache reads and
        // writes only its own stored response.
        return getLinkType() + "_CachedLbsResponse_" + NimCore.getKeySuffix();
    }

    /**
     * Reads the array under the type's LBS link key inside "common", turns each string into a link
     * through createLink, and keeps only the links that isLinkValid accepts. The raw response is
     * stored and the in-memory state replaced only after the whole array parses. Any exception,
     * such as malformed JSON, leaves the old list, index and stored response unchanged. A response
     * that has no matching array still succeeds and empties the list.
     */
    public synchronized void onGetLbsResponse2(String response) {
        NimApiLogger.log(logTag, "onGetLbsResponse before update:" + CollectionUtils.describe(cachedLinks));
        try {
            List<LbsLink> responseLinks = new ArrayList<>();
            JSONObject json = new JSONObject(response);
            JSONObject common = json.optJSONObject("common");
            if (common != null) {
                JSONArray links = common.optJSONArray(getLinkType().getLbsLinkKey());
                if (links != null) {
                    for (int i = 0; i < links.length(); i++) {
                        LbsLink link = createLink(links.getString(i));
                        if (isLinkValid(link)) {
                            responseLinks.add(link);
                        } else {
                            NimApiLogger.error(logTag, "skip invalid link next address: " + links.optString(i));
                        }
                    }
                }
            }
            // commit writes synchronously, so the stored copy is saved before the list changes;
            // when reading from the cache, the constructor stores the same text again.
            BizPreferences.getPreferences().edit().putString(getCacheKey(), response).commit();
            if (needResetFailCount) {
                TcpLinkManager.getInstance().resetTcpLinkFailCount();
                NimApiLogger.log(logTag, "onGetLbsResponse to resetTcpLinkFailCount: " + needResetFailCount);
            }
            needResetFailCount = false;
            // A fresh list always restarts from its first address and drops the previous success
            // record.
            linkIndex = 0;
            cachedLinks.clear();
            cachedLinks.addAll(responseLinks);
            lastSucceedLink = new Pair<>(null, 0L);
        } catch (Throwable e) {
            NimApiLogger.error(logTag, "onGetLbsResponse:" + response, e);
        }
        NimApiLogger.log(logTag, "onGetLbsResponse after update:" + CollectionUtils.describe(cachedLinks));
    }

    @NonNull
    public abstract LbsLink.LinkType getLinkType();

    @Nullable
    public synchronized LbsLink getCurrentLink() {
        // Skips addresses that checkLink rejects by advancing linkIndex. There is no wrap-around,
        // so once linkIndex reaches the size the method returns null until a new response resets
        // it. Example: with three links and linkIndex 3, it logs, sets needResetFailCount and
        // returns null. An empty list returns null without setting the flag.
        try {
            while (!CollectionUtils.isEmpty(cachedLinks)) {
                if (linkIndex >= cachedLinks.size()) {
                    NimApiLogger.error(logTag, "getCurrentLink cachedLinks null: " + linkIndex);
                    needResetFailCount = true;
                    return null;
                }
                LbsLink link = cachedLinks.get(linkIndex % cachedLinks.size());
                if (checkLink(link, makeLinkKey(link.host, link.port), false)) {
                    // The returned object is the cached instance itself, so these setters change
                    // the entry kept in cachedLinks.
                    link.setLinkType(getLinkType());
                    link.setFallback(false);
                    link.setLinkConfig(AbTestConfig.getLinkConfig());
                    NimApiLogger.log(logTag, "getCurrentLink: " + link + " " + linkIndex);
                    return link;
                }
                NimApiLogger.error(logTag, "getCurrentLink skip: " + link + " " + linkIndex);
                linkIndex++;
            }
            NimApiLogger.error(logTag, "getCurrentLink: " + null + " " + linkIndex);
            return null;
        } catch (Exception e) {
            NimApiLogger.error(logTag, "getCurrentLink", e);
        }
        return null;
    }

    @NonNull
    public LbsLink createLink(String link) {
        return new LbsLink(link);
    }

    /**
     * The default accepts every parsed link.
     */
    public boolean isLinkValid(LbsLink link) {
        return true;
    }

    /**
     * Advances only when the failed link matches the entry at linkIndex modulo size, and only
     * while the network is available. Example: with links A and B and linkIndex 0, if A fails
     * while online, linkIndex becomes 1 and getCurrentLink returns B; a second report for A is
     * then ignored because B is now current.
     */
    public synchronized void onLinkNextConnectFailed(LbsLink failedLink) {
        NimApiLogger.log(logTag, "onLinkNextConnectFailed:" + failedLink);
        if (CollectionUtils.isEmpty(cachedLinks) || !cachedLinks.get(linkIndex % cachedLinks.size()).isSameLink(failedLink)) {
            NimApiLogger.error(logTag, "failedLink mismatch: " + LbsLink.toLogString(failedLink) + " " + CollectionUtils.describe(cachedLinks));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(NimCore.getContext())) {
            // 当前网络不可用，不改动 linkIndex
            return;
        }
        linkIndex += 1;
        NimApiLogger.log(logTag, "onLinkNextConnectFailed: linkIndex " + linkIndex);
    }

    /**
     * Records a new success only when the address differs from the last one; repeated successes on
     * the same address keep the first timestamp and are only logged.
     */
    public synchronized void onLinkNextConnectSucceed(String addr, int port) {
        NimApiLogger.log(logTag, "onLinkNextConnectSucceed: " + addr + " " + port);
        Pair<String, Integer> linkKey = makeLinkKey(addr, port);
        long timestamp = CallbackUtils.now();
        if (linkKey.equals(lastSucceedLink.first)) {
            NimApiLogger.log(logTag, "onLinkNextConnectSucceed: " + linkKey + " " + lastSucceedLink.second + " -> " + timestamp);
        } else {
            lastSucceedLink = new Pair<>(linkKey, timestamp);
        }
    }

    public void reportConnectSucceed(String addr, int port) {
        NimApiLogger.log(logTag, "reportConnectSucceed: " + addr + " " + port);
        Pair<String, Integer> linkKey = makeLinkKey(addr, port);
        // Duplicate reports collapse into one entry because keys compare by value.
        succeedLinks.add(linkKey);
    }

    private synchronized boolean checkLink(LbsLink link, Pair<String, Integer> linkKey, boolean active) {
        return true;
    }
}
