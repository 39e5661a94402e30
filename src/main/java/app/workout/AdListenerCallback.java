/*
 * Banner ad listener that ties the visibility of MainActivity's static ad container to whether the
 * banner loaded.
 */
package app.workout;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.syrotec.thirtydayfitchallenges.MainActivity;

public class AdListenerCallback extends AdListener {
    public final MainActivity activity;

    @Override
    public void onAdLoaded() {
        // The "remove ads" bar is shown over the banner only while a banner is loaded.
        MainActivity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d(MainActivity.logTag, "AdMob: AdView failed to load. " + adError.getMessage());
        // GONE, not INVISIBLE, so the empty container takes no layout space after a failed load.
        MainActivity.adContainer.setVisibility(View.GONE);
    }

    public AdListenerCallback(MainActivity activity)
    {
        super();
        this.activity = activity;
    }
}
