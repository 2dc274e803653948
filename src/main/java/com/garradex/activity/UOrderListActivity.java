/*
 * Order list screen with a search box and a pull-to-refresh list. onCreate builds an
 * OrderListPresenter and wires the views, and every onResume asks it to refresh the orders. The
 * flags mIsRefreshing and mIsLoadingMore are package-private, so the helper listeners built with
 * this activity can set them. While either flag is true the blocking dialog is skipped, and the
 * flags decide how showOrders scrolls. Any error shows a toast and closes the screen.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.adapter.OrderAdapter;
import com.garradex.bean.BOrderBean.order;
import com.garradex.view.OrderListView;
import com.garradex.presenter.OrderListPresenter;
import com.garradex.util.ViewFinder;
import com.garradex.widget.EditTextWithDel;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.List;

public class UOrderListActivity extends BaseActivity implements OnClickListener, OrderListView {
	
	private EditTextWithDel mSearchEdit;
	
	private PullToRefreshLayout mRefreshLayout;
	private PullableListView mOrderListView;
	
	private OrderAdapter mOrderAdapter;
	
	/**
	 * Reset to 1 whenever showOrders handles a result that is not a load-more.
	 */
	int mPage = 1;
	boolean mIsRefreshing = false;
	boolean mIsLoadingMore = false;
	
	
	OrderListPresenter mPresenter;
	
	/*搜索*/
	private void initSearch(View parent) {
		ViewFinder.findView(parent, R.id.back_btn).setOnClickListener(this);
		
		mSearchEdit = ViewFinder.findView(parent, R.id.search_edit);
		mSearchEdit.addTextChangedListener(new OrderSearchWatcher(this));
	}
	
	/*刷新*/
	private void initRefresh(View parent) {
		mRefreshLayout = ViewFinder.findView(parent, R.id.refresh_view);
		mRefreshLayout.setOnRefreshListener(new OrderListRefreshListener(this));
		
		mOrderListView = ViewFinder.findView(parent, R.id.order_listview);
		mOrderAdapter = new OrderAdapter(mContext, new OrderClickListener(this));
		mOrderListView.setAdapter(mOrderAdapter);
		
	}
	
	@Override
	public void showOrders(List<order> orders) {
		mOrderAdapter.setOrders(orders);
		// A load-more result nudges the list forward by one row. Any other result returns to the
		// first row and resets the page.
		if (mIsLoadingMore) {
			  mOrderListView.smoothScrollByOffset(1);  
		}else {
			// 完成刷新回到第一条
			mPage = 1;
			mOrderListView.smoothScrollToPositionFromTop(0, 0);  
		}
		
		//刷新完成
		mIsRefreshing = false;
		mIsLoadingMore = false;
	}
	
	@Override
	public void showLoading() {
		// The dialog appears only for a plain load. During a pull refresh or load-more, the
		// layout's own indicator is used.
		if (!mIsRefreshing && !mIsLoadingMore) {
			showLoading("正在加载订单...");
		}
	}

	@Override
	public void showError(String errorMsg) {
		Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
		dismissLoading();
		mRefreshLayout.refreshFinish(1);
		// An error closes the whole screen after the toast and the indicator are cleared.
		finish();
	}

	@Override
	public void hideLoading() {
		mRefreshLayout.refreshFinish(0);
		// Both pull directions are finished, because the caller may have started either one.
		mRefreshLayout.loadMoreFinish(0);
		dismissLoading();
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		mRefreshLayout.loadMoreFinish(0);
		// Used when a load-more brings a message instead of orders; it ends load-more and clears
		// its flag.
		mIsLoadingMore = false;
	}

	@Override
	public void showEmpty() {
		Log.w("TAG", "onSuccess()");
		
	}
	
	@Override
	public void showEmptyOrders() {
		//刚加载的时候没有订单
		Toast.makeText(mContext, "您还没有订单,快去下单吧！！！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Assigned in onCreate before initRefresh, which builds the adapter with it.
	 */
	Context mContext;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_uorderlist, null);
		setContentView(view);
		
		mContext = this;
		
		mPresenter = new OrderListPresenter(this);
		// Search is set up before the list, and both depend on mContext and mPresenter already
		// being set.
		initSearch(view);
		initRefresh(view);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including the first one after onCreate, so the
		// list is always reloaded.
		mPresenter.refreshOrders(20);
	}
	
}
