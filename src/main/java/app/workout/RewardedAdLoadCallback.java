/*
 * Receives rewarded ad load results and publishes them through the static MainActivity.rewardedAd
 * field. On success it stores the ad and attaches a RewardedAdCallback built with this instance,
 * so that callback can reach the activity to request the next ad. On failure it clears the field,
 * and the click handler then treats no ad as ready.
 */
package app.workout;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final MainActivity activity;

    @Override
    public void onAdLoaded(RewardedAd ad) {
        // The loaded ad goes into rewardedAd for the click handlers, along with a callback
        // that loads another after dismissal.
        MainActivity.rewardedAd = ad;
        Log.d(MainActivity.logTag, "AdMob: RewardedAd was loaded.");

        MainActivity.rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d(MainActivity.logTag, "AdMob: RewardedAd failed to load. " + adError.getMessage());
        MainActivity.rewardedAd = null;
    }

    public RewardedAdLoadCallback(MainActivity activity)
    {
        super();
        this.activity = activity;
    }
}
