package com.netease.nimlib.report;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's event reporter: its posted step keeps each reported event, in order. */
public final class w_2 {
    final List<String> events = new CopyOnWriteArrayList<>();

    public static void record(w_2 reporter, String event) {
        reporter.events.add(event);
    }
}
