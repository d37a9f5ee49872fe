// Stand-in for FlutterFirebaseMessagingPlugin: its permission manager and current activity.
package io.flutter.plugins.firebase.messaging;

import android.app.Activity;

public class i_2 {
    public final l_2 j = new l_2();
    public Activity c;
}
