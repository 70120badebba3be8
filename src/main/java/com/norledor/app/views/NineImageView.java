/*
 * Lays out up to nine ImageViews in a grid of square cells, built from a comma-separated URL
 * string. setImageList rebuilds the child views and tags each with its URL and a type. onMeasure
 * picks a height from the URL count, and onLayout places the children and starts loading each
 * image through FinalBitmap. Clicks report the full URL list, the tapped view's tag and its index
 * to the registered listener.
 */
package com.norledor.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norledor.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 实现9宫格图像的布局
 * 
 */
public class NineImageView extends ViewGroup implements View.OnClickListener {

	/**
	 * Decode size in pixels, used when the view has not been measured yet.
	 */
	private static final int ITEM_WIDTH = 180; // 默认宽度
	/**
	 * Inset on every side of each cell, so neighbouring images are separated by twice this value.
	 */
	private static final int ITEM_PADDING = 4; // 空余部分
	private FinalBitmap fb; // 异步图像加载
	/**
	 * Child views in index order; holds at most nine entries, matching the first entries of
	 * urlLists.
	 */
	private List<ImageView> viewList = new ArrayList<ImageView>();

	private OnItemClickListener mListener;
	/**
	 * Every URL from the last setImageList call, including any beyond the ninth, which get no
	 * view.
	 */
	private List<String> urlLists = new ArrayList<String>();
	private int mDefaultImageId;

	public NineImageView(Context context) {
		this(context, null);
	}

	public NineImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (fb == null) {
			fb = FinalBitmap.create(context);// 初始化FinalBitmap模块
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (urlLists == null || urlLists.size() <= 0)
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		else {
			int width = 0;
			int height = 0;

			width = MeasureSpec.getSize(widthMeasureSpec);
			int size = urlLists.size();
			// The height matches the rows that layoutItemImage uses with cells of width / 4: one
			// row for up to 4 images, two rows for 5 or 6, and a full square for 7 or more; for
			// example, width 400 with five URLs gives height 200.
			if (size <= 4) {
				height = width / 4;
			} else if (size <= 6) {
				height = width * 2 / 4;
			} else {
				height = width;
			}

			setMeasuredDimension(width, height);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (urlLists != null && urlLists.size() > 0) {
			// 图像布局
			int width = (r - l) / 4;
			int height = width;
			layoutItemImage(width, height);
			int i = 0;
			for (ImageView iv : viewList) {
				// Images are requested again on every layout pass, not only when the list changes.
				requestImageFromNetWork(iv, urlLists.get(i++)); // 异步加载图像
			}
		}
	}

	private void layoutItemImage(int width, int height) {
		int size = 9;

		if (urlLists.size() < 9) {
			size = urlLists.size();
		}

		int mod = 3;
		// Exactly four images go in a single row of four, and every other count wraps at three;
		// for example, with cell width 100, index 4 of five sits in column 1, row 1, spanning 104
		// to 196 on both axes.
		if (size == 4)
			mod = 4;
		for (int i = 0; i < size; i++) {
			int sLeft = i % mod * width + ITEM_PADDING;
			int sTop = i / mod * height + ITEM_PADDING;
			int sRight = (i % mod + 1) * width - ITEM_PADDING;
			int sBottom = (i / mod + 1) * height - ITEM_PADDING;

			viewList.get(i).layout(sLeft, sTop, sRight, sBottom);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	public void setImageList(String pics, int defaultId, int failedId, final String type) {
		if (StringUtils.isEmpty(pics)) {
			urlLists.clear();
			viewList.clear();
			this.removeAllViews();
			return;
		}

		// A zero default or failure resource id returns here without clearing anything, so the
		// previous images stay.
		if (defaultId == 0 || failedId == 0) {
			return;
		}

		this.mDefaultImageId = defaultId;

		if (urlLists != null && urlLists.size() > 0) {
			urlLists.clear();
		}
		List<String> pic_list = new ArrayList<String>();
		String[] arrPics = pics.split(",");
		for (int i = 0; i < arrPics.length; i++) {
			pic_list.add(arrPics[i]);
		}
		if (pic_list != null && pic_list.size() > 0) {
			urlLists.addAll(pic_list);
		}

		// 添加图像
		if (viewList != null && viewList.size() > 0) {
			viewList.clear();
		}
		this.removeAllViews();

		int size = 9;
		if (urlLists.size() < 9) {
			size = urlLists.size();
		}

		for (int i = 0; i < size; i++) {
			ImageView ivImageView = new ImageView(getContext());
			ivImageView.setImageResource(this.mDefaultImageId); // 设置默认图像
			// The tag joins URL and type with a comma and requestImageFromNetWork splits it again,
			// so a URL that itself contains a comma gives more than two parts and is not loaded.
			ivImageView.setTag(urlLists.get(i) + "," + type);
			// The id is the child's index, which onClick reports to the listener.
			ivImageView.setId(i);
			ivImageView.setOnClickListener(this);

			ivImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);// 填充适应
			// for 循环的最后进行add
			viewList.add(ivImageView);
			this.addView(ivImageView);
		}

		this.invalidate();

	}

	private void requestImageFromNetWork(final ImageView ivImage, String uri) {
		int width = getMeasuredWidth();

		// Before measurement the width is 0 and the fixed size applies; otherwise each image is
		// decoded at a third of the width.
		if (width == 0) {
			width = ITEM_WIDTH;
		} else {
			width /= 3; // 设置为当前宽度的 1/3;
		}

		String urls = (String) ivImage.getTag();
		if (!StringUtils.isEmpty(urls)) {
			String[] arrUrls = urls.split(",");

			if (arrUrls.length == 2) {
				String url = arrUrls[0];
				String type = arrUrls[1];
				fb.display(ivImage, url, width, width);

			} else if (arrUrls.length == 1) {
				fb.display(ivImage, arrUrls[0], width, width);
			}
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View view) {
		if (mListener != null) {
			// This passes all URLs, not only the displayed nine, together with the index carried
			// in the view id.
			mListener.onItemClick(urlLists, (String) view.getTag(), view.getId());
		}
	}

	public interface OnItemClickListener {
		/**
		 * 
		 * @param lists
		 *            列表链接数据
		 * @param tag
		 *            链接与type，用逗号隔开
		 * @param index
		 *            当前的索引
		 */
		void onItemClick(List<String> lists, String tag, int index);
	}
}
