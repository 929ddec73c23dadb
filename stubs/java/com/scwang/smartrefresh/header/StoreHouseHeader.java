// Stands in for SmartRefreshHeader 1.x's com.scwang.smartrefresh.header.StoreHouseHeader, the
// animated pull-down header. Nothing is ever pulled here, so it takes no height and draws nothing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StoreHouseHeader extends View {

    public StoreHouseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
