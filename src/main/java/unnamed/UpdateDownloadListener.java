/*
 * Hands the download address to an app that handles ACTION_VIEW for it. The dialog and button
 * index are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the new version's download link.
 */
final class UpdateDownloadListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String apkUrl;

    UpdateDownloadListener(Activity activity, String apkUrl) {
        this.activity = activity;
        this.apkUrl = apkUrl;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // If no installed app can view the address, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
    }
}
