/*
 * Robolectric tests of the content list screens opened from the home page with Pages.openFromHome.
 * They cover a paged favourites list, a category grid paired with an item grid under tabs, an
 * image-and-text grid with scroll paging and refresh, and a picture gallery with a choice bar.
 * Each test waits for the asynchronous load, drives clicks or scroll callbacks, and checks adapter
 * counts, the selected index and the request URLs that the AppServer logged.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;

import cn.ralrotra.client91940.view.CListGalleryView;
import cn.ralrotra.client91940.view.CListGridImgTxtView;
import cn.ralrotra.client91940.view.CListGridView;
import cn.ralrotra.client91940.view.CListView;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ContentListTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    /**
     * Clicks inside a freshly inflated cell from the adapter rather than a laid-out child. An id
     * of 0 clicks the whole cell; any other id clicks the child view with that id.
     */
    private static void click(AdapterView<?> parent, int position, int id) {
        View cell = parent.getAdapter().getView(position, null, parent);
        (id == 0 ? cell : cell.findViewById(id)).performClick();
    }

    /**
     * True when any logged request contains query as a substring; used to check which page or
     * category was fetched.
     */
    private boolean asked(String query) {
        return server.requests.stream().anyMatch(r -> r.contains(query));
    }

    @Test
    public void favouritesLoadTheNextPageFromTheFooterAndOpenARow() {
        BaseActivity activity = Pages.openFromHome("我的收藏");
        CListView view = (CListView) activity.mainLayout.getChildAt(0);
        Adapter rows = view.list.getAdapter();
        // Twenty rows from the first page plus one footer row. Clicking the footer requests page
        // 2, and five more rows arrive, giving 25 + 1.
        assertEquals(20 + 1, rows.getCount());
        view.list.footer.performClick();
        Wait.until(() -> rows.getCount() == 25 + 1);
        assertTrue(asked("WsItemFavList.aspx?FilterType=0&CurrentPage=2&PageSize=20"));
        // Clicks position 1; the page that opens next must carry an HtmlPageInfo extra.
        view.list.performItemClick(null, 1, 1);
        assertTrue(Pages.next(activity).getIntent().hasExtra("HtmlPageInfo"));
    }

    @Test
    public void categoryTapLoadsItsItemsUnderTheSecondTabAndTabsSwitchBack() {
        BaseActivity activity = Pages.openFromHome("茶叶分类");
        CListGridView view = (CListGridView) activity.mainLayout.getChildAt(0);
        // Four categories and ten items load first. Tapping category 2 reloads the item grid with
        // four items and moves the tab selection to 1.
        Wait.until(() -> view.categoryGrid.getAdapter().getCount() == 4);
        assertEquals(10, view.itemGrid.getAdapter().getCount());
        click(view.categoryGrid, 2, 0);
        Wait.until(() -> view.itemGrid.getAdapter().getCount() == 4);
        assertEquals(1, CListGridView.getSelectedIndex(view));
        assertEquals(View.VISIBLE, view.itemGrid.getVisibility());
        // Tapping the title of tab 0 switches the screen back to the category grid.
        click(view.tabBar, 0, R.id.module_title);
        assertEquals(View.VISIBLE, view.categoryGrid.getVisibility());
        click(view.itemGrid, 0, 0);
        assertTrue(Pages.next(activity).getIntent().hasExtra("HtmlPageInfo"));
    }

    @Test
    public void scrollingToTheEndAppendsPagesAndRefreshStartsOver() {
        BaseActivity activity = Pages.openFromHome("全部茶叶");
        CListGridImgTxtView view = (CListGridImgTxtView) activity.mainLayout.getChildAt(0);
        Adapter cells = view.grid.getAdapter();
        Wait.until(() -> cells.getCount() == 10);
        // The scroll listener is read from the grid's private field and called directly with first
        // visible 6, visible 4 and total 10. Since 6 + 4 reaches the last of the 10 cells, the
        // next page of four is appended, making 14.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(view.grid, "mOnScrollListener");
        scroll.onScroll(view.grid, 6, 4, 10);
        Wait.until(() -> cells.getCount() == 14);
        // Refresh starts over from the first page, so the count falls back to ten.
        view.refreshButton.performClick();
        Wait.until(() -> cells.getCount() == 10);
    }

    @Test
    public void pictureLoadsItsCategoryAndChoiceReloadsWithItsSelection() {
        BaseActivity activity = Pages.openFromHome("茶园图集");
        CListGalleryView view = (CListGalleryView) activity.mainLayout.getChildAt(0);
        // The gallery opens on a category with two pictures and selected index 2. Tapping picture
        // 0 reloads with three pictures and sets the action param to spring, while the index stays
        // at 2.
        Wait.until(() -> view.gallery.getAdapter().getCount() == 2);
        assertEquals(2, CListGalleryView.getSelectedIndex(view));
        click(view.gallery, 0, 0);
        Wait.until(() -> view.gallery.getAdapter().getCount() == 3);
        assertEquals("spring", activity.actionItem.actionParam);
        assertEquals(2, CListGalleryView.getSelectedIndex(view));
        // Choosing item 1 of the choice bar requests the autumn category and moves the selection
        // to 1.
        click(view.choiceBar, 1, R.id.choice_item_text);
        Wait.until(() -> view.gallery.getAdapter().getCount() == 2);
        assertTrue(asked("CategoryID=autumn"));
        assertEquals(1, CListGalleryView.getSelectedIndex(view));
    }
}
