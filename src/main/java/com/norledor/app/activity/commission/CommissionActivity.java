/*
 * Shows a pull-to-refresh list of account records for the logged-in user, with a withdraw button
 * in the header. onCreate reads the "type", "balance" and "prefix" extras first, because initView
 * builds both header texts from the prefix and initListView picks the list URL from the type.
 * Loading is handed to ListComm, which gets the list view, the adapter, the URL, a userid
 * parameter and the dataList that is also given to the adapter. The header button opens
 * CommissionWithdrawActivity and passes the three extras on unchanged.
 */
package com.norledor.app.activity.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.commission.adapter.CommissionListviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * 文件名称：CommissionActivity.java
 * <p>
 * 文件描述：佣金账户的收益明细、和提现功能
 * <p>
 */
public class CommissionActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listview;  //页面listview
    private CommissionListviewAdapter adapter; //页面适配器
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>(); //列表数据容器
    private TextView ui_head_handle; //提现功能按钮
    private ImageButton ui_head_right;  //头部
    private LinearLayout ui_head_back; //返回按钮
    private TextView ui_head_title;  //页面标题
    
    private AppContext appContext;   //Application
    private Map<String, Object> params; //请求参数
    private Context mContext; //上下文
    private int type;  //类型
    private String balance; //余额
    private String titlePrefix; //标题前缀
    
 
  
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commission_activity);
        mContext=this;
        appContext=(AppContext) getApplication();
        getIntentValue();
        initView();
        initListView();
    }
    /**
     * 获取码，判断类型
     */
    private void getIntentValue(){
    	// A missing "type" extra gives -1. initListView treats -1 like 0 and loads the commission
    	// list URL.
    	type   = getIntent()!=null? getIntent().getIntExtra("type", -1):-1;
    	balance =getIntent()!=null? getIntent().getStringExtra("balance"):"";
    	titlePrefix =getIntent()!=null? getIntent().getStringExtra("prefix"):"";
    }

    private void initView() {
    	//获取头部页面元素
    	ui_head_title=(TextView) findViewById(R.id.ui_head_title);
    	ui_head_handle=(TextView) findViewById(R.id.ui_head_handle);
    	ui_head_right=(ImageButton) findViewById(R.id.ui_head_right);
    	ui_head_back=(LinearLayout) findViewById(R.id.ui_head_back);
    	
    	listview = (PullToRefreshListView) findViewById(R.id.commission_listview);
    	ui_head_right.setVisibility(View.GONE);    	
    	// Both texts are the caller's prefix followed by a string resource, so one layout can
    	// serve whichever account the caller labels.
    	ui_head_title.setText(titlePrefix+getResources().getString(R.string.aty_title_commission_account));
    	ui_head_handle.setText(titlePrefix+getResources().getString(R.string.commission_withdraw));
    	ui_head_back.setOnClickListener(this);   //返回按钮监听
    	ui_head_handle.setOnClickListener(this);  //跳转到提现页面
    	
    }
    
   //列表请求参数和内容 
   private void initListView() {
	   params = new HashMap<String, Object>();
	   params.put("userid", appContext.getLoginUid());
	   
	   adapter=new CommissionListviewAdapter(mContext,dataList,R.layout.commission_activity_listview_item);
	   // The URL defaults to the commission list, and only type 1 switches it to the amount list.
	   // So type 0, -1 or any other value loads the commission list.
	   String url =URLS.COMMISSION_LIST_URL;
		if(type==0){
			url = URLS.COMMISSION_LIST_URL;
		}else if(type==1){
			url = URLS.AMOUNT_LIST_URL;
		}
	   // The same dataList instance goes to both the adapter and the builder, and onDestroy later
	   // clears that instance.
	   new ListComm.Builder().context(mContext)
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
		case R.id.ui_head_back:    //返回
			finish();
			break;
		case R.id.ui_head_handle:  //提现
			// Without a verified phone, the withdraw screen is not opened. Instead,
			// BaseActivity.accountAuthentication receives this class name and the method returns.
			if(!appContext.isPhoneVali()){
				super.accountAuthentication(CommissionActivity.class.getName());  //账户认证
				return;
			}
			Intent intent = new Intent(mContext, CommissionWithdrawActivity.class);
            // Passing type, balance and prefix on lets the withdraw screen choose its commission
            // or principal flow and repeat this screen's title prefix.
            intent.putExtra("type", type);
            intent.putExtra("balance", balance);
            intent.putExtra("prefix", titlePrefix);
			startActivity(intent);
			break;
		default:
			break;
		}
		
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		  // Clearing and dropping the list that was handed to the adapter and ListComm releases
		  // the loaded rows. The null check keeps a second call harmless.
		  if (dataList !=null) {
		      dataList.clear();
		      dataList =null;
		  }
	}
	

	
}
