/*
 * A runnable that shows an error in the context of the client's web view. The message is formatted
 * from the web_load_error string and the failure description, both held from construction until it
 * runs.
 */
package unnamed;

import cn.ralrotra.client91940.R;

/**
 * Tells the user that a page of the in-app browser failed to load, with the web view's reason.
 */
public final class InnerWebErrorPoster implements Runnable {
    private final InnerWebViewClient client;
    private final String description;

    public InnerWebErrorPoster(InnerWebViewClient client, String description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public final void run() {
        ProductListLauncher.showError(client.innerWebView.context,
                client.innerWebView.context.getString(R.string.web_load_error, description), null);
    }
}
