/*
 * Fills a ListView with advance task applications, each row a map whose values are read with
 * toString and fall back to empty or zero text when a key is absent. getView inflates or reuses a
 * row, keeps its ViewHolder in the view tag, and fills the picture, platform label, order ID,
 * audit block, commission and apply time. Tapping the row body opens one of two audit screens
 * chosen by platform. Rows neither approved nor rejected get a withdraw button that posts an audit
 * request and toasts the reply. Both listeners keep only a position and read the shared data list
 * on click, so that index must still be valid then.
 */
package com.norledor.app.activity.advance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.task.OtherTaskAuditActity;
import com.norledor.app.activity.task.TaskAuditActivity;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.MyToast;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyApplyAdvanceFragmentListViewAdapter extends BaseAdapter {
	/**
	 * getCount treats a null list as empty.
	 */
	private List<Map<String, Object>> data;
	private LayoutInflater listContainer; // 视图容器
	private int itemViewResource; // 自定义项视图源
	private Context context;
	

	public MyApplyAdvanceFragmentListViewAdapter(Context context, List<Map<String, Object>> data, int resource) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.itemViewResource = resource;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0; // 数据源的数量
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);// 根据索引位置获取对应的数据
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids can't tell rows apart.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The holder stored as the tag lets a recycled row skip the view lookups; inflating with a
		// null parent is what the lint suppression covers.
		if (convertView == null) {
			convertView = listContainer.inflate(this.itemViewResource, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		int currentp = position;
		Map<String, Object> trade = data.get(currentp);
		
		// picture
		String itemPic = "";
		if (trade.get("item_pic_middle") != null) {
			itemPic = trade.get("item_pic_middle").toString();
		}
		PicassoWrapper.display(context, itemPic, holder.mIvItemPic);
		
		//platform
		String platform = "0";
		if (trade.get("platform") != null) {
			platform = trade.get("platform").toString();
		}
		// Codes 1 to 5 select a platform label; any other code, including the default "0", clears
		// the text.
		if ("1".equals(platform)) {
			holder.mIvPlatFormImg.setText("京东");
		} else if ("2".equals(platform)) {
			holder.mIvPlatFormImg.setText("蘑菇街");
		} else if ("3".equals(platform)) {
			holder.mIvPlatFormImg.setText("拼多多");
		} else if ("4".equals(platform)) {
			holder.mIvPlatFormImg.setText("微店");
		} else if ("5".equals(platform)) {
			holder.mIvPlatFormImg.setText("1688");
		} else {
			holder.mIvPlatFormImg.setText("");
		}

		String trade_id_name = "";// 订单id
		if (trade.get("trade_id_name") != null) {
			trade_id_name = trade.get("trade_id_name").toString();
		}
		holder.mTvTaskId.setText("订单ID: " + trade_id_name);
		
		// 审核状态
		String audit_state = "";
		if (trade.get("audit_state") != null) {
			audit_state = trade.get("audit_state").toString();
		}
		String remark = "";
		if (trade.get("remark") != null) {
			remark = trade.get("remark").toString();
		}
		
		String audit_state_time = "";// 审核时间
		if (trade.get("audit_state_time") != null) {
			audit_state_time = trade.get("audit_state_time").toString();
		}

		// Rows are recycled, so each of the three branches sets the visibility of all four of edit
		// time, reject reason, task state label and withdraw button. With "-1" (rejected) the time
		// and reason are shown. With "1" (approved) the time and the colored task state are shown.
		// Any other value, including a missing key read as "", shows only the withdraw button.
		if ("-1".equals(audit_state)) {
			// 如果是拒绝，显示任务编辑时间  拒绝理由
			holder.ui_task_edit_time.setText("拒绝时间: " + audit_state_time);
			holder.ui_task_edit_time.setVisibility(View.VISIBLE);
			holder.ui_jujue_remark.setText("拒绝理由:" + remark);
			holder.ui_jujue_remark.setVisibility(View.VISIBLE);
			//不显示任务状态
			holder.ui_task_state_str.setVisibility(View.GONE);
			holder.tv_audit_state.setVisibility(View.GONE);
		} else if ( "1".equals(audit_state)){
			//去掉拒绝理由
			holder.ui_jujue_remark.setVisibility(View.GONE);
			//显示审核通过时间
			holder.ui_task_edit_time.setText("通过时间: " +audit_state_time );
			holder.ui_task_edit_time.setVisibility(View.VISIBLE);
			//如果通过显示任务状态，在进行中 ，红色字体显示在 申请状态后
			String task_state = "0";// 获取到任务的状态  '0 进行中  1 已完成 -2 已撤销',
			if (trade.get("task_state") != null) {
				task_state = trade.get("task_state").toString();
			}
			String task_state_str = "(进行中)";
			// Red "in progress" covers task_state "0", a missing key and any unknown code; "1"
			// switches to green and "-2" to grey.
			int mCurrentColor = holder.selectedRedColor;
			holder.ui_task_state_str.setTextColor(mCurrentColor);
			if ("1".equals(task_state)) {
				//如果是已经完成
				task_state_str = "(已完成)";
				mCurrentColor = holder.selectGreenColor;
				holder.ui_task_state_str.setTextColor(mCurrentColor);
			} else if ("-2".equals(task_state)) {
				//如果是已经撤销
				task_state_str = "(已撤销)";
				mCurrentColor = holder.selectedColor;
				holder.ui_task_state_str.setTextColor(mCurrentColor);
			}
			holder.ui_task_state_str.setVisibility(View.VISIBLE);
			holder.ui_task_state_str.setText(task_state_str); 
			//不显示撤销按钮
			holder.tv_audit_state.setVisibility(View.GONE);
		} else {
			//去掉拒绝理由
			holder.ui_jujue_remark.setVisibility(View.GONE);
			//去掉审核时间
			holder.ui_task_edit_time.setVisibility(View.GONE);
			//去掉任务状态
			holder.ui_task_state_str.setVisibility(View.GONE);
			//显示撤销按钮
			holder.tv_audit_state.setVisibility(View.VISIBLE);
			// The listener is replaced on every bind so a recycled row acts on its current
			// position; the other branches hide the button but leave its old listener attached.
			holder.tv_audit_state.setOnClickListener(new SetTaskAuditOnClick(currentp));
		}
		
		//任务状态文案
		String audit_state_name = "";
		if (trade.get("audit_state_name") != null) {
			audit_state_name = trade.get("audit_state_name").toString();
		}
		holder.ui_task_state.setText("任务状态:" + audit_state_name);
		
		//任务佣金
		String start_commision = "0";
		if (trade.get("start_commision") != null) {
			start_commision = trade.get("start_commision").toString();
		}
		holder.ui_task_commession.setText("任务佣金: " +start_commision + "元");
		
		String down_time = "";// 任务申请时间
		if (trade.get("down_time") != null) {
			down_time = trade.get("down_time").toString();
		}
		holder.ui_task_apply_time.setText("申请时间: "+down_time);
		
		//绑定点击事件
		holder.mRlAdvanceViewContent.setOnClickListener(new ListViewItemOnClickListener(currentp));
		
		return convertView;
	}

	private class ListViewItemOnClickListener implements View.OnClickListener {
		public int position;

		public ListViewItemOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			int currentId = v.getId();
			Map<String, Object> trade = data.get(position);
			switch (currentId) {
			case R.id.ui_advance_view_content:
				Intent intent = null;
				// String.valueOf turns a missing platform into "null", which differs from "0" and
				// so opens OtherTaskAuditActity. Only an explicit "0" opens TaskAuditActivity,
				// even though getView shows an absent platform as if it were "0".
				if (!"0".equals(String.valueOf(trade.get("platform")))) {
					intent = new Intent(v.getContext(), OtherTaskAuditActity.class);
				} else {
					intent = new Intent(v.getContext(), TaskAuditActivity.class);
				}
				// Missing keys travel as the text "null", since String.valueOf on a null Object
				// yields "null".
				intent.putExtra("task_id", String.valueOf(trade.get("task_id")));
				intent.putExtra("band_name", String.valueOf(trade.get("band_name")));
				intent.putExtra("audit_state", String.valueOf(trade.get("audit_state")));
				intent.putExtra("audit_pic_json", String.valueOf(trade.get("audit_pic_json")));
				intent.putExtra("trade_id",String.valueOf(trade.get("id")));
				v.getContext().startActivity(intent);
				break;

			default:
				break;
			}
		}
	}
	
	
	private class SetTaskAuditOnClick implements View.OnClickListener{
		public int position;
		public SetTaskAuditOnClick(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			int currentId = v.getId();
			ApiManagerTrade apiManagerTrade = new ApiManagerTrade();
			Map<String, Object> trade = data.get(position);
			switch (currentId) {
			case R.id.tv_audit_state:
				// The request asks for audit_state -1 with flag "1" for this row's id, task_id and
				// platform. The callback only shows a toast and leaves the data list unchanged, so
				// the row keeps its button until the list is refilled.
				HashMap<String,Object> p = new HashMap<>();
				p.put("id", String.valueOf(trade.get("id")));
				p.put("task_id", String.valueOf(trade.get("task_id")));
				p.put("flag", "1");
				p.put("audit_state", "-1");
				p.put("platform", String.valueOf(trade.get("platform")));
				apiManagerTrade.requestAuditTradeAuto(context, p , new Callback<JSONObject>() {
					
					@Override
					public void onCallback(JSONObject result) {
						// A null result is reported as failure; otherwise the reply's "msg" is
						// shown, and when that key is missing JSONObject.get throws, which is
						// caught and reported as failure.
						if (result == null) {
							MyToast.Show(context, "撤销失败", 3000);
						} else {
							try {
								MyToast.Show(context, String.valueOf(result.get("msg")), 3000);
							}catch (Exception e) {
								MyToast.Show(context, "撤销失败", 3000);
							}
							
						}
					}
				});
				
				break;

			default:
				break;
			}
		}
		
	}

	/**
	 * Fields are package-private so the binder in this package can assign them when the
	 * constructor calls ButterKnife.bind.
	 */
	public class ViewHolder {

		@Bind(R.id.ui_task_id)
		TextView mTvTaskId;
		@Bind(R.id.ui_task_commession)
		TextView ui_task_commession;
		@Bind(R.id.ui_task_state)
		TextView ui_task_state;
		@Bind(R.id.ui_task_state_str)
		TextView ui_task_state_str;//任务状态文案 （进行中 已撤销 已完成）
		@Bind(R.id.ui_task_apply_time)
		TextView ui_task_apply_time;//任务申请时间
		@Bind(R.id.ui_item_pic)
		ImageView mIvItemPic;
		@Bind(R.id.ui_platform_img)
		TextView mIvPlatFormImg;
		@Bind(R.id.ui_task_edit_time)
		TextView ui_task_edit_time;//任务审核时间
		@Bind(R.id.ui_jujue_remark)
		TextView ui_jujue_remark;
		@Bind(R.id.ui_advance_view_content)
		RelativeLayout mRlAdvanceViewContent;
		@Bind(R.id.tv_audit_state)
		TextView tv_audit_state;//设置任务状态-1 
		/**
		 * These three colors tint ui_task_state_str in the approved branch: grey for withdrawn,
		 * red for in progress, green for done.
		 */
		@BindColor(R.color.grey_500_153)
		int selectedColor;
		@BindColor(R.color.red)
		int selectedRedColor;
		@BindColor(R.color.green)
		int selectGreenColor;
		
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		
	}

}
