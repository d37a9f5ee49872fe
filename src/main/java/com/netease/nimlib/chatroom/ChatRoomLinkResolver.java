/*
 * Resolves which server address a chat room connection should use, choosing per request between an
 * HTTP LBS lookup with a high-availability retry, a room-link or room-token request over the
 * logged-in IM connection, an app-supplied address callback, and per-region default links. Each
 * requestRoomToken call registers a RoomRequest in pendingRequests. Every result for a live
 * request must pass finishCurrentRoomRequest, finishCurrentLbsSuccess or tryConsumeLbsCallback
 * under the pendingRequests lock, so only the request still registered for the room can finish,
 * and it finishes once. Resolved addresses land in lbsLinks, and the get*RoomLink methods take the
 * next one from there, from the persisted LBS cache, or from a default-link queue, recording each
 * pick in currentRoomLinks. A cached V1 list carries a PrefetchCacheEntry; when it is expired or
 * on its last address, a background prefetch keyed by appKey:roomId refreshes the shared cache
 * without calling anyone back.
 */
package com.netease.nimlib.chatroom;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.highavailable.HighAvailableTool;
import com.netease.nim.highavailable.HighAvailableVoidCallback;
import com.netease.nimlib.ImLoginState;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.abtest.AbTestConfig;
import com.netease.nimlib.biz.NetworkInfo;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.task.RequestTask;
import com.netease.nimlib.biz.task.TaskOptions;
import com.netease.nimlib.concurrent.handler.HandlerFactory;
import com.netease.nimlib.config.FrameRateLimiter;
import com.netease.nimlib.config.ServerAddresses;
import com.netease.nimlib.highavailable.HighAvailableManager;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.net.http.client.NimHttpClient;
import com.netease.nimlib.plugin.PluginManager;
import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.push.net.lbs.LbsLinkList;
import com.netease.nimlib.push.net.lbs.LbsLinkProvider;
import com.netease.nimlib.push.net.lbs.LbsTokenLinks;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.protocol.request.RoomLinkRequest;
import com.netease.nimlib.push.protocol.request.RoomTokenRequest;
import com.netease.nimlib.push.protocol.response.RoomLinkResponse;
import com.netease.nimlib.push.protocol.response.RoomTokenResponse;
import com.netease.nimlib.report.ChatRoomReporter;
import com.netease.nimlib.report.EventReporter;
import com.netease.nimlib.report.event.LinkEvent;
import com.netease.nimlib.report.model.LbsReportEvent;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.util.CallbackUtils;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.V2Manager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves every room, with per-room state kept in maps keyed by room id.
 * pendingRequests, lbsLinks and prefetchKeys are each guarded by synchronizing on the map itself.
 * The default-link queues and the lazy handler use the resolver's own monitor.
 */
public class ChatRoomLinkResolver {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static ChatRoomLinkResolver instance = new ChatRoomLinkResolver();

    /**
     * Holds the one live request per room. requestRoomToken replaces any earlier entry for the
     * same room, and every finishing step compares the stored object by identity, so results that
     * arrive for a replaced or cleared request are logged and dropped. An entry is removed when
     * its request reaches its terminal step, and the map is only touched while synchronized on it.
     */
    private final Map<String, RoomRequest> pendingRequests = new HashMap<>();

    /**
     * Resolved address source per room, read and written only inside synchronized (lbsLinks). An
     * LbsLinkList comes from an LBS or IM-link lookup or from a restored cache, and
     * pickLinkFromCache serves it. An LbsTokenLinks comes from a room token or the app callback,
     * and getRuntimeCachedLink serves it. Each getter ignores the other kind.
     */
    private final Map<String, LbsLinkProvider> lbsLinks = new HashMap<>();

    /**
     * Default addresses per room, filled lazily by hasDefaultLinks and drained one address per
     * pollDefaultLink call, so successive retries walk down the list. An existing but empty queue
     * makes hasDefaultLinks report false without selecting again. removeDefaultLinks drops the
     * queue once a real lookup succeeds.
     */
    private final Map<String, Queue<LbsLink>> defaultLinkQueues = new ConcurrentHashMap<>();

    /**
     * Last link handed out per room by any getter, so getCurrentLink and getRoomLinkString can
     * tell what the connection uses without advancing a provider.
     */
    private final Map<String, LbsLink> currentRoomLinks = Collections.synchronizedMap(new HashMap<>());

    /**
     * Number of counted LBS failures (reportLbsFailure, not failLbsRequest), shared by all rooms.
     * prefetchFromLbsList takes it modulo the URL list size to rotate servers: with three URLs and
     * four counted failures, the next request goes to index 1.
     */
    private int failedAttempts = 0;

    /**
     * Refresh metadata for the LbsLinkList stored for a room: an appKey-stamped copy of the enter
     * data, the cache time, the TTL, a token from generationCounter, and whether expiry checks
     * apply. buildCacheHit reads it to decide when to prefetch, and it is removed whenever the
     * room's V1 list is cleared.
     */
    private final Map<String, PrefetchCacheEntry> prefetchCacheStates = new ConcurrentHashMap<>();

    /**
     * Used as a set of appKey:roomId keys whose prefetch is in flight; every stored value is true.
     * A key is added before the prefetch request goes out and removed when it succeeds or fails,
     * so duplicate prefetches for the same room collapse into one.
     */
    private final Map<String, Boolean> prefetchKeys = new HashMap<>();

    /**
     * Hands out a fresh token, starting at 1, for each PrefetchCacheEntry saved. A prefetch
     * remembers the token that was current when it started, and refreshPrefetchCacheState only
     * writes its result while the room's entry still carries that token.
     */
    private final AtomicLong generationCounter = new AtomicLong(1L);

    /**
     * Volatile so the unlocked first read in getHandler sees a handler fully published by another
     * thread.
     */
    private volatile Handler handler;

    /**
     * Chooses which AB link config filters addresses (IM uses the IM LBS config, LBS the plain LBS
     * config) and which refresh path dispatchPrefetch takes.
     */
    public enum LbsScene {
        Scene_LBS,
        Scene_IM
    }

    /**
     * lbs请求数据
     */
    public class RoomRequest {

        /**
         * Cleared after its first invocation, so later invokeCallback calls or success paths
         * cannot call the caller twice.
         */
        RoomTokenCallback callback;

        /**
         * Key into pendingRequests; the identity checks look the request up by this id.
         */
        String roomId;

        // lbs请求代次，每次发起新的 bounded wait 自增
        int generation;

        // 标记本代已被成功或 bounded wait 超时消费
        boolean lbsConsumed;

        // 标记 bounded wait 超时，用于收口日志语义
        boolean boundedWaitTimedOut;

        // 标记 room 级终局回调是否已执行
        boolean terminalConsumed;

        // 是否是预取请求
        boolean prefetch;

        // 预取请求幂等 key
        String prefetchKey;

        // 预取发起时的缓存快照版本，用于丢弃过期后台预取结果
        long prefetchCacheToken;

        /**
         * Only the resolver creates requests: live ones in requestRoomToken and background ones in
         * the two prefetch methods.
         */
        private RoomRequest() {
        }
    }

    // token回调
    public interface RoomTokenCallback {
        /**
         * Receives 200 when a link source is ready (resolved links or at least one default link).
         * Otherwise it receives a failure code from the step that ended the request.
         */
        void onGetRoomToken(int resCode);
    }

    /**
     * Immutable snapshot of what buildCacheHit found while holding the lbsLinks lock. It is
     * carried out of the lock so applyCacheHit can start a prefetch without holding it.
     */
    public static final class CacheHit {

        private final LbsScene scene;
        private final String roomId;
        private final EnterChatRoomData data;
        /**
         * Log text naming which trigger fired: last address consumed, or expired.
         */
        private final String reason;
        /**
         * Token of the PrefetchCacheEntry at capture time; the prefetch result is discarded if the
         * entry has been replaced since.
         */
        private final long cacheToken;

        private CacheHit(@NonNull String roomId,
                         @NonNull EnterChatRoomData data,
                         @NonNull String reason,
                         long cacheToken,
                         @NonNull LbsScene scene) {
            this.roomId = roomId;
            this.data = data;
            this.reason = reason;
            this.cacheToken = cacheToken;
            this.scene = scene;
        }
    }

    /**
     * Result of restoreRuntimeLbsCache. success means a selectable list was installed in lbsLinks.
     * cacheUsed means a refresh prefetch has already started, so callers pick a link without
     * asking for another refresh.
     */
    public static final class LbsResult {

        private final boolean success;
        private final boolean cacheUsed;

        private LbsResult(boolean success, boolean cacheUsed) {
            this.success = success;
            this.cacheUsed = cacheUsed;
        }

        public static boolean isSuccess(LbsResult result) {
            return result.success;
        }

        public static boolean isCacheUsed(LbsResult result) {
            return result.cacheUsed;
        }
    }

    /**
     * Per-room cache metadata stored in prefetchCacheStates. It is only built through
     * saveCacheStateEntry, which gives each instance a new token.
     */
    public static final class PrefetchCacheEntry {

        private final String appKey;
        private final EnterChatRoomData data;
        private final long cacheTime;
        private final long ttlMillis;
        private final long token;
        /**
         * False for entries restored from the appKey-level snapshot. For those, buildCacheHit
         * never reports a hit, because restoreRuntimeLbsCache has already started their refresh.
         */
        private final boolean expiredCheckEnabled;

        private PrefetchCacheEntry(@NonNull String roomId,
                                   @NonNull EnterChatRoomData data,
                                   long cacheTime,
                                   long ttlMillis,
                                   long token,
                                   boolean expiredCheckEnabled) {
            // The appKey is resolved first because withAppKey stamps it into a separate copy of
            // the enter data. A later prefetch for this room therefore uses this appKey and roomId
            // rather than whatever the original data holds by then.
            this.appKey = AppKeyResolver.resolveAppKey(data);
            this.data = withAppKey(roomId, data, appKey);
            this.cacheTime = cacheTime;
            this.ttlMillis = ttlMillis;
            this.token = token;
            this.expiredCheckEnabled = expiredCheckEnabled;
        }
    }

    public static ChatRoomLinkResolver getInstance() {
        return instance;
    }

    private ChatRoomLinkResolver() {
        // Private constructor to prevent external instantiation.
    }

    /**
     * Static bridge that lets HttpCallbackAdapter reach the private lazy handler.
     */
    public static Handler getHandler(ChatRoomLinkResolver resolver) {
        return resolver.getHandler();
    }

    /**
     * Static bridge that lets HttpCallbackAdapter hand an HTTP result to the private handling
     * method.
     */
    public static void handleLbsHttpResponse(ChatRoomLinkResolver resolver,
                                             String response,
                                             int code,
                                             Throwable exception,
                                             String failureString,
                                             String url,
                                             EnterChatRoomData enterRoomData,
                                             RoomRequest roomRequest,
                                             long startTime,
                                             long endTime) {
        resolver.handleLbsHttpResponse(response, code, exception, failureString, url, enterRoomData, roomRequest, startTime, endTime);
    }

    // 懒加载 lbs 专用 Handler
    private Handler getHandler() {
        // Double-checked locking: the volatile field is read without a lock on the fast path and
        // checked again under the resolver's monitor, so concurrent first calls create only one
        // ChatRoomLbs handler.
        Handler current = this.handler;
        if (current == null) {
            Handler created;
            synchronized (this) {
                created = this.handler;
                if (created == null) {
                    created = HandlerFactory.getInstance().newHandler("ChatRoomLbs");
                    this.handler = created;
                }
            }
            return created;
        }
        return current;
    }

