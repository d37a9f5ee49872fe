// Stand-in for Crashlytics' CrashlyticsCore: its background initialisation keeps the settings provider it ran with.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public class CrashlyticsCore {
    public SettingsProvider initializedWith;

    public static void j(CrashlyticsCore core, SettingsProvider settingsProvider) {
        core.initializedWith = settingsProvider;
    }
}
