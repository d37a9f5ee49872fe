/*
 * Appends event strings to a plain ArrayList with no synchronization, so record calls must not
 * overlap each other or reads.
 */
package com.netease.nimlib.report;

import java.util.ArrayList;
import java.util.List;

/**
 * A reporter that keeps the events handed to it, in order.
 */
public final class RecordingReporter {
    public final List<String> events = new ArrayList<>();

    public static void record(RecordingReporter reporter, String event) {
        reporter.events.add(event);
    }
}
