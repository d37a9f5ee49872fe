// Stand-in for Crashlytics' AnalyticsDeferredProxy: the analytics connector it takes once the deferred one arrives.
package com.google.firebase.crashlytics;

import com.google.firebase.inject.Provider;

public class AnalyticsDeferredProxy {
    public Object analyticsConnector;

    public static void a(AnalyticsDeferredProxy proxy, Provider<Object> provider) {
        proxy.analyticsConnector = provider.get();
    }
}
