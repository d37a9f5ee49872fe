/*
 * Reports connection records and LBS request records to statistics listeners, but only while
 * NimCore.isStatisticsEnabled() is true at the moment a handle method is called.
 * handleConnectRecord converts an LbsLink into a V2NIMLinkAddress, while
 * handleLbsSingleRequestRecord passes its string through unchanged. Both then post through
 * CallbackDispatcher to the public notify methods, which loop over the shared static listener set.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.callback.CallbackDispatcher;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.sdk.v2.statistics.V2NIMStatisticsListener;
import com.netease.nimlib.sdk.v2.statistics.model.V2NIMLinkAddress;

import java.util.concurrent.CopyOnWriteArraySet;

public class StatisticsNotificationCenter {
    private static final CopyOnWriteArraySet<V2NIMStatisticsListener> listeners = new CopyOnWriteArraySet<>();

    public static void handleConnectRecord(final LbsLink linkAddress) {
        // The enabled check runs before the null check, so with statistics off a null link is
        // neither logged nor reported.
        if (!NimCore.isStatisticsEnabled()) {
            return;
        }

        if (linkAddress == null) {
            NimApiLogger.error("V2NIMStatisticsNotificationCenter", "onConnectRecord, linkAddress is null");
            return;
        }

        // The conversion happens before posting, so host, port and the other values are read at
        // call time, not when the posted task runs.
        final V2NIMLinkAddress v2NIMLinkAddress = buildLinkAddress(linkAddress);
        NimApiLogger.log("V2NIMStatisticsNotificationCenter", "onConnectRecord");
        CallbackDispatcher.post(() -> notifyConnectRecord(v2NIMLinkAddress));
    }

    /**
     * Takes host and port from fields, plus protocol, link type, proxy, the link's toString text
     * and its source's operation type; a null getSource() result would throw here.
     */
    private static V2NIMLinkAddress buildLinkAddress(LbsLink linkAddress) {
        return new V2NIMLinkAddress(
                linkAddress.host,
                linkAddress.port,
                linkAddress.getIpProtocol(),
                linkAddress.getLinkType(),
                linkAddress.getProxy(),
                linkAddress.toString(),
                linkAddress.getSource().getOperationType()
        );
    }

    public static void handleLbsSingleRequestRecord(final String lbsRequestRecord) {
        if (!NimCore.isStatisticsEnabled()) {
            return;
        }

        // Unlike the connect record, a null request string is not filtered and reaches listeners
        // as null.
        NimApiLogger.log("V2NIMStatisticsNotificationCenter", "onLbsSingleRequestRecord");
        CallbackDispatcher.post(() -> notifyLbsSingleRequestRecord(lbsRequestRecord));
    }

    public static boolean addListener(V2NIMStatisticsListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMStatisticsListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchLbsSingleRequestRecord(String lbsRequestRecord) {
        for (V2NIMStatisticsListener listener : listeners) {
            listener.onLbsSingleRequestRecord(lbsRequestRecord);
        }
    }

    private static void dispatchConnectRecord(V2NIMLinkAddress linkAddress) {
        for (V2NIMStatisticsListener listener : listeners) {
            listener.onConnectRecord(linkAddress);
        }
    }

    public static void notifyLbsSingleRequestRecord(String lbsRequestRecord) {
        dispatchLbsSingleRequestRecord(lbsRequestRecord);
    }

    public static void notifyConnectRecord(V2NIMLinkAddress linkAddress) {
        dispatchConnectRecord(linkAddress);
    }
}
