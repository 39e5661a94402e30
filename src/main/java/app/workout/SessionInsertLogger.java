/*
 * Success listener for a session insert task; it only logs at info level and changes no state.
 */
package app.workout;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class SessionInsertLogger implements OnSuccessListener<Void> {
    @Override
    public void onSuccess(Void aVoid) {
        Log.i(MainActivity.logTag, "Session insert was successful!");
    }
}
