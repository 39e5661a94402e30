// Stand-in for Google Sign-In's GoogleSignInClient: revokeAccess clears the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.clearAccount();
        // Completes at once, unlike Google Sign-In, whose task waits for the server.
        return Tasks.forResult(null);
    }
}
