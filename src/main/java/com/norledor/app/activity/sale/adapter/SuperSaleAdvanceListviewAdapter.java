/*
 * Shows a list of trade records, each a map of string keys, as list rows. getView reuses an
 * inflated row through the holder kept in its tag, and reads each field null-safely as a string
 * with an empty default. It formats most fields as label and value through UIStringUtils, picks a
 * device icon and a status color, and wires the row click to a listener set with
 * setItemViewClickListener. That click reports the record's id and task id.
 */
package com.norledor.app.activity.sale.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.sale.fragment.SuperSaleAdvanceListFragment;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class SuperSaleAdvanceListviewAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	private LayoutInflater listContainer;// 视图容器
	private int itemViewResource;// 自定义项视图源
	/**
	 * Kept by reference, not copied. getCount treats null as an empty list, but getView indexes
	 * this list directly, so it must be non-null whenever rows are drawn.
	 */
	private List<Map<String, Object>> datas;

	public SuperSaleAdvanceListviewAdapter(Context context, List<Map<String, Object>> datas,
			int itemViewResource) {
		this.context = context;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.itemViewResource = itemViewResource;
		this.datas = datas;
	}

	/**
	 * May stay null. The click handler reads this field at click time, so a listener set after
	 * rows are built still receives clicks.
	 */
	private SuperSaleAdvanceListFragment.ItemViewClickListener mListener;

	public void setItemViewClickListener(SuperSaleAdvanceListFragment.ItemViewClickListener listener){
		this.mListener = listener;
	}

	@Override
	public int getCount() {
		return datas != null ? datas.size() : 0;
	}

	/**
	 * Returns null and id 0 for every position, so callers must look records up in the list they
	 * passed in.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered. A recycled view keeps the
		// previous record's text, icon and listener, so every view below must be set again on each
		// call.
		if (convertView == null) {
			// Inflating with a null parent means the parent's layout params do not apply to the
			// row's root; the InflateParams suppression covers this.
			convertView = listContainer.inflate(this.itemViewResource, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Map<String, Object> trade = datas.get(position);
		String picUrl = "";
		if (trade.get("item_pic_middle") != null) {
			picUrl = trade.get("item_pic_middle").toString();
		}
		// The URL is passed on even when it is empty. This adapter does no empty check before
		// loading the image.
		PicassoWrapper.display(context, picUrl, holder.mIvPicture);
		String title = "";
		if (trade.get("title") != null) {
			title = trade.get("title").toString();
		}
		holder.mRbTitle.setText(title);

		String allPrice = "";
		if(trade.get("all_price") != null){
			allPrice = trade.get("all_price").toString();
		}
		// The unit is added to the value, so "12.5" shows as "12.5元" and a missing price shows as
		// just "元".
		holder.mTvRealPay.setText(UIStringUtils.getHtmlSource("实付金额", allPrice + "元"));

		String backType = "";
		if(trade.get("back_type_name") != null){
			backType = trade.get("back_type_name").toString();
		}
		holder.mTvPreferential.setText(UIStringUtils.getHtmlSource("优惠方式", backType));

		String downTime = "";
		if(trade.get("down_time") != null){
			downTime = trade.get("down_time").toString();
		}
		// The raw down_time value goes through StringUtils.toDateTimeString before it is placed
		// under its label.
		holder.mTvDateTime.setText(UIStringUtils.getHtmlSource("接单时间", StringUtils.toDateTimeString(downTime)));

		// The id is not displayed. It is read only so the click handler can report it.
		String id = "";
		if(trade.get("id") != null){
			id = trade.get("id").toString();
		}

		String tradeId = "";
		if(trade.get("trade_id_name") != null){
			tradeId = trade.get("trade_id_name").toString();
		}
		holder.mTvId.setText(UIStringUtils.getHtmlSource("订单ID", tradeId));

		String taskState = "";
		if(trade.get("task_state_name") != null){
			taskState = trade.get("task_state_name").toString();
		}
		holder.mTvState.setText(taskState);

		String score = "";
		if(trade.get("integrals") != null){
			score = trade.get("integrals").toString();
		}
		holder.mTvScore.setText(UIStringUtils.getHtmlSource("积分", score));

		String bandName = "";
		if(trade.get("band_name") != null){
			bandName = trade.get("band_name").toString();
		}
		holder.mTvReceiveBuyer.setText(UIStringUtils.getHtmlSource("买号", bandName));

		String deviceType = "";
		if(trade.get("device_type") != null){
			deviceType = trade.get("device_type").toString();
		}
		// Each branch sets the left drawable of the title button, so a recycled row always has its
		// icon replaced.
		if(UIStringUtils.isPhone(deviceType)){
			Drawable iPhone = context.getResources().getDrawable(R.drawable.icon_iphone);
			holder.mRbTitle.setCompoundDrawablesWithIntrinsicBounds(iPhone, null, null, null);
		}else{
			Drawable pc = context.getResources().getDrawable(R.drawable.icon_desktop);
			holder.mRbTitle.setCompoundDrawablesWithIntrinsicBounds(pc, null, null, null);
		}

		String taskId = "";
		if(trade.get("task_id") != null){
			taskId = trade.get("task_id").toString();
		}
		// Final copies let the anonymous listener capture this record's values. Because a new
		// listener is set on each bind, a recycled row reports the record it now shows.
		final String clickId = id;
		final String clickTaskId = taskId;
		holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onClick(clickId, clickTaskId);
				}
			}
		});

		String state = "";
		if(trade.get("task_state") != null){
			state = trade.get("task_state").toString();
		}
		// Colors by task_state code: 0 is grey, 1 and 2 are blue, 3, -1, -2 and -3 are deep
		// orange, and 4 is green. Any other value, including a missing field, sets no color, so
		// the text keeps the color the view last had.
		if("0".equals(state)){// 灰色
			holder.mTvState.setTextColor(context.getResources().getColor(R.color.grey_500_153));
		} else if("1".equals(state)){// 蓝色
			holder.mTvState.setTextColor(context.getResources().getColor(R.color.blue_300_93_174_240));
		} else if("2".equals(state)){// 蓝色
			holder.mTvState.setTextColor(context.getResources().getColor(R.color.blue_300_93_174_240));
		} else if("3".equals(state)){// 深橘色
			holder.mTvState.setTextColor(context.getResources().getColor(R.color.orange_deep_a400_255_68_0));
		} else if("4".equals(state)){// 绿色
			holder.mTvState.setTextColor(context.getResources().getColor(R.color.green));
		} else if("-1".equals(state)){// 深橘色
			holder.mTvState.setTextColor(context.getResources().getColor(R.color.orange_deep_a400_255_68_0));
		} else if("-2".equals(state)){// 深橘色
			holder.mTvState.setTextColor(context.getResources().getColor(R.color.orange_deep_a400_255_68_0));
		}else if("-3".equals(state)){// 深橘色
			holder.mTvState.setTextColor(context.getResources().getColor(R.color.orange_deep_a400_255_68_0));
		}

		return convertView;
	}

	/**
	 * The fields are not private because the binder class assigns them directly. Making them
	 * private would break that binding.
	 */
	public class ViewHolder {
		@Bind(R.id.iv_picture)
		ImageView mIvPicture;
		@Bind(R.id.rb_title)
		RadioButton mRbTitle;
		@Bind(R.id.tv_real_pay)
		TextView mTvRealPay;
		@Bind(R.id.tv_preferential)
		TextView mTvPreferential;
		@Bind(R.id.tv_date_time)
		TextView mTvDateTime;
		@Bind(R.id.tv_id)
		TextView mTvId;
		@Bind(R.id.tv_state)
		TextView mTvState;
		@Bind(R.id.tv_score)
		TextView mTvScore;
		@Bind(R.id.tv_receive_buyer)
		TextView mTvReceiveBuyer;
		@Bind(R.id.rl_root)
		RelativeLayout mRlRoot;

		/**
		 * Fills all annotated fields from the given row view. A missing or mismatched id fails
		 * here, at row creation.
		 */
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
