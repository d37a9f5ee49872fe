package com.netease.nimlib.push;

import com.netease.nimlib.push.net.lbs.d;

/**
 * Push-side steps run on network check results.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * Keeps the check's answer on the LBS request.
     */
    public static void setNetworkAvailable(d request, boolean available) {
        request.networkAvailable = available;
    }
}
