/*
 * A ListView that tells the pull-to-refresh layout when a pull may begin: down once the list
 * cannot scroll further up, and up once it cannot scroll further down while load-more is on.
 */
package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

    /**
     * Starts true. setLoadMore(false) makes canPullUp return false at any scroll position, while
     * canPullDown is unaffected.
     */
    private boolean loadMore = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return loadMore && !canScrollVertically(1);
    }
}
