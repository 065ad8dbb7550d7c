/*
 * Thin wrapper over one SharedPreferences that reads a string with a default and writes one with
 * commit, which saves before returning.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes the ad's saved state (the "login" preferences, key LastAdvPopupDate).
 */
public class AdLoader {
    private final SharedPreferences preferences;

    public AdLoader(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
