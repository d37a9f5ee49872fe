/*
 * Holds a room's token addresses as links of one type and hands them out round-robin through
 * nextLink(). Each setLinks call starts a new run of rounds. All methods that touch the list or
 * the counter are synchronized, so callers on different threads share one consistent cursor.
 */
package com.netease.nimlib.push.net.lbs;

import java.util.ArrayList;
import java.util.List;

/**
 * Links handed out by a room token (from the IM server or the app): each in turn, for at most
 * the given number of rounds, and none after stop().
 */
public class LbsTokenLinks implements LbsLinkProvider {
    private final String roomId;
    private final LbsLink.LinkType linkType;
    private final int rounds;
    private final List<LbsLink> links = new ArrayList<>();
    private int handedOut;
    private boolean stopped;

    public LbsTokenLinks(String roomId, String[] links, LbsLink.LinkType linkType, int rounds) {
        this.roomId = roomId;
        // A null type falls back to TCP, so every link built here has a type.
        this.linkType = linkType == null ? LbsLink.LinkType.TCP : linkType;
        this.rounds = rounds;
        if (links != null) {
            setLinks(links);
        }
    }

    public synchronized void setLinks(String[] addresses) {
        links.clear();
        // Resetting the counter means a new address list gets its full number of rounds again.
        handedOut = 0;
        for (String address : addresses) {
            LbsLink link = new LbsLink(address);
            link.setLinkType(linkType);
            links.add(link);
        }
    }

    @Override
    public synchronized LbsLink nextLink() {
        // The cap is size × rounds. With 3 links and 2 rounds, six calls return indexes
        // 0,1,2,0,1,2 and the seventh returns null. A rounds value of 0 or less yields null at
        // once, and stop() ends the run for good because no shown code clears it.
        if (stopped || links.isEmpty() || handedOut >= links.size() * rounds) {
            return null;
        }
        // The modulo wraps the running count back onto the list, so handedOut counts every link
        // given out, not a position.
        return links.get(handedOut++ % links.size());
    }

    @Override
    public synchronized List<LbsLink> getLinks() {
        // A copy, so callers can't alter the list that nextLink walks.
        return new ArrayList<>(links);
    }

    @Override
    public synchronized void stop() {
        stopped = true;
    }

    @Override
    public String toString() {
        return "LbsTokenLinks{" + roomId + ", " + links + "}";
    }
}
