/*
 * Renders the shopping-cart list with one row per product, taking the price and attribute text
 * from the skuInfo at the same position. Each bind reads the current quantity from the
 * ShoppingCart singleton. It picks which views are visible from the edit flag and from whether the
 * sku has attributes. It then attaches fresh listeners that hold this adapter and the row
 * position. Those listeners reach back into the package-private fields products, cartManager,
 * amount and callback, and they report user actions to the CartCallback instead of changing the
 * cart themselves.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.R;
import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProduct.skuInfo;
import com.garradex.util.ImageOptions;
import com.garradex.util.ShoppingCart;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseAdapter {
    ShoppingCart cartManager = ShoppingCart.getInstance();
    Context context;
    List<Product> products;
    /**
     * Parallel to products by index. It must hold at least as many entries as products, because
     * getView calls skuInfos.get(position) for every position counted from products.
     */
    private List<skuInfo> skuInfos;
    private boolean editMode = false;
    private boolean allChecked = false;
    /**
     * Scratch quantity shared with the row listeners. After a bind it holds the quantity of the
     * row drawn last, so each listener reloads it from the cart before using it.
     */
    int amount = 0;
    CartCallback callback;

    public CartAdapter(Context context, CartCallback callback) {
        this.context = context;
        this.callback = callback;
        this.products = new ArrayList<Product>();
        this.skuInfos = new ArrayList<skuInfo>();
    }

    /**
     * Both lists are kept by reference, not copied, and the edit flag takes effect in the same
     * redraw.
     */
    public void setData(List<Product> products, List<skuInfo> data, boolean editMode) {
        this.editMode = editMode;
        this.products = products;
        this.skuInfos = data;
        notifyDataSetChanged();
    }

    /**
     * Switching edit mode on or off also clears select-all.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.allChecked = false;
        notifyDataSetChanged();
    }

    /**
     * Setting select-all forces edit mode off. With setEditMode, this means the two setters never
     * leave both flags true.
     */
    public void setAllChecked(boolean checked) {
        this.allChecked = checked;
        this.editMode = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every visibility and listener below is reassigned on each call
        // rather than only at inflation.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_ushopcart_item, null);
        }
        CheckBox checkbox = ViewFinder.findViewCached(convertView, R.id.checkbox);

        //product
        ImageView productImage = ViewFinder.findViewCached(convertView, R.id.product_image);
        ImageLoader.getInstance().displayImage(products.get(position).getIcon_url(), productImage, ImageOptions.defaultOptions());
        ((TextView) ViewFinder.findViewCached(convertView, R.id.name_text)).setText(products.get(position).getName());
        TextView attributeText = ViewFinder.findViewCached(convertView, R.id.attribute_text);
        ((TextView) ViewFinder.findViewCached(convertView, R.id.price_text)).setText("¥" + skuInfos.get(position).getSellprice());
        TextView amountText = ViewFinder.findViewCached(convertView, R.id.amount_text);
        // The quantity is looked up by product, not by sku. It is shown twice: with an "x" prefix
        // in amount_text and bare in amount_edit.
        amount = cartManager.getQuantity(products.get(position));
        amountText.setText("x" + amount);

        RelativeLayout check_attribute_layout = ViewFinder.findViewCached(convertView, R.id.check_attribute_layout);
        TextView check_attribute_text = ViewFinder.findViewCached(convertView, R.id.check_attribute_text);
        LinearLayout amount_layout = ViewFinder.findViewCached(convertView, R.id.amount_layout);
        TextView amount_edit = ViewFinder.findViewCached(convertView, R.id.amount_edit);
        amount_edit.setText(amount + "");
        RelativeLayout price_layout = ViewFinder.findViewCached(convertView, R.id.price_layout);

        skuInfo info = skuInfos.get(position);

        // An attribute string of "[]" or "" means no attributes. In that case both attribute views
        // are hidden, and edit mode only swaps the price row for the amount row. With attributes,
        // edit mode shows the tappable chosen-attribute row plus the amount row, and normal mode
        // shows the attribute text plus the price. For example, attr "[]" with editMode false
        // shows only price_layout.
        if ("[]".equals(info.getAttr()) || "".equals(info.getAttr())) {
            attributeText.setVisibility(View.GONE);
            check_attribute_layout.setVisibility(View.GONE);
            if (!editMode) {
                price_layout.setVisibility(View.VISIBLE);
                amount_layout.setVisibility(View.GONE);
            } else {
                price_layout.setVisibility(View.GONE);
                amount_layout.setVisibility(View.VISIBLE);
            }
        } else {
            if (editMode) {
                attributeText.setVisibility(View.GONE);
                check_attribute_layout.setVisibility(View.VISIBLE);
                price_layout.setVisibility(View.GONE);
                amount_layout.setVisibility(View.VISIBLE);
            } else {
                attributeText.setVisibility(View.VISIBLE);
                check_attribute_layout.setVisibility(View.GONE);
                price_layout.setVisibility(View.VISIBLE);
                amount_layout.setVisibility(View.GONE);
            }
            attributeText.setText(info.getAttr());
            check_attribute_text.setText(info.getAttr());
        }

        //checkbox
        checkbox.setChecked(allChecked);
        // The checked state is set before this row's listener replaces the old one. On a recycled
        // view, the previous listener, which only logs, therefore sees that change.
        checkbox.setOnCheckedChangeListener(new CheckChangeListener(this));

        //已选属性（编辑购物车）
        check_attribute_layout.setOnClickListener(new CartItemClickListener(this, position));

        // The minus, plus and amount-entry listeners all receive amount_edit so they can write the
        // new number straight into this row.
        ViewFinder.findViewCached(convertView, R.id.reduction_text).setOnClickListener( new ReduceClickListener(this,position,amount_edit));

        ViewFinder.findViewCached(convertView, R.id.add_text).setOnClickListener( new AddClickListener(this,position,amount_edit,info));

        //修改输入框的值
        amount_edit.setOnClickListener(new AmountClickListener(this, amount_edit, position, info));

        return convertView;
    }
}