    /**
     * Starts resolving a link for roomId and reports the outcome through callback. The branches
     * run in priority order: LBS mode, then independent mode (app callback), then an IM-link
     * request whose kind depends on an AB flag. Every branch ends in one of the finish helpers,
     * which reject the request if a later requestRoomToken for the same room has replaced it.
     */
    public void requestRoomToken(String roomId, RoomTokenCallback callback, @NonNull EnterChatRoomData data) {
        RoomRequest roomRequest = new RoomRequest();
        roomRequest.roomId = roomId;
        roomRequest.callback = callback;
        // Registered before any branch runs, because synchronous failure paths below already check
        // pendingRequests by identity. Registering later would make them treat this request as
        // stale.
        putRoomRequest(roomId, roomRequest);
        // Used here only for the log line at the end; the branches compute their own timeouts.
        int timeoutSeconds = getLbsWaitSeconds();
        ChatRoomReporter.getInstance().startRequest(roomRequest.roomId);
        if (data.isEnableLbs()) {
            List<String> lbsList = ServerAddresses.getChatRoomLbsList();
            // With no LBS servers configured, the request fails at once through onLbsFailed
            // without counting a failure. That path still runs the app, IM-link or default-link
            // fallbacks.
            if (lbsList == null || lbsList.isEmpty()) {
                failLbsRequest(data, roomRequest, "chatRoomLbsList empty");
                return;
            }
            // The bounded-wait timer is armed before the HTTP request starts, so a slow LBS server
            // cannot hold the caller past the wait. Despite its name, prefetchFromLbsList sends
            // the live request for this roomRequest.
            startLbsBoundedWait(data, roomRequest);
            prefetchFromLbsList(data, roomRequest, lbsList);
        } else if (data.isIndependentMode()) {
            // Posted to the default handler, so the app's address callback runs off the caller's
            // thread.
            HandlerFactory.getInstance().getDefaultHandler().post(() -> requestRoomTokenFromAppCallback(data, roomRequest));
        } else if (AbTestConfig.isRoomLinkFromImLinkEnabled()) {
            // 415 is the code passed on to the callback if this path ends with no default links
            // either.
            requestRoomLinkFromImLink(data, roomRequest, 415);
        } else {
            requestRoomTokenFromImLink(data, roomRequest, 415);
        }
        NimApiLogger.info("send room token request, set timeout=" + (timeoutSeconds * 1000) + ", room id=" + roomId + ", independent=" + data.isIndependentMode() + ", lbsMode=" + data.isEnableLbs());
    }

    private void requestRoomLinkFromImLink(@NonNull EnterChatRoomData data,
                                           @NonNull RoomRequest roomRequest,
                                           int fallbackErrorCode) {
        // Rounded-up seconds of the current chat room timeout, at least 1.
        int timeoutSeconds = getImLinkTimeoutSeconds();
        RoomLinkRequest request = new RoomLinkRequest(roomRequest.roomId);
        // Serves both live requests and background prefetches; the prefetch flag on roomRequest
        // decides how the response is applied.
        RequestTask task = new RequestTask(request, new TaskOptions(0, timeoutSeconds)) {
            @Override
            public void onResponse(Response response) {
                onRoomLinkFromImLinkResponse(data, roomRequest, response, fallbackErrorCode);
            }
        };
        boolean accepted = RequestDispatcher.getInstance().send(task);
        NimApiLogger.log("RoomLinkLbs", "requestRoomLinkFromImLink send, accepted=" + accepted + ", roomId=" + roomRequest.roomId + ", timeout=" + timeoutSeconds);
        // A rejected send never produces a response, so the failure path runs synchronously here
        // with 415.
        if (!accepted) {
            finishRoomLinkFromImLinkFailed(data, roomRequest, 415, "13-42 im link send rejected", fallbackErrorCode);
        }
    }

    private void requestRoomTokenFromImLink(@NonNull EnterChatRoomData data,
                                            @NonNull RoomRequest roomRequest,
                                            int fallbackErrorCode) {
        // The task timeout is the SDK timeout in whole seconds, at least 15.
        int timeoutSeconds = getLbsWaitSeconds();
        RoomTokenRequest request = new RoomTokenRequest(roomRequest.roomId);
        RequestTask task = new RequestTask(request, new TaskOptions(0, timeoutSeconds)) {
            @Override
            public void onResponse(Response response) {
                // Only a successful RoomTokenResponse is applied. Any other outcome, including a
                // null response mapped to 415, goes straight to default links with that code.
                if (response instanceof RoomTokenResponse && response.isSuccess()) {
                    onRoomTokenResponse((RoomTokenResponse) response, roomRequest, false, data, fallbackErrorCode);
                    return;
                }
                int resCode = response == null ? 415 : response.getResCode();
                scheduleDefaultLinkFallback(data, roomRequest, "roomTokenFromImLinkFailed", resCode);
            }
        };
        boolean accepted = RequestDispatcher.getInstance().send(task);
        NimApiLogger.log("RoomLinkLbs", "requestRoomTokenFromImLink send, accepted=" + accepted + ", roomId=" + roomRequest.roomId + ", timeout=" + timeoutSeconds);
        if (!accepted) {
            scheduleDefaultLinkFallback(data, roomRequest, "roomTokenFromImLinkSendRejected", fallbackErrorCode);
        }
    }

    /**
     * Handles the IM-link response the same way as an LBS HTTP body: parse it, select addresses
     * with the IM config, and update the shared LBS cache. Then it either refreshes prefetch state
     * or finishes the live request.
     */
    private void onRoomLinkFromImLinkResponse(@NonNull EnterChatRoomData data,
                                              @NonNull RoomRequest roomRequest,
                                              Response response,
                                              int fallbackErrorCode) {
        // A missing or wrongly typed response is treated as a failure with 415.
        if (!(response instanceof RoomLinkResponse)) {
            NimApiLogger.error("RoomLinkLbs", "onRoomLinkFromImLinkResponse unexpected response, roomId=" + roomRequest.roomId + ", response=" + response);
            finishRoomLinkFromImLinkFailed(data, roomRequest, 415, "unexpected response: " + response, fallbackErrorCode);
            return;
        }
        RoomLinkResponse imResponse = (RoomLinkResponse) response;
        if (!imResponse.isSuccess()) {
            String errorInfo = "code=" + imResponse.getResCode();
            NimApiLogger.error("RoomLinkLbs", "onRoomLinkFromImLinkResponse failed, roomId=" + roomRequest.roomId + ", code=" + imResponse.getResCode() + ", error=" + errorInfo);
            finishRoomLinkFromImLinkFailed(data, roomRequest, imResponse.getResCode(), errorInfo, fallbackErrorCode);
            return;
        }
        String lbsResJson = imResponse.getJson();
        ChatRoomLbsResponse lbsResponse = ChatRoomLbsResponse.parse(lbsResJson);
        List<LbsLink> links = selectV1ImLbsLinks(lbsResponse.getTcpLinks(), lbsResponse.getWebSocketLinks(), lbsResponse.getQuicLinks());
        if (links.isEmpty()) {
            // Even without a usable address, the region from the response is saved.
            saveRegionFromResponse(data, lbsResponse);
            finishRoomLinkFromImLinkFailed(data, roomRequest, 415, "no addressed in response:" + lbsResJson, fallbackErrorCode);
            return;
        }
        // The shared cache is written before the prefetch check and before the stale check, so
        // late and background results still refresh it.
        cacheLbsResult(data, roomRequest.roomId, lbsResponse);
        // Prefetch results never touch callbacks or lbsLinks. They release the dedup key and
        // refresh the room's cache metadata only when its token is unchanged.
        if (roomRequest.prefetch) {
            removePrefetchKey(roomRequest.prefetchKey);
            boolean cacheStateUpdated = refreshPrefetchCacheState(roomRequest.roomId, data, roomRequest.prefetchCacheToken, lbsResponse);
            NimApiLogger.log("RoomLinkLbs", "onRoomLinkFromImLinkResponse prefetch runtime cache state " + (cacheStateUpdated ? "updated" : "skipped") + ", roomId=" + roomRequest.roomId);
            return;
        }
        // The list is installed and the callback called only if the request is still current and
        // not yet finished. Otherwise the shared cache update above is the only effect.
        if (!finishCurrentRoomRequest(roomRequest, "roomLinkFromImLinkResponse", () -> {
            storeLbsLinks(roomRequest.roomId, new LbsLinkList(links));
            // A fresh PrefetchCacheEntry makes the new list expiry-checked against the TTL from
            // this response.
            saveCacheStateEntry(roomRequest.roomId, data, CallbackUtils.now(), lbsResponse.getTtlMillis());
            // Drops any default queue built by an earlier fallback, so a later fallback selects
            // defaults afresh.
            removeDefaultLinks(roomRequest.roomId);
            ChatRoomReporter.getInstance().reportResult(roomRequest.roomId, 200, LinkEvent.Source.CHATROOM_IM_LBS, lbsResJson);
            if (roomRequest.callback != null) {
                roomRequest.callback.onGetRoomToken(200);
                roomRequest.callback = null;
            }
        })) {
            NimApiLogger.log("RoomLinkLbs", "onRoomLinkFromImLinkResponse skip stale request, roomId=" + roomRequest.roomId);
        }
    }

    /**
     * Failure end of the IM-link path. Prefetches only release their key. Live requests report the
     * failure and fall back to default links inside finishCurrentRoomRequest, so a replaced or
     * already finished request does nothing.
     */
    private void finishRoomLinkFromImLinkFailed(@NonNull EnterChatRoomData data,
                                                @NonNull RoomRequest roomRequest,
                                                int resCode,
                                                String errorMessage,
                                                int fallbackErrorCode) {
        if (roomRequest.prefetch) {
            removePrefetchKey(roomRequest.prefetchKey);
            NimApiLogger.log("RoomLinkLbs", "finishRoomLinkFromImLinkFailed prefetch finished, roomId=" + roomRequest.roomId + ", resCode=" + resCode + ", errorMessage=" + errorMessage);
            return;
        }
        // 200 is never reported as a failure code; it becomes 415. An empty message is replaced
        // with a generic text.
        int finalResCode = resCode == 200 ? 415 : resCode;
        String finalMessage = TextUtils.isEmpty(errorMessage) ? "13-42 im link request failed" : errorMessage;
        finishCurrentRoomRequest(roomRequest, "roomLinkFromImLinkFailed", () -> {
            ChatRoomReporter.getInstance().reportResult(roomRequest.roomId, finalResCode, LinkEvent.Source.CHATROOM_IM_LBS, finalMessage);
            // When no default link exists, the callback gets fallbackErrorCode rather than
            // resCode. When this path was reached from onLbsFailed, that is the original LBS
            // failure code.
            fallbackToDefaultLink(data, roomRequest, "roomLinkFromImLinkFailed", fallbackErrorCode);
        });
    }

    private static int getLbsWaitSeconds() {
        // SDK timeout in whole seconds with a floor of 15: 10000 ms gives 15, and 30000 ms gives
        // 30.
        return Math.max(NimCore.getSdkOptions().getTimeoutMillis() / 1000, 15);
    }

    /**
     * 统一给聊天室 lbs http 设置超时。
     */
    public static int getLbsHttpTimeout() {
        // Milliseconds from ChatRoomTimeouts.currentTimeout, used for the first LBS HTTP attempt.
        int timeoutMs = ChatRoomTimeouts.currentTimeout();
        NimApiLogger.log("RoomLinkLbs", "getLbsHttpTimeout timeout=" + timeoutMs);
        return timeoutMs;
    }

    private static int getImLinkTimeoutSeconds() {
        int timeoutMs = ChatRoomTimeouts.currentTimeout();
        // Ceiling division to whole seconds with a floor of 1: 2500 ms gives 3, 3000 ms gives 3,
        // and 0 ms gives 1.
        int timeout = Math.max(1, (timeoutMs + 999) / 1000);
        NimApiLogger.log("RoomLinkLbs", "getRoomLinkFromImLinkTimeout timeoutMs=" + timeoutMs + ", timeout=" + timeout);
        return timeout;
    }

