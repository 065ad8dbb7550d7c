/*
 * Option-menu row listener that opens the local settings screen from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.LocalSettingsActivity;

final class MenuLocalSettingsListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	MenuLocalSettingsListener(OptionListAdapter paramOptionListAdapter) {
		this.adapter = paramOptionListAdapter;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.adapter.activity,
				LocalSettingsActivity.class);
		this.adapter.activity.startActivity(localIntent);
	}
}
