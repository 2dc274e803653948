/*
 * Inflates the holder's view through createView during construction, before subclass initializers
 * run, and tags the view with the holder; setData stores data and then calls bindData.
 */
package com.garradex.util;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder<T> {

    protected Context context;
    protected View view;
    protected T data;

    public BaseHolder(Context context) {
        this.context = context;
        this.view = createView();
        this.view.setTag(this);
    }

    protected abstract View createView();
    protected abstract void bindData(T data);

    public View getView() {
        return view;
    }

    public void setData(T data) {
        this.data = data;
        bindData(data);
    }
}
