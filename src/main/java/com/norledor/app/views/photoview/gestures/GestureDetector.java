package com.norledor.app.views.photoview.gestures;

import android.view.MotionEvent;

/**
 * 描述: 手势检测器(GestureDetector)
 */
public interface GestureDetector {
    /**
     * Return <code>true</code> if the event is being handled.
     */
    public boolean onTouchEvent(MotionEvent ev);

    /**
     * Check if the GestureDetector is in the process of scaling.
     *
     * @return True if it is in the process of scaling.
     */
    public boolean isScaling();

    /**
     * Set the gesture listener used for gesture callbacks.
     */
    public void setOnGestureListener(OnGestureListener listener);
}