    /**
     * Arms a timer that fails the LBS attempt if no result arrives in time; it does nothing when
     * the request has already been replaced.
     */
    private void startLbsBoundedWait(@NonNull EnterChatRoomData data,
                                     @NonNull RoomRequest roomRequest) {
        int generation;
        synchronized (pendingRequests) {
            if (pendingRequests.get(roomRequest.roomId) != roomRequest) {
                NimApiLogger.log("RoomLinkLbs", "startLbsBoundedWait skip stale request, roomId=" + roomRequest.roomId);
                return;
            }
            // Each wait gets a new generation and clears both flags, under the same lock the
            // consumers use. The timer captures this generation, so a timer left from an earlier
            // wait finds a mismatch and does nothing.
            generation = roomRequest.generation + 1;
            roomRequest.generation = generation;
            roomRequest.lbsConsumed = false;
            roomRequest.boundedWaitTimedOut = false;
        }
        // The wait uses defaultTimeout, which is separate from the currentTimeout used for the
        // HTTP request itself.
        int waitTimeoutMs = ChatRoomTimeouts.defaultTimeout();
        NimApiLogger.log("RoomLinkLbs", "startLbsBoundedWait roomId=" + roomRequest.roomId + ", generation=" + generation + ", waitTimeoutMs=" + waitTimeoutMs);
        HandlerFactory.getInstance().getDefaultHandler().postDelayed(() -> onBoundedWaitTimeout(data, roomRequest, generation),
                waitTimeoutMs);
    }

    /**
     * Fires after the bounded wait. If the request is still current, still on the same generation
     * and not yet consumed by an LBS result, it takes the counted failure path with 408, which
     * starts the fallbacks. The HTTP request keeps running. Because the failure path sets
     * lbsConsumed, finishCurrentLbsSuccess or tryConsumeLbsCallback later refuses its success or
     * failure, though a late success still updates the shared LBS cache.
     */
    private void onBoundedWaitTimeout(@NonNull EnterChatRoomData data,
                                      @NonNull RoomRequest roomRequest,
                                      int generation) {
        synchronized (pendingRequests) {
            if (pendingRequests.get(roomRequest.roomId) != roomRequest) {
                NimApiLogger.log("RoomLinkLbs", "onLbsBoundedWaitTimeout skip stale request, roomId=" + roomRequest.roomId + ", generation=" + generation);
                return;
            }
            if (generation != roomRequest.generation || roomRequest.lbsConsumed) {
                NimApiLogger.log("RoomLinkLbs", "onLbsBoundedWaitTimeout skip, roomId=" + roomRequest.roomId + ", generation=" + generation + ", currentGeneration=" + roomRequest.generation + ", consumed=" + roomRequest.lbsConsumed);
                return;
            }
            // Only log lines in tryConsumeLbsCallback read this flag.
            roomRequest.boundedWaitTimedOut = true;
        }
        reportLbsFailure(LinkEvent.Source.LBS, "", data, roomRequest, 408, "chatroom lbs bounded wait timeout, generation=" + generation);
    }

    /**
     * Runs on the default handler. data is passed downstream as null, so a failed app answer goes
     * straight to the callback with its own code and no default-link fallback is tried.
     */
    private void requestRoomTokenFromAppCallback(EnterChatRoomData data, RoomRequest roomRequest) {
        RoomTokenResponse response = getRoomTokenFromApp(data);
        handleRoomTokenResponse(response, roomRequest, true);
    }

    /**
     * Single failure path for LBS errors and bounded-wait timeouts. Prefetch requests only release
     * their key. A live request first claims the LBS slot, so only the first of a timeout and an
     * HTTP failure goes on. The failure is then reported and the fallbacks run in order: the app
     * callback in independent mode, an IM-link room lookup when logged in with a matching appKey,
     * and default links otherwise.
     */
    private void onLbsFailed(LinkEvent.Source reportScene,
                             String url,
                             EnterChatRoomData data,
                             RoomRequest roomRequest,
                             int resCode,
                             String errorMessage,
                             boolean countFailure) {

        NimApiLogger.error("RoomLinkLbs", "onGetRoomTokenFromLbsFailed " + reportScene + " " + url + " " + data + " " + roomRequest + " " + resCode + " " + errorMessage + " " + failedAttempts);

        if (roomRequest.prefetch) {
            removePrefetchKey(roomRequest.prefetchKey);
            NimApiLogger.log("RoomLinkLbs", "onGetRoomTokenFromLbsFailed prefetch finished, roomId=" + roomRequest.roomId + ", resCode=" + resCode + ", errorMessage=" + errorMessage);
            return;
        }

        // Loses the race when the bounded wait or an earlier failure already consumed this
        // generation; the request stays pending for the path that won.
        if (!tryConsumeLbsCallback(roomRequest, "failed")) {
            return;
        }

        String msg = url + " " + errorMessage;
        ChatRoomReporter.getInstance().reportResult(roomRequest.roomId, resCode, reportScene, msg);

        // Only counted failures move the LBS server rotation forward.
        if (countFailure) {
            failedAttempts++;
        }

        if (data == null) {
            // Without enter data nothing can be retried, so the request finishes with the LBS
            // code.
            finishCurrentRoomRequest(roomRequest, "lbsFailed", () -> invokeCallback(roomRequest, resCode));
            return;
        }

        // Independent mode asks the app synchronously on this thread. The LBS code becomes the
        // fallback code if the app's answer fails.
        if (data.isIndependentMode() && data.getIndependentModeCallback() != null) {
            RoomTokenResponse appRoomToken = getRoomTokenFromApp(data);
            NimApiLogger.error("RoomLinkLbs", "onGetRoomTokenFromLbsFailed fallback to getRoomTokenFromAPP: " + appRoomToken);
            if (appRoomToken.isSuccess()) {
                onRoomTokenResponse(appRoomToken, roomRequest, true, data, resCode);
            } else {
                scheduleDefaultLinkFallback(data, roomRequest, "independentFallbackFailed", resCode);
            }
            return;
        }

        if (ImLoginState.isLoggedIn()) {
            String roomAppKey = data.getAppKey();
            // The IM link is tried only when the room's appKey is empty or equals the SDK's own;
            // any other appKey goes to default links.
            if (TextUtils.isEmpty(roomAppKey) || TextUtils.equals(roomAppKey, NimCore.getAppKey())) {
                NimApiLogger.error("RoomLinkLbs", "onGetRoomTokenFromLbsFailed fallback to requestRoomLinkFromImLink:, " + roomAppKey + ", " + NimCore.getAppKey());
                // A new reporter record starts, because this is a fresh attempt for the room.
                ChatRoomReporter.getInstance().startRequest(roomRequest.roomId);
                // Passing resCode means the original LBS failure code, not 415, reaches the
                // callback if this attempt also fails without default links.
                requestRoomLinkFromImLink(data, roomRequest, resCode);
                return;
            }
            NimApiLogger.error("RoomLinkLbs", "onGetRoomTokenFromLbsFailed skip fallback requestRoomLinkFromImLink:, " + roomAppKey + ", " + NimCore.getAppKey());
        } else if (NimCore.isV2()) {
            NimApiLogger.error("RoomLinkLbs", "onGetRoomTokenFromLbsFailed skip fallback requestRoomLinkFromImLink V2:, " + V2Manager.getInstance().getStatus());
        } else {
            NimApiLogger.error("RoomLinkLbs", "onGetRoomTokenFromLbsFailed skip fallback requestRoomLinkFromImLink:, " + ImLoginState.getStatus());
        }
        // Reached when not logged in (whatever the V2 state) or when the appKey is foreign.
        scheduleDefaultLinkFallback(data, roomRequest, "imLinkFallbackUnavailable", resCode);
    }

    /**
     * Counted failure, which advances the LBS server rotation.
     */
    private void reportLbsFailure(LinkEvent.Source reportScene,
                                  String url,
                                  EnterChatRoomData data,
                                  RoomRequest roomRequest,
                                  int resCode,
                                  String errorMessage) {
        onLbsFailed(reportScene, url, data, roomRequest, resCode, errorMessage, true);
    }

    /**
     * Uncounted failure with 415, used when no LBS request could be sent.
     */
    private void failLbsRequest(EnterChatRoomData data,
                                RoomRequest roomRequest,
                                String errorMessage) {
        onLbsFailed(LinkEvent.Source.LBS, "", data, roomRequest, 415, errorMessage, false);
    }

    /**
     * Builds a fresh enter data holding only what a prefetch needs: roomId, the resolved appKey
     * and the LBS flag. In independent mode it also copies account, token and anonymity, but sets
     * the callback to null.
     */
    private static EnterChatRoomData withAppKey(@NonNull String roomId,
                                                @NonNull EnterChatRoomData data,
                                                @NonNull String effectiveAppKey) {
        EnterChatRoomData copy = new EnterChatRoomData(roomId);
        copy.setAppKey(effectiveAppKey);
        copy.setEnableLbs(data.isEnableLbs());
        if (data.isIndependentMode()) {
            copy.setIndependentMode(null, data.getAccount(), data.getToken(), data.isAnonymousMode());
        }
        return copy;
    }

    private void prefetchFromImLink(@NonNull String roomId,
                                    @NonNull EnterChatRoomData data,
                                    @NonNull String reason,
                                    long cacheToken) {
        // An empty appKey skips the prefetch.
        String effectiveAppKey = AppKeyResolver.resolveAppKey(data);
        if (TextUtils.isEmpty(effectiveAppKey)) {
            NimApiLogger.log("RoomLinkLbs", "prefetch im link skip empty appKey, roomId=" + roomId + ", reason=" + reason);
            return;
        }
        // Prefetches are collapsed per appKey:roomId: for appKey "app" and room "42", only one
        // prefetch with key "app:42" runs at a time. The key is released by the response or
        // failure path.
        String key = effectiveAppKey + ":" + roomId;
        synchronized (prefetchKeys) {
            if (prefetchKeys.containsKey(key)) {
                NimApiLogger.log("RoomLinkLbs", "prefetch im link collapsed, key=" + key + ", reason=" + reason);
                return;
            }
            prefetchKeys.put(key, true);
        }
        // Not registered in pendingRequests; prefetch results bypass the identity checks and only
        // update cache state.
        RoomRequest roomRequest = new RoomRequest();
        roomRequest.roomId = roomId;
        roomRequest.prefetch = true;
        roomRequest.prefetchKey = key;
        roomRequest.prefetchCacheToken = cacheToken;
        NimApiLogger.log("RoomLinkLbs", "prefetch room link from im link, key=" + key + ", reason=" + reason);
        requestRoomLinkFromImLink(data, roomRequest, 415);
    }

    /**
     * Calls back once and clears the callback, so later calls are no-ops.
     */
    private static void invokeCallback(RoomRequest roomRequest, int resCode) {
        if (roomRequest.callback != null) {
            roomRequest.callback.onGetRoomToken(resCode);
            roomRequest.callback = null;
        }
    }

    /**
     * Terminal fallback to default links. It finishes the request if it is current and not yet
     * finished, then builds or reuses the room's default queue. The callback gets 200 when the
     * queue holds any link, and resCode otherwise.
     */
    private void scheduleDefaultLinkFallback(@NonNull EnterChatRoomData data,
                                             @NonNull RoomRequest roomRequest,
                                             @NonNull String stage,
                                             int resCode) {
        finishCurrentRoomRequest(roomRequest, stage, () -> {
            boolean found = hasDefaultLinks(roomRequest.roomId, AppKeyResolver.resolveAppKey(data));
            NimApiLogger.log("RoomLinkLbs", stage + " default link result=" + found + ", roomId=" + roomRequest.roomId + ", fallbackErrorCode=" + resCode);
            invokeCallback(roomRequest, found ? 200 : resCode);
        });
    }

    /**
     * Same outcome without its own finish check; its callers run it inside a
     * finishCurrentRoomRequest action.
     */
    private void fallbackToDefaultLink(@NonNull EnterChatRoomData data,
                                       @NonNull RoomRequest roomRequest,
                                       @NonNull String stage,
                                       int resCode) {
        boolean found = hasDefaultLinks(roomRequest.roomId, AppKeyResolver.resolveAppKey(data));
        NimApiLogger.log("RoomLinkLbs", stage + " default link result=" + found + ", roomId=" + roomRequest.roomId + ", fallbackErrorCode=" + resCode);
        invokeCallback(roomRequest, found ? 200 : resCode);
    }

