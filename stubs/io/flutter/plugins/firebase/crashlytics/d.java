// Stand-in for the firebase_crashlytics plug-in's answer to checkForUnsentReports / didCrashOnPreviousExecution.
package io.flutter.plugins.firebase.crashlytics;

public final class d {
    public final f plugin;
    public final boolean didCrashOnPreviousExecution;

    public d(f plugin, boolean didCrashOnPreviousExecution) {
        this.plugin = plugin;
        this.didCrashOnPreviousExecution = didCrashOnPreviousExecution;
    }
}
