/*
 * Shows a paged, searchable list of customers. loadCustomers requests E_CustomerList by row offset
 * and limit, and the response handler passes the JSON to onCustomersLoaded, which merges the new
 * rows into customers and mirrors the result into allCustomers. Search text filters customers from
 * allCustomers by company name. Paging state is shared through the static PrefKeys flags
 * isRefreshing, isLoadingMore and noMorePages together with pageIndex; refresh and load-more set
 * these flags before loading, so the reply knows whether to replace the list, append to it, or
 * stop paging. onResume clears both lists and reloads from offset 0.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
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
import com.garradex.adapter.CustomerAdapter;
import com.garradex.bean.BCustomerBean;
import com.garradex.bean.UserLoginBean;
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

import org.apache.http.message.BasicNameValuePair;

public class BCustomerFragment extends Fragment implements View.OnClickListener, OnRefreshListener {

    private ImageView messageImage;
    private Button searchButton;
    private Button cancelSearchButton;//取消搜索button
    private EditText searchEdit;
    /**
     * Both are static: BBaseActivity reads pageSize directly, and scrollPosition records where the
     * list should be positioned after a load.
     */
    public static int scrollPosition = 0;
    public static int pageSize = 20;

    private BadgeView messageBadge; // 消息气泡
    RefreshListView listView;
    /**
     * 客户信息列表
     */
    private List<BCustomerBean.Customer> customers = new ArrayList<>();
    /**
     * 所有客户信息
     */
    private List<BCustomerBean.Customer> allCustomers = new ArrayList<>();
    /**
     * Replaced with a new instance on every load and still null before the first one arrives.
     */
    private CustomerAdapter adapter;

    /**
     * 根据EditText的变化来过滤客户信息
     */
    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            filterCustomers();
        }
    };

    /**
     * 根据EditText的内容过滤客户信息列表
     */
    final void filterCustomers() {
        // The catch also swallows the failure when adapter is still null because no data has
        // loaded yet.
        try {
            searchButton.setVisibility(View.GONE);
            cancelSearchButton.setVisibility(View.VISIBLE);
            String s = searchEdit.getText().toString();
            customers.clear();
            // Empty text restores every loaded customer. Otherwise the match is a case-sensitive
            // substring test on the company name, so "Ltd" keeps "Acme Ltd" but not "acme ltd".
            if (s.length() == 0) {
                customers.addAll(allCustomers);
            } else {
                for (BCustomerBean.Customer customer : allCustomers) {
                    if (customer.getCompany().contains(s)) {
                        customers.add(customer);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAllCustomers() {
        searchButton.setVisibility(View.VISIBLE);
        cancelSearchButton.setVisibility(View.GONE);
        customers.clear();
        customers.addAll(allCustomers);
        // The guard allows this to run before the first load.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 弹出键盘
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard state, so it hides the keyboard if it was already
        // showing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private BCustomerBean parseCustomers(String json) {
        return new Gson().fromJson(json, BCustomerBean.class);
    }

    @Override
    public void onRefresh() {
        // Setting isRefreshing before the load suppresses the loading dialog and makes
        // onCustomersLoaded replace the list instead of appending.
        PrefKeys.isRefreshing = true;
        PrefKeys.isLoadingMore = false;
        resetPaging();
        loadCustomers(0, pageSize);
    }

    @Override
    public void onLoadMore() {
        PrefKeys.isLoadingMore = true;
        PrefKeys.isRefreshing = false;
        Log.d("rrcc", ">>>>--onLoadingMore--="+pageIndex);
        if(!PrefKeys.noMorePages){
            // The offset is pageIndex times pageSize. With pageSize 20, the first load-more asks
            // for offset 20, and after it succeeds pageIndex becomes 2, so the next asks for 40.
            loadCustomers(pageIndex*pageSize, pageSize);
        }else{
            PrefKeys.isLoadingMore = false;
            listView.showNoMoreData(); // 说明没有更多数据
        }
    }

    /**
     * 设置Badge数字
     */
    public void updateBadge() {
        // The badge number is the count of notices whose read value is "0"; a count of zero hides
        // the badge.
        int size = NoticeManager.getInstance().findByRead(
                "0").size();
        messageBadge.setTextSize(10);
        if (size == 0 && messageBadge != null) {
            messageBadge.hide();
        } else {
            messageBadge.setText(size + "");
            messageBadge.show();
        }
    }

    public void hideBadge() {
        if (messageBadge != null) {
            messageBadge.clear();
        }
    }
    /**
     * Counts pages already loaded; load-more multiplies it by pageSize to get the next offset.
     */
    private int pageIndex=1;
    /**
     * pageIndex starts at 1 because offset 0 is loaded separately. Clearing noMorePages re-enables
     * load-more.
     */
    public void resetPaging() {
        scrollPosition = 0;
        pageIndex=1;
        PrefKeys.noMorePages = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bcustomer,
                container, false);
        bindViews(rootView);
        // The search button starts visible and the cancel button hidden.
        showSearchButton();
        return rootView;
    }

    /**
     * 显示搜索按钮，隐藏取消搜索按钮
     */
    public void showSearchButton() {
        if(searchButton !=null && cancelSearchButton !=null){
            searchButton.setVisibility(View.VISIBLE);
            cancelSearchButton.setVisibility(View.GONE);
        }
    }

    /**
     * The first argument is the row offset sent as "o", not a page number. The loading dialog
     * only shows when neither refresh flag is set.
     */
    public void loadCustomers(final int offset, final int pageSize) {
        if (!PrefKeys.isRefreshing&&!PrefKeys.isLoadingMore)
            ((BBaseActivity)getActivity()).showLoading("数据加载中...");
        UserLoginBean.Person person = UserSession.getInstance().getPerson();
        ApiUrlBuilder builder = new ApiUrlBuilder(UserSession.getInstance()
                .getPassword(), UserSession.getInstance().getAccount());
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("uid", person.getId()));
        params.add(new BasicNameValuePair("userType", person.getType()));
        params.add(new BasicNameValuePair("enterpriseId", person
                .getEnterpriseId()));
        // "o" is the starting row and "l" the row count.
        params.add(new BasicNameValuePair("o", offset + ""));
        params.add(new BasicNameValuePair("l", pageSize + ""));
        final String url = builder.buildGetUrl(
                "E_CustomerList", "", params);
        // CustomerResponseHandler receives this fragment so it can hand the reply to
        // onCustomersLoaded.
        OkHttpUtils.get(url, new CustomerResponseHandler(this));
    }

    void bindViews(View rootView) {
        listView = ViewFinder.findView(rootView,
                R.id.customer_listview);
        searchEdit = ViewFinder.findView(rootView, R.id.search_edt);
        searchButton = ViewFinder.findView(rootView, R.id.search_btn);
        cancelSearchButton = ViewFinder.findView(rootView,R.id.cancel_search_btn);
        messageImage = ViewFinder.findView(rootView,
                R.id.message_customer_image);
        messageImage.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        cancelSearchButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(searchWatcher);
        // The badge is attached to the message image, which also opens MessageActivity when
        // tapped.
        messageBadge = new BadgeView(getActivity(), messageImage);
        messageBadge.setBadgePosition(2);
        listView.setPullRefreshEnabled(true);
        listView.setLoadMoreEnabled(true);
        listView.setOnRefreshListener(this);
    }

    /**
     * 客户信息数据加载完毕
     */
    void onCustomersLoaded(String json) {

        // Any reply with a total other than "0" while loading more moves pageIndex forward.
        BCustomerBean.CallInfoDetails callInfo = parseCustomers(json).CallInfo;
        Logger.debug("rrcc", ">>>>-cC-getJson=" + callInfo.total);
        // total is compared as the string "0". An empty reply sets noMorePages, which blocks
        // load-more until resetPaging.
        if (PrefKeys.isLoadingMore && !callInfo.total.equals("0")) {
            pageIndex++;
            PrefKeys.isLoadingMore = false;
        }else if(callInfo.total.equals("0")){
            PrefKeys.noMorePages = true; // 没有更多数据
            PrefKeys.isLoadingMore = false;
        }

        // Customers hidden by a search come back first, so allCustomers keeps every loaded one.
        customers.clear();
        customers.addAll(allCustomers);
        // On refresh the list is emptied and scrolled to the top, so only the new rows remain.
        if (PrefKeys.isRefreshing) {
            PrefKeys.isRefreshing = false;
            customers.clear();
            scrollPosition = 0;
        }else{
            // Records the row count before appending. Example: with 20 rows loaded and 20 new
            // ones, the selection lands on row 20, the first new row.
            scrollPosition = customers.size();
        }

        List<BCustomerBean.Customer> tmpCustomers = callInfo.getLists();
        for (BCustomerBean.Customer tmpCustomer : tmpCustomers) {
            // Rows that contains reports as already present are skipped, so the same page arriving
            // twice does not duplicate entries.
            if (!customers.contains(tmpCustomer))
                customers.add(tmpCustomer);

        }
        allCustomers.clear();
        // allCustomers is rebuilt from the merged list, so later searches filter the full loaded
        // set.
        allCustomers.addAll(customers);
        adapter = new CustomerAdapter(getActivity(), customers);
        listView.setAdapter(adapter);
        listView.setSelection(scrollPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Every resume starts over: paging is reset, both lists are emptied, and the first page is
        // requested again.
        resetPaging();
        customers.clear();
        allCustomers.clear();
        loadCustomers(0, pageSize);
        super.onResume();
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            // adapter is not created before the first load
        }
        // The badge is refreshed each time the fragment resumes.
        updateBadge();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search_btn: //搜索取消提示
                // Clearing the text fires the watcher, which runs filterCustomers and shows the
                // cancel button; showAllCustomers then runs after it and puts the search button
                // back.
                searchEdit.setText("");
                showAllCustomers();
                break;
            case R.id.message_customer_image: // 打开消息界面
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.search_btn:
                // Filtering first switches the buttons to the cancel state, then the keyboard
                // opens.
                filterCustomers();
                showKeyboard();
                break;
            default:
                break;
        }
    }
}