    /**
     * Finish check for an LBS success. Unlike finishCurrentRoomRequest, it also refuses when the
     * LBS slot is already taken, so a success arriving after the bounded wait fired (with a
     * fallback already running) cannot finish the request a second time. Both flags are set and
     * the pending entry removed under the lock; the action runs after the lock is released.
     */
    private boolean finishCurrentLbsSuccess(@NonNull RoomRequest roomRequest,
                                            @NonNull String stage,
                                            @NonNull Runnable action) {
        synchronized (pendingRequests) {
            if (pendingRequests.get(roomRequest.roomId) != roomRequest) {
                NimApiLogger.log("RoomLinkLbs", "finishCurrentLbsSuccess skip stale request, roomId=" + roomRequest.roomId + ", stage=" + stage + ", generation=" + roomRequest.generation);
                return false;
            }
            if (roomRequest.lbsConsumed || roomRequest.terminalConsumed) {
                NimApiLogger.log("RoomLinkLbs", "finishCurrentLbsSuccess skip consumed request, roomId=" + roomRequest.roomId + ", stage=" + stage + ", generation=" + roomRequest.generation + ", lbsConsumed=" + roomRequest.lbsConsumed + ", terminalConsumed=" + roomRequest.terminalConsumed);
                return false;
            }
            roomRequest.lbsConsumed = true;
            roomRequest.terminalConsumed = true;
            pendingRequests.remove(roomRequest.roomId);
        }
        action.run();
        return true;
    }

    /**
     * Claims the LBS slot of the current generation without finishing the request. The entry stays
     * in pendingRequests, so the fallback steps can still finish it through
     * finishCurrentRoomRequest.
     */
    private boolean tryConsumeLbsCallback(@NonNull RoomRequest roomRequest, @NonNull String stage) {
        synchronized (pendingRequests) {
            if (pendingRequests.get(roomRequest.roomId) != roomRequest) {
                NimApiLogger.log("RoomLinkLbs", "tryConsumeLbsCallback skip stale request, roomId=" + roomRequest.roomId + ", stage=" + stage + ", generation=" + roomRequest.generation);
                return false;
            }
            if (roomRequest.lbsConsumed) {
                NimApiLogger.log("RoomLinkLbs", "tryConsumeLbsCallback skip consumed request, roomId=" + roomRequest.roomId + ", stage=" + stage + ", generation=" + roomRequest.generation + ", boundedWaitTimedOut=" + roomRequest.boundedWaitTimedOut);
                return false;
            }
            roomRequest.lbsConsumed = true;
            return true;
        }
    }

    /**
     * Terminal finish check used by the fallback and IM paths. It ignores lbsConsumed, because
     * those paths often run after the LBS slot was claimed, and only requires the request to be
     * current and not yet finished.
     */
    private boolean finishCurrentRoomRequest(@NonNull RoomRequest roomRequest,
                                             @NonNull String stage,
                                             @NonNull Runnable action) {
        synchronized (pendingRequests) {
            if (pendingRequests.get(roomRequest.roomId) != roomRequest) {
                NimApiLogger.log("RoomLinkLbs", "finishCurrentRoomRequest skip stale request, roomId=" + roomRequest.roomId + ", stage=" + stage + ", generation=" + roomRequest.generation);
                return false;
            }
            if (roomRequest.terminalConsumed) {
                NimApiLogger.log("RoomLinkLbs", "finishCurrentRoomRequest skip consumed request, roomId=" + roomRequest.roomId + ", stage=" + stage + ", generation=" + roomRequest.generation);
                return false;
            }
            roomRequest.terminalConsumed = true;
            pendingRequests.remove(roomRequest.roomId);
        }
        action.run();
        return true;
    }

    private void handleRoomTokenResponse(RoomTokenResponse response, RoomRequest roomRequest, boolean fromApp) {
        // The app-callback answer arrives without enter data and with 415 as its fallback code.
        onRoomTokenResponse(response, roomRequest, fromApp, null, 415);
    }

    private void onRoomTokenResponse(RoomTokenResponse response,
                                     RoomRequest roomRequest,
                                     boolean fromApp,
                                     EnterChatRoomData data,
                                     int fallbackErrorCode) {
        // Links are stored and the callback called only for the current, unfinished request.
        if (!finishCurrentRoomRequest(roomRequest, "roomTokenResponse", () ->
                applyRoomTokenResult(fromApp, response, roomRequest, data, fallbackErrorCode))) {
            NimApiLogger.log("RoomLinkLbs", "onRoomTokenResponse skip stale request, roomId=" + roomRequest.roomId + ", fromUser=" + fromApp + ", resCode=" + response.getResCode());
        }
    }

    private void applyRoomTokenResult(boolean fromApp,
                                      RoomTokenResponse response,
                                      RoomRequest roomRequest,
                                      EnterChatRoomData data,
                                      int fallbackErrorCode) {
        // USER for app-supplied links, IM_LINK_V1 for a room token from the IM link.
        LinkEvent.Source reportScene = fromApp ? LinkEvent.Source.USER :
                LinkEvent.Source.IM_LINK_V1;
        if (response.isSuccess()) {
            // Valid links are stored as LbsTokenLinks, which getRuntimeCachedLink serves from then
            // on.
            if (storeLinks(roomRequest.roomId, response.getLinks())) {
                ChatRoomReporter.getInstance().reportResult(roomRequest.roomId, 200, reportScene, "");
            } else if (data != null) {
                ChatRoomReporter.getInstance().reportResult(roomRequest.roomId, 415, reportScene, "no valid link in response");
                fallbackToDefaultLink(data, roomRequest, "roomTokenResponseEmpty", fallbackErrorCode);
                return;
            } else {
                ChatRoomReporter.getInstance().reportResult(roomRequest.roomId, 415, reportScene, "no valid link in response");
                // Without enter data, the response is rewritten to 415 with a message, so the
                // callback below reports a failure.
                response.getHeader().setResCode(415);
                response.setErrorMessage("no valid link in response");
            }
        } else {
            ChatRoomReporter.getInstance().reportResult(roomRequest.roomId, response.getResCode(), reportScene, response.getErrorMessage());
        }
        if (roomRequest.callback != null) {
            // Reports the response code, which may have been rewritten above.
            roomRequest.callback.onGetRoomToken(response.getResCode());
            roomRequest.callback = null;
        }
    }

    /**
     * Asks the app's independent-mode callback for addresses and wraps them in a
     * RoomTokenResponse, dropping invalid ones. An empty result, or any throwable (including one
     * caused by null data or a null callback), yields a response with an error message and code
     * 1001. The success path does not set the header code here.
     */
    private RoomTokenResponse getRoomTokenFromApp(EnterChatRoomData data) {
        RoomTokenResponse response = new RoomTokenResponse();
        PacketHeader header = new PacketHeader();
        response.setHeader(header);

        try {
            // The account argument is null in independent mode and the enter data's account
            // otherwise.
            List<String> tokenList = filterValidLinks(data.getIndependentModeCallback().getChatRoomLinkAddresses(data.getRoomId(), data.isIndependentMode() ? null : data.getAccount()), "appCallback", data.getRoomId());
            if (!tokenList.isEmpty()) {
                response.setLinks(tokenList);
                NimApiLogger.info("get room token from app success, tokens are " + Arrays.toString(tokenList.toArray()));
                return response;
            }
            String error = "get room token from app failed, as get empty, roomId=" + data.getRoomId();
            NimApiLogger.info(error);
            response.setErrorMessage(error);
        } catch (Throwable t) {
            t.printStackTrace();
            String error;
            // Null data throws on its first dereference above, which is how that case lands here.
            if (data == null) {
                error = "get room token from app exception, enter room data is null! Maybe the room has been reset before: " + t;
            } else {
                error = "get room token from app exception, roomId=" + data.getRoomId() + ", error=" + t + ", maybe the callback throws exception!";
            }
            NimApiLogger.info(error);
            response.setErrorMessage(error);
        }
        header.setResCode(1001);
        return response;
    }

    private void prefetchFromLbsList(EnterChatRoomData data, RoomRequest roomRequest, @NonNull List<String> lbsList) {
        // Picks an LBS URL by rotating on counted failures: with URLs a, b, c and five counted
        // failures, 5 % 3 = 2 selects c. Despite its name, this method serves live requests as
        // well as prefetches.
        String lbsUrl = lbsList.get(failedAttempts % lbsList.size());
        requestRoomTokenFromLbsHttp(lbsUrl, data, roomRequest);
    }

