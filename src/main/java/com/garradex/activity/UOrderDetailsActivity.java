/*
 * Order detail screen for the order whose id comes from the "OrderId" intent extra. onCreate sets
 * the content view, creates an OrderDetailPresenter, binds every text view and the body list, then
 * asks for the order. showOrderDetails fills the header, customer and charge fields and hands the
 * order lines to the adapter. It also decides whether the order can be cancelled. The cancel
 * button passes that decision to cancelOrder, and onOrderCancelled reloads the same order.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.adapter.OrderDetailAdapter;
import com.garradex.bean.UOrderDetails.OrderHeader;
import com.garradex.bean.UOrderDetails.orderBody;
import com.garradex.view.OrderDetailView;
import com.garradex.presenter.OrderDetailPresenter;
import com.garradex.util.ViewFinder;
import com.garradex.widget.NotScrollableListView;

import java.util.List;

public class UOrderDetailsActivity extends BaseActivity implements OnClickListener, OrderDetailView {
	
	private TextView mOrderCodeText;
	private TextView mStatusText;
	private TextView mCustPriceText;
	private TextView mPayStatusText;
	private TextView mDeliveryStatusText;
	private TextView mInsertTimeText;
	private TextView mChannelText;
    private TextView mCustomerText;
    private TextView mContactText;
    private TextView mTelText;
    private TextView mAddressText;
    private TextView mDeliveryTimeText;
    private TextView mRemarkText;
    private TextView mPayDatetimeText;
    private TextView mPayMessageText;
    private TextView mPriceText;
    private TextView mActiveDiscountText;
    private TextView mDeliveryChargeText;
    private TextView mCouponText;
    private TextView mNeedPayPriceText;
    
    private Button mCancelButton;

	//订单体列表
	private NotScrollableListView mBodyList;
	private OrderDetailAdapter mBodyAdapter;
    
	private OrderDetailPresenter mPresenter;

	private Context mContext;
	
	/**
	 * Recomputed on each showOrderDetails: it starts true and becomes false unless the status is
	 * "1".
	 */
	private boolean mCancelable = true;
    
   private void initViews(View parent) {
	   ViewFinder.findView(parent, R.id.back_btn).setOnClickListener(this);
	   ViewFinder.findView(parent, R.id.finish_btn).setOnClickListener(this);
	   
	   mCancelButton = ViewFinder.findView(parent, R.id.cancel_order_btn);
	   mCancelButton.setOnClickListener(this);
	   
	   //订单
	   mOrderCodeText = ViewFinder.findView(parent, R.id.ordercode_text);
	   mStatusText = ViewFinder.findView(parent, R.id.status_text);
	   mCustPriceText = ViewFinder.findView(parent, R.id.custprice_text);
	   mPayStatusText = ViewFinder.findView(parent, R.id.pay_status_text);
	   mDeliveryStatusText = ViewFinder.findView(parent, R.id.delivery_status_text);
	   mInsertTimeText = ViewFinder.findView(parent, R.id.insert_time_text);
	   
	   //客户信息
	   mChannelText = ViewFinder.findView(parent, R.id.enterprise_channel_id_text);
	   mCustomerText = ViewFinder.findView(parent, R.id.enterprise_customer_id);
	   mContactText = ViewFinder.findView(parent, R.id.contact_text);
	   mTelText = ViewFinder.findView(parent, R.id.tel_text);
	   mAddressText = ViewFinder.findView(parent, R.id.delivery_address_text);
	   mDeliveryTimeText = ViewFinder.findView(parent, R.id.delivery_time_text);
	   mRemarkText = ViewFinder.findView(parent, R.id.remark_text);
	   mPayDatetimeText = ViewFinder.findView(parent, R.id.pay_datetime_text);
	   mPayMessageText = ViewFinder.findView(parent, R.id.pay_message_text);
	   
	   //活动信息
	   mPriceText = ViewFinder.findView(parent, R.id.price_text);
	   mActiveDiscountText = ViewFinder.findView(parent, R.id.active_discount_text);
	   mDeliveryChargeText = ViewFinder.findView(parent, R.id.delivery_charge_text);
	   mCouponText = ViewFinder.findView(parent, R.id.coupon_text);
	   mNeedPayPriceText = ViewFinder.findView(parent, R.id.need_pay_price_text);
	   
	   //订单体列表
	   mBodyList = ViewFinder.findView(parent, R.id.body_listview);
	   // The list is made non-focusable so it does not take focus inside the page.
	   mBodyList.setFocusable(false);
	   mBodyAdapter = new OrderDetailAdapter(mContext);
	   mBodyList.setAdapter(mBodyAdapter);
   }
   
	@Override
	public void showOrderDetails(OrderHeader header, List<orderBody> bodies) {
		// Reset first, so a reload of a status-"1" order is cancellable again.
		mCancelable = true;
		
		//订单
		mOrderCodeText.setText("订单号：" + header.getOrdercode());
		mStatusText.setText(header.getStatus_string());
		// The same price appears twice: here with a "元" suffix, and below with a "¥" prefix.
		mCustPriceText.setText(header.getPrice() + "元");
		
		mPayStatusText.setText(header.getPay_status_string());
		mDeliveryStatusText.setText(header.getDelivery_status_string());
		mInsertTimeText.setText(header.getInsert_time());
		
		//客户信息
		mChannelText.setText(header.getChannel_name());
		mCustomerText.setText(header.getCustomer_company());
		mContactText.setText(header.getContact());
		mTelText.setText(header.getTel());
		mAddressText.setText(header.getDelivery_address());
		mDeliveryTimeText.setText(header.getDelivery_time());
		mRemarkText.setText(header.getRemark());
		mPayDatetimeText.setText(header.getPay_datetime());
		
		mPayMessageText.setText(header.getPay_message());
		
		//活动信息
		mPriceText.setText("¥" + header.getPrice());
		// The discount text is set only when the value is not an empty string. Otherwise it keeps
		// what it showed before.
		if(!"".equals(header.getActive_discount())) {
			mActiveDiscountText.setText("¥" + header.getActive_discount());
		}
		// Only status "1" can be cancelled. For any other status the button is greyed, but it
		// stays clickable and sends mCancelable false to the presenter.
		if(!"1".equals(header.getStatus())){
			//不可以取消
			mCancelable = false;
			
			mCancelButton.setTextColor(mContext.getResources().getColor(R.color.color_E0));
			mCancelButton.setBackgroundResource(R.drawable.btn_normal);
		}
		
		
		mDeliveryChargeText.setText("¥" + header.getDelivery_charge());
		
		mCouponText.setText("¥" + header.getCoupon());
		mNeedPayPriceText.setText("¥" + header.getNeed_pay_price());
		
		//订单体
		mBodyAdapter.setOrderBodies(bodies);
	}

	@Override
	public void showLoading() {
		showLoading("数据加载中...");
	}

	@Override
	public void showError(String errorMsg) {
		Toast.makeText(mContext, errorMsg,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void hideLoading() {
		dismissLoading();
	}

	
	public String getOrderId() {
		// Read fresh from the intent on each call. It is null if the extra was not supplied.
		return getIntent().getStringExtra("OrderId");
	}

	@Override
	public void onOrderCancelled() {
		Toast.makeText(mContext, "取消成功。", Toast.LENGTH_SHORT).show();
		//刷新
		mPresenter.loadOrderDetail(getOrderId());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.finish_btn:
			finish();
			break;
		case R.id.cancel_order_btn:
			// The presenter receives the flag and decides what to do when the order is not
			// cancellable.
			mPresenter.cancelOrder(getOrderId(),mCancelable);
			break;
		default:
			break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is inflated here so initViews can look up its children directly.
		View view = View.inflate(this, R.layout.activity_uorderdetails, null);
		setContentView(view);
		
		// Must be set before initViews, which builds the adapter with mContext.
		mContext = this;
		
		// Created before initViews, but the first load request is made only after the views exist.
		mPresenter = new OrderDetailPresenter(this);
		
		initViews(view);
		mPresenter.loadOrderDetail(getOrderId());
	}
}
