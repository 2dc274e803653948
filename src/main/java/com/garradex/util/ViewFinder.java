/*
 * Finds child views by id, with an optional per-root cache stored in the root view's tag.
 * findViewCached takes over that tag, so it must be unset or a SparseArray from an earlier call,
 * or the cast fails.
 */
package com.garradex.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder
{
    public static <T extends View> T findViewCached(View root, int id) {
        SparseArray<View> existingViews = (SparseArray<View>) root.getTag();
        if (null == existingViews) {
            existingViews = new SparseArray<>();
            root.setTag(existingViews);
        }
        View view = existingViews.get(id);
        // An id with no view stores null, so it is looked up again on the next call.
        if (null == view) {
            view = root.findViewById(id);
            existingViews.put(id, view);
        }
        return (T) view;
    }

    public static <T extends View> T findView(View root, int resId)
    {
        return (T)root.findViewById(resId);
    }
}
