/*
 * Supplies a room's link addresses one at a time, lists them all, and can be stopped so that no
 * more are handed out.
 */
package com.netease.nimlib.push.net.lbs;

import java.util.List;

/**
 * Hands out a room's link addresses one after another.
 */
public interface LbsLinkProvider {
    LbsLink nextLink();

    List<LbsLink> getLinks();

    void stop();
}
