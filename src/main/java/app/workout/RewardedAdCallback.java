package app.workout;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.syrotec.thirtydayfitchallenges.MainActivity;

/**
 * Full-screen callbacks for a rewarded ad; only dismissal and a failed show change state.
 */
public class RewardedAdCallback extends FullScreenContentCallback {
    public final RewardedAdLoadCallback owner;

    public RewardedAdCallback(RewardedAdLoadCallback loadCallback) {
        super();
        owner = loadCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(MainActivity.logTag, "AdMob: RewardedAd was shown.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d(MainActivity.logTag, "AdMob: RewardedAd failed to show.");
        // As on dismissal, the spent ad is dropped and another requested.
        MainActivity.rewardedAd = null;
        MainActivity.loadRewardedAd(owner.activity);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(MainActivity.logTag, "AdMob: RewardedAd was dismissed.");
        // Clearing the reference marks no ad as ready, then a new rewarded ad is requested for the
        // next click.
        MainActivity.rewardedAd = null;
        MainActivity.loadRewardedAd(owner.activity);
    }
}
