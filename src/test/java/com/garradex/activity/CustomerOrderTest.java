/*
 * Robolectric tests of the customer's ordering flow, run against the REST server, whose JSON store
 * the tests both read and change through server.data(). Orders are created from the cart or from a
 * product, then submitted with delivery details, listed page by page, searched, opened and
 * cancelled. Editing the store between steps makes the server refuse a request. whileNetworkIsDown
 * runs steps with a client that cannot connect, so the failure paths can be checked. Every test
 * begins from freshStart, so the first new order is 5008 in each test that checks out.
 */
package com.garradex.activity;

import static com.garradex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.bean.BOrderBean;
import com.garradex.bean.UProduct;
import com.garradex.stub.RestServer;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ShoppingCart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CustomerOrderTest {

    private RestServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshStart();
    }



    /**
     * Finds an order in the server's store by id and returns the live JSON object. Properties set
     * on it therefore change what the server answers next. An unknown id fails the test.
     */
    private JsonObject order(String id) {
        for (JsonElement e : server.data().getAsJsonArray("orders"))
            if (id.equals(e.getAsJsonObject().get("id").getAsString()))
                return e.getAsJsonObject();
        throw new AssertionError("no order " + id);
    }

    /**
     * Waits for the home grid to have products, since checkOutCart reads them by grid position.
     */
    private static UBaseActivity signInWithHome() {
        UBaseActivity main = TestSupport.signIn("user", "123456", UBaseActivity.class);
        Adapter grid = ((AdapterView<?>) main.findViewById(R.id.product_gridview)).getAdapter();
        TestSupport.waitFor(() -> grid.getCount() > 0);
        return main;
    }

    /** Puts 2 x 101 (1L) and 1 x 103 (500ml) of the home list into the cart and presses 结算. */
    private static USubmitOrderActivity checkOutCart(UBaseActivity main) {
        Adapter grid = ((AdapterView<?>) main.findViewById(R.id.product_gridview)).getAdapter();
        UProduct.Product juice = (UProduct.Product) grid.getItem(0);
        UProduct.Product tea = (UProduct.Product) grid.getItem(2);
        // Fills the cart through ShoppingCart instead of the dialogs. Opening the tab and idling
        // lets the settlement button be laid out and bound before it is clicked.
        ShoppingCart.getInstance().setCount(juice, juice.getSku_info().get(1), 2);
        ShoppingCart.getInstance().setCount(tea, tea.getSku_info().get(0), 1);
        main.findViewById(R.id.shopcart_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settlement_btn).performClick();
        return TestSupport.next(main, USubmitOrderActivity.class);
    }

    @Test
    public void checkOutFromCartAndFromProductOpensSubmitScreen() {
        UBaseActivity main = signInWithHome();
        USubmitOrderActivity submit = checkOutCart(main);

        // Pressing 结算 already creates the order on the server: 5008, with status 0 and one line
        // per cart line in cart order. ¥208.00 is 2 × 86 for the juice plus 36 for the tea.
        // Contact, phone and address are prefilled from the seed data.
        JsonObject created = order("5008");
        assertEquals("0", created.get("status").getAsString());
        JsonArray lines = created.getAsJsonArray("lines");
        assertEquals("1012", lines.get(0).getAsJsonObject().get("product_sku_id").getAsString());
        assertEquals("2", lines.get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("1031", lines.get(1).getAsJsonObject().get("product_sku_id").getAsString());
        assertEquals("¥208.00", text(submit, R.id.custprice_text));
        assertEquals("张三", text(submit, R.id.contact_edit));
        assertEquals("13800000001", text(submit, R.id.phonenumber_edit));
        assertEquals("天河路1号", text(submit, R.id.address_edit));
        ListView body = (ListView) submit.findViewById(R.id.body_listview);
        assertEquals(2, body.getAdapter().getCount());
        View row = body.getAdapter().getView(0, null, body);
        assertEquals("鲜榨橙汁", text(row, R.id.product_name_text));
        assertEquals("1L", text(row, R.id.product_sku_attr_text));
        assertEquals("x2", text(row, R.id.amount_text));
        assertEquals("¥86.00", text(row, R.id.price_text));

        // 加入购物车 on a product: choose 1L and 2 in the picker.
        main.findViewById(R.id.homepage_layout).performClick();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.product_gridview);
        // Clicking the first grid product opens its details. The test waits for the name to arrive
        // from the server before it opens the picker.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        UProductDetailsActivity details = TestSupport.next(main, UProductDetailsActivity.class);
        TestSupport.waitFor(() -> text(details, R.id.name_text).contains("鲜榨橙汁"));
        details.findViewById(R.id.add_shopcart_btn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's views are found by their position under its content root, so any change to
        // the order of its layout breaks these three taps, which make the choice above and confirm
        // it.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        ((ViewGroup) root.getChildAt(2)).getChildAt(2).performClick();
        root.getChildAt(3).performClick();
        USubmitOrderActivity single = TestSupport.next(details, USubmitOrderActivity.class);

        // This path creates order 5009 with one line, 2 × 86 = ¥172.00.
        lines = order("5009").getAsJsonArray("lines");
        assertEquals(1, lines.size());
        assertEquals("1012", lines.get(0).getAsJsonObject().get("product_sku_id").getAsString());
        assertEquals("2", lines.get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("¥172.00", text(single, R.id.custprice_text));
        assertEquals("张三", text(single, R.id.contact_edit));

        // The stand-in refuses a cart whose product went off sale: its message is shown, no screen opens.
        server.data().getAsJsonArray("products").get(0).getAsJsonObject().getAsJsonArray("channels")
                .get(0).getAsJsonObject().addProperty("issale", "0");
        // With the first product's first channel marked off sale, 结算 gets a refusal whose message
        // starts with 商品不存在或已下架, and no submit screen is started.
        main.findViewById(R.id.shopcart_layout).performClick();
        main.findViewById(R.id.settlement_btn).performClick();
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("商品不存在或已下架"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void submitOrderStoresDeliveryDetailsEmptiesCartAndOpensOrderList() {
        USubmitOrderActivity submit = checkOutCart(signInWithHome());

        // Tapping the time field opens a sheet of choices. Choosing row 1 closes the sheet, copies
        // the choice into the field and marks that row with chk_selected when the adapter draws it
        // again.
        submit.findViewById(R.id.check_time_text).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = (ListView) sheet.findViewById(R.id.item_listview);
        assertTrue(items.getAdapter().getCount() > 1);
        String chosen = (String) items.getAdapter().getItem(1);
        items.getAdapter().getView(1, null, items).findViewById(R.id.checked_layout).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(chosen, text(submit, R.id.check_time_text));
        ImageView mark = (ImageView) items.getAdapter().getView(1, null, items).findViewById(R.id.checked_image);
        assertEquals(R.drawable.chk_selected, shadowOf(mark.getDrawable()).getCreatedFromResId());

        ((TextView) submit.findViewById(R.id.contact_edit)).setText("李雷");
        ((TextView) submit.findViewById(R.id.phonenumber_edit)).setText("13912345678");
        ((TextView) submit.findViewById(R.id.address_edit)).setText("中山路9号");
        ((TextView) submit.findViewById(R.id.remark_edit)).setText("下午送");
        // Submitting with edited details opens the order list. Order 5008 then has status 1 and
        // every delivery field stored, the cart is empty and the submit screen is finishing.
        submit.findViewById(R.id.submit_text).performClick();
        TestSupport.next(submit, UOrderListActivity.class);

        JsonObject stored = order("5008");
        assertEquals("1", stored.get("status").getAsString());
        assertEquals(chosen, stored.get("delivery_time").getAsString());
        assertEquals("李雷", stored.get("contact").getAsString());
        assertEquals("13912345678", stored.get("tel").getAsString());
        assertEquals("中山路9号", stored.get("delivery_address").getAsString());
        assertEquals("下午送", stored.get("remark").getAsString());
        assertEquals(0, ShoppingCart.getInstance().getCount());
        assertTrue(submit.isFinishing());
    }

    @Test
    public void submitChecksShowTheirMessages() {
        USubmitOrderActivity submit = checkOutCart(signInWithHome());
        // In each row only one field is bad and every field before it is valid, so each row names
        // the one toast that should answer. 12800000001 has 11 digits but is still refused as
        // 联系方式有误.
        String[][] cases = {
                // time, contact, tel, address -> message
                {"", "张三", "13800000001", "天河路1号", "配送时间不能为空！！！"},
                {"明天", "", "13800000001", "天河路1号", "收货人不能为空！！！"},
                {"明天", "张三", "", "天河路1号", "联系方式不能为空！！！"},
                {"明天", "张三", "12800000001", "天河路1号", "联系方式有误！！！"},
                {"明天", "张三", "13800000001", "", "收货地址不能为空！！！"}};
        for (String[] c : cases) {
            ((TextView) submit.findViewById(R.id.check_time_text)).setText(c[0]);
            ((TextView) submit.findViewById(R.id.contact_edit)).setText(c[1]);
            ((TextView) submit.findViewById(R.id.phonenumber_edit)).setText(c[2]);
            ((TextView) submit.findViewById(R.id.address_edit)).setText(c[3]);
            submit.findViewById(R.id.submit_text).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // The local checks send no request, so 5008 keeps status 0.
        assertEquals("0", order("5008").get("status").getAsString());

        // Valid entries the stand-in refuses (the order was submitted meanwhile).
        order("5008").addProperty("status", "1");
        ((TextView) submit.findViewById(R.id.address_edit)).setText("天河路1号");
        // Marking 5008 as already submitted makes the server refuse. The last case left only the
        // address empty, so restoring the address makes every field valid. The refusal keeps the
        // screen open and the cart count at 2.
        submit.findViewById(R.id.submit_text).performClick();
        TestSupport.waitFor(() -> "提交订单失败！！！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(submit.isFinishing());
        assertEquals(2, ShoppingCart.getInstance().getCount());
    }

    /**
     * Signs in, opens 我的 and its order row, and builds the list screen from the started intent. It
     * returns the controller, so a test can pause and resume the screen.
     */
    private static ActivityController<UOrderListActivity> openMyOrders() {
        UBaseActivity main = TestSupport.signIn("user", "123456", UBaseActivity.class);
        main.findViewById(R.id.myself_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.order_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UOrderListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UOrderListActivity.class, intent).setup();
    }

    /** Drags a finger dy pixels across the middle of the view (down when positive). */
    private static void drag(View view, float dy) {
        // Sends a down event, then ten ACTION_MOVE events 1 ms apart, each adding dy/10 at a fixed
        // x, then an up event at y + dy. For dy = 600 the finger moves 60 px per step.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Scrolls the list to its first or last row and pulls it further that way. */
    private static void pull(UOrderListActivity list, boolean down) {
        ListView rows = (ListView) list.findViewById(R.id.order_listview);
        // Selecting the first or last row and idling puts the list at that end before refresh_view
        // receives the 600 px drag.
        rows.setSelection(down ? 0 : rows.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list.findViewById(R.id.refresh_view), down ? 600 : -600);
    }

    @Test
    public void myOrdersPageRefreshAndSearch() {
        // 20 more orders of the customer, so that the list has two pages.
        JsonArray orders = server.data().getAsJsonArray("orders");
        // The seeded orders plus 20 copies of 5003 make 25 orders for the customer. The copies get
        // ids 5100–5119 and order codes DX5100–DX5119.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = order("5003").deepCopy();
            copy.addProperty("id", String.valueOf(5100 + i));
            copy.addProperty("ordercode", "DX" + (5100 + i));
            orders.add(copy);
        }
        // Distinct contact and phone values on 5002 and 5001 let the search below find those
        // orders by these fields.
        order("5002").addProperty("contact", "王小明");
        order("5001").addProperty("tel", "13700000000");
        ActivityController<UOrderListActivity> screen = openMyOrders();
        UOrderListActivity list = screen.get();
        Adapter rows = ((ListView) list.findViewById(R.id.order_listview)).getAdapter();
        // The first page holds 20 orders and a pull up adds the remaining 5. A further pull finds
        // none and shows 没有更多订单信息了, leaving the list at 25.
        TestSupport.waitFor(() -> rows.getCount() == 20);

        pull(list, false);
        TestSupport.waitFor(() -> rows.getCount() == 25);
        pull(list, false);
        TestSupport.waitFor(() -> "没有更多订单信息了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, rows.getCount());
        // Back on the screen after "no more" (e.g. from an order): it reloads, and pulling up pages on.
        screen.pause().resume();
        TestSupport.waitFor(() -> rows.getCount() == 20);
        pull(list, false);
        TestSupport.waitFor(() -> rows.getCount() == 25);

        TextView search = (TextView) list.findViewById(R.id.search_edit);
        String[][] keys = {{"DX5107", "5107"}, {"王小明", "5002"}, {"137000", "5001"}};
        // The search filters the loaded rows as soon as the text is set, with no waiting. Each key
        // matches one order: by order code, by contact, or by a phone prefix. A key with no match
        // shows a toast, and an empty key brings back all 25 rows.
        for (String[] key : keys) {
            search.setText(key[0]);
            assertEquals(1, rows.getCount());
            assertEquals(key[1], ((BOrderBean.order) rows.getItem(0)).getId());
        }
        search.setText("DX9");
        assertEquals("未搜索到DX9订单记录", ShadowToast.getTextOfLatestToast());
        search.setText("");
        assertEquals(25, rows.getCount());

        // The order in the first row is set to status 3 in the store. Pulling down refreshes the
        // list to the first 20 rows, and that order's row now reads 已完成.
        JsonObject first = order(((BOrderBean.order) rows.getItem(0)).getId());
        first.addProperty("status", "3");
        pull(list, true);
        TestSupport.waitFor(() -> rows.getCount() == 20);
        View row = rows.getView(0, null, null);
        assertEquals(first.get("ordercode").getAsString(), text(row, R.id.order_id));
        assertEquals("已完成", text(row, R.id.order_status));
    }

    @Test
    public void orderDetailsAndCancel() {
        UOrderListActivity list = openMyOrders().get();
        ListView rows = (ListView) list.findViewById(R.id.order_listview);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 5);
        // The list order is not fixed by the test, so the row of 5004 is looked up by id before
        // its item_layout is clicked.
        int pos = 0;
        while (!"5004".equals(((BOrderBean.order) rows.getAdapter().getItem(pos)).getId()))
            pos++;
        rows.getAdapter().getView(pos, null, rows).findViewById(R.id.item_layout).performClick();
        UOrderDetailsActivity details = TestSupport.next(list, UOrderDetailsActivity.class);
        // The fields arrive from the server, so the test waits for the order code before it reads
        // them.
        TestSupport.waitFor(() -> !text(details, R.id.ordercode_text).isEmpty());

        assertEquals("订单号：" + order("5004").get("ordercode").getAsString(), text(details, R.id.ordercode_text));
        assertEquals("新订单", text(details, R.id.status_text));
        assertEquals("112.00元", text(details, R.id.custprice_text));
        assertEquals("批发渠道", text(details, R.id.enterprise_channel_id_text));
        assertEquals("好运便利店", text(details, R.id.enterprise_customer_id));
        assertEquals("张三", text(details, R.id.contact_text));
        assertEquals("天河路1号", text(details, R.id.delivery_address_text));
        assertEquals("请尽快送货", text(details, R.id.remark_text));
        assertEquals("¥112.00", text(details, R.id.need_pay_price_text));
        ListView body = (ListView) details.findViewById(R.id.body_listview);
        assertEquals(2, body.getAdapter().getCount());
        assertEquals("巧克力", text(body.getAdapter().getView(1, null, body), R.id.product_sku_attr_text));

        // Refused by the stand-in (confirmed meanwhile): its message; then cancelled.
        order("5004").addProperty("status", "2");
        // With 5004 set to status 2, the server refuses the cancel with 只有新订单可以取消. Set back to
        // status 1, the order is cancelled: the screen shows 已取消 and the store holds status 5.
        details.findViewById(R.id.cancel_order_btn).performClick();
        TestSupport.waitFor(() -> "只有新订单可以取消".equals(ShadowToast.getTextOfLatestToast()));
        order("5004").addProperty("status", "1");
        details.findViewById(R.id.cancel_order_btn).performClick();
        TestSupport.waitFor(() -> "已取消".equals(text(details, R.id.status_text)));
        assertEquals("5", order("5004").get("status").getAsString());
        // A third press is refused by the screen itself without a request, so its toast can be
        // read at once.
        details.findViewById(R.id.cancel_order_btn).performClick();
        assertEquals("该订单不能取消！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitThatCannotReachTheServerHidesTheLoadingAndSaysSo() {
        USubmitOrderActivity submit = checkOutCart(signInWithHome());
        // Counting toasts before and after shows exactly one new toast for the failed submit. The
        // loading dialog is hidden and the screen stays open.
        int shown = ShadowToast.shownToastCount();
        whileNetworkIsDown(() -> {
            submit.findViewById(R.id.submit_text).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            TestSupport.waitFor(() -> !loading.isShowing());
        });
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertFalse(submit.isFinishing());
    }

    @Test
    public void orderDetailsAndCancelReportNetworkFailures() {
        UOrderListActivity list = openMyOrders().get();
        ListView rows = (ListView) list.findViewById(R.id.order_listview);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 5);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_layout).performClick();
        // The intent is taken while the network works. The details screen is built from it only
        // after the client can no longer connect.
        Intent intent = shadowOf(list).getNextStartedActivity();
        int toasts = ShadowToast.shownToastCount();
        whileNetworkIsDown(() -> {
            UOrderDetailsActivity details = Robolectric.buildActivity(UOrderDetailsActivity.class, intent).setup().get();
            // Loading the details fails with a toast starting Failed to connect and the loading
            // dialog hidden. Pressing cancel then fails the same way, which shows as the second
            // new toast.
            TestSupport.waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            details.findViewById(R.id.cancel_order_btn).performClick();
            TestSupport.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        });
    }

    /** Runs the steps on a fresh client whose proxy is a closed port, then goes back to the stand-in. */
    private void whileNetworkIsDown(Runnable steps) {
        // Port 1 as the proxy port makes connections fail. Clearing the shared OkHttpUtils
        // instance makes requests inside steps go through a new one built with this setting.
        System.setProperty("http.proxyPort", "1");
        ReflectionHelpers.setStaticField(OkHttpUtils.class, "instance", null);
        try {
            steps.run();
        } finally {
            // The finally puts the server's port back and clears the instance again, so later
            // requests reach the server even if a step throws.
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            ReflectionHelpers.setStaticField(OkHttpUtils.class, "instance", null);
        }
    }
}
