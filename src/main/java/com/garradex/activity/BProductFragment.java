/*
 * Lists products page by page, with pull-to-refresh, load-more and a local name search over the
 * products already loaded. loadProducts sends a GET with offset and length, and bindProductJson
 * merges each response into the shown list. The static PrefKeys flags isRefreshing, isLoadingMore
 * and noMorePages are shared between the paging callbacks and the bind step, which sets or clears
 * them. mList backs the adapter and may be filtered, while allList holds every loaded product and
 * is the source for filtering and resets. The message icon carries a badge with a notice count and
 * opens MessageActivity.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garradex.R;
import com.garradex.adapter.BProductAdapter;
import com.garradex.bean.BProductBean;
import com.garradex.bean.BProductBean.CallInfoProduct;
import com.garradex.bean.BProductBean.Product;
import com.garradex.bean.UserLoginBean.Person;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.jpush.BadgeView;
import com.garradex.storage.NoticeManager;
import com.garradex.storage.PrefKeys;
import com.garradex.storage.UserSession;
import com.garradex.util.Logger;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewFinder;
import com.garradex.view.OnRefreshListener;
import com.garradex.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BProductFragment extends Fragment implements View.OnClickListener, OnRefreshListener {
	RefreshListView productListView;
	private BProductAdapter productAdapter;

	private EditText searchEdt;

	private Button searchBtn;
	private Button cancelBtn;

	/**
	 * Backing list of the adapter. A search narrows it to matches, and resetSearch or the next
	 * bind refills it from allList.
	 */
	private List<Product> mList = new ArrayList<BProductBean.Product>();
	private List<Product> allList = new ArrayList<BProductBean.Product>();

	private ImageView ivMessage;
	private BadgeView badgeView;

	/**
	 * Static, so every instance shares the page size. Load-more offsets are multiples of it.
	 */
	public static int pageSize = 20;
	/**
	 * Static. It holds the index the list scrolls to after a bind, which is the first new row on
	 * an append and 0 on a refresh.
	 */
	public static int scrollPosition = 0;
	/**
	 * Count of pages loaded so far. Load-more asks for offset pageNumber * pageSize: after the
	 * first page it requests offset 20, length 20, and on success pageNumber becomes 2, so the
	 * next request uses offset 40.
	 */
	private int pageNumber = 1;

	

	/**
	 * The fragment is passed in so the watcher can reach it.
	 */
	private TextWatcher searchWatcher = new ProductSearchWatcher(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bproduct, container, false);
		initViews(view);
		return view;
	}

	/* 点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_image:
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		case R.id.search_btn:
			filterProducts();
			hideKeyboard();
			break;
		case R.id.cancel_search_btn:
			searchEdt.setText("");
			resetSearch();
			break;
		}
	}

	/**
	 * Matches with String.contains, which is case-sensitive: "tea" matches "Green tea" but not
	 * "Tea set". An empty query restores every loaded product. Before the first bind
	 * productAdapter is null, so the catch takes the throw, leaving the buttons toggled and mList
	 * already rebuilt.
	 */
	final void filterProducts() {
		try {
			searchBtn.setVisibility(View.GONE);
			cancelBtn.setVisibility(View.VISIBLE);
			String query = searchEdt.getText().toString();
			mList.clear();
			if (query.length() != 0) {
				for (Product p : allList) {
					if (p.getName().contains(query)) {
						mList.add(p);
					}
				}
			} else {
				mList.addAll(allList);
			}
			productAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The null check covers calls made before the first response has created the adapter.
	 */
	private void resetSearch() {
		searchBtn.setVisibility(View.VISIBLE);
		cancelBtn.setVisibility(View.GONE);
		mList.clear();
		mList.addAll(allList);
		if (productAdapter != null)
			productAdapter.notifyDataSetChanged();
	}

	// 收起键盘
	private void hideKeyboard() {
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/* 下拉刷新、上拉加载的回调 */
	@Override
	public void onRefresh() {
		// isRefreshing makes the next response replace mList instead of appending to it, and suppresses
		// the loading dialog. bindProductJson clears it.
		PrefKeys.isRefreshing = true;
		resetPaging();
		loadProducts(0, pageSize);
	}

	/**
	 * Load-more cannot tell whether a request is pending, so it relies on bindProductJson to reset
	 * isLoadingMore.
	 */
	@Override
	public void onLoadMore() {
		// isLoadingMore marks a pending load-more and suppresses the dialog. bindProductJson clears
		// it, then either advances pageNumber or sets noMorePages.
		PrefKeys.isLoadingMore = true;
		// Once noMorePages is set, load-more sends no request until resetPaging clears it.
		if (!PrefKeys.noMorePages)
			loadProducts(pageNumber * pageSize, pageSize);
		else {
			// No request is sent on this path, so the flag is cleared here because no response
			// will clear it.
			PrefKeys.isLoadingMore = false;
			productListView.showNoMoreData();
			Log.d("rrcc", ">>>-onLoadingMore-333-");
		}
	}

	public void clearBadge() {
		Log.d("rrcc", ">>>>--clearMsgNum--");
		if (badgeView != null) {
			badgeView.clear();
		}
	}

	public void resetPaging() {
		scrollPosition = 0;
		pageNumber = 1;
		PrefKeys.noMorePages = false;
	}

	/**
	 * Counts the notices returned by findByRead("0"). A count of 0 hides the badge, and any other
	 * count shows it as text.
	 */
	public void refreshBadge() {
		int num = NoticeManager.getInstance().findByRead("0").size();
		Log.d("rrcc", ">>>-BMainFragment-showNum-num=" + num);
		badgeView.setTextSize(10);
		if (num == 0 && badgeView != null) {
			// 隐藏
			badgeView.hide();
		} else {
			badgeView.setText(String.valueOf(num));
			// 显示
			badgeView.show();
		}
	}

	/**
	 * The loading dialog appears only for plain loads, such as from onResume. The host activity
	 * must be a BBaseActivity, or the cast throws. The resource id is empty, and offset and length
	 * go out as "o" and "l".
	 */
	public void loadProducts(int offset, int length) {
		if (!PrefKeys.isRefreshing && !PrefKeys.isLoadingMore)
			((BBaseActivity) getActivity()).showLoading("数据加载中...");
		Person person = UserSession.getInstance().getPerson();
		ApiUrlBuilder apiBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword(), UserSession.getInstance().getAccount());

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", person.getId()));
		params.add(new BasicNameValuePair("userType", person.getType()));
		params.add(new BasicNameValuePair("enterpriseId", person.getEnterpriseId()));
		params.add(new BasicNameValuePair("o", String.valueOf(offset)));
		params.add(new BasicNameValuePair("l", String.valueOf(length)));

		String url = apiBuilder.buildGetUrl("E_ProductList", "", params);
		Logger.debug("rrcc", ">>>>--BProductFragment-=" + url);

		OkHttpUtils.get(url, new ProductFragmentCallback(this));
	}

	void initViews(View v) {
		productListView = ViewFinder.findView(v, R.id.product_listview);
		searchEdt = ViewFinder.findView(v, R.id.search_edt);
		searchBtn = ViewFinder.findView(v, R.id.search_btn);
		cancelBtn = ViewFinder.findView(v, R.id.cancel_search_btn);
		ivMessage = ViewFinder.findView(v, R.id.message_image);

		badgeView = new BadgeView(getActivity(), ivMessage);
		badgeView.setBadgePosition(2);

		ivMessage.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		searchEdt.addTextChangedListener(searchWatcher);
		// 设置可加载和可刷新(下拉、上拉监听)
		productListView.setLoadMoreEnabled(true);
		productListView.setPullRefreshEnabled(true);
		productListView.setOnRefreshListener(this);
	}

	/**
	 * Expects a non-empty JSON body whose CallInfo.total is non-null. total is compared as a
	 * string, and only "0" is taken to mean no more pages.
	 */
	void bindProductJson(String json) {
		BProductBean productsBean = parseProduct(json);
		CallInfoProduct callInfoProducts = productsBean.CallInfo;
		if (PrefKeys.isLoadingMore && !callInfoProducts.total.equals("0")) {
			pageNumber++;
			PrefKeys.isLoadingMore = false;
		} else if (PrefKeys.isLoadingMore && callInfoProducts.total.equals("0")) {
			PrefKeys.noMorePages = true;
			PrefKeys.isLoadingMore = false;
		}
		// Products hidden by a search come back first, so allList below keeps every loaded product.
		mList.clear();
		// On a refresh this copy is dropped right away, so only the new page is kept.
		mList.addAll(allList);
		if (PrefKeys.isRefreshing) {
			PrefKeys.isRefreshing = false;
			mList.clear();
			scrollPosition = 0;
		} else {
			// Example: with 20 rows loaded, a load-more reply of 20 sets scrollPosition to 20,
			// mList grows to 40, and the list opens at row 20.
			scrollPosition = mList.size();
		}
		Log.d("rrcc", "--getJson--mListIndex=" + scrollPosition);

		// contains uses Product's equals, so an item from a page already shown is skipped only if
		// it equals the stored one.
		for (Product product : callInfoProducts.lists) {
			if (!mList.contains(product))
				mList.add(product);
		}

		// allList is rebuilt from mList, which holds every loaded product, so a later filter sees
		// them all and any active filter result is dropped.
		allList.clear();
		allList.addAll(mList);
		
		// The adapter is rebuilt on every bind, so the list view always holds an adapter over the
		// current mList.
		productAdapter = new BProductAdapter(getActivity(), mList);
		productListView.setAdapter(productAdapter);
		productListView.setSelection(scrollPosition);
		productAdapter.notifyDataSetChanged();
	}

	BProductBean parseProduct(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, BProductBean.class);
	}

	@Override
	public void onResume() {
		// 重新更新列表
		mList.clear();
		allList.clear();
		// The lists are emptied without setting isRefreshing, so the reply is appended to an empty list;
		// paging starts again from page 1.
		resetPaging();
		// refreshBadge runs after this request is sent and does not wait for its response.
		loadProducts(0, pageSize);
		refreshBadge();
		super.onResume();
		// On the first resume the adapter is not built yet, so the catch absorbs the null call.
		try {
			productAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

}
