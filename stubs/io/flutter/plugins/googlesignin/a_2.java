// Stand-in for google_sign_in_android's GoogleSignInPlugin: its Delegate and the call it has pending.
package io.flutter.plugins.googlesignin;

import v4.FlutterError2;

public class a_2 {
    public static class PendingOperation {
        public d.h_2 c;
        public d.e_2<Boolean> d;

        public PendingOperation(d.h_2 voidResult, d.e_2<Boolean> boolResult) {
            this.c = voidResult;
            this.d = boolResult;
        }
    }

    public static class b implements d.b {
        public PendingOperation e;

        /** The application context the sign-in client reads its accounts from. */
        public android.content.Context a_4;
        /** The sign-in client made from the init parameters; signOut and disconnect go through it. */
        public com.google.android.gms.auth.api.signin.GoogleSignInClient c;
        /** The activity permission requests start from. */
        public android.app.Activity b;
        /** The init parameters the sign-in client is made from. */
        public d.c_2 initParams;

        public void e(d.c_2 params) {
            // Only the parameters are stored, so c stays as it was, unlike the plug-in's init,
            // which also builds the sign-in client from them.
            initParams = params;
        }

        /** Fails the pending call with the error and clears it. */
        public void c(String errorCode, String errorMessage) {
            d.h_2 result = e.c;
            d.e_2<Boolean> boolResult = e.d;
            e = null;
            // Only the void and Boolean results are failed here, while the plug-in fails whichever
            // of its user-data, Boolean, String or void results is set.
            if (result == null) {
                boolResult.error(new FlutterError2(errorCode, errorMessage, null));
                return;
            }
            result.a(new FlutterError2(errorCode, errorMessage, null));
        }

        /** Makes the call pending; a second call while one is pending is refused. */
        public void b(String method, d.e_2<Object> userDataResult, d.h_2 voidResult, d.e_2<Boolean> boolResult,
                d.e_2<String> stringResult, Object data) {
            if (e != null) {
                throw new IllegalStateException("Concurrent operations detected: " + method);
            }
            // Only the void and Boolean results are kept, while the plug-in's pending operation
            // also holds the method, the user-data and String results and the data.
            e = new PendingOperation(voidResult, boolResult);
        }

        /** An access token for the account: there is no token service here, so none is ever granted. */
        public void d(String email, Boolean shouldRecoverAuth, d.e_2<String> result) {
            result.error(new FlutterError2("exception", "No access token for " + email + ".", null));
        }
    }
}
