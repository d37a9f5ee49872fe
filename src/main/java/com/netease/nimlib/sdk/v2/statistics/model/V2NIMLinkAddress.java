/*
 * Immutable record of one connection address: the ip, port, IP protocol number, transport link
 * type, proxy, link and operation type. It has no getters, so its values can be read only through
 * toString, which prints every field by name and shows nulls as "null".
 */
package com.netease.nimlib.sdk.v2.statistics.model;

import com.netease.nimlib.push.net.lbs.LbsLink;

/**
 * One address the SDK connected to, as reported to V2NIMStatisticsListener.
 */
public class V2NIMLinkAddress {
    private final String ip;
    private final int port;
    /**
     * Kept as a raw int; no enum mapping is applied here.
     */
    private final int ipProtocol;
    private final LbsLink.LinkType transport;
    private final String proxy;
    private final String link;
    private final int operationType;

    public V2NIMLinkAddress(String ip, int port, int ipProtocol, LbsLink.LinkType transport, String proxy, String link, int operationType) {
        this.ip = ip;
        this.port = port;
        this.ipProtocol = ipProtocol;
        this.transport = transport;
        this.proxy = proxy;
        this.link = link;
        this.operationType = operationType;
    }

    @Override
    public String toString() {
        return "V2NIMLinkAddress{ip=" + ip + ", port=" + port + ", ipProtocol=" + ipProtocol + ", transport=" + transport
                + ", proxy=" + proxy + ", link=" + link + ", operationType=" + operationType + "}";
    }
}
