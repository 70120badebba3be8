/*
 * An ImageView that draws its drawable through a matrix so it can be zoomed and panned. The drawn
 * matrix is baseMatrix, which fits and centers the drawable, followed by suppMatrix, which holds
 * the user's zoom and pan. Touch events go to ScaleDragDetector, which calls back onScale, onDrag
 * and onFling; each changes suppMatrix, then checkAndDisplayMatrix clamps it and applies the
 * result. FlingRunnable runs flings frame by frame, and scrollEdge, set during clamping, tells
 * onDrag when to hand the gesture to the parent.
 */
package com.norledor.app.views.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.norledor.app.views.photoview.gestures.GestureDetector;
import com.norledor.app.views.photoview.gestures.OnGestureListener;

/**
 * 描述: 可缩放、拖动的图片(PhotoView)，图片居中适应控件大小，双指缩放(1至3倍)，放大后可拖动和快速滑动。
 * 拖到图片边缘时交还给父控件(ViewPager)翻页。
 */
public class PhotoView extends ImageView implements OnGestureListener {

	/**
	 * Scale limits relative to the fitted size; during a pinch, shrinking may go down to half of
	 * MIN_SCALE.
	 */
	private static final float MIN_SCALE = 1.0f;
	private static final float MAX_SCALE = 3.0f;

	/**
	 * Which horizontal edge of the image sits at the view edge: BOTH when the image is no wider
	 * than the view, NONE when it overhangs on both sides.
	 */
	private static final int EDGE_NONE = -1;
	private static final int EDGE_LEFT = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTH = 2;

	// 适应控件的基础矩阵、用户缩放拖动的矩阵、二者合成的显示矩阵
	private Matrix baseMatrix;
	private Matrix suppMatrix;
	private Matrix drawMatrix;
	/**
	 * Reused by getDisplayRect, so its content holds only until the next call.
	 */
	private RectF displayRect;
	/**
	 * Scratch array for reading suppMatrix in getScale.
	 */
	private float[] matrixValues;

