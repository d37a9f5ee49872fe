// Stand-in for Play services auth's GoogleSignInClient: signing out forgets the account kept in the app's sign-in
// preferences (where GoogleSignIn reads it), and completes at once.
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
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit().clear().commit();
        return Tasks.forResult(null);
    }
}
