/*
 * Keeps the vibrate checkbox summary in step with its value and writes the value to the app's
 * default preferences under the vibrate key.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client91940.LocalSettingsActivity;
import cn.ralrotra.client91940.R;

public final class VibratePreferenceListener implements
        android.preference.Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference vibratePreference;

    public VibratePreferenceListener(LocalSettingsActivity localsettingsactivity,
            CheckBoxPreference checkboxpreference) {
        activity = localsettingsactivity;
        vibratePreference = checkboxpreference;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        vibratePreference.setSummary(((Boolean) obj).booleanValue() ? activity.getString(R.string.vibrate_on)
                : activity.getString(R.string.vibrate_off));
        // The value arrives from the checkbox as a Boolean and is also committed under vibrate in
        // the package's default preference file. Returning true lets the preference store the new
        // state as well.
        activity.getSharedPreferences("cn.ralrotra.client91940_preferences", 0).edit().putBoolean("vibrate",
                ((Boolean) obj).booleanValue()).commit();
        return true;
    }
}
