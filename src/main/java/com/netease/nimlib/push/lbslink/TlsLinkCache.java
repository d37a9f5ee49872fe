/*
 * Lazily created single cache for TLS addresses that builds each LBS entry as a TlsLink and keeps
 * only entries that are TlsLink instances, report themselves valid and carry a positive port.
 */
package com.netease.nimlib.push.lbslink;

import androidx.annotation.NonNull;

import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.push.tls.TlsLink;

public class TlsLinkCache extends BaseLinkCache {

    private static TlsLinkCache instance;

    private TlsLinkCache() {
    }

    public synchronized static TlsLinkCache getInstance() {
        if (instance == null) {
            instance = new TlsLinkCache();
        }
        return instance;
    }

    @NonNull
    @Override
    public LbsLink.LinkType getLinkType() {
        return LbsLink.LinkType.TLS;
    }

    @Override
    public boolean isLinkValid(LbsLink link) {
        // The instanceof check holds for links built by createLink below; an entry whose port is
        // zero or negative is logged and skipped by the base parser.
        return link instanceof TlsLink && link.isValid() && link.port > 0;
    }

    @NonNull
    @Override
    public LbsLink createLink(String link) {
        return new TlsLink(link);
    }
}
