/*
 * Feeds a ListView with rows built from a list of string-keyed maps, one map per trade. getView
 * reuses recycled rows through ViewHolder and reads each map value as a string, falling back to an
 * empty string or a default. It then sets text, icons and visibility from those strings. Task
 * state, live_task_type, is_rate_back and is_rate_pic together choose the state, review and
 * return-channel icons, and later steps may override earlier ones. A click on a row's header or
 * content opens LiveTaskDetailedActivity with the row's fields passed as string extras.
 */
package com.norledor.app.activity.advance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.task.LiveTaskDetailedActivity;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class LiveAdvanceListviewAdapter extends BaseAdapter {
	/**
	 * Held by reference and read again at click time, not copied. A null list shows as zero rows.
	 */
	private List<Map<String, Object>> data;
	private LayoutInflater listContainer;
	/**
	 * The layout inflated for each new row. It must contain every view id that ViewHolder binds.
	 */
	private int itemViewResource; 
	private Context context;
	
	/**
	 * The platform value for which the row hides the platform name and uses the ww_name_text label
	 * instead of band_name_text.
	 */
	private static final String CONST_PLATFORM = "0";
	/**
	 * The is_rate_pic value checked when task_state is "4".
	 */
	private static final String CONST_IS_RATE_PIC = "1";
	
	private static final String CONST_TRADE_TYPE_PC = "0";
	
	public LiveAdvanceListviewAdapter(Context context, List<Map<String, Object>> data, int resource) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);  
		this.itemViewResource = resource;
		this.data = data;
	}
	
	public int getCount() {
		// A null list counts as zero rows. getItem and getView index data directly, so they only
		// work for positions below this count.
		return null != data? data.size() : 0;
	}

	public Object getItem(int position) {
		return data.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if (convertView == null) {
			// Inflating with a null parent leaves the row root's layout parameters from the XML
			// unapplied. The SuppressLint annotation silences the lint warning for this call.
			convertView = listContainer.inflate(this.itemViewResource, null);  
			holder = new ViewHolder(convertView);
			// The holder is stored as the tag, so a recycled convertView skips the view lookups on
			// later calls.
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Copied into a final local so the click listeners created at the end can capture it.
		final int currentp = position;
		final Map<String, Object> trade = data.get(position);
		
		String pic = "";
        if(null != trade.get("item_pic_middle")){
        	pic = trade.get("item_pic_middle").toString();
        }
        // A missing picture key passes an empty path to PicassoWrapper.display, which decides how
        // to handle it.
        PicassoWrapper.display(context, pic, holder.mIvItemPic);
		
		String id = "";
		if(null != trade.get("id")){
			id = trade.get("id").toString();
		}
		
		String fundStatus = "";
		if(null != trade.get("trade_id_name")){
			fundStatus = trade.get("trade_id_name").toString();
		}
		// The task id label is formatted from trade_id_name through the trade_no string, not from
		// the id key.
		holder.mTvTaskId.setText(context.getResources()
				.getString(R.string.trade_no, fundStatus));
		
		String bandName = "";
        if(null != trade.get("band_name")){
        	bandName = trade.get("band_name").toString();
        }
        
        String taskType = "";
        if(null != trade.get("platform")){
        	taskType = trade.get("platform").toString();
        }
        
        String taskTypeName = "";
        if(null != trade.get("platform_name")){
        	taskTypeName = trade.get("platform_name").toString();
        }
        
        // Each branch sets the platform name's visibility explicitly, because the row may be
        // recycled from the other branch.
        if(CONST_PLATFORM.equals(taskType)){
        	holder.mTvPlatformName.setVisibility(View.GONE);
        	holder.mTvBandName.setText(!StringUtils.isEmpty(bandName) ? 
        			Html.fromHtml(context.getResources().getString(R.string.ww_name_text, bandName)) : "");
    	}else{
    		holder.mTvBandName.setText(!StringUtils.isEmpty(bandName) ? 
    				Html.fromHtml(context.getResources().getString(R.string.band_name_text, bandName)) : "");
    		holder.mTvPlatformName.setText(taskTypeName);
    		holder.mTvPlatformName.setVisibility(View.VISIBLE);
    	}
        
        String downTime = "";
        if(null != trade.get("down_time")){
        	downTime = trade.get("down_time").toString();
        }
        holder.mTvDownTime.setText(context.getResources()
        		.getString(R.string.date_string, StringUtils.toTimeString(downTime)));

        String startCommision = "";
        if(null != trade.get("start_commision")){
        	startCommision = trade.get("start_commision").toString();
        }
        // A missing or empty commission leaves the label blank instead of showing the formatted
        // commission_text.
        holder.mTvStartCommission.setText(!StringUtils.isEmpty(startCommision) ? 
    			Html.fromHtml(context.getResources().getString(R.string.commission_text, startCommision)) : "");
        
        // Defaults to "0", so a missing price still fills the label. For example, a map with no
        // all_price key formats buyer_advance_money with 0.
        String all_price = "0";
        if(null != trade.get("all_price")){
        	all_price = trade.get("all_price").toString();
        }
        holder.mTvAdvanceMoney.setText(context.getResources().getString(R.string.buyer_advance_money, all_price));
        
        String deviceType = "";
        if(null != trade.get("device_type")){
        	deviceType = trade.get("device_type").toString();
        }
        if(CONST_TRADE_TYPE_PC.equals(deviceType)){
        	holder.mTvTradeType.setImageResource(R.drawable.icon_task_mobile);
        }else{
        	holder.mTvTradeType.setImageResource(R.drawable.icon_task_computer);
        }
        
        // 显示好评图片
        String is_rate_back = "";
        if(null != trade.get("is_rate_back")){
        	is_rate_back = trade.get("is_rate_back").toString();
        }
        
        // A missing live_task_type defaults to "0" and takes the else branch below. That branch
        // hides the review icon and shows ic_wxfk as the return channel.
        String live_task_type = "0";
        if(null != trade.get("live_task_type")){
        	live_task_type = trade.get("live_task_type").toString();
        }
        
        if ("1".equals(live_task_type)) {
	        // 显示好评和返款渠道
	        if(UIStringUtils.isRateBack(is_rate_back)){
	        	holder.ui_haoping.setImageResource(R.drawable.ic_haoping);
	        	holder.ui_haoping.setVisibility(View.VISIBLE);
	        }else{
	        	holder.ui_haoping.setVisibility(View.GONE);
	        }
	        
	        // 显示返款渠道
	        String back_type = "0";
	        if(null != trade.get("back_type")){
	        	back_type = trade.get("back_type").toString();
	        }
	        if(UIStringUtils.isBackRangeType(back_type)){
	        	holder.mIvReturnType.setImageResource(R.drawable.ic_return_channel_m);
	        }else{
	        	holder.mIvReturnType.setImageResource(R.drawable.ic_return_channel_p);
	        }
        } else {
        	holder.ui_haoping.setVisibility(View.GONE);
        	holder.mIvReturnType.setImageResource(R.drawable.ic_wxfk);
        }
        
        // 显示当前任务状态
        String taskState = "";
        if(null != trade.get("task_state")){
        	taskState = trade.get("task_state").toString();
        }
        
        String is_rate_pic = "";
        if(null != trade.get("is_rate_pic")){
        	is_rate_pic = trade.get("is_rate_pic").toString();
        }
        
        String logistics_pic = "";
        if(null != trade.get("logistics_pic")){
        	logistics_pic = trade.get("logistics_pic").toString();
        }
        
        // Both hint icons are reset to hidden before the state checks, because the row may be
        // recycled from a state that showed them. Only the state "4" branch and the rate-back
        // block below turn them on again.
        holder.mIvTaskStateArrow.setVisibility(View.GONE);
        holder.mIvTaskStateRating.setVisibility(View.GONE);
        
        // A task_state not listed here, including an empty one, leaves mIvTaskState with whatever
        // image the recycled row last had.
        if("0".equals(taskState)){
        	holder.mIvTaskState.setImageResource(R.drawable.abc_task_be_operated);
        }else if("2".equals(taskState)){
        	holder.mIvTaskState.setImageResource(R.drawable.abc_task_be_returned);
        }else if("4".equals(taskState)){
        	
        	// Both branches set the same icon. They differ only in the arrow and rating hints,
        	// which appear when is_rate_pic is anything other than "1".
        	if(CONST_IS_RATE_PIC.equals(is_rate_pic)){
        		
        		holder.mIvTaskState.setImageResource(R.drawable.abc_task_be_commission);
        		
        	}else{
        		holder.mIvTaskState.setImageResource(R.drawable.abc_task_be_commission);
        		holder.mIvTaskStateArrow.setVisibility(View.VISIBLE);
            	holder.mIvTaskStateRating.setVisibility(View.VISIBLE);
        	}
        	
        }else if("1".equals(taskState)){
        	holder.mIvTaskState.setImageResource(R.drawable.abc_task_be_finished);
        }else if("5".equals(taskState)){
        	holder.mIvTaskState.setImageResource(R.drawable.abc_task_be_pay);
        }else if("-2".equals(taskState)){
        	holder.mIvTaskState.setImageResource(R.drawable.mm_browse_task_state_cancel);
        }
        
        // 好评任务办法佣金时去掉提交评价
      	if(UIStringUtils.isRateBack(is_rate_back)){
      		if("2".equals(taskState)){
      			if("0".equals(is_rate_pic)){
              		
              		holder.mIvTaskState.setImageResource(R.drawable.task_be_commission);
              		holder.mIvTaskStateArrow.setVisibility(View.VISIBLE);
              		holder.mIvTaskStateRating.setVisibility(View.VISIBLE);
              		
              	}else{
              		holder.mIvTaskState.setImageResource(R.drawable.task_be_commission);
              		holder.mIvTaskStateArrow.setVisibility(View.GONE);
              		holder.mIvTaskStateRating.setVisibility(View.GONE);
              	}
      		}else if("4".equals(taskState)){
      			
      			holder.mIvTaskState.setImageResource(R.drawable.task_be_commission);
          		holder.mIvTaskStateArrow.setVisibility(View.GONE);
          		holder.mIvTaskStateRating.setVisibility(View.GONE);
      		}
      	}
      	
      	// 显示当前任务操作提示
      	if("-2".equals(taskState)){
      		String remark = "";
      		if(null != trade.get("remark")){
      			remark = trade.get("remark").toString();
      		}
      		holder.mTvReminderBack.setText("撤销类型："+remark);
      		holder.mTvReminderBack.setVisibility(View.VISIBLE);
      	}else{
      		String timeOut = "";
      		if(null != trade.get("time_out")){
      			timeOut = trade.get("time_out").toString();
      		}
      		if(!StringUtils.isEmpty(timeOut)){
      			holder.mTvReminderBack.setText(timeOut);
          		holder.mTvReminderBack.setVisibility(View.VISIBLE);
      		}else{
      			holder.mTvReminderBack.setVisibility(View.GONE);
      		}
      	}
        
      	// A new listener is attached on every bind and replaces the one from the row's previous
      	// position. A recycled row therefore opens the trade it now shows.
      	holder.mRlAdvanceViewHeader.setOnClickListener(new ListViewItemOnClickListener(currentp));
		holder.mRlAdvanceViewContent.setOnClickListener(new ListViewItemOnClickListener(currentp));

		return convertView;
	}
	
	/**
	 * Fields are package-private so the binder class in this package can assign them. The
	 * constructor binds all of them at once and fails if the row layout lacks any of the ids.
	 */
	public class ViewHolder{
		@Bind(R.id.ui_task_id) TextView mTvTaskId;					// 任务ID
		@Bind(R.id.ui_band_name) TextView mTvBandName;				// 平台/旺旺名称
		@Bind(R.id.ui_down_time) TextView mTvDownTime;				// 下单时间
		@Bind(R.id.ui_trade_type) ImageView mTvTradeType;			// 交易类型
		@Bind(R.id.ui_platform_name) TextView mTvPlatformName;		// 平台名称
		@Bind(R.id.ui_reminder_back) TextView mTvReminderBack;		// 催操作任务/撤销类型
		@Bind(R.id.ui_advance_money) TextView mTvAdvanceMoney;		// 购买商品金额
		@Bind(R.id.ui_start_commision) TextView mTvStartCommission;  // 商品佣金
		
		@Bind(R.id.ui_item_pic) ImageView mIvItemPic;				// 商品图片
		@Bind(R.id.ui_task_state) ImageView mIvTaskState;			// 任务状态
		@Bind(R.id.ui_return_type) ImageView mIvReturnType;			// 返款渠道
		@Bind(R.id.ui_haoping) ImageView ui_haoping;					// 好评
		@Bind(R.id.ui_task_state_arrow) ImageView mIvTaskStateArrow;
		@Bind(R.id.ui_task_state_rating) ImageView mIvTaskStateRating;
		
		@Bind(R.id.ui_advance_view_header) RelativeLayout mRlAdvanceViewHeader;
		@Bind(R.id.ui_advance_view_content) RelativeLayout mRlAdvanceViewContent;

		public ViewHolder(View view) {
		    ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Keeps only a position, so onClick reads whatever map is at that index in data when the click
	 * happens, not the map seen at bind time.
	 */
	private class ListViewItemOnClickListener implements View.OnClickListener{
		public int position;
		
		public ListViewItemOnClickListener(int p){
			this.position = p;
		}

		@Override
		public void onClick(View v) {
			int currentId = v.getId();
			final Map<String, Object> trade = data.get(position);
			String task_activity_type = "";
			if(null != trade.get("task_activity_type")){
				task_activity_type = trade.get("task_activity_type").toString();
			}
			
			String platform = "";
			if(null != trade.get("platform")){
				platform = trade.get("platform").toString();
			}
			
			// getView attaches this listener only to the header and content views. The default
			// branch covers any other id.
			switch (currentId) {
				case R.id.ui_advance_view_header:
				case R.id.ui_advance_view_content:{
					
					Intent intent = new Intent(v.getContext(), LiveTaskDetailedActivity.class);
					
					// String.valueOf turns a missing key into the text "null", not an empty
					// string, unlike the display code in getView.
					intent.putExtra("trade_id", String.valueOf(trade.get("id")));
					intent.putExtra("task_id", String.valueOf(trade.get("task_id")));
					intent.putExtra("platform", String.valueOf(trade.get("platform")));
					intent.putExtra("band_name", String.valueOf(trade.get("band_name")));
					intent.putExtra("down_time", String.valueOf(trade.get("down_time")));
					intent.putExtra("task_state", String.valueOf(trade.get("task_state")));
					intent.putExtra("sociaty_id", String.valueOf(trade.get("sociaty_id")));
					intent.putExtra("device_type", String.valueOf(trade.get("device_type")));
					
					// Started from the clicked view's context, not the adapter's stored context.
					v.getContext().startActivity(intent);
				}
				break;
				
				default:
					break;
			}
			
		}
	}
	
}
