/*
 * Exercises the shop's order list, order detail and tracking screens against a local AppServer
 * whose order store the tests fill directly. Setup starts the server and stores a shop key issued
 * for user 2 in MyApplication for the screens' requests to use. trade creates orders for user 2
 * and advances their status, and open builds a BaseActivity from an ActionItem, so each screen is
 * reached the way an action would open it. Later taps are checked through Pages.started, which
 * gives the next intent the host started, and alertText reads the latest alert message.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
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
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopLogisticView;
import cn.ralrotra.client91940.view.WeShopMyOrderView;
import cn.ralrotra.client91940.view.WeShopOrderDetailPage;
import server.AppServer;
import unnamed.ActionItem;
import unnamed.LogisticAdapter;
import unnamed.LogisticEntry;

@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // The failing-page test later empties this key so that only requests made after the first
        // load are refused.
        MyApplication.weShopUserKey = server.options.issueShopKey("2");
    }

    /** A trade of user 2 at shop 1, one of each goods, moved on to the last status given. */
    private JSONObject trade(String[] goods, String... statuses) throws Exception {
        JSONArray items = new JSONArray();
        for (String id : goods)
            items.put(new JSONObject().put("itemId", id).put("quantity", 1));
        // Each goods id becomes one line with quantity 1; statuses are applied in the given order,
        // so passing paid then shipped walks the trade through both and leaves it shipped.
        JSONObject trade = server.orders.create("2", "1", items, 1, "");
        for (String status : statuses)
            server.orders.setStatus(trade.getString("id"), status);
        return trade;
    }

    private static BaseActivity open(int type, String param) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.actionParam = param;
        // The ActionItem travels as a serializable extra; setup runs the full lifecycle, so the
        // screen has started loading when this returns.
        return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
    }

    private static ActionItem action(Intent intent) {
        return (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String alertText() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Gives an empty string when no alert has been shown, so wait conditions that compare text
        // never touch a null dialog.
        return alert == null ? "" : shadowOf(alert).getMessage().toString();
    }

    @Test
    public void myOrdersPageRunActionsAndReloadAfterReceipt() throws Exception {
        // Twenty filler trades come first and the shipped two-item trade last; it shows at row 0
        // and the first page holds exactly 20 rows, while 21 trades in total leave a second page
        // to load.
        for (int i = 0; i < 20; i++)
            trade(new String[] {"110"});
        String id = trade(new String[] {"111", "112"}, "paid", "shipped").getString("id");
        BaseActivity host = open(232, "FilterType=0");
        WeShopMyOrderView view = (WeShopMyOrderView) host.mainLayout.getChildAt(0);
        Wait.until(() -> WeShopMyOrderView.getAdapter(view) != null);
        ListView list = WeShopMyOrderView.getListView(view);
        assertEquals(20, WeShopMyOrderView.getAdapter(view).getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("已发货", text(row, R.id.status));
        assertEquals("共2件商品", text(row, R.id.goodsNum));
        // Simulates a scroll with first visible row 10, 10 rows visible and 20 in total, which
        // reaches the end of the list and must load the next page.
        view.onScroll(list, 10, 10, 20);
        Wait.until(() -> WeShopMyOrderView.getAdapter(view).getCount() > 20);

        // row was built before the extra page loaded and stays bound to the shipped trade; each
        // tap is checked through the next intent the host started.
        row.performClick();
        assertEquals("OID=" + id, action(Pages.started(host)).actionParam);
        row.findViewById(R.id.action1).performClick();
        assertEquals(141, action(Pages.started(host)).actionType);
        // The second action asks for confirmation; confirming marks the trade received on the
        // server and reloads from the first page, so the count drops back to 20 and row 0 shows
        // the new status.
        row.findViewById(R.id.action2).performClick();
        assertEquals("确定确认收货吗？", alertText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> WeShopMyOrderView.getAdapter(view).getCount() == 20
                && text(list.getAdapter().getView(0, null, list), R.id.status).equals("已收货"));
        assertEquals("received", server.orders.find(id).getString("status"));

        // The header's last child is expected to lead back to main.
        ViewGroup header = (ViewGroup) host.header.contentView;
        header.getChildAt(header.getChildCount() - 1).performClick();
        assertEquals(main.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedNextPageHidesItsFooterAndEndsLoading() throws Exception {
        // With 21 trades a second page exists; clearing the key after the first load makes only
        // the next-page request fail, and the server's login message appears as an alert.
        for (int i = 0; i < 21; i++)
            trade(new String[] {"110"});
        WeShopMyOrderView view = (WeShopMyOrderView) open(232, "FilterType=0").mainLayout.getChildAt(0);
        Wait.until(() -> WeShopMyOrderView.getAdapter(view) != null);
        MyApplication.weShopUserKey = "";
        view.onScroll(WeShopMyOrderView.getListView(view), 10, 10, 20);
        Wait.until(() -> alertText().equals("请先登录商城"));
        // After the failed load the footer must be hidden and the loading flag cleared, undoing
        // what the scroll set up.
        assertEquals(View.GONE, WeShopMyOrderView.getLoadMoreView(view).getVisibility());
        assertFalse(WeShopMyOrderView.isLoading(view));
    }

    @Test
    public void orderDetailShowsLinesAndInfoRunsActionsAndReloads() throws Exception {
        // The trade is walked to received; with 10.00 freight, goods of 214.00 give the 224.00
        // total checked below.
        JSONObject trade = trade(new String[] {"113", "114"}, "paid", "shipped", "received");
        trade.put("freight", "10.00").put("total", "224.00");
        String id = trade.getString("id");
        BaseActivity host = open(140, "OID=" + id);
        WeShopOrderDetailPage page = (WeShopOrderDetailPage) host.mainLayout.getChildAt(0);
        ListView list = WeShopOrderDetailPage.getListView(page);
        Wait.until(() -> list.getAdapter() != null);
        // Two goods lines plus one info row at index 2 make three rows.
        assertEquals(3, list.getAdapter().getCount());
        View line = list.getAdapter().getView(0, null, list);
        assertEquals("凤凰单丛 50g", text(line, R.id.order_summary_itemname));
        assertEquals("¥118.00", text(line, R.id.order_summary_price));
        assertEquals("数量：1", text(line, R.id.item_count));
        // The line's action button and the line itself start different actions: 141, and an ItemId
        // parameter for goods 113.
        line.findViewById(R.id.order_summary_action_0).performClick();
        assertEquals(141, action(Pages.started(host)).actionType);
        line.performClick();
        assertEquals("ItemId=113", action(Pages.started(host)).actionParam);
        View info = list.getAdapter().getView(2, null, list);
        assertEquals("订单状态：已收货", text(info, R.id.order_detail_info_status));
        assertEquals("商品金额：¥214.00", text(info, R.id.order_detail_info_price));
        assertEquals("实付款：¥224.00", text(info, R.id.order_detail_info_total_price));

        // A received order is expected to offer three buttons; the middle one rebuys the first
        // line with its item, SKU and a count of 1.
        assertEquals(3, WeShopOrderDetailPage.getActionBar(page).getChildCount());
        WeShopOrderDetailPage.getActionBar(page).getChildAt(1).performClick();
        Intent rebuy = Pages.started(host);
        assertEquals("ItemId=113&SkuId=113&BuyCount=1", action(rebuy).actionParam);
        server.orders.setStatus(id, "reviewed");
        // The status is changed on the server first, so the page, once it receives the rebuy's
        // result with request code 60235 and reloads, shows the new text.
        shadowOf(host).receiveResult(rebuy, 60235, null);
        Wait.until(() -> text(list.getAdapter().getView(2, null, list), R.id.order_detail_info_status).equals("订单状态：已评价"));

        // An unknown order id must end in the server's not-found message as an alert.
        open(140, "OID=9999");
        Wait.until(() -> alertText().equals("订单不存在"));
    }

    @Test
    public void trackingShowsPackagesWithDateHeadingsAndNoneBeforeShipping() throws Exception {
        // A shipped two-goods trade is expected to have tracking for two packages, shown as two
        // tabs.
        String id = trade(new String[] {"115", "116"}, "paid", "shipped").getString("id");
        WeShopLogisticView view = (WeShopLogisticView) open(141, "OID=" + id).mainLayout.getChildAt(0);
        LogisticAdapter entries = WeShopLogisticView.getLogisticAdapter(view);
        Wait.until(() -> entries.getCount() == 4);
        assertEquals(2, WeShopLogisticView.getTabLayout(view).getChildCount());
        // Labels follow this rule: today and two days ago show as MM-dd, yesterday as a fixed
        // word, and entry 2 shows no heading at all.
        SimpleDateFormat day = new SimpleDateFormat("MM-dd");
        assertEquals(day.format(new Date()), ((LogisticEntry) entries.getItem(0)).dateLabel);
        assertEquals("昨天", ((LogisticEntry) entries.getItem(1)).dateLabel);
        assertEquals("", ((LogisticEntry) entries.getItem(2)).dateLabel);
        assertEquals(day.format(new Date(System.currentTimeMillis() - 2 * 86400000L)), ((LogisticEntry) entries.getItem(3)).dateLabel);
        // The elapsed transit time is accepted as 1 or 2 days plus hours, whichever the run time
        // yields.
        assertTrue(WeShopLogisticView.getTotalTimeText(view).getText().toString().matches("已运输 [12] 天 \\d+ 小时"));
        // Selecting the second tab swaps the adapter to that package's three entries and marks the
        // tab selected.
        WeShopLogisticView.getTabLayout(view).getChildAt(1).performClick();
        Wait.until(() -> entries.getCount() == 3 && WeShopLogisticView.getTabLayout(view).getChildAt(1).isSelected());

        // With shippedAt six days earlier, the entry that read as yesterday now lands seven days
        // back and gets an MM-dd label instead of the word.
        server.orders.find(id).put("shippedAt", System.currentTimeMillis() - 6 * 86400000L);
        LogisticAdapter weekOld = WeShopLogisticView.getLogisticAdapter((WeShopLogisticView) open(141, "OID=" + id).mainLayout.getChildAt(0));
        Wait.until(() -> weekOld.getCount() == 4);
        assertEquals(day.format(new Date(System.currentTimeMillis() - 7 * 86400000L)), ((LogisticEntry) weekOld.getItem(1)).dateLabel);

        // A trade that is only paid has no tracking, so opening it gives the not-yet-shipped
        // message.
        open(141, "OID=" + trade(new String[] {"117"}, "paid").getString("id"));
        Wait.until(() -> alertText().equals("暂无物流信息，卖家尚未发货"));
    }
}
