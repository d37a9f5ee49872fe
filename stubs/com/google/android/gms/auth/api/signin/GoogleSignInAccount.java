// Stand-in for Play services auth's GoogleSignInAccount: an account signed in on this device.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    GoogleSignInAccount() {
    }
}
