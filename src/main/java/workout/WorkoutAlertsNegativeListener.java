/*
 * Decline button of the workout alerts prompt: it stores choice 1 under
 * getWorkoutAlerts_userSelection in the default preferences and changes nothing else.
 */
package workout;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class WorkoutAlertsNegativeListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 1 means the prompt is never shown again.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putInt("getWorkoutAlerts_userSelection", 1);
        // commit writes synchronously, so the choice is on disk when the dialog closes.
        editor.commit();
    }

    public WorkoutAlertsNegativeListener(MainActivity activity) {
        this.activity = activity;
    }
}
