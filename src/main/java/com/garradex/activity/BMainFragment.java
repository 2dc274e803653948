/*
 * Shows an enterprise sales dashboard with three parts: order count, amount and completion rate
 * for a chosen range, a line chart of daily order amounts, and short previews of the monthly,
 * product, customer, channel and territory lists. Each onResume refreshes the message badge and
 * calls loadData, which sends a GET to the E_Home endpoint with MainResponseHandler. handleData
 * takes the JSON reply, keeps the full lists and fills the three-item previews. It then resets the
 * summary to today, draws the chart and hands the full lists to the DeliverManager singleton.
 * Tapping a section opens BProductCountActivity, and the today, week and month buttons recompute
 * the summary from the stored reply.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.adapter.ChannelAdapter;
import com.garradex.adapter.CustomerSalesAdapter;
import com.garradex.adapter.MonthlyAdapter;
import com.garradex.adapter.ProductSalesAdapter;
import com.garradex.adapter.TerritoryAdapter;
import com.garradex.bean.BEnterpriseBean;
import com.garradex.bean.BEnterpriseBean.Channel;
import com.garradex.bean.BEnterpriseBean.Customer;
import com.garradex.bean.BEnterpriseBean.Home;
import com.garradex.bean.BEnterpriseBean.Monthly;
import com.garradex.bean.BEnterpriseBean.Product;
import com.garradex.bean.BEnterpriseBean.Territory;
import com.garradex.bean.DeliverManager;
import com.garradex.bean.UserLoginBean.Person;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.jpush.BadgeView;
import com.garradex.storage.NoticeManager;
import com.garradex.storage.UserSession;
import com.garradex.util.DateUtil;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewFinder;
import com.garradex.widget.ChartDataBuilder;
import com.garradex.widget.ChartMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BMainFragment extends Fragment implements View.OnClickListener{
	
	private Context context;
	/**
	 * Preview lists that the adapters are built over; handleData clears and refills them on every
	 * load, keeping at most three entries each.
	 */
	List<BEnterpriseBean.Home> homeItems=new ArrayList<>();
	List<BEnterpriseBean.Monthly> monthlyItems=new ArrayList<>();
	List<BEnterpriseBean.Channel> channelItems=new ArrayList<>();
	List<BEnterpriseBean.Customer> customerItems=new ArrayList<>();
	List<BEnterpriseBean.Product> productItems=new ArrayList<>();
	List<BEnterpriseBean.Territory> territoryItems=new ArrayList<>();
	
	private ListView monthListView;
	private ListView productListView;
	private ListView customerListView;
	private ListView channelListView;
	private ListView territoryListView;
	
	/**
	 * Last parsed reply; selectDateRange reads its home entries, so handleData must have run
	 * before a range button is tapped.
	 */
	BEnterpriseBean.CallInfoDetails callInfo;
	/**
	 * Full, uncapped lists from the last reply, later passed to DeliverManager.
	 */
	List<Home> homeList;
	List<Monthly> monthlyList;
	List<Channel> channelList;
	List<Customer> customerList;
	List<Territory> territoryList;
	List<Product> productList;
	
	/**
	 * Range buttons; whichever is selected gets the date_selected background and the other two get
	 * date_normal.
	 */
	TextView todayButton;
	TextView weeksButton;
	TextView monthButton;
	
	TextView orderAmountText;
	TextView totalAmountText;
	TextView completionAmountText;
	
	private MonthlyAdapter monthAdapter;
	private ProductSalesAdapter productAdapter;
	private CustomerSalesAdapter customerAdapter;
	private ChannelAdapter channelAdapter;
	private TerritoryAdapter territoryAdapter;
	
	private LinearLayout monthLayout;
	private LinearLayout productLayout;
	private LinearLayout customerLayout;
	private LinearLayout channelLayout;
	private LinearLayout territoryLayout;
	
	LineChart spreadLineChart;
	private ImageView messageImage;
	private BadgeView badgeView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragment_bmain, container, false);  
		// The host activity serves as context for adapters, the chart marker and the badge, so it
		// is only set once the view is created.
		context=getActivity();
        initViews(view);
        return view;
	}
	
	//查询b首页接口
	public void loadData(){
		((BBaseActivity) getActivity()).showLoading("数据加载中...");
		// The loading call casts the host to BBaseActivity, so this fragment must be hosted by
		// one.
		Person person = UserSession.getInstance().getPerson();
		
		ApiUrlBuilder builder = 
				new ApiUrlBuilder(UserSession.getInstance().getPassword(),
				                  UserSession.getInstance().getAccount());
		List<NameValuePair> headParams = new ArrayList<NameValuePair>();
		headParams.add(new BasicNameValuePair("userType", person.getType()));
		headParams.add(new BasicNameValuePair("enterpriseId",person.getEnterpriseId()));
		// The request carries user type and enterprise id as header parameters, an empty second
		// argument and no query parameters.
		String requestUrl = builder.buildGetUrl("E_Home","",  headParams);
		Log.d("rrcc", "BMainFragment--loadData--url=" + requestUrl);
		OkHttpUtils.get(requestUrl, new MainResponseHandler(this));
	}

	private void initViews(View contentView) {
		orderAmountText=ViewFinder.findView(contentView,R.id.order_amount);
		totalAmountText=ViewFinder.findView(contentView,R.id.total_amount);
		completionAmountText=ViewFinder.findView(contentView,R.id.completion_amount);
		
		monthListView = ViewFinder.findView(contentView, R.id.month_listview);
		productListView = ViewFinder.findView(contentView, R.id.productcount_listview);
		customerListView = ViewFinder.findView(contentView, R.id.customer_listview);
		channelListView = ViewFinder.findView(contentView, R.id.channel_listview);
		territoryListView = ViewFinder.findView(contentView, R.id.territory_listview);
		
		todayButton=ViewFinder.findView(contentView, R.id.today_btn);
		weeksButton=ViewFinder.findView(contentView, R.id.weeks_btn);
		monthButton=ViewFinder.findView(contentView, R.id.month_btn);
		
		todayButton.setOnClickListener(this);
		weeksButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		
		monthLayout=ViewFinder.findView(contentView, R.id.monthlayout);
		productLayout=ViewFinder.findView(contentView, R.id.productlayout);
		customerLayout=ViewFinder.findView(contentView, R.id.customerlayout);
		channelLayout=ViewFinder.findView(contentView, R.id.channellayout);
		territoryLayout=ViewFinder.findView(contentView, R.id.territorylayout);
		spreadLineChart=ViewFinder.findView(contentView, R.id.spread_line_chart);
		
		messageImage=ViewFinder.findView(contentView,R.id.message_image);
		badgeView = new BadgeView(context, messageImage);
		badgeView.setBadgePosition(2);
		
		monthLayout.setOnClickListener(this);
		productLayout.setOnClickListener(this);
		customerLayout.setOnClickListener(this);
		channelLayout.setOnClickListener(this);
		territoryLayout.setOnClickListener(this);
		
		messageImage.setOnClickListener(this);
	}
	
	/**
	 * Plots one point per home entry in server order: the x label is the day string from index 5
	 * on, so a yyyy-MM-dd day becomes MM-dd, and y is all_order_price parsed as a float, which
	 * throws on non-numeric text.
	 */
	private void drawChart(BEnterpriseBean.CallInfoDetails callInfo) {
		
		ChartDataBuilder chartBuilder = new ChartDataBuilder();
		List<String> xValues = new ArrayList<String>();   //日期
		List<Float> yDataList = new ArrayList<Float>();   //金额
		for(int i=0;i<callInfo.getHome().size();i++){
			xValues.add(callInfo.getHome().get(i).getDay().
					substring(5, callInfo.getHome().get(i).getDay().length()));
			yDataList.add(Float.valueOf(callInfo.getHome().get(i).getAll_order_price()));
		}
		
		// Labels, their count and amounts are passed in matching index order.
		com.github.mikephil.charting.data.LineData data = chartBuilder.buildLineData(xValues, xValues
				.size(), yDataList);

		ChartMarkerView mv = new ChartMarkerView(context,
				R.layout.fragment_bmain_marker);
		
		chartBuilder.setupChart(spreadLineChart, data,R.drawable.linechart_bgimage, mv);// 设置背景自定义  
	}
	
	private BEnterpriseBean parseResponse(String response) {
		Gson gson = new Gson();
		// Gson maps the whole JSON reply onto BEnterpriseBean; only its CallInfo field is used
		// afterwards.
		return gson.fromJson(response, BEnterpriseBean.class);
	}
	
	/**
	 * Steps run in order: parse, keep full lists, clear previews, refill, rebind adapters, reset
	 * the summary to today, draw the chart, publish the lists. The clear is needed because the
	 * same preview list objects are reused, so without it items would pile up across reloads.
	 */
	void handleData(String response) {
		callInfo = parseResponse(response).CallInfo;
		homeList=callInfo.getHome();
		
		monthlyList=callInfo.getMonthly();
		productList=callInfo.getProduct();
		customerList=callInfo.getCustomer();
		channelList=callInfo.getChannel();
		territoryList=callInfo.getTerritory();
		
		monthlyItems.clear();
		productItems.clear();
		customerItems.clear();
		channelItems.clear();
		territoryItems.clear();
		
		// Caps each preview at three entries: a list of five gives items 0 to 2, while a list of
		// two is copied whole.
		if(monthlyList.size()>3){
			for(int i=0;i<3;i++){
				monthlyItems.add(monthlyList.get(i));
			}
		}else{
			monthlyItems.addAll(monthlyList);
		}
		
		if(productList.size()>3){
			for(int i=0;i<3;i++){
				productItems.add(productList.get(i));
			}
		}else{
			productItems.addAll(productList);
		}
		
		if(customerList.size()>3){
			for(int i=0;i<3;i++){
				customerItems.add(customerList.get(i));
			}
		}else{
			customerItems.addAll(customerList);
		}
		
		if(channelList.size()>3){
			for(int i=0;i<3;i++){
				channelItems.add(channelList.get(i));
			}
		}else{
			channelItems.addAll(channelList);
		}
		
		if(territoryList.size()>3){
			for(int i=0;i<3;i++){
				territoryItems.add(territoryList.get(i));
			}
		}else{
			territoryItems.addAll(territoryList);
		}
		
		// New adapters are created on every load instead of notifying the old ones.
		monthAdapter =new MonthlyAdapter(context, monthlyItems);
		monthListView.setAdapter(monthAdapter);
		
		productAdapter = new ProductSalesAdapter(context, productItems);
		productListView.setAdapter(productAdapter);
		
		customerAdapter = new CustomerSalesAdapter(context, customerItems);
		customerListView.setAdapter(customerAdapter);
		
		channelAdapter = new ChannelAdapter(context, channelItems);
		channelListView.setAdapter(channelAdapter);
		
		territoryAdapter = new TerritoryAdapter(context, territoryItems);
		territoryListView.setAdapter(territoryAdapter);
		
		// After each load the summary and button highlight return to today, whatever range was
		// chosen before.
		selectDateRange("days", todayButton, weeksButton, monthButton);

		drawChart(callInfo);
		
		// The full lists, not the three-item previews, are stored for use outside this fragment.
		DeliverManager.getInstance().setMonthlys(monthlyList);
		DeliverManager.getInstance().setProducts(productList);
		DeliverManager.getInstance().setCustomers(customerList);
		DeliverManager.getInstance().setChannels(channelList);
		DeliverManager.getInstance().setTerritorys(territoryList);
	}

	/**
	 * 
	 * @param scope<br>
	 *  days:今天    weeks:本周  months：本月
	 */
	void selectDateRange(String scope,TextView button1,TextView button2,TextView button3) {
	
        SimpleDateFormat httpformat = new SimpleDateFormat("yyyy-MM-dd");  
        Date startdate,enddate;  
        // Both bounds come from DateUtil strings parsed back into Date objects; any scope other
        // than months or weeks, including days, uses today for start and end.
        if(scope.equals("months")){
    	   startdate = DateUtil.parseDate(DateUtil.getMonthStart());
    	   enddate = DateUtil.parseDate(DateUtil.getMonthEnd());
    	    Log.d("rrcc", "本月"+DateUtil.getMonthStart()+"=="+DateUtil.getMonthEnd());
        }else if (scope.equals("weeks")) {
        	   startdate = DateUtil.parseDate(DateUtil.getWeekStart());
        	   enddate = DateUtil.parseDate(DateUtil.getWeekEnd());
        	    Log.d("rrcc", "本周"+DateUtil.getWeekStart()+"=="+DateUtil.getWeekEnd());
		}else{
        	   startdate = DateUtil.parseDate(DateUtil.getToday());
        	   enddate = DateUtil.parseDate(DateUtil.getToday());
		}
        
        List<Home> homes=new ArrayList<>();
        int orderCnt=0;         //订单数量
        float totalAmount=0;   //订单金额
        float completedCount=0;  //完成数量
        
        // Entries outside start to end, inclusive and compared in milliseconds, are skipped; for
        // today both bounds are one instant, so only days that parse to exactly that instant
        // count.
        if(callInfo.home.size()>0){
        	for(int i=0;i<callInfo.home.size();i++){
    			Date datetime=DateUtil.parseDate(callInfo.home.get(i).getDay());
    			if(datetime.getTime()<startdate.getTime()||datetime.getTime()>enddate.getTime()){
    				continue;
    			}else{
    				homes.add(callInfo.home.get(i));
    			}
    		}
        	
        	// Counts and amounts are parsed from strings; a parse failure ends the loop and keeps
        	// the totals summed so far.
        	try {
    			if(homes.size()>0){
            		for(int i=0;i<homes.size();i++){
            			orderCnt+=Integer.valueOf(homes.get(i).getAll_order_cnt());
            			totalAmount+=Float.valueOf(homes.get(i).getAll_order_price());
            			completedCount+=Integer.valueOf(homes.get(i).getComplete_order_cnt());
            		}
            	}
    		} catch (Exception e) {
    			
    		}
        	
            // Amount prints as a float; completion is completed over ordered times 100, rounded,
            // so 3 of 4 gives 0.75, then 75, shown as 75.0%.
            orderAmountText.setText(orderCnt+"笔");
            totalAmountText.setText(totalAmount+"元");
            completionAmountText.setText((float) Math.round((completedCount/orderCnt)*100)+"%");	
        }else{
            // With no home entries at all, every figure falls back to zero.
            orderAmountText.setText("0笔");
            totalAmountText.setText("0元");
            completionAmountText.setText("0.0%");
        } 

        // The caller passes the clicked button first, so only that one is highlighted.
        button1.setBackgroundResource(R.drawable.date_selected);
        button2.setBackgroundResource(R.drawable.date_normal);
        button3.setBackgroundResource(R.drawable.date_normal);
	}

	@Override
	public void onResume() {
		// Each return to this tab clears and recounts the badge, then reloads the dashboard so
		// figures follow changes made elsewhere.
		super.onResume();
		clearBadge();
		updateBadge();
		loadData();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	 public void updateBadge(){
		 	// Counts notices whose read flag is "0" through NoticeManager; zero hides the badge,
		 	// any other count is shown as its text.
		 	int num=NoticeManager.getInstance().findByRead("0").size();
		 	Log.d("rrcc", ">>>-BMainFragment-showNum-num="+num);
		 	badgeView.setTextSize(10);
			if(num==0&&badgeView!=null){
				badgeView.hide();
			}else{
				badgeView.setText(num+"");
				badgeView.show();
			}
	    }
		 
	 public void clearBadge(){
		 Log.d("rrcc", ">>>-BMainFragment-clearMsgNum=");
		if(badgeView!=null){
			badgeView.clear();
		}
	 }

	@Override
	public void onClick(View v) {
		 // One intent serves all five section taps; the main extra names which section was tapped.
		 Intent intent=new Intent(getActivity(),BProductCountActivity.class);
			switch (v.getId()) {	
			case R.id.message_image:
				startActivity(new Intent(getActivity(),MessageActivity.class));
				break;
				
			case R.id.monthlayout:
				intent.putExtra("main", "month");
				startActivity(intent);
				break;
			case R.id.productlayout:
				intent.putExtra("main", "product");
				startActivity(intent);
				break;
			case R.id.customerlayout:
				intent.putExtra("main", "customer");
				startActivity(intent);
				break;
			case R.id.channellayout:
				intent.putExtra("main", "channel");
				startActivity(intent);
				break;
			case R.id.territorylayout:
				intent.putExtra("main", "territory");
				startActivity(intent);
				break;
			//今天
			case R.id.today_btn:
				selectDateRange("days",todayButton, weeksButton, monthButton);
				break;
			//本周
			case R.id.weeks_btn:
				// The tapped button goes first in each call, with the other two after it in either
				// order.
				selectDateRange("weeks",weeksButton, todayButton, monthButton);
				break;
			//本月
			case R.id.month_btn:
				selectDateRange("months",monthButton,weeksButton, todayButton);
				break;
			}
	}

}
