/*
 * Home row action: toggles the menu, then brings the main activity to the front, clearing the
 * activities above it and reusing an existing instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.main;

final class MenuHomeClickListener implements View.OnClickListener {
	private MenuAdapter adapter;

	MenuHomeClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}
	public final void onClick(View view) {
		this.adapter.menuBar.toggleMenu();
		Intent intent = new Intent(this.adapter.activity, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.activity.startActivity(intent);
	}
}
