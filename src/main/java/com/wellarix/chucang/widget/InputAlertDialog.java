/*
 * A number-input dialog built entirely in code: a centred EditText above equal-width cancel and OK
 * buttons on a white, padded panel. Cancel goes to the listener's onCancelListener, or dismisses
 * the dialog itself when no listener is set. OK hands the trimmed text to onOKListener and leaves
 * closing to the listener. setDefaultValue and setListener can be called at any time after
 * construction; the buttons read the listener when clicked.
 */
package com.wellarix.chucang.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A dialog asking for a whole number, with OK and cancel buttons. An empty input is not
 * reported.
 */
public class InputAlertDialog extends Dialog {

    /**
     * Both callbacks receive the dialog, so the receiver decides whether and when to dismiss it.
     */
    public interface InputAlertDialogView {
        void onOKListener(Dialog dialog, String value);

        void onCancelListener(Dialog dialog);
    }

    private final EditText input;
    private InputAlertDialogView listener;

    public InputAlertDialog(Context context, int theme) {
        super(context, theme);
        // Sixteen density-independent pixels converted to pixels; at density 3.0 the padding is 48
        // px on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        // The number class with no sign or decimal flags offers digits only; the length is not
        // limited, so the text can exceed the int range.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        // The hint reads "please enter a quantity".
        input.setHint("请输入数量");
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        // Weight 1 with zero width gives both buttons half of the row each.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, cancel does not dismiss the dialog; the listener must do
                // it.
                if (listener != null) {
                    listener.onCancelListener(InputAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = input.getText().toString().trim();
                // When the input is blank or no listener is set, OK does nothing and the dialog
                // stays open.
                if (listener != null && !TextUtils.isEmpty(value)) {
                    listener.onOKListener(InputAlertDialog.this, value);
                }
            }
        });
    }

    public void setDefaultValue(String value) {
        input.setText(value);
        // Moves the cursor to the end, so typing continues after the default value.
        input.setSelection(input.getText().length());
    }

    public void setListener(InputAlertDialogView listener) {
        this.listener = listener;
    }
}
