/*
 * Exercises the shop pages against the local server: SMS-code login and the shop home with paging,
 * pull-to-refresh, the feed tab and following. The server handle is kept so tests can read issued
 * codes, change a shop's goods and check which URLs the app requested. Views are found by child
 * index or static getters, then driven by clicks, selections and synthetic drags.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopLoginView;
import cn.ralrotra.client91940.view.WeShopPersonalCenterView;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @Test
    public void shopLoginWithSmsCodeStoresKeyAndCloses() {
        BaseActivity activity = Pages.openFromHome("商城登录");
        WeShopLoginView view = (WeShopLoginView) activity.mainLayout.getChildAt(0);
        // Child 3 is the hotline row; tapping it starts the dialer rather than calling.
        view.getChildAt(3).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        String phone = "13912345678";
        WeShopLoginView.getPhoneInput(view).setText(phone);
        TextView send = WeShopLoginView.getSendCodeButton(view);
        send.performClick();
        // Both the server recording the code and the button switching to its countdown text must
        // be seen before the code is read.
        Wait.until(() -> server.shop.lastCode(phone) != null && send.getText().toString().endsWith("秒后重发"));
        assertFalse(send.isEnabled());
        String code = server.shop.lastCode(phone);

        // A code that surely differs from the issued one: 111111 if the issued code is 000000,
        // else 000000.
        WeShopLoginView.getCodeInput(view).setText(code.equals("000000") ? "111111" : "000000");
        view.getChildAt(2).performClick();
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        WeShopLoginView.getCodeInput(view).setText(code);
        view.getChildAt(2).performClick();
        Wait.until(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.loggedIn);
        assertTrue(server.shop.userFor(Collections.singletonMap("UserKey", MyApplication.weShopUserKey)) != null);
    }

    /**
     * Sends one gesture at x = 50 through the given y values, 50 ms apart: the first is DOWN, the
     * last UP, the rest MOVE. With 100, 150, 300, 400, 400 the finger goes down at 100, moves to
     * 400 and lifts there, a 300 px pull.
     */
    private static void drag(AdapterView<?> list, float... ys) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50, action, 50, ys[i], 0));
        }
    }

    @Test
    public void failedNextPageClosesTheLoadingDialog() throws Exception {
        BaseActivity activity = Pages.openFromHome("茶小二的茶铺");
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) activity.mainLayout.getChildAt(0);
        // The seller takes the goods past the first page off the shelf, so page 2 is refused.
        JSONArray goods = server.shop.shop("1").getJSONArray("goods");
        List<Object> removed = new ArrayList<>();
        // remove(20) shifts the rest down, so this takes every row from index 20 on, in order, and
        // leaves exactly 20.
        while (goods.length() > 20)
            removed.add(goods.remove(20));
        try {
            // Selecting the last of the first 10 rows makes the list ask for page 2.
            WeShopPersonalCenterView.getListView(view).setSelection(9);
            Wait.until(() -> server.requests.stream().anyMatch(r -> r.contains("ShopId=1&CurrentPage=2")));
            Wait.until(() -> !WeShopPersonalCenterView.getLoadingDialog(view).isShowing());
        } finally {
            // Appending in removal order restores the list as it was, even when a wait times out.
            for (Object item : removed)
                goods.put(item);
        }
    }

    @Test
    public void shopPagePagesRefreshesUnfollowsAndFollows() {
        // A key for user 3, who already follows the shop, as the first assertion shows.
        MyApplication.weShopUserKey = server.options.issueShopKey("3");
        BaseActivity activity = Pages.openFromHome("茶小二的茶铺");
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) activity.mainLayout.getChildAt(0);
        TextView follow = WeShopPersonalCenterView.getFollowButton(view);
        TextView count = WeShopPersonalCenterView.getFollowerCountText(view);
        int followers = WeShopPersonalCenterView.getShopDetail(view).followerCount;
        assertEquals("已关注", follow.getText().toString());
        assertEquals("粉丝 " + followers, count.getText().toString());

        WeShopPersonalCenterView.PullListView list = WeShopPersonalCenterView.getListView(view);
        assertEquals(10, list.getAdapter().getCount());
        list.setSelection(9);
        // Selecting the last row fetches the next page: 10, then 20, then 23 rows, which sets
        // isLastPage.
        Wait.until(() -> list.getAdapter().getCount() == 20);
        list.setSelection(19);
        Wait.until(() -> list.getAdapter().getCount() == 23 && list.isLastPage);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("WsShopIndex.aspx?ShopId=1&CurrentPage=3&PageSize=20")));

        list.setSelection(0);
        // The drag starts only once the list is really at the top, so it reads as a pull rather
        // than a scroll.
        Wait.until(() -> list.getFirstVisiblePosition() == 0);
        drag(list, 100, 150, 300, 400, 400);
        // The refresh reloads the first page: back to 10 rows, with more pages to fetch.
        Wait.until(() -> list.getAdapter().getCount() == 10 && !list.isLastPage);

        view.feedTab.performClick();
        assertEquals(3, list.getAdapter().getCount());
        TextView post = list.getAdapter().getView(0, null, list).findViewById(R.id.feed_price);
        assertEquals("今年的明前龙井到货了，欢迎品尝！", post.getText().toString());
        // Scrolled past the post, the list brings in the last goods row in place of the post's row.
        Wait.until(() -> list.getChildCount() > 0);
        // Scrolls half the list's height at a time, at most 10 times, until row 2 is on screen.
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < 2; i++)
            list.scrollListBy(list.getHeight() / 2);
        TextView last = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.feed_price);
        assertEquals("云南普洱 50g ¥128.00", last.getText().toString());

        follow.performClick();
        Wait.until(() -> follow.getText().toString().equals("关注TA"));
        assertEquals("粉丝 " + (followers - 1), count.getText().toString());

        follow.performClick();
        // Following again first opens another page for a result; cancelling it still leaves the
        // shop followed and the count restored.
        ShadowActivity shadow = shadowOf(activity);
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Wait.until(() -> follow.getText().toString().equals("已关注"));
        assertEquals("粉丝 " + followers, count.getText().toString());
    }
}
