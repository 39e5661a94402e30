/*
 * Accept button of the free-sample dialog. It stores an expiration three hours ahead together with
 * choice 2, then flags MainActivity for a refresh and asks WorkoutFragment to schedule a save.
 */
package workout;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrotec.thirtydayfitchallenges.MainActivity;

import java.util.Calendar;
import java.util.Date;

public class FreeSamplePositiveListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The free sample unlocks own challenges for 3 hours, the same length as the Remove Ads
        // sample.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // add carries into larger fields, so 22:00 plus 3 gives 01:00 on the next day; the result
        // is always now plus 10,800,000 ms.
        calendar.add(Calendar.HOUR, 3);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putLong("getFreeSample_MyChallenges_Expiration", calendar.getTimeInMillis());
        editor.putInt("getFreeSample_MyChallenges_userSelection", 2);
        // One commit stores both values together, so a reader never sees the choice without the
        // expiration.
        editor.commit();
        // The home cards are rebuilt so the own-challenge cards show as unlocked.
        MainActivity.refreshRequested = true;
        MainActivity.WorkoutFragment.scheduleSave(activity);
    }

    public FreeSamplePositiveListener(MainActivity activity) {
        this.activity = activity;
    }
}
