/*
 * Lazily created single cache for WebSocket addresses. When built-in links are enabled and the
 * stored response yielded no addresses, it seeds the list with one built-in address.
 */
package com.netease.nimlib.push.lbslink;

import androidx.annotation.NonNull;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.util.CollectionUtils;

import java.util.Collections;

public class WebSocketLinkCache extends BaseLinkCache {

    private static WebSocketLinkCache instance;

    /**
     * Runs after the base constructor has read the stored response, so the seed applies only when
     * that step left cachedLinks empty. The seeded entry is not written to preferences, and the
     * next accepted response replaces it.
     */
    private WebSocketLinkCache() {
        // 缓存为空时使用内置地址
        if (NimCore.isBuiltInLinkEnabled() && CollectionUtils.isEmpty(cachedLinks)) {
            for (String link : Collections.<String>singletonList("socket-gateway.example:443")) {
                LbsLink newLink = new LbsLink(link);
                newLink.setLinkType(LbsLink.LinkType.WEBSOCKET);
                newLink.setFallback(false);
                cachedLinks.add(newLink);
            }
        }
    }

    public synchronized static WebSocketLinkCache getInstance() {
        if (instance == null) {
            instance = new WebSocketLinkCache();
        }
        return instance;
    }

    @NonNull
    @Override
    public LbsLink.LinkType getLinkType() {
        return LbsLink.LinkType.WEBSOCKET;
    }
}
