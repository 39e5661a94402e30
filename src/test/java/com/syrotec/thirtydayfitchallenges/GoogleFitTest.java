/*
 * Exercises the app's Google Fit flow: the connect offer at start, the activity-recognition
 * permission request (code 284) with its reason dialogs, sign-in answered on request code 753, and
 * disconnect at start. Each test starts MainActivity through PurchaseTest.start and reads dialogs
 * through latestDialog. Preferences act as the switches between runs: pref_google_fit_connect asks
 * for the offer, userAcceptedGoogleFit remembers a past connect, and pref_google_fit_disconnect
 * asks for access to be revoked. Fit state lives in MainActivity statics and in the recorded
 * GoogleSignIn account, so setUp clears both around every test.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceFragment;
import android.provider.Settings;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J72, J74, J75: Google Fit connect, disconnect and reconnect at start. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {

    /**
     * One array serves both for granting the permission and for the simulated results of request
     * 284.
     */
    private static final String[] RECOGNITION = {Manifest.permission.ACTIVITY_RECOGNITION};

    /**
     * Runs both before and after each test, so statics and the recorded sign-in are cleared even
     * for test classes that run later in the same JVM.
     */
    @Before
    @After
    public void setUp() {
        PurchaseTest.resetStatics();
        MainActivity.drawerOpen = false;
        MainActivity.googleFitConnected = false;
        MainActivity.googleAccount = null;
        GoogleSignIn.getClient(null, null).revokeAccess();
    }

    /**
     * Pumps the main looper first, so a dialog the activity posted is shown before the latest one
     * is fetched.
     */
    static AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void connectAsksPermissionThenSignsInAndOpensFit() {
        // Committed before the start, so the offer appears during start-up.
        PurchaseTest.prefs().edit().putBoolean("pref_google_fit_connect", true).commit();
        MainActivity activity = PurchaseTest.start();
        AlertDialog offer = latestDialog();
        assertEquals(activity.getString(R.string.prompt_GoogleFit_Message), shadowOf(offer).getMessage().toString());
        // The flag is cleared as soon as the offer shows, so it is offered once per request.
        assertFalse(PurchaseTest.prefs().getBoolean("pref_google_fit_connect", true));

        StartupTest.click(offer, DialogInterface.BUTTON_POSITIVE);
        AlertDialog reason = latestDialog();
        assertEquals(activity.getString(R.string.permissions_qualify), shadowOf(reason).getMessage().toString());
        StartupTest.click(reason, DialogInterface.BUTTON_POSITIVE);
        // 284 is the request code the app uses when it asks for activity recognition.
        assertEquals(284, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The permission is granted in the shadow application first, then the result callback is
        // called directly, as the system would call it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECOGNITION);
        activity.onRequestPermissionsResult(284, RECOGNITION, new int[] {PackageManager.PERMISSION_GRANTED});
        // Granting opens the store page of the Fit app, but the app is not yet connected; that
        // waits for the sign-in result.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith("id=com.google.android.apps.fitness"));
        assertFalse(MainActivity.googleFitConnected);

        // The sign-in screen answers request 753.
        GoogleSignIn.recordSignInResult("user@example.com");
        // The result intent is null, so the account comes from the sign-in recorded just above.
        activity.onActivityResult(753, Activity.RESULT_OK, null);
        assertTrue(MainActivity.googleFitConnected);
        // Accepting is remembered, which is what lets a later start reconnect.
        assertTrue(PurchaseTest.prefs().getBoolean("userAcceptedGoogleFit", false));
        assertNotNull(MainActivity.googleAccount);
    }

    /** A later run: the drawer stays shut, and ticking Connect in Settings offers Fit back in the app. */
    @Test
    public void settingsConnectOffersFitInALaterRun() {
        // Seen-drawer flag set in advance, so this run keeps the drawer shut.
        PurchaseTest.prefs().edit().putBoolean("viewedInitialDrawerOpen", true).commit();
        PurchaseTest.start();
        // A second activity is built after start-up; the Settings intent is taken from its menu
        // tap.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        controller.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        SettingsTest.tap((PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content),
                "pref_google_fit_connect");
        // The tap in Settings stores the connect request, and the returning activity acts on it.
        assertTrue(PurchaseTest.prefs().getBoolean("pref_google_fit_connect", false));
        controller.restart().resume();
        assertEquals(activity.getString(R.string.prompt_GoogleFit_Message), shadowOf(latestDialog()).getMessage().toString());
        // The returning activity shows the offer and clears the flag again.
        assertFalse(PurchaseTest.prefs().getBoolean("pref_google_fit_connect", true));
    }

    @Test
    public void deniedPermissionExplainsThenSendsToSettings() {
        MainActivity activity = PurchaseTest.start();
        // With a rationale due, the first denial shows the permission-required dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(RECOGNITION[0], true);
        activity.onRequestPermissionsResult(284, RECOGNITION, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog required = latestDialog();
        assertEquals(activity.getString(R.string.permissions_required), shadowOf(required).getMessage().toString());
        // Ask again: the reason dialog; declining it records that the reason was seen.
        StartupTest.click(required, DialogInterface.BUTTON_POSITIVE);
        StartupTest.click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Declining the reason dialog stores this flag.
        assertTrue(PurchaseTest.prefs().getBoolean("userViewedPermissionReason_ActivityRecognition", false));

        // No rationale after a denial counts as a final refusal: a toast asks for the permission,
        // and the app details screen opens.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(RECOGNITION[0], false);
        activity.onRequestPermissionsResult(284, RECOGNITION, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permissions_grant_permissions), ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent carries the package: URI of this app.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    /** A start of an earlier Fit user holding the permission: checked again, else sign-in 753. */
    @Test
    public void startReconnectsWhenPermissionAndSignInHold() {
        PurchaseTest.prefs().edit().putBoolean("userAcceptedGoogleFit", true).commit();
        PurchaseTest.start();
        // An earlier user without the permission does not reconnect.
        assertFalse(MainActivity.googleFitConnected);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECOGNITION);
        PurchaseTest.start();
        assertTrue(MainActivity.googleFitConnected);
        // Holding the permission is enough to count as connected; without a recorded sign-in, the
        // account stays null.
        assertNull(MainActivity.googleAccount);

        GoogleSignIn.recordSignInResult("user@example.com");
        PurchaseTest.start();
        assertTrue(MainActivity.googleFitConnected);
        // With a recorded sign-in, the third start also restores the account.
        assertNotNull(MainActivity.googleAccount);
    }

    @Test
    public void disconnectRevokesAccessAtStart() {
        PurchaseTest.prefs().edit().putBoolean("userAcceptedGoogleFit", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECOGNITION);
        PurchaseTest.start();
        // The first start connects; the sign-in is then recorded and disconnect is requested for
        // the next start.
        GoogleSignIn.recordSignInResult("user@example.com");
        PurchaseTest.prefs().edit().putBoolean("pref_google_fit_disconnect", true).commit();

        MainActivity activity = PurchaseTest.start();
        // That next start clears both flags, the connection and the signed-in account, and
        // confirms with a toast.
        assertFalse(PurchaseTest.prefs().getBoolean("userAcceptedGoogleFit", true));
        assertFalse(PurchaseTest.prefs().getBoolean("pref_google_fit_disconnect", true));
        assertFalse(MainActivity.googleFitConnected);
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertEquals(activity.getString(R.string.settings_GoogleFit_Disconnect_ConfirmToUser),
                ShadowToast.getTextOfLatestToast());
    }
}
