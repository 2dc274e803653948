package com.garradex.widget;

/**
 * The child of a PullToRefreshLayout: says whether a pull may start in each direction.
 */
public interface Pullable {

    /** True when the content is at its top. */
    boolean canPullDown();

    /** True when the content is at its end and load-more is allowed. */
    boolean canPullUp();
}
