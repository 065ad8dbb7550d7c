/*
 * Each run makes a fresh title callback for the client's web view and calls its onDataChanged at
 * once.
 */
package unnamed;

/**
 * Runs after a page of the in-app browser finished: its title becomes the screen title.
 */
public final class InnerWebPageFinishPoster implements Runnable {
    private final InnerWebViewClient client;

    public InnerWebPageFinishPoster(InnerWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        new InnerWebTitleCallback(client.innerWebView).onDataChanged();
    }
}
