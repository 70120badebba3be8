/*
 * Holds a dialog spinner's color and applies it whenever either the color or the ProgressBar is
 * set. Because of this, the two calls may come in either order.
 */
package com.norledor.app.dialog.sweetalert;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

/**
 * 对话框中转圈进度条的颜色。可在对话框显示前设置，进度条建好后生效。
 */
public class ProgressHelper {

    private ProgressBar mProgressBar;
    private int mBarColor = Color.parseColor("#A5DC86");

    public void setBarColor(int barColor) {
        mBarColor = barColor;
        updateBarColor();
    }

    void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
        updateBarColor();
    }

    private void updateBarColor() {
        // Before the bar exists, only the color is stored; setProgressBar applies it later.
        if (mProgressBar == null) {
            return;
        }
        Drawable drawable = mProgressBar.getIndeterminateDrawable();
        if (drawable != null) {
            // mutate() keeps the tint from spreading to other bars that share the same drawable
            // state.
            drawable = drawable.mutate();
            drawable.setColorFilter(mBarColor, PorterDuff.Mode.SRC_IN);
            mProgressBar.setIndeterminateDrawable(drawable);
        }
    }
}
