// Stand-in for Play services auth's GoogleSignInAccount: an account signed in on this device and the scopes granted
// to it.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInAccount {
    final Set<String> grantedScopes;

    GoogleSignInAccount(Set<String> grantedScopes) {
        this.grantedScopes = new HashSet<>(grantedScopes);
    }
}
