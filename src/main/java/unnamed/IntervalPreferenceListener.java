/*
 * Handles a change to the check-interval list. It shows the matching label as the summary, saves
 * the raw value under "interval", and in http mode restarts the polling service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client91940.CheckNewService;
import cn.ralrotra.client91940.LocalSettingsActivity;
import cn.ralrotra.client91940.R;

public final class IntervalPreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public IntervalPreferenceListener(LocalSettingsActivity paramLocalSettingsActivity, ListPreference paramListPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramListPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    int i;
    // Searches only indices 0–2 of intervalValues. A match at index 1, for example, shows
    // intervalLabels[1].
    for (i = 0; (i < 3) && (!this.activity.intervalValues[i].equals(paramObject)); i++) {}
    this.preference.setSummary(this.activity.intervalLabels[i]);
    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.ralrotra.client91940_preferences", Context.MODE_PRIVATE).edit();
    localEditor.putString("interval", (String)paramObject);
    // commit() is synchronous, so the new interval is on disk before the service is restarted.
    localEditor.commit();
    // In socket mode the push service is left as it is; only the http service is stopped and
    // started again.
    if (this.activity.getString(R.string.wizibox_checknew_system).equals("http"))
    {
      this.activity.stopService(new Intent(this.activity, CheckNewService.class));
      this.activity.startService(new Intent(this.activity, CheckNewService.class));
    }
    return true;
  }
}
