/*
 * Robolectric tests of the enterprise main screen: switching tabs and reloading on reselect, and
 * the 首页 dashboard's totals for today, week and month. They also cover its 31-day line chart, its
 * top-three ranking cards and the pie screens behind the cards, the 我的 tab with its notice badge,
 * and a recreated activity. Two adapters are checked with empty and reused rows. Expected figures
 * are worked out in the test from the RestServer's orders by counted() and months(), so the checks
 * follow the server data, not fixed numbers. Chart fields are read by reflection.
 */
package com.garradex.activity;

import static com.garradex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.adapter.ChannelAdapter;
import com.garradex.adapter.MonthlyAdapter;
import com.garradex.adapter.BOrderAdapter;
import com.garradex.bean.BEnterpriseBean;
import com.garradex.bean.BOrderBean;
import com.garradex.bean.DeliverManager;
import com.garradex.bean.Notice;
import com.garradex.jpush.BadgeView;
import com.garradex.storage.NoticeManager;
import com.garradex.stub.RestServer;
import com.garradex.util.DateUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseHomeTest {

    private RestServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshStart();
    }

    /** The one fragment view shown in the content frame. */
    private static View shown(BBaseActivity main) {
        // Stricter than CustomerShopTest.shown: a second visible child fails the test; returns
        // null when none is visible.
        ViewGroup content = (ViewGroup) main.findViewById(R.id.fragment_content);
        View found = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertTrue("one fragment shown", found == null);
                found = content.getChildAt(i);
            }
        }
        return found;
    }

    /** The first view of a type in a tree (depth first): a fragment's title, a badge. */
    private static <T extends View> T first(View v, Class<T> type) {
        // The loop condition checks for a ViewGroup on every pass, so a leaf view that does not
        // match returns null at once.
        if (type.isInstance(v))
            return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }


    /** Signs in as the enterprise and waits for the dashboard's first E_Home reply. */
    private static BBaseActivity dashboard() {
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        // An adapter on the product ranking list shows that the dashboard's first reply has been
        // applied.
        TestSupport.waitFor(() -> ((ListView) main.findViewById(R.id.productcount_listview)).getAdapter() != null);
        return main;
    }

    /** The stored orders the dashboard counts (new, confirmed, completed), each with its money. */
    private List<JsonObject> counted() {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            // The copy gets money and day added, so the server's own data stays unchanged.
            JsonObject o = e.getAsJsonObject().deepCopy();
            // matches() needs the whole status to be 1, 2 or 3; any other status, a multi-digit
            // one included, is skipped.
            if (!o.get("status").getAsString().matches("[123]"))
                continue;
            double money = 0;
            // Money is the sum of price times amount over the lines; lines of 46×2 and 28×1 give
            // 120.
            for (JsonElement l : o.getAsJsonArray("lines"))
                money += l.getAsJsonObject().get("price").getAsDouble() * l.getAsJsonObject().get("amount").getAsDouble();
            o.addProperty("money", money);
            // The day is the first ten characters of insert_time, compared as a string with the
            // DateUtil range ends.
            o.addProperty("day", o.get("insert_time").getAsString().substring(0, 10));
            rows.add(o);
        }
        return rows;
    }

    /**
     * Distinct months, taken as the first seven characters of each counted order's day.
     */
    private Set<String> months() {
        Set<String> months = new HashSet<String>();
        for (JsonObject o : counted())
            months.add(o.get("day").getAsString().substring(0, 7));
        return months;
    }

    @Test
    public void tabsShowTheirFragmentsAndReselectReloads() {
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        // Parallel arrays; the loop ends on 首页, which the later reload check needs.
        int[] tabs = {R.id.order_layout, R.id.user_layout, R.id.product_layout, R.id.myself_layout, R.id.homepage_layout};
        int[] labels = {R.id.order_text, R.id.user_text, R.id.product_text, R.id.myself_text, R.id.homepage_text};
        String[] names = {"订单", "客户", "产品", "我的", "首页"};
        for (int t = 0; t < tabs.length; t++) {
            main.findViewById(tabs[t]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The first TextView in the shown fragment is its title.
            assertEquals(names[t], first(shown(main), TextView.class).getText().toString());
            for (int l = 0; l < labels.length; l++) {
                // 0xFF4A90E2 is #4A90E2 as an opaque ARGB int; the message names the label that
                // fails.
                assertEquals(names[l], l == t ? 0xFF4A90E2 : 0xFF9D9D9D,
                        ((TextView) main.findViewById(labels[l])).getCurrentTextColor());
            }
        }
        TestSupport.settle();
        // Today's only order is not completed yet, so the share is 0.0%.
        assertEquals("0.0%", text(shown(main), R.id.completion_amount));
        // Today's only order is completed on the server; choosing 首页 again shows it.
        for (JsonElement o : server.data().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("id").getAsString().equals("5004"))
                o.getAsJsonObject().addProperty("status", "3");
        }
        // Clicking the tab that is already shown asks the server again, so the completed order
        // raises the share to 100.0%.
        main.findViewById(R.id.homepage_layout).performClick();
        TestSupport.waitFor(() -> text(shown(main), R.id.completion_amount).equals("100.0%"));
    }

    @Test
    public void dashboardShowsRangeTotalsDailyChartAndTopThree() {
        View home = shown(dashboard());
        String today = DateUtil.getToday();
        // Both ends of each range are inclusive in the comparisons below.
        String[][] ranges = {{today, today}, {DateUtil.getWeekStart(), DateUtil.getWeekEnd()},
            {DateUtil.getMonthStart(), DateUtil.getMonthEnd()}};
        int[] buttons = {R.id.today_btn, R.id.weeks_btn, R.id.month_btn};
        for (int r = 0; r < 3; r++) {
            home.findViewById(buttons[r]).performClick();
            int count = 0, done = 0;
            double money = 0;
            for (JsonObject o : counted()) {
                String day = o.get("day").getAsString();
                // Date strings in the same format order by date, so compareTo gives an inclusive
                // range check.
                if (day.compareTo(ranges[r][0]) >= 0 && day.compareTo(ranges[r][1]) <= 0) {
                    count++;
                    done += o.get("status").getAsString().equals("3") ? 1 : 0;
                    money += o.get("money").getAsDouble();
                }
            }
            assertEquals(count + "笔", text(home, R.id.order_amount));
            assertEquals(money, Double.parseDouble(text(home, R.id.total_amount).replace("元", "")), 0.01);
            // For example, 1 completed of 3 gives 33.33, rounded to 33, shown as 33.0%. A range
            // with no orders would give NaN, which Math.round turns into 0, so 0.0%.
            assertEquals(Math.round(done * 100f / count) + ".0%", text(home, R.id.completion_amount));
            // Only the clicked range button has the selected background.
            assertEquals(R.drawable.date_selected, shadowOf(home.findViewById(buttons[r]).getBackground()).getCreatedFromResId());
        }

        // The line: the last 31 days, today last; a touch on it shows today's amount in the marker.
        LineChart chart = (LineChart) home.findViewById(R.id.spread_line_chart);
        // The chart's data field is read by reflection to check values and labels.
        LineData line = ReflectionHelpers.getField(chart, "data");
        assertEquals(31, line.getXVals().size());
        // Each x label is the day without its first five characters, and today's label is the last
        // of the 31.
        assertEquals(today.substring(5), line.getXVals().get(30));
        double todayMoney = 0;
        for (JsonObject o : counted())
            todayMoney += o.get("day").getAsString().equals(today) ? o.get("money").getAsDouble() : 0;
        assertEquals(todayMoney, line.getDataSetByIndex(0).getYVals().get(30).getVal(), 0.01);
        // A touch at the chart's right edge picks the last point, today.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, chart.getWidth() - 1, 10, 0));
        View marker = ReflectionHelpers.getField(chart, "markerView");
        // The marker shows two decimals; Locale.US makes the expected text use a dot.
        assertEquals(String.format(Locale.US, "%.2f", todayMoney), text(marker, R.id.marker_text));

        // Each card shows the first three rows of its ranking (six products, three customers, two channels and regions).
        int[] cards = {R.id.month_listview, R.id.productcount_listview, R.id.customer_listview, R.id.channel_listview,
            R.id.territory_listview};
        // The month card lists at most three months, and the other cards list their top three or
        // all their entries when fewer.
        int[] rows = {Math.min(3, months().size()), 3, 3, 2, 2};
        for (int c = 0; c < cards.length; c++)
            assertEquals(rows[c], ((ListView) home.findViewById(cards[c])).getAdapter().getCount());
        // DeliverManager holds the full product ranking of the last reply, six products, of which
        // the card shows the top three.
        List<BEnterpriseBean.Product> ranking = DeliverManager.getInstance().getProducts();
        assertEquals(6, ranking.size());
        ListView card = (ListView) home.findViewById(R.id.productcount_listview);
        for (int i = 0; i < 3; i++) {
            View row = card.getAdapter().getView(i, null, card);
            assertEquals(ranking.get(i).getShop_name(), text(row, R.id.name_text));
            // The total text ends in 元 followed by a space.
            assertEquals(ranking.get(i).getTotal_money() + "元 ", text(row, R.id.total_text));
        }
    }

    @Test
    public void rankingCardsOpenPieOverFullListInSliceColours() {
        BBaseActivity main = dashboard();
        View home = shown(main);
        int[] cards = {R.id.monthlayout, R.id.productlayout, R.id.customerlayout, R.id.channellayout, R.id.territorylayout};
        String[] titles = {"月度销售", "产品统计", "客户统计", "渠道统计", "地区统计"};
        // On the pie screens every entry is listed, not only the top three.
        int[] rows = {months().size(), 6, 3, 2, 2};
        for (int c = 0; c < cards.length; c++) {
            home.findViewById(cards[c]).performClick();
            BProductCountActivity stats = TestSupport.next(main, BProductCountActivity.class);
            // The title is looked up through the window's decor view, not through findViewById on
            // the activity.
            assertEquals(titles[c], text(stats.getWindow().getDecorView(), R.id.title_text));
            ListView list = (ListView) stats.findViewById(R.id.fragment_product_listview);
            // Unwrapping the header adapter lets rows be indexed from 0, in the same order as the
            // pie slices.
            ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            assertEquals(rows[c], adapter.getCount());
            PieData pie = ReflectionHelpers.getField(stats.findViewById(R.id.product_piechart), "data");
            float slices = 0;
            for (int i = 0; i < rows[c]; i++) {
                View row = adapter.getView(i, null, list);
                // The dot beside each row has the colour of the pie slice at the same index.
                assertEquals(pie.getDataSet().getColor(i), ((ColorDrawable) row.findViewById(R.id.dot2).getBackground()).getColor());
                float slice = pie.getDataSet().getYVals().get(i).getVal();
                String share = text(row, R.id.proportion_count);
                assertTrue(share, share.endsWith("%"));
                // The shown share may differ from the slice value by up to 0.5.
                assertEquals(slice, Float.parseFloat(share.replace("%", "")), 0.5f);
                slices += slice;
            }
            // The monthly pie (c == 0) is left out; the other four pies must add up to 100%.
            if (c > 0)
                assertEquals(100f, slices, 0.01f);
        }
    }

    @Test
    public void myselfShowsNamesBadgeAndOpensItsScreens() {
        // A notice saved before sign-in gives the 我的 badge a count of 1.
        NoticeManager.getInstance().saveNotice(new Notice(1, "2026-01-01 10:00:00", "新订单", "0"));
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        main.findViewById(R.id.myself_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = shown(main);
        assertEquals("总部", text(me, R.id.user_phon));
        assertEquals("管理员", text(me, R.id.user_identity));
        // The badge is found as the first BadgeView in the fragment.
        BadgeView badge = first(me, BadgeView.class);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        int[] items = {R.id.rl_message_list, R.id.rl_modify_password, R.id.rl_feedback, R.id.rl_version};
        Class<?>[] screens = {MessageActivity.class, ModifyPwdActivity.class, BFeedbackActivity.class, BVersionActivity.class};
        for (int i = 0; i < items.length; i++) {
            me.findViewById(items[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen that its own row started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aRecreatedMainScreenShowsOneFragment() {
        // Typing the login rather than calling signIn() gives the raw intent, so main can be built
        // through a controller that can recreate it.
        LoginActivity login = TestSupport.typeLogin("admin", "123456");
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<BBaseActivity> main =
                Robolectric.buildActivity(BBaseActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        main.recreate(); // as after a rotation
        // Idling lets the recreated activity restore or add its fragments.
        shadowOf(Looper.getMainLooper()).idle();
        // shown() fails if the recreated screen shows more than one fragment, and the one shown
        // must be 首页.
        assertEquals("首页", first(shown(main.get()), TextView.class).getText().toString());
    }

    @Test
    public void aMonthWithoutCompletedMoneyShowsNoShare() {
        BEnterpriseBean.Monthly month = new Gson().fromJson(
                "{month:'9',all_order_price:'100',all_order_cnt:'2',complete_order_cnt:'0'}", BEnterpriseBean.Monthly.class);
        // The adapter is built directly with a total of 100, outside any screen.
        View row = new MonthlyAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(month), 100f, null)
                .getView(0, null, null);
        assertEquals("9月", text(row, R.id.name_text_count));
        // With no completed orders the month row leaves its share empty.
        assertEquals("", text(row, R.id.proportion_count));
    }

    @Test
    public void aReusedRowShowsNothingOfTheItemBefore() {
        Gson gson = new Gson();
        ChannelAdapter channels = new ChannelAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                gson.fromJson("{channelname:'零售渠道',total_money:'10',ordersum:'1',Proportion:'60'}", BEnterpriseBean.Channel.class),
                gson.fromJson("{}", BEnterpriseBean.Channel.class)), 10f, null);
        // Item 1 is drawn into the row made for item 0, and the empty item must clear every text
        // the first one set.
        View row = channels.getView(1, channels.getView(0, null, null), null);
        assertEquals("", text(row, R.id.name_text_count) + text(row, R.id.total_text_count) + text(row, R.id.proportion_count));

        BOrderAdapter orders = new BOrderAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                gson.fromJson("{ordercode:'DD1',status_string:'新订单',company:'万家超市',price:'9',insert_time:'2026-01-01'}",
                        BOrderBean.order.class),
                gson.fromJson("{}", BOrderBean.order.class)));
        // The order adapter is checked the same way: an empty order blanks all five fields of the
        // reused row.
        row = orders.getView(1, orders.getView(0, null, null), null);
        assertEquals("", text(row, R.id.order_id) + text(row, R.id.order_status) + text(row, R.id.order_userName)
                + text(row, R.id.order_money) + text(row, R.id.order_time));
    }
}
