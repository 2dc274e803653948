/*
 * Adds a clear mark as the right compound drawable. It is refreshed on every text and focus
 * change, and a touch released over it empties the text, which in turn hides the mark.
 */
package com.garradex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear mark on its right while it has focus and text. Tapping the mark
 * empties the field.
 */
public class EditTextWithDel extends EditText {

    private Drawable delIcon;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        delIcon = getResources().getDrawable(android.R.drawable.ic_delete);
        // setCompoundDrawables uses the bounds already set on a drawable, so they are set to the
        // icon's own size.
        delIcon.setBounds(0, 0, delIcon.getIntrinsicWidth(), delIcon.getIntrinsicHeight());
        updateDelIcon();
    }

    // Also runs from the TextView constructor, before init: delIcon is still null then.
    private void updateDelIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = isFocused() && length() > 0 ? delIcon : null;
        // Only the right slot is replaced; left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateDelIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the drawable's width, so an up event in that right strip
        // counts as a tap on the mark.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // The event still goes to the EditText, so focus and cursor handling go on.
        return super.onTouchEvent(event);
    }
}
