/*
 * Builds the notification settings screen in code. It points the preference manager at a named
 * file, reads the current values, and adds two check boxes and three lists. Each preference gets a
 * summary and a listener that receives this activity and the preference itself. Each default is
 * the value already saved, so the screen shows what is stored even when a key was never written.
 */
package cn.ralrotra.client91940;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The notification settings, kept in cn.ralrotra.client91940_preferences: background
 * notifications, vibration, the hours they may come in and how often the server is asked.
 */
public class LocalSettingsActivity extends PreferenceActivity {
    /** Check intervals in milliseconds, and their labels in the same order. */
    public String[] intervalValues;
    public String[] intervalLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intervalValues = getResources().getStringArray(R.array.interval_values);
        intervalLabels = getResources().getStringArray(R.array.interval_labels);
        // Set before getSharedPreferences, so the reads below and the preferences' own saves use
        // that file instead of the default one.
        getPreferenceManager().setSharedPreferencesName("cn.ralrotra.client91940_preferences");
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

        // With nothing saved, the default comes from the bgnotification_default string: on only if
        // it equals "1".
        boolean on = prefs.getBoolean("bgnotification", getString(R.string.bgnotification_default).equals("1"));
        CheckBoxPreference notify = new CheckBoxPreference(this);
        notify.setKey("bgnotification");
        notify.setTitle(R.string.settings_bgnotification);
        notify.setDefaultValue(on);
        // The summary shows the state when the screen is built.
        notify.setSummary(on ? R.string.wizibox_bgnotification_set : R.string.wizibox_bgnotification_ignore);
        notify.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, notify));
        screen.addPreference(notify);

        // Vibration is off unless saved otherwise.
        boolean vibrate = prefs.getBoolean("vibrate", false);
        CheckBoxPreference shake = new CheckBoxPreference(this);
        shake.setKey("vibrate");
        shake.setTitle(R.string.settings_vibrate);
        shake.setDefaultValue(vibrate);
        shake.setSummary(vibrate ? R.string.vibrate_on : R.string.vibrate_off);
        shake.setOnPreferenceChangeListener(new VibratePreferenceListener(this, shake));
        screen.addPreference(shake);

        // The values are the hours 0 to 23; each label adds the clock suffix to its number, the
        // same way hourList builds the summary.
        String[] hours = new String[24];
        String[] hourLabels = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = String.valueOf(i);
            hourLabels[i] = i + getString(R.string.wizibox_clock);
        }
        // Start defaults to 7 and end to 20 when nothing is saved.
        ListPreference start = hourList("starttime", R.string.settings_starttime, hours, hourLabels, prefs.getString("starttime", "7"));
        start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
        screen.addPreference(start);
        ListPreference end = hourList("endtime", R.string.settings_endtime, hours, hourLabels, prefs.getString("endtime", "20"));
        end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
        screen.addPreference(end);

        // When nothing is saved, the interval defaults to the last entry of interval_values, so
        // the array must not be empty.
        String interval = prefs.getString("interval", intervalValues[intervalValues.length - 1]);
        ListPreference every = new ListPreference(this);
        every.setKey("interval");
        every.setTitle(R.string.settings_interval);
        every.setDialogTitle(R.string.settings_interval);
        every.setEntries(intervalLabels);
        every.setEntryValues(intervalValues);
        every.setDefaultValue(interval);
        // A saved value that is not in the array gives -1, and the summary then shows the raw
        // value.
        int i = every.findIndexOfValue(interval);
        every.setSummary(i >= 0 ? intervalLabels[i] : interval);
        every.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, every));
        screen.addPreference(every);

        setPreferenceScreen(screen);
    }

    /**
     * Shared by the start and end lists. The summary is the value plus the clock suffix, built
     * like the labels, so it matches the label of the chosen entry.
     */
    private ListPreference hourList(String key, int title, String[] hours, String[] labels, String value) {
        ListPreference list = new ListPreference(this);
        list.setKey(key);
        list.setTitle(title);
        list.setDialogTitle(title);
        list.setEntries(labels);
        list.setEntryValues(hours);
        list.setDefaultValue(value);
        list.setSummary(value + getString(R.string.wizibox_clock));
        return list;
    }
}
