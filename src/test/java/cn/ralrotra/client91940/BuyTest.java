/*
 * Follows a purchase against AppServer's order store: from a shop's goods card, through the item
 * detail page, order submission and payment, to the finish screen. Before each test a shop key is
 * issued for user 3, so orders are made for that buyer. Order screens are built straight from an
 * ActionItem of type 121, the type the detail page's buy button produces. A receiver is supplied
 * by calling onActivityResult on the view with the extra the address list returns. Payment outcome
 * follows the AliPay result status, which one test sets and then restores.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;

import cn.ralrotra.client91940.component.MyRange;
import cn.ralrotra.client91940.view.WeShopDetailPageView;
import cn.ralrotra.client91940.view.WeShopOrderSubmitView;
import cn.ralrotra.client91940.view.WeShopPersonalCenterView;
import server.AppServer;
import unnamed.ActionItem;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        MyApplication.weShopUserKey = server.options.issueShopKey("3");
    }

    private static ActionItem action(Intent intent) {
        return (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    private static String alertText() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? "" : shadowOf(alert).getMessage().toString();
    }

    @Test
    public void goodsCardOpensDetailWithBuyersToggleAndBuyNow() {
        WeShopPersonalCenterView shop = (WeShopPersonalCenterView) Pages.openFromHome("茶小二的茶铺").mainLayout.getChildAt(0);
        AdapterView<?> cards = WeShopPersonalCenterView.getListView(shop);
        // Tapping the left half of the first card starts the item detail, and the started intent
        // is rebuilt into a host activity.
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.card_left).performClick();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, Pages.started((Activity) shop.getContext())).setup().get();
        WeShopDetailPageView page = (WeShopDetailPageView) host.mainLayout.getChildAt(0);
        // The action bar gets its two buttons only once the item has loaded.
        Wait.until(() -> WeShopDetailPageView.getActionBar(page).getChildCount() == 2);
        assertEquals("西湖龙井 50g", host.titleText.getText().toString());
        AdapterView<?> thumbs = WeShopDetailPageView.getThumbGallery(page);
        assertEquals(2, thumbs.getAdapter().getCount());

        // Tapping the first thumbnail opens that buyer's home page, with the buyer's uid in the
        // action parameter.
        thumbs.getAdapter().getView(0, null, thumbs).performClick();
        Intent buyer = Pages.started(host);
        assertEquals("&hpUid=2", action(buyer).actionParam);
        assertTrue(buyer.hasExtra("HomePage"));

        View detail = WeShopDetailPageView.getDetailLayout(page);
        ((View) WeShopDetailPageView.getArrowView(page).getParent()).performClick();
        Wait.until(() -> !WeShopDetailPageView.isAnimating(page) && detail.getVisibility() == View.INVISIBLE);
        ((View) WeShopDetailPageView.getArrowView(page).getParent()).performClick();
        Wait.until(() -> !WeShopDetailPageView.isAnimating(page) && detail.getVisibility() == View.VISIBLE);

        // The first action bar button asks to buy one of item 101, giving the item and SKU ids.
        WeShopDetailPageView.getActionBar(page).getChildAt(0).performClick();
        ActionItem buy = action(Pages.started(host));
        assertEquals(121, buy.actionType);
        assertEquals("ItemId=101&SkuId=101&BuyCount=1", buy.actionParam);
    }

    private static WeShopOrderSubmitView openOrder(String itemId) {
        ActionItem buy = new ActionItem();
        buy.actionType = 121;
        buy.actionParam = "ItemId=" + itemId + "&SkuId=" + itemId + "&BuyCount=1";
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", buy)).setup().get();
        WeShopOrderSubmitView view = (WeShopOrderSubmitView) host.mainLayout.getChildAt(0);
        Wait.until(() -> WeShopOrderSubmitView.getSubmitInfo(view) != null);
        ReceiverInfo receiver = new ReceiverInfo();
        receiver.id = 7;
        receiver.receiverName = "李清";
        receiver.fullAddress = "杭州市西湖区龙井路 1 号";
        // Delivers a chosen receiver with the same result code and extra that the address list's
        // selection returns.
        view.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", receiver));
        return view;
    }

    @Test
    public void buyNowWithinStockCreatesTradeAndSecondOrderFindsStockGone() throws Exception {
        // Both orders for item 102 are opened before either one submits, so both start from the
        // same stock.
        WeShopOrderSubmitView first = openOrder("102");
        WeShopOrderSubmitView second = openOrder("102");
        first.getChildAt(1).performClick();
        MyRange range = (MyRange) WeShopOrderSubmitView.getQuantityDialog(first).findViewById(R.id.spec_submit_order_quantity_range);
        // An overlong number is clamped to 2, the most the range allows here.
        MyRange.getInput(range).setText("12345678901");
        assertEquals("2", MyRange.getInput(range).getText().toString());
        // Decrease and then increase take the count from 2 to 1 and back to 2, and the quantity
        // row shows the result.
        WeShopOrderSubmitView.getQuantityDialog(first).findViewById(R.id.spec_submit_order_quantity_decrease).performClick();
        assertEquals(1, WeShopOrderSubmitView.getSkuInfo(first).buyCount);
        WeShopOrderSubmitView.getQuantityDialog(first).findViewById(R.id.spec_submit_order_quantity_increase).performClick();
        assertEquals("购买数量：2", ((TextView) first.getChildAt(1)).getText().toString());
        WeShopOrderSubmitView.getCommentInput(first).setText("尽快发货");
        // Child 6 submits the order. A created trade opens WeShopPayActivity with its TID.
        first.getChildAt(6).performClick();
        Intent pay = Pages.started(WeShopOrderSubmitView.getActivity(first));
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject trade = server.orders.find(pay.getStringExtra("TID"));
        assertEquals("unpaid", trade.getString("status"));
        assertEquals(2, trade.getJSONArray("items").getJSONObject(0).getInt("quantity"));
        assertEquals("尽快发货", trade.getString("comment"));
        // The trade took both units, leaving stock 0.
        assertEquals(0, server.orders.stock("102"));

        // The second order, still asking for 2, is refused by the server with an out-of-stock
        // alert.
        WeShopOrderSubmitView.getSkuInfo(second).buyCount = 2;
        second.getChildAt(6).performClick();
        Wait.until(() -> alertText().contains("库存不足"));
    }

    @Test
    public void orderWithoutReceiverIsNotSent() {
        ActionItem buy = new ActionItem();
        buy.actionType = 121;
        buy.actionParam = "ItemId=105&SkuId=105&BuyCount=1";
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", buy)).setup().get();
        WeShopOrderSubmitView view = (WeShopOrderSubmitView) host.mainLayout.getChildAt(0);
        Wait.until(() -> WeShopOrderSubmitView.getSubmitInfo(view) != null);
        // Submitting without a receiver shows the fill-in-address alert.
        view.getChildAt(6).performClick();
        assertEquals("请填写收货地址！", alertText());
    }

    private static PaylistActivity payWithAlipay(WeShopPayActivity pay) {
        // Child 2 of the pay view is the pay button, which becomes enabled only after loading.
        Button button = (Button) ((ViewGroup) pay.mainLayout.getChildAt(0)).getChildAt(2);
        Wait.until(button::isEnabled);
        button.performClick();
        PaylistActivity list = Robolectric.buildActivity(PaylistActivity.class, Pages.started(pay)).setup().get();
        ((ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        return list;
    }

    @Test
    public void payIsRefusedUntilAlipayAnswersPaidThenFinishes() throws Exception {
        // A trade for one unit of item 103 is created directly in the server store, so it starts
        // unpaid.
        JSONObject trade = server.orders.create("3", "1", new JSONArray().put(new JSONObject().put("itemId", "103").put("quantity", 1)), 7, "");
        WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class,
                new Intent().putExtra("TID", trade.getString("id")).putExtra("toUID", "1")).setup().get();
        // With the status still at 6001, the payment is reported as cancelled and the trade stays
        // unpaid. Dismissing the alert closes the pay list.
        PaylistActivity list = payWithAlipay(pay);
        Wait.until(() -> alertText().equals("支付已取消"));
        assertEquals("unpaid", trade.getString("status"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(list::isFinishing);

        // Status 9000 makes the second attempt mark the trade paid. The finally puts 6001 back
        // even if an assertion fails, so later tests see the same status.
        AliPay.setResultStatus("9000");
        try {
            // The first list's result is handed back before the pay button is used again.
            shadowOf(pay).receiveResult(list.getIntent(), Activity.RESULT_OK, null);
            list = payWithAlipay(pay);
            Wait.until(list::isFinishing);
        } finally {
            AliPay.setResultStatus("6001");
        }
        assertEquals("paid", trade.getString("status"));
        // Returning the successful list's result finishes the pay screen and opens the finish
        // screen: an ActionItem of type 200003 with buyok set.
        shadowOf(pay).receiveResult(list.getIntent(), Activity.RESULT_OK, null);
        Wait.until(pay::isFinishing);
        Intent finished = shadowOf(pay).getNextStartedActivity();
        assertEquals(200003, action(finished).actionType);
        assertTrue(finished.getBooleanExtra("buyok", false));
    }

    @Test
    public void finishScreenOpensMyOrders() {
        ActionItem done = new ActionItem();
        done.actionType = 200003;
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", done).putExtra("buyok", true)).setup().get();
        assertEquals("购买成功", host.titleText.getText().toString());
        ((ViewGroup) host.mainLayout.getChildAt(0)).getChildAt(2).performClick();
        ActionItem orders = action(Pages.started(host));
        assertEquals(232, orders.actionType);
        assertEquals("FilterType=0", orders.actionParam);
    }
}
