/*
 * Checks the server-described action form reached from the home grid. The tests cover which row
 * views the form builds, how a row's button sends the typed values, how the reply dialog offers
 * follow-ups, retry and finish, and how a form image opens the popup viewer. The form is built at
 * run time, so rows are found by walking the view tree for a view class rather than by id. The
 * server's request log is the evidence of what was sent.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.ActionView;
import cn.ralrotra.client91940.view.ModulePageView;
import server.AppServer;
import unnamed.ButtonItemView;
import unnamed.CheckBoxItemView;
import unnamed.EditItemView;
import unnamed.GridHostView;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class ActionFormTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    /** Taps the home grid's feedback item and opens the form page it asks for. */
    private BaseActivity openForm() {
        main home = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> home.mainLayout.getChildCount() == 1);
        // Child 2 of the first module page is the grid, and position 4 is the feedback item.
        GridHostView grid = (GridHostView) ((ModulePageView) home.mainLayout.getChildAt(0)).pageLayout.getChildAt(2);
        grid.grid.performItemClick(null, 4, 4);
        // The form opens only after an asynchronous step, so the test waits for the started intent
        // instead of reading it at once.
        Wait.until(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertTrue(intent.hasExtra("ApiFormShowList"));
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search that collects every view of the type in tree order, including the root
     * itself.
     */
    private static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(view))
            found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        return found;
    }

    private static ButtonItemView button(BaseActivity form, String text) {
        for (ButtonItemView row : find(form.mainLayout, ButtonItemView.class))
            if (row.actionButton.getText().toString().equals(text))
                return row;
        // Fails the test, naming the button text that was not found.
        throw new AssertionError(text);
    }

    /** Waits for a list dialog other than the given one and the loading dialog. */
    private static AlertDialog replyDialog(AlertDialog previous) {
        // The wait skips the previous dialog and the LoadingDialog shown during the request. It
        // passes only once the reply's own dialog is showing.
        Wait.until(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d != previous && !(d instanceof LoadingDialog) && d.isShowing();
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private long submits() {
        // Counts only submit requests to the form endpoint, so a retry can be shown to send one
        // more.
        return server.requests.stream().filter(r -> r.startsWith("/action/ActionForm.aspx?") && r.contains("Do=submit")).count();
    }

    @Test
    public void homeItemOpensFormWithEveryRowKind() {
        BaseActivity form = openForm();
        ActionView view = (ActionView) form.mainLayout.getChildAt(0);
        // The form has two button rows, one check box row, plain text rows and one edit row.
        assertEquals(2, find(view, ButtonItemView.class).size());
        assertEquals("需要客服回复", find(view, CheckBoxItemView.class).get(0).checkBox.getText().toString());
        List<String> texts = new ArrayList<String>();
        for (TextView text : find(view, TextView.class))
            texts.add(text.getText().toString());
        assertTrue(texts.contains("客服电话：") && texts.contains("400-800-1234") && texts.contains("去看看新品"));
        EditItemView edit = find(view, EditItemView.class).get(0);
        // 150 identical characters are typed, but the edit row keeps only 140. At that limit the
        // counter reads 140/140 and turns red.
        edit.editText.setText(new String(new char[150]).replace('\0', '好'));
        assertEquals(140, edit.editText.length());
        assertEquals("140/140字", edit.countView.getText().toString());
        assertEquals(Color.RED, edit.countView.getCurrentTextColor());
    }

    @Test
    public void rowActionSendsTypedValuesAndReplyOffersFollowUps() {
        BaseActivity form = openForm();
        find(form.mainLayout, EditItemView.class).get(0).editText.setText("包装很好");
        find(form.mainLayout, CheckBoxItemView.class).get(0).checkBox.setChecked(false);
        button(form, "提交反馈").actionButton.performClick();
        AlertDialog dialog = replyDialog(null);
        // The submit request carries the edit text URL-encoded as UTF-8, and the unchecked box as
        // reply=0.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("Do=submit&Form=feedback&content=%E5%8C%85%E8%A3%85%E5%BE%88%E5%A5%BD&reply=0")));
        assertEquals("提交成功，感谢您的反馈", shadowOf(dialog).getTitle().toString());
        // A successful reply lists three follow-up items, with no retry among them.
        assertArrayEquals(new CharSequence[] {"返回首页", "看看新品", "完成"}, shadowOf(dialog).getItems());
        // The reply's rows hold what the server stored.
        assertEquals("包装很好", find(form.mainLayout, EditItemView.class).get(0).editText.getText().toString());
        assertTrue(!find(form.mainLayout, CheckBoxItemView.class).get(0).checkBox.isChecked());
        // Item 1 opens a module page, which the ModulePage extra on the started intent shows.
        shadowOf(dialog).clickOnItem(1);
        Wait.until(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        assertTrue(shadowOf(form).getNextStartedActivityForResult().intent.hasExtra("ModulePage"));
    }

    @Test
    public void failingActionOffersRetryAndFinish() {
        BaseActivity form = openForm();
        // Clearing the required field makes the server refuse the submit. The failure dialog then
        // offers retry before finish.
        find(form.mainLayout, EditItemView.class).get(0).editText.setText("");
        long before = submits();
        button(form, "提交反馈").actionButton.performClick();
        AlertDialog failed = replyDialog(null);
        assertEquals("请先填写“请写下您的意见”", shadowOf(failed).getTitle().toString());
        assertArrayEquals(new CharSequence[] {"返回首页", "看看新品", "重试", "完成"}, shadowOf(failed).getItems());
        // Retry, at index 2, sends the same submit again. So over this test the count grows by
        // two, and a new dialog replaces the failed one.
        shadowOf(failed).clickOnItem(2);
        AlertDialog again = replyDialog(failed);
        assertEquals(before + 2, submits());
        // Finish, at index 3, closes the form.
        shadowOf(again).clickOnItem(3);
        assertTrue(form.isFinishing());
    }

    @Test
    public void formImageOpensPopupAtFourFifths() {
        BaseActivity form = openForm();
        ImageView image = null;
        // The last image view with a click listener is taken as the form image.
        for (ImageView view : find(form.mainLayout, ImageView.class))
            if (view.hasOnClickListeners())
                image = view;
        image.performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("shop-front", intent.getStringExtra("SourceID"));
        ImageViewDialogActivity popup = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
        // The popup asks for an image at four fifths of the form's screen size, rounded down by
        // integer division; a 480-pixel-wide screen, for example, gives w=384.
        String asked = "/utility/Image.aspx?src=shop-front&w=" + form.screenWidth * 4 / 5 + "&h=" + form.screenHeight * 4 / 5;
        Wait.until(() -> server.requests.stream().anyMatch(r -> r.startsWith(asked)));
        // The close button opens the full viewer and finishes the popup.
        popup.findViewById(R.id.closeButton).performClick();
        assertEquals(ImageViewerActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());
        ImageViewDialogActivity second = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
        // A touch at -10,-10 lies outside the popup, and that alone finishes it.
        second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -10, -10, 0));
        assertTrue(second.isFinishing());
    }
}
