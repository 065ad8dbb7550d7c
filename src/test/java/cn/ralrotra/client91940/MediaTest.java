/*
 * Covers the picture pages: the grid, the viewer dialog, the full viewer, the swipe album, the
 * local file list and the media player. Each test builds its activity from the intent the Pages
 * helpers capture for a home entry, or from a hand-made intent. It then checks views, started
 * intents and the count of ImageSource requests the AppServer logged. The viewer and player finish
 * work asynchronously, so tests wait on visible state, not on fixed delays.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.ralrotra.client91940.component.LayoutImageView;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    /**
     * Builds a single-pointer event at a fixed y of 100 and the given x, used for taps and
     * horizontal swipes.
     */
    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 100, 0));
    }

    /**
     * Counts ImageSource requests; each viewer action that fetches again raises the count by
     * exactly one.
     */
    private long sourceRequests() {
        return server.requests.stream().filter(r -> r.startsWith("/utility/ImageSource.aspx")).count();
    }

    @Test
    public void gridOpensTappedPictureLarge() {
        // The intent is the one the home page starts for the named entry, built here into a
        // BaseActivity.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, Pages.started(Pages.tapHome("茶园图片"))).setup().get();
        LayoutImageView grid = (LayoutImageView) page.mainLayout.getChildAt(0);
        // The grid has two children, and the second is a row of two pictures. Tapping the second
        // picture opens ImageViewDialogActivity with that picture's SourceID.
        assertEquals(2, grid.getChildCount());
        assertEquals(2, ((ViewGroup) grid.getChildAt(1)).getChildCount());
        ((ViewGroup) grid.getChildAt(1)).getChildAt(1).performClick();
        Intent popup = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("tea-cup", popup.getStringExtra("SourceID"));
    }

    @Test
    public void viewerShowsSourceAndItsControls() {
        // The dialog is built for SourceID garden-2. Its close button starts the full viewer,
        // whose intent is then built directly.
        Intent popup = new Intent().putExtra("SourceID", "garden-2");
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, popup).setup().get();
        dialog.findViewById(R.id.closeButton).performClick();
        Intent intent = shadowOf(dialog).getNextStartedActivity();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        // The viewer fills its WebView through loadDataWithBaseURL once the source list arrives.
        // Splitting on "<img" and subtracting one counts the tags, so "a<img b<img c" gives 3
        // parts and 2 tags.
        Wait.until(() -> shadowOf(viewer.webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data;
        assertEquals(4, html.split("<img").length - 1);
        // Attribute ampersands are HTML-escaped in the generated markup, hence &amp; in the
        // expected text.
        assertTrue(html.contains("src=garden-4&amp;w="));
        assertEquals("茶园风光", viewer.getTitle().toString());
        // After three idle seconds the controls hide themselves, and a touch on the page shows
        // them again.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, viewer.controls.getVisibility());
        touch(viewer.webView, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.VISIBLE, viewer.controls.getVisibility());
        GridView actions = (GridView) viewer.findViewById(R.id.imageviewer_list);
        // Action 1 fetches the source again, shown by exactly one more request. Action 0 starts
        // main.
        long asked = sourceRequests();
        actions.getAdapter().getView(1, null, actions).performClick();
        Wait.until(() -> sourceRequests() == asked + 1);
        actions.getAdapter().getView(0, null, actions).performClick();
        assertEquals(main.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        viewer.findViewById(R.id.imageviewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerOffersRetryWhenSourceFails() {
        // An intent with no SourceID makes the source lookup fail, which shows the retry view with
        // its message.
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, new Intent()).setup().get();
        Wait.until(() -> viewer.retryView.getVisibility() == View.VISIBLE);
        assertEquals("图片不存在", viewer.retryText.getText().toString());
        long asked = sourceRequests();
        // Retry hides the view at once, fetches again, and shows it again when that fetch also
        // fails.
        viewer.findViewById(R.id.imageviewer_retry_button).performClick();
        assertEquals(View.GONE, viewer.retryView.getVisibility());
        Wait.until(() -> sourceRequests() == asked + 1 && viewer.retryView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void albumSwipesThroughPictures() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, Pages.started(Pages.tapHome("茶园相册"))).setup().get();
        // The title is "position / count" with 1-based positions. A swipe from x 300 to 20 selects
        // item 1 and shows "2 / 4", and the reverse swipe goes back to "1 / 4".
        assertEquals("1 / 4", AlbumActivity.getTitleView(album).getText().toString());
        touch(album.mainLayout, MotionEvent.ACTION_DOWN, 300);
        touch(album.mainLayout, MotionEvent.ACTION_UP, 20);
        ShadowLooper.idleMainLooper();
        assertEquals(1, AlbumActivity.getGallery(album).getSelectedItemPosition());
        assertEquals("2 / 4", AlbumActivity.getTitleView(album).getText().toString());
        touch(album.mainLayout, MotionEvent.ACTION_DOWN, 20);
        touch(album.mainLayout, MotionEvent.ACTION_UP, 300);
        ShadowLooper.idleMainLooper();
        assertEquals("1 / 4", AlbumActivity.getTitleView(album).getText().toString());
    }

    @Test
    public void fileListShowsDirectoryAndOpensSubdirectory() throws Exception {
        Intent intent = Pages.started(Pages.tapHome("本机文件"));
        // Built without setup only to reach the app's files directory. The photos folder and its
        // file are created before the second build, so setup lists them.
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, intent).get();
        File photos = new File(files.getApplicationContext().getFilesDir(), "photos");
        photos.mkdirs();
        new File(photos, "a.jpg").createNewFile();
        files = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
        // The title shows the listed directory, here the files directory that holds photos.
        assertEquals(photos.getParent(), files.titleText.getText().toString());
        // Rows are found through getPathList, so the test does not rely on row order.
        int row = FileListActivity.getPathList(files).indexOf(photos.getPath());
        assertEquals("photos", ((TextView) files.listView.getAdapter().getView(row, null, files.listView)).getText().toString());
        // Tapping a directory lists it in place: the title becomes its path, and the list has two
        // rows for a folder holding one file.
        files.listView.performItemClick(null, row, row);
        assertEquals(photos.getPath(), files.titleText.getText().toString());
        assertEquals(2, files.listView.getAdapter().getCount());
    }

    @Test
    public void playerPlaysWithClockAndStopsOnClose() {
        Intent intent = Pages.started(Pages.tapHome("采茶歌"));
        String url = intent.getStringExtra("Url");
        // ShadowMediaPlayer only prepares sources it has been told about, so this URL is
        // registered with a 60000 ms duration and no preparation delay.
        assertTrue(url.startsWith("http://127.0.0.1:8940/utility/Media.aspx?src=tea-song"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
        MediaPlayerActivity player = controller.get();
        // The loading view hides once playback starts. The clock text ends with " / 01:00", which
        // is 60000 ms formatted as mm:ss.
        Wait.until(() -> MediaPlayerActivity.getLoadingView(player).getVisibility() == View.GONE);
        assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
        Wait.until(() -> MediaPlayerActivity.getTimeView(player).getText().toString().endsWith(" / 01:00"));
        // The play button toggles playback, so a click while playing pauses it.
        MediaPlayerActivity.getPlayButton(player).performClick();
        assertTrue(!MediaPlayerActivity.getPlayer(player).isPlaying());
        player.findViewById(R.id.media_close).performClick();
        assertTrue(player.isFinishing());
        // Destroying the activity shuts down the scheduler that drives the clock.
        controller.destroy();
        assertTrue(MediaPlayerActivity.getScheduler(player).isShutdown());
    }
}
