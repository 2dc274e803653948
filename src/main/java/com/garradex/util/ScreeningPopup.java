/*
 * Shows a full-size popup below an anchor view, with a dimmed background, a panel that slides up
 * and a list of fifty numbered options, one checked at a time. show builds every view, the items
 * and the adapter anew, and resets the choice to the first row. Row taps flow through the adapter
 * and ScreeningSelectListener into selectedIndex. Reset returns to the first row and reports it;
 * complete closes the popup and reports selectedIndex; a background tap only closes it.
 */
package com.garradex.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garradex.R;

import java.util.ArrayList;
import java.util.List;

public class ScreeningPopup implements View.OnClickListener {

    PopupWindow popupWindow;

    private View anchorView;

    Context context;

    private RelativeLayout screeningLayout;

    private ListView listView;

    private ScreeningAdapter adapter;

    List<String> items;

    private ScreeningCallback callback;

    /**
     * Zero-based position last chosen. It stays 0 if the user completes without tapping, which
     * means the row showing "1".
     */
    int selectedIndex = 0;

    public ScreeningPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    private void playEnterAnimation() {

        AnimationSet animationSet = new AnimationSet(true);
        // Moves the panel from one panel height below its place up into place: Y starts at 1
        // relative to itself and ends at 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                0f);
        translateAnimation.setDuration(500);
        animationSet.addAnimation(translateAnimation);

        screeningLayout.startAnimation(animationSet);
    }

    private void adjustHeight(View view) {
        int screenHeight = ScreenUtils.getScreenHeight(context);
        RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
        // The list gets a third of the screen height, so 1920 px gives 640. Its layout parameters
        // must be RelativeLayout ones, or the cast fails.
        params.height = screenHeight / 3;
        view.setLayoutParams(params);
    }

    private List<String> createItems() {
        List<String> temp = new ArrayList<String>();
        // Entries are "1" to "50"; index i holds the text of i + 1.
        for (int i = 0; i < 50; i++) {
            temp.add(i + 1 + "");
        }
        return temp;
    }

    public void show(ScreeningCallback callback) {
        this.callback = callback;
        selectedIndex = 0;

        View root = LayoutInflater.from(context).inflate(
                R.layout.popu_screening, null);


        ViewFinder.findView(root, R.id.reset_btn).setOnClickListener(this);
        ViewFinder.findView(root, R.id.complete_btn).setOnClickListener(this);
        RelativeLayout bg = ViewFinder.findView(root, R.id.background_layout);
        bg.setAlpha(0.5f);
        bg.setOnClickListener(new ScreeningDismissListener(this));

        screeningLayout = ViewFinder.findView(root, R.id.parent_layout);
        playEnterAnimation();
        listView = ViewFinder.findView(root, R.id.screening_listview);
        adjustHeight(listView);

        items = new ArrayList<String>();
        items = createItems();

        // ScreeningSelectListener writes each tapped position back into selectedIndex.
        adapter = new ScreeningAdapter(this, new ScreeningSelectListener(this));

        listView.setAdapter(adapter);

        popupWindow = new PopupWindow(root,
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Match-parent size covers the window below the anchor; setting it focusable lets the
        // popup take key input such as back.
        popupWindow.showAsDropDown(anchorView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_btn:
                // The list scrolls to the top, the adapter and selectedIndex both return to 0, and
                // only then is onReset called.
                listView.smoothScrollToPositionFromTop(0, 0);
                adapter.clearSelection();
                selectedIndex = 0;
                callback.onReset();
                break;
            case R.id.complete_btn:
                // Dismissed before the callback, so the callback runs with the popup already
                // closed.
                popupWindow.dismiss();
                callback.onComplete(selectedIndex);
                break;
            default:
                break;
        }
    }

}
