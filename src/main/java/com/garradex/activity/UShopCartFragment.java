/*
 * Shows the shopping cart in a pull-to-refresh list. Each time the fragment resumes or becomes
 * visible, CartOrderPresenter.showCart reloads the cart and calls back showProductList or
 * showNoResults, and showTitle for the total. The edit button toggles the adapter's edit mode, and
 * the select-all box checks or unchecks every item. Clear-cart and settlement taps go through a
 * dialog or the presenter. Loading indicators are forwarded to the host activity, which must be a
 * BaseActivity.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.adapter.CartAdapter;
import com.garradex.bean.UProduct;
import com.garradex.presenter.CartOrderPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ShoppingCart;
import com.garradex.util.ViewFinder;
import com.garradex.view.ProductListView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.List;

public class UShopCartFragment extends Fragment implements View.OnClickListener, ProductListView {
    Context context;
    CartOrderPresenter cartPresenter;

    private TextView noAmountText;
    private TextView totalText;
    private Button editorButton;
    private ImageView clearCartImage;
    private CheckBox allCheckedBox;
    private TextView settlementText;
    private PullableListView shopCartListView;
    PullToRefreshLayout refreshLayout;

    private CartAdapter cartAdapter;
    /**
     * Holds the mode the next toggle will switch to. true means the next tap on the edit button
     * calls setEditMode(true) and shows "完成".
     */
    private boolean editMode = true;

    private void toggleEditMode() {
        // Every toggle unchecks the select-all box. The adapter gets the current flag and then the
        // flag flips. Starting from true: the label becomes 完成, setEditMode(true) is called and
        // the flag becomes false, and the next tap reverses this.
        allCheckedBox.setChecked(false);
        if (editMode) {
            editorButton.setText("完成");
        } else {
            editorButton.setText("编辑");
        }
        cartAdapter.setEditMode(editMode);
        editMode = !editMode;
    }

    private void initViews(View view) {
        noAmountText = ViewFinder.findView(view, R.id.no_amount_text);
        totalText = ViewFinder.findView(view, R.id.total_text);
        settlementText = ViewFinder.findView(view, R.id.settlement_btn);
        settlementText.setOnClickListener(this);

        editorButton = ViewFinder.findView(view, R.id.editor_btn);
        editorButton.setOnClickListener(this);

        clearCartImage = ViewFinder.findView(view, R.id.clearShopCart);
        clearCartImage.setOnClickListener(this);

        allCheckedBox = ViewFinder.findView(view, R.id.all_checked_image);
        allCheckedBox.setOnClickListener(this);
    }

    private void initListView(View view) {
        refreshLayout = ViewFinder.findView(view, R.id.refresh_view);
        // Pull-to-refresh goes through ShopCartRefreshListener, which receives this fragment.
        // Load-more is turned off, so the whole cart comes in one list.
        refreshLayout.setOnRefreshListener(new ShopCartRefreshListener(this));

        shopCartListView = ViewFinder.findView(view, R.id.shopcart_listview);
        shopCartListView.setLoadMore(false);
        cartAdapter = new CartAdapter(context, new ShopCartItemListener(this));
        shopCartListView.setAdapter(cartAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ushopcart, container, false);
        // Keeps the host activity. hideLoading and showLoading cast it to BaseActivity.
        context = getActivity();
        cartPresenter = new CartOrderPresenter(this);
        initViews(view);
        initListView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is reloaded on every resume, and also when the fragment is shown again, because
        // onHiddenChanged calls this method.
        cartPresenter.showCart();
    }

    @Override
    public void showNoResults() {
        // The empty state greys the settlement button, sets the total to 0.0 and hides the list,
        // the edit button and the clear icon.
        settlementText.setBackgroundColor(getResources().getColor(R.color.color_E0));
        totalText.setText("0.0");
        noAmountText.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        editorButton.setVisibility(View.GONE);
        clearCartImage.setVisibility(View.GONE);
    }

    @Override
    public void appendProducts(List<UProduct.Product> products, List<UProduct.skuInfo> skus) {
        // Passes true as the last argument, where showProductList passes false. It leaves the
        // header views alone.
        cartAdapter.setData(products, skus, true);
    }

    @Override
    public void showTitle(String price) {
        totalText.setText(price);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) context).dismissLoading();
    }

    @Override
    public void showLoading() {
        ((BaseActivity) context).showLoading("正在创建订单...");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When hidden is false, onResume() runs again and the cart is reloaded.
            onResume();
        }
    }

    @Override
    public void showProductList(List<UProduct.Product> products, List<UProduct.skuInfo> skus) {
        // Each reload puts the edit flag and label back to the non-edit state before handing the
        // data to the adapter.
        editMode = true;
        editorButton.setText("编辑");
        settlementText.setBackgroundColor(getResources().getColor(R.color.color_4A));
        noAmountText.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        editorButton.setVisibility(View.VISIBLE);
        clearCartImage.setVisibility(View.VISIBLE);
        cartAdapter.setData(products, skus, false);
    }

    @Override
    public void showEmpty() {
        // Opens the order submission screen.
        startActivity(new Intent(context, USubmitOrderActivity.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editor_btn:
                toggleEditMode();
                break;
            case R.id.clearShopCart:
                // "确定" goes to ShopCartClearListener, and "取消" to ShopCartNoopClickListener. Both
                // receive this fragment.
                new AlertDialogBuilder(context).create().setTitle("提示").setMessage("是否清空购物车？？？")
                        .setPositiveButton("确定", new ShopCartClearListener(this))
                        .setNegativeButton("取消", new ShopCartNoopClickListener(this)).show();
                break;
            case R.id.all_checked_image:
                // Applies the box's state to every item. It also resets the edit flag and the "编辑"
                // label, but does not call the adapter's setEditMode.
                cartAdapter.setAllChecked(allCheckedBox.isChecked());
                editMode = true;
                editorButton.setText("编辑");
                break;
            case R.id.settlement_btn:
                // With an empty ShoppingCart singleton the tap does nothing and the presenter is
                // not called.
                if (ShoppingCart.getInstance().getCount() > 0)
                    cartPresenter.submitCart();
                break;
        }
    }
}
