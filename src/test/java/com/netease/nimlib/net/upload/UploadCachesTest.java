/*
 * Tests the two upload caches side by side, UploadCache and NosUploadCache. Each stores
 * resumable-upload tokens and per-file context strings, plus token lists keyed by a type and a
 * number. The test also covers RequestCache's size-bounded string cache and its pending-request
 * map. Values saved in one upload cache are never seen by the other, as the separate "ctx1"/"ctx2"
 * and "[a]"/"[b]" checks show.
 */
package com.netease.nimlib.net.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.net.nos.upload.model.UploadToken;
import com.netease.nimlib.v2.cache.RequestCache;
import com.netease.nimlib.v2.upload.NosUploadCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadCachesTest {
    @Test
    public void bothCachesKeepReadAndClearTokensAndFileContexts() {
        NimCore.init(RuntimeEnvironment.getApplication(), "key");
        NimCore.setAccount("up");
        UploadToken token = new UploadToken("bucket", "obj", "tk", 99);
        UploadCache v1 = new UploadCache();
        NosUploadCache v2 = new NosUploadCache("up");

        assertTrue(v1.saveBreakUploadToken("f", token));
        assertTrue(v2.saveBreakUploadToken("f", token));
        assertEquals(UploadToken.toJson(token), UploadToken.toJson(v1.queryBreakUploadToken("f")));
        assertEquals(UploadToken.toJson(token), UploadToken.toJson(v2.queryBreakUploadToken("f")));
        // An empty file key is refused: the save returns false and the query returns null.
        assertFalse(v1.saveBreakUploadToken("", token));
        assertNull(v2.queryBreakUploadToken(""));

        v1.saveFileContext("f", "ctx1");
        v2.saveFileContext("f", "ctx2");
        assertEquals("ctx1", v1.queryFileContext("f"));
        assertEquals("ctx2", v2.queryFileContext("f"));
        v1.saveTokens("img", 10L, "[a]");
        v2.saveTokens("img", 10L, "[b]");
        assertEquals("[a]", v1.queryTokens("img", 10L));
        // Token lists are keyed by both type and number, so 11 misses where 10 hits.
        assertNull(v1.queryTokens("img", 11L));

        v1.removeFileContext("f");
        v1.clearTokens("img", 10L);
        assertNull(v1.queryFileContext("f"));
        assertNull(v1.queryTokens("img", 10L));
        v1.removeBreakUploadToken("f");
        assertNull(v1.queryBreakUploadToken("f"));
        // Clearing v1 left v2's tokens untouched. v2's clearAll then wipes its own tokens and
        // contexts.
        assertEquals("[b]", v2.queryTokens("img", 10L));
        assertTrue(v2.clearAll());
        assertNull(v2.queryFileContext("f"));
        assertNull(v2.queryBreakUploadToken("f"));

        v1.saveFileContext("g", "ctx");
        // The static clear is keyed by the app key passed to NimCore.init, and it removes v1's
        // saved context.
        assertTrue(UploadCache.clearUploadCache("key"));
        assertNull(v1.queryFileContext("g"));
    }

    @Test
    public void requestCacheEvictsTheLeastRecentlyUsedStringAfter100() {
        RequestCache cache = RequestCache.getInstance();
        // Inserts 101 entries. The oldest, "k0", is evicted and the newest remains.
        for (int i = 0; i < 101; i++) {
            cache.putCachedString("k" + i, "v" + i);
        }
        assertNull(cache.getCachedString("k0"));
        assertEquals("v100", cache.getCachedString("k100"));
        RequestStore.PendingRequest request = new RequestStore.PendingRequest();
        cache.putRequest("r", request);
        // removeRequest returns the stored request and deletes it, so a second call returns null.
        assertEquals(request, cache.removeRequest("r"));
        assertNull(cache.removeRequest("r"));
    }
}
