/*
 * Tests the chat room link resolver against a local LBS test server. Each test tells the server
 * which links to answer for a room, points the SDK's server config at it, asks the resolver for a
 * room token, and then waits for the result code the resolver passes to the callback. The resolver
 * is a shared singleton that keeps per-room state between calls, so each test uses its own room
 * id. setUp and tearDown work as a pair: a fresh ServerAddresses is installed before each test,
 * and after it the config is cleared and the server is stopped.
 */
package com.netease.nimlib.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.abtest.AbTestConfig;
import com.netease.nimlib.config.ServerAddresses;
import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.server.ChatRoomLbsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomLinkResolverTest {
    private ChatRoomLbsServer lbs;
    private final ChatRoomLinkResolver resolver = ChatRoomLinkResolver.getInstance();
    /**
     * Result codes reach the callback asynchronously. A timed poll waits for them and returns
     * null, which fails the assertion, if the callback never fires.
     */
    private final BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // Initialisation has to come first because the next lines write into getSdkOptions.
        NimCore.init(RuntimeEnvironment.getApplication(), "appKeyA");
        lbs = new ChatRoomLbsServer();
        NimCore.getSdkOptions().serverConfig = new ServerAddresses();
    }

    @After
    public void tearDown() {
        lbs.stop();
        NimCore.getSdkOptions().serverConfig = null;
    }

    /**
     * Uses the same app key that NimCore was initialised with. The region the resolver saves is
     * looked up by this key later in the test.
     */
    private EnterChatRoomData lbsRoom(String roomId) {
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        data.setAppKey("appKeyA");
        data.setEnableLbs(true);
        return data;
    }

    @Test
    public void lbsLinksReachTheCallbackAndAreHandedOutInTurn() throws Exception {
        // The first list holds two addresses that should be handed out in order. The third list is
        // the one the QUIC test relies on. "SG" is the region that should be saved.
        lbs.put("appKeyA", "room1", Arrays.asList("127.0.0.1:4001", "127.0.0.1:4002"),
                Collections.singletonList("127.0.0.1:4443"), Collections.emptyList(), "SG", 60);
        NimCore.getSdkOptions().serverConfig.chatRoomLbsList = Collections.singletonList(lbs.url());
        EnterChatRoomData data = lbsRoom("room1");

        resolver.requestRoomToken("room1", codes::add, data);

        assertEquals(Integer.valueOf(200), codes.poll(10, TimeUnit.SECONDS));
        // Each getLbsRoomLink call moves to the next link: the first call gives 4001,
        // getCurrentLink then reports 4001 without advancing, and the following call gives 4002.
        assertEquals("127.0.0.1:4001", resolver.getLbsRoomLink("room1", data).getAddress());
        assertEquals("127.0.0.1:4001", resolver.getCurrentLink("room1").getAddress());
        assertEquals("127.0.0.1:4002", resolver.getLbsRoomLink("room1", data).getAddress());
        assertEquals("SG", ChatRoomLbsStateManager.getSavedRegion("appKeyA"));

        // Once the room is cleared, no resolved link remains, so the lookup returns null.
        resolver.clearRoom("room1");
        assertNull(resolver.getResolvedLbsRoomLink("room1"));
    }

    @Test
    public void aLinkConfigThatCountsQuicHandsOutQuicLinks() throws Exception {
        lbs.put("appKeyA", "room3", Collections.singletonList("127.0.0.1:4001"), Collections.emptyList(),
                Collections.singletonList("127.0.0.1:7001"), "SG", 60);
        NimCore.getSdkOptions().serverConfig.chatRoomLbsList = Collections.singletonList(lbs.url());
        // Set as the server's A/B config sets it: one quic link a round, no other type.
        Field config = AbTestConfig.class.getDeclaredField("lbsLinkConfig");
        config.setAccessible(true);
        config.set(null, "[{\"type\":\"quic\",\"count\":1}]");
        try {
            EnterChatRoomData data = lbsRoom("room3");
            resolver.requestRoomToken("room3", codes::add, data);
            assertEquals(Integer.valueOf(200), codes.poll(10, TimeUnit.SECONDS));
            // With a config that counts one QUIC link and no other type, the first link handed out
            // is the QUIC address 7001, not the first-list address 4001.
            assertEquals("127.0.0.1:7001", resolver.getLbsRoomLink("room3", data).getAddress());
        } finally {
            config.set(null, null);
        }
    }

    @Test
    public void failedLbsFallsBackToTheDefaultLinks() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port. Closing the socket straight away leaves nothing
        // listening there, so the LBS request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        NimCore.getSdkOptions().serverConfig.chatRoomLbsList = Collections.singletonList("http://127.0.0.1:" + closedPort + "/lbs");
        NimCore.getSdkOptions().serverConfig.chatRoomDefaultLinks = Collections.singletonList("127.0.0.1:5001");

        resolver.requestRoomToken("room2", codes::add, lbsRoom("room2"));

        // The callback still reports 200 because the resolver falls back to chatRoomDefaultLinks.
        // The longer timeout leaves room for the failed LBS attempt.
        assertEquals(Integer.valueOf(200), codes.poll(15, TimeUnit.SECONDS));
        LbsLink link = resolver.getResolvedLbsRoomLink("room2");
        assertEquals("127.0.0.1:5001", link.getAddress());
        assertEquals("127.0.0.1:5001", resolver.getRoomLinkString("room2"));
        // Exactly one code is delivered, with no second callback for the failed LBS attempt.
        assertTrue(codes.isEmpty());
    }
}
