package app.workout;

import android.util.Log;

import com.syrotec.thirtydayfitchallenges.MainActivity;

public class RewardedAdLoadCallback extends l4.b_2 {
    public final MainActivity activity;

    @Override
    public void b(Object ad) {
        // The loaded ad goes into billingManager for the click handlers, along with a callback
        // that loads another after dismissal.
        MainActivity.billingManager = (l4.a_2) ad;
        Log.d(MainActivity.logTag, "AdMob: RewardedAd was loaded.");

        MainActivity.billingManager.a(new RewardedAdCallback(this));
    }

    @Override
    public void a(x3.j_2 adError) {
        Log.d(MainActivity.logTag, "AdMob: RewardedAd failed to load. " + adError.b);
        // Null tells the click handlers that no rewarded ad is ready.
        MainActivity.billingManager = null;
    }

    public RewardedAdLoadCallback(MainActivity activity)
    {
        super();
        this.activity = activity;
    }
}
