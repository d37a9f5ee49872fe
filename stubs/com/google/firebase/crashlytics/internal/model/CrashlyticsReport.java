// Stand-in for Crashlytics' report model: the SDK version and app id a report carries.
package com.google.firebase.crashlytics.internal.model;

public final class CrashlyticsReport {
    public String sdkVersion;
    public String gmpAppId;
}
