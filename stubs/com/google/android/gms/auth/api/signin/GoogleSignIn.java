// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn. There is no
// Google account service here: no account is signed in until a sign-in result is recorded.
// requestPermissions shows nothing; it remembers the requested scopes, and the sign-in screen's
// answer (which the app then receives in onActivityResult with the request code) is recorded with
// recordSignInResult. revokeAccess clears the account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.common.api.Scope;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    private static GoogleSignInAccount signedInAccount;
    private static final Set<Scope> requestedScopes = new HashSet<>();

    private GoogleSignIn() {
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    /** The signed-in account, or an account holding no scopes when none is signed in. */
    public static synchronized GoogleSignInAccount getAccountForExtension(Context context, GoogleSignInOptionsExtension extension) {
        GoogleSignInAccount account = getLastSignedInAccount(context);
        return account != null ? account : new GoogleSignInAccount("<<default account>>", Collections.<Scope>emptySet());
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getImpliedScopes());
    }

    public static synchronized void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        requestedScopes.clear();
        if (account != null) {
            requestedScopes.addAll(account.getGrantedScopes());
        }
        requestedScopes.addAll(extension.getImpliedScopes());
    }

    /**
     * Records the answer of the sign-in screen: the given account is signed in and granted the
     * scopes last asked for with requestPermissions. Returns the account.
     */
    public static synchronized GoogleSignInAccount recordSignInResult(String email) {
        signedInAccount = new GoogleSignInAccount(email, requestedScopes);
        return signedInAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    static synchronized void clearAccount() {
        signedInAccount = null;
        requestedScopes.clear();
    }
}
