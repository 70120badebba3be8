/*
 * Shows a list of task records, each a map of string keys, as list rows. getView reuses rows
 * through a holder stored in the view tag, filled once with findViewById. It reads each field
 * null-safely with an empty-string default and formats labelled values through UIStringUtils. A
 * non-empty retTime marks a row as unavailable: a translucent overlay with that text is shown and
 * the row click is removed. Otherwise the overlay is hidden and a click reports the position and
 * the record map to the listener given at construction.
 */
package com.norledor.app.activity.sale.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.sale.fragment.SuperSaleTaskListFragment;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class SuperSaleTaskListViewAdapter extends BaseAdapter {
	private Context mContext;
	private int mItemViewResource;// 自定义项视图源
	private LayoutInflater mListContainer;// 视图容器
	private List<Map<String, Object>> mTasks;
	/**
	 * Fixed at construction and allowed to be null; the click handler checks it before calling.
	 */
	private SuperSaleTaskListFragment.ItemClickListener mListener;


	public SuperSaleTaskListViewAdapter(Context context,
										List<Map<String, Object>> tasks,
										int itemViewResource,
										SuperSaleTaskListFragment.ItemClickListener listener) {
		mContext = context;
		this.mTasks = tasks;
		mItemViewResource = itemViewResource;
		mListContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		mListener = listener;
	}

	@Override
	public int getCount() {
		return mTasks !=null? mTasks.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The NewApi suppression covers View.setAlpha, which needs API level 11.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mListContainer.inflate(this.mItemViewResource, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the click handler can capture the record map itself and pass it on
		// unchanged.
		final Map<String, Object> task = mTasks.get(position);

		String picUrl = "";
		if (task.get("item_pic_middle") != null) {
			picUrl = task.get("item_pic_middle").toString();
		}
		// An image is loaded only for a non-empty URL. Otherwise the image is cleared and the
		// launcher icon is set as background, so a recycled row never shows the previous task's
		// picture.
		if(!StringUtils.isEmpty(picUrl)){
			PicassoWrapper.display(mContext, picUrl, holder.mIvPicture);
		}else{
			holder.mIvPicture.setImageDrawable(null);
			holder.mIvPicture.setBackgroundResource(R.drawable.ic_launcher);
		}

		String deviceType = "";
		if (task.get("device_type") != null) {
			deviceType = task.get("device_type").toString();
		}
		// Both branches set the device icon as the view's background, replacing whatever a
		// recycled row showed.
		if(UIStringUtils.isPhone(deviceType)){
			holder.mIvDevice.setBackgroundResource(R.drawable.icon_iphone);
		}else{
			holder.mIvDevice.setBackgroundResource(R.drawable.icon_desktop);
		}

		String title = "";
		if (task.get("title") != null) {
			title = task.get("title").toString();
		}
		holder.mTvTitle.setText(title);

		String price = "";
		if (task.get("price") != null) {
			price = task.get("price").toString();
		}
		holder.mTvPrice.setText(UIStringUtils.getHtmlSource("原价", price));

		String allPrice = "";
		if (task.get("all_price") != null) {
			allPrice = task.get("all_price").toString();
		}
		holder.mTvRealPay.setText(UIStringUtils.getHtmlSource("到手价", allPrice));

		String isFreePostgateName = "";
		if (task.get("is_free_postage_name") != null) {
			isFreePostgateName = task.get("is_free_postage_name").toString();
		}
		// The value is wrapped in brackets, so a name "X" shows as "[X]" and a missing one as
		// "[]".
		holder.mTvPostage.setText("[" + isFreePostgateName + "]");

		String orderWayName = "";
		if (task.get("order_way_name") != null) {
			orderWayName = task.get("order_way_name").toString();
		}
		holder.mTvOrderType.setText(UIStringUtils.getHtmlSource("下单方式", orderWayName));

		String backTypeName = "";
		if (task.get("back_type_name") != null) {
			backTypeName = task.get("back_type_name").toString();
		}
		holder.mTvPreferential.setText("[" + backTypeName + "]");

		String retTime = "";
		if (task.get("retTime") != null) {
			retTime = task.get("retTime").toString();
		}
		// Both branches set the overlay visibility and the click listener, so a reused row does
		// not keep the blocked or clickable state of an earlier task.
		if (!StringUtils.isEmpty(retTime)) {
			holder.mRlSuperSaleItemview.setOnClickListener(null);
			holder.mTvRetTime.setText(retTime);
			// The overlay is drawn at 65% opacity, so the row beneath stays partly visible.
			holder.mLlLayer.setAlpha(0.65f);
			holder.mLlLayer.setVisibility(View.VISIBLE);
		}else{
			holder.mLlLayer.setVisibility(View.GONE);
			holder.mRlSuperSaleItemview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						// Reports the adapter position captured for this bind along with the full
						// record map.
						mListener.onClick(position, task);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Looks up the row views once per inflated row. A view id missing from the layout leaves its
	 * field null, and a view of another type fails the cast here.
	 */
	class ViewHolder {
		private ImageView mIvPicture;
		private ImageView mIvDevice;
		private TextView mTvTitle;
		private TextView mTvPrice;
		private TextView mTvRealPay;
		private TextView mTvOrderType;
		private TextView mTvPreferential;
		private TextView mTvPostage;
		private TextView mTvRetTime;
		private LinearLayout mLlLayer;
		private RelativeLayout mRlSuperSaleItemview;

		public ViewHolder(View convertView) {
			mIvPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
			mIvDevice = (ImageView) convertView.findViewById(R.id.iv_device);
			mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			mTvRealPay = (TextView) convertView.findViewById(R.id.tv_real_pay);
			mTvOrderType = (TextView) convertView.findViewById(R.id.tv_order_type);
			mTvPreferential = (TextView) convertView.findViewById(R.id.tv_preferential);
			mTvPostage = (TextView) convertView.findViewById(R.id.tv_postage);
			mTvRetTime = (TextView) convertView.findViewById(R.id.tv_ret_time);
			mLlLayer = (LinearLayout) convertView.findViewById(R.id.ll_layer);
			mRlSuperSaleItemview = (RelativeLayout) convertView.findViewById(R.id.rl_super_sale_itemview);
		}

	}


}
