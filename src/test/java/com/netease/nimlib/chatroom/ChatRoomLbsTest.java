/*
 * Covers the pieces of the chat-room link lookup. ChatRoomLbsResponse parses a JSON answer into
 * TCP, WebSocket and QUIC links plus a region and a TTL. ChatRoomLbsStateManager keeps regions and
 * cached responses per app key. ChatRoomDefaultLinkSelector chooses between configured and
 * built-in links, and ChatRoomTimeouts and AppKeyResolver pick timeouts and app keys. Each
 * stateful test calls NimCore.init with its own app key, so saved data from one test is not read
 * by another.
 */
package com.netease.nimlib.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.v2.chatroom.session.ChatRoomSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomLbsTest {

    @Test
    public void parsesLinksByTypeRegionAndTtl() {
        // The entry without a port is dropped, so one TCP link remains. The ttl of 30 seconds
        // becomes 30000 ms.
        ChatRoomLbsResponse response = ChatRoomLbsResponse.parse("{\"link\":[\"127.0.0.1:1\",\"bad\"],"
                + "\"weblink\":[\"127.0.0.1:2\"],\"quiclink\":[\"127.0.0.1:3\"],\"region\":\"CN\",\"ttl\":30}");
        assertEquals("127.0.0.1:1", response.getTcpLinks().get(0).getAddress());
        assertEquals(1, response.getTcpLinks().size());
        assertEquals(LbsLink.LinkType.WEBSOCKET, response.getWebSocketLinks().get(0).getLinkType());
        assertEquals(LbsLink.LinkType.QUIC, response.getQuicLinks().get(0).getLinkType());
        assertEquals("CN", response.getRegion());
        assertEquals(30_000L, response.getTtlMillis());

        // A missing region parses to null. Input that isn't JSON gives an empty response with the
        // default TTL of 600000 ms instead of throwing.
        assertNull(ChatRoomLbsResponse.parse("{\"region\":\"US\"}").getRegion());
        ChatRoomLbsResponse malformed = ChatRoomLbsResponse.parse("{not json");
        assertFalse(malformed.hasLinks());
        assertEquals(600_000L, malformed.getTtlMillis());
    }

    @Test
    public void stateManagerKeepsRegionAndCaches() {
        NimCore.init(RuntimeEnvironment.getApplication(), "k");
        // Saving US returns false, while SG is saved and read back.
        assertFalse(ChatRoomLbsStateManager.saveRegion("k", "US"));
        ChatRoomLbsStateManager.saveRegion("k", "SG");
        assertEquals("SG", ChatRoomLbsStateManager.getSavedRegion("k"));

        ChatRoomLbsResponse response = ChatRoomLbsResponse.parse("{\"link\":[\"127.0.0.1:1\"],\"ttl\":5}");
        // The region cache is keyed by app key and room. The times passed in come back as cache
        // times, ttl 5 becomes 5000 ms, and a room never cached returns null.
        ChatRoomLbsStateManager.cacheLbsForRegion("k", "roomX", response, 1000L);
        ChatRoomLbsStateManager.cacheLbsByAppKey("k", response, 2000L);
        assertEquals(1000L, ChatRoomLbsStateManager.getLbsCache("k", "roomX").getCacheTime());
        assertEquals(5000L, ChatRoomLbsStateManager.getLbsCache("k", "roomX").getTtlMillis());
        assertEquals("127.0.0.1:1", ChatRoomLbsStateManager.getLbsCacheByAppKey("k").getTcpLinks().get(0).getAddress());
        assertNull(ChatRoomLbsStateManager.getLbsCache("k", "other"));
    }

    @Test
    public void privateLinksWinOverTheBuiltInTable() {
        NimCore.init(RuntimeEnvironment.getApplication(), "k2");
        // Random(1) fixes the selector's random choices so the results repeat.
        ChatRoomDefaultLinkSelector.LinkProvider builtIn = region -> Collections.singletonList("127.0.0.1:7000");
        ChatRoomDefaultLinkSelector.SelectorContext context = ChatRoomDefaultLinkSelector.SelectorContext.create("k2");

        ChatRoomDefaultLinkSelector.LinkSelection own = ChatRoomDefaultLinkSelector.selectLinks(
                context, Collections.singletonList("127.0.0.1:6000"), new Random(1), builtIn);
        assertEquals(ChatRoomDefaultLinkSelector.LinkSource.PRIVATE_CONFIG, own.getSource());
        assertEquals("127.0.0.1:6000", own.getLinks().get(0).getAddress());

        // A private list holding only an empty string has no usable link. The selector falls back
        // to the built-in table and counts that one invalid entry.
        ChatRoomDefaultLinkSelector.LinkSelection table = ChatRoomDefaultLinkSelector.selectLinks(
                context, Collections.singletonList(""), new Random(1), builtIn);
        assertEquals(ChatRoomDefaultLinkSelector.LinkSource.SDK_BUILT_IN, table.getSource());
        assertEquals("127.0.0.1:7000", table.getLinks().get(0).getAddress());
        assertEquals(1, table.getInvalidCount());
    }

    @Test
    public void timeoutsFollowTheTimeZone() {
        // Different zones get different timeouts, and an empty zone falls back to 3000 ms.
        assertEquals(2000, ChatRoomTimeouts.timeoutForZone("Asia/Shanghai"));
        assertEquals(4000, ChatRoomTimeouts.timeoutForZone("Europe/Paris"));
        assertEquals(3000, ChatRoomTimeouts.timeoutForZoneOrDefault(""));
    }

    @Test
    public void appKeyComesFromTheRoomDataElseTheSession() {
        EnterChatRoomData data = new EnterChatRoomData("r");
        data.setAppKey("fromData");
        assertEquals("fromData", AppKeyResolver.resolveAppKey(data));
        // Room data without an app key and a null session both give an empty string, not null.
        assertEquals("", AppKeyResolver.resolveAppKey(new EnterChatRoomData("r")));
        assertEquals("fromSession", AppKeyResolver.resolveAppKey(new ChatRoomSession("fromSession")));
        assertEquals("", AppKeyResolver.resolveAppKey((ChatRoomSession) null));
    }
}
