/*
 * Statistics callbacks: one carries a connection record with its address, and the other an lbs
 * request record as a string.
 */
package com.netease.nimlib.sdk.v2.statistics;

import com.netease.nimlib.sdk.v2.statistics.model.V2NIMLinkAddress;

public interface V2NIMStatisticsListener {
    void onConnectRecord(V2NIMLinkAddress linkAddress);

    void onLbsSingleRequestRecord(String lbsRequestRecord);
}
