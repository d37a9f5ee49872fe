/*
 * Appends event strings to a copy-on-write list, so a reader iterating it sees a fixed snapshot
 * while record calls continue.
 */
package com.netease.nimlib.report;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's event reporter: its posted step keeps each reported event, in order. */
public final class EventRecorder {
    final List<String> events = new CopyOnWriteArrayList<>();

    public static void record(EventRecorder reporter, String event) {
        reporter.events.add(event);
    }
}
