// Stand-in for the firebase_crashlytics plug-in (FlutterFirebaseCrashlyticsPlugin): it turns each stack frame Dart
// sends (file, line, class, method) into a StackTraceElement; a frame without a method gives none.
package io.flutter.plugins.firebase.crashlytics;

import java.util.Map;

public class f {
    public static StackTraceElement b(Map map) {
        String method = (String) map.get("method");
        if (method == null) {
            return null;
        }
        String className = (String) map.get("class");
        Object line = map.get("line");
        // A missing line gives -1 here and a line that is not a number throws, while the plug-in
        // returns null for both.
        return new StackTraceElement(className == null ? "" : className, method, (String) map.get("file"),
                line == null ? -1 : Integer.parseInt(line.toString()));
    }
}
