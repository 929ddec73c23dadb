/*
 * Places items in adapter order along rows, left to right, within the padding, and moves to a new
 * row when the next item would cross the right edge. Each layout pass rebuilds everything: all
 * attached views go to scrap and every position is fetched, added, measured and placed again.
 * Auto-measure is on, so a RecyclerView with a wrap-content height grows to the total height of
 * the rows.
 */
package com.wellarix.chucang.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays children out left to right and starts a new row when one does not fit. No scrolling.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first means a pass never leaves views at stale positions; the views are reused
        // through the recycler rather than created anew each time.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Width and height include the margins, since layoutDecoratedWithMargins below takes
            // the outer box.
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A new row starts only when the current row already holds an item, so an item wider
            // than the row gets a row of its own instead of wrapping forever. Example: right edge
            // 300, x 200, item width 150 gives 350 > 300, so x returns to the left padding and y
            // drops by the tallest item of the row just finished.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            // The row is as tall as its tallest item; the next wrap moves y down by this much.
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
