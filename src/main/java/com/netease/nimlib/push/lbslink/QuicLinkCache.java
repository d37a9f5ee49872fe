/*
 * Lazily created single cache for QUIC addresses that uses the base class's parsing and selection
 * unchanged; getInstance is synchronized so only one instance is built.
 */
package com.netease.nimlib.push.lbslink;

import androidx.annotation.NonNull;

import com.netease.nimlib.push.net.lbs.LbsLink;

public class QuicLinkCache extends BaseLinkCache {

    private static QuicLinkCache instance;

    private QuicLinkCache() {
    }

    public synchronized static QuicLinkCache getInstance() {
        if (instance == null) {
            instance = new QuicLinkCache();
        }
        return instance;
    }

    @NonNull
    @Override
    public LbsLink.LinkType getLinkType() {
        return LbsLink.LinkType.QUIC;
    }
}
