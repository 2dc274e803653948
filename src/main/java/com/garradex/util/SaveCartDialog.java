/*
 * Shows a modal dialog for entering a whole-number amount, with plus and minus images, an editable
 * field and a confirm button. show stores the callback, inflates a fresh view and opens a new
 * dialog each time. The helper listeners read and write the package-visible amount, amountEdit and
 * callback fields directly, and only the confirm button passes a value out.
 */
package com.garradex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garradex.R;

public class SaveCartDialog {

    private String initialAmount;

    Context context;
    /**
     * Text copy of the amount, updated by the plus, minus and confirm buttons; typing alone does
     * not change it.
     */
    String amount;
    EditText amountEdit;

    private Button confirmButton;

    private LinearLayout contentLayout;

    private View root;

    AmountCallback callback;


    public SaveCartDialog(Context context, String amount) {
        this.context = context;
        this.initialAmount = amount;
    }

    private void inflateView() {
        // The context must be an Activity, because its layout inflater is used through a cast.
        root = ((Activity) context).getLayoutInflater().inflate(R.layout.view_savecart_alertdialog, null);
        ImageView add = ViewFinder.findView(root, R.id.add_image);
        ImageView reduction = ViewFinder.findView(root, R.id.reduction_image);
        amountEdit = ViewFinder.findView(root, R.id.amount_edit);
        confirmButton = ViewFinder.findView(root, R.id.btn_neg);
        contentLayout = ViewFinder.findView(root, R.id.lLayout_bg);

        amountEdit.setText(this.initialAmount);
        Spannable spanText = amountEdit.getText();
        Selection.setSelection(spanText, spanText.length());

        // Attached after the initial text is set, so a starting value such as "05" keeps its zero
        // until edited.
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));

        amount = amountEdit.getText().toString().trim();

        add.setOnClickListener(new IncrementClickListener(this));
        reduction.setOnClickListener(new DecrementClickListener(this));
    }

    private void showDialog(View root) {
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(root);
        // Width is 85% of the screen width, so 720 px gives 612.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Taps outside do not close the dialog, but the back key still cancels it, and the
        // callback is not called then.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();

        amountEdit.setFocusable(true);
        amountEdit.setFocusableInTouchMode(true);
        amountEdit.requestFocus();
        // Selecting all text after focusing lets the first typed digit replace the starting
        // amount.
        amountEdit.selectAll();

        // The keyboard is requested 200 ms later on the main thread, once the dialog is showing and
        // the field is focused.
        amountEdit.postDelayed(new ShowKeyboardTask(this), 200);

        // Bound after the dialog is created, because the listener needs the dialog to dismiss it
        // once parsing succeeds.
        confirmButton.setOnClickListener(new ConfirmInputListener(this,dialog));
    }

    public void show(AmountCallback callback) {
        this.callback = callback;
        inflateView();
        showDialog(root);
    }


}
