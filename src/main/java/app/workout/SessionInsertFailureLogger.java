/*
 * Logs at info level under MainActivity.logTag. The exception is not rethrown, so nothing here
 * retries the insert.
 */
package app.workout;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.syrotec.thirtydayfitchallenges.MainActivity;

/**
 * Callback that only logs when a session insert fails.
 */
public class SessionInsertFailureLogger implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.i(MainActivity.logTag, "There was a problem inserting the session: " + e.getLocalizedMessage());
    }
}
