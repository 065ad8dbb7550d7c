/*
 * Shows the total from the PayInfo extra and a single Alipay button. Pressing it shows a loading
 * dialog and starts pay() on a new thread. That thread runs the payment with payInfo.orderInfo,
 * sends the result string and the trade ids to ApiClient.confirmPay, and then sends message 1
 * carrying the result to the PayResultHandler. onPayResult only dismisses the loading dialog.
 * getPayConfig lets outside code reach the config held in the PayInfo.
 */
package cn.ralrotra.client91940;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;

import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.PayInfo;
import unnamed.PayResultHandler;

/**
 * The ways to pay what PayInfo (extra) names; only Alipay. The payment runs on a worker thread,
 * its result goes to the server (which marks the trades paid on success) and then to
 * PayResultHandler, which closes this screen with payInfo.resultCode or tells what went wrong.
 */
public class PaylistActivity extends Activity {
    public PayInfo payInfo;
    private PayResultHandler handler;
    private LoadingDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The PayInfo extra is required, because payInfo.total is read a few lines below.
        payInfo = (PayInfo) getIntent().getSerializableExtra("PayInfo");
        // Created in onCreate, before any pay() thread can send to it.
        handler = new PayResultHandler(this);
        progress = LoadingDialog.create(this);
        setTitle(R.string.weshop_pay_way);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(30, 30, 30, 30);
        TextView amount = new TextView(this);
        amount.setTextSize(18);
        amount.setText(getString(R.string.weshop_total) + payInfo.total.getText());
        root.addView(amount);
        Button alipay = new Button(this);
        alipay.setText(R.string.weshop_alipay);
        alipay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pay();
            }
        });
        root.addView(alipay);
        setContentView(root);
    }

    private void pay() {
        progress.show();
        new Thread(new Runnable() {
            public void run() {
                // The call returns the payment's result string only once the payment has ended,
                // which is why it runs on this worker thread and not on the UI thread.
                String result = new AliPay(PaylistActivity.this, handler).pay(payInfo.orderInfo);
                // A failed confirmation is only logged. The message below is still sent, so the
                // screen always gets an answer even when the server cannot be reached.
                try {
                    ApiClient.confirmPay(PaylistActivity.this, payInfo.tradeIds, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Message what is 1 and obj is the raw payment result string. It is sent only
                // after the server call has finished or failed.
                handler.obtainMessage(1, result).sendToTarget();
            }
        }).start();
    }

    /** The payment has answered. */
    public void onPayResult() {
        progress.dismiss();
    }

    public static PayInfo.Config getPayConfig(PaylistActivity activity) {
        return activity.payInfo.config;
    }
}
