// Stand-in for Play services auth's GoogleSignInClient. There is no sign-in server here: signing out and revoking
// access forget the account kept in the app's sign-in preferences (see GoogleSignIn), and complete at once.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    public GoogleSignInClient(Context context) {
        this.context = context;
    }

    @SuppressWarnings("rawtypes")
    public Task signOut() {
        return revokeAccess();
    }

    /** Raw, as the plug-in's compiled listener takes it. */
    @SuppressWarnings("rawtypes")
    public Task revokeAccess() {
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit().clear().commit();
        return Tasks.forResult(null);
    }
}
