/*
 * Shows every URL from the "pic_list" extra in a grid, scrolls to the "id" position, and on a tap
 * opens UIHelper.imageBrower at that position with the same list. The adapter reads the picList
 * field directly, so the list must be assigned before setAdapter. The header back control finishes
 * the activity, and pageName is set to TAG before resume and stop reach BaseActivity.
 */
package com.norledor.app.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.ArrayList;

/**
 * 查看图片：以网格显示全部图片(extras: pic_list 图片地址, id 点击的图片序号)，点击图片查看大图
 */
public class ShowPicsActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = ShowPicsActivity.class.getSimpleName();

	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private GridView ui_pics_grid;
	private ArrayList<String> picList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_pics_activity);
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_pics_grid = (GridView) findViewById(R.id.ui_pics_grid);

		picList = getIntent().getStringArrayListExtra("pic_list");
		// A missing extra becomes an empty list, so the title reads 查看图片(0) and the adapter never
		// sees null.
		if (picList == null) {
			picList = new ArrayList<String>();
		}
		int index = getIntent().getIntExtra("id", 0);

		ui_head_title.setText("查看图片(" + picList.size() + ")");
		ui_head_back.setOnClickListener(this);

		ui_pics_grid.setAdapter(new PicsAdapter());
		ui_pics_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position equals the list index, because items map one to one onto
				// picList.
				UIHelper.imageBrower(mContext, position, picList);
			}
		});
		// 定位到点击进来的那张图片
		if (index > 0 && index < picList.size()) {
			// Index 0 is already at the top, and out-of-range values are ignored. For example, 5
			// pictures with id 7 leave the grid at the top.
			ui_pics_grid.setSelection(index);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			finish();
			break;
		}
	}

	private class PicsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return picList.size();
		}

		@Override
		public Object getItem(int position) {
			return picList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(mContext);
				// Each cell is a third of screenW tall (1080 px gives 360 px), and its width fills
				// the grid column.
				int size = screenW / 3;
				imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				// Recycled views are always ImageViews, because this adapter creates nothing else.
				imageView = (ImageView) convertView;
			}
			// 复用时先清掉上一张图片
			imageView.setImageDrawable(null);
			PicassoWrapper.display(mContext, picList.get(position), imageView);
			return imageView;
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
