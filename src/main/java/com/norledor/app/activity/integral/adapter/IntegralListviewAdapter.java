/*
 * Shows a list of point records, one row per map, with four text views filled from the keys
 * "remark", "integral", "create_time" and "current_integral". getView reuses recycled row views
 * and keeps their looked-up text views in a ViewHolder stored in the view's tag. A key that is
 * missing or maps to null shows as empty text.
 */
package com.norledor.app.activity.integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norledor.app.R;

import java.util.List;
import java.util.Map;

public class IntegralListviewAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Map<String, Object>> mDatas = null; 
	
	/**
	 * 构造方法
	 * @param context
	 * @param datas
	 */
	public IntegralListviewAdapter(Context context,
			List<Map<String, Object>> datas) {
		this.mContext = context;
		this.mDatas = datas;
		mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so the list shows empty instead of failing.
		return mDatas!=null? mDatas.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is passed in; the holder saves doing
		// findViewById again on reuse.
		if (contentView == null) {
			contentView = mInflater.inflate(
					R.layout.activity_integral_listview_item,null);
			holder = new ViewHolder(contentView);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		
		Map<String,Object> data = mDatas.get(position);
		String remark = "";
		// Every field is set on each call, even to "", because a recycled view still shows the
		// previous row's text.
		if(data.get("remark")!=null){
			remark = data.get("remark").toString();
		}
		holder.mTvRemark.setText(remark);
		
		String integral = "";
		if(data.get("integral")!=null){
			integral = data.get("integral").toString();
		}
		holder.mTvIntegral.setText(integral);
		
		String create_time = "";
		if(data.get("create_time")!=null){
			create_time = data.get("create_time").toString();
		}
		holder.mTvCreateTime.setText(create_time);
		
		String current_integral = "";
		if(data.get("current_integral")!=null){
			current_integral = data.get("current_integral").toString();
		}
		holder.mTvCurrentIntegral.setText(current_integral);
		return contentView;
	}

	/**
	 * Holds the four text views of one row so getView can set their text without looking them up
	 * again.
	 */
	class ViewHolder {
		private TextView mTvRemark;
		private TextView mTvIntegral;
		private TextView mTvCreateTime;
		private TextView mTvCurrentIntegral;

		ViewHolder(View view) {
			mTvRemark = (TextView)view.findViewById(R.id.tv_remark);
			mTvIntegral = (TextView)view.findViewById(R.id.tv_integral);
			mTvCreateTime = (TextView)view.findViewById(R.id.tv_create_time);
			mTvCurrentIntegral = (TextView)view.findViewById(R.id.tv_current_integral);
		}

	}
}
