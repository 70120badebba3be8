/*
 * A GridView for use inside a scrolling parent: it measures itself at its full content height, so
 * every row shows and the parent does the scrolling.
 */
package com.norledor.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView等可滚动容器里时展开全部行、自身不滚动的GridView
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使所有行都被量出
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size inside the 30 bits a MeasureSpec leaves beside its two mode
        // bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
