/*
 * Formats a report event and its extension into one log line under the EventReporter tag.
 */
package com.netease.nimlib.report;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.report.extension.ReportExtension;
import com.netease.nimlib.report.model.ReportEvent;

/**
 * The SDK's event report manager: its posted step hands an event and its extension to the SDK's log.
 */
public final class EventReportManager {
    private EventReportManager() {
    }

    public static void log(ReportEvent event, ReportExtension extension) {
        // String concatenation prints "null" for a null event or extension rather than throwing.
        NimApiLogger.log("EventReporter", "event " + event + " with " + extension);
    }
}
