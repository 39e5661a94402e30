/*
 * Decline button of the free-sample dialog. It stores choice 2, the same value the accept button
 * stores, but sets no expiration.
 */
package workout;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class FreeSampleNegativeListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putInt("getFreeSample_MyChallenges_userSelection", 2);
        // commit writes synchronously before the dialog closes.
        editor.commit();
    }

    public FreeSampleNegativeListener(MainActivity activity) {
        this.activity = activity;
    }
}
