/*
 * Hands the file's address to the system as a view intent, started from the context of the web
 * view that asked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The confirmed download of a web page's file: the system opens its address and downloads it.
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final InnerWebDownloadListener listener;
    private final String url;

    public DownloadConfirmListener(InnerWebDownloadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Whatever app takes the ACTION_VIEW intent for this address does the download.
        listener.innerWebView.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
