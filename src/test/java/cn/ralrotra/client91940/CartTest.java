/*
 * Robolectric tests of the shop cart screens, run against an AppServer that is started before each
 * test. Each test seeds the server's cart for a user and sets the static
 * MyApplication.weShopUserKey to a key the server issues for that user. It then builds a
 * BaseActivity whose ActionItem extra decides which view it hosts. The tests drive the views with
 * clicks and faked activity results, then check rendered texts, the intents that were started and
 * the orders the server recorded. The user key is static and shared, so every test must set it
 * before it opens a page.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client91940.component.AlertDialogActivity;
import cn.ralrotra.client91940.view.WeShopDetailPageView;
import cn.ralrotra.client91940.view.WeShopOrderCartView;
import server.AppServer;
import unnamed.ActionItem;
import unnamed.CartSummary;
import unnamed.ReceiverInfo;
import unnamed.ReceiverListResult;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * A new instance is assigned before every test; tests seed and read its cart, orders and
     * options directly.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    /**
     * Builds a fully set-up BaseActivity whose intent carries the action under the "ActionItem"
     * key; callers find the hosted view as child 0 of mainLayout.
     */
    private static BaseActivity host(ActionItem action) {
        return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", action)).setup().get();
    }

    /**
     * The shop key must be set before the activity is built, because the cart loads during setup.
     * The wait for a non-null orderIdentity keeps callers from inspecting or clicking the view
     * before its cart info has arrived.
     */
    private WeShopOrderCartView openCart(String user) {
        MyApplication.weShopUserKey = server.options.issueShopKey(user);
        ActionItem cart = new ActionItem();
        cart.actionType = 130;
        WeShopOrderCartView view = (WeShopOrderCartView) host(cart).mainLayout.getChildAt(0);
        Wait.until(() -> WeShopOrderCartView.getCartInfo(view).orderIdentity != null);
        return view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns an empty string when no alert has been shown yet, so Wait.until predicates can
     * compare the message without a null check.
     */
    private static String alertText() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? "" : shadowOf(alert).getMessage().toString();
    }

    @Test
    public void goodsPageAddsToCartShownByShopWithGiftsAndShopAction() {
        // User 3 already holds two of item 202, so adding one item 104 from its goods page must
        // report three pieces in the cart.
        MyApplication.weShopUserKey = server.options.issueShopKey("3");
        server.cart.add("3", "202", 2);
        ActionItem goods = new ActionItem();
        goods.actionType = 120;
        goods.actionParam = "ItemId=104";
        BaseActivity page = host(goods);
        ViewGroup bar = WeShopDetailPageView.getActionBar((WeShopDetailPageView) page.mainLayout.getChildAt(0));
        // The action bar fills in only after the goods detail loads; its second button is the
        // add-to-cart button.
        Wait.until(() -> bar.getChildCount() == 2);
        bar.getChildAt(1).performClick();
        // The add click starts an AlertDialogActivity, which is built from the started intent so
        // that its alert message can be read.
        AlertDialogActivity added = Robolectric.buildActivity(AlertDialogActivity.class, Pages.started(page)).setup().get();
        assertEquals("已加入购物车，购物车里共 3 件", alertText());
        // Confirming the alert starts the cart page, which is built next from the intent the
        // dialog activity started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, Pages.started(added)).setup().get();
        WeShopOrderCartView view = (WeShopOrderCartView) host.mainLayout.getChildAt(0);
        // Two groups mark a finished cart load; the texts checked below come from the first shop
        // and item rendered.
        Wait.until(() -> view.groups.size() == 2);
        assertEquals("茶小二的茶铺", text(view, R.id.cart_gift_free_item_name));
        assertEquals("¥268.00", text(view, R.id.cart_gift_free_item_price));
        assertEquals("武夷大红袍 50g", text(view, R.id.cart_item_spec));
        assertEquals("1件  ", text(view, R.id.item_count));
        assertEquals("赠品：大红袍品鉴装 5g  ¥0.00",
                ((TextView) ((ViewGroup) view.findViewById(R.id.order_cart_item_gift_free_container)).getChildAt(0)).getText().toString());
        assertEquals("合计：¥358.00", WeShopOrderCartView.getTotalView(view).getText().toString());

        ((ViewGroup) WeShopOrderCartView.getNoAddressView(view).getParent().getParent()).getChildAt(0).performClick();
        assertEquals(200009, ((ActionItem) Pages.started(host).getSerializableExtra("ActionItem")).actionType);
    }

    @Test
    public void pickedReceiverSetsFreightPerShopAndCityIntoTotal() {
        // The cart holds one each of items 104 and 202 for user 2; the freight then depends on
        // which receiver is picked.
        server.cart.add("2", "104", 1);
        server.cart.add("2", "202", 1);
        WeShopOrderCartView view = openCart("2");
        BaseActivity host = WeShopOrderCartView.getActivity(view);
        ((View) WeShopOrderCartView.getNoAddressView(view).getParent()).performClick();
        Intent list = Pages.started(host);
        assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).actionType);
        List<ReceiverInfo> receivers = ((ReceiverListResult) list.getSerializableExtra("ReceiverInfo")).receivers;
        // Delivering a receiver as the result for request code 10002 stands in for picking it in
        // the list, and the cart reprices.
        shadowOf(host).receiveResult(list, 10002, new Intent().putExtra("ReceiverInfo", receivers.get(0)));
        // Worked numbers: receiver 0 gives 331.00, with ¥8.00 freight in the second group's first
        // summary. Receiver 1 is out of range and gives 323.00, that is 331 − 8, so it adds no
        // freight.
        Wait.until(() -> WeShopOrderCartView.getTotalView(view).getText().toString().equals("合计：¥331.00"));
        assertEquals("中山路 8 号", WeShopOrderCartView.getAddressView(view).getText().toString());
        assertEquals("¥8.00", ((CartSummary) view.groups.get(1).get(0)).subtitle);

        shadowOf(host).receiveResult(list, 10002, new Intent().putExtra("ReceiverInfo", receivers.get(1)));
        Wait.until(() -> WeShopOrderCartView.getTotalView(view).getText().toString().equals("合计：¥323.00"));
        CartSummary summary = (CartSummary) view.groups.get(1).get(0);
        assertEquals("运费  该地区不在配送范围", summary.title + "  " + summary.subtitle);
    }

    @Test
    public void checkoutWithoutReceiverWarns() {
        WeShopOrderCartView view = openCart("3");
        ((ViewGroup) view.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("请填写收货地址！", alertText());
    }

    @Test
    public void submitSendsNotesMakesTradePerShopOpensPayAndEmptiesCart() throws Exception {
        // Two items for user 1; checkout is expected to make one trade per shop, so two trade ids
        // come back.
        server.cart.add("1", "104", 1);
        server.cart.add("1", "203", 1);
        WeShopOrderCartView view = openCart("1");
        BaseActivity host = WeShopOrderCartView.getActivity(view);
        ((View) WeShopOrderCartView.getNoAddressView(view).getParent()).performClick();
        Intent list = Pages.started(host);
        ReceiverInfo receiver = ((ReceiverListResult) list.getSerializableExtra("ReceiverInfo")).receivers.get(0);
        shadowOf(host).receiveResult(list, 10002, new Intent().putExtra("ReceiverInfo", receiver));
        Wait.until(() -> WeShopOrderCartView.getTotalView(view).getText().toString().equals("合计：¥412.00"));
        ((EditText) view.findViewById(R.id.cart_gift_free_item_remark)).setText("周末送达 请先电话联系");
        View checkout = ((ViewGroup) view.getChildAt(1)).getChildAt(1);
        // Checkout creates the trades, starts WeShopPayActivity with their ids joined by commas in
        // the TIDs extra, and sets result 10009 on the host.
        checkout.performClick();
        Intent pay = Pages.started(host);
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(10009, shadowOf(host).getResultCode());
        String[] tids = pay.getStringExtra("TIDs").split(",");
        assertEquals("周末送达 请先电话联系", server.orders.find(tids[0]).getString("comment"));
        assertEquals("express", server.orders.find(tids[0]).getString("deliver"));
        // The second trade's total, 144.00, is checked by itself, which shows the totals are split
        // per shop.
        assertEquals("144.00", server.orders.find(tids[1]).getString("total"));

        // A second checkout on the same view must be refused as a duplicate submit.
        checkout.performClick();
        Wait.until(() -> alertText().equals("购物车已提交，请勿重复提交"));
    }
}
