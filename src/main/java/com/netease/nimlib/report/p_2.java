package com.netease.nimlib.report;

import java.util.ArrayList;
import java.util.List;

/**
 * A reporter that keeps the events handed to it, in order.
 */
public final class p_2 {
    public final List<String> events = new ArrayList<>();

    public static void record(p_2 reporter, String event) {
        reporter.events.add(event);
    }
}
