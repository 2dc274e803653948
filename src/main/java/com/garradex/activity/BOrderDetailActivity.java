/*
 * Shows one order's detail and lets the user confirm or refuse it. onCreate reads the order code
 * from the "rodercode" extra, binds every view in initViews and then sends a GET through
 * loadDetail. bindDetail turns the JSON reply into a BOrderDetailBean with Gson and fills the
 * header fields, the goods list and the price totals; it writes into the view fields, so initViews
 * must have run first. The two action buttons call submitAction, which POSTs a Base64-encoded JSON
 * payload built from the order fields.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.adapter.OrderBodyAdapter;
import com.garradex.bean.BOrderDetailBean;
import com.garradex.bean.UserLoginBean;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.storage.UserSession;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.Param;
import com.garradex.widget.NotScrollableListView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BOrderDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set once in onCreate and reused by onClick, so confirm and refuse always target the order
	 * that was loaded.
	 */
	String orderCode;
	/**
	 * Null until bindDetail has parsed a reply.
	 */
	BOrderDetailBean.CallInfoOrderDetail callInfo;
	private TextView typeText,idText,editText,statusText,priceText,payStatusText,deliveryStatusText;
	private TextView timeText,channelText,customerText,contactText,telText,addressText,deliveryTimeText,remarkText,payTimeText,payRemarkText;
	private NotScrollableListView goodsList;
	private OrderBodyAdapter goodsAdapter;
	private TextView allPriceText,saleText,freightText, discountText,needPayText;
	private Button updateButton,cancelButton;
	private ImageView backImage;
	private LinearLayout buttonLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_border_detail);
		// The extra key is spelled "rodercode"; the caller must use the same key, or orderCode is
		// null and goes into both request URLs.
		orderCode = getIntent().getStringExtra("rodercode");
		// Views are bound before the request starts, so the fields exist by the time the reply is
		// bound.
		initViews();
		loadDetail(orderCode);
	}
	/**
	 * 提交订单操作（确认/拒绝）
	 */
	private void submitAction(String ordercode,String actionType,String payStatus,String contact,String tel,String deliveryTime,
			String deliveryAddress,String remark,String deliveryStatus){
		// headparams end up in the URL only, while jsonparams go into the JSON payload and are
		// also passed to buildPostUrl below.
		List<NameValuePair> headparams = new ArrayList<NameValuePair>();//存放url参数信息
		List<NameValuePair> jsonparams = new ArrayList<NameValuePair>();//存放body域信息
		// The builder is created from the stored password and account; both requests in this class
		// build one the same way.
		ApiUrlBuilder builder =new ApiUrlBuilder(UserSession.getInstance().getPassword(),UserSession.getInstance().getAccount());

		UserLoginBean.Person person = UserSession.getInstance().getPerson();
		// getPerson must not return null here, because its type and enterprise id are read
		// straight away.
		headparams.add(new BasicNameValuePair("userType",person.getType()));
		
		jsonparams.add(new BasicNameValuePair("enterpriseId", person.getEnterpriseId()));
		jsonparams.add(new BasicNameValuePair("actionType", actionType));
		jsonparams.add(new BasicNameValuePair("payStatus", payStatus));
		jsonparams.add(new BasicNameValuePair("contact", contact));
		jsonparams.add(new BasicNameValuePair("tel", tel));
		jsonparams.add(new BasicNameValuePair("deliveryTime", deliveryTime));
		jsonparams.add(new BasicNameValuePair("deliveryAddress", deliveryAddress));
		jsonparams.add(new BasicNameValuePair("remark", remark));
		jsonparams.add(new BasicNameValuePair("deliveryStatus", deliveryStatus));

		// The builder serialises the name/value pairs into one JSON string, which becomes the
		// payload.
		String jsons=builder.toJson(jsonparams);
		List<Param> body = new ArrayList<Param>();
		try {
			// The JSON is encoded as UTF-8 and then as Base64 with the DEFAULT flags, which add
			// line breaks. If the encoding step threw, body would stay empty and the post would
			// still be sent.
			body.add(new Param("payload", Base64.encodeToString(jsons.getBytes("UTF-8"), Base64.DEFAULT)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The URL names the "E_Order" resource and the order code, as the GET in loadDetail does.
		String url = builder.buildPostUrl("E_Order",ordercode,headparams,jsonparams);
		OkHttpUtils.post(url, new OrderModifyCallback(this),body);
	}
	/**
	 * 加载详细的订单数据
	 * @param ordercode
	 */
	void loadDetail(String ordercode)
	{
		showLoading("数据加载中...");
		UserLoginBean.Person person = UserSession.getInstance().getPerson();
		ApiUrlBuilder builder = new ApiUrlBuilder(UserSession.getInstance().getPassword(),UserSession.getInstance().getAccount());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", person.getId()));
		params.add(new BasicNameValuePair("userType",person.getType()));
		params.add(new BasicNameValuePair("is_sku","1"));//是否详细信息
		// The uid, userType and is_sku pairs become query parameters of a GET on "E_Order" for
		// this order code.
		String url = builder.buildGetUrl("E_Order",ordercode,params);
		// The full URL, including any values derived from credentials, goes to the log under the
		// tag "rrcc".
		Log.i("rrcc", "orderdetail=="+url);

		OkHttpUtils.get(url, new OrderDetailResponseHandler(this));
	}

	void bindDetail(String json)
	{
		BOrderDetailBean odBean = parseDetail(json);
		callInfo = odBean.CallInfo;


		// Type "1" gets the "ding" background and any other value gets "tui". equals is called on
		// the type, so a null type throws.
		if (callInfo.orderHeader.getType().equals("1")) {
			typeText.setBackgroundResource(R.drawable.ding);
		} else {
			typeText.setBackgroundResource(R.drawable.tui);
		}
		//订单状态
		statusText.setText(callInfo.orderHeader.getStatus_string());
		idText.setText(callInfo.orderHeader.getOrdercode());
		priceText.setText(callInfo.orderHeader.getPrice()+"元");
		payStatusText.setText(callInfo.orderHeader.getPay_status_string());
		deliveryStatusText.setText(callInfo.orderHeader.getDelivery_status_string());
		// The confirm and refuse buttons stay visible only when the status text equals "新订单"
		// exactly. Any other status hides them, so no action can be sent for it.
		if(callInfo.orderHeader.getStatus_string().equals("新订单")){
			buttonLayout.setVisibility(View.VISIBLE);
		}else{
			buttonLayout.setVisibility(View.GONE);
		}
		timeText.setText(callInfo.orderHeader.getInsert_time());
		channelText.setText(callInfo.orderHeader.getChannel_name());
		customerText.setText(callInfo.orderHeader.getCustomer_company());
		contactText.setText(callInfo.orderHeader.getContact());
		telText.setText(callInfo.orderHeader.getTel());
		addressText.setText(callInfo.orderHeader.getDelivery_address());
		deliveryTimeText.setText(callInfo.orderHeader.getDelivery_time());
		remarkText.setText(callInfo.orderHeader.getRemark());
		payTimeText.setText(callInfo.orderHeader.getPay_datetime());
		payRemarkText.setText(callInfo.orderHeader.getPay_message());
		
		//listview显示内容
		goodsAdapter = new OrderBodyAdapter(this,callInfo.orderBody);
		goodsList.setAdapter(goodsAdapter);
		allPriceText.setText("¥"+callInfo.orderHeader.getPrice());
		saleText.setText("¥"+callInfo.orderHeader.getDiscount());
		freightText.setText("¥"+callInfo.orderHeader.getDelivery_charge());
		discountText.setText("¥"+callInfo.orderHeader.getCoupon());
		// need_pay_price is read as a field, while the other totals come from getters.
		needPayText.setText("¥"+callInfo.orderHeader.need_pay_price);

	}

	BOrderDetailBean parseDetail(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, BOrderDetailBean.class);
	}
	void initViews()
	{
		// Every lookup casts to a widget type, so a layout id that resolves to another widget type
		// throws a ClassCastException.
		typeText = (TextView) findViewById(R.id.order_type);
		idText = (TextView) findViewById(R.id.order_id);
		editText = (TextView) findViewById(R.id.order_edit);
		statusText = (TextView) findViewById(R.id.order_status);
		priceText = (TextView) findViewById(R.id.order_price);
		payStatusText = (TextView) findViewById(R.id.order_paystatus);
		deliveryStatusText = (TextView) findViewById(R.id.order_distributionstatus);
		timeText = (TextView) findViewById(R.id.order_time);
		channelText = (TextView) findViewById(R.id.channel);
		customerText = (TextView) findViewById(R.id.customer);
		contactText = (TextView) findViewById(R.id.contacts);
		telText = (TextView) findViewById(R.id.tel);
		addressText = (TextView) findViewById(R.id.address);
		deliveryTimeText = (TextView) findViewById(R.id.delivery_time);
		remarkText = (TextView) findViewById(R.id.remark);
		payTimeText = (TextView) findViewById(R.id.pay_time);
		payRemarkText = (TextView) findViewById(R.id.pay_remark);

		goodsList = (NotScrollableListView) findViewById(R.id.lv_goods);
		
		// editText gets the shared listener, but onClick has no case for its id.
		editText.setOnClickListener(this);
		allPriceText = (TextView) findViewById(R.id.product_allprice);
		saleText = (TextView) findViewById(R.id.product_sale);
		freightText = (TextView) findViewById(R.id.product_freight);
		discountText = (TextView) findViewById(R.id.product_discount);
		needPayText = (TextView) findViewById(R.id.all_price);
		
		updateButton = (Button) findViewById(R.id.update_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		updateButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.back_img);
		backImage.setOnClickListener(this);
		buttonLayout = (LinearLayout) findViewById(R.id.btn_layout);
	}
	@Override
	public void onClick(View v) {
		// Each button sends a fixed actionType: update_btn sends "confirm" and cancel_btn sends
		// "refuse". The other seven fields are empty strings, so for example a confirm posts
		// payStatus "" and tel "".
		switch (v.getId()) {
		
		case R.id.update_btn:
			submitAction(orderCode,"confirm","","","","","","","");
			break;
		case R.id.cancel_btn:
			submitAction(orderCode,"refuse","","","","","","","");
			break;
		case R.id.back_img:
			// finish is wrapped in a try whose catch discards any exception.
			try{
				finish();
			}catch (Exception e) {
			}
			break;
		}
	}
}
