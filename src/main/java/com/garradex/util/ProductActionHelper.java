package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;

import java.util.List;

/**
 * SKU and amount picker over a product's sku_info: one row per SKU (attribute and price, a tap
 * selects it), - / amount / + and 确定. selectSpec puts the choice into the cart; show only hands
 * it to the listener.
 */
public class ProductActionHelper {

    private Context context;
    private SpecSelectListener listener;

    private List<UProduct.skuInfo> skus;
    private int selected;
    private int amount;

    public ProductActionHelper(Context context) {
        this.context = context;
    }

    public ProductActionHelper(Context context, SpecSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * On 确定 the chosen SKU and amount replace the product's line in the cart, the cart count is
     * redrawn and the listener (if any) is told.
     */
    public void selectSpec(UProduct.Product product) {
        showPicker(product, true);
    }

    /**
     * On 确定 only the listener (if any) is told; the cart is left alone.
     */
    public void show(UProduct.Product product) {
        showPicker(product, false);
    }

    private void showPicker(final UProduct.Product product, final boolean toCart) {
        skus = product.getSku_info();
        selected = 0;
        // The cart flow starts from the quantity already in the cart (1 when absent).
        amount = toCart ? ShoppingCart.getInstance().getQuantity(product) : 1;

        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        final TextView[] rows = new TextView[skus.size()];
        for (int i = 0; i < rows.length; i++) {
            final int index = i;
            rows[i] = new TextView(context);
            rows[i].setText(skus.get(i).getAttr() + "  ¥" + skus.get(i).getSellprice());
            rows[i].setPadding(pad, pad, pad, pad);
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = index;
                    markSelected(rows);
                }
            });
            root.addView(rows[i]);
        }
        markSelected(rows);

        LinearLayout amountLayout = new LinearLayout(context);
        amountLayout.setGravity(Gravity.CENTER);
        Button reduce = new Button(context);
        reduce.setText("-");
        final TextView amountText = new TextView(context);
        amountText.setPadding(pad, 0, pad, 0);
        amountText.setText(amount + "");
        Button add = new Button(context);
        add.setText("+");
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount > 1) {
                    amount--;
                }
                amountText.setText(amount + "");
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount++;
                amountText.setText(amount + "");
            }
        });
        amountLayout.addView(reduce);
        amountLayout.addView(amountText);
        amountLayout.addView(add);
        root.addView(amountLayout);

        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (skus.isEmpty()) {
                    return;
                }
                UProduct.skuInfo sku = skus.get(selected);
                if (toCart) {
                    ShoppingCart.getInstance().setCount(product, sku, amount);
                    UBean.updateShopCartAmount();
                }
                if (listener != null) {
                    listener.onSpecSelected(sku, amount);
                }
            }
        });
        root.addView(confirm);

        // 85% of the screen width, as the other dialogs.
        dialog.setContentView(root, new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    private void markSelected(TextView[] rows) {
        for (int i = 0; i < rows.length; i++) {
            rows[i].setBackgroundColor(i == selected ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }
}
