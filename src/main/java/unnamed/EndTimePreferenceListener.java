/*
 * Shows the chosen end time as the list preference's summary and saves it under "endtime". The
 * value text is followed by the clock suffix string, so an entry "22" is shown as "22" plus that
 * suffix.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client91940.LocalSettingsActivity;
import cn.ralrotra.client91940.R;

public final class EndTimePreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public EndTimePreferenceListener(LocalSettingsActivity paramLocalSettingsActivity, ListPreference paramListPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramListPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    // The value is cast to String, as ListPreference delivers its entry values as strings.
    this.preference.setSummary((String)paramObject + this.activity.getString(R.string.wizibox_clock));
    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.ralrotra.client91940_preferences", Context.MODE_PRIVATE).edit();
    localEditor.putString("endtime", (String)paramObject);
    localEditor.commit();
    // Returning true lets the ListPreference store the new value as well.
    return true;
  }
}
