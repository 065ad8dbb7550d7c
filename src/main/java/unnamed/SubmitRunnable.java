/*
 * Sends the evaluation text and picture ids to the server off the UI thread and reports back
 * through the evaluation view's handler. With info.useNewApi set it calls
 * ApiClient.submitEvaluation; otherwise it builds the order-finish URL and reads StatusInfo from
 * the response. Success posts FinishOkRunnable or FinishSubmitRunnable, a failed status posts the
 * matching error runnable, and any exception posts ShowExceptionRunnable.
 */
package unnamed;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable
        implements
        Runnable {
    /**
     * Package-visible so the runnables it posts can reach the view through owner.view.
     */
    final SubmitClickListener owner;
    private String picIds;

    SubmitRunnable(SubmitClickListener paramSubmitClickListener, String paramString) {
        this.owner = paramSubmitClickListener;
        this.picIds = paramString;
    }

    public final void run() {
        try {
            String message = WeShopEvaluationView.getInputEdit(owner.view).getText().toString();
            // Empty text with pictures becomes the default evaluation content; empty text without
            // pictures is sent empty.
            if ((message.equals("")) && (!this.picIds.equals(""))) {
                message = WeShopEvaluationView.getActivity(owner.view).getString(R.string.evaluation_default_content);
            }
            System.out.println("picid = " + this.picIds);
            if (owner.info.useNewApi) {
                ApiResponse localApiResponse = ApiClient.submitEvaluation(WeShopEvaluationView.getActivity(owner.view), 0L, message, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getQueryParams(owner.view));
                if (!localApiResponse.result.success) {
                    WeShopEvaluationView.getHandler(owner.view).post(new ShowSubmitErrorRunnable(this, localApiResponse));
                    return;
                }
                WeShopEvaluationView.getHandler(owner.view).post(new FinishOkRunnable(this));
                return;
            }
            BaseActivity localActivity = WeShopEvaluationView.getActivity(owner.view);
            String queryParams = WeShopEvaluationView.getQueryParams(owner.view);
            // Only the message and ids are URL-encoded; the query params and common params are
            // appended as returned.
            String url = UrlHelper.getBaseUrl(localActivity, "") + "/weshop/order/WsOrderFinish." + UrlHelper.pageExtension + "?" + queryParams + "&msg=" + URLEncoder.encode(message) + "&PicIds=" + URLEncoder.encode(this.picIds) + UrlHelper.getCommonParams(localActivity);
            ActionResult localActionResult = new ActionResult(HttpClientHelper.request(localActivity, url, 0, true, false).getString("StatusInfo"));
            if (!localActionResult.success) {
                WeShopEvaluationView.getHandler(owner.view).post(new ShowServerErrorRunnable(this, localActionResult));
                return;
            }
            WeShopEvaluationView.getHandler(owner.view).post(new FinishSubmitRunnable(this));
        } catch (Exception localException) {
            WeShopEvaluationView.getHandler(owner.view).post(new ShowExceptionRunnable(this, localException));
        }
    }
}
