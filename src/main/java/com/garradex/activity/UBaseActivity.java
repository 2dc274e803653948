/*
 * Main screen for users whose session type is "1", with four bottom tabs: home, market, shopping
 * cart and mine. A tab click becomes a UFragmentModel index, FragmentPresenter switches the
 * fragment, and onItemChanged passes the index to TabHighlighter. TabHighlighter swaps between the
 * normal and selected icons kept in matching order. A static cart badge shows the ShoppingCart
 * count. Message broadcasts make the presenter refresh its visible badge. isForeground is true
 * between onResume and onPause, and the push SDK is told about both.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.R;
import com.garradex.model.UFragmentModel;
import com.garradex.presenter.FragmentPresenter;
import com.garradex.util.ShoppingCart;
import com.garradex.util.StringUtils;
import com.garradex.util.TabHighlighter;
import com.garradex.util.ViewFinder;
import com.garradex.view.FragmentView;

import java.util.ArrayList;
import java.util.List;

public class UBaseActivity extends BaseActivity implements View.OnClickListener,FragmentView
{
	private TabHighlighter tabController;
	
	// 底部菜单4个TextView  
	private TextView homeText, marketText, shopcartText,  myselfText;
	// 底部菜单4个ImageView  
	private ImageView  homeImage, marketImage, shopcartImage,   myselfImage;

	/**
	 * Static so updateCartAmount can be called without an instance; it holds the view from the
	 * most recent initTabs.
	 */
	private static TextView cartAmountText;
	public static boolean isForeground = false;
	
	//接收消息广播
	private MessageReceiver receiver;
	
	
	private List<ImageView> tabImages;
	private List<TextView> tabTexts;
	
	/**
	 * Both icon arrays follow tab order (home, market, shopcart, myself) and must match the order
	 * used in collectTabViews.
	 */
	private Integer[] normalIcons = new Integer[] { R.drawable.homepage_normal, R.drawable.market_normal, R.drawable.shopcart_normal, R.drawable.myself_normal };
	private Integer[] selectedIcons = new Integer[] { R.drawable.homepage_selected, R.drawable.market_selected, R.drawable.shopcart_selected, R.drawable.myself_selected };
	
	FragmentPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_ubase, null);
		setContentView(view);
		appContext = this;
		// The presenter has to exist before the first selectFragment call below.
		presenter = new FragmentPresenter(this,getSupportFragmentManager());
		
		// initTabs fills the view fields that collectTabViews reads, so calling them in the other
		// order would put nulls in the tab lists.
		initTabs(view);
		
		//创建 tab 控制器
		collectTabViews();
		tabController = new TabHighlighter(tabImages, normalIcons, selectedIcons,tabTexts);
		
		// Opens on the home fragment.
		presenter.selectFragment(toTabIndex(UFragmentModel.HOMEPAGE_INDEX));//显示主页
		
		registerMessageReceiver();  // 注册广播接收者
		

		AppManager.getInstance().addActivity(this);


	}
	
	//========================================== 初始化 tab栏 ====================================
	//初始化 tab栏
	private void initTabs(View view) {
		ViewFinder.findView(view, R.id.homepage_layout).setOnClickListener(this);
		homeImage = ViewFinder.findView(view, R.id.homepage_image);
		homeText = ViewFinder.findView(view, R.id.homepage_text);

		ViewFinder.findView(view, R.id.market_layout).setOnClickListener(this);
		marketImage = ViewFinder.findView(view, R.id.market_image);
		marketText = ViewFinder.findView(view, R.id.market_text);

		
		ViewFinder.findView(view, R.id.shopcart_layout).setOnClickListener(this);
		shopcartImage = ViewFinder.findView(view, R.id.shopcart_image);
		shopcartText = ViewFinder.findView(view, R.id.shopcart_text);
		
		ViewFinder.findView(view, R.id.myself_layout).setOnClickListener(this);
		myselfImage = ViewFinder.findView(view, R.id.myself_image);
		myselfText = ViewFinder.findView(view, R.id.myself_text);
		
	    cartAmountText = ViewFinder.findView(view, R.id.shopcart_amount);
	    updateCartAmount();
	}
	
	
	/**
	 * Needs initTabs to have run, because cartAmountText must be set. A count of 0 or less hides
	 * the badge; a count of 3 shows "3".
	 */
	public static void updateCartAmount() {
		int amount = ShoppingCart.getInstance().getCount();
        if (amount <= 0) {
        	cartAmountText.setVisibility(View.GONE);
        } else {
            cartAmountText.setVisibility(View.VISIBLE);
            cartAmountText.setText(amount+"");
        }
	}
	
	private void collectTabViews() {
		tabImages = new ArrayList<ImageView>();
		tabImages.add(homeImage);
		tabImages.add(marketImage);
		tabImages.add(shopcartImage);
		tabImages.add(myselfImage);
		
		tabTexts = new ArrayList<TextView>();
		tabTexts.add(homeText);
		tabTexts.add(marketText);
		tabTexts.add(shopcartText);
		tabTexts.add(myselfText);
	}
	//================ 索引转换 ======================================

	public int toTabIndex(int fragmentIndex) {
		// Fragment indexes are used directly as tab indexes, so the UFragmentModel order must
		// match the tab lists.
		return fragmentIndex;
	}
	
	
	//=========================== view =================================================
	@Override
	public void onItemChanged(int index) {
		// Keeps the highlighted tab in line with the fragment the presenter shows.
		tabController.setSelected(index);
	}
	
	public void registerMessageReceiver() {
    	receiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.garradex.MESSAGE_RECEIVED_ACTION");
        registerReceiver(receiver, filter);
    }
	
	
	@Override
	public void onClick(View v) {
		// Clicks on unknown views fall back to the home index.
		int fragmentIndex = UFragmentModel.HOMEPAGE_INDEX;
		switch (v.getId()) {
        case R.id.homepage_layout: //主页
        	fragmentIndex = UFragmentModel.HOMEPAGE_INDEX;  
        	break;
        case R.id.market_layout: //行情
        	fragmentIndex =  UFragmentModel.MARKET_INDEX;
            break;
        case R.id.shopcart_layout: //购物车	
        	fragmentIndex =  UFragmentModel.SHOPCART_INDEX;
        	break;
        // This case runs on into default, which only breaks, so MYSELF_INDEX is kept.
        case R.id.myself_layout: //我的	
        	fragmentIndex =  UFragmentModel.MYSELF_INDEX;
        default:{
        	break; 
        }	
		}
		presenter.selectFragment(toTabIndex(fragmentIndex));
	}
	
	
	
	@Override
	protected void onResume() {
		// Stays true only between onResume and onPause.
		isForeground = true;
		super.onResume();
		Log.d("rrcc", ">>>-uBaseA--onResume-");
		JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerMessageReceiver in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 自定义消息接收器
	 */
	public static class MessageReceiver extends BroadcastReceiver {
		final UBaseActivity activity;

		public MessageReceiver(final UBaseActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
		 
			if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				String messge = intent.getStringExtra("message");
				int i = intent.getIntExtra("extras",0);
			    // The badge refresh runs before any logging and is the only visible effect of a
			    // broadcast.
			    activity.presenter.refreshVisibleBadge();
			    Log.d("rrcc", ">>>>--MessageReceiver-UBaseActivity-"+messge+"-extras="+i);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				if (!StringUtils.isEmpty(i+"") && i!=0) {
					showMsg.append("extras : " + i + "\n");
				}
			}
		}
	}
}
