/*
 * Searches the in-memory product list from UBean.mProductData by name and keeps a history of
 * search keywords through RecordDao. Four layouts (before search, history, no result, result list)
 * take turns on screen: hideAllLayouts hides them all, then search or loadRecords makes exactly
 * one visible. Typing goes to SearchTextWatcher, history chip taps to SearchRecordClickListener,
 * result taps to SearchResultListener, and the clear-history confirmation to
 * ClearHistoryDialogListener. Each of these listeners receives the activity itself. A touch
 * outside the focused EditText hides the soft keyboard.
 */
package com.garradex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.R;
import com.garradex.adapter.ProductAdapter;
import com.garradex.bean.RecordMsg;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.storage.RecordDao;
import com.garradex.util.ScreenUtils;
import com.garradex.widget.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class USearchActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout resultLayout;
    private TextView resultNumText;
    private TextView searchNameText;

    EditTextWithDel searchEdit;

    LinearLayout recordLayout;
    private RelativeLayout recordTextLayout;
    private TextView cleanHistoryText;

    RelativeLayout searchBeforeLayout;
    private LinearLayout searchAfterLayout;

    private ListView productListView;

    Context context;
    private List<UProduct.Product> products;
    List<UProduct.Product> searchResults;

    /**
     * In-memory copy of the stored history. loadRecords replaces it with a fresh list from
     * historyStore, and saveRecord appends to it.
     */
    ArrayList<RecordMsg> records;
    RecordDao historyStore;
    /**
     * Starts empty. search() writes this field, not its own argument, into the no-result text.
     */
    String keyword = "";

    private ProductAdapter resultAdapter;

    /**
     * A null token, which happens when nothing has focus, is skipped.
     */
    private void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置历史搜索记录
     *
     * @param records 历史搜索记录
     * @param layout  显示记录的布局
     */
    private void layoutRecords(ArrayList<RecordMsg> records, View layout) {
        // Lays the keywords out as wrapping chips with absolute X/Y positions. x grows by width +
        // 10 after each chip. A chip moves to a new row when x + width + 15 reaches the screen
        // width, and y then grows by height + 10. Example on a 1080-wide screen with 300-wide
        // chips: the chips go at x 0, 310 and 620, and the fourth wraps because 930 + 300 + 15 ≥
        // 1080. The x != 0 test keeps a chip wider than the screen on its empty row instead of
        // wrapping again.
        int padding_h = 15, padding_w = 10;
        float x = 0.0f, y = 0.0f, h, w;
        for (int i = 0; i < records.size(); i++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 5, 10, 5);
            final TextView recordView = new TextView(context);
            // The view id equals the record's index in records.
            recordView.setId(i);
            recordView.setText(records.get(i).getMsg());
            recordView.setPadding(40, 10, 40, 10);
            recordView.setTextSize(15f);
            recordView.setSingleLine();
            recordView.setTextColor(context.getResources().getColor(R.color.color_9D));
            recordView.setBackgroundResource(R.drawable.login_edit);
            //计算width,height的方法
            recordView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = recordView.getMeasuredWidth();
            h = recordView.getMeasuredHeight();
            if (((x + w + padding_h) >= (ScreenUtils.getScreenWidth(context))) && (x != 0f)) {
                x = 0f;
                y = y + h + padding_w;
            }
            recordView.setX(x);
            recordView.setY(y);
            recordView.setLayoutParams(params);
            ((ViewGroup) layout).addView(recordView);
            x = x + w + padding_w;
            recordView.setOnClickListener(new SearchRecordClickListener(this, recordView));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = ScreenUtils.getScreenWidth(context);
        // Sets the container to the full screen width and three fifths of the screen height, for
        // example 1152 on a 1920-high screen.
        params.height = ScreenUtils.getScreenHeight(context) * 3 / 5;
        layout.setLayoutParams(params);
    }

    /**
     * 判断触摸点是否落在输入框之外
     */
    private boolean isOutsideEditText(View v, MotionEvent ev) {
        // Returns false when nothing is focused or the focus is not an EditText. A touch exactly
        // on an edge counts as outside.
        boolean isOutside = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((ev.getX() <= left) || (ev.getX() >= right)
                    || (ev.getY() <= top) || (ev.getY() >= bottom)) {
                // click out side EditText
                isOutside = true;
            }
        }
        return isOutside;
    }

    /**
     * 存储搜索记录
     *
     * @param newKeyword 搜索关键字
     */
    final void saveRecord(String newKeyword) {
        // An exact string match with any stored keyword returns early, so duplicates are never
        // inserted. A new keyword is written to the store, appended to the in-memory list and then
        // trimmed.
        for (int i = 0; i < records.size(); i++) {
            if (records.size() > 0 && newKeyword.equals(records.get(i).getMsg())) {
                return;
            }
        }
        historyStore.insertMsg(newKeyword);
        RecordMsg msg = new RecordMsg();
        msg.setMsg(newKeyword);
        records.add(msg);
        trimRecords();
    }

    final boolean search(String keywords) {
        // Results from the previous search are cleared first. searchResults must already exist,
        // which initAdapter ensures.
        searchResults.clear();
        boolean hasResult = false;
        hideAllLayouts();
        // With no keywords, the history is shown if there is any, otherwise the before-search
        // layout. The method then returns false.
        if (keywords.isEmpty()) {
            if (records.size() > 0) {
                recordLayout.setVisibility(View.VISIBLE);
            } else {
                searchBeforeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Pattern.quote makes the keywords match literally, so "a.b" matches only names
            // containing "a.b". find() then acts as a substring test.
            Pattern pattern = Pattern.compile(Pattern.quote(keywords));
            int len = keywords.length();
            if (len != 0) {
                for (UProduct.Product product : products) {
                    Matcher textMatcher = pattern.matcher(product.getName());
                    if (textMatcher.find()) {
                        searchResults.add(product);
                    }
                }
            }
            int number = searchResults.size();
            if ((searchResults == null) || (number <= 0)) {
                searchAfterLayout.setVisibility(View.VISIBLE);
                this.searchNameText.setText(keyword);
            } else {
                // The method returns true only on this branch, when at least one product name
                // contains the keywords.
                resultNumText.setText("搜索结果共“" + number + "”条");
                resultLayout.setVisibility(View.VISIBLE);
                this.resultAdapter.setProducts(searchResults);
                hasResult = true;
            }
        }
        return hasResult;
    }

    private void initViews() {
        ImageView back = (ImageView) findViewById(R.id.back);
        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        resultNumText = (TextView) findViewById(R.id.result_num);
        searchNameText = (TextView) findViewById(R.id.searchname);
        findViewById(R.id.number).setOnClickListener(this);
        recordLayout = (LinearLayout) findViewById(R.id.record_layout);
        cleanHistoryText = (TextView) findViewById(R.id.cleanHistory);
        cleanHistoryText.setOnClickListener(this);
        recordTextLayout = (RelativeLayout) findViewById(R.id.record_textlayout);
        productListView = (ListView) findViewById(R.id.productListView);
        searchBeforeLayout = (RelativeLayout) findViewById(R.id.searchbefor);
        searchAfterLayout = (LinearLayout) findViewById(R.id.searchafter);
        back.setOnClickListener(this);
        searchEdit = (EditTextWithDel) findViewById(R.id.edit);
        initSearchListener();
    }

    /**
     * 扫描所有搜索记录，并显示在view上
     */
    final void loadRecords() {
        // The old list is emptied and then replaced by the store's list. Old chips are removed
        // before re-laying, so they are not stacked twice.
        records.clear();
        records = historyStore.getAllMsgs();
        recordTextLayout.removeAllViews();
        hideAllLayouts();
        if (records.size() <= 0) {
            searchBeforeLayout.setVisibility(View.VISIBLE);
        } else {
            recordLayout.setVisibility(View.VISIBLE);
            layoutRecords(records, recordTextLayout);
        }
    }

    private void initAdapter() {
        // Created after loadRecords in onCreate. search() clears this list, so it must not run
        // before this point.
        searchResults = new ArrayList<UProduct.Product>();
        resultAdapter = new ProductAdapter(context, new SearchResultListener(this));
        productListView.setAdapter(resultAdapter);
    }

    private void initSearchListener() {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * 若搜索记录数量大于5条，删除最早一条搜索记录
     */
    private void trimRecords() {
        // Once there are more than five entries, deletes the store row of the first list entry.
        // The in-memory list keeps it until loadRecords reloads. Example: saving a sixth keyword
        // removes the first one from the store only.
        if (records.size() > 5) {
            historyStore.deleteMsg(records.get(0).getId());
        }
    }

    final void hideAllLayouts() {
        searchBeforeLayout.setVisibility(View.GONE);
        searchAfterLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. The event is always passed on to super, so the touch still
        // reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cleanHistory:
                // The confirmation opens only when history exists. "是" goes to
                // ClearHistoryDialogListener, and "否" just dismisses.
                if (records.size() > 0)
                    new AlertDialog.Builder(context).setMessage("是否清空历史记录？").setNegativeButton("否", null).setPositiveButton("是", new ClearHistoryDialogListener(this)).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        context = this;
        products = UBean.mProductData;
        historyStore = new RecordDao(context);
        // Loads history before initViews, and loadRecords then reloads it and builds the chips.
        records = historyStore.getAllMsgs();

        initViews();
        loadRecords();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the result list on return. The JPush onResume call is paired with onPause
        // below.
        resultAdapter.notifyDataSetChanged();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
