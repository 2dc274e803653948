package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.R;

import java.util.List;

/**
 * Action sheets, or user action sheets, are a specific type of alert. Action sheets present a set of two or more choices related to the user's
 * current context. When an action sheet is presented, people touch one of the choices to proceed (or click Cancel to abort). Action sheets
 * sometimes reveal more about the consequences of an action before a person commits to performing the action.
 */
public class ActionSheet {

    private Context context;
    Dialog dialog;
    private View contentView;
    private TextView titleView;
    private TextView cancelView;
    private ListView listView;
    private ActionSheetAdapter adapter;

    public ActionSheet(Context context) {
        this.context = context;
    }

    /**
     * Must run before any setter or show, because they all use the views, adapter and dialog
     * created here. Calling them earlier throws NullPointerException.
     */
    public ActionSheet build() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        titleView = (TextView) contentView.findViewById(R.id.txt_title);
        cancelView = (TextView) contentView.findViewById(R.id.txt_cancel);
        // Tapping cancel goes through DismissClickListener, which is given this sheet.
        cancelView.setOnClickListener(new DismissClickListener(this));
        listView = (ListView) contentView.findViewById(R.id.item_listview);
        adapter = new ActionSheetAdapter(this, context);

        listView.setAdapter(adapter);
        // The cast requires the list's parent in view_actionsheet to be a LinearLayout. The list
        // is full screen width and half the height: a 1920 px screen gives 960 px.
        LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        listParams.width = ScreenUtils.getScreenWidth(context);
        listParams.height= ScreenUtils.getScreenHeight(context)/2;
        listView.setLayoutParams(listParams);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets pins the dialog to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheet setPadding(int left, int top, int right, int bottom) {
        contentView.setPadding(left, top, right, bottom);
        return this;
    }

    public ActionSheet setTitle(String title) {
        // The title is made visible only here.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheet setItems(List<String> items, final IndexCallback callback) {
        // The callback is wrapped together with this sheet, not handed to the adapter directly.
        adapter.setData(items, new ForwardingSelectListener(this, callback));
        return this;
    }

    public ActionSheet setCancelable(boolean canceled) {
        dialog.setCancelable(canceled);
        return this;
    }

    public ActionSheet setCanceledOnTouchOutside(boolean canceled) {
        dialog.setCanceledOnTouchOutside(canceled);
        return this;
    }

    public void show() {
        dialog.show();
    }


}
