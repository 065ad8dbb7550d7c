/*
 * Background logout request. It builds the WsUserLogout URL from the base URL, page extension and
 * common parameters, and reads StatusInfo from the reply. It then posts LogoutSuccessTask or
 * LogoutFailureTask to the activity handler.
 */
package unnamed;

import cn.ralrotra.client91940.OptionListActivity;

final class LogoutTask implements Runnable {
    final LogoutConfirmListener clickListener;

    LogoutTask(LogoutConfirmListener logoutconfirmlistener) {
        super();
        this.clickListener = logoutconfirmlistener;
    }

    @Override
    public final void run() {
        try {
            OptionListActivity optionlistactivity = clickListener.owner.parent.activity;
            String url = UrlHelper.getBaseUrl(optionlistactivity, "") + "/weshop/login/WsUserLogout." + UrlHelper.pageExtension + "?" + UrlHelper.getCommonParams(optionlistactivity);
            // Exceptions from the request or from reading StatusInfo reach the catch, which also
            // posts the failure task, so the progress dialog is dismissed on errors too.
            ActionResult actionresult = new ActionResult(HttpClientHelper.request(optionlistactivity, url, 0, true, false).getJSONObject("StatusInfo"));
            if (actionresult.success) {
                clickListener.owner.parent.activity.handler.post(new LogoutSuccessTask(this));
            } else {
                clickListener.owner.parent.activity.handler.post(new LogoutFailureTask(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            clickListener.owner.parent.activity.handler.post(new LogoutFailureTask(this));
        }
    }
}
