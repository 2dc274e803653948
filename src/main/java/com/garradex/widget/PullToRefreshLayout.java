/*
 * Lays its child out shifted by offset, with the header stacked just above it and the footer just
 * below, so moving offset reveals one of them. onInterceptTouchEvent and onTouchEvent both detect
 * a pull with startsPull. pull then moves offset, and release either settles into REFRESHING or
 * LOADING and calls the listener, or springs back. The child must be the first XML child and
 * implement Pullable. Each refresh or load stays until the matching finish call returns state to
 * INIT.
 */
package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds one Pullable child (from XML). Pulling the child down at its top shows a header and,
 * released past the header's height, calls onRefresh; pulling it up at its end (when the child
 * allows load-more) shows a footer and calls onLoadMore. The header or footer stays in view until
 * refreshFinish or loadMoreFinish is called.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private int state = INIT;
    private PullToRefreshListener listener;
    private View pullableView;
    private TextView headerText;
    private TextView footerText;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean pulling;
    /**
     * Fixed when a pull starts; decides which side offset is clamped to and which indicator is
     * updated.
     */
    private boolean pullingDown;
    // How far the child is moved: above 0 the header shows, below 0 the footer.
    private float offset;

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerText = createText(context, "下拉刷新");
        footerText = createText(context, "上拉加载更多");
    }

    private TextView createText(Context context, String text) {
        TextView view = new TextView(context);
        // 15 dp above and below the text, so each indicator is its text height plus 30 dp.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pullableView = getChildAt(0);
        // Added after inflation, so the XML child stays at index 0 and the indicators are 1 and 2.
        addView(headerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a running refresh; 0 = succeeded, 1 = failed (both simply hide the header). */
    public void refreshFinish(int refreshResult) {
        // Only a running refresh is ended; the result only names the outcome and changes nothing.
        if (state == REFRESHING) {
            state = INIT;
            offset = 0;
            requestLayout();
        }
    }

    /** Ends a running load-more; 0 = succeeded, 1 = failed (both simply hide the footer). */
    public void loadMoreFinish(int loadResult) {
        if (state == LOADING) {
            state = INIT;
            offset = 0;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childTop = (int) offset;
        int childBottom = childTop + pullableView.getMeasuredHeight();
        // At offset 0 the header lies entirely above the layout's top and the footer below the
        // bottom of the child.
        headerText.layout(0, childTop - headerText.getMeasuredHeight(), headerText.getMeasuredWidth(), childTop);
        pullableView.layout(0, childTop, pullableView.getMeasuredWidth(), childBottom);
        footerText.layout(0, childBottom, footerText.getMeasuredWidth(), childBottom + footerText.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = startsPull(ev);
                break;
        }
        // Once a move starts a pull, returning true takes the rest of the gesture from the child.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    pull(ev.getY());
                } else {
                    pulling = startsPull(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    release();
                }
                pulling = false;
                break;
        }
        // Always consuming, including a down the child did not take, keeps later moves coming
        // here.
        return true;
    }

    // A pull starts on a mostly vertical move past the touch slop, in a direction the child allows.
    private boolean startsPull(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Needs INIT, more than the slop vertically and a mostly vertical move: with slop 16, dx
        // 10 and dy 30 pass, dx 40 and dy 30 do not.
        if (state != INIT || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        Pullable pullable = (Pullable) pullableView;
        // Down needs canPullDown, up needs canPullUp.
        if (dy > 0 ? !pullable.canPullDown() : !pullable.canPullUp()) {
            return false;
        }
        pullingDown = dy > 0;
        // Travel is measured from here, so the slop already moved is not added to offset.
        lastY = ev.getY();
        return true;
    }

    private void pull(float y) {
        // Half the finger's travel: 100 px down moves the child 50 px.
        offset += (y - lastY) / 2;
        lastY = y;
        if (pullingDown) {
            // Clamped at 0, so moving back past the start ends the pull at rest instead of showing
            // the footer.
            offset = Math.max(offset, 0);
            headerText.setText(offset >= headerText.getHeight() ? "释放立即刷新" : "下拉刷新");
        } else {
            offset = Math.min(offset, 0);
            footerText.setText(-offset >= footerText.getHeight() ? "释放立即加载" : "上拉加载更多");
        }
        requestLayout();
    }

    private void release() {
        // Each side must be fully shown at release, measured by the indicator's laid-out height.
        if (pullingDown && offset >= headerText.getHeight()) {
            state = REFRESHING;
            // Held at the header's height so it stays fully visible while refreshing.
            offset = headerText.getHeight();
            headerText.setText("正在刷新...");
            requestLayout();
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (!pullingDown && -offset >= footerText.getHeight()) {
            state = LOADING;
            offset = -footerText.getHeight();
            footerText.setText("正在加载...");
            requestLayout();
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            // Short of the threshold, the child snaps back with no animation.
            offset = 0;
            requestLayout();
        }
    }
}
