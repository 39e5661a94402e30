/*
 * Writes one boolean to the default shared preferences of the activity it was built with.
 */
package app.workout;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class PreferenceWriter {
    public Context context;

    public void put(String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and blocks the calling thread until the write finishes,
        // unlike apply.
        editor.commit();
    }

    public PreferenceWriter(MainActivity activity) {
        this.context = activity;
    }
}
