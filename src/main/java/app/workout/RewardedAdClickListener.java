package app.workout;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class RewardedAdClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;
    public final int position;

    @Override
    public void onClick(View v) {
        // Dismiss first so the dialog closes on every path below.
        dialog.dismiss();
        // A non-null billingManager holds the loaded rewarded ad set by RewardedAdLoadCallback;
        // null means none is ready, so the interstitial fallback is tried.
        if (MainActivity.billingManager != null) {
            MainActivity.billingManager.b(this.activity, new x3.n_2() {});
        } else {
            Log.d(MainActivity.logTag, "AdMob: RewardedAd wasn't ready yet.");
            if (MainActivity.adManager != null) {
                MainActivity.adManager.d(this.activity);
                MainActivity.setOrientationLocked(this.activity, true);
            } else {
                Log.d(MainActivity.logTag, "AdMob: InterstitialAd wasn't ready yet.");
            }
            // Stores the clicked position in bannerHeight before triggering divider1's click
            // handler.
            MainActivity.bannerHeight = this.position;
            MainActivity.divider1.performClick();
        }
    }

    public RewardedAdClickListener(Dialog dialog, Activity activity, int position) {
        this.dialog = dialog;
        this.activity = activity;
        this.position = position;
    }

}
