/*
 * Handles payment-result messages for PaylistActivity. Only what == 1 is acted on. The result
 * string is first checked with the configured checkKey. Then the status after resultStatus=
 * chooses between finishing with payInfo.resultCode and showing an alert found by status. Other
 * codes go straight to Handler's default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client91940.PaylistActivity;
import cn.ralrotra.client91940.R;

public final class PayResultHandler extends Handler {
    private PaylistActivity activity;

    public PayResultHandler(PaylistActivity paylistactivity) {
        super();
        this.activity = paylistactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            String result = (String) message.obj;
            switch (message.what) {
            case 1:
                activity.onPayResult();
                String status;
                try {
                    int index = result.indexOf("resultStatus=");
                    int start = index + "resultStatus=".length();
                    // Example: for "resultStatus={1234};..." the substring runs from after the '='
                    // through the first '}', giving "{1234}" with its braces; the error lookup
                    // below strips them to find alpay_error_1234.
                    status = result.substring(start, result.indexOf("}", start) + 1);
                    // A check result of 1 shows the signature-failure alert and skips the status
                    // branches entirely.
                    if (new PayResultParser(result).check(PaylistActivity.getPayConfig(activity).checkKey) == 1) {
                        ApiClient.showAlert(activity, activity.getString(R.string.dialog_title), activity.getResources().getString(R.string.pay_check_sign_failed), android.R.drawable.ic_dialog_alert);
                    } else if (status.equals("{9000}")) {
                        activity.setResult(activity.payInfo.resultCode);
                        activity.finish();
                    } else {
                        ApiClient.showAlert(activity, activity.getString(R.string.dialog_title), activity.getString(activity.getResources().getIdentifier("alpay_error_" + status.substring(1, status.length() - 1), "string", activity.getPackageName())), R.drawable.pay_alert_icon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ApiClient.showAlert(activity, activity.getString(R.string.dialog_title), result, R.drawable.pay_alert_icon);
                }
                break;
            }
            super.handleMessage(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
