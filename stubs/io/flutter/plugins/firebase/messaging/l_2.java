// Stand-in for firebase_messaging's PermissionManager: one notification-permission request at a time.
package io.flutter.plugins.firebase.messaging;

public class l_2 {
    public interface a_2 {
        void a(int status);
    }

    public a_2 a;
    public boolean b;

    /** The activity's answer to request 240: 1 when granted, 0 otherwise. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!b || requestCode != 240) {
            return false;
        }
        b = false;
        a.a(grantResults.length > 0 && grantResults[0] == 0 ? 1 : 0);
        return true;
    }
}
