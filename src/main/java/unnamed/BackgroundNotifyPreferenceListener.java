/*
 * Reacts to the background-notification checkbox in the local settings screen. Turning it on
 * starts the polling service or the push service, and turning it off stops it. The build's string
 * resource wizibox_checknew_system picks which of the two services is used. In both directions the
 * listener then updates the checkbox summary and saves the flag under "bgnotification".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client91940.CheckNewService;
import cn.ralrotra.client91940.LocalSettingsActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotifyPreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public BackgroundNotifyPreferenceListener(LocalSettingsActivity paramLocalSettingsActivity, CheckBoxPreference paramCheckBoxPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramCheckBoxPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    // This is the same preferences file the other settings listeners write to, so all of them
    // share one store.
    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.ralrotra.client91940_preferences", Context.MODE_PRIVATE).edit();
    // The new value comes in as a Boolean because the preference is a checkbox; a non-Boolean
    // value would throw ClassCastException here.
    if (((Boolean)paramObject).booleanValue())
    {
      // Only "http" and "socket" are recognised; any other value in the resource starts no
      // service, but the summary and the flag are still saved.
      if (this.activity.getString(R.string.wizibox_checknew_system).equals("http"))
        this.activity.startService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.wizibox_checknew_system).equals("socket"))
        this.activity.startService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(R.string.wizibox_bgnotification_set));
      localEditor.putBoolean("bgnotification", true);
      // commit() writes synchronously, so the flag is on disk before the handler returns.
      localEditor.commit();
      // Returning true lets the checkbox keep the new state.
      return true;
    }
    if (this.activity.getString(R.string.wizibox_checknew_system).equals("http"))
      this.activity.stopService(new Intent(this.activity, CheckNewService.class));
    if (this.activity.getString(R.string.wizibox_checknew_system).equals("socket"))
      this.activity.stopService(new Intent(this.activity, TuisongService.class));
    this.preference.setSummary(this.activity.getString(R.string.wizibox_bgnotification_ignore));
    localEditor.putBoolean("bgnotification", false);
    localEditor.commit();
    return true;
  }
}
