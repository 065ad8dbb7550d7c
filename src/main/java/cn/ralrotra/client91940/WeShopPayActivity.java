/*
 * Loads the pay details for the trade ids on a worker thread through ApiClient.getPayInfo, then
 * hands them to show() on the UI thread. show() does one of three things: reports an error, opens
 * the finish screen when the server says everything is paid, or fills in the lines and total and
 * enables the pay button. The button opens PaylistActivity with request code 60234. Any return
 * with that code reloads, so the state after a payment always comes from the server, not from the
 * returned result code.
 */
package cn.ralrotra.client91940;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.PayInfo;
import unnamed.ProductListLauncher;

/**
 * Pays new trades (extra TIDs, comma-separated, or TID; toUID is the seller): shows a line per
 * trade and the total, and opens the ways to pay. Back from there it asks the server again; once
 * all are paid it opens the finish screen (200003 with buyok). It closes its opener (result 1).
 */
public class WeShopPayActivity extends BaseActivity {
    /**
     * Taken from TIDs or TID. If both are missing this is null, and null is what gets sent to
     * getPayInfo.
     */
    private String tradeIds;
    private PayInfo payInfo;
    private LoadingDialog progress;
    private TextView linesText;
    private TextView totalText;
    private Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hasExtra only checks that the key exists, so an empty TIDs still wins over TID.
        tradeIds = getIntent().hasExtra("TIDs") ? getIntent().getStringExtra("TIDs") : getIntent().getStringExtra("TID");
        setHeaderTitle(getString(R.string.weshop_pay_title), null);
        // Set before anything else, so the opener gets result 1 however this screen ends, back
        // press included.
        setResult(1);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(30, 30, 30, 30);
        linesText = new TextView(this);
        page.addView(linesText);
        totalText = new TextView(this);
        totalText.setTextSize(18);
        totalText.setPadding(0, 20, 0, 20);
        page.addView(totalText);
        payButton = new Button(this);
        payButton.setText(R.string.weshop_pay_now);
        // Stays disabled until show() has stored a PayInfo, so the button cannot start a payment
        // with a null payInfo.
        payButton.setEnabled(false);
        payButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(new Intent(WeShopPayActivity.this, PaylistActivity.class).putExtra("PayInfo", payInfo), 60234);
            }
        });
        page.addView(payButton);
        // mainLayout takes RelativeLayout parameters. The page spans the full width and is only as
        // tall as its content.
        mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        progress = LoadingDialog.create(this);
        load();
    }

    private void load() {
        progress.show();
        new Thread(new Runnable() {
            public void run() {
                PayInfo loaded = null;
                // Any failure leaves loaded null, which show() reports with the auth_fail text.
                try {
                    loaded = ApiClient.getPayInfo(WeShopPayActivity.this, tradeIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A final copy is needed because the UI-thread runnable captures it.
                final PayInfo result = loaded;
                runOnUiThread(new Runnable() {
                    public void run() {
                        show(result);
                    }
                });
            }
        }).start();
    }

    private void show(PayInfo result) {
        progress.dismiss();
        // A null result shows the auth_fail string with no status object. A failed result shows
        // the server's message together with its status.
        if (result == null || !result.status.success) {
            ProductListLauncher.showError(this, result == null ? getString(R.string.auth_fail) : result.status.message,
                    result == null ? null : result.status);
            return;
        }
        // Already paid: open BaseActivity with a PURCHASE_FINISHED action, buyok set and toUID
        // passed through. Then finish, so going back does not return to this screen.
        if (result.paid) {
            ActionItem finished = new ActionItem();
            finished.actionType = ProductListLauncher.PURCHASE_FINISHED;
            Intent intent = new Intent(this, BaseActivity.class);
            intent.putExtra("ActionItem", finished);
            intent.putExtra("buyok", true);
            intent.putExtra("toUID", getIntent().getStringExtra("toUID"));
            startActivity(intent);
            finish();
            return;
        }
        // Stored only when the load succeeds and the trades are unpaid; this is the object the pay
        // button sends on.
        payInfo = result;
        // One trade per line. For example, lines {"A x1", "B x2"} show as two rows.
        linesText.setText(android.text.TextUtils.join("\n", result.lines));
        totalText.setText(getString(R.string.weshop_total) + result.total.getText());
        payButton.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resultCode is not checked, so a cancelled payment and a completed one both trigger a
        // fresh server query.
        if (requestCode == 60234)
            load();
    }
}
