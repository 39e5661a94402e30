/*
 * Robolectric tests for the ads shown once the Remove-Ads trial is over. startWithAds expires the
 * trial in preferences, starts the app and answers the store with no purchases. It then waits
 * until both full-screen ads are loaded and the banner container is visible. playFirstChallenge
 * builds on that: it reaches the subscribe popup of the first challenge, whose ad button is where
 * the rewarded and interstitial paths split. Ads, page numbers and views are static fields of
 * MainActivity, so the setUp hook also clears the shared state between tests.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;


import com.google.android.gms.ads.FullScreenContentCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** J68-J71: ads after the Remove-Ads trial, the remove-ads bar, the rewarded ad, the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs both before and after every test, so a test never inherits running timers or chosen
     * levels from another one.
     */
    @Before
    @After
    public void setUp() throws Exception {
        LaunchTest.stopWorkoutTimers();
        // The challenge levels picked here stay in the static lists: drop them for the next tests.
        PurchaseTest.resetStatics();
    }

    /** Starts the app with the Remove-Ads trial over and lets the store's answer start the ads. */
    static MainActivity startWithAds() throws Exception {
        // An expiration of 1 ms after the epoch is long past, so the app starts with the trial
        // over.
        PurchaseTest.prefs().edit().putLong("getFreeSample_RemoveAds_Expiration", 1L).commit();
        MainActivity activity = PurchaseTest.start();
        // Two empty lists mean the store reports nothing owned, which is what lets the ads start.
        PurchaseTest.purchasesUpdated(activity, new String[0], new String[0]);
        // Polls up to 200 times at 10 ms each, about two seconds, for the two ads to load and the
        // banner to show. After that it returns anyway and leaves the checks to the caller.
        for (int i = 0; i < 200 && (MainActivity.rewardedAd == null || MainActivity.interstitialAd == null
                || MainActivity.adContainer.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** From home, opens the first challenge (800) with its media at hand and taps Play. */
    static Dialog playFirstChallenge(MainActivity activity) throws Exception {
        // Copies the stub media into the app's files folder, so the workout can open without
        // fetching anything.
        for (File media : new File("stubs/webhost/media").listFiles()) {
            Files.copy(media.toPath(), new File(MainActivity.externalFilesPath, media.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        // A pass that expired at 1 ms makes Play show the subscribe popup instead of opening the
        // workout at once.
        PurchaseTest.prefs().edit().putLong("expirationDate_BypassRewardEarner", 1L).commit();
        tapChallengeCard(activity);
        // A new challenge first asks for its level.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        // The second tap, now that a level is chosen, opens information page 800.
        tapChallengeCard(activity);
        assertEquals(800, MainActivity.currentPage);
        activity.findViewById(R.id.fab_Play).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    static void tapChallengeCard(MainActivity activity) {
        WorkoutPlayerTest.tapHomeCard(activity, activity.getString(R.string.db_MyChallenge_001_Name));
    }

    @Test
    public void adsStartWhenTheTrialIsOver() throws Exception {
        startWithAds();
        assertEquals(View.VISIBLE, MainActivity.adContainer.getVisibility());
        assertNotNull(MainActivity.interstitialAd);
        assertNotNull(MainActivity.rewardedAd);
        assertTrue(!MainActivity.freeSampleActive);
    }

    @Test
    public void removeAdsBarBuysRemoveAds() throws Exception {
        MainActivity activity = startWithAds();
        PurchaseTest.handInDetails(activity, "remove_ads_00");
        activity.findViewById(R.id.adView_Remove_RelativeLayout).performClick();
        // The content frame is hidden as soon as the bar is tapped and shown again once the queued
        // main-thread work has run.
        assertEquals(View.GONE, activity.findViewById(R.id.content_frame).getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_frame).getVisibility());
    }

    @Test
    public void rewardedAdGrantsAPassAndOpensTheWorkout() throws Exception {
        MainActivity activity = startWithAds();
        Dialog subscribe = playFirstChallenge(activity);
        // The time is read before the click, so the expected expiry can be checked with a
        // tolerance.
        long before = System.currentTimeMillis();
        subscribe.findViewById(R.id.button_prompt_subscribe_ad).performClick();
        // The rewarded ad reference is cleared as soon as the ad is shown, before any callback
        // runs.
        assertNull(MainActivity.rewardedAd);
        ShadowLooper.idleMainLooper();
        long pass = PurchaseTest.prefs().getLong("expirationDate_BypassRewardEarner", 0);
        // The new pass expires three minutes (180,000 ms) after the click, give or take 10
        // seconds.
        assertTrue(Math.abs(pass - before - 3 * 60_000L) < 10_000L);
        assertEquals(802, MainActivity.currentPage);
        // On close a new rewarded ad was loaded.
        assertNotNull(MainActivity.rewardedAd);
    }

    @Test
    public void interstitialShowsWhenNoRewardedAdIsReady() throws Exception {
        MainActivity activity = startWithAds();
        Dialog subscribe = playFirstChallenge(activity);
        // With no rewarded ad, the popup's ad button has to fall back to the interstitial.
        MainActivity.rewardedAd = null;
        // A one-element array lets the anonymous callback change the count.
        final int[] shown = {0};
        MainActivity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0]++;
            }
        });
        subscribe.findViewById(R.id.button_prompt_subscribe_ad).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown[0]);
        assertEquals(802, MainActivity.currentPage);
    }
}
