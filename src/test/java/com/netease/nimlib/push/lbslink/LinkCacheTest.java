/*
 * Tests the TLS, WebSocket and QUIC link caches. Each cache reads its own key under "common" in an
 * LBS response, persists the links, and walks through them as connects fail. restart() sets each
 * class's private static instance to null, so the next getInstance builds a new cache that can
 * only get links from storage.
 */
package com.netease.nimlib.push.lbslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nim.highavailable.NativeHighAvailableLbs;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.push.tls.TlsLink;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class LinkCacheTest {

    @Before
    public void setUp() throws Exception {
        // Initialisation comes before restart so that every test starts from new singletons.
        NimCore.init(RuntimeEnvironment.getApplication(), "cacheKey");
        restart();
    }

    /**
     * Drops the singletons, as a new process would.
     */
    private static void restart() throws Exception {
        for (Class<?> type : new Class<?>[]{TlsLinkCache.class, WebSocketLinkCache.class, QuicLinkCache.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void responsesAreStoredReadBackAndWalked() throws Exception {
        // Each row gives a cache supplier, the JSON key that cache reads, and the link type it
        // should produce.
        Object[][] cases = {
                {(Supplier<BaseLinkCache>) TlsLinkCache::getInstance, "tlslink", LbsLink.LinkType.TLS},
                {(Supplier<BaseLinkCache>) WebSocketLinkCache::getInstance, "weblink", LbsLink.LinkType.WEBSOCKET},
                {(Supplier<BaseLinkCache>) QuicLinkCache::getInstance, "quiclink", LbsLink.LinkType.QUIC},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Supplier<BaseLinkCache> cache = (Supplier<BaseLinkCache>) c[0];
            cache.get().onGetLbsResponse2("{\"common\":{\"" + c[1] + "\":[\"127.0.0.1:9001\",\"127.0.0.1:9002\"]}}");
            // Restarting after the store proves the links came back from persistence, not from
            // memory.
            restart();

            LbsLink first = cache.get().getCurrentLink();
            assertEquals("127.0.0.1:9001", first.getAddress());
            assertEquals(c[2], first.getLinkType());
            // A failure reported for a link that is not current (9002) leaves the current link at
            // 9001.
            cache.get().onLinkNextConnectFailed(new LbsLink("127.0.0.1:9002"));
            assertEquals("127.0.0.1:9001", cache.get().getCurrentLink().getAddress());
            // Failing the current link moves on to 9002. Failing that one leaves null, because the
            // list is exhausted and does not wrap around.
            cache.get().onLinkNextConnectFailed(first);
            assertEquals("127.0.0.1:9002", cache.get().getCurrentLink().getAddress());
            cache.get().onLinkNextConnectFailed(cache.get().getCurrentLink());
            assertNull(cache.get().getCurrentLink());
        }
        assertTrue(TlsLinkCache.getInstance().createLink("127.0.0.1:1") instanceof TlsLink);
    }

    @Test
    public void anLbsAnswerOf200ReachesTheCacheAndOneOf500DoesNot() {
        TlsLinkCache cache = TlsLinkCache.getInstance();
        // The static LBS callback passes a 200 body on to the TLS cache. The 500 body is ignored,
        // so 9101 stays current.
        NativeHighAvailableLbs.onLbsResponse(200, "{\"common\":{\"tlslink\":[\"127.0.0.1:9101\"]}}");
        assertEquals("127.0.0.1:9101", cache.getCurrentLink().getAddress());
        NativeHighAvailableLbs.onLbsResponse(500, "{\"common\":{\"tlslink\":[\"127.0.0.1:9102\"]}}");
        assertEquals("127.0.0.1:9101", cache.getCurrentLink().getAddress());
    }

    @Test
    public void webSocketCacheSeedsTheBuiltInLink() {
        // setUp restarted the singletons and no response was stored, yet the WebSocket cache still
        // has a built-in WEBSOCKET link.
        LbsLink link = WebSocketLinkCache.getInstance().getCurrentLink();
        assertEquals("socket-gateway.example:443", link.getAddress());
        assertEquals(LbsLink.LinkType.WEBSOCKET, link.getLinkType());
    }
}
