/*
 * Shows the chosen start time plus the clock suffix as the summary and saves it under "starttime".
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client91940.LocalSettingsActivity;
import cn.ralrotra.client91940.R;

public final class StartTimePreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public StartTimePreferenceListener(LocalSettingsActivity paramLocalSettingsActivity, ListPreference paramListPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramListPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    this.preference.setSummary((String)paramObject + this.activity.getString(R.string.wizibox_clock));
    // The mode 0 here is Context.MODE_PRIVATE, and this is the same preferences file the other
    // settings listeners use.
    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.ralrotra.client91940_preferences", 0).edit();
    localEditor.putString("starttime", (String)paramObject);
    localEditor.commit();
    return true;
  }
}
