/*
 * Handles a dialog button click by opening the app with a fixed package id (or its store page)
 * through MainActivity.openAppOrStore, then saving the user's choice in the default shared
 * preferences.
 */
package workout;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class WorkoutAlertsPositiveListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.openAppOrStore("com.syrotec.workoutalerts", activity, true, true);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // Saves the value 2 under this key. commit() writes it to disk before onClick returns.
        editor.putInt("getWorkoutAlerts_userSelection", 2);
        editor.commit();
    }

    public WorkoutAlertsPositiveListener(MainActivity activity) {
        this.activity = activity;
    }
}
