// Stand-in for the firebase_crashlytics plug-in (FlutterFirebaseCrashlyticsPlugin).
package io.flutter.plugins.firebase.crashlytics;

public class f {
}
