package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client91940.PaylistActivity;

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
                    status = result.substring(start, result.indexOf("}", start) + 1);
                    if (new PayResultParser(result).check(PaylistActivity.getPayConfig(activity).checkKey) == 1) {
                        ApiClient.showAlert(activity, activity.getString(2131165224), activity.getResources().getString(2131165413), android.R.drawable.ic_dialog_alert);
                    } else if (status.equals("{9000}")) {
                        activity.setResult(activity.payInfo.resultCode);
                        activity.finish();
                    } else {
                        ApiClient.showAlert(activity, activity.getString(2131165224), activity.getString(activity.getResources().getIdentifier("alpay_error_" + status.substring(1, status.length() - 1), "string", activity.getPackageName())), 2130837738);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ApiClient.showAlert(activity, activity.getString(2131165224), result, 2130837738);
                }
                break;
            }
            super.handleMessage(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
