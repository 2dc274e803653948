/*
 * Shows one product's detail screen and lets the user edit its prices and channel state. onCreate
 * reads the product id from the launching intent, binds the views, then sends a GET for that
 * product with the session's identity and shows a loading dialog. bindDetailJson takes the
 * response JSON, parses it with Gson and hands the CallInfo part to bindProductDetail, which fills
 * the header views and builds fresh SKU and channel adapters. The two update methods send PUT
 * requests: the body fields are turned into a query string, Base64-encoded and sent as a single
 * "payload" form parameter.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.R;
import com.garradex.adapter.ProductChannelAdapter;
import com.garradex.adapter.SkuAdapter;
import com.garradex.bean.BProductDetailBean;
import com.garradex.bean.BProductDetailBean.CallInfoProductDetail;
import com.garradex.bean.BProductDetailBean.channel;
import com.garradex.bean.BProductDetailBean.sku;
import com.garradex.bean.UserLoginBean.Person;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.storage.UserSession;
import com.garradex.util.ImageOptions;
import com.garradex.util.Logger;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.Param;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BProductDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ivBack;
	private TextView tvProductSpec;
	private TextView tvWarning;
	private TextView tvStock;
	private ImageView ivProduct;
	private TextView tvProductName;
	private TextView tvBrand;

	private SkuAdapter skuAdapter;
	private ProductChannelAdapter channelAdapter;
	private ListView lvSku, lvChannel;
	/**
	 * Adapters are built straight from the bean lists in bindProductDetail, so these two lists do
	 * not feed the list views.
	 */
	List<channel> channelList = new ArrayList<BProductDetailBean.channel>();
	List<sku> skuList = new ArrayList<BProductDetailBean.sku>();
	/**
	 * Set by showAttributeDialog to the fields of the most recently opened dialog, and null until
	 * a dialog has been shown.
	 */
	EditText etMinPrice, etPrice;
	String productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bproduct_detail);

		// Null when the intent carries no "productId" extra; it is passed to loadProductDetail as
		// it is.
		productId = getIntent().getStringExtra("productId");

		// Must follow setContentView, because findViewById only finds views once the layout is
		// inflated, and must come before any response is bound into these views.
		initViews();
		loadProductDetail(productId);
	}

	/**
	 * Opens a full-screen, focusable popup prefilled with minPrice and price. Each button gets a
	 * listener built from the activity and the popup, and the confirm listener also gets
	 * productId.
	 */
	public void showAttributeDialog(View view, final String productId, String minPrice, String price) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View customView = mLayoutInflater.inflate(R.layout.dialog_product_attribute, null);
		final PopupWindow popupWindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setClippingEnabled(false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		// setSoftInputMode stores a single mode, so ADJUST_RESIZE, the last value set, is the one
		// that applies: the popup resizes when the keyboard opens.
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The y offset equals the status bar height, pushing the full-screen popup down by that
		// height. It is 0 when the system resource is missing.
		popupWindow.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, getStatusBarHeight());

		// The fields are filled after showAtLocation. This works because the views already exist
		// in customView once it is inflated.
		etMinPrice = (EditText) customView.findViewById(R.id.minprice);
		etPrice = (EditText) customView.findViewById(R.id.price);
		etMinPrice.setText(minPrice);
		etPrice.setText(price);

		Button cancelBtn = (Button) customView.findViewById(R.id.cancelbtn);
		Button okBtn = (Button) customView.findViewById(R.id.confirmbtn);
		Button exitbtn = (Button) customView.findViewById(R.id.exitbtn);

		exitbtn.setOnClickListener(new PopupDismissListener(this, popupWindow));

		okBtn.setOnClickListener(new ProductSubmitListener(this, productId, popupWindow));

		cancelBtn.setOnClickListener(new PopupCancelListener(this, popupWindow));

	}

	void bindProductDetail(CallInfoProductDetail productDetail) {
		// 图片
		try {
			// Any exception from the image load is dropped, so the text fields below are still
			// filled.
			ImageLoader.getInstance().displayImage(productDetail.getIcon_url(), ivProduct, ImageOptions.defaultOptions());
		} catch (Exception e) {
		}
		// 名称
		tvProductName.setText(productDetail.getName());
		// 品牌
		tvBrand.setText(productDetail.getBrandname());
		// 规格
		tvProductSpec.setText(productDetail.getMass_packing());
		// 预警
		if (productDetail.getRepertory_warning().equals("0")) {
			// Only a repertory_warning of exactly "0" shows the warning label. The value must be
			// non-null, since equals is called on it.
			tvWarning.setText("库存预警");
			tvWarning.setBackgroundResource(R.color.color_FF);
		} else {
			tvWarning.setText("");
			tvWarning.setBackgroundResource(R.color.color_EA);
		}
		// 总库存
		tvStock.setText(productDetail.getCollect_stock());

		// New adapters are built on every bind, so calling this again replaces the SKU and channel
		// rows instead of adding to them.
		skuAdapter = new SkuAdapter(this, productDetail.getSku_info());
		channelAdapter = new ProductChannelAdapter(this, productDetail.getChannel_info());
		lvSku.setAdapter(skuAdapter);
		lvChannel.setAdapter(channelAdapter);

	}

	// 修改上下架状态
	public void updateProductChannel(String ChannelId, String isSale) {
		// params go into the URL, while bodyParams ("issale") is both passed to the URL builder
		// and encoded as the payload. The session Person must be present, or reading its fields
		// throws.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
		final ApiUrlBuilder apiBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword(), UserSession.getInstance().getAccount());
		Person person = UserSession.getInstance().getPerson();

		params.add(new BasicNameValuePair("userType", person.getType()));
		params.add(new BasicNameValuePair("enterpriseId", person.getEnterpriseId()));
		bodyParams.add(new BasicNameValuePair("issale", isSale));

		String payloadAttr = apiBuilder.toQueryString(bodyParams);
		List<Param> payload = new ArrayList<Param>();

		try {
			// Base64.DEFAULT wraps the output with line breaks and ends it with a newline. If the
			// encoding failed, the catch would leave payload empty and the PUT would still go out.
			payload.add(new Param("payload", Base64.encodeToString(payloadAttr.getBytes("UTF-8"), Base64.DEFAULT)));
			Logger.debug("rrcc", ">>>>--updateE_ProductChannel--payload=" + Base64.encodeToString(payloadAttr.getBytes("UTF-8"), Base64.DEFAULT));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// ChannelId is the resource id, so the change applies to one channel row, not to the
		// product.
		String url = apiBuilder.buildEncodedUrl("E_ProductChannel", ChannelId, params, bodyParams);
		Logger.debug("rrcc", ">>>>--updateE_ProductChannel--url=" + url);
		OkHttpUtils.put(url, new ProductChannelUpdateCallback(this), payload);
	}

	// 修改成本/售价
	public void updateProductSku(String skuId, String productId, String cost, String sellPrice) {
		// Works like updateProductChannel, but sends cost and sellprice for the SKU named by
		// skuId, and the URL is built for E_ProductSku.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
		final ApiUrlBuilder apiBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword(), UserSession.getInstance().getAccount());
		Person person = UserSession.getInstance().getPerson();

		params.add(new BasicNameValuePair("userType", person.getType()));
		params.add(new BasicNameValuePair("enterpriseId", person.getEnterpriseId()));
		bodyParams.add(new BasicNameValuePair("cost", cost));
		bodyParams.add(new BasicNameValuePair("sellprice", sellPrice));

		String payloadAttr = apiBuilder.toQueryString(bodyParams);
		List<Param> payload = new ArrayList<Param>();
		try {
			payload.add(new Param("payload", Base64.encodeToString(payloadAttr.getBytes("UTF-8"), Base64.DEFAULT)));
			Logger.debug("rrcc", ">>>>--updateE_Customer--payload=" + Base64.encodeToString(payloadAttr.getBytes("UTF-8"), Base64.DEFAULT));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String url = apiBuilder.buildEncodedUrl("E_ProductSku", skuId, params, bodyParams);
		Logger.info("rrcc", ">>>>--编辑--url=" + url);

		OkHttpUtils.put(url, new ProductEditCallback(this), payload);
	}

	/**
	 * Expects a non-empty JSON body. Gson returns null for empty input, and CallInfo is read from
	 * the result without a check.
	 */
	void bindDetailJson(String json) {
		BProductDetailBean productDetailBean = parseDetail(json);
		CallInfoProductDetail callInfoProducts = productDetailBean.CallInfo;
		bindProductDetail(callInfoProducts);
	}

	BProductDetailBean parseDetail(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, BProductDetailBean.class);
	}

	/**
	 * Shows the loading dialog first. This method does not dismiss it.
	 */
	public void loadProductDetail(String productId) {
		showLoading("数据加载中...");
		Person person = UserSession.getInstance().getPerson();
		ApiUrlBuilder apiBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword(), UserSession.getInstance().getAccount());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", person.getId()));
		params.add(new BasicNameValuePair("userType", person.getType()));
		params.add(new BasicNameValuePair("enterpriseId", person.getEnterpriseId()));
		// productId is the resource id, and uid, userType and enterpriseId come from the logged-in
		// Person.
		String url = apiBuilder.buildGetUrl("E_Product", productId, params);
		Logger.debug("rrcc", ">>>>--getE_ProductDetail--url=" + url);

		OkHttpUtils.get(url, new ProductDetailCallback(this));
	}

	void initViews() {
		ivProduct = (ImageView) findViewById(R.id.product_img);
		tvProductName = (TextView) findViewById(R.id.product_name);
		tvBrand = (TextView) findViewById(R.id.product_type);
		tvProductSpec = (TextView) findViewById(R.id.product_spec);
		tvWarning = (TextView) findViewById(R.id.product_warning);
		tvStock = (TextView) findViewById(R.id.product_num);

		lvSku = (ListView) findViewById(R.id.lv_product_type);
		lvChannel = (ListView) findViewById(R.id.lv_product_channel);
		ivBack = (ImageView) findViewById(R.id.back_img);
		ivBack.setOnClickListener(this);
	}

	/**
	 * Reads the system "status_bar_height" dimension in pixels. getIdentifier returns 0 when the
	 * resource does not exist, and the method then returns 0.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Only the back arrow is handled, and it finishes the activity through BaseActivity.finish.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		default:
			break;
		}
	}

}
