/*
 * Builds a message-history action from the conversation's stored query and title, and hands it to
 * ProductListLauncher with the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * Opens the chat of a conversation row, for a result, so the list reloads when it closes.
 */
final class LastItemClickListener implements View.OnClickListener {
    private final LastMessageAdapter adapter;
    private final LastMessage message;

    LastItemClickListener(LastMessageAdapter adapter, LastMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // A fresh ActionItem is made on every tap, carrying only the type, the stored query, the
        // title and keepHistory.
        ActionItem chat = new ActionItem();
        chat.actionType = ProductListLauncher.MESSAGE_HISTORY;
        chat.actionParam = message.actionParam;
        chat.title = message.title;
        chat.keepHistory = true;
        ProductListLauncher.launch(adapter.activity, chat, null);
    }
}
