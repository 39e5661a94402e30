/*
 * Later button of the free-sample dialog: it records choice 1 in the default preferences and
 * changes nothing else.
 */
package workout;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class FreeSampleNeutralListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 1 asks again at a later prompt; the offer is shown while the choice is below 2.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putInt("getFreeSample_MyChallenges_userSelection", 1);
        // commit blocks until the value is written, so a read of the choice right after this sees
        // 1.
        editor.commit();
    }

    public FreeSampleNeutralListener(MainActivity activity) {
        this.activity = activity;
    }
}
