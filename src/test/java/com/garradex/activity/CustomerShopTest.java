/*
 * Robolectric tests that sign in as the customer against a RestServer and drive the shop screens
 * through their real views: tab switching, the home banner and grids, the market list with its
 * brand picker, search with its history tags, product details and adding SKUs to the cart. The
 * static helpers are also used by other tests. They find the visible tab fragment, build list rows
 * from adapters, tap dialog views by their text, send pull-to-refresh gestures and pass the brand
 * picker's result back. Several tests edit the server's JSON data mid-test and then trigger a
 * reload, so the new value on screen shows that a fresh request was made.
 */
package com.garradex.activity;

import static com.garradex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.stub.RestServer;
import com.garradex.util.ShoppingCart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The customer's shop: main screen, home, market, brands, search, product details and adding to the cart. */
@RunWith(RobolectricTestRunner.class)
public class CustomerShopTest {

    /**
     * Backend for the test; its data() JSON is edited in place to change what later requests
     * return.
     */
    private RestServer server;

    @Before
    public void setUp() {
        // Rebuilt before each test, so edits a test makes to the server data do not carry into the
        // next one.
        server = TestSupport.freshStart();
    }

    /** Signs in as the customer and waits for the home products. */
    static UBaseActivity signIn() {
        // Returning only once the grid holds five products means callers can read the home grid at
        // once; five is the default product count these tests expect, and the market shows the
        // same five.
        UBaseActivity main = TestSupport.signIn("user", "123456", UBaseActivity.class);
        TestSupport.waitFor(() -> ((AdapterView<?>) main.findViewById(R.id.product_gridview)).getCount() == 5);
        return main;
    }

