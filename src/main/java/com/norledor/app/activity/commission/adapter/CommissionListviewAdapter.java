/*
 * Fills a ListView with commission-history rows from a list of string-keyed maps. getView reuses a
 * row view and its holder through the view tag, and colors the row's two layouts in alternating
 * greys by position. It then reads type, remark, current_money, money and create_time from the map
 * at that position and writes them into the holder's text views. Amounts are shown unsigned, with
 * a separate + or - sign chosen by type.
 */
package com.norledor.app.activity.commission.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CommissionListviewAdapter extends BaseAdapter {
	
	private List<Map<String, Object>> data; 
	private LayoutInflater listContainer;           // 视图容器
	private int itemViewResource;                   // 自定义项视图源
	private Context context;                        // 运行上下文

	public CommissionListviewAdapter(Context context, List<Map<String, Object>> data, int itemViewResource) {
		this.data = data;
		this.context = context;
		this.itemViewResource = itemViewResource;
		this.listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows zero rows.
		return data != null ? data.size() : 0;
	}

	@Override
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
		// 自定义视图
		CommissionListviewItem listItemView = null;
		// Inflation and binding happen only for a fresh view; a recycled view brings its holder in
		// the tag.
		if (convertView == null) {
			convertView = listContainer.inflate(this.itemViewResource, null);
			listItemView = new CommissionListviewItem(convertView);
			
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (CommissionListviewItem) convertView.getTag();
		} 
		
		int currentp = position;
		
		final int currentp1 = currentp;
		
		// Even positions get grey_100_242 and odd positions get grey_200_235. Both layouts are
		// recolored on every call, because a recycled view still carries the color of the row it
		// showed before.
		if (currentp1 % 2  == 0) {
        	listItemView.ui_rl_1.setBackgroundColor(context.getResources().getColor(R.color.grey_100_242));
        	listItemView.ui_rl_2.setBackgroundColor(context.getResources().getColor(R.color.grey_100_242));
        } else {
        	listItemView.ui_rl_1.setBackgroundColor(context.getResources().getColor(R.color.grey_200_235));
        	listItemView.ui_rl_2.setBackgroundColor(context.getResources().getColor(R.color.grey_200_235));
        }
		
		Map<String, Object> item = data.get(currentp1);
		
		
		String type = "";
		// Each field becomes an empty string when its key is missing, so the checks below only
		// need to test for empty.
		if(item.get("type") != null){
			type = item.get("type").toString();
		}
		
		String remark = "";
		if(item.get("remark") != null){
			remark = item.get("remark").toString();
		}
		
		String current_money = "";
		if(item.get("current_money") != null){
			current_money = item.get("current_money").toString();
		}
		
		String money = "";
		if(item.get("money") != null){
			money = item.get("money").toString();
		}
		
		String create_time = "";
		if(item.get("create_time") != null){
			create_time = item.get("create_time").toString();
		}
		
		if(StringUtils.isEmpty(remark)){
			listItemView.ui_remark.setText("");
		} else{
			listItemView.ui_remark.setText(remark);
		}
		if(StringUtils.isEmpty(current_money)){
			listItemView.ui_current_money.setText("");
		} else{
			// The current balance gets a fixed label prefix; an empty value clears the text
			// instead.
			listItemView.ui_current_money.setText("当前余额：" + current_money);
		}
		// When money is empty, the amount shows 0 and ui_type is not set in this branch.
		if(StringUtils.isEmpty(money)){
			listItemView.ui_commission.setText("0");
		} else{
			// A type of "1" shows +; any other value, including an empty type, shows -.
			if(type.equals("1")){
				listItemView.ui_type.setText("+");
			} else{
				listItemView.ui_type.setText("-");
			}
			listItemView.ui_commission.setText("" + Math.abs(StringUtils.toDouble(money, 0.0)));
			
		}
		if(StringUtils.isEmpty(create_time)){
			listItemView.ui_create_time.setText("");
		} else{
			listItemView.ui_create_time.setText(StringUtils.toTimeString(create_time));
		}
		
		return convertView;
	}

	/**
	 * Holder for one row's views; ButterKnife.bind in the constructor fills all seven fields
	 * through the row binder.
	 */
	public class CommissionListviewItem {

        @Bind(R.id.ui_remark) TextView ui_remark;
        @Bind(R.id.ui_current_money) TextView ui_current_money;
        @Bind(R.id.ui_create_time) TextView ui_create_time;
        @Bind(R.id.ui_commission) TextView ui_commission;
        @Bind(R.id.ui_type) TextView ui_type;
        @Bind(R.id.ui_rl_1) RelativeLayout ui_rl_1;
        @Bind(R.id.ui_rl_2) RelativeLayout ui_rl_2;

        public CommissionListviewItem(View view) {
            ButterKnife.bind(this, view);
        }

	}
}
