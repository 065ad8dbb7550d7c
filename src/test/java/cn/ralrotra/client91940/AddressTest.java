/*
 * Exercises the receiver-address screens against AppServer. The tests cover the list reached from
 * home, the add form with its three-level region picker, the picker's header rows, and the detail
 * page with set-default and edit. Robolectric does not pass a finished activity's result to its
 * opener, so back hands each page's result to its parent by hand, deepest page first. Each test
 * sets MyApplication.weShopUserKey to a key the server issues for a numbered user, and that choice
 * decides which addresses the list shows.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client91940.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;
import server.AppServer;
import unnamed.ActionItem;
import unnamed.City;
import unnamed.ProductListLauncher;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    /** Hands a finished page's result to the page that opened it. */
    private static void back(Activity child, Activity parent) {
        // The child's own start intent is passed so the parent can match the result to its
        // request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static ListView list(BaseActivity activity) {
        View view = activity.mainLayout.getChildAt(0);
        // Picker pages put a ListView straight into mainLayout, while the address list wraps its
        // ListView in WeShopReceiverAddressMgtView.
        return view instanceof ListView ? (ListView) view : WeShopReceiverAddressMgtView.getListView((WeShopReceiverAddressMgtView) view);
    }

    private static View row(BaseActivity activity, int i) {
        // Each call inflates a fresh row view bound to that position's data.
        return list(activity).getAdapter().getView(i, null, list(activity));
    }

    /** Taps the picker row with this name and, below the districts, opens the next level. */
    private static BaseActivity pick(BaseActivity picker, String name) {
        for (int i = 0; i < list(picker).getAdapter().getCount(); i++)
            if (((City) list(picker).getAdapter().getItem(i)).name.equals(name))
                row(picker, i).performClick();
        // Every row whose City name matches is clicked. If that finishes the picker, as the
        // district level does, null is returned; otherwise the page the click opened is returned.
        return picker.isFinishing() ? null : Pages.next(picker);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsReceiversAndReturnsThePickedOne() {
        MyApplication.weShopUserKey = null;
        Pages.openFromHome("收货地址");
        // Without a shop key, the list is refused with a log-in prompt dialog.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "请先登录商城".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        MyApplication.weShopUserKey = server.options.issueShopKey("1");
        BaseActivity activity = Pages.openFromHome("收货地址");
        // The list loads asynchronously, so the test waits until this user's single address is in
        // the adapter.
        Wait.until(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == 1);
        View row = row(activity, 0);
        assertEquals("茶小二", text(row, R.id.address_receiver));
        assertEquals("浙江省 杭州市 西湖区 龙井路 1 号", text(row, R.id.address_full));
        assertEquals(View.VISIBLE, row.findViewById(R.id.address_default).getVisibility());
        // Selecting a row ends the list with result code 10002 and the chosen ReceiverInfo as a
        // serializable extra.
        row.findViewById(R.id.address_select).performClick();
        assertEquals(10002, shadowOf(activity).getResultCode());
        assertEquals("茶小二", ((ReceiverInfo) shadowOf(activity).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);
    }

    @Test
    public void addFormChecksFieldsPicksRegionAndSaves() throws Exception {
        MyApplication.weShopUserKey = server.options.issueShopKey("3");
        BaseActivity list = Pages.openFromHome("收货地址");
        WeShopReceiverAddressMgtView mgt = (WeShopReceiverAddressMgtView) list.mainLayout.getChildAt(0);
        Wait.until(() -> list(list).getAdapter() != null);
        WeShopReceiverAddressMgtView.getAddButton(mgt).performClick();
        BaseActivity form = Pages.next(list);
        WeShopReceiverAddressAddView add = (WeShopReceiverAddressAddView) form.mainLayout.getChildAt(0);
        // The save button is the form's last child. Saving before a region is picked only shows
        // the pick-region toast.
        View save = add.getChildAt(add.getChildCount() - 1);
        save.performClick();
        assertEquals(form.getString(R.string.address_pick_region), ShadowToast.getTextOfLatestToast());

        // The first child opens the province picker. Each pick opens the next level, and the
        // district pick closes the picker.
        add.getChildAt(0).performClick();
        BaseActivity province = Pages.next(form);
        BaseActivity city = pick(province, "浙江省");
        BaseActivity district = pick(city, "杭州市");
        pick(district, "西湖区");
        // Results travel up one level at a time: district to city, city to province, province to
        // form.
        back(district, city);
        back(city, province);
        back(province, form);
        assertEquals("西湖区", WeShopReceiverAddressAddView.getDistrictView(add).getText().toString());
        WeShopReceiverAddressAddView.getAddressEdit(add).setText("虎跑路 2 号");
        WeShopReceiverAddressAddView.getReceiverNameEdit(add).setText("李清");
        WeShopReceiverAddressAddView.getMobileEdit(add).setText("13800000003");
        WeShopReceiverAddressAddView.getPostCodeEdit(add).setText("310000");
        save.performClick();
        // Saving closes the form with 10003 and the new ReceiverInfo. The server joins the region
        // names and the street into fullAddress.
        Wait.until(form::isFinishing);
        assertEquals(10003, shadowOf(form).getResultCode());
        ReceiverInfo saved = (ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
        assertEquals("浙江省 杭州市 西湖区 虎跑路 2 号", server.address.receiver("3", String.valueOf(saved.id)).getString("fullAddress"));
        // Handing the result back makes the list load again and show the new row.
        back(form, list);
        Wait.until(() -> list(list).getAdapter().getCount() == 1);
    }

    @Test
    public void pickerHeaderRowsStepBack() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem item = new ActionItem();
        item.actionType = ProductListLauncher.CITY_PICKER;
        ProductListLauncher.launch(host, item, null);
        BaseActivity province = Pages.next(host);
        BaseActivity city = pick(province, "福建省");
        BaseActivity district = pick(city, "厦门市");
        // The district page lists 4 rows. Row 1 finishes only this page and leaves the city page
        // open.
        assertEquals(4, list(district).getAdapter().getCount());
        row(district, 1).performClick();
        assertTrue(district.isFinishing());
        assertFalse(city.isFinishing());

        district = pick(city, "泉州市");
        // Row 0 ends with 10001 instead. Passing that back also finishes the city page while the
        // province page stays, so row 0 steps back one level further than row 1.
        row(district, 0).performClick();
        assertEquals(10001, shadowOf(district).getResultCode());
        back(district, city);
        assertTrue(city.isFinishing());
        assertFalse(province.isFinishing());
    }

    @Test
    public void detailSetsDefaultAndEdits() throws Exception {
        MyApplication.weShopUserKey = server.options.issueShopKey("2");
        BaseActivity list = Pages.openFromHome("收货地址");
        Wait.until(() -> list(list).getAdapter() != null && list(list).getAdapter().getCount() == 2);
        row(list, 1).findViewById(R.id.address_edit).performClick();
        BaseActivity detail = Pages.next(list);
        WeShopReceiverAddressDetailView view = (WeShopReceiverAddressDetailView) detail.mainLayout.getChildAt(0);
        assertEquals("海淀区", WeShopReceiverAddressDetailView.getDistrictView(view).getText().toString());
        assertEquals("中关村大街 27 号", WeShopReceiverAddressDetailView.getAddressView(view).getText().toString());
        // The second-to-last child of the detail view makes this address the default, and the
        // detail page then finishes.
        view.getChildAt(view.getChildCount() - 2).performClick();
        Wait.until(detail::isFinishing);
        back(detail, list);
        // After the reload, only row 1 shows the default mark.
        Wait.until(() -> row(list, 1).findViewById(R.id.address_default).getVisibility() == View.VISIBLE
                && row(list, 0).findViewById(R.id.address_default).getVisibility() == View.GONE);

        row(list, 1).findViewById(R.id.address_edit).performClick();
        BaseActivity again = Pages.next(list);
        WeShopReceiverAddressDetailView shown = (WeShopReceiverAddressDetailView) again.mainLayout.getChildAt(0);
        // The last child opens the edit form, filled in from this receiver.
        shown.getChildAt(shown.getChildCount() - 1).performClick();
        BaseActivity form = Pages.next(again);
        WeShopReceiverAddressAddView edit = (WeShopReceiverAddressAddView) form.mainLayout.getChildAt(0);
        assertEquals("陶然", WeShopReceiverAddressAddView.getReceiverNameEdit(edit).getText().toString());
        WeShopReceiverAddressAddView.getReceiverNameEdit(edit).setText("陶先生");
        edit.getChildAt(edit.getChildCount() - 1).performClick();
        Wait.until(form::isFinishing);
        // Passing the form's result back updates the detail view in place, and the detail page
        // itself then ends with 10003.
        back(form, again);
        assertEquals("陶先生", WeShopReceiverAddressDetailView.getReceiverNameView(shown).getText().toString());
        assertEquals(10003, shadowOf(again).getResultCode());
        String id = String.valueOf(WeShopReceiverAddressDetailView.getReceiverInfo(shown).id);
        assertEquals("陶先生", server.address.receiver("2", id).getString("receiverName"));
        // Saving the edit leaves the default flag that was set earlier.
        assertTrue(server.address.receiver("2", id).getBoolean("isDefault"));
    }
}