    /** The tab fragment shown now. */
    static View shown(UBaseActivity main) {
        // Returns the first VISIBLE child of fragment_content, or null when none is visible yet,
        // for example right after a tab click before the fragment is shown.
        ViewGroup content = (ViewGroup) main.findViewById(R.id.fragment_content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i).getVisibility() == View.VISIBLE)
                return content.getChildAt(i);
        return null;
    }

    /** Taps a tab and waits until the fragment holding {@code inside} is the one shown. */
    static View tab(UBaseActivity main, int tab, int inside) {
        main.findViewById(tab).performClick();
        // Waiting for a view that exists only inside the target fragment covers a fragment that is
        // shown later than the click; shown(main) is checked for null first because it can still
        // return null.
        TestSupport.waitFor(() -> shown(main) != null && shown(main).findViewById(inside) != null);
        return shown(main);
    }

    /** Row {@code i} of a list (past its header rows), built by the list's own adapter. */
    static View item(AdapterView<?> list, int i) {
        // Only a ListView has header rows; a grid counts as 0. With two headers, item(list, 0)
        // asks the adapter for position 2.
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        // A new row is built with no convertView, so it shows the adapter's current data even for
        // a row that is off screen and not laid out.
        return list.getAdapter().getView(i + headers, null, list);
    }



    /**
     * Depth-first search for the first TextView whose whole text equals the given string; returns
     * null when no view matches.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps, in order, the views of the latest dialog that show these texts. */
    static void tapDialog(String... texts) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each text is looked up again in the current dialog tree before its tap; a text that is
        // not found makes performClick throw and fails the test.
        for (String t : texts)
            withText(dialog.getWindow().getDecorView(), t).performClick();
        // Idling the main looper runs the click handlers and the UI updates they post before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger down the view from its top and lets go. */
    static void pullDown(View v) {
        // All events share one down time. The finger goes down at y=10, moves in 30 px steps from
        // 40 to 640 (21 moves) and lifts at 640, a 630 px drag that the tests below use to start a
        // reload.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 40; y <= 640; y += 30)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 640, 0));
    }

    /** Opens the market's brand picker, taps brand row {@code brand} then child row {@code child} (-1: 全部) and hands the result back. */
    static UBrandActivity pickBrand(UBaseActivity main, View market, int brand, int child) {
        // Tapping the brand label starts UBrandActivity. The started intent is taken from the
        // shadow and used both to build the picker and to send its result back.
        market.findViewById(R.id.brand_text).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        // setup() runs the create, start and resume steps, so the picker's lists exist before
        // their rows are tapped.
        UBrandActivity picker = Robolectric.buildActivity(UBrandActivity.class, request).setup().get();
        // Tapping a brand row fills child_listview with that brand's children, which the next
        // lines read.
        item((ListView) picker.findViewById(R.id.brand_listview), brand).findViewById(R.id.brand_text).performClick();
        ListView children = (ListView) picker.findViewById(R.id.child_listview);
        // For -1 the row at raw adapter position 0 is used. That is the first header row when the
        // child list has one, and item() with its header offset could not reach it.
        View row = child < 0 ? children.getAdapter().getView(0, null, children) : item(children, child);
        row.findViewById(R.id.brand_text).performClick();
        // A tap on a child row is expected to finish the picker; its result code and intent are
        // then read from its shadow.
        assertTrue(picker.isFinishing());
        // receiveResult hands that result to main as the system would, and this updates the
        // market's brand label and list.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /**
     * Sets the text and then idles the main looper, so work posted by the edit's text listeners
     * has finished before the caller asserts.
     */
    static void type(EditText edit, String text) {
        edit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenTabsSwitchFragmentsAndHighlightTheChosenTab() {
        UBaseActivity main = signIn();
        // The three arrays run in parallel: tab i, its label, and a view found only in that tab's
        // fragment.
        int[] tabs = {R.id.homepage_layout, R.id.market_layout, R.id.shopcart_layout, R.id.myself_layout};
        int[] labels = {R.id.homepage_text, R.id.market_text, R.id.shopcart_text, R.id.myself_text};
        int[] inside = {R.id.hotbrand_gridview, R.id.market_listview, R.id.shopcart_listview, R.id.order_layout};
        // Visiting tabs 1, 2, 3 and then 0 ends on home, so home's highlight is checked again
        // after it was deselected, not only in its first state.
        for (int i : new int[] {1, 2, 3, 0}) {
            tab(main, tabs[i], inside[i]);
            // Only the chosen tab's label has the blue colour; the other three must all be grey.
            for (int j = 0; j < 4; j++)
                assertEquals(Color.parseColor(i == j ? "#4A90E2" : "#9D9D9D"), ((TextView) main.findViewById(labels[j])).getCurrentTextColor());
        }
        // The cart is still empty, so its count badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.shopcart_amount).getVisibility());
    }

    @Test
    public void homeShowsBannerHotBrandsAndProductsReloadsOnPullAndFiltersByHotBrand() {
        UBaseActivity main = signIn();
        ViewPager pager = (ViewPager) main.findViewById(R.id.item_viewPager);
        ViewGroup points = (ViewGroup) main.findViewById(R.id.item_point_container);
        // An adapter count of Integer.MAX_VALUE gives an endless banner. The pager starts at a
        // multiple of the 3 adverts, so the first advert shows first, with one dot for each
        // advert.
        assertEquals(Integer.MAX_VALUE, pager.getAdapter().getCount());
        assertEquals(3, points.getChildCount());
        int start = pager.getCurrentItem();
        assertEquals(0, start % 3);
        // Without any touch the banner moves on by one page on its own.
        TestSupport.waitFor(() -> pager.getCurrentItem() == start + 1);
        long t = SystemClock.uptimeMillis();
        // While a finger is down, 7 seconds of idling leave the page where it was; lifting the
        // finger lets the auto-play reach the next page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        assertEquals(start + 1, pager.getCurrentItem());
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        TestSupport.waitFor(() -> pager.getCurrentItem() == start + 2);

        AdapterView<?> brands = (AdapterView<?>) main.findViewById(R.id.hotbrand_gridview);
        // Two hot brands are listed, and row 1 is 麦香食品.
        assertEquals(2, brands.getCount());
        assertEquals("麦香食品", text(item(brands, 1), R.id.tv_title));
        AdapterView<?> products = (AdapterView<?>) main.findViewById(R.id.product_gridview);
        View first = item(products, 0);
        // The home grid prices this product at ¥46.00, while its details screen in a later test
        // shows ¥48.00.
        assertEquals("鲜榨橙汁 12瓶/箱 ¥46.00", text(first, R.id.name_text) + " " + text(first, R.id.weight_text) + " " + text(first, R.id.price_text));
        // Waits for the images of the fifth product cell and the second brand cell to be loaded,
        // using the check shared from CustomerCartTest.
        TestSupport.waitFor(() -> CustomerCartTest.loaded((ImageView) products.getChildAt(4).findViewById(R.id.image))
                && CustomerCartTest.loaded((ImageView) brands.getChildAt(1).findViewById(R.id.img_title)));

        // Letting pending work finish before the rename means the new name can only arrive through
        // the reload that the pull starts.
        TestSupport.settle();
        server.data().getAsJsonArray("products").get(0).getAsJsonObject().addProperty("name", "冰镇橙汁");
        pullDown(main.findViewById(R.id.refresh_view));
        TestSupport.waitFor(() -> "冰镇橙汁".equals(text(item(products, 0), R.id.name_text)));

        // The assertions follow the click with no wait, so the filter is applied on the click
        // itself: two products remain, with 全麦面包 second.
        brands.performItemClick(item(brands, 1), 1, 1);
        assertEquals(2, products.getCount());
        assertEquals("全麦面包", text(item(products, 1), R.id.name_text));
    }

    @Test
    public void marketListsTheChannelRefreshesFiltersByBrandAndOpensScreening() {
        UBaseActivity main = signIn();
        View market = tab(main, R.id.market_layout, R.id.market_listview);
        ListView list = (ListView) market.findViewById(R.id.market_listview);
        // The adapter count includes two rows that are not products, so 7 rows mean the five
        // products.
        TestSupport.waitFor(() -> list.getAdapter().getCount() - 2 == 5);
        // The fourth product row shows name and price together.
        assertEquals("苏打饼干 ¥28.00", text(item(list, 3), R.id.name_text) + " " + text(item(list, 3), R.id.price_text));

        TestSupport.settle();
        // Same pattern as on home: rename product 3 after settling, then pull the list itself to
        // reload.
        server.data().getAsJsonArray("products").get(3).getAsJsonObject().addProperty("name", "薄脆饼干");
        pullDown(list);
        TestSupport.waitFor(() -> "薄脆饼干".equals(text(item(list, 3), R.id.name_text)));

        // Brand row 1 and its child row 1.
        UBrandActivity picker = pickBrand(main, market, 1, 1);
        assertEquals("麦香食品", text(item((ListView) picker.findViewById(R.id.brand_listview), 1), R.id.brand_text));
        assertEquals("面包", text(market, R.id.brand_text));
        // One product remains under that child, 全麦面包.
        assertEquals(1, list.getAdapter().getCount() - 2);
        assertEquals("全麦面包", text(item(list, 0), R.id.name_text));
        // The -1 row of brand 0 resets the filter: the label reads 综合 and all five products
        // return.
        pickBrand(main, market, 0, -1);
        assertEquals("综合", text(market, R.id.brand_text));
        assertEquals(5, list.getAdapter().getCount() - 2);

        // The screening label opens a popup window rather than a new activity.
        market.findViewById(R.id.screening_text).performClick();
        assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void searchFindsByNameKeepsHistoryAsTagsAndClearsIt() {
        UBaseActivity main = signIn();
        main.findViewById(R.id.search_text).performClick();
        USearchActivity search = TestSupport.next(main, USearchActivity.class);
        EditText edit = (EditText) search.findViewById(R.id.edit);
        // The search runs as the text changes: 汁 matches two product names.
        type(edit, "汁");
        assertEquals("搜索结果共“2”条", text(search, R.id.result_num));
        type(edit, "面包");
        assertEquals("全麦面包", text(item((ListView) search.findViewById(R.id.productListView), 0), R.id.name_text));
        // Each keyword is searched in turn; the empty string last returns to the screen shown
        // before a search, where the history appears.
        for (String keyword : new String[] {"鲜", "苹", "茉", "苏", ""})
            type(edit, keyword);
        ViewGroup tags = (ViewGroup) search.findViewById(R.id.record_textlayout);
        assertEquals(View.VISIBLE, search.findViewById(R.id.record_layout).getVisibility());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++)
            shown.append(((TextView) tags.getChildAt(i)).getText()).append(' ');
        // Six keywords were searched but five tags show: the first, 汁, is gone, and the rest keep
        // the order in which they were typed.
        assertEquals("面包 鲜 苹 茉 苏 ", shown.toString());

        // Tapping a tag puts its keyword in the edit and searches again, giving the single 面包
        // result.
        tags.getChildAt(0).performClick();
        assertEquals("面包", edit.getText().toString());
        assertEquals("搜索结果共“1”条", text(search, R.id.result_num));

        // Clearing asks for confirmation, and only the positive button clears.
        search.findViewById(R.id.cleanHistory).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchbefor).getVisibility());
        // A newly built search screen has no tags either, so the stored history was cleared and
        // not only the views.
        USearchActivity again = Robolectric.buildActivity(USearchActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.record_textlayout)).getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.searchbefor).getVisibility());
    }

    @Test
    public void productDetailsShowTheProductAndBuyNowPicksASku() {
        UBaseActivity main = signIn();
        AdapterView<?> products = (AdapterView<?>) main.findViewById(R.id.product_gridview);
        // Clicking the first product in the home grid starts the details screen for it.
        products.performItemClick(products.getChildAt(0), 0, 0);
        UProductDetailsActivity details = TestSupport.next(main, UProductDetailsActivity.class);
        TestSupport.waitFor(() -> text(details, R.id.name_text).equals("名称：鲜榨橙汁"));
        // With no choice made, the details preselect the 500ml SKU at ¥48.00.
        assertEquals("规格：12瓶/箱 价格：¥48.00 已选：500ml", text(details, R.id.weight_text) + " "
                + text(details, R.id.price_text) + " " + text(details, R.id.attribute_text));
        ViewGroup images = (ViewGroup) details.findViewById(R.id.details_layout);
        // Two detail images are shown, and the test waits for the second one and the title image
        // to load.
        assertEquals(2, images.getChildCount());
        TestSupport.waitFor(() -> ((ImageView) images.getChildAt(1)).getDrawable() != null
                && CustomerCartTest.loaded((ImageView) details.findViewById(R.id.title_image)));

        // Buy now opens the SKU dialog. Picking the 1L row (its label has two spaces before the
        // price) and confirming changes the shown price and selection but adds nothing to the
        // cart.
        details.findViewById(R.id.buynow_btn).performClick();
        tapDialog("1L  ¥86.00", "确定");
        assertEquals("¥86.00 已选：1L", text(details, R.id.price_text) + " " + text(details, R.id.attribute_text));
        assertEquals(0, ShoppingCart.getInstance().getCount());

        View market = tab(main, R.id.market_layout, R.id.market_listview);
        ListView list = (ListView) market.findViewById(R.id.market_listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 2);
        // The third market row opens details for ProductId 103.
        item(list, 2).findViewById(R.id.product_layout).performClick();
        assertEquals("103", shadowOf(main).getNextStartedActivity().getStringExtra("ProductId"));
        market.findViewById(R.id.search_text).performClick();
        USearchActivity search = TestSupport.next(main, USearchActivity.class);
        type((EditText) search.findViewById(R.id.edit), "面包");
        item((ListView) search.findViewById(R.id.productListView), 0).findViewById(R.id.product_layout).performClick();
        // Here the next activity is started by the search screen rather than main, for ProductId
        // 105.
        assertEquals("105", shadowOf(search).getNextStartedActivity().getStringExtra("ProductId"));
    }

    @Test
    public void plusOfHomeMarketAndSearchRowsPutsTheChosenSkuAndAmountInTheCart() {
        UBaseActivity main = signIn();
        // The plus button of the first home product opens the same SKU dialog as buy now.
        item((AdapterView<?>) main.findViewById(R.id.product_gridview), 0).findViewById(R.id.add_btn).performClick();
        // Picking 1L, tapping + once and confirming gives a quantity of 2.
        tapDialog("1L  ¥86.00", "+", "确定");
        // The badge reads 1 although the quantity is 2, so it counts cart lines, not units.
        assertEquals("1", text(main, R.id.shopcart_amount));
        ShoppingCart cart = ShoppingCart.getInstance();
        assertEquals("鲜榨橙汁 1L x2", cart.getProduct(0).getName() + " " + cart.getSku(0).getAttr() + " x" + cart.getQuantity(cart.getProduct(0)));

        View market = tab(main, R.id.market_layout, R.id.market_listview);
        ListView list = (ListView) market.findViewById(R.id.market_listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 2);
        // Filters the market to brand 1, child 0, whose first row is 苏打饼干.
        pickBrand(main, market, 1, 0);
        item(list, 0).findViewById(R.id.add_btn).performClick();
        // Confirming at once keeps the dialog's preselected SKU and amount.
        tapDialog("确定");
        assertEquals("苏打饼干", cart.getProduct(1).getName());
        assertEquals("2", text(main, R.id.shopcart_amount));

        market.findViewById(R.id.search_text).performClick();
        USearchActivity search = TestSupport.next(main, USearchActivity.class);
        // Searching 绿茶 finds 茉莉绿茶, and adding it from the search screen still updates the badge on
        // main to 3.
        type((EditText) search.findViewById(R.id.edit), "绿茶");
        item((ListView) search.findViewById(R.id.productListView), 0).findViewById(R.id.add_btn).performClick();
        tapDialog("确定");
        assertEquals("茉莉绿茶", cart.getProduct(2).getName());
        assertEquals("3", text(main, R.id.shopcart_amount));
    }

    @Test
    public void nothingFoundShowsItsStateInSearchDetailsAndMarket() {
        UBaseActivity main = signIn();
        main.findViewById(R.id.search_text).performClick();
        USearchActivity search = TestSupport.next(main, USearchActivity.class);
        EditText edit = (EditText) search.findViewById(R.id.edit);
        // A keyword with no match shows the searchafter state and repeats the keyword.
        type(edit, "咖啡");
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchafter).getVisibility());
        assertEquals("咖啡", text(search, R.id.searchname));
        type(edit, "");
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchbefor).getVisibility());

        // Marking every channel of every product as not for sale makes each product unavailable to
        // later requests.
        for (JsonElement product : server.data().getAsJsonArray("products"))
            for (JsonElement channel : product.getAsJsonObject().getAsJsonArray("channels"))
                channel.getAsJsonObject().addProperty("issale", "0");
        AdapterView<?> products = (AdapterView<?>) main.findViewById(R.id.product_gridview);
        // The details request now finds nothing, and the screen reports it with a toast.
        products.performItemClick(products.getChildAt(0), 0, 0);
        TestSupport.next(main, UProductDetailsActivity.class);
        TestSupport.waitFor(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        View market = tab(main, R.id.market_layout, R.id.market_listview);
        // The market shows its product_null placeholder in place of the list.
        TestSupport.waitFor(() -> market.findViewById(R.id.product_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, market.findViewById(R.id.market_listview).getVisibility());
    }

    @Test
    public void homeWithoutAdvertsHidesTheBannerAndReloadsWithAdvertsShowOneBanner() {
        // The original adverts are kept so they can be put back later in the test.
        JsonArray adverts = server.data().getAsJsonArray("adverts");
        server.data().add("adverts", new JsonArray());
        UBaseActivity main = signIn();
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.auto_play_pic_container);
        // With no adverts the whole banner container is hidden.
        assertEquals(View.GONE, banner.getVisibility());

        server.data().add("adverts", adverts);
        pullDown(main.findViewById(R.id.refresh_view));
        TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        TestSupport.settle();
        server.data().getAsJsonArray("products").get(0).getAsJsonObject().addProperty("name", "冰镇橙汁");
        // Leaving home and coming back reloads the home products, shown by the renamed first
        // product.
        tab(main, R.id.market_layout, R.id.market_listview);
        tab(main, R.id.homepage_layout, R.id.hotbrand_gridview);
        AdapterView<?> products = (AdapterView<?>) main.findViewById(R.id.product_gridview);
        TestSupport.waitFor(() -> "冰镇橙汁".equals(text(item(products, 0), R.id.name_text)));
        // After two reloads the container still holds one child and three dots, so a reload does
        // not add a second banner or extra dots.
        assertEquals(1, banner.getChildCount());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.item_point_container)).getChildCount());
    }

    @Test
    public void unreadableProductsShowAnErrorOnHomeAndMarket() {
        // A plain string where the code reads an array makes parsing fail, and the toast carries
        // Gson's message, which contains BEGIN_ARRAY.
        server.data().getAsJsonArray("products").get(0).getAsJsonObject().addProperty("scroller_imgs", "http://rest.api.example/img/p101.png");
        // The signIn() helper is not used because it waits for five products, which never load
        // here.
        UBaseActivity main = TestSupport.signIn("user", "123456", UBaseActivity.class);
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("BEGIN_ARRAY"));
        // Counting toasts lets the market's own error toast be told apart from the one shown on
        // home.
        int shown = ShadowToast.shownToastCount();
        main.findViewById(R.id.market_layout).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("BEGIN_ARRAY"));
    }

    @Test
    public void marketListComesBackWhenProductsReturnAfterAnEmptyLoad() {
        UBaseActivity main = signIn();
        for (JsonElement product : server.data().getAsJsonArray("products"))
            for (JsonElement channel : product.getAsJsonObject().getAsJsonArray("channels"))
                channel.getAsJsonObject().addProperty("issale", "0");
        View market = tab(main, R.id.market_layout, R.id.market_listview);
        TestSupport.waitFor(() -> market.findViewById(R.id.product_null).getVisibility() == View.VISIBLE);

        // reset() puts the server data back, so the five products are for sale again.
        server.reset();
        tab(main, R.id.homepage_layout, R.id.hotbrand_gridview);
        // Leaving the market and returning makes it load again.
        tab(main, R.id.market_layout, R.id.market_listview);
        ListView list = (ListView) market.findViewById(R.id.market_listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() - 2 == 5);
        // After an empty load the list must become visible again and the placeholder must hide.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, market.findViewById(R.id.product_null).getVisibility());
    }
}
