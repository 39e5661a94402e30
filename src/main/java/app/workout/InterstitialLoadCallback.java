/*
 * Load callback for the interstitial ad. It publishes the result in MainActivity's static
 * interstitialAd field, setting the ad on success and clearing it on failure.
 */
package app.workout;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.syrotec.thirtydayfitchallenges.MainActivity;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The loaded ad goes into interstitialAd for the click handlers.
        MainActivity.interstitialAd = ad;
        Log.d(MainActivity.logTag, "AdMob: InterstitialAd was loaded.");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The error is only logged. No retry starts here, so interstitialAd stays null until
        // another load succeeds.
        Log.d(MainActivity.logTag, "AdMob: InterstitialAd failed to load. " + adError.getMessage());
        // Null tells the click handlers that no interstitial ad is ready.
        MainActivity.interstitialAd = null;
    }

    public InterstitialLoadCallback(MainActivity activity)
    {
        super();
        this.activity = activity;
    }
}
