// Stand-in for Play services auth's GoogleSignIn. There are no Google accounts or sign-in servers here: the last
// signed-in account is the one kept in the app's sign-in preferences, as the SDK keeps it, or none, with the scopes
// granted to it there; a permission request starts the consent screen for its result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        String account = preferences.getString("defaultGoogleSignInAccount", null);
        return account == null ? null
                : new GoogleSignInAccount(preferences.getStringSet("grantedScopes", Collections.emptySet()));
    }

    /**
     * A null account throws NullPointerException here; Play services answers false.
     */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        for (Scope scope : scopes) {
            if (!account.grantedScopes.contains(scope.getScopeUri())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The account is ignored here; Play services asks consent for that account.
     */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        ArrayList<String> names = new ArrayList<>();
        for (Scope scope : scopes) {
            names.add(scope.getScopeUri());
        }
        activity.startActivityForResult(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putStringArrayListExtra("scopes", names), requestCode);
    }
}
