/*
 * Shows a pull-to-refresh list of withdrawal records for the logged-in user, with an inflated
 * header view above the rows. The "type" extra decides both the title prefix and the endpoint: 1
 * selects the principal cash-out list, and any other value selects the commission withdraw-details
 * list. getIntentValue must run before initViews, because the title is built from the prefix it
 * sets. Loading is handed to ListComm with the user id and the URL-encoded login name as request
 * parameters.
 */
package com.norledor.app.activity.commission;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.commission.adapter.CommissionDetailsListviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * 文件名称：CommissionDetailsActivity.java
 * <p>
 * 文件描述：佣金账户提现详情列表
 * <p>
 */
public class CommissionDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext; //上下文
	private PullToRefreshListView listview; //列表
	private CommissionDetailsListviewAdapter adapter; //列表适配器
	private List<Map<String, Object>> dataList;   //列表数据
	private TextView ui_head_title; //头部标题
	private LinearLayout ui_head_back; //返回按钮
 
	private AppContext appContext; //Application
	private Map<String, Object> params ; //列表的请求参数
	private int type;  //提现的类型，佣金提现和本金提现
	private String titlePrefix ; //标题前缀
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commission_details_activity);
		mContext = this;
		appContext = (AppContext) getApplication() ;
		getIntentValue();
		initViews();
		initListviews();

	}

	/**
	 * 获取传递过来的类型
	 */
	private void getIntentValue() {
		type = getIntent() != null ? getIntent().getIntExtra("type", -1) : -1;		
        // 0 gives the commission prefix and 1 gives the principal prefix, matching the endpoint
        // choice in initListviews.
        if(type==0){
        	titlePrefix="佣金";
        }else if(type==1){
        	titlePrefix="本金";
        }
	}

	/**
	 * 页面元素
	 */
	private void initViews() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		listview = (PullToRefreshListView) findViewById(R.id.band_listview);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_head_title.setText(titlePrefix+getResources().getString(R.string.aty_title_commission_detail));
		

		ui_head_back.setOnClickListener(this);
	}

	/**
	 * 初始化列表参数
	 */
	private void initListviews() {
		dataList =new ArrayList<Map<String, Object>>();
		// This lookup by commission_details_listview is the view handed to ListComm, and it
		// replaces the reference set in initViews.
		listview = (PullToRefreshListView) findViewById(R.id.commission_details_listview);
		adapter =new CommissionDetailsListviewAdapter(mContext, dataList, R.layout.commission_details_activity_listview_item);
		// Inflated without a parent and passed to the builder as the list header.
		View header =LayoutInflater.from(this).inflate(R.layout.commission_details_listview_head, null);
		
		params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
        try {
        	// The login name is encoded as UTF-8 form data, so for example a space becomes "+". If
        	// the name is null or encoding throws, the "account" key is left out and the request
        	// still goes ahead.
        	params.put("account", URLEncoder.encode(appContext.getLoginUsername(),"UTF-8"));
		} catch (Exception e) {}
        // The default is the commission withdraw-details list; only type 1 switches to the
        // principal cash-out list.
        String url =URLS.COMMISSION_WITHDRAW_DETAILS_LIST_URL;
		if(type==1){
			url = URLS.GETAPITMCASHOUTLIST_LIST_URL;
		}
		new ListComm.Builder().context(mContext)
				.header(header)
				.pullListview(listview)
				.adapter(adapter)
				.url(url)						         
				.params(params)
				.dataList(dataList)
				.build()
				.init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the rows held in the list shared with the adapter and ListComm. The null check
		// keeps a repeated call harmless.
		if (dataList != null) {
			dataList.clear();
			dataList = null;
		}
	}

}
