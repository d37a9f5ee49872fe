// Stand-in for Crashlytics' CrashlyticsCore: its background initialisation keeps the settings provider it ran with,
// and its background step of logException keeps the non-fatal exceptions it writes.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsCore {
    public SettingsProvider initializedWith;
    public final List<Throwable> nonFatals = new ArrayList<>();

    public static void j(CrashlyticsCore core, SettingsProvider settingsProvider) {
        core.initializedWith = settingsProvider;
    }

    public static void c(CrashlyticsCore core, Throwable throwable) {
        core.nonFatals.add(throwable);
    }
}
