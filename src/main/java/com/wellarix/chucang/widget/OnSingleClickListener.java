package com.wellarix.chucang.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Ignores a click that follows the previous accepted one within a second.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);
}
