/*
 * Unit-tests the cart singleton's rules without Robolectric: products with equal ids share one
 * line, the line's price comes from the sku added last, setCount and remove change quantities, and
 * the total is rounded as the expected sums show. Because ShoppingCart.getInstance returns shared
 * state, setUp clears it before each test.
 */
package com.garradex.util;

import static org.junit.Assert.assertEquals;

import com.garradex.bean.UProduct;

import org.junit.Before;
import org.junit.Test;

/** The cart's rules: one line per product, counts, removal and the rounded total. */
public class ShoppingCartTest {

    /**
     * Product and skuInfo are inner classes, so creating them needs an instance of UProduct.
     */
    private final UProduct bean = new UProduct();
    /**
     * The shared cart instance; without clearing it one test's lines would leak into the next.
     */
    private final ShoppingCart cart = ShoppingCart.getInstance();

    @Before
    public void setUp() {
        cart.clear();
    }

    private UProduct.Product product(int id) {
        UProduct.Product p = bean.new Product();
        p.setId(id);
        return p;
    }

    private UProduct.skuInfo sku(String price) {
        UProduct.skuInfo s = bean.new skuInfo();
        s.setSellprice(price);
        return s;
    }

    @Test
    public void oneLinePerProductPricedAtItsLatestSku() {
        UProduct.Product juice = product(101);
        cart.add(juice, sku("48.00"));
        // A different object with the same id joins the existing line instead of making a new one.
        cart.add(product(101), sku("86.00"));
        cart.add(product(104), sku("30.00"));
        assertEquals(2, cart.getCount());
        assertEquals(2, cart.getQuantity(juice));
        // Two of product 101 at its latest price 86.00 make 172, plus 30.00 for product 104 gives
        // 202.
        assertEquals(202.0, cart.getTotalPrice(), 0);

        // Sets the quantity of the first line directly; 5 × 86.00 + 30.00 = 460.
        cart.setCount(juice, cart.getSku(0), 5);
        assertEquals(5, cart.getQuantity(juice));
        assertEquals(460.0, cart.getTotalPrice(), 0);
    }

    @Test
    public void removeTakesOneAwayAndDropsTheLineAtZero() {
        UProduct.Product juice = product(101);
        cart.setCount(juice, sku("9.999"), 2);
        // 2 × 9.999 = 19.998, which the total rounds to 20.0.
        assertEquals(20.0, cart.getTotalPrice(), 0);
        cart.remove(juice);
        assertEquals(1, cart.getCount());
        // Removing one leaves 9.999, which rounds to 10.0.
        assertEquals(10.0, cart.getTotalPrice(), 0);
        cart.remove(juice);
        // Removing the last unit drops the line, so no lines are left.
        assertEquals(0, cart.getCount());
        assertEquals(1, cart.getQuantity(juice));
        assertEquals(0.0, cart.getTotalPrice(), 0);
    }
}
