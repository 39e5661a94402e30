// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardedAd: load delivers a blank ad on
// the main thread; show runs the full-screen callbacks in order and earns the reward in between.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new NullPointerException("Context, AdUnitId, AdRequest and LoadCallback cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Never fails, unlike AdMob, which can call onAdFailedToLoad.
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        // Every show earns the reward, unlike AdMob, which rewards only after enough of the ad is
        // watched.
        listener.onUserEarnedReward(new RewardItem() {});
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
