/*
 * Shows a pie chart and a matching list for one of five sales breakdowns, chosen by the "main"
 * intent extra: month, product, customer, channel or territory. onResume calls loadData, which
 * takes the list already held by the DeliverManager singleton and builds slice names, slice
 * amounts and a total. It draws the pie through PieChartHelper and then gives the list, the total
 * and the colours returned by the chart to that mode's adapter. initViews must run first because
 * the chart sits in a header view of the list.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.adapter.ChannelAdapter;
import com.garradex.adapter.CustomerSalesAdapter;
import com.garradex.adapter.MonthlyAdapter;
import com.garradex.adapter.ProductSalesAdapter;
import com.garradex.adapter.TerritoryAdapter;
import com.garradex.bean.BEnterpriseBean;
import com.garradex.bean.DeliverManager;
import com.garradex.widget.PieChartHelper;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

public class BProductCountActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * These lists point to the lists held by DeliverManager; only the one for the current mode is
	 * set.
	 */
	List<BEnterpriseBean.Monthly> monthlys;
	private ProductSalesAdapter productAdapter;
	private CustomerSalesAdapter customerAdapter;
	private ChannelAdapter channelAdapter;
	private TerritoryAdapter territoryAdapter;
    List<BEnterpriseBean.Product> products;
    List<BEnterpriseBean.Customer> customers;
    List<BEnterpriseBean.Channel> channels;
    List<BEnterpriseBean.Territory> territories;
    private ListView listView;
	private PieChart pieChart;
    /**
     * Filled by drawChart from showChart's return value and then handed to the adapter built right
     * after it.
     */
    int[] colors;
    private PieChartHelper helper;
	private MonthlyAdapter monthlyAdapter;
	private ImageView backButton;
	private TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bproductcount);
		initViews();
		
		
	}
	void drawChart(List<String> names,List<Float> moneys,float allmoney)
    {
    	// A new helper and data set are built on every draw, so repeated resumes do not reuse the
    	// earlier chart state.
    	helper = new PieChartHelper(this);
        com.github.mikephil.charting.data.PieDataSet dataSet = helper.buildDataSet(5, 50.0f, names, moneys, allmoney);
        dataSet.notifyDataSetChanged();
        // colors is assigned only if showChart returns. If it throws, colors stays null and the
        // caller's catch shows the toast.
        colors = null;
        colors = helper.showChart(pieChart, dataSet);
    }
	void loadData()
	{
		// The "main" extra must be present, since equals is called on it. The five checks are
		// separate ifs, but only one can match because the literals differ.
		if(getIntent().getStringExtra("main").equals("month")){
			title.setText("月度销售");
			// A null list skips the mode, leaving the title set but the chart and list empty.
			if(DeliverManager.getInstance().getMonthlys()!=null){
				monthlys = DeliverManager.getInstance().getMonthlys();
				//获取饼状图显示的数据
				List<String> names = new ArrayList<String>();
				List<Float> moneys = new ArrayList<Float>();
				float allMoney = 0;
				for (int i = 0; i < monthlys.size(); i++) {
					// In month mode the total sums all_order_price while the slices use
					// complete_order_price. For example, all prices of 100 and 200 give a total of
					// 300 while completed prices of 80 and 150 become the slices.
					allMoney+=Float.valueOf(monthlys.get(i).getAll_order_price());
					// Integer.valueOf removes leading zeros, so month "03" is labelled "3月". The
					// parsing here runs before the try, so its exceptions are not caught by it.
					names.add(Integer.valueOf(monthlys.get(i).getMonth())+"月");
					moneys.add(Float.valueOf(monthlys.get(i).getComplete_order_price()));
				}
				// Any exception from drawing or from building the adapter produces the same toast
				// instead of a chart.
				try {
					
					drawChart(names, moneys, allMoney);
					monthlyAdapter = new MonthlyAdapter(BProductCountActivity.this, monthlys,allMoney,colors);
					listView.setAdapter(monthlyAdapter);
				} catch (Exception e) {
					// Duration 0 is Toast.LENGTH_SHORT. Every branch reports a failure the same way.
					Toast.makeText(BProductCountActivity.this, "没有完整数据", Toast.LENGTH_SHORT).show();
				}
				
			}
		}
		if (getIntent().getStringExtra("main").equals("product")) {
			title.setText("产品统计");
			if(DeliverManager.getInstance().getProducts()!=null){
				products = DeliverManager.getInstance().getProducts();
				//获取饼状图显示的数据
				List<String> names = new ArrayList<String>();
				List<Float> moneys = new ArrayList<Float>();
				float allfund = 0;
				for (int i = 0; i < products.size(); i++) {
					// Unlike month mode, the total and the slices use the same total_money values.
					// For example, 30 and 70 give a total of 100 and slices of 30 and 70.
					allfund+=Float.valueOf(products.get(i).getTotal_money());
					names.add(products.get(i).getShop_name());
					moneys.add(Float.valueOf(products.get(i).getTotal_money()));
				}
				try {
					
					drawChart(names, moneys, allfund);
					productAdapter = new ProductSalesAdapter(this, products,allfund,colors);
					listView.setAdapter(productAdapter);
				} catch (Exception e) {
					Toast.makeText(BProductCountActivity.this, "没有完整数据", Toast.LENGTH_SHORT).show();
				}
				
			}
		}
		if (getIntent().getStringExtra("main").equals("customer")) {
			title.setText("客户统计");
			if(DeliverManager.getInstance().getCustomers()!=null){
				customers = DeliverManager.getInstance().getCustomers();
				//获取饼状图显示的数据
				List<String> names = new ArrayList<String>();
				List<Float> moneys = new ArrayList<Float>();
				float allfund = 0;
				for (int i = 0; i < customers.size(); i++) {
					allfund+=Float.valueOf(customers.get(i).getTotal_money());
					names.add(customers.get(i).getCompany());
					moneys.add(Float.valueOf(customers.get(i).getTotal_money()));
				}
				try {
					
					drawChart(names, moneys, allfund);
					customerAdapter = new CustomerSalesAdapter(this, customers,allfund,colors);
					listView.setAdapter(customerAdapter);
				} catch (Exception e) {
					Toast.makeText(BProductCountActivity.this, "没有完整数据", Toast.LENGTH_SHORT).show();
				}
				
			}
		}
		if (getIntent().getStringExtra("main").equals("channel")) {
			title.setText("渠道统计");
			if(DeliverManager.getInstance().getChannels()!=null){
				channels = DeliverManager.getInstance().getChannels();
				//获取饼状图显示的数据
				List<String> names = new ArrayList<String>();
				List<Float> moneys = new ArrayList<Float>();
				float allfund = 0;
				for (int i = 0; i < channels.size(); i++) {
					allfund+=Float.valueOf(channels.get(i).getTotal_money());
					names.add(channels.get(i).getChannelname());
					moneys.add(Float.valueOf(channels.get(i).getTotal_money()));
				}
				try {
					
					drawChart(names, moneys, allfund);
					channelAdapter = new ChannelAdapter(this, channels,allfund,colors);
					listView.setAdapter(channelAdapter);
				} catch (Exception e) {
					Toast.makeText(BProductCountActivity.this, "没有完整数据", Toast.LENGTH_SHORT).show();
				}
				
			}
		}
		if (getIntent().getStringExtra("main").equals("territory")) {
			title.setText("地区统计");
			if(DeliverManager.getInstance().getTerritorys()!=null){
				territories = DeliverManager.getInstance().getTerritorys();
				//获取饼状图显示的数据
				List<String> names = new ArrayList<String>();
				List<Float> moneys = new ArrayList<Float>();
				float alldistrict = 0;
				for (int i = 0; i < territories.size(); i++) {
					alldistrict+=Float.valueOf(territories.get(i).getTotal_money());
					names.add(territories.get(i).getRegionName());
					moneys.add(Float.valueOf(territories.get(i).getTotal_money()));
				}
				try {
					
					drawChart(names, moneys, alldistrict);
					territoryAdapter = new TerritoryAdapter(BProductCountActivity.this, territories, alldistrict, colors);
					listView.setAdapter(territoryAdapter);
				} catch (Exception e) {
					Toast.makeText(BProductCountActivity.this, "没有完整数据", Toast.LENGTH_SHORT).show();
				}
				
			}
		}
	}
	void initViews()
	{
		listView = (ListView) findViewById(R.id.fragment_product_listview);
		// The header is inflated without a parent and added before any adapter is set, so the
		// chart scrolls with the list rows.
		View head =  View.inflate(BProductCountActivity.this, R.layout.activity_bproductcount_head, null);
		pieChart = (PieChart) head.findViewById(R.id.product_piechart);
		listView.addHeaderView(head);
		backButton = (ImageView) findViewById(R.id.back_img);
		backButton.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title_text);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so each return to the screen recomputes totals and replaces the
		// adapter.
		loadData();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
