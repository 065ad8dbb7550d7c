/*
 * Robolectric tests of the review screen and its photo upload. Photos are inserted into MediaStore
 * under DCIM, and the review view's add button starts a picker for that album. The picker's answer
 * is request 60234, result 50000 and a SelectedPics list; fed back to the host, it makes the view
 * upload each photo and show its percent in the grid. The shop key for user 2 is set before every
 * test, and the last test clears it so that uploads fail.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopEvaluationView;
import cn.ralrotra.client91940.view.WeShopMyOrderView;
import server.AppServer;
import unnamed.ActionItem;
import unnamed.PicItem;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // This static key is read by the shop views; every test starts with user 2's key.
        MyApplication.weShopUserKey = server.options.issueShopKey("2");
    }

    /** A JPEG photo put in the device's DCIM album; its MediaStore id. */
    private static long photo(String name) throws Exception {
        // RELATIVE_PATH DCIM puts the photo in the album the picker opens, and a 40×40 JPEG is
        // written so the upload has real image bytes.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the MediaStore row id, the same value the picker returns as PicItem.id.
        return ContentUris.parseId(uri);
    }

    private static BaseActivity open(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    private static WeShopEvaluationView evaluation(BaseActivity host) {
        return (WeShopEvaluationView) host.mainLayout.getChildAt(0);
    }

    /** Hands the evaluation the picker's answer: these photos, then the add button. */
    private static void picked(BaseActivity host, long... ids) {
        // Calls onActivityResult directly with the picker's codes, so a test can skip the picker
        // screen; each id becomes a type-1 item.
        ArrayList<PicItem> pics = new ArrayList<PicItem>();
        for (long id : ids)
            pics.add(new PicItem(1, id));
        pics.add(new PicItem(3, 0));
        host.onActivityResult(60234, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", pics));
    }

    /**
     * Inflates a fresh cell for index, so the result shows the adapter's current state rather than
     * a stale laid-out child.
     */
    private static TextView cell(WeShopEvaluationView view, int index, int id) {
        GridView grid = WeShopEvaluationView.getPicGrid(view);
        return (TextView) grid.getAdapter().getView(index, null, grid).findViewById(id);
    }

    @Test
    public void pickedPhotosUploadWithTheirProgress() throws Exception {
        // Two photos exist, so the picker grid shows exactly two.
        long first = photo("a.jpg");
        photo("b.jpg");
        ActionItem item = new ActionItem();
        item.actionType = 150;
        BaseActivity host = open(new Intent().putExtra("ActionItem", item));
        WeShopEvaluationView view = evaluation(host);
        ((ViewGroup) view.findViewById(R.id.bottom_bar)).getChildAt(0).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("DCIM", pick.getSerializableExtra("CoverInfo"));
        BaseActivity picker = open(pick);
        GridView photos = (GridView) picker.mainLayout.getChildAt(0);
        assertEquals(2, photos.getCount());
        // Selecting both photos and clicking the header's last child returns them with result
        // 50000. The list keeps the pick order and ends with the type-3 entry, which is why index
        // 2 is checked.
        photos.performItemClick(null, 0, photos.getItemIdAtPosition(0));
        photos.performItemClick(null, 1, photos.getItemIdAtPosition(1));
        ViewGroup header = (ViewGroup) picker.header.contentView;
        header.getChildAt(header.getChildCount() - 1).performClick();
        assertEquals(50000, shadowOf(picker).getResultCode());
        ArrayList<PicItem> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics");
        assertEquals(first, chosen.get(0).id);
        assertEquals(3, chosen.get(2).type);

        // Stores the count first so the test can check that exactly two pictures were added.
        int stored = server.evaluation.pictures.size();
        shadowOf(host).receiveResult(pick, 50000, shadowOf(picker).getResultIntent());
        // Right after the result, the first cell shows a percentage while uploading; once both
        // uploads finish, the percent text is hidden.
        assertTrue(cell(view, 0, R.id.percent_text).getText().toString().matches("\\d+%"));
        Wait.until(() -> WeShopEvaluationView.getUploadedPics(view).size() == 2);
        assertEquals(View.GONE, cell(view, 1, R.id.percent_text).getVisibility());
        assertEquals(stored + 2, server.evaluation.pictures.size());
    }

    @Test
    public void reviewFromMyOrdersWithTwoPhotos() throws Exception {
        long first = photo("c.jpg");
        long second = photo("d.jpg");
        // An order for item 118 is moved through paid, shipped and received before the order list
        // opens.
        JSONObject trade = server.orders.create("2", "1", new JSONArray().put(new JSONObject().put("itemId", "118").put("quantity", 1)), 1, "");
        for (String status : new String[] {"paid", "shipped", "received"})
            server.orders.setStatus(trade.getString("id"), status);
        ActionItem item = new ActionItem();
        item.actionType = 232;
        BaseActivity orders = open(new Intent().putExtra("ActionItem", item));
        WeShopMyOrderView list = (WeShopMyOrderView) orders.mainLayout.getChildAt(0);
        Wait.until(() -> WeShopMyOrderView.getAdapter(list) != null);
        ListView rows = WeShopMyOrderView.getListView(list);
        // action2 on row 0 asks for confirmation. Confirming starts the review page, whose action
        // param must contain &toUID=.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.action2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> shadowOf(orders).peekNextStartedActivityForResult() != null);
        Intent review = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertTrue(((ActionItem) review.getSerializableExtra("ActionItem")).actionParam.contains("&toUID="));
        BaseActivity host = open(review);
        WeShopEvaluationView view = evaluation(host);
        // Both photos must finish uploading before submit is pressed.
        picked(host, first, second);
        Wait.until(() -> WeShopEvaluationView.getUploadedPics(view).size() == 2);
        ((ViewGroup) view.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        Wait.until(host::isFinishing);
        assertEquals(60235, shadowOf(host).getResultCode());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("好评！", trade.getJSONObject("review").getString("text"));
        assertEquals(2, trade.getJSONObject("review").getJSONArray("pics").length());
        // Passing 60235 back to the order list makes it reload until row 0 shows the reviewed
        // status.
        shadowOf(orders).receiveResult(review, 60235, null);
        Wait.until(() -> rows.getAdapter().getCount() > 1 && ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.status)).getText().toString().equals("已评价"));
    }

    @Test
    public void failedUploadCanBeDeleted() throws Exception {
        // With no shop key the upload fails, so the picture stays at 0% and becomes removable.
        MyApplication.weShopUserKey = null;
        ActionItem item = new ActionItem();
        item.actionType = 150;
        BaseActivity host = open(new Intent().putExtra("ActionItem", item));
        WeShopEvaluationView view = evaluation(host);
        picked(host, photo("e.jpg"));
        Wait.until(() -> WeShopEvaluationView.getPicAdapter(view).getPic(0).removable == 1);
        assertEquals("0%", cell(view, 0, R.id.percent_text).getText().toString());
        GridView grid = WeShopEvaluationView.getPicGrid(view);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.delete_pic).performClick();
        // After the delete only the add entry is left, so submitting warns that a picture must be
        // added.
        assertEquals(1, grid.getAdapter().getCount());
        ((ViewGroup) view.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
    }
}
