// Stand-in for Play services auth's GoogleSignIn. There are no Google accounts or sign-in servers here: the last
// signed-in account is the one kept in the app's sign-in preferences, as the SDK keeps it, or none.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String account = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)
                .getString("defaultGoogleSignInAccount", null);
        return account == null ? null : new GoogleSignInAccount();
    }
}
