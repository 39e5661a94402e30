package app.workout;

import android.util.Log;

import com.syrotec.thirtydayfitchallenges.MainActivity;

/**
 * Callback that only logs at info level when a session insert succeeds.
 */
public class SessionInsertLogger implements c6.f_2<Void> {
    @Override
    public void b(Void aVoid) {
        Log.i(MainActivity.logTag, "Session insert was successful!");
    }
}
