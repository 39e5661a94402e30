/*
 * Runs once the mobile ads SDK finishes initialising and starts all three ad loads: the banner in
 * MainActivity.adView, then the interstitial and rewarded ads through MainActivity's static
 * loaders.
 */
package com.syrotec.thirtydayfitchallenges;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdMobInitListener implements OnInitializationCompleteListener {

    public final MainActivity.AdMobInitTask owner;

    public AdMobInitListener(MainActivity.AdMobInitTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {

        // The AdRequest uses default settings.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        MainActivity.adView.loadAd(adRequest);
        // owner.outer supplies the MainActivity instance that the static loaders need.
        MainActivity.loadInterstitialAd(owner.outer);
        MainActivity.loadRewardedAd(owner.outer);
    }
}
