/*
 * Runnable that checks the server for an app update. It builds the update URL from UrlHelper,
 * fetches the reply, and parses it into UpdateResult. It then posts exactly one result runnable to
 * the activity's handler: update available, no update, or error.
 */
package unnamed;

import cn.ralrotra.client91940.OptionListActivity;
import cn.ralrotra.client91940.R;

final class UpdateCheckTask implements Runnable {
	final MenuItem3ClickListener owner;

	UpdateCheckTask(MenuItem3ClickListener paramMenuItem3ClickListener) {
		this.owner = paramMenuItem3ClickListener;
	}

	public final void run() {
		try {
			OptionListActivity localOptionListActivity = this.owner.adapter.activity;
			// The URL is the base URL, then "/utility/Update." with the page extension, then "?"
			// and the common query parameters.
			String url = UrlHelper.getBaseUrl(localOptionListActivity, "") + "/utility/Update."
					+ UrlHelper.pageExtension + "?"
					+ UrlHelper.getCommonParams(localOptionListActivity);
			String reply = HttpClientHelper.fetch(localOptionListActivity, url,
					0, true, true);
			UpdateResult localUpdateResult = new UpdateResult(reply);
			UpdateResultRunnable localUpdateResultRunnable;
			if (localUpdateResult.status.hasUpdate) {
				// Builds a three-line message of label, full-width colon and value: the app
				// version, the server version and the update time.
				String strNewVersion = this.owner.adapter.activity.getString(R.string.wizibox_newversion) + "："
						+ this.owner.adapter.activity.getString(R.string.app_verion) + "\n"
						+ this.owner.adapter.activity.getString(R.string.wizibox_server_version) + "："
						+ localUpdateResult.serverVersion + "\n"
						+ this.owner.adapter.activity.getString(R.string.wizibox_updatetime) + "："
						+ localUpdateResult.updateTime;
				String apkUrl = localUpdateResult.downloadUrl;

				// The message and the download URL are passed on for the handler to show.
				UpdateAvailableRunnable localUAR = new UpdateAvailableRunnable(
						this, strNewVersion, apkUrl);

				this.owner.adapter.activity.handler.post(localUAR);
			} else {
				localUpdateResultRunnable = new UpdateResultRunnable(this,
						localUpdateResult);

				this.owner.adapter.activity.handler.post(localUpdateResultRunnable);
			}
		} catch (Exception localException) {
			// Any exception, from the network, from parsing or from resources, is sent to the
			// handler as an error result instead of being thrown.
			UpdateErrorRunnable localUpdateErrorRunnable = new UpdateErrorRunnable(
					this, localException);

			this.owner.adapter.activity.handler.post(localUpdateErrorRunnable);
		}
	}
}
