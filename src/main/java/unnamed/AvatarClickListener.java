/*
 * Turns a tap on a chat avatar into a personal-page action for that message's sender and hands it
 * to the launcher with the adapter's screen.
 */
package unnamed;

import android.view.View;

/**
 * Opens the home page of the user whose avatar was tapped in a chat.
 */
final class AvatarClickListener implements View.OnClickListener {
    private final MessageAdapter adapter;
    private final MessageItem item;

    AvatarClickListener(MessageAdapter adapter, MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActionItem page = new ActionItem();
        page.actionType = ProductListLauncher.PERSONAL_PAGE;
        // The sender is the page's only parameter; for example, userId 42 gives "hpUid=42".
        page.actionParam = "hpUid=" + item.userId;
        page.keepHistory = true;
        ProductListLauncher.launch(adapter.activity, page, null);
    }
}
