/*
 * Writes a check's outcome into the request's volatile field, so threads reading the request see
 * it.
 */
package com.netease.nimlib.push;

import com.netease.nimlib.push.net.lbs.LbsAddressRequest;

/**
 * Push-side steps run on network check results.
 */
public final class NetworkCheckHandler {
    private NetworkCheckHandler() {
    }

    /**
     * Keeps the check's answer on the LBS request.
     */
    public static void setNetworkAvailable(LbsAddressRequest request, boolean available) {
        request.networkAvailable = available;
    }
}
