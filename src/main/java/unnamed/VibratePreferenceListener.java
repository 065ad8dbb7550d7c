package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client91940.LocalSettingsActivity;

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
        vibratePreference.setSummary(((Boolean) obj).booleanValue() ? activity.getString(0x7f070097)
                : activity.getString(0x7f070098));
        activity.getSharedPreferences("cn.ralrotra.client91940_preferences", 0).edit().putBoolean("vibrate",
                ((Boolean) obj).booleanValue()).commit();
        return true;
    }
}
