// Stand-in for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics: custom keys go to the
// log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCustomKey(String key, String value) {
        Log.i("FirebaseCrashlytics", "Custom key: " + key + " = " + value);
    }
}
