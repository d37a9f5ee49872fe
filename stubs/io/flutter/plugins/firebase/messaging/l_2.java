// Stand-in for firebase_messaging's FlutterFirebasePermissionManager: the notification-permission request in flight
// (b) and the callback (a) that gets its result when the activity hands it on.
package io.flutter.plugins.firebase.messaging;

import android.content.pm.PackageManager;

public class l_2 {
    public RequestPermissionsSuccessCallback a;
    public boolean b;

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!b || requestCode != 240 || a == null) {
            return false;
        }
        b = false;
        a.onSuccess(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : 0);
        return true;
    }

    public interface RequestPermissionsSuccessCallback {
        void onSuccess(int results);
    }
}
