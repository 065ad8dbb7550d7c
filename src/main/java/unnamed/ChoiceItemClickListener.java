/*
 * When a choice row's text is tapped, makes its action item the gallery view's selected action and
 * then reloads that view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.CListGalleryView;

final class ChoiceItemClickListener implements View.OnClickListener {
	private ChoiceListAdapter adapter;
	private ActionItem item;

	ChoiceItemClickListener(ChoiceListAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item=item;
	}

	public final void onClick(View view) {
		CListGalleryView.setSelectedAction(adapter.view, this.item);
		CListGalleryView.reload(adapter.view);
	}
}
