/*
 * Parses an address string into host and port, tags the link with a type and whether it came from
 * the fallback list, and derives the log text, protocol name and IP version from those fields. A
 * link is usable only when isValid() holds. Parsing never throws; a bad port is left at 0.
 */
package com.netease.nimlib.push.net.lbs;

import android.text.TextUtils;

/**
 * A link address "host:port" ("[v6]:port" for IPv6) with the kind of link it serves.
 */
public class LbsLink {
    public enum LinkType {
        TCP("link"),
        WEBSOCKET("weblink"),
        QUIC("quiclink"),
        TLS("tlslink");

        private final String lbsLinkKey;

        LinkType(String lbsLinkKey) {
            this.lbsLinkKey = lbsLinkKey;
        }

        /**
         * The name of the address array for this kind in an LBS response.
         */
        public String getLbsLinkKey() {
            return lbsLinkKey;
        }
    }

    /**
     * Whether the link came from an LBS answer or from the fallback (default) links.
     */
    public enum Source {
        LBS,
        FALLBACK;

        public int getOperationType() {
            // Uses declaration order, so LBS is 0 and FALLBACK is 1; reordering the constants
            // changes the reported values.
            return ordinal();
        }
    }

    public String host;
    public int port;
    private LinkType linkType = LinkType.TCP;
    private boolean fallback;
    private String linkConfig;

    public LbsLink(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        int colon = address.lastIndexOf(':');
        // No colon, a leading colon, or a colon inside brackets means there is no port. For
        // example, "[::1]" is kept whole as the host, and port stays 0.
        if (colon <= 0 || (address.indexOf(']') > colon)) {
            host = address;
            return;
        }
        host = address.substring(0, colon);
        try {
            port = Integer.parseInt(address.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            port = 0;
        }
    }

    public LbsLink(LbsLink other) {
        host = other.host;
        port = other.port;
        linkType = other.linkType;
        fallback = other.fallback;
        linkConfig = other.linkConfig;
    }

    public boolean isValid() {
        // Accepts ports 1 to 65535 only, so addresses parsed without a port fail.
        return !TextUtils.isEmpty(host) && port > 0 && port <= 65535;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

    public LinkType getLinkType() {
        return linkType;
    }

    /**
     * 6 for an IPv6 address, else 4.
     */
    public int getIpProtocol() {
        // Any colon in the host means IPv6, bracketed or not.
        return host != null && host.contains(":") ? 6 : 4;
    }

    /**
     * Links are dialled directly; none goes through a proxy.
     */
    public String getProxy() {
        return null;
    }

    public Source getSource() {
        return fallback ? Source.FALLBACK : Source.LBS;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public void setLinkConfig(String linkConfig) {
        this.linkConfig = linkConfig;
    }

    public String getAddress() {
        return host + ":" + port;
    }

    public String getProtocol() {
        return linkType == null ? "" : linkType.name().toLowerCase();
    }

    public boolean isSameLink(LbsLink other) {
        // Compares host and port only; the type, fallback flag and config are ignored.
        return other != null && TextUtils.equals(host, other.host) && port == other.port;
    }

    public static String toLogString(LbsLink link) {
        return link == null ? "null" : link.toString();
    }

    @Override
    public String toString() {
        return getAddress() + "(" + getProtocol() + (fallback ? ", fallback" : "") + ")";
    }
}
