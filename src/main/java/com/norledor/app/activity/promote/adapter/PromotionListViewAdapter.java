/*
 * Binds a list of maps to rows that show an account, a name, a success count and a formatted time.
 * getView inflates a row only when no recycled view is handed in. It caches the row's four
 * TextViews in a PromotionListviewItem kept as the view's tag, then reads four keys from the map
 * at that position. Because of this, the layout passed as resource must contain all four ids.
 */
package com.norledor.app.activity.promote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.util.StringUtils;

import java.util.List;
import java.util.Map;

public class PromotionListViewAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater listContainer;   // 视图容器
	private int itemViewResource;			// 自定义项视图源 
	/**
	 * Each row is a map read through the keys "account", "sociaty_name", "successNum" and
	 * "regdate". The list is held by reference, and a null list makes getCount report zero rows.
	 */
	private List<Map<String, Object>> data;
	
	/**
	 * 实例化Adapter
	 */
	public PromotionListViewAdapter(Context context, List<Map<String, Object>> data,final int resource) 
	{
		this.context = context;
		this.listContainer = LayoutInflater.from(context);	//创建视图容器并设置上下文
		this.itemViewResource = resource;
		this.data = data;
	}

	/**
	 * 获取数据总数
	 */
	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}
	/**
	 * 获取数据项
	 */
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	/**
	 * 获取选中项id
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Row holder, so the findViewById lookups run only once per inflated row and not on every
	 * rebind.
	 */
	public class PromotionListviewItem{
		private TextView ui_account;
		private TextView ui_sociaty_name;
		private TextView ui_regdate;
		private TextView ui_success_num;
	}
	
	/**
	 * 获取View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PromotionListviewItem itemViewCache = null;
		if(convertView == null)
		{
			itemViewCache = new PromotionListviewItem();
			// Inflated with a null root, so the item root's layout params are not resolved against
			// the list.
			convertView = listContainer.inflate(itemViewResource, null);
			itemViewCache.ui_account= (TextView) convertView.findViewById(R.id.ui_account);
			itemViewCache.ui_sociaty_name= (TextView) convertView.findViewById(R.id.ui_sociaty_name);
			itemViewCache.ui_regdate = (TextView) convertView.findViewById(R.id.ui_regdate);
			itemViewCache.ui_success_num = (TextView) convertView.findViewById(R.id.ui_success_num);
			// Storing the holder as the tag is what lets the else branch reuse a recycled row
			// without lookups.
			convertView.setTag(itemViewCache);
		}else {
			itemViewCache = (PromotionListviewItem) convertView.getTag();
		}
		Map<String, Object> rm = data.get(position);
		// Each value falls back to an empty string when its key is absent or null, so setText
		// never shows "null". For example, a map without "regdate" passes "" to
		// StringUtils.toTimeString.
		String account = "";
		if(rm.get("account")!=null){
			account = rm.get("account").toString();
		}
		String sociaty_name = "";
		if(rm.get("sociaty_name")!=null){
			sociaty_name = rm.get("sociaty_name").toString();
		}
		String successNum = "";
		if(rm.get("successNum")!=null){
			successNum = rm.get("successNum").toString();
		}
		String regdate = "";
		if(rm.get("regdate")!=null){
			regdate = rm.get("regdate").toString();
		}
		itemViewCache.ui_account.setText(account);
		itemViewCache.ui_sociaty_name.setText(sociaty_name);
		// The count gets the unit 笔 appended, so a missing count shows only the unit.
		itemViewCache.ui_success_num.setText(successNum+"笔");
		itemViewCache.ui_regdate.setText(StringUtils.toTimeString(regdate));
		
		return convertView;
	}
}
