/*
 * Keeps one state shared by the touch path and the scroll path: IDLE lets a pull or a load begin,
 * while REFRESHING and LOADING block both until the caller ends them with stopLoad or
 * showNoMoreData. onInterceptTouchEvent records where each gesture starts. onTouchEvent grows the
 * header while pulling and checks for an upward drag at the end, and onScroll watches for the last
 * row coming into view. Header and footer are list rows whose layout height is changed directly.
 */
package com.garradex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header and a load-more footer. Pulling down at the top and releasing
 * past the header's height calls onRefresh; reaching the end (while scrolling, or pulling up there)
 * calls onLoadMore, at most once per touch. Both indicators stay until stopLoad.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private int state = IDLE;
    private OnRefreshListener listener;
    private boolean pullRefreshEnabled;
    private boolean loadMoreEnabled;
    private TextView header;
    private TextView footer;
    /**
     * Release threshold and the height the header keeps while refreshing: 60 dp, so 120 px at
     * density 2.
     */
    private int refreshHeight;
    private int footerHeight;
    private int touchSlop;
    private int scrollState = SCROLL_STATE_IDLE;
    private float downY;
    private boolean pulling;
    /**
     * Cleared on each ACTION_DOWN, so one touch calls onLoadMore at most once even when both the
     * move check and onScroll reach the end.
     */
    private boolean loadTriggered;

    public RefreshListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        refreshHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer start 0 high (a GONE row would still take its room in a ListView).
        header = createText(context, "下拉刷新");
        footer = createText(context, "上拉加载更多");
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    private TextView createText(Context context, String text) {
        TextView view = new TextView(context);
        // The 0 height is what keeps header and footer invisible until setHeight gives them room.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private void setHeight(View view, int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        // The footer gets its height only here, so it stays hidden until load-more is enabled.
        setHeight(footer, enabled ? footerHeight : 0);
    }

    /** Ends whichever indicator runs (refresh header or load-more footer). */
    public void stopLoad() {
        // Only a refresh collapses the header; the footer text is reset in every case, so calling
        // this after showNoMoreData replaces that text.
        if (state == REFRESHING) {
            setHeight(header, 0);
        }
        state = IDLE;
        footer.setText("上拉加载更多");
    }

    /** Ends the load-more footer when no page is left. */
    public void showNoMoreData() {
        // A running refresh is left REFRESHING; the footer text changes either way.
        if (state == LOADING) {
            state = IDLE;
        }
        footer.setText("没有更多数据");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Intercept sees ACTION_DOWN before any row does, so the start point is recorded even
            // when a row takes the press.
            downY = ev.getY();
            pulling = false;
            loadTriggered = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && pullRefreshEnabled && state == IDLE && dy > touchSlop
                        && !canScrollVertically(-1)) {
                    pulling = true;
                    // Rebasing the start point makes the header grow from 0 instead of jumping by
                    // the slop.
                    downY = ev.getY();
                    dy = 0;
                    // The list itself saw a press so far: cancel it so no row is clicked.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // The header grows by half the finger's travel: 240 px down gives 120 px,
                    // which reaches refreshHeight at density 2.
                    int height = (int) Math.max(0, dy / 2);
                    setHeight(header, height);
                    header.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    return true;
                }
                // An upward drag past the slop, when the list cannot scroll further down, asks for
                // the next page.
                if (dy < -touchSlop && !canScrollVertically(1)) {
                    loadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Released at or past refreshHeight starts a refresh; anything shorter
                    // collapses the header.
                    if (header.getLayoutParams().height >= refreshHeight) {
                        state = REFRESHING;
                        setHeight(header, refreshHeight);
                        header.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeight(header, 0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // onScroll also runs without any scroll, as from setOnScrollListener in init; the saved
        // state lets only real scrolling load.
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount counts header and footer, so with 20 rows in all, first 15 and 5 visible
        // means the footer is in view.
        if (scrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    private void loadMore() {
        // Loads only when enabled, idle and not yet triggered in this touch.
        if (!loadMoreEnabled || state != IDLE || loadTriggered) {
            return;
        }
        loadTriggered = true;
        state = LOADING;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }
}
