/*
 * Settings screen that shows the app version, reports and clears the cache size, and offers logout
 * and back. onCreate binds the views, loads login info and builds mHandler, then initViews
 * measures the cache on a worker thread. Clearing the cache runs on another worker after the user
 * confirms a dialog. Each worker sends a Message whose what and arg1 select the view update that
 * mHandler then makes on the main thread, so the workers themselves touch no views.
 */
package com.norledor.app.fragment;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.AppManager;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.util.DataCleanManager;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.umeng.analytics.MobclickAgent;

public class SettingFragment extends BaseActivity {
	
	private AppContext appContext;
	private Handler mHandler;
	
	@Bind(R.id.rl_header)  RelativeLayout rl_header;
	@Bind(R.id.im_back) ImageView im_back;
	@Bind(R.id.ui_head_handle) TextView ui_head_handle;
	@Bind(R.id.ui_head_title) TextView ui_head_title;
	
	@Bind(R.id.ui_loginout) Button ui_loginout;
	@Bind(R.id.ui_version_name) TextView ui_version_name;
	@Bind(R.id.ui_data_size) TextView ui_data_size;
	@Bind(R.id.ui_clear_cache) RelativeLayout ui_clear_cache;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_setting_fragment);
		
		ButterKnife.bind(this);

		appContext = (AppContext)getApplication();
		appContext.initLoginInfo(mContext);
		
		// Only what 0 is acted on: arg1 1 writes the size string from obj, and arg1 2 shows a
		// success toast and resets the size to 0K. A worker failure sends what 1, which falls
		// through, so the last shown size remains.
		mHandler = new Handler() {
			@Override  
		    public void handleMessage(Message msg) {	
				if(msg.what == 0) {
		            switch (msg.arg1) {
			            case 1:
			            	if(msg.obj != null) {
			            		ui_data_size.setText((String)msg.obj);
			            	}
			            	break;
			            case 2:
			            	MyToast.Show(mContext, "清除成功", 1000);
							ui_data_size.setText("0K");
		            	break;
		            }	
				}
	        } 
		};
		
		// initViews starts the thread that reports to mHandler, so it has to exist first.
		initViews();
	}

	private void initViews() {
		ui_head_title.setText("系统设置");
		ui_head_handle.setVisibility(View.GONE);
		
		// The version label keeps its layout text when getPackageInfo returns null; otherwise a
		// versionName of 2.1 shows as V2.1.
		PackageInfo pi = appContext.getPackageInfo();
		if(pi != null) {
			ui_version_name.setText("V" + pi.versionName);
		}
		
		new Thread(new Runnable() {  
        	public void run() {  
        		// One Message is filled in by either branch and sent once per run; a measured size
        		// string arrives as what 0, arg1 1, obj the string.
        		Message msg = new Message();
            	try {  
            		String cacheSize = DataCleanManager.getTotalCacheSize(mContext);
            		msg.what = 0;
            		msg.arg1 = 1;
            		msg.obj = cacheSize;
            	} catch (Exception e) {  
            		e.printStackTrace();
            		msg.what = 1;
            		msg.obj = null;
            	}  
            	mHandler.sendMessage(msg);  
        	}  
		}).start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@OnClick(R.id.ui_loginout)
	public void doLoginout() {
		// Logging out needs both the logged-in flag and a non-empty uid; if either is missing,
		// only a toast is shown and no dialog opens.
		if(!appContext.isLogin() || StringUtils.isEmpty(appContext.getLoginUid())){
			MyToast.Show(mContext, "你已退出登录", 1000);
			return;
		}
		
		DialogBean db = new DialogBean();
		db.setContentStr("确定要退出吗？");
		db.setiCancelDialog(new UAlter.ICancelDialog() {
			@Override
			public void doCancel() {
			}
		});
		db.setiConfirmDialog(new UAlter.IConfirmDialog() {
			@Override
			public void doConfirm() {
				// Runs only on confirm: login state is cleared first, then AppManager is asked to
				// exit the app.
				appContext.Logout(mContext);
				AppManager.getAppManager().AppExit(mContext);
			}
		});
		UAlter.getInstance().doAlert(mContext, db);
	}
	
	@OnClick(R.id.ui_clear_cache)
	public void clearAppCache() {
		DialogBean db = new DialogBean();
		db.setContentStr("确定要清除缓存文件吗？");
		db.setiCancelDialog(new UAlter.ICancelDialog() {
			@Override
			public void doCancel() {
			}
		});
		db.setiConfirmDialog(new UAlter.IConfirmDialog() {
			@Override
			public void doConfirm() {
				// Cache deletion runs off the main thread and reports back through mHandler with
				// arg1 2 on success.
				new Thread(new Runnable() {  
		        	public void run() {  
		        		Message msg = new Message();
		            	try {  
		            		DataCleanManager.clearAllCache(mContext);
		            		msg.what = 0;
		            		msg.arg1 = 2;
		            	} catch (Exception e) {  
		            		e.printStackTrace();
		            		msg.what = 1;
		            		msg.obj = null;
		            	}  
		            	mHandler.sendMessage(msg);  
		        	}  
				}).start();
			}
		});
		UAlter.getInstance().doAlert(mContext, db);
	}
	
	@OnClick(R.id.ui_head_back)
	public void back(){
		this.finish();
	}
	
	/**
	 * Page start and end use the same name so the analytics library can pair this onResume with
	 * onPause.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SettingFragment");
	};
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SettingFragment");
	};
}
