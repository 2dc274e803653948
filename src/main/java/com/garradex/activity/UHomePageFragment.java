/*
 * Home tab screen. onCreateView inflates the layout and wires the top bar, hot-brand grid and
 * product grid, then builds a HomePagePresenter on this fragment and calls loadHome. The
 * HomePageView methods below fill or hide the banner, brands and products, and drive the loading
 * dialog and pull-to-refresh state. Static fields record the hosting activity, UI thread and a
 * Handler at each onCreateView, and getAppContext and getMainHandler expose them to other code.
 * The unread-message badge on the message icon is recounted at creation and on each resume.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.adapter.HomeProductAdapter;
import com.garradex.adapter.HotBrandAdapter;
import com.garradex.bean.UAdvertise;
import com.garradex.bean.UBean;
import com.garradex.bean.UHotBrand;
import com.garradex.bean.UProduct;
import com.garradex.view.HomePageView;
import com.garradex.jpush.BadgeView;
import com.garradex.presenter.HomePagePresenter;
import com.garradex.storage.NoticeManager;
import com.garradex.util.AutoSwitchPicHolder;
import com.garradex.util.ViewFinder;
import com.garradex.widget.MyGridView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableScrollView;

import java.util.List;

public class UHomePageFragment extends Fragment implements OnClickListener ,HomePageView{
	
	/**
	 * Static, so every instance and any static caller sees the activity from the most recent
	 * onCreateView. It stays null until then.
	 */
	static Context mContext;
	/**
	 * This field and the three after it are overwritten on each onCreateView, so they always
	 * describe the latest creation.
	 */
	private static Thread mUiThread;
    private static long mUiThreadId;
    private static Looper mMainLooper;
    private static Handler mMainHandler;
    
    private View mRootView;
    private ImageView mMessageIcon;
    private BadgeView mBadgeView;
    
    private PullableScrollView mScrollView;
    private PullToRefreshLayout mRefreshLayout;
    
    private AutoSwitchPicHolder mBannerHolder;
    private FrameLayout mBannerContainer;
    
    private MyGridView mHotBrandGrid;
    private HotBrandAdapter mHotBrandAdapter;
    
    private MyGridView mProductGrid;
    private HomeProductAdapter mProductAdapter;
    
    HomePagePresenter mPresenter;
    
    boolean mLoading = false;
    
    /**
     * Returns null if no instance of this fragment has reached onCreateView yet.
     */
    public static Context getAppContext() {
        return mContext;
    }
    
    public static Handler getMainHandler() {
        return mMainHandler;
    }
    
    
    private void initTopViews(View parent) {
    	mMessageIcon=ViewFinder.findView(parent,R.id.right_message);
    	mMessageIcon.setOnClickListener(this);
    	
    	ViewFinder.findView(parent,R.id.search_text).setOnClickListener(this);
    	
    	// The badge is attached to the message icon and is built with mContext, so onCreateView
    	// must set mContext before this runs.
    	mBadgeView = new BadgeView(mContext,mMessageIcon);
		mBadgeView.setBadgePosition(2);
    	 
    	
    	//下拉刷新
    	mScrollView = ViewFinder.findView(parent,R.id.scrollview);
    	// Only pull-down refresh is used on the home page, so loading more at the bottom is
    	// switched off.
    	mScrollView.setLoadMore(false);
    	
    	mRefreshLayout = ViewFinder.findView(parent, R.id.refresh_view);    
		mRefreshLayout.setOnRefreshListener(new HomePageRefreshListener(this));
    
    }
    
    private void initProductGrid(View parent) {
    	mProductGrid = ViewFinder.findView(parent, R.id.product_gridview);
    	// The adapter and the click listener each get this fragment, so taps inside a product cell
    	// and on the cell itself come back here.
    	mProductAdapter = new HomeProductAdapter(mContext, new HomePageItemListener(this));
    	mProductGrid.setAdapter(mProductAdapter);
    	mProductGrid.setOnItemClickListener(new HomePageItemClickListener(this));
    }
    
    /**
     * 轮播图
     */
    private void initBanner(View parent) {
    	// This runs only from showAdvertises, the first time adverts arrive. Until then
    	// mBannerContainer and mBannerHolder stay null.
    	mBannerContainer = ViewFinder.findView(parent, R.id.auto_play_pic_container);
		mBannerHolder=new AutoSwitchPicHolder(mContext);
		View banner = mBannerHolder.getView();
		
		mBannerContainer.addView(banner);
    }
    
    private void initHotBrandGrid(View parent) {
    	mHotBrandGrid=ViewFinder.findView(parent,R.id.hotbrand_gridview);
		// A transparent selector means a tapped brand cell shows no highlight.
		mHotBrandGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		mHotBrandAdapter = new HotBrandAdapter(mContext);
		mHotBrandGrid.setAdapter(mHotBrandAdapter);
		
		mHotBrandGrid.setOnItemClickListener(new HomePageGridClickListener(this));
    }
    
    @Override
	public void showNoHotBrands() {
		mHotBrandGrid.setVisibility(View.GONE);
	}
    
    @Override
	public void showNoProducts() {
    	mProductGrid.setVisibility(View.GONE);
	}
    
    public void openSearch() {
		// The current product list is stored in the shared static field before the activity
		// starts, so the search screen opens with this page's data.
		UBean.mProductData = mPresenter.getProductList();
		Intent intent=new Intent(mContext,USearchActivity.class);
		mContext.startActivity(intent);
	}
    
    
    
    //--------------------------------------消息提醒--------------------, 
 	public void refreshBadge() {
 		// Counts the notices whose read flag is "0". For example, 3 unread notices show "3", and 0
 		// hides the badge.
 		int num = NoticeManager.getInstance().findByRead("0").size();
 		mBadgeView.setTextSize(10);
		if(num == 0 && mBadgeView != null){
			mBadgeView.hide();
		}else{

			mBadgeView.setText(num+"");
			mBadgeView.show();
		}
 			
 	}
    
    public void clearBadge() {
    	if(mBadgeView != null){
    		mBadgeView.clear();
    	}
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_uhomepage, container, false);
		// Must come before the init calls, because they build the badge and adapters with
		// mContext.
		mContext = getActivity();
		
		mUiThread = Thread.currentThread();
        mUiThreadId = Process.myTid();
        mMainLooper = mContext.getMainLooper();
        // new Handler() binds to the looper of the current thread, which is the main thread during
        // onCreateView.
        mMainHandler = new Handler();
		
    	initTopViews(mRootView);
		initHotBrandGrid(mRootView);	
		initProductGrid(mRootView);
		
		// The presenter is created only after every grid exists, because loadHome may call
		// showHotBrands or showProducts, and those use the grids.
		mPresenter = new HomePagePresenter(this);
		mPresenter.loadHome();
		
		refreshBadge();
    	
		return mRootView;
	}
	
	@Override
	public void showNoAdvertise() {
		// The container is looked up by id because mBannerContainer is still null if no adverts
		// have ever arrived.
		ViewFinder.findView(mRootView, R.id.auto_play_pic_container).setVisibility(View.GONE);
	}
	
	@Override
	public void showAdvertises(List<UAdvertise> advertises) {
		// The banner is built when the first adverts arrive; later calls rebind the same holder
		// and show the container again after showNoAdvertise.
		if (mBannerHolder == null) {
			initBanner(mRootView);
		}
		mBannerContainer.setVisibility(View.VISIBLE);
		mBannerHolder.setData(advertises);
	}

	@Override
    public void showLoading(){
    	// The dialog appears only while mLoading is false; onHiddenChanged(false) resets it before reloading.
    	if (!mLoading) {
    		((BaseActivity)mContext).showLoading("数据加载中...");
    	}   
    }
    
    @Override
    public void showError(String errorMsg){
    	Toast.makeText(mContext, errorMsg,Toast.LENGTH_SHORT).show(); 	
    	((BaseActivity)mContext).dismissLoading();
    	// Ends the pull-to-refresh state on failure so the layout does not stay stuck in
    	// refreshing. hideLoading passes 0 instead.
    	mRefreshLayout.refreshFinish(1);
    }
    
    @Override
    public void showHotBrands(List<UHotBrand> brands) {
    	mHotBrandGrid.setVisibility(View.VISIBLE);
    	mHotBrandAdapter.setBrands(brands);
    }
    
    
    
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden) { 
			// Cleared before loadHome so that the reload can show the loading dialog.
			mLoading = false;
			//每次页面重新打开或切换过来时，重新加载内容
			mPresenter.loadHome();
		}
	}

	@Override
	public void hideLoading() {
		// Stops both indicators, so a pull-to-refresh and a first load end the same way.
		mRefreshLayout.refreshFinish(0);
		((BaseActivity)mContext).dismissLoading();
	}
	
	
	@Override
	public void showProducts(List<UProduct.Product> products) {
		// 显示当前所有商品的列表
		mProductGrid.setVisibility(View.VISIBLE);
		mProductAdapter.setProducts(products);
		//不自动聚焦
		mHotBrandGrid.setFocusable(false);
		mProductGrid.setFocusable(false);
	}
	
	@Override
	public void showEmpty() {
		Log.w("TAG", "onSuccess");
	}
	
	
	@Override
	public void onResume() {
		Log.d("rrcc", ">>>-BHomeFragment--onResume-");
		super.onResume();
		// The badge is cleared, then the unread count is read again, so a count changed on another
		// screen appears when the user returns.
		clearBadge();
		refreshBadge();
	}


	@Override
	public void onClick(View v) {
		// Only the search text and the message icon register this listener, in initTopViews.
		switch (v.getId()) {
		case R.id.search_text:
			openSearch();
			break;
		case R.id.right_message:
			startActivity(new Intent(mContext,MessageActivity.class));
			break;
		default:
			break;
		}
	}
	
}
