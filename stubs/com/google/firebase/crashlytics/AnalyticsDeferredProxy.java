// Stand-in for Crashlytics' AnalyticsDeferredProxy: the events its logger was given.
package com.google.firebase.crashlytics;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy {
    /** The events its logger was given, by name with their parameters, in order (no analytics connector sends them here). */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static void a(AnalyticsDeferredProxy proxy, Provider<Object> provider) {
    }

    public static void b(AnalyticsDeferredProxy proxy, String name, Bundle params) {
        proxy.events.add(Pair.create(name, params));
    }
}
