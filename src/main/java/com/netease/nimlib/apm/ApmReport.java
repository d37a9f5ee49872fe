/*
 * Logs an APM report under the "APM" tag using the report's string form.
 */
package com.netease.nimlib.apm;

import com.netease.nimlib.log.NimApiLogger;

/** An APM report of the SDK; its posted step records it. */
public final class ApmReport {
    public static void log(ApmReport report) {
        NimApiLogger.log("APM", "report " + report);
    }
}
