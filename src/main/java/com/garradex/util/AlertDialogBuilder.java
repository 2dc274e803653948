/*
 * Builds a centered alert dialog with an optional title, an optional message and up to two
 * buttons. create must run first, because it inflates the layout and assigns every view the
 * setters write to. The setters only fill in text and listeners and raise the has-flags. show then
 * turns those flags into visibility and button backgrounds just before the dialog appears. Button
 * listeners wrap the caller's handler so the dialog closes after it runs.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.R;

public class AlertDialogBuilder {
	private Context context;

	Dialog dialog;

	private LinearLayout root;
	private TextView titleView;

	private TextView messageView;

	private Button negativeButton;

	private Button positiveButton;

	private ImageView divider;

	/**
	 * The four has-flags are raised only by the matching setters and read only in applyVisibility.
	 */
	private boolean hasTitle = false;

	private boolean hasMessage = false;

	private boolean hasPositive = false;

	private boolean hasNegative = false;

	private Display display;

	public AlertDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * With neither title nor message, a fixed fallback title is shown so the dialog is never
	 * blank. Buttons fall into four cases. With none, a single positive button appears that only
	 * dismisses. With both, negative sits left, positive right, and the divider shows between
	 * them. With one alone, it takes the single-button background.
	 */
	private void applyVisibility() {

		if (!hasTitle && !hasMessage) {
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}

		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}

		if (!hasPositive && !hasNegative) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
			positiveButton.setOnClickListener(new AlertDismissListener(this));
		}

		if (hasPositive && hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
			divider.setVisibility(View.VISIBLE);
		}

		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}

		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	public AlertDialogBuilder create() {

		View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

		root = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		// Every part starts hidden; applyVisibility later reveals only the parts the setters
		// marked.
		titleView.setVisibility(View.GONE);
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		messageView.setVisibility(View.GONE);
		negativeButton = (Button) view.findViewById(R.id.btn_neg);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);
		divider = (ImageView) view.findViewById(R.id.img_line);
		divider.setVisibility(View.GONE);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// Width is 85% of the display width, so 1080 px gives 918 after the int cast; height wraps
		// the content.
		root.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		hasTitle = true;
		// An empty string gets placeholder text; any other value is shown as given.
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		hasPositive = true;
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		// The wrapper calls the caller's listener first and then dismisses the dialog.
		positiveButton.setOnClickListener(new PositiveClickListener(this, listener));
		return this;
	}

	public AlertDialogBuilder setMessage(String msg) {
		hasMessage = true;
		if ("".equals(msg)) {
			messageView.setText("内容");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		hasNegative = true;
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
		return this;
	}

	/**
	 * Must follow create and the setters, since applyVisibility reads their flags and views.
	 */
	public void show() {
		applyVisibility();
		dialog.show();
	}
}
