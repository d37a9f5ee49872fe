/*
 * Turns a chat-room LBS reply, a JSON object with "link", "weblink" and "quiclink" string arrays
 * plus optional "region" and "ttl", into a snapshot whose links are split by transport and also
 * merged into one list in TCP, WebSocket, QUIC order. parse reads server text, while fromLinks
 * rebuilds the same shape from links already in hand; both drop links that fail LbsLink.isValid.
 * Every list is copied on the way in and again by each getter, so callers and the cache manager
 * can change what they receive without touching this object.
 */
package com.netease.nimlib.chatroom;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.net.lbs.LbsLink;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatRoomLbsResponse {

    /**
     * Ten minutes, 600000 ms; used when a reply has no positive ttl, when fromLinks gets a
     * ttlMillis of zero or less, and for the empty fallback response.
     */
    private static final long DEFAULT_TTL_MILLIS = 10 * 60 * 1000L;
    private final String region;
    private final long ttlMillis;
    @NonNull
    private final List<LbsLink> tcpLinks;
    @NonNull
    private final List<LbsLink> webSocketLinks;
    @NonNull
    private final List<LbsLink> quicLinks;
    @NonNull
    private final List<LbsLink> allLinks;

    private ChatRoomLbsResponse(
            @Nullable String region,
            long ttlMillis,
            @NonNull List<LbsLink> tcpLinks,
            @NonNull List<LbsLink> webSocketLinks,
            @NonNull List<LbsLink> quicLinks,
            @NonNull List<LbsLink> allLinks) {
        this.region = region;
        this.ttlMillis = ttlMillis;
        this.tcpLinks = copyLinks(tcpLinks);
        this.webSocketLinks = copyLinks(webSocketLinks);
        this.quicLinks = copyLinks(quicLinks);
        this.allLinks = copyLinks(allLinks);
    }

    @NonNull
    public static ChatRoomLbsResponse parse(@Nullable String response) {
        try {
            // A null or empty reply becomes an empty object, so the result has no links, a null
            // region and the default TTL rather than an exception.
            JSONObject json = TextUtils.isEmpty(response) ? new JSONObject() : new JSONObject(response);
            List<LbsLink> parsedTcpLinks = parseLinks(json.optJSONArray("link"), LbsLink.LinkType.TCP);
            List<LbsLink> parsedWebSocketLinks = parseLinks(json.optJSONArray("weblink"), LbsLink.LinkType.WEBSOCKET);
            List<LbsLink> parsedQuicLinks = parseLinks(json.optJSONArray("quiclink"), LbsLink.LinkType.QUIC);
            // Merged order is TCP first, then WebSocket, then QUIC, which is the order getAllLinks
            // returns.
            List<LbsLink> mergedLinks = new ArrayList<>();
            mergedLinks.addAll(parsedTcpLinks);
            mergedLinks.addAll(parsedWebSocketLinks);
            mergedLinks.addAll(parsedQuicLinks);
            String region = normalizeRegion(json.optString("region", null));
            return new ChatRoomLbsResponse(
                    region,
                    parseTtl(json),
                    parsedTcpLinks,
                    parsedWebSocketLinks,
                    parsedQuicLinks,
                    mergedLinks);
        } catch (Throwable throwable) {
            // Malformed JSON or any other failure is logged with the raw text and swallowed, so
            // parse never throws and returns an empty response instead.
            NimApiLogger.error("ChatRoomLbsResponse", "parse response failed: " + response, throwable);
            return emptyResponse();
        }
    }

    public static boolean isValidRegion(@Nullable String region) {
        // Only the exact, case-sensitive codes "CN" and "SG" count; "cn", null or any other string
        // is rejected, and normalizeRegion turns such values into null.
        return TextUtils.equals("CN", region) || TextUtils.equals("SG", region);
    }

    @Nullable
    private static String normalizeRegion(@Nullable String region) {
        return isValidRegion(region) ? region : null;
    }

    @NonNull
    private static ChatRoomLbsResponse emptyResponse() {
        return new ChatRoomLbsResponse(
                null,
                DEFAULT_TTL_MILLIS,
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>()
        );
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

    public boolean hasLinks() {
        // Checks the typed lists; in every factory allLinks is exactly their concatenation, so
        // checking it would give the same answer.
        return !tcpLinks.isEmpty() || !webSocketLinks.isEmpty() || !quicLinks.isEmpty();
    }

    @NonNull
    public List<LbsLink> getTcpLinks() {
        return copyLinks(tcpLinks);
    }

    public long getTtlMillis() {
        return ttlMillis;
    }

    @NonNull
    public static ChatRoomLbsResponse fromLinks(@NonNull List<LbsLink> links, long ttlMillis) {
        List<LbsLink> parsedTcpLinks = new ArrayList<>();
        List<LbsLink> parsedWebSocketLinks = new ArrayList<>();
        List<LbsLink> parsedQuicLinks = new ArrayList<>();
        List<LbsLink> mergedLinks = new ArrayList<>();
        // Links whose type is neither WEBSOCKET nor QUIC, including a null type, land in the TCP
        // list; region is always null here because no reply text is read.
        for (LbsLink link : links) {
            if (!isUsableLink(link)) {
                continue;
            }
            mergedLinks.add(new LbsLink(link));
            if (link.getLinkType() == LbsLink.LinkType.WEBSOCKET) {
                parsedWebSocketLinks.add(new LbsLink(link));
            } else if (link.getLinkType() == LbsLink.LinkType.QUIC) {
                parsedQuicLinks.add(new LbsLink(link));
            } else {
                parsedTcpLinks.add(new LbsLink(link));
            }
        }
        return new ChatRoomLbsResponse(
                null,
                ttlMillis > 0 ? ttlMillis : DEFAULT_TTL_MILLIS,
                parsedTcpLinks,
                parsedWebSocketLinks,
                parsedQuicLinks,
                mergedLinks
        );
    }

    @Nullable
    public String getRegion() {
        return region;
    }

    // The "ttl" field is given in seconds.
    private static long parseTtl(@NonNull JSONObject json) {
        long ttlSeconds = json.optLong("ttl", 0L);
        // Example: "ttl": 300 gives 300000 ms; 0, a negative value, an absent key or a non-numeric
        // string all give the default.
        return ttlSeconds > 0 ? ttlSeconds * 1000L : DEFAULT_TTL_MILLIS;
    }

    @NonNull
    private static List<LbsLink> parseLinks(@Nullable JSONArray jsonArray, @NonNull LbsLink.LinkType linkType) {
        List<LbsLink> links = new ArrayList<>();
        if (jsonArray == null) {
            return links;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // Missing entries and empty strings are skipped before any LbsLink is built.
            String value = jsonArray.optString(i, null);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            LbsLink link = new LbsLink(value);
            // The transport comes from which array the entry was in, and is set before the
            // validity check.
            link.setLinkType(linkType);
            if (isUsableLink(link)) {
                links.add(link);
            }
        }
        return links;
    }

    private static boolean isUsableLink(@Nullable LbsLink link) {
        return link != null && link.isValid();
    }

    @NonNull
    private static List<LbsLink> copyLinks(@NonNull List<LbsLink> source) {
        // Builds a fresh list with a new LbsLink per element, so the returned list shares no
        // element objects with the source.
        List<LbsLink> copy = new ArrayList<>(source.size());
        for (LbsLink link : source) {
            copy.add(new LbsLink(link));
        }
        return copy;
    }
}
