/*
 * Tests the conversation list, the chat history and the friend feed against the AppServer's
 * message store. Each test sets the static MyApplication.weShopUserKey to a key the server issues
 * for a user id before opening pages, and most seed messages first. Pages are opened through the
 * Pages helpers, and rows are read by calling each adapter's getView directly. Because the key is
 * shared application state, the chat test swaps in an invalid one to get the login dialog and then
 * restores it.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.component.MySendMessage;
import cn.ralrotra.client91940.view.WeShopFriendDynamicView;
import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;
import cn.ralrotra.client91940.view.WeShopMessageLastListView;
import server.AppServer;
import unnamed.LastMessage;
import unnamed.MessageItem;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    /** Opens the conversation list and the chat with the contact of this name. */
    private static BaseActivity openChat(BaseActivity list, String name) {
        // The wait needs more than one row, and the loop leaves out the last adapter row, so only
        // conversation rows are cast to LastMessage. Every row with a matching title is clicked,
        // and the started page is returned.
        ListView rows = WeShopMessageLastListView.getListView((WeShopMessageLastListView) list.mainLayout.getChildAt(0));
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        for (int i = 0; i < rows.getAdapter().getCount() - 1; i++)
            if (((LastMessage) rows.getAdapter().getItem(i)).title.equals(name))
                rows.getAdapter().getView(i, null, rows).performClick();
        return Pages.next(list);
    }

    /**
     * Builds a fresh row with no view to reuse, so each call reflects the current adapter data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void chatPagesRetriesPreviewsSendsAndCloses() {
        // User 2 gets 25 seeded messages from user 3. Pages hold ten messages plus a "load more"
        // row at position 0, so the counts are 11 after one page and 21 after two.
        MyApplication.weShopUserKey = server.options.issueShopKey("2");
        for (int i = 0; i < 25; i++)
            server.message.add("3", "2", "消息" + i);
        BaseActivity chat = openChat(Pages.openFromHome("我的消息"), "李清");
        WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) chat.mainLayout.getChildAt(0);
        ListView list = WeShopMessageHistroyListView.getListView(view);
        // With the top of page 1 in sight page 2 may load at once; else the "load more" row loads it.
        Wait.until(() -> list.getAdapter() != null && !WeShopMessageHistroyListView.isLoading(view)
                && (list.getAdapter().getCount() == 11 || list.getAdapter().getCount() == 21));
        if (list.getAdapter().getCount() == 11)
            row(list, 0).performClick();
        Wait.until(() -> list.getAdapter().getCount() == 21 && !WeShopMessageHistroyListView.isLoading(view));
        // The newest seeded message sits last at position 20, and position 0 is the "load more"
        // row, whose id is 0.
        assertEquals("消息24", ((MessageItem) list.getAdapter().getItem(20)).content);
        assertEquals(0, ((MessageItem) list.getAdapter().getItem(0)).id);

        String key = MyApplication.weShopUserKey;
        // With an invalid key, loading more shows the login dialog. Confirming it leaves the view
        // no longer loading, so a retry can start.
        MyApplication.weShopUserKey = "expired";
        row(list, 0).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("请先登录商城", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(WeShopMessageHistroyListView.isLoading(view));
        MyApplication.weShopUserKey = key;
        row(list, 0).performClick();
        // While the page loads the list may ask for the "load more" row without a view to reuse.
        while (!WeShopMessageHistroyListView.isLoading(view))
            Thread.yield();
        assertNotNull(row(list, 0));
        // The third page brings in the rest: 25 seeded messages plus one older message the server
        // already holds, 26 rows in all. The "load more" row is gone, so item 0 has a real id.
        Wait.until(() -> list.getAdapter().getCount() == 26 && ((MessageItem) list.getAdapter().getItem(0)).id != 0);
        MessageItem oldest = (MessageItem) list.getAdapter().getItem(0);
        assertEquals("新到的龙井给您留了一盒。", oldest.content);
        assertTrue(oldest.time.length() > 0);
        // The oldest message carries a time, and the one after it has an empty time.
        assertEquals("", ((MessageItem) list.getAdapter().getItem(1)).time);

        // Tapping a message's item opens the preview panel with its product title, and the close
        // button hides it.
        row(list, 0).findViewById(R.id.message_item).performClick();
        assertEquals(View.VISIBLE, WeShopMessageHistroyListView.getPreviewPanel(view).getVisibility());
        assertEquals("西湖龙井 50g", WeShopMessageHistroyListView.getPreviewTitle(view).getText().toString());
        WeShopMessageHistroyListView.getPreviewCloseButton(view).performClick();
        assertEquals(View.GONE, WeShopMessageHistroyListView.getPreviewPanel(view).getVisibility());

        MySendMessage input = WeShopMessageHistroyListView.getMessageInput(view);
        // Sending appends a message marked isSelf as row 27 and clears the input.
        input.setMessage("明天发货");
        input.sendButton.performClick();
        Wait.until(() -> list.getAdapter().getCount() == 27);
        MessageItem sent = (MessageItem) list.getAdapter().getItem(26);
        assertTrue(sent.isSelf);
        assertEquals("明天发货", sent.content);
        assertEquals("", input.getMessage());

        // The back key finishes the chat with result code 60235, which the conversation list
        // receives.
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(60235, shadowOf(chat).getResultCode());
    }

    @Test
    public void conversationListShowsUnreadAndReloadsAfterChat() {
        // User 3 gets 120 messages from user 1. The list then has three rows, and the unread count
        // is capped so it shows "99+". The preview is the newest message.
        MyApplication.weShopUserKey = server.options.issueShopKey("3");
        for (int i = 0; i < 120; i++)
            server.message.add("1", "3", "第" + i + "条");
        BaseActivity list = Pages.openFromHome("我的消息");
        WeShopMessageLastListView view = (WeShopMessageLastListView) list.mainLayout.getChildAt(0);
        ListView rows = WeShopMessageLastListView.getListView(view);
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        View first = row(rows, 0);
        assertEquals("茶小二", ((TextView) first.findViewById(R.id.last_title)).getText().toString());
        assertEquals("99+", ((TextView) first.findViewById(R.id.last_count)).getText().toString());
        assertEquals("第119条", ((TextView) first.findViewById(R.id.last_content)).getText().toString());
        // A conversation with no unread messages hides its count but keeps its space (INVISIBLE).
        assertEquals(View.INVISIBLE, row(rows, 1).findViewById(R.id.last_count).getVisibility());

        BaseActivity chat = openChat(list, "茶小二");
        ListView messages = WeShopMessageHistroyListView.getListView((WeShopMessageHistroyListView) chat.mainLayout.getChildAt(0));
        Wait.until(() -> messages.getAdapter() != null);
        // The chat's result is handed to the list by hand. The list then reloads, and the opened
        // conversation's unread count is hidden.
        chat.finish();
        ShadowActivity shadow = shadowOf(list);
        shadow.receiveResult(chat.getIntent(), shadowOf(chat).getResultCode(), null);
        Wait.until(() -> rows.getAdapter().getCount() == 3 && row(rows, 0).findViewById(R.id.last_count).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void friendFeedShowsPostsByKind() {
        // The feed for user 1 has four posts of different kinds: one with at least five photos
        // visible, one whose third photo slot is hidden, a video with its duration, and one using
        // the grid layout whose first row has two cells.
        MyApplication.weShopUserKey = server.options.issueShopKey("1");
        BaseActivity feed = Pages.openFromHome("好友动态");
        ListView list = ((WeShopFriendDynamicView) feed.mainLayout.getChildAt(0)).listView;
        assertEquals(4, list.getAdapter().getCount());
        View full = row(list, 0);
        assertEquals("陶然", ((TextView) full.findViewById(R.id.dynamic_nickname)).getText().toString());
        assertEquals("评论 3", ((TextView) full.findViewById(R.id.dynamic_comment_count)).getText().toString());
        assertEquals(View.VISIBLE, full.findViewById(R.id.dynamic_photo5).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.dynamic_photo3).getVisibility());
        assertEquals("01:25", ((TextView) row(list, 2).findViewById(R.id.dynamic_video_duration)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) ((android.view.ViewGroup) row(list, 3).findViewById(R.id.dynamic_grid)).getChildAt(0)).getChildCount());
    }
}
