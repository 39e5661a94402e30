/*
 * Hosts the framework preference screen and marks the challenges for reload when the language
 * changes. onCreate sets MainActivity.drawerOpen, then adds SettingsFragment only on first
 * creation. The fragment loads the preference XML and attaches a change listener to the language
 * list, which writes true to loadMyChallenge.
 */
package com.syrotec.thirtydayfitchallenges;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen: the preferences of R.xml.preferences, stored in the default shared
 * preferences that the rest of the app reads.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back from here, MainActivity.onStart offers Google Fit when its connect row is ticked.
        MainActivity.drawerOpen = true;
        // On recreation the framework restores the fragment itself, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    /**
     * Static so the framework can create it again with its no-argument constructor after
     * recreation.
     */
    public static class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            Preference language = findPreference("pref_general_language");
            // This is null when the preference XML has no pref_general_language key, and then no
            // listener is attached.
            if (language != null) {
                language.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // Choosing the value already stored writes nothing. getValue still holds
                        // the old value because the listener runs before the change is saved.
                        if (newValue.equals(((ListPreference) preference).getValue())) {
                            return true;
                        }
                        // Built-in challenge names come from string resources, so MainActivity
                        // reloads the challenges at its next start in the new language.
                        SharedPreferences.Editor editor = PreferenceManager
                                .getDefaultSharedPreferences(getActivity()).edit();
                        editor.putBoolean("loadMyChallenge", true);
                        editor.commit();
                        // Returning true lets the preference save the new value.
                        return true;
                    }
                });
            }
        }
    }
}
