/*
 * Robolectric tests of the toolbar menu, the settings screen and a language change. returningUser
 * fixes the JVM default locale to US and stores a user past the first-start dialogs and drawer, so
 * StartupTest.start lands straight on the home screen. tap finds a preference's row in the
 * settings list and clicks it as a user would. The language test changes the stored language while
 * the app is running and then rebuilds the activity from the restart intent the app started.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

/** J60-J62: the toolbar menu, the settings screen and a language change. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Initialised per test instance from StartupTest's default preferences.
     */
    SharedPreferences prefs = StartupTest.prefs();

    @Before
    public void returningUser() {
        // The default locale is reset because a language change can alter it for the whole JVM.
        Locale.setDefault(Locale.US);
        prefs.edit().putBoolean("userAcceptedTermsAndPrivacy", true)
                .putString("pref_general_gender", "m")
                .putBoolean("viewedInitialDrawerOpen", true).commit();
    }

    @Test
    public void toolbarMenuOpensSettingsAndCoffeeWithWhiteIconsOnADarkTheme() {
        // The Black colour choice gives a dark toolbar, so the menu icons are tinted white.
        prefs.edit().putString("pref_general_color", "Black").commit();
        MainActivity activity = StartupTest.start();
        int white = activity.getResources().getColor(R.color.tdfc_White);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // PorterDuffColorFilter equality compares colour and mode, so this checks the exact tint
        // applied.
        assertEquals(new PorterDuffColorFilter(white, PorterDuff.Mode.SRC_ATOP),
                toolbar.getMenu().findItem(R.id.action_settings).getIcon().getColorFilter());

        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_coffee));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.seekBar_popup_coffee));
    }

    /** Taps the row of a preference in the settings list, as the user does. */
    static void tap(PreferenceFragment fragment, String key) {
        // Rows are matched by identity against the fragment's Preference object; a key with no row
        // raises an AssertionError instead of passing silently.
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    public void settingsShowTheReadPreferencesAndWriteTheChoice() {
        StartupTest.start();
        // Start writes the colour and voice-countdown defaults but leaves the language unset.
        assertEquals("Default", prefs.getString("pref_general_color", null));
        assertEquals("7", prefs.getString("pref_voice_countdown", null));
        assertFalse(prefs.contains("pref_general_language"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content);
        for (String key : new String[]{"pref_general_language", "pref_general_gender", "pref_general_color",
                "pref_general_vibrate", "pref_general_whistle", "pref_voice_voice", "pref_voice_halfway",
                "pref_voice_countdown", "pref_notification_OnOff", "pref_google_fit_connect",
                "pref_google_fit_disconnect"}) {
            assertNotNull(key, fragment.findPreference(key));
        }
        tap(fragment, "pref_general_vibrate");
        // Vibrate is on by default, so one tap stores false.
        assertFalse(prefs.getBoolean("pref_general_vibrate", true));

        tap(fragment, "pref_general_language");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The second list entry stores en_GB and also sets loadMyChallenge, so the next start
        // reloads the own challenges.
        shadowOf(dialog).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("en_GB", prefs.getString("pref_general_language", null));
        assertTrue(prefs.getBoolean("loadMyChallenge", false));
    }

    @Test
    public void languageChangeRestartsTheAppInTheNewLanguage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        prefs.edit().putString("pref_general_language", "en_GB").commit();
        // Pausing and resuming after the stored language changes makes the app finish itself and
        // start MainActivity again.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The restarted activity runs in en_GB and does not finish, since its language now matches
        // the stored one.
        assertEquals(new Locale("en", "GB"), restarted.getResources().getConfiguration().locale);
        assertFalse(restarted.isFinishing());
        // Putting the US default back keeps later tests in this JVM in US English.
        Locale.setDefault(Locale.US);
    }
}
