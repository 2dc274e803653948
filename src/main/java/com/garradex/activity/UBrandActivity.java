/*
 * Brand picker that sends product search results back to its caller. BrandPresenter loads the
 * brands, and showBrands fills the brand list and selects the first brand automatically. Its
 * children then appear in the second list. Picking products leads to showProducts, which stores
 * them in UBean.mSearchData and finishes with result code 1. Only a display name travels in the
 * Intent as "ChildName". The "全部" header instead returns UBean.mProductData with the name "综合".
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.adapter.BrandAdapter;
import com.garradex.adapter.ChildAdapter;
import com.garradex.bean.UBean;
import com.garradex.bean.UBrand;
import com.garradex.bean.UChild;
import com.garradex.bean.UProduct;
import com.garradex.presenter.BrandPresenter;
import com.garradex.util.ScreenUtils;
import com.garradex.util.ViewFinder;
import com.garradex.view.BrandView;

import java.util.List;

/**
 * 品牌选择
 */
public class UBrandActivity extends BaseActivity implements View.OnClickListener,BrandView
{ 
	private Context context;

    private ListView brandListView;
    private BrandAdapter brandAdapter;
    ListView childListView;
    private ChildAdapter childAdapter;
	BrandPresenter presenter;

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View
				.inflate(this, R.layout.activity_ubrand, null);
		setContentView(view);
		context = this;
		// The presenter exists before any list is built, and the listeners made in initBrandList
		// and initChildList hold this activity.
		presenter = new BrandPresenter(this);
		
		bindBackButton(view);
		initBrandList(view);
		initChildList(view);
       
		presenter.loadBrands();
	}

	private void bindBackButton(View view) {
		View btnBack = ViewFinder.findView(view, R.id.back_img);
		btnBack.setOnClickListener(this);
	}


 
	//============================================品牌==============================================
	private void initBrandList(View view) {
		brandListView = ViewFinder.findView(view, R.id.brand_listview); 
		brandAdapter = new BrandAdapter(context, new BrandChildrenListener(this));
		brandListView.setAdapter(brandAdapter);
	}

	
	//============================================子类==================================================
	private void initChildList(View view) {
		// The "全部" header reuses the brand item layout, taking a third of the screen width; a 1080
		// px screen gives 360 px.
		View childHeader = View.inflate(context, R.layout.activity_ubrand_item, null);
		TextView allTextView = ViewFinder.findView(childHeader, R.id.brand_text);
		allTextView.setText("全部");
		allTextView.setPadding(20, 10, 20, 10);
		RelativeLayout allRelative = ViewFinder.findView(childHeader, R.id.bg_layout);
		allRelative.setBackgroundResource(R.drawable.header_brand);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)allRelative.getLayoutParams();
    	layoutParams.setMargins(0, 10, 0, 5);
    	layoutParams.width = ScreenUtils.getScreenWidth(context)/3;
    	allRelative.setLayoutParams(layoutParams);
    	
		childListView = ViewFinder.findView(view, R.id.child_listview); 
		childAdapter = new ChildAdapter(context,new ChildProductsListener(this));
		// The header is added before setAdapter, which older Android releases require.
		childListView.addHeaderView(childHeader);
		childListView.setAdapter(childAdapter);
		
		allTextView.setOnClickListener(this);
	}
	
	@Override
	public void showLoading() {
		
	}

	@Override
	public void showError(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showChildren(List<UChild> children) {
		//显示子类
		childAdapter.setChildren(children);
	}

	@Override
	public void showBrands(List<UBrand> brands) {
		//把品牌显示出来
		brandAdapter.setBrands(brands);
		//默认加载品牌的第一个子类的商品
		presenter.selectBrand(brands.get(0).getBrandId());
	}

	@Override
	public void showEmpty() {
	}

	@Override
	public void hideLoading() {
		
	}

	@Override
	public void showProducts(List<UProduct.Product> products) {
		Intent intent = new Intent();
		 //结果回掉 
        UBean.mSearchData = products;	
        // products must not be empty; the first product's brandname becomes the label shown by the
        // caller.
        intent.putExtra("ChildName", products.get(0).getBrandname());
        setResult(1, intent);
        finish();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.brand_text:
			Intent intent = new Intent();
			 //结果回掉 
	        UBean.mSearchData = UBean.mProductData;	
	        intent.putExtra("ChildName", "综合");
	        setResult(1, intent);
	        finish();
			break;
		default:
			break;
		}
	}
	
}
