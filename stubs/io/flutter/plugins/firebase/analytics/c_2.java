// Stand-in for the firebase_analytics plug-in's class: it holds the FirebaseAnalytics instance its calls go to.
package io.flutter.plugins.firebase.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public class c_2 {
    public FirebaseAnalytics a;
}
