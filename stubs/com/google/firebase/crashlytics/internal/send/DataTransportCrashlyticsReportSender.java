// Stand-in for Crashlytics' DataTransportCrashlyticsReportSender: a report as the JSON bytes it is sent as.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataTransportCrashlyticsReportSender {
    private DataTransportCrashlyticsReportSender() {
    }

    public static byte[] a(CrashlyticsReport report) {
        try {
            // Only these two fields are encoded, unlike Crashlytics' JSON transform, which encodes
            // the whole report.
            return new JSONObject().put("sdkVersion", report.sdkVersion).put("gmpAppId", report.gmpAppId).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
