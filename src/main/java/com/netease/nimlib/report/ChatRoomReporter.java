/*
 * Singleton that times chat room link requests and logs their outcomes. startRequest records a
 * start time per room. reportResult removes that time and logs the elapsed duration with the
 * result, and reportLinks logs the links chosen.
 */
package com.netease.nimlib.report;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.report.event.LinkEvent;
import com.netease.nimlib.util.CallbackUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reports how each room's link request went: how long it took, its result and the links used.
 */
public class ChatRoomReporter {
    private static final ChatRoomReporter instance = new ChatRoomReporter();
    /**
     * A concurrent map keyed by room id. A second start for the same room overwrites the first.
     */
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public static ChatRoomReporter getInstance() {
        return instance;
    }

    public void startRequest(String roomId) {
        startTimes.put(roomId, CallbackUtils.now());
    }

    public void reportResult(String roomId, int code, LinkEvent.Source source, String message) {
        // Removing the entry pairs each start with one result, so a later result for that room
        // logs 0.
        Long start = startTimes.remove(roomId);
        // A result with no recorded start logs a duration of 0.
        long duration = start == null ? 0 : CallbackUtils.now() - start;
        NimApiLogger.log("ChatRoomReporter", "room " + roomId + " link result " + code + " from " + source
                + " in " + duration + " ms: " + message);
    }

    public void reportLinks(String roomId, List<LbsLink> links) {
        NimApiLogger.log("ChatRoomReporter", "room " + roomId + " links " + links);
    }
}
