/*
 * Logs a business task's run under the "Biz" tag using its string form.
 */
package com.netease.nimlib.biz;

import com.netease.nimlib.log.NimApiLogger;

/** A business task of the SDK, with the members its callers reach. */
public final class BizTask {
    public static void logRun(BizTask task) {
        NimApiLogger.log("Biz", "run " + task);
    }
}
