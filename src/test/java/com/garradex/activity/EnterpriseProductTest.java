/*
 * Tests the enterprise product screens against the stub REST server, then checks some results from
 * the customer side. Each test signs in as admin, opens the product tab and drives its list, the
 * product detail screen and the SKU edit popup, mostly through helpers borrowed from
 * EnterpriseOrderTest. Customer-side checks sign in again as the customer and call a presenter
 * with a recording proxy in place of its view, then read the arguments it was given. Tests share
 * state outside the activities: the server's JSON store, which copies and edits change, the
 * UserSession, and the static flag PrefKeys.isLoadingMore.
 */
package com.garradex.activity;

import static com.garradex.activity.EnterpriseOrderTest.cell;
import static com.garradex.activity.EnterpriseOrderTest.copies;
import static com.garradex.activity.EnterpriseOrderTest.near;
import static com.garradex.activity.EnterpriseOrderTest.pageToTheEndAndRefresh;
import static com.garradex.activity.EnterpriseOrderTest.pullUp;
import static com.garradex.activity.EnterpriseOrderTest.recorder;
import static com.garradex.activity.EnterpriseOrderTest.rows;
import static com.garradex.activity.EnterpriseOrderTest.searchAroundTheReplies;
import static com.garradex.activity.EnterpriseOrderTest.signInCustomer;
import static com.garradex.activity.EnterpriseOrderTest.tab;
import static com.garradex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.bean.BProductBean;
import com.garradex.bean.UProduct;
import com.garradex.presenter.MarketPresenter;
import com.garradex.storage.PrefKeys;
import com.garradex.stub.RestServer;
import com.garradex.view.MarketView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseProductTest {

    private RestServer server;

    @Before
    public void setUp() {
        // Each test takes its server from TestSupport.freshStart before it runs; copies and the
        // edits below change this server's store.
        server = TestSupport.freshStart();
    }

    /** Opens the detail of a product row and waits for its SKUs and channels. */
    private static BProductDetailActivity detail(BBaseActivity main, ListView list, int position) {
        cell(list, position, R.id.product_detail).performClick();
        BProductDetailActivity detail = TestSupport.next(main, BProductDetailActivity.class);
        // Callers read the SKU and channel lists straight after this returns, so it waits until
        // the channel list has an adapter.
        TestSupport.waitFor(() -> ((ListView) detail.findViewById(R.id.lv_product_channel)).getAdapter() != null);
        return detail;
    }

    private static String cellText(BProductDetailActivity detail, int listId, int id) {
        // The cell is bound fresh through the adapter's getView, so it reflects the list's current
        // data, not a view on screen.
        return ((TextView) cell((ListView) detail.findViewById(listId), 0, id)).getText().toString();
    }

    /** Taps the first SKU's edit button and returns the popup's form. */
    private static View editFirstSku(BProductDetailActivity detail) {
        cell((ListView) detail.findViewById(R.id.lv_product_type), 0, R.id.btn_edit).performClick();
        // The form is taken from the application's latest popup window, so each call returns the
        // popup that this tap just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void productsPageToTheEndRefreshAndFilter() {
        copies(server, "products", 39); // 45 products: pages of 20, 20 and 5
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.product_layout, R.id.product_listview);
        // After this the list holds pages 1 and 2 of the refreshed list, 40 rows in all.
        pageToTheEndAndRefresh(list);

        ((EditText) near(list, R.id.search_edt)).setText("苹果");
        assertEquals(1, rows(list));
        // getItemAtPosition takes the raw adapter position, which counts header views; cell and
        // rows skip them.
        assertEquals("苹果汁", ((BProductBean.Product) list.getItemAtPosition(1)).getName());
        near(list, R.id.cancel_search_btn).performClick();
        // Cancelling restores the 40 rows already loaded.
        assertEquals(40, rows(list));
    }

    @Test
    public void skuPriceAndChannelSaleReachTheCustomer() {
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.product_layout, R.id.product_listview);
        // Six seeded products fit in one page; waiting for them makes sure row 0 is bound before
        // it is opened.
        TestSupport.waitFor(() -> rows(list) == 6);
        BProductDetailActivity juice = detail(main, list, 0);
        assertEquals("鲜榨橙汁", text(juice, R.id.product_name));
        assertEquals(2, ((ListView) juice.findViewById(R.id.lv_product_type)).getAdapter().getCount());
        assertEquals(2, ((ListView) juice.findViewById(R.id.lv_product_channel)).getAdapter().getCount());
        assertEquals("批发渠道", cellText(juice, R.id.lv_product_channel, R.id.channel_name));

        View form = editFirstSku(juice);
        assertEquals("48.00", ((EditText) form.findViewById(R.id.price)).getText().toString());
        ((EditText) form.findViewById(R.id.minprice)).setText("40");
        ((EditText) form.findViewById(R.id.price)).setText("52.5");
        // Confirming sends the edit through the server; the cells change only once its reply
        // arrives, hence the wait.
        form.findViewById(R.id.confirmbtn).performClick();
        TestSupport.waitFor(() -> cellText(juice, R.id.lv_product_type, R.id.prodcut_price).equals("¥52.50"));
        // Both values are shown with a ¥ sign and two decimals: 52.5 becomes "¥52.50", 40 becomes
        // "¥40.00".
        assertEquals("¥40.00", cellText(juice, R.id.lv_product_type, R.id.procut_cost));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        // Returns to the main screen so the next detail can be opened from the same list.
        juice.findViewById(R.id.back_img).performClick();
        BProductDetailActivity apple = detail(main, list, 1);
        assertEquals("销售中", cellText(apple, R.id.lv_product_channel, R.id.channel_status));
        // Closing the first channel of row 1 changes its status from 销售中 to 停售 after the reply.
        cell((ListView) apple.findViewById(R.id.lv_product_channel), 0, R.id.channel_close).performClick();
        TestSupport.waitFor(() -> cellText(apple, R.id.lv_product_channel, R.id.channel_status).equals("停售"));

        signInCustomer();
        Map<String, Object[]> calls = new HashMap<String, Object[]>();
        // The recorder keeps the arguments of the last call of each view method; showProducts'
        // first argument is the list of products.
        new MarketPresenter(recorder(MarketView.class, calls)).loadProducts();
        TestSupport.waitFor(() -> calls.containsKey("showProducts"));
        // The cast is unchecked because the recorder stores arguments as plain Object arrays.
        @SuppressWarnings("unchecked")
        List<UProduct.Product> products = (List<UProduct.Product>) calls.get("showProducts")[0];
        assertEquals(4, products.size()); // 106 was off sale already, 102 now
        assertEquals(101, products.get(0).getId());
        // The customer sees the sell price as a two-decimal string, so the 52.5 typed above reads
        // "52.50".
        assertEquals("52.50", products.get(0).getSku_info().get(0).getSellprice());
        assertEquals(103, products.get(1).getId());
    }

    @Test
    public void skuPopupCancelExitAndABadPrice() {
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.product_layout, R.id.product_listview);
        TestSupport.waitFor(() -> rows(list) == 6);
        BProductDetailActivity juice = detail(main, list, 0);

        // Cancel both shows the 取消 toast and dismisses the popup; exit is checked only for
        // dismissal.
        editFirstSku(juice).findViewById(R.id.cancelbtn).performClick();
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(popup.isShowing());
        editFirstSku(juice).findViewById(R.id.exitbtn).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        View form = editFirstSku(juice);
        ((EditText) form.findViewById(R.id.price)).setText("abc");
        form.findViewById(R.id.confirmbtn).performClick();
        TestSupport.waitFor(() -> "编辑失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("¥48.00", cellText(juice, R.id.lv_product_type, R.id.prodcut_price));
    }

    @Test
    public void backFromADetailTheListPagesFromTheStart() {
        copies(server, "products", 39);
        // The login screen starts the home screen; the test builds that activity itself from the
        // started intent so it can pause and resume it.
        LoginActivity login = TestSupport.typeLogin("admin", "123456");
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<BBaseActivity> home =
                Robolectric.buildActivity(BBaseActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        ListView list = tab(home.get(), R.id.product_layout, R.id.product_listview);
        TestSupport.waitFor(() -> rows(list) == 20);
        pullUp(list);
        TestSupport.waitFor(() -> rows(list) == 40);
        BProductDetailActivity juice = detail(home.get(), list, 0);
        // Pausing the home screen before going back and resuming it after walks it through the
        // lifecycle of a real return.
        home.pause();
        juice.findViewById(R.id.back_img).performClick();
        home.resume();
        // After the resume the list is back to one page of 20, and the next pull gives 40 rather
        // than 60: paging restarts from page 1.
        TestSupport.waitFor(() -> rows(list) == 20);
        pullUp(list);
        TestSupport.waitFor(() -> rows(list) > 20);
        assertEquals(40, rows(list));
    }

    @Test
    public void productsSearchBeforeAndBetweenTheReplies() {
        // 45 products give two full pages of 20, which searchAroundTheReplies needs, with "苹果"
        // matching a single row.
        copies(server, "products", 39);
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.product_layout, R.id.product_listview);
        searchAroundTheReplies(list, R.id.search_btn, R.id.search_edt, R.id.cancel_search_btn, "苹果");
    }

    @Test
    public void aFailedLoadMoreOfProductsLeavesTheOrderListPagingRight() {
        copies(server, "orders", 38); // 45 orders
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView products = tab(main, R.id.product_layout, R.id.product_listview);
        TestSupport.waitFor(() -> rows(products) == 6);
        // The flag is a static shared by the fragments; setting it and calling the callback's
        // onError stands for a product load-more whose request failed.
        PrefKeys.isLoadingMore = true; // as onLoadMore sets it; its request then fails offline
        // The fragment is read by field name through ReflectionHelpers so the callback can be
        // built around it.
        BProductFragment fragment = ReflectionHelpers.getField(main, "productFragment");
        new ProductFragmentCallback(fragment).onError(new IOException("offline"));

        // The order list must still page normally after the product failure: one pull takes it
        // from 20 rows to 40.
        ListView orders = tab(main, R.id.order_layout, R.id.fragment_border_listview);
        TestSupport.waitFor(() -> rows(orders) == 20);
        pullUp(orders);
        TestSupport.waitFor(() -> rows(orders) > 20);
        assertEquals(40, rows(orders));
    }
}
