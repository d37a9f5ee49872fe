// Stand-in for google_sign_in_android's GoogleSignInPlugin: its Delegate and the call it has pending.
package io.flutter.plugins.googlesignin;

import v4.FlutterError2;

public class a_2 {
    public static class PendingOperation {
        public d.h_2 c;

        public PendingOperation(d.h_2 voidResult) {
            this.c = voidResult;
        }
    }

    public static class b implements d.b {
        public PendingOperation e;

        /** The application context the sign-in client reads its accounts from. */
        public android.content.Context a_4;
        /** The init parameters the sign-in client is made from. */
        public d.c_2 initParams;

        public void e(d.c_2 params) {
            initParams = params;
        }

        /** Fails the pending call with the error and clears it. */
        public void c(String errorCode, String errorMessage) {
            d.h_2 result = e.c;
            e = null;
            result.a(new FlutterError2(errorCode, errorMessage, null));
        }
    }
}
