/*
 * Robolectric tests of the enterprise customer list and customer detail screen, using the paging,
 * search and row helpers of EnterpriseOrderTest. The RestServer's customers or orders are copied
 * so the list grows past a page of 20. The tests then page with pull-up gestures, filter by
 * company, and disable and re-enable a customer through its detail screen. Others check that a
 * refused or failed customer load leaves later paging right, including on the order list, which
 * shares the load-more flag with it.
 */
package com.garradex.activity;

import static com.garradex.activity.EnterpriseOrderTest.cell;
import static com.garradex.activity.EnterpriseOrderTest.copies;
import static com.garradex.activity.EnterpriseOrderTest.near;
import static com.garradex.activity.EnterpriseOrderTest.pullToEnd;
import static com.garradex.activity.EnterpriseOrderTest.pullUp;
import static com.garradex.activity.EnterpriseOrderTest.rows;
import static com.garradex.activity.EnterpriseOrderTest.searchAroundTheReplies;
import static com.garradex.activity.EnterpriseOrderTest.tab;
import static com.garradex.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.bean.BCustomerBean;
import com.garradex.stub.RestServer;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseCustomerTest {

    private RestServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshStart();
    }

    @Test
    public void customersPageFilterAndAreDisabledAndEnabled() {
        copies(server, "customers", 21); // 25 customers: pages of 20 and 5
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.user_layout, R.id.customer_listview);
        // The first reply holds one page of 20.
        TestSupport.waitFor(() -> rows(list) == 20);
        pullUp(list);
        // Pulling up loads the second page of 5, for 25 rows.
        TestSupport.waitFor(() -> rows(list) == 25);

        ((EditText) near(list, R.id.search_edt)).setText("万家");
        // The filter applies with no wait and leaves only 万家超市. getItemAtPosition(1) reads it
        // because position 0 of the list is a header.
        assertEquals(1, rows(list));
        assertEquals("万家超市", ((BCustomerBean.Customer) list.getItemAtPosition(1)).getCompany());
        cell(list, 0, R.id.customer_detail).performClick();
        BCustomerDetailActivity detail = TestSupport.next(main, BCustomerDetailActivity.class);
        // The detail loads asynchronously; a status of 开启 means the reply has been shown.
        TestSupport.waitFor(() -> text(detail, R.id.customer_status).equals("开启"));
        assertEquals("万家超市", text(detail, R.id.customer_name));
        assertEquals("C0022", text(detail, R.id.customer_code));
        assertEquals("零售渠道", text(detail, R.id.channelname));

        // Disabling sets the status to 停用, and update_btn sets it back to 开启, each after a server
        // round trip.
        detail.findViewById(R.id.disable_btn).performClick();
        TestSupport.waitFor(() -> text(detail, R.id.customer_status).equals("停用"));
        detail.findViewById(R.id.update_btn).performClick();
        TestSupport.waitFor(() -> text(detail, R.id.customer_status).equals("开启"));

        // Cancelling the search brings back all 25 loaded rows without a new page.
        near(list, R.id.cancel_search_btn).performClick();
        assertEquals(25, rows(list));
    }

    @Test
    public void refusedLoadMoreOfCustomersLeavesTheOrderListPagingRight() {
        // With 38 copies there are 45 orders: pages of 20, 20 and 5.
        copies(server, "orders", 38); // 45 orders
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView customers = tab(main, R.id.user_layout, R.id.customer_listview);
        // Four customers fit on one page, so pulling to the end asks for more and gets no rows.
        TestSupport.waitFor(() -> rows(customers) == 4);
        pullToEnd(customers);

        // The load-more flag is shared by the lists: the order list's first page must not count as a load-more.
        ListView orders = tab(main, R.id.order_layout, R.id.fragment_border_listview);
        TestSupport.waitFor(() -> rows(orders) == 20);
        pullUp(orders);
        TestSupport.waitFor(() -> rows(orders) > 20);
        // Exactly 40 means the pull added one page of 20 to the first page.
        assertEquals(40, rows(orders));
    }

    @Test
    public void customersSearchBeforeAndBetweenTheReplies() {
        // 36 copies give 40 customers, two full pages, for the search helper to run against.
        copies(server, "customers", 36);
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.user_layout, R.id.customer_listview);
        // The helper searches before the first reply and between replies and checks that the
        // filter holds.
        searchAroundTheReplies(list, R.id.search_btn, R.id.search_edt, R.id.cancel_search_btn, "万家");
    }

    @Test
    public void statusButtonsBeforeTheDetailArrivesDoNothing() {
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.user_layout, R.id.customer_listview);
        TestSupport.waitFor(() -> rows(list) == 4);
        cell(list, 0, R.id.customer_detail).performClick();
        BCustomerDetailActivity detail = TestSupport.next(main, BCustomerDetailActivity.class);
        // The detail reply has not arrived yet, so the disable tap is ignored and the status still
        // reads 开启 once it loads.
        detail.findViewById(R.id.disable_btn).performClick();
        TestSupport.waitFor(() -> text(detail, R.id.customer_status).equals("开启"));
    }

    @Test
    public void aFailedReloadOfCustomersLeavesLoadMoreWorking() {
        copies(server, "customers", 21); // 25 customers
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        ListView list = tab(main, R.id.user_layout, R.id.customer_listview);
        TestSupport.waitFor(() -> rows(list) == 20);
        // The fragment is read by reflection so an error can be sent straight into a new handler
        // for it.
        BCustomerFragment fragment = ReflectionHelpers.getField(main, "customerFragment");
        // The IOException takes the handler's failure path, as a failed reload would.
        new CustomerResponseHandler(fragment).onError(new IOException("offline"));
        pullUp(list);
        // Load-more still works after the failure and fetches the last 5 rows.
        TestSupport.waitFor(() -> rows(list) == 25);
    }
}
