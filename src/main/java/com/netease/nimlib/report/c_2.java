package com.netease.nimlib.report;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.report.extension.i_2;
import com.netease.nimlib.report.model.b;

/**
 * The SDK's event report manager: its posted step hands an event and its extension to the SDK's log.
 */
public final class c_2 {
    private c_2() {
    }

    public static void log(b event, i_2 extension) {
        NimApiLogger.log("EventReporter", "event " + event + " with " + extension);
    }
}
