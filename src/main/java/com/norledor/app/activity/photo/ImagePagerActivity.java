/*
 * Full-screen image viewer. The url list and the start index come from the intent. An inner
 * PagerAdapter builds one PhotoView per page and loads its image through PicassoWrapper, and a
 * page listener keeps the "n/total" label current.
 */
package com.norledor.app.activity.photo;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.views.photoview.PhotoView;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.ArrayList;

/**
 * 查看大图：左右滑动翻页，双指缩放，底部显示"当前/总数"。extras: image_urls, image_index
 */
public class ImagePagerActivity extends BaseActivity {
	private static final String TAG = ImagePagerActivity.class.getSimpleName();
	private static final String EXTRA_IMAGE_URLS = "image_urls";
	private static final String EXTRA_IMAGE_INDEX = "image_index";

	private ViewPager ui_image_pager;
	private TextView ui_image_indicator;
	private ArrayList<String> urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager_activity);
		ui_image_pager = (ViewPager) findViewById(R.id.ui_image_pager);
		ui_image_indicator = (TextView) findViewById(R.id.ui_image_indicator);

		urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		// A missing list becomes an empty one, which gives a pager with no pages and a blank
		// label.
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		// An out-of-range start index falls back to the first image; for example, 5 urls with
		// index 7 gives 0.
		if (index < 0 || index >= urls.size()) {
			index = 0;
		}

		ui_image_pager.setAdapter(new ImagePagerAdapter());
		ui_image_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		ui_image_pager.setCurrentItem(index);
		// Called directly because setCurrentItem does not report the page that is already current,
		// such as index 0, to onPageSelected.
		showIndicator(index);
	}

	private void showIndicator(int position) {
		if (urls.isEmpty()) {
			ui_image_indicator.setText("");
		} else {
			// Positions start at 0, so position 0 of 5 reads "1/5".
			ui_image_indicator.setText((position + 1) + "/" + urls.size());
		}
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new view is built for each page and destroyItem removes it, so only the pages the
			// pager keeps near the current one stay attached.
			PhotoView photoView = new PhotoView(container.getContext());
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			PicassoWrapper.display(container.getContext(), urls.get(position), photoView);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@Override
	protected void onResume() {
		pageName = TAG;
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = TAG;
		super.onStop();
	}
}
