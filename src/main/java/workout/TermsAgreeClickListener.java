/*
 * Agree button of the terms popup. It saves acceptance, mirrors it in MainActivity.acceptedTerms,
 * closes the popup, and moves on to the gender prompt when no gender is known.
 */
package workout;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class TermsAgreeClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("userAcceptedTermsAndPrivacy", true);
        editor.commit();
        // The static flag takes effect in running code at once, while the preference covers later
        // starts.
        MainActivity.acceptedTerms = true;
        dialog.dismiss();
        // The start-up prompts need a gender, so it is asked for next when none is set.
        if (MainActivity.gender == null || MainActivity.gender.equals("?")) {
            activity.promptGender();
        }
    }

    public TermsAgreeClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
