/*
 * Pager adapter over a fixed array of ImageViews. Each page adds the array's view to the pager and
 * returns that same view as the page key, so isViewFromObject compares by identity.
 */
package com.norledor.app.activity.sale.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per picture view, in the given order. The callers load the pictures and set each
 * view's click listener themselves.
 */
public class MainPictuerPagerAdapter extends PagerAdapter {

	private ImageView[] mViews;

	public MainPictuerPagerAdapter(ImageView[] views) {
		this.mViews = views;
	}

	@Override
	public int getCount() {
		// A null array gives zero pages.
		return mViews != null ? mViews.length : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = mViews[position];
		// A view still held by an earlier pager is taken off it first.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; it stays in the array and is added again when its page comes
		// back.
		container.removeView((View) object);
	}
}
