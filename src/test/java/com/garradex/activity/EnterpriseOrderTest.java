package com.garradex.activity;

import static com.garradex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.bean.BOrderBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.presenter.OrderDetailPresenter;
import com.garradex.storage.UserSession;
import com.garradex.stub.RestServer;
import com.garradex.view.OrderDetailView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseOrderTest {

    private RestServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshStart();
    }

    // Steps shared by the enterprise tests.

    /** Appends n copies of the table's first row, with new ids, to the stand-in's store. */
    static void copies(RestServer server, String table, int n) {
        JsonArray rows = server.data().getAsJsonArray(table);
        for (int i = 1; i <= n; i++) {
            JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
            row.addProperty("id", 9000 + i);
            rows.add(row);
        }
    }

    /** Taps a tab of the enterprise main screen and returns the list of the fragment it shows. */
    static ListView tab(BBaseActivity main, int tabId, int listId) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // runs the fragment transaction
        TestSupport.waitFor(() -> shown(main.getWindow().getDecorView(), listId) != null);
        return (ListView) shown(main.getWindow().getDecorView(), listId);
    }

    static View shown(View view, int id) {
        if (view.getId() == id && view.isShown())
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null)
                return found;
        }
        return null;
    }

    /** A view of the fragment that shows the list. */
    static View near(ListView list, int id) {
        return ((View) list.getParent()).findViewById(id);
    }

    static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String footer(ListView list) {
        return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString();
    }

    /** A finger drag of steps * dy pixels from the middle of the view, held still at the end (no fling). */
    static void drag(View v, int steps, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i, 0));
        t += steps * 10 + 500;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * steps, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy * steps, 0));
    }

    /** Drags up past the end of the list (load-more). */
    static void pullUp(ListView list) {
        drag(list, 100, -200);
    }

    /** Drags down to the top and on, past the refresh header's height (refresh). */
    static void pullDown(ListView list) {
        drag(list, 100, 200);
    }

    /** Pulls up at the end of the list: an empty page, then a refused load-more. */
    static void pullToEnd(ListView list) {
        pullUp(list);
        TestSupport.waitFor(() -> footer(list).equals("上拉加载更多"));
        pullUp(list);
        assertEquals("没有更多数据", footer(list));
    }

    /** A view of a data row as the list's adapter binds it (position 0 is the first row after any header). */
    static View cell(ListView list, int position, int id) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list).findViewById(id);
    }


    static JsonObject row(RestServer server, String table, int id) {
        for (JsonElement row : server.data().getAsJsonArray(table))
            if (row.getAsJsonObject().get("id").getAsInt() == id)
                return row.getAsJsonObject();
        throw new AssertionError(table + " " + id);
    }

    /** Signs in as the seeded customer; the session is then the customer's. */
    static void signInCustomer() {
        TestSupport.typeLogin("user", "123456");
        TestSupport.waitFor(() -> "1".equals(UserSession.getInstance().getPerson().getType()));
    }

    /** A view of a customer-side presenter that keeps the arguments of each call by method name. */
    static <T> T recorder(Class<T> type, Map<String, Object[]> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    return null;
                }));
    }

    /**
     * Pages a list of 45 rows to its end (20, 40, 45, then load-more refused), refreshes, and pages
     * again: after the refused load-more a refresh starts at page 1, so the next page is rows 20-39.
     */
    static void pageToTheEndAndRefresh(ListView list) {
        TestSupport.waitFor(() -> rows(list) == 20);
        pullUp(list);
        TestSupport.waitFor(() -> rows(list) == 40);
        pullUp(list);
        TestSupport.waitFor(() -> rows(list) == 45);
        pullToEnd(list);
        pullDown(list);
        TestSupport.waitFor(() -> rows(list) == 20);
        pullUp(list);
        TestSupport.waitFor(() -> rows(list) > 20);
        assertEquals(40, rows(list));
    }

    /**
     * A search and its cancel before the first reply, then a load-more while a search hides all rows
     * but one: cancelling the search shows the 40 rows of both pages.
     */
    static void searchAroundTheReplies(ListView list, int searchId, int editId, int cancelId, String query) {
        near(list, searchId).performClick();
        near(list, cancelId).performClick();
        TestSupport.waitFor(() -> rows(list) == 20);
        ((EditText) near(list, editId)).setText(query);
        assertEquals(1, rows(list));
        pullUp(list);
        TestSupport.waitFor(() -> rows(list) > 1);
        near(list, cancelId).performClick();
        assertEquals(40, rows(list));
    }

    @Test
    public void ordersSearchBeforeAndBetweenTheReplies() {
        copies(server, "orders", 38);
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.order_layout, R.id.fragment_border_listview);
        searchAroundTheReplies(list, R.id.search_border_btn, R.id.search_border_edt, R.id.cancel_border_btn, "万家");
    }

    @Test
    public void ordersPageToTheEndRefreshAndFilter() {
        copies(server, "orders", 38); // 45 orders: pages of 20, 20 and 5
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.order_layout, R.id.fragment_border_listview);
        pageToTheEndAndRefresh(list);

        ((EditText) near(list, R.id.search_border_edt)).setText("万家");
        assertEquals(1, rows(list));
        assertEquals("万家超市", ((BOrderBean.order) list.getItemAtPosition(1)).getCompany());
        near(list, R.id.cancel_border_btn).performClick();
        assertEquals(40, rows(list));
    }

    @Test
    public void confirmedOrderShowsOnCustomerSide() {
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.order_layout, R.id.fragment_border_listview);
        TestSupport.waitFor(() -> rows(list) == 7);
        BOrderBean.order newest = (BOrderBean.order) list.getItemAtPosition(1);
        assertEquals("5004", newest.getId());
        cell(list, 0, R.id.imv_order_detail).performClick();
        BOrderDetailActivity detail = TestSupport.next(main, BOrderDetailActivity.class);
        TestSupport.waitFor(() -> text(detail, R.id.order_status).equals("新订单"));
        assertEquals(newest.getOrdercode(), text(detail, R.id.order_id));
        assertEquals("好运便利店", text(detail, R.id.customer));
        assertEquals("请尽快送货", text(detail, R.id.remark));
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_goods)).getAdapter().getCount());

        detail.findViewById(R.id.update_btn).performClick();
        TestSupport.waitFor(() -> text(detail, R.id.order_status).equals("已确认"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_layout).getVisibility());

        signInCustomer();
        Map<String, Object[]> calls = new HashMap<String, Object[]>();
        new OrderDetailPresenter(recorder(OrderDetailView.class, calls)).loadOrderDetail("5004");
        TestSupport.waitFor(() -> calls.containsKey("showOrderDetails"));
        assertEquals("已确认", ((UOrderDetails.OrderHeader) calls.get("showOrderDetails")[0]).getStatus_string());
    }

    @Test
    public void refuseAndAnOrderNoLongerNew() {
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.order_layout, R.id.fragment_border_listview);
        TestSupport.waitFor(() -> rows(list) == 7);
        cell(list, 1, R.id.imv_order_detail).performClick();
        BOrderDetailActivity refused = TestSupport.next(main, BOrderDetailActivity.class);
        TestSupport.waitFor(() -> text(refused, R.id.order_status).equals("新订单"));
        refused.findViewById(R.id.cancel_btn).performClick();
        TestSupport.waitFor(() -> text(refused, R.id.order_status).equals("已拒绝"));
        assertEquals("4", row(server, "orders", 5006).get("status").getAsString());

        // The customer cancels order 5004 while the enterprise has it open: the confirm fails.
        cell(list, 0, R.id.imv_order_detail).performClick();
        BOrderDetailActivity stale = TestSupport.next(main, BOrderDetailActivity.class);
        TestSupport.waitFor(() -> text(stale, R.id.order_status).equals("新订单"));
        row(server, "orders", 5004).addProperty("status", "5");
        stale.findViewById(R.id.update_btn).performClick();
        TestSupport.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新订单", text(stale, R.id.order_status));
        assertEquals("5", row(server, "orders", 5004).get("status").getAsString());
    }
}
