/*
 * Writes an LBS event's JSON string form, produced by its toString, to the SDK log.
 */
package com.netease.nimlib.report;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.report.model.LbsReportEvent;

/**
 * Hands report events to the SDK's log.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(LbsReportEvent event) {
        NimApiLogger.log("EventReporter", "lbs event " + event);
    }
}
