/*
 * Cycles through a fixed copy of the answer's links under a lock. With three links, nextLink()
 * returns indexes 0, 1, 2, 0 and so on.
 */
package com.netease.nimlib.push.net.lbs;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses of an LBS answer, handed out in turn and from the first again after the last.
 */
public class LbsLinkList implements LbsLinkProvider {
    private final List<LbsLink> links;
    private int currentIndex = -1;

    public LbsLinkList(List<LbsLink> links) {
        // Copied, so later changes to the caller's list do not reach this one.
        this.links = new ArrayList<>(links);
    }

    @Override
    public synchronized LbsLink nextLink() {
        // An empty list gives null every time and leaves the index at -1.
        if (links.isEmpty()) {
            return null;
        }
        currentIndex = (currentIndex + 1) % links.size();
        return links.get(currentIndex);
    }

    @Override
    public List<LbsLink> getLinks() {
        return new ArrayList<>(links);
    }

    /**
     * The position of the address last handed out, -1 before the first.
     */
    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void stop() {
        // The list was fetched already: no request is left to stop.
    }
}
