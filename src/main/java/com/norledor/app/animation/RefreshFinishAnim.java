/*
 * Builds a TranslateAnimation from values collected by a fluent Builder and reports its end
 * through an optional callback. Callers chain Builder setters, call build, then call initAnim to
 * get an animation ready to start. Any value left unset keeps the Builder default: zero offsets,
 * zero duration and no fill-after. Each initAnim call creates a new animation with its own
 * listener.
 */
package com.norledor.app.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class RefreshFinishAnim{
	private float fromXDelta;// 起始点
	private float toXDelta;// 结束点
	private float fromYDelta;
	private float toYDelta;
	private long duration;// 动画执行时间
	private boolean fillAfter;
	private AnimCallback callback;// 动画执行完回调接口

	/**
	 * Called when an animation created by initAnim finishes.
	 */
	public interface AnimCallback{
		public void onEnd();
	}

	/**
	 * Only the Builder creates instances; values are copied, so later Builder changes do not
	 * affect a built object.
	 */
	private RefreshFinishAnim(Builder builder){
		this.fromXDelta = builder.fromXDelta;
		this.toXDelta = builder.toXDelta;
		this.fromYDelta = builder.fromYDelta;
		this.toYDelta = builder.toYDelta;
		this.duration = builder.duration;
		this.fillAfter = builder.fillAfter;
		this.callback = builder.callback;
	}

	/**
	 * The four deltas go in TranslateAnimation's order: from X, to X, from Y, to Y. They are pixel
	 * offsets from the view's own position.
	 */
	public TranslateAnimation initAnim(){
		TranslateAnimation mTranslateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		mTranslateAnim.setDuration(duration);
		mTranslateAnim.setFillAfter(fillAfter);
		mTranslateAnim.setAnimationListener(new MyAnimationListener(callback));
		return mTranslateAnim;
	}

	/**
	 * Only the end event is forwarded; start and repeat are ignored, and a null callback turns the
	 * end into a no-op.
	 */
	private class MyAnimationListener implements Animation.AnimationListener{
		private AnimCallback callback;

		public MyAnimationListener(AnimCallback callback){
			this.callback = callback;
		}

		@Override
		public void onAnimationStart(Animation animation){

		}

		@Override
		public void onAnimationEnd(Animation animation){
			if(callback != null){
				callback.onEnd();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation){

		}
	}

	public static class Builder{
		private float fromXDelta = 0;// 起始点
		private float toXDelta = 0;// 结束点
		private float fromYDelta = 0;
		private float toYDelta = 0;
		private long duration = 0;// 动画执行时间
		/**
		 * With false, the view goes back to its own place when the animation ends; true keeps it
		 * at the end offset.
		 */
		private boolean fillAfter = false;
		private AnimCallback callback;// 动画执行完回调接口

		public Builder fromXDelta(float fromXDelta){
			this.fromXDelta = fromXDelta;
			return this;
		}

		public Builder toXDelta(float toXDelta){
			this.toXDelta = toXDelta;
			return this;
		}

		public Builder fromYDelta(float fromYDelta){
			this.fromYDelta = fromYDelta;
			return this;
		}

		public Builder toYDelta(float toYDelta){
			this.toYDelta = toYDelta;
			return this;
		}

		public Builder duration(long duration){
			this.duration = duration;
			return this;
		}

		public Builder callback(AnimCallback callback){
			this.callback = callback;
			return this;
		}

		public Builder fillAfter(boolean fillAfter){
			this.fillAfter = fillAfter;
			return this;
		}

		public RefreshFinishAnim build(){
			return new RefreshFinishAnim(this);
		}

	}

}
