/*
 * The flag is volatile, so writes from other threads are seen.
 */
package com.netease.nimlib.push.net.lbs;

/**
 * An LBS address request and what the last network check said of it.
 */
public final class LbsAddressRequest {
    public volatile boolean networkAvailable;
}
