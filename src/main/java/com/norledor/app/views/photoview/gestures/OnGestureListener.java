package com.norledor.app.views.photoview.gestures;

/**
 * 描述: 手势监听器(OnGestureListener)
 */
public interface OnGestureListener {
    /**
     * Fired on finger dragged.
     */
    public void onDrag(float dx, float dy);

    /**
     * Fired on finger scaling.
     */
    public void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Fired on finger flinging.
     */
    public void onFling(float startX, float startY, float velocityX, float velocityY);
}
