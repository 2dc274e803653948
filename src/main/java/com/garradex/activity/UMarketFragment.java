/*
 * Market tab: a product list with pull-to-refresh only, loaded through a MarketPresenter made on
 * this fragment. The brand label and the left menu both open UBrandActivity for result with
 * request 1, after storing the current list in UBean.mProductData. onActivityResult then shows the
 * picked name and swaps in UBean.mSearchData without asking the presenter. The screening text
 * opens a ScreeningPopup, and a badge on the message icon shows the unread notice count.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.adapter.ProductAdapter;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct.Product;
import com.garradex.view.MarketView;
import com.garradex.jpush.BadgeView;
import com.garradex.presenter.MarketPresenter;
import com.garradex.storage.NoticeManager;
import com.garradex.storage.PrefKeys;
import com.garradex.util.ScreeningPopup;
import com.garradex.util.ViewFinder;
import com.garradex.view.OnRefreshListener;
import com.garradex.view.RefreshListView;

import java.util.List;

public class UMarketFragment extends Fragment implements OnClickListener, MarketView, OnRefreshListener {
	
	Context mContext;
	
	private ImageView mMessageIcon;
	private BadgeView mBadgeView;
	
	MarketPresenter mPresenter;
	private RefreshListView mListView;
	ProductAdapter mProductAdapter;

	private TextView mEmptyText;
	
	private TextView mBrandText;
	private TextView mScreeningText;
	
	private void initListView(View parent) {
		mListView = ViewFinder.findView(parent, R.id.market_listview);
		
		// Pull-down refresh is on and load-more is off, so onLoadMore is never needed.
		mListView.setPullRefreshEnabled(true);  
		mListView.setLoadMoreEnabled(false); 
		mListView.setOnRefreshListener(this);
		
		// The adapter gets a listener bound to this fragment for taps inside list rows.
		mProductAdapter = new ProductAdapter(mContext, new MarketItemListener(this));
		mListView.setAdapter(mProductAdapter);
	
	}
	
	private void initTopViews(View parent) {
		ViewFinder.findView(parent, R.id.left_menu).setOnClickListener(this);
		mMessageIcon = ViewFinder.findView(parent, R.id.right_message);
		mMessageIcon.setOnClickListener(this);
		mEmptyText = ViewFinder.findView(parent, R.id.product_null);
		

		mScreeningText = ViewFinder.findView(parent, R.id.screening_text);
		mScreeningText.setOnClickListener(this);
		ViewFinder.findView(parent, R.id.search_text).setOnClickListener(this);
		mBrandText = ViewFinder.findView(parent, R.id.brand_text);
		mBrandText.setOnClickListener(this);
		
		// Built with mContext, so onCreateView sets mContext before calling initTopViews.
		mBadgeView = new BadgeView(mContext,mMessageIcon);
		mBadgeView.setBadgePosition(2);
		
	}
	
	
	/**
	 * showLoading skips the blocking dialog while the static, shared PrefKeys.isRefreshing is true, so
	 * a pull-to-refresh shows only the list's own indicator.
	 */
	@Override
	public void onRefresh() {
		// 重新加载数据
		PrefKeys.isRefreshing = true;
		// The flag is set before loading, so that the showLoading call made during this load skips
		// the dialog.
		mPresenter.loadProducts();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void showNoProducts() {
		// The empty state hides the list, shows the "no products" text, and ends both the dialog
		// and the list's refresh indicator.
		mListView.setVisibility(View.GONE);
		mEmptyText.setVisibility(View.VISIBLE);
		
		((BaseActivity) mContext).dismissLoading();
		mListView.stopLoad();
	}

	
	public void refreshBadge() {
		// Counts notices whose read flag is "0". With 0 the badge is hidden; otherwise the number
		// is shown.
		int num = NoticeManager.getInstance().findByRead("0").size();
		Log.d("rrcc", ">>>-BMainFragment-showNum-num="+num);
		mBadgeView.setTextSize(10);
		if(num == 0 && mBadgeView != null){
			mBadgeView.hide();
		}else{

			mBadgeView.setText(num+"");
			mBadgeView.show();
		}
			
	}
	
	public void clearBadge() {
		Log.d("rrcc", ">>>-BMainFragment-clearMsgNum=");
		if(mBadgeView != null){
			mBadgeView.clear();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_umarket, container, false);
		// mContext must be set before initTopViews and initListView, which build the badge and the
		// adapter with it.
		mContext = getActivity();
		initTopViews(view);
		//下拉刷新
		initListView(view);
		
		// Created after the list and texts exist, because loadProducts can lead straight into
		// showProducts or showNoProducts.
		mPresenter = new MarketPresenter(this);
		mPresenter.loadProducts();
		
		refreshBadge();
		return view;
	
	}

	public void openSearch() {
		// Stored in the shared static field before the search activity starts.
		UBean.mProductData = mPresenter.getProductList();
		
		Intent intent=new Intent(mContext,USearchActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 (the brand picker) with result code 1 is handled. In that case data is
		// read without a null check.
		if(requestCode == 1 && resultCode == 1){
			mBrandText.setText(data.getStringExtra("ChildName"));
			
			//更新商品数据
			replaceProducts(UBean.mSearchData);
		}
	}
	
	@Override
	public void showProducts(List<Product> products) {
		// A full load has no brand filter, so the label goes back to "综合" and any earlier picked
		// name is replaced.
		mBrandText.setText("综合");
		//更改商品显示
		mEmptyText.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		mProductAdapter.setProducts(products);
	}
	

	@Override
	public void showLoading() {
		if(!PrefKeys.isRefreshing){
			((BaseActivity)mContext).showLoading("数据加载中...");
		}    
	}

	@Override
	public void showError(String errorMsg) {
		Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show(); 	
    	((BaseActivity) mContext).dismissLoading();
    	mListView.stopLoad();
	}
	
	public void replaceProducts(List<Product> products) {
		// Swaps only the adapter data. The empty text and list visibility stay as they were.
		mProductAdapter.setProducts(products);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads each time the tab is shown again, so data changed elsewhere is picked up.
		if(!hidden) { 
			//每次页面重新打开或切换过来时，重新加载内容
			mPresenter.loadProducts();
		}
	}

	@Override
	public void hideLoading() {
		((BaseActivity)mContext).dismissLoading();
		// Ends both the blocking dialog and the list's own pull indicator, whichever one was
		// showing.
		mListView.stopLoad();
	}
	
	@Override
	public void showEmpty() {
		Log.w("TAG", "onSuccess()");
    	// Stops the list indicator so a refresh that returns nothing does not stay spinning.
    	mListView.stopLoad();
	}

	@Override
	public void onResume() {
		Log.d("rrcc", ">>>-UMarketFragment--onResume-");
		super.onResume();
		clearBadge();
		refreshBadge();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_menu:
			// The left menu and the brand label do the same thing: store the list, then open the
			// brand picker with request 1.
			UBean.mProductData = mPresenter.getProductList();
			startActivityForResult(new Intent(mContext, UBrandActivity.class),1);
			break;
		case R.id.right_message:
			startActivity(new Intent(mContext,MessageActivity.class));
			break;
		case R.id.screening_text:
			// The popup is anchored to the screening text and reports back through a callback
			// bound to this fragment.
			new ScreeningPopup(mContext, mScreeningText).show(new MarketAmountCallback(this));
			break;
		case R.id.search_text:
			openSearch();
			break;
		case R.id.brand_text:
			UBean.mProductData = mPresenter.getProductList();
			startActivityForResult(new Intent(mContext, UBrandActivity.class),1);
			break;
		default:
			break;
		}
	}
}
