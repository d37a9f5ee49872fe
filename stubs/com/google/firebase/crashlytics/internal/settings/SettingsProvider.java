// Stand-in for Crashlytics' SettingsProvider: where the core reads its settings from.
package com.google.firebase.crashlytics.internal.settings;

public interface SettingsProvider {
}