	private GestureDetector scaleDragDetector;
	private FlingRunnable currentFlingRunnable;
	private int scrollEdge = EDGE_BOTH;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		baseMatrix = new Matrix();
		suppMatrix = new Matrix();
		drawMatrix = new Matrix();
		displayRect = new RectF();
		matrixValues = new float[9];
		// The MATRIX scale type is needed for setImageMatrix to take effect.
		super.setScaleType(ScaleType.MATRIX);
		scaleDragDetector = new ScaleDragDetector(context);
		scaleDragDetector.setOnGestureListener(this);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView的构造方法也会调用这里，此时字段还未初始化
		if (baseMatrix != null) {
			// A new drawable gets a fresh fit and drops any zoom or pan.
			updateBaseMatrix();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A size change refits the image and also drops zoom and pan.
		updateBaseMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getDrawable() == null) {
			// Without a drawable there is nothing to zoom, so plain ImageView handling applies.
			return super.onTouchEvent(ev);
		}
		ViewParent parent = getParent();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 手指按下时先由图片处理，拖到边缘时再交还给父控件
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			cancelFling();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 缩小到原始大小以下时恢复原始大小
			if (getScale() < MIN_SCALE) {
				suppMatrix.reset();
				checkAndDisplayMatrix();
			}
			break;
		}
		scaleDragDetector.onTouchEvent(ev);
		// Returning true keeps the MOVE and UP events coming to this view.
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		// Pan is ignored while a pinch is in progress; the pinch moves the image through its focus
		// point.
		if (scaleDragDetector.isScaling()) {
			return;
		}
		suppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();

		ViewParent parent = getParent();
		if (parent != null) {
			// After clamping, a drag that pushes further past a reached edge gives the gesture
			// back. At EDGE_LEFT, a finger moving right by at least 1 px lets the parent
			// intercept, for example to turn to the previous page.
			if (scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && dx >= 1f)
					|| (scrollEdge == EDGE_RIGHT && dx <= -1f)) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
		}
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		// The check uses the scale before this step, so growing stops once 3 is reached and
		// shrinking once 0.5 is reached; a single step may end slightly past either limit, as 2.9
		// times 1.1 gives 3.19.
		if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE / 2 || scaleFactor > 1f)) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplayMatrix();
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		cancelFling();
		currentFlingRunnable = new FlingRunnable(getContext());
		// Nothing is posted when the image fits the view both ways, because fling then returns
		// false.
		if (currentFlingRunnable.fling(getViewWidth(), getViewHeight(), (int) velocityX, (int) velocityY)) {
			post(currentFlingRunnable);
		}
	}

	/**
	 * 当前缩放倍数(相对适应控件时的大小)
	 */
	public float getScale() {
		// Reads the x scale of suppMatrix alone, so 1.0 means the fitted size whatever baseMatrix
		// holds. This works because suppMatrix only gets resets, translations and postScale with
		// equal x and y factors.
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	private void cancelFling() {
		if (currentFlingRunnable != null) {
			currentFlingRunnable.cancelFling();
			currentFlingRunnable = null;
		}
	}

	private int getViewWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private int getViewHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	private Matrix getDrawMatrix() {
		// Recomputed into one reused matrix on each call, so callers always get the same object
		// back.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	private RectF getDisplayRect(Matrix matrix) {
		Drawable d = getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Maps the drawable bounds into view coordinates, giving where the image is drawn now.
		matrix.mapRect(displayRect);
		return displayRect;
	}

	/**
	 * 图片居中并适应控件大小，清除用户的缩放与拖动
	 */
	private void updateBaseMatrix() {
		Drawable d = getDrawable();
		int viewWidth = getViewWidth();
		int viewHeight = getViewHeight();
		if (d == null || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		int drawableWidth = d.getIntrinsicWidth();
		int drawableHeight = d.getIntrinsicHeight();
		baseMatrix.reset();
		// A drawable with no intrinsic size, such as a color, keeps an identity base matrix.
		if (drawableWidth > 0 && drawableHeight > 0) {
			RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			// CENTER scales to fit while keeping the aspect ratio: a 400x300 drawable in a
			// 1000x1000 view is scaled by 2.5 to 1000x750 and placed 125 px down.
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		suppMatrix.reset();
		checkAndDisplayMatrix();
	}

	private void checkAndDisplayMatrix() {
		checkMatrixBounds();
		// Clamping comes before applying, so the view never draws a matrix that checkMatrixBounds
		// would move.
		setImageMatrix(getDrawMatrix());
	}

	/**
	 * 图片小于控件时居中，大于控件时不留空白边，并记录当前到达的左右边缘
	 */
	private void checkMatrixBounds() {
		RectF rect = getDisplayRect(getDrawMatrix());
		if (rect == null) {
			return;
		}
		float height = rect.height(), width = rect.width();
		float deltaX = 0, deltaY = 0;

		int viewHeight = getViewHeight();
		if (height <= viewHeight) {
			// An image shorter than the view is centered vertically whatever the drag; a taller
			// one is pulled back so no gap shows at top or bottom.
			deltaY = (viewHeight - height) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}

		int viewWidth = getViewWidth();
		if (width <= viewWidth) {
			// In a 1000 px wide view, an 800 px image at left 50 moves by 100 - 50 = 50 and stays
			// centered; a 2000 px image dragged to left 50 moves by -50 and records EDGE_LEFT.
			deltaX = (viewWidth - width) / 2 - rect.left;
			scrollEdge = EDGE_BOTH;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
			scrollEdge = EDGE_LEFT;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			scrollEdge = EDGE_RIGHT;
		} else {
			scrollEdge = EDGE_NONE;
		}
		// The correction goes into suppMatrix, so the pan stays within bounds for later gestures
		// too.
		suppMatrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * 快速滑动后的惯性移动
	 */
	private class FlingRunnable implements Runnable {
		private final OverScroller scroller;
		private int currentX, currentY;

		public FlingRunnable(Context context) {
			scroller = new OverScroller(context);
		}

		public void cancelFling() {
			scroller.forceFinished(true);
		}

		/**
		 * Works in scroll offsets, the negated left and top of the drawn image: a 2000 px wide
		 * image at left -300 in a 1000 px view starts at 300 and may fling between 0 and 1000.
		 */
		public boolean fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
			RectF rect = getDisplayRect(getDrawMatrix());
			if (rect == null) {
				return false;
			}
			int startX = Math.round(-rect.left);
			int minX, maxX, minY, maxY;
			if (viewWidth < rect.width()) {
				minX = 0;
				maxX = Math.round(rect.width() - viewWidth);
			} else {
				// On an axis where the image fits, min and max equal the start, so the scroller
				// does not move on that axis.
				minX = maxX = startX;
			}
			int startY = Math.round(-rect.top);
			if (viewHeight < rect.height()) {
				minY = 0;
				maxY = Math.round(rect.height() - viewHeight);
			} else {
				minY = maxY = startY;
			}
			currentX = startX;
			currentY = startY;
			if (minX == maxX && minY == maxY) {
				return false;
			}
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
			return true;
		}

		@Override
		public void run() {
			if (scroller.isFinished()) {
				return;
			}
			if (scroller.computeScrollOffset()) {
				int newX = scroller.getCurrX();
				int newY = scroller.getCurrY();
				// A growing offset must move the image the other way, hence current minus new; the
				// bounds check then corrects any overshoot past the edges.
				suppMatrix.postTranslate(currentX - newX, currentY - newY);
				checkAndDisplayMatrix();
				currentX = newX;
				currentY = newY;
				// Reposts itself for the next frame until computeScrollOffset reports the end;
				// cancelFling forces the scroller finished, so a pending run returns at once.
				postOnAnimation(this);
			}
		}
	}

	/**
	 * 手势检测：双指缩放交给ScaleGestureDetector，单指或多指的中心点移动作为拖动，抬起时按速度判断快速滑动
	 */
	private static class ScaleDragDetector implements GestureDetector {
		private final ScaleGestureDetector scaleDetector;
		private final float touchSlop;
		private final float minimumVelocity;
		private OnGestureListener listener;
		private VelocityTracker velocityTracker;
		private float lastTouchX, lastTouchY;
		private boolean isDragging;

		public ScaleDragDetector(Context context) {
			ViewConfiguration configuration = ViewConfiguration.get(context);
			touchSlop = configuration.getScaledTouchSlop();
			minimumVelocity = configuration.getScaledMinimumFlingVelocity();
			scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
				@Override
				public boolean onScale(ScaleGestureDetector detector) {
					float scaleFactor = detector.getScaleFactor();
					if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
						return false;
					}
					if (listener != null) {
						listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
					}
					return true;
				}
			});
		}

		@Override
		public void setOnGestureListener(OnGestureListener listener) {
			this.listener = listener;
		}

		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			scaleDetector.onTouchEvent(ev);
			int action = ev.getActionMasked();
			// 抬起的手指不计入中心点
			int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
			float sumX = 0, sumY = 0;
			int count = 0;
			// The focus point is the mean of all pointers still down: fingers at (100,200) and
			// (300,400) give (200,300).
			for (int i = 0; i < ev.getPointerCount(); i++) {
				if (i == skipIndex) {
					continue;
				}
				sumX += ev.getX(i);
				sumY += ev.getY(i);
				count++;
			}
			// If the skip leaves no pointers, the position falls back to the first pointer.
			float x = count > 0 ? sumX / count : ev.getX();
			float y = count > 0 ? sumY / count : ev.getY();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(ev);
				lastTouchX = x;
				lastTouchY = y;
				isDragging = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				// 手指数量变化时中心点会跳动，重新记录
				lastTouchX = x;
				lastTouchY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = x - lastTouchX;
				float dy = y - lastTouchY;
				if (!isDragging) {
					// Nothing is reported until the movement from the down point reaches
					// touchSlop; the first onDrag then carries the whole distance moved so far.
					isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
				}
				if (isDragging) {
					if (listener != null) {
						listener.onDrag(dx, dy);
					}
					lastTouchX = x;
					lastTouchY = y;
				}
				if (velocityTracker != null) {
					velocityTracker.addMovement(ev);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isDragging && velocityTracker != null) {
					lastTouchX = x;
					lastTouchY = y;
					velocityTracker.addMovement(ev);
					// Velocity in pixels per second, because the unit passed is 1000 ms.
					velocityTracker.computeCurrentVelocity(1000);
					float vX = velocityTracker.getXVelocity();
					float vY = velocityTracker.getYVelocity();
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity && listener != null) {
						// Velocities are negated to become scroll-offset velocities for
						// FlingRunnable: a finger moving left gives a positive x offset speed, and
						// the image keeps moving left.
						listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
					}
				}
				// Recycled on every up and cancel; the next down obtains a new tracker.
				recycleVelocityTracker();
				break;
			case MotionEvent.ACTION_CANCEL:
				recycleVelocityTracker();
				break;
			}
			return true;
		}

		private void recycleVelocityTracker() {
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
		}
	}
}