    /**
     * Appends URL-encoded (UTF-8) values to baseUrl. A base without "?" gets "?", and a base with
     * "?" but no trailing "&" gets "&". Entries with an empty key or value are logged and skipped,
     * keys are not encoded, and order follows the map's iteration order. For example, {"k": "a b"}
     * on "/lbs" gives "/lbs?k=a+b". Null or empty params return baseUrl unchanged.
     */
    public static String appendQueryParams(String baseUrl, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return baseUrl;
        }

        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        boolean isFirstParam = true;

        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                urlBuilder.append("&");
            }
        } else {
            urlBuilder.append("?");
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                NimApiLogger.error("RoomLinkLbs", "appendQueryParams key isEmpty: " + baseUrl + " " + entry.getKey() + " " + entry.getValue());
                continue;
            } else if (TextUtils.isEmpty(entry.getValue())) {
                NimApiLogger.error("RoomLinkLbs", "appendQueryParams value isEmpty: " + baseUrl + " " + entry.getKey() + " " + entry.getValue());
                continue;
            }

            // The separator is written only after an earlier pair was appended, because
            // isFirstParam flips only on a successful append; skipped entries therefore leave no
            // doubled "&".
            if (!isFirstParam) {
                urlBuilder.append("&");
            }

            try {
                urlBuilder.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                isFirstParam = false;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                String keys = CollectionUtils.format(params.keySet());
                String values = CollectionUtils.format(params.values());
                NimApiLogger.error("RoomLinkLbs", "appendQueryParams " + baseUrl + " " + keys + " " + values);
            }
        }
        return urlBuilder.toString();
    }

    /**
     * Builds the query for the first LBS HTTP attempt and sends it through NimHttpClient. Results
     * go to HttpCallbackAdapter, which forwards them to handleLbsHttpResponse; a synchronous
     * exception goes straight to the high-availability retry.
     */
    private void requestRoomTokenFromLbsHttp(String lbsUrl, EnterChatRoomData data, RoomRequest roomRequest) {
        Map<String, String> params = new HashMap<>();
        String appKey = data.getAppKey();
        // A room without its own appKey queries with the SDK's appKey.
        if (TextUtils.isEmpty(appKey)) {
            appKey = NimCore.getAppKey();
        }
        params.put("k", appKey);
        params.put("id", FrameRateLimiter.getId(data));
        params.put("rid", data.getRoomId());
        params.put("sv", String.valueOf(101010));
        params.put("tp", "1");
        params.put("dt", AbTestConfig.isLbsDtEnabled() ? "1" : "0");
        int netType = NetworkInfo.getNetType().getValue();
        // Network type values above 2 are sent as 2: 4 becomes "2", and 1 stays "1".
        params.put("nt", String.valueOf(netType > 2 ? 2 : netType));
        String url = appendQueryParams(lbsUrl, params);

        NimApiLogger.log("RoomLinkLbs", "getRoomTokenFromLbsByHttpClient: " + lbsUrl + "->" + url + " " + data + " " + roomRequest);

        int timeoutMs = getLbsHttpTimeout();
        NimApiLogger.log("RoomLinkLbs", "getRoomTokenFromLbsByHttpClient timeoutMs:" + timeoutMs + ", lbsUrl=" + url);

        long startTime = CallbackUtils.now();
        // Read once per request. When it is set, the adapter posts handling onto the resolver's
        // ChatRoomLbs handler, and the negated flag is passed to execute.
        boolean postToHandler = AbTestConfig.isLbsCallbackOnHandler();
        try {
            NimHttpClient.getInstance().init(NimCore.getContext());
            NimHttpClient.getInstance().execute(url
                    , null
                    , ""
                    , true
                    , !postToHandler
                    , null
                    , timeoutMs
                    , new HttpCallbackAdapter(this, url, data, roomRequest, startTime, postToHandler));
        } catch (Throwable t) {
            // Any throwable while starting the request is recorded with code 0 and the exception
            // text, then handed to the high-availability retry instead of failing the LBS attempt.
            t.printStackTrace();
            long endTime = CallbackUtils.now();
            NimApiLogger.error("RoomLinkLbs", "get room token from NimHttpClient exception, roomId=" + data.getRoomId() + ", error=" + t.getMessage() + ", maybe the callback throws exception!", t);
            requestRoomTokenFromLbsHighAvailable(url, data, roomRequest, buildLbsRecord(url, 0, "", "", startTime, endTime, "exception=" + t));
        }
    }

    private void handleLbsHttpResponse(String response,
                                       int code,
                                       Throwable exception,
                                       String failureString,
                                       String url,
                                       EnterChatRoomData enterRoomData,
                                       RoomRequest roomRequest,
                                       long startTime,
                                       long endTime) {
        NimApiLogger.log("RoomLinkLbs", "getRoomTokenFromLbs " + enterRoomData + " onResponse: " + response + " " + code + " " + exception);
        // Only HTTP 200 is parsed here, with isSuccess false, so a bad body also moves on to the
        // high-availability tool; any other code goes there directly. The record starts with
        // "parse response failed", and handleLbsResponse overwrites that with the specific reason
        // on failure.
        if (code == 200) {
            handleLbsResponse(response, url, enterRoomData, roomRequest, false,
                    buildLbsRecord(url, code, response, failureString, startTime, endTime, "parse response failed"));
        } else {
            String msg = "http failed, code=" + code;
            if (exception != null) {
                msg += ", exception=" + exception;
            }
            requestRoomTokenFromLbsHighAvailable(url, enterRoomData, roomRequest, buildLbsRecord(url, code, response, failureString, startTime, endTime, msg));
        }
    }

    /**
     * Second attempt through the high-availability HTTP tool, with the same full URL, HTTP DNS on
     * failure, and the first attempt's record as the preflight error JSON. Its outcome is final. A
     * 200 body is parsed with isSuccess true, so an empty or broken body becomes a counted
     * failure, and every other completion becomes a counted 415 failure.
     */
    private void requestRoomTokenFromLbsHighAvailable(String lbsUrl, EnterChatRoomData data, RoomRequest roomRequest, LbsReportEvent.Record lbsRecord) {
        NimApiLogger.log("RoomLinkLbs", "getRoomTokenFromLbsByHighAvailableTool: " + lbsUrl + " " + data + " " + roomRequest);
        try {
            HighAvailableTool.HavHttpRequest request = new HighAvailableTool.HavHttpRequest();
            request.setUrl(lbsUrl);
            request.setUseHttpDnsIfFail(true);
            request.setRequestScene(2);
            request.setPreflightErrorJson(LbsReportEvent.toJson(lbsRecord));
            request.setCheckCallback(new HighAvailableTool.HttpRequestCheckCallback() {
                @Override
                public boolean onHttpRequestCheck(HighAvailableTool.HttpRequestCheckParam param, boolean backupIp) {
                    NimApiLogger.log("RoomLinkLbs", "HavHttpRequest onHttpRequestCheck: " + param + ", " + backupIp);
                    try {
                        // The tool accepts a body only when all three link arrays are present.
                        // optJSONArray returns null for missing or non-array fields, while empty
                        // arrays pass.
                        JSONObject json = new JSONObject(param.getBody());

                        // 解析 TCP、WebSocket 和 QUIC 链接
                        JSONArray tcpLinks = json.optJSONArray("link");
                        JSONArray wsLinks = json.optJSONArray("weblink");
                        JSONArray quicLinks = json.optJSONArray("quiclink");

                        if (tcpLinks != null && wsLinks != null && quicLinks != null) {
                            NimApiLogger.log("RoomLinkLbs", "HavHttpRequest onHttpRequestCheck true: " + json + " " + param + " " + backupIp);
                            return true;
                        } else {
                            NimApiLogger.error("RoomLinkLbs", "HavHttpRequest onHttpRequestCheck link array null false: " + json + " " + param + " " + backupIp);
                            return false;
                        }

                    } catch (Throwable throwable) {
                        NimApiLogger.error("RoomLinkLbs", "HavHttpRequest onHttpRequestCheck false: " + throwable + " " + param + " " + backupIp, throwable);
                        return false;
                    }
                }
            });
            request.setCompleteCallback(new HighAvailableTool.HttpRequestCompleteCallback() {
                @Override
                public void onHttpRequestComplete(HighAvailableTool.HttpRequestCompleteParam param) {
                    NimApiLogger.log("RoomLinkLbs", "HavHttpRequest onHttpRequestComplete: " + param);

                    // A null completion is treated as a counted failure.
                    if (param == null) {
                        ChatRoomLinkResolver.this.reportLbsFailure(LinkEvent.Source.LBS, lbsUrl, data, roomRequest, 415, "HavHttpRequest onHttpRequestComplete null");
                        return;
                    }

                    if (param.getCode() != null && param.getCode().getErrorCode() == 200) {
                        ChatRoomLinkResolver.this.handleLbsResponse(param.getBody(), lbsUrl, data, roomRequest, true);
                    } else {
                        ChatRoomLinkResolver.this.reportLbsFailure(LinkEvent.Source.LBS, lbsUrl, data, roomRequest, 415, "HavHttpRequest onHttpRequestComplete: " + param);
                    }
                }
            });
            // The request is posted only once the high-availability plugin reports ready, from the
            // callback given to runWhenReady.
            final HighAvailableManager highAvailable = PluginManager.getInstance().getPluginProvider().getHighAvailableManager();
            highAvailable.runWhenReady(new HighAvailableVoidCallback() {
                @Override
                public void onCallBack() {
                    highAvailable.getHighAvailable().getHighAvailableTool().postHttpRequest(request);
                }
            });
        } catch (Throwable t) {
            // Exceptions while building or queuing the request become a counted 415 failure.
            t.printStackTrace();
            if (data == null) {
                NimApiLogger.error("RoomLinkLbs", "get room token from HavHttpRequest exception, enter room data is null! Maybe the room has been reset before", t);
            } else {
                NimApiLogger.error("RoomLinkLbs", "get room token from HavHttpRequest exception, roomId=" + data.getRoomId() + ", error=" + t.getMessage() + ", maybe the callback throws exception!", t);
            }
            reportLbsFailure(LinkEvent.Source.LBS, lbsUrl, data, roomRequest, 415, "HavHttpRequest exception: " + t);
        }
    }

    /**
     * Overload for the high-availability path, where no first-attempt record is kept.
     */
    private void handleLbsResponse(String lbsResJson, String url, EnterChatRoomData data, RoomRequest roomRequest, boolean isSuccess) {
        handleLbsResponse(lbsResJson, url, data, roomRequest, isSuccess, null);
    }

    /**
     * Parses an LBS body and selects addresses with the LBS config. isSuccess decides what a bad
     * body means: true (a high-availability result) ends the attempt with a counted failure, and
     * false (the first HTTP attempt) writes the reason into lbsRecord and retries through the
     * high-availability tool. On success, the first-attempt record is reported, the shared cache
     * written and onLbsSucceeded called.
     */
    private void handleLbsResponse(String lbsResJson, String url, EnterChatRoomData data, RoomRequest roomRequest, boolean isSuccess, LbsReportEvent.Record lbsRecord) {
        try {
            ChatRoomLbsResponse lbsResponse = ChatRoomLbsResponse.parse(lbsResJson);
            List<LbsLink> links = selectV1LbsLinks(lbsResponse.getTcpLinks(), lbsResponse.getWebSocketLinks(), lbsResponse.getQuicLinks());

            if (links.isEmpty()) {
                // The region is saved even when no address is usable.
                saveRegionFromResponse(data, lbsResponse);
                if (isSuccess) {
                    reportLbsFailure(LinkEvent.Source.LBS, url, data, roomRequest, 415,
                            "no addressed in response:" + lbsResJson);
                } else {
                    if (lbsRecord != null) {
                        lbsRecord.setErrorMessage("no addressed in response:" + lbsResJson);
                    }
                    requestRoomTokenFromLbsHighAvailable(url, data, roomRequest, lbsRecord);
                }
            } else {
                // Does nothing for the high-availability path, whose record is null.
                reportCallerLbsRecord(lbsRecord);
                cacheLbsResult(data, roomRequest.roomId, lbsResponse);
                onLbsSucceeded(LinkEvent.Source.LBS, url, data, roomRequest, new LbsLinkList(links), lbsResponse);
            }
        } catch (Throwable t) {
            // Parsing exceptions follow the same split between a final failure and a
            // high-availability retry.
            t.printStackTrace();
            if (isSuccess) {
                reportLbsFailure(LinkEvent.Source.LBS, url, data, roomRequest, 415,
                        "ex when handle response: " + lbsResJson + " " + t);
            } else {
                if (lbsRecord != null) {
                    lbsRecord.setErrorMessage("ex when handle response: " + lbsResJson + " " + t);
                }
                requestRoomTokenFromLbsHighAvailable(url, data, roomRequest, lbsRecord);
            }
        }
    }

    /**
     * Writes the response three ways under the effective appKey, all with one timestamp: the
     * region, a room-level cache entry and an appKey-level entry. restoreRuntimeLbsCache reads the
     * room-level entry first and falls back to the appKey-level one.
     */
    private void cacheLbsResult(EnterChatRoomData enterRoomData, String roomId, ChatRoomLbsResponse lbsResponse) {
        String effectiveAppKey = AppKeyResolver.resolveAppKey(enterRoomData);
        ChatRoomLbsStateManager.saveRegion(effectiveAppKey, lbsResponse.getRegion());
        long cacheTime = CallbackUtils.now();
        ChatRoomLbsStateManager.cacheLbsForRegion(effectiveAppKey, roomId, lbsResponse, cacheTime);
        ChatRoomLbsStateManager.cacheLbsByAppKey(effectiveAppKey, lbsResponse, cacheTime);
    }

    /**
     * Keeps only the region, for responses that had no usable address.
     */
    private void saveRegionFromResponse(EnterChatRoomData enterRoomData, ChatRoomLbsResponse lbsResponse) {
        String effectiveAppKey = AppKeyResolver.resolveAppKey(enterRoomData);
        ChatRoomLbsStateManager.saveRegion(effectiveAppKey, lbsResponse.getRegion());
    }

    /**
     * Keeps the persisted entry's own cache time and TTL, so expiry counts from when the data was
     * fetched, not from the restore.
     */
    private void saveRuntimeCache(@NonNull String roomId,
                                  @NonNull EnterChatRoomData data,
                                  @NonNull ChatRoomLbsStateManager.LbsCacheEntry cacheEntry,
                                  boolean expiredCheckEnabled) {
        saveCacheStateEntry(roomId, data, cacheEntry.getCacheTime(), cacheEntry.getTtlMillis(), expiredCheckEnabled);
    }

    private void saveCacheStateEntry(@NonNull String roomId,
                                     @NonNull EnterChatRoomData data,
                                     long cacheTime,
                                     long ttlMillis) {
        // Entries saved after a fresh lookup have expiry checks on.
        saveCacheStateEntry(roomId, data, cacheTime, ttlMillis, true);
    }

    private void saveCacheStateEntry(@NonNull String roomId,
                                     @NonNull EnterChatRoomData data,
                                     long cacheTime,
                                     long ttlMillis,
                                     boolean expiredCheckEnabled) {
        // Each save takes a new token, so any prefetch started against the previous entry will
        // find a mismatch.
        prefetchCacheStates.put(roomId, new PrefetchCacheEntry(roomId, data, cacheTime, ttlMillis, generationCounter.getAndIncrement(), expiredCheckEnabled));
    }

    /**
     * Applies a prefetch result to the room's cache metadata. It runs under the lbsLinks lock, so
     * the check and the save cannot interleave with a getter that reads the entry. If the room no
     * longer holds an LbsLinkList, the state is dropped. Otherwise the entry must still have this
     * appKey and the token the prefetch started with: token 7 at launch with a live success in
     * between that saved token 8 means the result is skipped. A match saves a new time and TTL,
     * while the stored link list is left as it is.
     */
    private boolean refreshPrefetchCacheState(@NonNull String roomId,
                                              @NonNull EnterChatRoomData data,
                                              long expectedCacheToken,
                                              @NonNull ChatRoomLbsResponse lbsResponse) {
        String effectiveAppKey = AppKeyResolver.resolveAppKey(data);
        if (TextUtils.isEmpty(effectiveAppKey)) {
            return false;
        }
        synchronized (lbsLinks) {
            LbsLinkProvider cached = lbsLinks.get(roomId);
            if (!(cached instanceof LbsLinkList)) {
                prefetchCacheStates.remove(roomId);
                return false;
            }
            PrefetchCacheEntry cacheEntry = prefetchCacheStates.get(roomId);
            if (cacheEntry == null
                    || !TextUtils.equals(cacheEntry.appKey, effectiveAppKey)
                    || cacheEntry.token != expectedCacheToken) {
                NimApiLogger.log("RoomLinkLbs", "refreshPrefetchCacheState skip stale state, roomId=" + roomId + ", effectiveAppKey=" + effectiveAppKey + ", prefetchCacheToken=" + expectedCacheToken);
                return false;
            }
            saveCacheStateEntry(roomId, data, CallbackUtils.now(), lbsResponse.getTtlMillis());
            return true;
        }
    }

    private boolean isExpiredAt(long cacheTime,
                                long ttlMillis) {
        // A TTL of zero or less never expires. With cacheTime 1000 and TTL 500, now 1600 is
        // expired but 1500 is not, because the test is strictly greater.
        return ttlMillis > 0 && CallbackUtils.now() - cacheTime > ttlMillis;
    }

    private boolean isCacheExpired(@NonNull ChatRoomLbsStateManager.LbsCacheEntry cacheEntry) {
        return isExpiredAt(cacheEntry.getCacheTime(), cacheEntry.getTtlMillis());
    }

    /**
     * Decides whether the room's list needs a refresh. It runs under the lbsLinks lock, after
     * nextLink has advanced the list. It needs an entry with a non-empty appKey and expiry checks
     * on, and fires when the list is at or past its last address or the TTL has run out; with 3
     * links, current index 2 counts as consumed. Token links never produce a hit.
     */
    private CacheHit buildCacheHit(@NonNull String roomId,
                                   @NonNull LbsLinkProvider cached,
                                   @NonNull LbsScene scene) {
        if (!(cached instanceof LbsLinkList)) {
            return null;
        }
        PrefetchCacheEntry cacheEntry = prefetchCacheStates.get(roomId);
        if (cacheEntry == null || TextUtils.isEmpty(cacheEntry.appKey)) {
            return null;
        }
        LbsLinkList v1Cached = (LbsLinkList) cached;
        int linkCount = v1Cached.getLinks() == null ? 0 : v1Cached.getLinks().size();
        boolean consumedLastAddress = cacheEntry.expiredCheckEnabled && linkCount > 0 && v1Cached.getCurrentIndex() >= linkCount - 1;
        boolean expired = cacheEntry.expiredCheckEnabled && isExpiredAt(cacheEntry.cacheTime, cacheEntry.ttlMillis);
        if (!consumedLastAddress && !expired) {
            return null;
        }
        String reason = "v1 cache consumedLastAddress=" + consumedLastAddress + ", expired=" + expired;
        return new CacheHit(roomId, cacheEntry.data, reason, cacheEntry.token, scene);
    }

    private void applyCacheHit(CacheHit cacheHit) {
        // Null means no refresh is due.
        if (cacheHit == null) {
            return;
        }
        dispatchPrefetch(cacheHit.scene, cacheHit.roomId, cacheHit.data, cacheHit.reason, cacheHit.cacheToken);
    }

    /**
     * Starts a refresh from the stored metadata copy and its current token; without metadata
     * nothing happens.
     */
    private void prefetchFromCacheState(@NonNull String roomId,
                                        @NonNull String reason,
                                        @NonNull LbsScene scene) {
        PrefetchCacheEntry cacheEntry = prefetchCacheStates.get(roomId);
        if (cacheEntry == null) {
            NimApiLogger.log("RoomLinkLbs", "prefetch skip missing cache state, roomId=" + roomId + ", reason=" + reason);
            return;
        }
        dispatchPrefetch(scene, roomId, cacheEntry.data, reason, cacheEntry.token);
    }

    private void dispatchPrefetch(@NonNull LbsScene scene,
                                  @NonNull String roomId,
                                  @NonNull EnterChatRoomData data,
                                  @NonNull String reason,
                                  long cacheToken) {
        // The IM scene refreshes through the IM connection, and any other scene through the LBS
        // HTTP servers.
        if (scene == LbsScene.Scene_IM) {
            prefetchFromImLink(roomId, data, reason, cacheToken);
        } else {
            prefetchRoomToken(roomId, data, reason, cacheToken);
        }
    }

    /**
     * Background LBS HTTP lookup for a cached room, collapsed per appKey:roomId like
     * prefetchFromImLink. Unlike a live request, it arms no bounded wait. Its failures release the
     * key before failedAttempts would be counted, so they do not move the server rotation.
     */
    private void prefetchRoomToken(@NonNull String roomId,
                                   @NonNull EnterChatRoomData data,
                                   @NonNull String reason,
                                   long cacheToken) {
        String effectiveAppKey = AppKeyResolver.resolveAppKey(data);
        if (TextUtils.isEmpty(effectiveAppKey)) {
            NimApiLogger.log("RoomLinkLbs", "prefetch skip empty appKey, roomId=" + roomId + ", reason=" + reason);
            return;
        }
        String key = effectiveAppKey + ":" + roomId;
        synchronized (prefetchKeys) {
            if (prefetchKeys.containsKey(key)) {
                NimApiLogger.log("RoomLinkLbs", "prefetch collapsed, key=" + key + ", reason=" + reason);
                return;
            }
            prefetchKeys.put(key, true);
        }
        List<String> lbsList = ServerAddresses.getChatRoomLbsList();
        if (lbsList == null || lbsList.isEmpty()) {
            // The key was already taken, so it must be released here or later prefetches for this
            // room would stay collapsed.
            removePrefetchKey(key);
            NimApiLogger.log("RoomLinkLbs", "prefetch skip empty lbs list, key=" + key + ", reason=" + reason);
            return;
        }
        RoomRequest roomRequest = new RoomRequest();
        roomRequest.roomId = roomId;
        roomRequest.prefetch = true;
        roomRequest.prefetchKey = key;
        roomRequest.prefetchCacheToken = cacheToken;
        NimApiLogger.log("RoomLinkLbs", "prefetch room token, key=" + key + ", reason=" + reason);
        prefetchFromLbsList(data, roomRequest, lbsList);
    }

    /**
     * Applies a selected LBS list. A prefetch releases its key and refreshes metadata only. A live
     * request is finished only if finishCurrentLbsSuccess accepts it; it then installs the list,
     * stamps metadata (only with a non-empty appKey, so without one no refresh is triggered),
     * drops default links and calls back with 200. Otherwise the shared cache written by the
     * caller is the only effect.
     */
    private void onLbsSucceeded(LinkEvent.Source reportScene,
                                String url,
                                EnterChatRoomData data,
                                RoomRequest roomRequest,
                                LbsLinkList cached,
                                ChatRoomLbsResponse lbsResponse) {

        if (roomRequest.prefetch) {
            removePrefetchKey(roomRequest.prefetchKey);
            boolean cacheStateUpdated = refreshPrefetchCacheState(roomRequest.roomId, data, roomRequest.prefetchCacheToken, lbsResponse);
            NimApiLogger.log("RoomLinkLbs", "onGetRoomTokenFromLbsSucceed prefetch runtime cache state " + (cacheStateUpdated ? "updated" : "skipped") + ", roomId=" + roomRequest.roomId);
            return;
        }

        if (!finishCurrentLbsSuccess(roomRequest, "lbsSuccess", () -> {
            storeLbsLinks(roomRequest.roomId, cached);
            if (!TextUtils.isEmpty(AppKeyResolver.resolveAppKey(data))) {
                saveCacheStateEntry(roomRequest.roomId, data, CallbackUtils.now(), lbsResponse.getTtlMillis());
            }
            removeDefaultLinks(roomRequest.roomId);
            ChatRoomReporter.getInstance().reportResult(roomRequest.roomId, 200, reportScene, url);

            if (roomRequest.callback != null) {
                roomRequest.callback.onGetRoomToken(200);
                roomRequest.callback = null;
            }
        })) {
            NimApiLogger.log("RoomLinkLbs", "onGetRoomTokenFromLbsSucceed late result only updates shared cache, roomId=" + roomRequest.roomId);
        }
    }

    private LbsLink cacheCurrentLink(String roomId, @NonNull LbsLinkProvider cached) {
        // Advances the provider and records the result as the room's current link, even when it is
        // null.
        LbsLink lbsLink = cached.nextLink();
        currentRoomLinks.put(roomId, lbsLink);
        return lbsLink;
    }

    /**
     * Reports the whole remaining queue, then consumes its head: a queue a, b, c reports three
     * links, returns a and leaves b, c. Returns null when the room has no queue or its queue is
     * empty.
     */
    private LbsLink pollDefaultLink(String roomId, @NonNull String reason) {
        Queue<LbsLink> queue = defaultLinkQueues.get(roomId);
        if (queue != null && !queue.isEmpty()) {
            reportLinks(roomId, new ArrayList<>(queue));
            LbsLink link = queue.poll();
            NimApiLogger.log("RoomLinkLbs", reason + ", roomId=" + roomId);
            currentRoomLinks.put(roomId, link);
            return link;
        }
        return null;
    }

    /**
     * Link lookup for the IM path, in this order: the V1 list (with a refresh check), token links,
     * the persisted cache restored with enterRoomData, and finally a default link, only when
     * delDefaultLink is true.
     */
    public LbsLink getRoomLinkFromImLink(String roomId,
                                         @Nullable EnterChatRoomData enterRoomData,
                                         boolean delDefaultLink) {
        LbsScene scene = LbsScene.Scene_IM;
        LbsLink prefetchedLink = pickLinkFromCache(roomId, true, scene);
        if (prefetchedLink != null) {
            return prefetchedLink;
        }
        LbsLink runtimeCachedLink = getRuntimeCachedLink(roomId);
        if (runtimeCachedLink != null) {
            return runtimeCachedLink;
        }
        if (enterRoomData != null) {
            LbsResult lbsResult = restoreRuntimeLbsCache(roomId, enterRoomData, scene);
            if (LbsResult.isSuccess(lbsResult)) {
                // If the restore already started a refresh, the refresh check is skipped so a
                // second prefetch is not sent.
                LbsLink link = pickLinkFromCache(roomId, !LbsResult.isCacheUsed(lbsResult), scene);
                if (link != null) {
                    return link;
                }
            }
        }
        return getDefaultLink(roomId, delDefaultLink, "no 13-42 im link cache, getRoomLinkFromImLink use default link");
    }

    /**
     * App path: token links, then a default link when delDefaultLink is true; V1 lists are
     * ignored.
     */
    public LbsLink getAppRoomLink(String roomId, boolean delDefaultLink) {
        LbsLink runtimeCachedLink = getRuntimeCachedLink(roomId);
        if (runtimeCachedLink != null) {
            return runtimeCachedLink;
        }
        return getDefaultLink(roomId, delDefaultLink, "no app link cache, getAppRoomLink use default link");
    }

    /**
     * LBS path without defaults: the V1 list, else the persisted cache; returns null when neither
     * yields a link.
     */
    public LbsLink getLbsRoomLink(String roomId, @NonNull EnterChatRoomData enterRoomData) {
        LbsScene scene = LbsScene.Scene_LBS;
        LbsLink prefetchedLink = pickLinkFromCache(roomId, true, scene);
        if (prefetchedLink != null) {
            return prefetchedLink;
        }
        LbsResult lbsResult = restoreRuntimeLbsCache(roomId, enterRoomData, scene);
        if (!LbsResult.isSuccess(lbsResult)) {
            return null;
        }
        return pickLinkFromCache(roomId, !LbsResult.isCacheUsed(lbsResult), scene);
    }

    /**
     * Tries the V1 list, then token links, then a default link, with no delDefaultLink gate.
     */
    public LbsLink getResolvedLbsRoomLink(String roomId) {
        LbsLink prefetchedLink = pickLinkFromCache(roomId, true, LbsScene.Scene_LBS);
        if (prefetchedLink != null) {
            return prefetchedLink;
        }
        LbsLink runtimeCachedLink = getRuntimeCachedLink(roomId);
        if (runtimeCachedLink != null) {
            return runtimeCachedLink;
        }
        return pollDefaultLink(roomId, "getResolvedLbsRoomLink use default link");
    }

    /**
     * Rebuilds the room's V1 list from the persisted LBS cache. The room-level entry is preferred;
     * the appKey-level entry is a fallback whose metadata has expiry checks off. Using the
     * fallback, or an expired room entry, starts a refresh prefetch at once and sets cacheUsed. An
     * empty appKey, no entry, no links or no selectable address all return failure.
     */
    private LbsResult restoreRuntimeLbsCache(@NonNull String roomId,
                                             @NonNull EnterChatRoomData enterRoomData,
                                             @NonNull LbsScene scene) {
        String effectiveAppKey = AppKeyResolver.resolveAppKey(enterRoomData);
        if (TextUtils.isEmpty(effectiveAppKey)) {
            NimApiLogger.log("RoomLinkLbs", "restore runtime lbs cache skip empty appKey, roomId=" + roomId);
            return new LbsResult(false, false);
        }
        ChatRoomLbsStateManager.LbsCacheEntry cacheResult = ChatRoomLbsStateManager.getLbsCache(effectiveAppKey, roomId);
        boolean appKeyLevelUsed = false;
        if (cacheResult == null) {
            cacheResult = ChatRoomLbsStateManager.getLbsCacheByAppKey(effectiveAppKey);
            if (cacheResult != null) {
                appKeyLevelUsed = true;
            }
        }
        if (cacheResult == null || cacheResult.getAllLinks().isEmpty()) {
            return new LbsResult(false, false);
        }
        // Selection uses the scene's config, so the same cached entry can give different lists for
        // IM and LBS.
        List<LbsLink> links = selectLinksForScene(scene, cacheResult.getTcpLinks(), cacheResult.getWebSocketLinks(), cacheResult.getQuicLinks());
        if (links.isEmpty()) {
            NimApiLogger.log("RoomLinkLbs", "restore runtime lbs cache has no selectable address, roomId=" + roomId);
            return new LbsResult(false, false);
        }
        storeLbsLinks(roomId, new LbsLinkList(links));
        // Metadata is saved before the prefetch, so prefetchFromCacheState finds it and uses its
        // token.
        saveRuntimeCache(roomId, enterRoomData, cacheResult, !appKeyLevelUsed);
        boolean cacheUsed = false;
        if (appKeyLevelUsed || isCacheExpired(cacheResult)) {
            prefetchFromCacheState(roomId,
                    appKeyLevelUsed ? "restore appKey fallback snapshot" : "restore expired room snapshot",
                    scene);
            cacheUsed = true;
        }
        return new LbsResult(true, cacheUsed);
    }

    /**
     * Serves only LbsTokenLinks, and reports after the lock is released.
     */
    private LbsLink getRuntimeCachedLink(String roomId) {
        LbsLink link = null;
        List<LbsLink> links = null;
        synchronized (lbsLinks) {
            LbsLinkProvider cached = lbsLinks.get(roomId);
            if (cached instanceof LbsTokenLinks) {
                link = cacheCurrentLink(roomId, cached);
                if (link != null) {
                    links = cached.getLinks();
                }
            }
        }
        if (link != null) {
            reportLinks(roomId, links);
        }
        return link;
    }

    private LbsLink getDefaultLink(String roomId, boolean delDefaultLink, @NonNull String reason) {
        if (delDefaultLink) {
            return pollDefaultLink(roomId, reason);
        }
        return null;
    }

    /**
     * Serves only LbsLinkList. The link and any refresh decision are taken under the lock.
     * Reporting and prefetch dispatch run after the lock is released, so the prefetch network
     * request and the prefetchKeys lock are never taken while lbsLinks is held.
     */
    private LbsLink pickLinkFromCache(String roomId, boolean checkRefresh, LbsScene scene) {
        CacheHit cacheHit = null;
        List<LbsLink> links = null;
        LbsLink link = null;
        synchronized (lbsLinks) {
            LbsLinkProvider cached = lbsLinks.get(roomId);
            if (cached instanceof LbsLinkList) {
                link = cacheCurrentLink(roomId, cached);
                if (link != null) {
                    links = cached.getLinks();
                    if (checkRefresh) {
                        cacheHit = buildCacheHit(roomId, cached, scene);
                    }
                }
            }
        }
        if (link != null) {
            reportLinks(roomId, links);
            applyCacheHit(cacheHit);
        }
        return link;
    }

    public LbsLink getCurrentLink(String roomId) {
        // Null until some getter has handed out a link for the room.
        return currentRoomLinks.get(roomId);
    }

    /**
     * Stops the room's provider but leaves it in lbsLinks.
     */
    public void stopLbsRequest(String roomId) {
        synchronized (lbsLinks) {
            LbsLinkProvider cached = lbsLinks.get(roomId);
            if (cached != null) {
                cached.stop();
            }
        }
    }

    public void stopLbsRequestOnRoom(String roomId) {
        synchronized (lbsLinks) {
            LbsLinkProvider cached = lbsLinks.get(roomId);
            if (cached != null) {
                cached.stop();
            }
        }
    }

    /**
     * Drops every provider, token links included, and all cache metadata. Pending requests and
     * prefetch keys are kept.
     */
    public void clearLbsLinks() {
        synchronized (lbsLinks) {
            lbsLinks.clear();
            NimApiLogger.info("enter chat room with %s, clear room link");
        }
        prefetchCacheStates.clear();
    }

    /**
     * Clearing pendingRequests makes every in-flight result stale. Only V1 lists are removed, so
     * token links survive. All metadata and prefetch keys go, while default queues and current
     * links stay.
     */
    public void clearAll() {
        synchronized (pendingRequests) {
            pendingRequests.clear();
        }
        removeLbsLinkEntries();
        prefetchCacheStates.clear();
        synchronized (prefetchKeys) {
            prefetchKeys.clear();
        }
    }

    /**
     * Per-room version: removes the room's pending request, its V1 list and metadata, and any
     * prefetch key ending in its id.
     */
    public void clearRoom(String roomId) {
        synchronized (pendingRequests) {
            pendingRequests.remove(roomId);
        }
        removeLbsLinkEntry(roomId);
        removePrefetchKeysForRoom(roomId);
    }

    private void removeLbsLinkEntries() {
        List<String> roomIds = new ArrayList<>();
        synchronized (lbsLinks) {
            // Room ids are collected first and removed afterwards, so the map is never changed
            // while its entry set is being iterated.
            for (Map.Entry<String, LbsLinkProvider> entry : lbsLinks.entrySet()) {
                if (entry.getValue() instanceof LbsLinkList) {
                    roomIds.add(entry.getKey());
                }
            }
            for (String roomId : roomIds) {
                lbsLinks.remove(roomId);
            }
        }
    }

    private void removeLbsLinkEntry(@NonNull String roomId) {
        synchronized (lbsLinks) {
            LbsLinkProvider cached = lbsLinks.get(roomId);
            if (cached instanceof LbsLinkList) {
                lbsLinks.remove(roomId);
            }
        }
        // Metadata is removed even when the entry was token links or was absent.
        prefetchCacheStates.remove(roomId);
    }

    private void removePrefetchKeysForRoom(@NonNull String roomId) {
        synchronized (prefetchKeys) {
            List<String> keys = new ArrayList<>();
            for (String key : prefetchKeys.keySet()) {
                // Matches keys by the ":" + roomId suffix: room "42" removes "app:42" but not
                // "app:142".
                if (key != null && key.endsWith(":" + roomId)) {
                    keys.add(key);
                }
            }
            for (String key : keys) {
                prefetchKeys.remove(key);
            }
        }
    }

    private void removePrefetchKey(String prefetchKey) {
        // Live requests carry no key, so this returns at once for them.
        if (TextUtils.isEmpty(prefetchKey)) {
            return;
        }
        synchronized (prefetchKeys) {
            prefetchKeys.remove(prefetchKey);
        }
    }

    private void putRoomRequest(String roomId, RoomRequest roomRequest) {
        // Replaces any earlier request for the room, which makes that request's late results
        // stale.
        synchronized (pendingRequests) {
            pendingRequests.put(roomId, roomRequest);
        }
    }

    /**
     * Keeps only valid addresses. When none remain, it returns false and leaves any existing entry
     * in place; otherwise it replaces the room's provider with token links.
     */
    private boolean storeLinks(String roomId, List<String> links) {
        List<String> validLinks = filterValidLinks(links, "roomTokenResponse", roomId);
        if (validLinks.isEmpty()) {
            return false;
        }

        LbsTokenLinks tokenLinks = new LbsTokenLinks(roomId, null, null, 3);
        tokenLinks.setLinks(validLinks.toArray(new String[validLinks.size()]));
        synchronized (lbsLinks) {
            lbsLinks.put(roomId, tokenLinks);
        }
        return true;
    }

    private void storeLbsLinks(String roomId, LbsLinkList cached) {
        synchronized (lbsLinks) {
            lbsLinks.put(roomId, cached);
        }
    }

    @NonNull
    private List<String> filterValidLinks(List<String> links,
                                          @NonNull String source,
                                          @NonNull String roomId) {
        // Validity is whatever LbsLink.isValid says for the parsed string. A null or empty list
        // returns an empty list.
        List<String> validLinks = new ArrayList<>();
        int invalidCount = 0;
        if (links == null || links.isEmpty()) {
            NimApiLogger.log("RoomLinkLbs", "filter room link empty, source=" + source + ", roomId=" + roomId);
            return validLinks;
        }
        for (String link : links) {
            if (new LbsLink(link).isValid()) {
                validLinks.add(link);
            } else {
                invalidCount++;
            }
        }
        if (invalidCount > 0) {
            NimApiLogger.error("RoomLinkLbs", "filter invalid room links, source=" + source + ", roomId=" + roomId
                    + ", invalidCount=" + invalidCount + ", validCount=" + validLinks.size());
        }
        return validLinks;
    }

    @NonNull
    private List<LbsLink> selectV1ImLbsLinks(@NonNull List<LbsLink> tcpLinks,
                                             @NonNull List<LbsLink> webSocketLinks,
                                             @NonNull List<LbsLink> quicLinks) {
        // IM-link responses and the IM scene use the IM LBS config.
        return selectLinkAddressesWithConfig(tcpLinks, webSocketLinks, quicLinks,
                AbTestConfig.getImLbsLinkConfig(),
                "selectV1ImLbsLinkAddresses");
    }

    @NonNull
    private List<LbsLink> selectV1LbsLinks(@NonNull List<LbsLink> tcpLinks,
                                           @NonNull List<LbsLink> webSocketLinks,
                                           @NonNull List<LbsLink> quicLinks) {
        // LBS HTTP responses and LBS-scene restores use the plain LBS config.
        return selectLinkAddressesWithConfig(tcpLinks, webSocketLinks, quicLinks,
                AbTestConfig.getLbsLinkConfig(),
                "selectV1LbsLinkAddresses");
    }

    /**
     * Orders typed addresses by the config's per-type counts through cycleLinks, with missing
     * types counting as 0. An empty config, or one that yields no address, falls back to all valid
     * TCP links. A response with only WebSocket or QUIC links and no usable config therefore
     * selects nothing.
     */
    @NonNull
    private List<LbsLink> selectLinkAddressesWithConfig(@NonNull List<LbsLink> tcpLinks,
                                                        @NonNull List<LbsLink> webSocketLinks,
                                                        @NonNull List<LbsLink> quicLinks,
                                                        String config,
                                                        @NonNull String source) {
        List<LbsLink> tcpLinkAddresses = filterByType(tcpLinks, LbsLink.LinkType.TCP);
        List<LbsLink> wsLinkAddresses = filterByType(webSocketLinks, LbsLink.LinkType.WEBSOCKET);
        List<LbsLink> quicLinkAddresses = filterByType(quicLinks, LbsLink.LinkType.QUIC);

        List<LbsLink> linkAddresses;
        if (TextUtils.isEmpty(config)) {
            linkAddresses = new ArrayList<>();
        } else {
            Map<String, Integer> typeCounts = parseTypeCounts(config);
            // Type names must match "tcp", "websocket" and "quic" exactly.
            Integer tcpFirst = typeCounts.get("tcp");
            int tcpFirstInt = tcpFirst == null ? 0 : tcpFirst.intValue();
            Integer wsFirst = typeCounts.get("websocket");
            int wsFirstInt = wsFirst == null ? 0 : wsFirst.intValue();
            Integer quicFirst = typeCounts.get("quic");
            int quicFirstInt = quicFirst == null ? 0 : quicFirst.intValue();
            linkAddresses = cycleLinks(tcpLinkAddresses, wsLinkAddresses, quicLinkAddresses, tcpFirstInt, wsFirstInt, quicFirstInt);
            NimApiLogger.log("RoomLinkLbs", source
                    + " combineLinksCyclic: tcp(" + tcpFirst + ") websocket(" + wsFirst + ") quic(" + quicFirst + ")\n"
                    + formatLinks(linkAddresses));
        }
        if (linkAddresses.isEmpty()) {
            linkAddresses = new ArrayList<>(tcpLinkAddresses);
            NimApiLogger.log("RoomLinkLbs", source + " fallback to tcpLinkAddresses: config(" + config + ") " + formatLinks(linkAddresses));
        }
        return linkAddresses;
    }

    // 复制有效地址并标记为指定的连接类型
    @NonNull
    private List<LbsLink> filterByType(@NonNull List<LbsLink> links,
                                       @NonNull LbsLink.LinkType type) {
        List<LbsLink> typedLinks = new ArrayList<>();
        for (LbsLink link : links) {
            if (link != null && link.isValid()) {
                LbsLink copy = new LbsLink(link);
                copy.setLinkType(type);
                typedLinks.add(copy);
            }
        }
        return typedLinks;
    }

    @NonNull
    private List<LbsLink> selectLinksForScene(@NonNull LbsScene scene,
                                              @NonNull List<LbsLink> tcpLinks,
                                              @NonNull List<LbsLink> webSocketLinks,
                                              @NonNull List<LbsLink> quicLinks) {
        if (scene == LbsScene.Scene_IM) {
            return selectV1ImLbsLinks(tcpLinks, webSocketLinks, quicLinks);
        }
        return selectV1LbsLinks(tcpLinks, webSocketLinks, quicLinks);
    }

    /**
     * Parses a JSON array of objects with "type" and "count" into a map. Entries without a type
     * are skipped, a missing count becomes 0, and a repeated type keeps its last count. Malformed
     * input is logged. Entries read before the error are kept, and input that is not a JSON array
     * yields an empty map.
     */
    public static Map<String, Integer> parseTypeCounts(String str) {
        Map<String, Integer> map = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String type = jsonObject.optString("type");

                if (!TextUtils.isEmpty(type)) {
                    map.put(type, jsonObject.optInt("count"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            NimApiLogger.error("RoomLinkLbs", "parseToSimpleMap exception: " + str, e);
        }

        return map;
    }

    private String formatLinks(@NonNull List<LbsLink> links) {
        // Joins links as address(protocol), separated by commas, for logs.
        return CollectionUtils.join(links, ",", new CollectionUtils.Transformer() {
            @Override
            public Object transform(Object object) {
                return formatLink((LbsLink) object);
            }

            public String formatLink(LbsLink link) {
                return link.getAddress() + "(" + link.getProtocol() + ")";
            }
        });
    }

    /**
     * 按各类型的数量轮流从 tcp、websocket、quic 队列中取地址，数量为 0 的类型不参与。
     */
    @NonNull
    public static List<LbsLink> cycleLinks(List<LbsLink> tcpLinks, List<LbsLink> webSocketLinks, List<LbsLink> quicLinks, int tcpFirst, int webSocketFirst, int quicFirst) {
        // Example: counts tcp 2, websocket 1, quic 0 with tcp t1, t2, t3 and websocket w1, w2 give
        // t1, t2, w1, t3, w2; a type drops out once its queue is empty. The input lists are copied
        // into queues and not modified.
        List<LbsLink> combinedLinks = new ArrayList<>();
        Queue<LbsLink> tcpQueue = new LinkedList<>(tcpLinks);
        Queue<LbsLink> wsQueue = new LinkedList<>(webSocketLinks);
        Queue<LbsLink> quicQueue = new LinkedList<>(quicLinks);

        // A count of 0 excludes a type from the start, whatever its queue holds.
        boolean isTcpEmpty = (tcpFirst == 0) || tcpQueue.isEmpty();
        boolean isWsEmpty = (webSocketFirst == 0) || wsQueue.isEmpty();
        boolean isQuicEmpty = (quicFirst == 0) || quicQueue.isEmpty();

        while (!isTcpEmpty || !isWsEmpty || !isQuicEmpty) {
            if (!isTcpEmpty) {
                // Takes up to the count per round, and a short queue gives what it has.
                int elementsToFetch = Math.min(tcpFirst, tcpQueue.size());
                for (int i = 0; i < elementsToFetch; i++) {
                    combinedLinks.add(tcpQueue.poll());
                }
                isTcpEmpty = tcpQueue.isEmpty();
            }

            if (!isWsEmpty) {
                int elementsToFetch = Math.min(webSocketFirst, wsQueue.size());
                for (int i = 0; i < elementsToFetch; i++) {
                    combinedLinks.add(wsQueue.poll());
                }
                isWsEmpty = wsQueue.isEmpty();
            }

            if (!isQuicEmpty) {
                int elementsToFetch = Math.min(quicFirst, quicQueue.size());
                for (int i = 0; i < elementsToFetch; i++) {
                    combinedLinks.add(quicQueue.poll());
                }
                isQuicEmpty = quicQueue.isEmpty();
            }
        }

        return combinedLinks;
    }

    public String getRoomLinkString(String roomId) {
        // host:port of the room's current link, or null when none has been handed out.
        LbsLink lbsLink = getCurrentLink(roomId);
        if (lbsLink == null) {
            return null;
        }
        return lbsLink.host + ":" + lbsLink.port;
    }

    /**
     * Synchronized on the resolver, the same monitor as hasDefaultLinks, so a removal cannot
     * interleave with a queue being built.
     */
    public synchronized void removeDefaultLinks(String roomId) {
        if (defaultLinkQueues.isEmpty()) {
            return;
        }
        defaultLinkQueues.remove(roomId);
    }

    /**
     * Reports whether the room has a default link to use. An existing queue decides alone, so an
     * exhausted queue returns false without selecting again. Otherwise it selects defaults for the
     * effective appKey and stores them as a new queue, returning false when the selector has none.
     */
    public synchronized boolean hasDefaultLinks(String roomId, String effectiveAppKey) {
        Queue<LbsLink> queue = defaultLinkQueues.get(roomId);
        if (queue != null) {
            return !queue.isEmpty();
        }
        ChatRoomDefaultLinkSelector.LinkSelection selection = ChatRoomDefaultLinkSelector.selectLinks(effectiveAppKey);
        if (!selection.hasLinks()) {
            NimApiLogger.error("RoomLinkLbs", "getLinkFromDefault skip, roomId=" + roomId
                    + ", effectiveAppKey=" + effectiveAppKey
                    + ", source=" + selection.getSource()
                    + ", region=" + selection.getRegion()
                    + ", regionSource=" + selection.getRegionSource()
                    + ", invalidLinkCount=" + selection.getInvalidCount()
                    + ", diagnostic=" + selection.getReason());
            return false;
        }
        List<LbsLink> defaultLinks = selection.getLinks();
        NimApiLogger.log("RoomLinkLbs", "getLinkFromDefault success, roomId=" + roomId
                + ", effectiveAppKey=" + effectiveAppKey
                + ", source=" + selection.getSource()
                + ", region=" + selection.getRegion()
                + ", regionSource=" + selection.getRegionSource()
                + ", invalidLinkCount=" + selection.getInvalidCount()
                + ", defaultLinkCount=" + defaultLinks.size());
        // A concurrent deque, because pollDefaultLink drains it without this monitor.
        defaultLinkQueues.put(roomId, new ConcurrentLinkedDeque<>(defaultLinks));
        return true;
    }

    private void reportLinks(String roomId, List<LbsLink> links) {
        ChatRoomReporter.getInstance().reportLinks(roomId, links);
    }

    /**
     * Reports a successful first HTTP attempt as an LBS event. The record is copied with flag
     * false, status 0 and message "success", in place of the -1 status and error text set by
     * buildLbsRecord. Any reporting failure is logged and does not affect link resolution.
     */
    private void reportCallerLbsRecord(LbsReportEvent.Record lbsRecord) {
        if (lbsRecord == null) {
            return;
        }
        try {
            LbsReportEvent upload = new LbsReportEvent();
            upload.setType(1);
            upload.setScene(2);
            upload.setIndex(0);
            upload.setStartTime(lbsRecord.getStartTime());
            upload.setDuration(lbsRecord.getDuration());
            upload.setSucceed(true);

            LbsReportEvent.Record cloneRecord = new LbsReportEvent.Record();
            cloneRecord.setUrl(lbsRecord.getUrl());
            cloneRecord.setCode(lbsRecord.getCode());
            cloneRecord.setFailure(lbsRecord.getFailure());
            cloneRecord.setResponse(lbsRecord.getResponse());
            cloneRecord.setStartTime(lbsRecord.getStartTime());
            cloneRecord.setDuration(lbsRecord.getDuration());
            cloneRecord.setFlag(false);
            cloneRecord.setStatus(0);
            cloneRecord.setErrorMessage("success");
            upload.addRecord(cloneRecord);

            NimApiLogger.log("RoomLinkLbs", "reportChatRoomCallerLbsRecord, code=" + lbsRecord.getCode());
            EventReporter.report(upload);
        } catch (Throwable t) {
            NimApiLogger.error("RoomLinkLbs", "reportChatRoomCallerLbsRecord failed", t);
        }
    }

    /**
     * Builds the record for an LBS HTTP attempt. A null failure string becomes empty, the duration
     * is clamped at zero (start 100 and end 90 give 0), and the status starts at -1.
     */
    private LbsReportEvent.Record buildLbsRecord(String url, int code, String response, String failureString, long startTime, long endTime, String errorMsg) {
        LbsReportEvent.Record record = new LbsReportEvent.Record();
        record.setUrl(url);
        record.setCode(code);
        record.setFailure(failureString == null ? "" : failureString);
        record.setResponse(response);
        record.setStartTime(startTime);
        record.setDuration(Math.max(0L, endTime - startTime));
        record.setFlag(false);
        record.setStatus(-1);
        record.setErrorMessage(errorMsg);
        return record;
    }
}
