/*
 * Robolectric tests of the customer's cart tab. Products are added from the home grid through the
 * add dialog. The tab's list, total and cart badge are then checked while amounts and SKUs are
 * edited in place and the cart is cleared. The total is the sum of price × amount over the lines,
 * shown as a double string such as 202.0.
 */
package com.garradex.activity;

import static com.garradex.activity.CustomerShopTest.item;
import static com.garradex.activity.CustomerShopTest.tapDialog;
import static com.garradex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.garradex.R;
import com.garradex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The customer's cart tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCartTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    /** True once the image view shows a downloaded picture, not the loading placeholder. */
    static boolean loaded(ImageView image) {
        // Compares the drawable's source resource with the loading placeholder. An image view with
        // no drawable counts as not loaded.
        Drawable d = image.getDrawable();
        return d != null && shadowOf(d).getCreatedFromResId() != R.drawable.loading_image;
    }

    @Test
    public void cartListsLinesEditsAmountsAndSkusAndClears() {
        UBaseActivity main = CustomerShopTest.signIn();
        AdapterView<?> home = (AdapterView<?>) main.findViewById(R.id.product_gridview);
        item(home, 0).findViewById(R.id.add_btn).performClick();
        // Picks the 1L SKU at ¥86.00, raises the amount once and confirms, which gives the first
        // line x2. The product at grid position 3 is added with its default choice.
        tapDialog("1L  ¥86.00", "+", "确定");
        item(home, 3).findViewById(R.id.add_btn).performClick();
        tapDialog("确定");

        View cart = CustomerShopTest.tab(main, R.id.shopcart_layout, R.id.shopcart_listview);
        ListView list = (ListView) cart.findViewById(R.id.shopcart_listview);
        assertEquals(2, list.getCount());
        View row = item(list, 0);
        assertEquals("鲜榨橙汁 1L ¥86.00 x2", text(row, R.id.name_text) + " " + text(row, R.id.attribute_text) + " "
                + text(row, R.id.price_text) + " " + text(row, R.id.amount_text));
        // 202.0 is 2 × 86 for the juice plus 30 for the second line; that line's price follows
        // from this total.
        assertEquals("202.0", text(cart, R.id.total_text));
        // Waits until the list has laid out both rows and the second row's picture has replaced
        // the placeholder.
        TestSupport.waitFor(() -> list.getChildCount() == 2 && loaded((ImageView) list.getChildAt(1).findViewById(R.id.product_image)));

        // Edit mode relabels the button 完成 and shows each row's amount controls.
        cart.findViewById(R.id.editor_btn).performClick();
        assertEquals("完成", text(cart, R.id.editor_btn));
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.amount_layout).getVisibility());
        item(list, 0).findViewById(R.id.add_text).performClick();
        // One more juice gives 3 × 86 + 30 = 288.0.
        assertEquals("288.0", text(cart, R.id.total_text));
        // Reducing the second line from 1 removes it. The tab badge then shows 1, which matches
        // the line count rather than the 3 units left, and the total drops to 3 × 86 = 258.0.
        item(list, 1).findViewById(R.id.reduction_text).performClick();
        assertEquals(1, list.getCount());
        assertEquals("1", text(main, R.id.shopcart_amount));
        assertEquals("258.0", text(cart, R.id.total_text));

        // Typing 5 in the amount dialog and pressing btn_neg sets the amount, so the total becomes
        // 5 × 86 = 430.0.
        item(list, 0).findViewById(R.id.amount_edit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.amount_edit)).setText("5");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertEquals("x5", text(item(list, 0), R.id.amount_text));
        assertEquals("430.0", text(cart, R.id.total_text));

        // Switching the line to 500ml at ¥48.00 keeps x5, so the total becomes 5 × 48 = 240.0.
        item(list, 0).findViewById(R.id.check_attribute_layout).performClick();
        tapDialog("500ml  ¥48.00", "确定");
        assertEquals("500ml ¥48.00 x5", text(item(list, 0), R.id.attribute_text) + " " + text(item(list, 0), R.id.price_text)
                + " " + text(item(list, 0), R.id.amount_text));
        assertEquals("240.0", text(cart, R.id.total_text));

        // Clearing asks for confirmation first. Afterwards the empty-cart text shows, the total is
        // 0.0 and the tab badge is hidden.
        cart.findViewById(R.id.clearShopCart).performClick();
        tapDialog("是否清空购物车？？？", "确定");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.no_amount_text).getVisibility());
        assertEquals("0.0", text(cart, R.id.total_text));
        assertEquals(View.GONE, main.findViewById(R.id.shopcart_amount).getVisibility());
    }

    @Test
    public void confirmingAnEmptyAmountKeepsTheDialogAndTheAmount() {
        UBaseActivity main = CustomerShopTest.signIn();
        item((AdapterView<?>) main.findViewById(R.id.product_gridview), 3).findViewById(R.id.add_btn).performClick();
        tapDialog("确定");
        View cart = CustomerShopTest.tab(main, R.id.shopcart_layout, R.id.shopcart_listview);
        ListView list = (ListView) cart.findViewById(R.id.shopcart_listview);
        cart.findViewById(R.id.editor_btn).performClick();
        item(list, 0).findViewById(R.id.amount_edit).performClick();
        // An empty amount is refused: the dialog stays open and the line keeps x1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.amount_edit)).setText("");
        dialog.findViewById(R.id.btn_neg).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("x1", text(item(list, 0), R.id.amount_text));
    }
}
