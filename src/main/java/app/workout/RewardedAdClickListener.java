package app.workout;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class RewardedAdClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;
    public final int position;

    @Override
    public void onClick(View v) {
        // Dismiss first so the dialog closes on every path below.
        dialog.dismiss();
        // A non-null rewardedAd holds the loaded rewarded ad set by RewardedAdLoadCallback;
        // null means none is ready, so the interstitial fallback is tried.
        if (MainActivity.rewardedAd != null) {
            MainActivity.rewardedAd.show(this.activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The reward is a short pass past the subscribe popup; then the workout asked
                    // for opens, as in the fallback below.
                    MainActivity.getBypassRewardExpiration(activity, Boolean.TRUE);
                    MainActivity.selectedItemId = position;
                    MainActivity.selectItemTrigger.performClick();
                }
            });
        } else {
            Log.d(MainActivity.logTag, "AdMob: RewardedAd wasn't ready yet.");
            if (MainActivity.interstitialAd != null) {
                MainActivity.interstitialAd.show(this.activity);
                MainActivity.setOrientationLocked(this.activity, true);
            } else {
                Log.d(MainActivity.logTag, "AdMob: InterstitialAd wasn't ready yet.");
            }
            // Stores the clicked position in selectedItemId before triggering selectItemTrigger's
            // click handler.
            MainActivity.selectedItemId = this.position;
            MainActivity.selectItemTrigger.performClick();
        }
    }

    public RewardedAdClickListener(Dialog dialog, Activity activity, int position) {
        this.dialog = dialog;
        this.activity = activity;
        this.position = position;
    }

}
