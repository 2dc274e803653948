/*
 * Hosts five tab fragments in one container and switches between them by hiding every created
 * fragment and then adding or showing the chosen one within a single transaction. The bottom-bar
 * image and text views are gathered into lists in tab order and handed to TabHighlighter along
 * with the two icon arrays, so a tab index from 0 to 4 means the same thing everywhere. A click on
 * a tab layout highlights that index and then calls showFragment with it. onCreate registers a
 * receiver for an app-defined broadcast action, each matching broadcast refreshes the badge of the
 * visible fragment, and onDestroy unregisters the receiver. Touches outside a focused EditText
 * also close the soft keyboard.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.R;
import com.garradex.util.StringUtils;
import com.garradex.util.TabHighlighter;

import java.util.ArrayList;
import java.util.List;

public class BBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so every instance shares it: it is true from onResume until onPause, which tells
     * other code whether this screen is in the foreground.
     */
    public static boolean isResumed = false;

    private RelativeLayout homepageLayout;
    private RelativeLayout orderLayout;
    private RelativeLayout userLayout;
    private RelativeLayout productLayout;
    private RelativeLayout myselfLayout;
    private ImageView homepageImage;
    private ImageView orderImage;
    private ImageView userImage;
    private ImageView productImage;
    private ImageView myselfImage;
    private TextView homepageText;
    private TextView orderText;
    private TextView userText;
    private TextView productText;
    private TextView myselfText;

    /**
     * Both icon arrays follow the tab order homepage, order, user, product, myself, matching the
     * order of the lists built in initTabLists and the indices used in showFragment and onClick.
     */
    private Integer[] normalIcons = {R.drawable.homepage_normal,
            R.drawable.order_normal, R.drawable.user_normal,
            R.drawable.product_normal, R.drawable.myself_normal};
    private Integer[] selectedIcons = {R.drawable.homepage_selected,
            R.drawable.order_selected, R.drawable.user_selected,
            R.drawable.product_selected, R.drawable.myself_selected};
    /**
     * Built in onCreate once the view lists exist, and onClick depends on it.
     */
    TabHighlighter tabBar;
    private List<ImageView> imageViews;
    private List<TextView> textViews;
    private FragmentManager fragmentManager;
    /**
     * Each fragment field stays null until its tab is first selected, and the null checks in
     * showFragment and refreshCurrentFragment rely on this.
     */
    private BMainFragment mainFragment;
    private BOrderFragment orderFragment;
    private BCustomerFragment customerFragment;
    private BProductFragment productFragment;
    private BMyselfFragment myselfFragment;

    /**
     * 消息接收类
     */
    private MessageReceiver messageReceiver;

    /**
     * Every fragment created so far goes through transaction.hide before the selected one is handled.
     * An index outside 0..4 matches no case, so only that first step runs.
     */
    void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (customerFragment != null) {
            transaction.hide(customerFragment);
        }
        if (productFragment != null) {
            transaction.hide(productFragment);
        }
        if (myselfFragment != null) {
            transaction.hide(myselfFragment);
        }
        switch (index) {
            case 0:
                // The first selection of a tab builds its fragment and adds it to fragment_content
                // through transaction.add. Later selections reuse the same instance and reload its
                // data.
                if (mainFragment == null) {
                    mainFragment = new BMainFragment();
                    transaction.add(R.id.fragment_content, mainFragment);
                } else {
                    transaction.show(mainFragment);
                    mainFragment.clearBadge();
                    mainFragment.loadData();
                    mainFragment.clearBadge();
                    mainFragment.updateBadge();
                }
                break;
            case 1:
                // Same pattern for the order tab: on later selections it reloads from 0 with
                // BOrderFragment.pageSize, then resets paging and the message count before the
                // badge is redrawn.
                if (orderFragment == null) {
                    orderFragment = new BOrderFragment();
                    transaction.add(R.id.fragment_content, orderFragment);
                } else {
                    transaction.show(orderFragment);
                    orderFragment.loadOrders(0, BOrderFragment.pageSize);
                    orderFragment.resetPaging();
                    orderFragment.clearMsgNum();
                    orderFragment.updateBadge();
                }
                break;
            case 2:
                // The customer tab reloads from offset 0 with a full page; loadCustomers reads the
                // static PrefKeys flags to decide whether to show the loading dialog.
                if (customerFragment == null) {
                    customerFragment = new BCustomerFragment();
                    transaction.add(R.id.fragment_content, customerFragment);
                } else {
                    transaction.show(customerFragment);
                    customerFragment.loadCustomers(0, BCustomerFragment.pageSize);
                    customerFragment.resetPaging();
                    customerFragment.hideBadge();
                    customerFragment.updateBadge();
                }
                break;
            case 3:
                if (productFragment == null) {
                    productFragment = new BProductFragment();
                    transaction.add(R.id.fragment_content, productFragment);
                } else {
                    transaction.show(productFragment);
                    productFragment.loadProducts(0,BProductFragment.pageSize);
                    productFragment.resetPaging();
                    productFragment.clearBadge();
                    productFragment.refreshBadge();
                }
                break;
            case 4:
                if (myselfFragment == null) {
                    myselfFragment = new BMyselfFragment();
                    transaction.add(R.id.fragment_content, myselfFragment);
                } else {
                    transaction.show(myselfFragment);
                    myselfFragment.clearBadge();
                    myselfFragment.updateBadge();
                }
                break;
        }
        // The hides plus the single add or show take effect together when committed, so no frame
        // shows two tabs at once; with an out-of-range index, committing leaves every fragment
        // hidden.
        transaction.commit();
    }

    /**
     * Returns whether the touch lies outside the focused EditText.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            // getLocationInWindow writes the view's window x and y into l, and the bounds are
            // built from them. Example: an EditText at (20,100) that is 200 by 40 gives left 20,
            // right 220, top 100, bottom 140. A touch at (50,120) falls inside and returns false,
            // while one at (50,150) returns true. The comparisons are strict, so a touch exactly
            // on an edge counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Hides the soft keyboard when touching outside the focused EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag that starts inside the field and ends outside it
        // leaves the keyboard open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();// 返回当前窗口拥有焦点的视图，如果当前没有拥有焦点的视图则返回null。
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null at this point, because shouldHideKeyboard returns true only
                    // for an EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first, then fall back to onTouchEvent, which is the usual
        // Activity dispatch order.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Only the first created fragment in tab order whose isHidden() is false is refreshed. Later ones are
     * skipped even if their isHidden() is false too. Called for each matching broadcast.
     */
    public void refreshCurrentFragment() {
        // Unlike showFragment, this does not reload list data; it only resets paging and badge
        // state on the fragment that is showing.
        if (mainFragment != null && !mainFragment.isHidden()) {
            Log.d("rrcc", ">>>>--mMainFragment--");
            mainFragment.clearBadge();
            mainFragment.updateBadge();
        } else if (orderFragment != null && !orderFragment.isHidden()) {
            Log.d("rrcc", ">>>>--mOrderFragment--");
            orderFragment.clearMsgNum();
            orderFragment.resetPaging();
            orderFragment.updateBadge();
        } else if (customerFragment != null && !customerFragment.isHidden()) {
            Log.d("rrcc", ">>>>---mUserFragment--");
            customerFragment.hideBadge();
            customerFragment.resetPaging();
            customerFragment.updateBadge();
        } else if (productFragment != null && !productFragment.isHidden()) {
            Log.d("rrcc", ">>>>---mProductFragment--");
            productFragment.clearBadge();
            productFragment.resetPaging();
            productFragment.refreshBadge();
        } else if (myselfFragment != null && !myselfFragment.isHidden()) {
            Log.d("rrcc", ">>>>--mMyselfFragment--");
            myselfFragment.clearBadge();
            myselfFragment.updateBadge();
        }

    }

    /**
     * Must run before setListeners and initTabLists, which read these fields and would fail on
     * null views.
     */
    void initViews() {
        homepageLayout = (RelativeLayout) findViewById(R.id.homepage_layout);
        homepageImage = (ImageView) findViewById(R.id.homepage_image);
        homepageText = (TextView) findViewById(R.id.homepage_text);
        orderLayout = (RelativeLayout) findViewById(R.id.order_layout);
        orderImage = (ImageView) findViewById(R.id.order_image);
        orderText = (TextView) findViewById(R.id.order_text);
        userLayout = (RelativeLayout) findViewById(R.id.user_layout);
        userImage = (ImageView) findViewById(R.id.user_image);
        userText = (TextView) findViewById(R.id.user_text);
        productLayout = (RelativeLayout) findViewById(R.id.product_layout);
        productImage = (ImageView) findViewById(R.id.product_image);
        productText = (TextView) findViewById(R.id.product_text);
        myselfLayout = (RelativeLayout) findViewById(R.id.myself_layout);
        myselfImage = (ImageView) findViewById(R.id.myself_image);
        myselfText = (TextView) findViewById(R.id.myself_text);
    }

    void setListeners() {
        homepageLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        myselfLayout.setOnClickListener(this);
    }

    /**
     * The list order must match the icon arrays, because TabHighlighter pairs them by index.
     */
    void initTabLists() {
        imageViews = new ArrayList<ImageView>();
        imageViews.add(homepageImage);
        imageViews.add(orderImage);
        imageViews.add(userImage);
        imageViews.add(productImage);
        imageViews.add(myselfImage);
        textViews = new ArrayList<TextView>();
        textViews.add(homepageText);
        textViews.add(orderText);
        textViews.add(userText);
        textViews.add(productText);
        textViews.add(myselfText);
    }

    /**
     * 消息注册。
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The receiver is registered at runtime and lives only as long as this activity; onDestroy
        // unregisters the same object stored in messageReceiver.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.garradex.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }

    /**
     * Static nested class holding an explicit reference, so onReceive can reach
     * refreshCurrentFragment on the registering activity.
     */
    public static class MessageReceiver extends BroadcastReceiver {

        final BBaseActivity activity;

        public MessageReceiver(BBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("rrcc",
                    ">>>>-aa1-MessageReceiver-BBaseActivity-" + intent.getAction());
            if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String messge = intent.getStringExtra("message");
                // Missing extras read as 0.
                int extras = intent.getIntExtra("extras", 0);
                // The visible fragment is refreshed on every matching broadcast, whatever the
                // message or extras hold.
                activity.refreshCurrentFragment();
                Log.d("rrcc", ">>>>-aa2-MessageReceiver-BBaseActivity-"
                        + messge + "-extras=" + extras);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                showMsg.append("extras : " + extras + "\n");
                // String.valueOf of an int is never empty, so in practice only a nonzero extras
                // value decides whether the second detail line is logged.
                if (!StringUtils.isEmpty(String.valueOf(extras))) {
                    if (extras != 0) {
                        Log.d("rrcc", ">>>>-bb1-MessageReceiver-BBaseActivity-"
                                + showMsg.toString());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each layout id maps to its tab index; the highlight changes before the fragment switch,
        // and any other id does nothing.
        switch (v.getId()) {
            case R.id.homepage_layout:
                tabBar.setSelected(0);
                showFragment(0);
                break;
            case R.id.order_layout:
                tabBar.setSelected(1);
                showFragment(1);
                break;
            case R.id.user_layout:
                tabBar.setSelected(2);
                showFragment(2);
                break;
            case R.id.product_layout:
                tabBar.setSelected(3);
                showFragment(3);
                break;
            case R.id.myself_layout:
                tabBar.setSelected(4);
                showFragment(4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragments are restored: showFragment(0) below builds the tabs' fragments again.
        super.onCreate(null);
        setContentView(R.layout.activity_bbase);
        initViews();
        setListeners();
        initTabLists();
        // Needs the lists from initTabLists and the two icon arrays, all in the same tab order.
        tabBar = new TabHighlighter(imageViews, normalIcons, selectedIcons,
                textViews);
        tabBar.setSelected(0);
        // fragmentManager must be set before showFragment, which starts its transaction from it.
        fragmentManager = getSupportFragmentManager();
        showFragment(0);
        // RegisteReceiver
        registerMessageReceiver(); // used for receive msg

        // 添加Activity到堆栈
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // 销毁注册的广播接收者
        unregisterReceiver(messageReceiver);
        // The receiver registered in onCreate is released before the activity is torn down.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
        // The push SDK is told about pause and resume alongside the isResumed flag.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
        JPushInterface.onResume(this);
    }

}
