// Stand-in for Google Fit's com.google.android.gms.fitness.Fitness.
package com.google.android.gms.fitness;

import android.app.Activity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {
    public static SessionsClient getSessionsClient(Activity activity, GoogleSignInAccount account) {
        if (account == null) {
            throw new NullPointerException("null reference");
        }
        return new SessionsClient(account);
    }
}
