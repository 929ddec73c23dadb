package com.wellarix.chucang.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A themed dialog showing the given view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view, int theme) {
        super(context, theme);
        setContentView(view);
    }
}
