/*
 * Lets the user review and edit an order before submitting it. onCreate binds the form and the
 * line-item list, then asks OrderUpdatePresenter to load order details, which come back through
 * showOrderInfo. Tapping the delivery time asks the presenter for the options, shown by
 * showLogistics in an ActionSheet. The OrderInfoView getters return the current text of the form
 * fields. On success showEmpty opens the order list, clears the shared ShoppingCart, refreshes the
 * cart count in UBean and closes this screen.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.adapter.SubmitOrderAdapter;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.presenter.OrderUpdatePresenter;
import com.garradex.util.ActionSheet;
import com.garradex.util.ShoppingCart;
import com.garradex.util.ViewFinder;
import com.garradex.view.OrderInfoView;
import com.garradex.widget.EditTextWithDel;
import com.garradex.widget.NotScrollableListView;

import java.util.List;

public class USubmitOrderActivity extends BaseActivity implements View.OnClickListener, OrderInfoView {
    /**
     * Set to this activity in onCreate. The loading methods cast it to BaseActivity, its
     * superclass.
     */
    private Context context;

    private OrderUpdatePresenter submitPresenter;

    private EditTextWithDel remarkEdit;
    private EditTextWithDel contactEdit;
    private EditTextWithDel phoneEdit;
    private EditTextWithDel addressEdit;
    TextView checkTimeText;
    private TextView priceText;
    private TextView deliveryChargeText;
    private TextView needPayPriceText;
    private NotScrollableListView bodyListView;

    private SubmitOrderAdapter bodyAdapter;

    private void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initViews(View view) {
        ViewFinder.findView(view, R.id.back_btn).setOnClickListener(this);

        contactEdit = ViewFinder.findView(view, R.id.contact_edit);
        phoneEdit = ViewFinder.findView(view, R.id.phonenumber_edit);
        addressEdit = ViewFinder.findView(view, R.id.address_edit);
        checkTimeText = ViewFinder.findView(view, R.id.check_time_text);
        checkTimeText.setOnClickListener(this);
        priceText = ViewFinder.findView(view, R.id.price_text);
        deliveryChargeText = ViewFinder.findView(view, R.id.delivery_charge_text);

        remarkEdit = ViewFinder.findView(view, R.id.remark_edit);
        needPayPriceText = ViewFinder.findView(view, R.id.custprice_text);

        ViewFinder.findView(view, R.id.submit_text).setOnClickListener(this);
    }

    private boolean isOutsideEditText(View v, MotionEvent ev) {
        boolean isOutside = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((ev.getX() <= left) || (ev.getX() >= right)
                    || (ev.getY() <= top) || (ev.getY() >= bottom)) {
                // click out side EditText
                isOutside = true;
            }
        }
        return isOutside;
    }

    private void initBodyList(View view) {
        bodyListView = ViewFinder.findView(view, R.id.body_listview);
        bodyAdapter = new SubmitOrderAdapter(context);
        bodyListView.setAdapter(bodyAdapter);
    }

    @Override
    public void showOrderInfo(UOrderDetails.OrderHeader header, List<UOrderDetails.orderBody> bodys, List<String> deliveryTimes,
            UOrderDetails.UserInfo info) {
        // deliveryTimes must hold at least one entry, because its first entry becomes the
        // preselected delivery time. Prices are shown with a "¥" prefix exactly as the header
        // returns them.
        contactEdit.setText(info.getContact());
        phoneEdit.setText(info.getTel());
        addressEdit.setText(info.getAddress());
        checkTimeText.setText(deliveryTimes.get(0));
        priceText.setText("¥" + header.getPrice());
        deliveryChargeText.setText("¥" + header.getDelivery_charge());
        remarkEdit.setText(header.getRemark());
        needPayPriceText.setText("¥" + header.getNeed_pay_price());
        bodyAdapter.setOrderBodies(bodys);
    }

    @Override
    public void showLogistics(List<String> dataList) {
        // The sheet cannot be cancelled or closed by an outside touch, so a time has to be picked.
        // PickerSelectListener receives this activity and the same list.
        new ActionSheet(context).build().setPadding(30, 0, 30, 20)
                .setTitle("请选择配送时间")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setItems(dataList, new PickerSelectListener(this, dataList))
                .show();
    }

    @Override
    public void showLoading() {
        ((BaseActivity) context).showLoading("更新订单中...");
    }

    @Override
    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) context).dismissLoading();
    }

    @Override
    public void showEmpty() {
        // The order list is started before the cart is cleared. finish() then takes this screen
        // off the back stack.
        startActivity(new Intent(context, UOrderListActivity.class));
        ShoppingCart.getInstance().clear();
        UBean.updateShopCartAmount();
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Same rule as the search screen: on ACTION_DOWN outside the focused EditText, the
        // keyboard is hidden, and the event always reaches super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public String getContact() {
        return contactEdit.getText().toString();
    }

    @Override
    public String getTel() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getAddress() {
        return addressEdit.getText().toString();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    @Override
    public String getDeliveryTime() {
        // Returns whatever checkTimeText shows at the moment, which starts as the first delivery
        // time set by showOrderInfo.
        return checkTimeText.getText().toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.check_time_text:
                submitPresenter.showDataList();
                break;
            case R.id.submit_text:
                submitPresenter.submitUpdate();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_usubmitorder, null);
        this.setContentView(view);
        // Must come before initBodyList, because SubmitOrderAdapter is built with context.
        context = this;
        initViews(view);
        initBodyList(view);
        // The presenter is created last, after every view is bound, because loadOrderDetails can
        // call showOrderInfo, which writes to them.
        submitPresenter = new OrderUpdatePresenter(this);
        submitPresenter.loadOrderDetails();
    }
}
