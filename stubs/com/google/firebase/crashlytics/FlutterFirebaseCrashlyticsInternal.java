// Stand-in for Crashlytics' FlutterFirebaseCrashlyticsInternal: the Flutter build id it is given, and fatal
// exceptions recorded alongside the ordinary ones.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FlutterFirebaseCrashlyticsInternal {
    public static String flutterBuildId;
    public static final List<Throwable> fatal = new ArrayList<>();

    private FlutterFirebaseCrashlyticsInternal() {
    }

    public static void setFlutterBuildId(String buildId) {
        flutterBuildId = buildId;
    }

    public static void setLoadingUnits(List<String> units) {
    }

    public static void recordFatalException(Throwable throwable) {
        fatal.add(throwable);
    }
}
