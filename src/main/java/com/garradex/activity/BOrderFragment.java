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
import com.garradex.adapter.BOrderAdapter;
import com.garradex.bean.BOrderBean;
import com.garradex.bean.UserLoginBean;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.jpush.BadgeView;
import com.garradex.storage.NoticeManager;
import com.garradex.storage.PrefKeys;
import com.garradex.storage.UserSession;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.OnRefreshListener;
import com.garradex.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BOrderFragment extends Fragment implements View.OnClickListener ,OnRefreshListener{
    List<BOrderBean.order> shownOrders = new ArrayList<BOrderBean.order>();
    List<BOrderBean.order> allOrders = new ArrayList<BOrderBean.order>();
    /**
     * This is static, so it is shared by every instance.
     */
    public static int scrollPosition = 0;//当前的偏移量
    public static int pageSize = 20;//分页长度
    private int pageNumber=1;//当前的页码
    
    private BOrderAdapter orderAdapter;
    RefreshListView listView;
    private EditText searchEdit;
    private Button searchButton,cancelSearchButton ;
    private ImageView messageImage;
    private BadgeView badgeView;
    final void filterOrders() {
		try {
			if (searchButton != null && cancelSearchButton != null) { 
				searchButton.setVisibility(View.GONE);
				cancelSearchButton.setVisibility(View.VISIBLE);
			}
			String query = searchEdit.getText().toString();

			shownOrders.clear();
			// An empty query restores every order. Otherwise the match is a case-sensitive
			// substring test on order code or company.
			if (query.length() == 0) {
				shownOrders.addAll(allOrders);
			} else {
				for (BOrderBean.order order : allOrders) {
					if (order.getOrdercode().contains(query)
							|| order.getCompany().contains(query)) {
						shownOrders.add(order);
					}
				}
			}
			// Before the first response the adapter is null. The exception is caught here.
			orderAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void resetSearch() {
		searchButton.setVisibility(View.VISIBLE);
		cancelSearchButton.setVisibility(View.GONE);

		shownOrders.clear();
		shownOrders.addAll(allOrders);
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
	}
	private void hideKeyboard() {
		((InputMethodManager) getActivity().getSystemService(Context.
				INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

    private TextWatcher searchWatcher = new BOrderSearchWatcher(this);
	@Override
	public void onRefresh() {
		// isRefreshing marks a pull-to-refresh. loadOrders then skips the dialog, and handleResponse
		// clears the list.
		PrefKeys.isRefreshing = true;
		scrollPosition = 0;
		resetPaging();
		loadOrders(0,pageSize);
	}
	@Override
	public void onLoadMore() {
		// isLoadingMore marks a load-more, so the dialog is skipped and pageNumber can advance.
		PrefKeys.isLoadingMore = true;
		if(!PrefKeys.noMorePages){
			// The offset is pageNumber times pageSize, for example page 2 of 20 gives 40. When
			// noMorePages is set, the request is skipped and the footer is stopped.
			loadOrders(pageNumber*pageSize,pageSize);
		}else{
			PrefKeys.isLoadingMore = false;
			listView.showNoMoreData();
		}
		
	}
	public void clearMsgNum() {
		Log.d("rrcc", ">>>>-BOrderFragment--clearMsgNum--");
		if (badgeView != null) {
			badgeView.clear();
		}
	}
	public void resetPaging(){
		scrollPosition = 0;
        pageNumber=1;
        // This clears the end-of-data flag, so load-more works again.
        PrefKeys.noMorePages = false;
	}
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
        View view = inflater.inflate(R.layout.fragment_border, container, false);  
        bindViews(view);
        return view;  
    }
    @Override
    public void onResume() {
    	super.onResume();
    	// Paging is reset and the lists are cleared before a fresh first page is requested.
    	resetPaging();
    	shownOrders.clear();
    	allOrders.clear();
    	loadOrders(0,pageSize);
    	try {
    		orderAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
    	updateBadge();

    }

	public void updateBadge() {
		// Unread notices are those with read "0". badgeView is used before its null test, so
		// bindViews must have run.
		int num = NoticeManager.getInstance().findByRead("0").size();
		badgeView.setTextSize(10);
		if (num == 0 && badgeView != null) {
			badgeView.hide();
		} else {
			badgeView.setText(num+"");
			badgeView.show();
		}
	}
    public void loadOrders(int offset,int pageSize){
    	if (!PrefKeys.isRefreshing && !PrefKeys.isLoadingMore && UserSession.getInstance().getAccount()!=null) {
    		((BBaseActivity) getActivity()).showLoading("数据加载中...");
		}

    	UserLoginBean.Person person = UserSession.getInstance().getPerson();
    	// With no account, nothing is requested.
    	if(UserSession.getInstance().getAccount()!=null){
    		ApiUrlBuilder builder = new ApiUrlBuilder(UserSession.getInstance().getPassword(),UserSession.getInstance().getAccount());
    		List<NameValuePair> params = new ArrayList<NameValuePair>();
    		params.add(new BasicNameValuePair("userType",person.getType()));
    		params.add(new BasicNameValuePair("enterpriseId", person.getEnterpriseId()));
    		params.add(new BasicNameValuePair("ordercode",""));
    		params.add(new BasicNameValuePair("uid", person.getId()));
    		params.add(new BasicNameValuePair("o",offset+""));
    		params.add(new BasicNameValuePair("l", pageSize+""));
    		String url = builder.buildGetUrl("E_OrderList","",params);
    		Log.d("rrcc", "BOrderFragment--url="+url);
        	OkHttpUtils.get(url, new OrderFragmentCallback(this));

    		
    	}
    }
   
    
    void bindViews(View v)
    {
    	listView = (RefreshListView) v.findViewById(R.id.fragment_border_listview);
		searchEdit = (EditText) v.findViewById(R.id.search_border_edt);
		searchButton = (Button) v.findViewById(R.id.search_border_btn);
		cancelSearchButton = (Button) v.findViewById(R.id.cancel_border_btn);
		messageImage = (ImageView) v.findViewById(R.id.message_border_image);
		badgeView = new BadgeView(getActivity(), messageImage);
		badgeView.setBadgePosition(2);
		messageImage.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		cancelSearchButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(searchWatcher);
		listView.setPullRefreshEnabled(true);
	    listView.setLoadMoreEnabled(true);
	    listView.setOnRefreshListener(this);
    }
    void handleResponse(String json)
    {
		BOrderBean orderBean= parseOrders(json);
		BOrderBean.CallInfoOrder callInfo = orderBean.CallInfo;
        Log.d("rrcc",  "getJson--00--"+callInfo.total);
        // pageNumber advances only after a load-more whose total is not "0" and whose list is not
        // empty. A total of "0" or an empty list sets noMorePages, which onLoadMore treats as no
        // further pages. total is compared as a string.
        if (PrefKeys.isLoadingMore && !callInfo.total.equals("0") && callInfo.lists.size() != 0) {
			pageNumber++;
			PrefKeys.isLoadingMore = false;
		} else if (callInfo.total.equals("0") || callInfo.lists.size() == 0) {
			PrefKeys.noMorePages = true;
			PrefKeys.isLoadingMore = false;
			Log.d("rrcc",  "getJson--01--"+callInfo.total);
		}
        // Rows hidden by a search come back first, so allOrders below keeps every loaded order.
        shownOrders.clear();
        shownOrders.addAll(allOrders);
        allOrders.clear();
        // After a pull-to-refresh, isRefreshing is set, so the list is replaced and the view scrolls to
        // the top. Otherwise new rows are appended and the view scrolls to the old size. For
        // example, 20 rows shown plus a load-more gives selection 20, the first new row.
        if (PrefKeys.isRefreshing) {
        	PrefKeys.isRefreshing = false;
        	shownOrders.clear();
        	scrollPosition = 0;
        }else{
        	scrollPosition = shownOrders.size();
        }
       Log.d("rrcc",  "--getJson--mListIndex="+scrollPosition);
       
        for (BOrderBean.order order : callInfo.getLists()) {
            	// Duplicates are skipped using the equals of BOrderBean.order. This check is a
            	// linear scan per incoming row.
            	if (!shownOrders.contains(order)) {
            		shownOrders.add(order);
            	}
		}
        // allOrders is rebuilt from shownOrders on every response; an active search is dropped.
        allOrders.addAll(shownOrders);
            
            
		// A new adapter is made on each response. filterOrders and resetSearch then notify this
		// one.
		orderAdapter = new BOrderAdapter(getActivity(), shownOrders);
		listView.setAdapter(orderAdapter);
		listView.setSelection(scrollPosition);
		try {
			orderAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
	BOrderBean parseOrders(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, BOrderBean.class);
	}
  
    
    @Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.message_border_image:
			intent= new Intent(this.getActivity(),MessageActivity.class);
			startActivity(intent);
			break;
		case R.id.search_border_btn:
			filterOrders();
			hideKeyboard();
			break;
		case R.id.cancel_border_btn:
			searchEdit.setText("");
			resetSearch();
			break;
		default:
			break;
		}
	}
}
