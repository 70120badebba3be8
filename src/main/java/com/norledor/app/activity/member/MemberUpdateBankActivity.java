/*
 * Edits the member's bank card details: the form is filled from intent extras and the app context,
 * the user picks a bank from a fixed list and a province and city from lists fetched from the
 * server, and doBandBank checks the fields and submits them through mergeBank. The province list
 * is fetched once at start (getBankArea(false)), and the city list is fetched by province name
 * (getBankArea(true)) at start if a city was passed in, and again whenever a province is picked.
 * Each picker disables its row and flips its arrow until an item or cancel restores it. Submission
 * disables the button and shows a loading dialog, which onAfter dismisses; onSuccess returns the
 * entered values to the caller and closes the screen.
 */
package com.norledor.app.activity.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.views.UIHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MemberUpdateBankActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	
	private Context mContext;
	private AppContext appContext;
	private ApiManagerMember apiManagerMember;
	private InputMethodManager imm;
	/**
	 * Created only in doBandBank after every field check passes; onAfter dismisses it.
	 */
	private Dialog dialog;//阻塞dialog
	
	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private TextView ui_banding_bank_notice;
	private Button ui_bang_bank;
	private TextView ui_select_bank_name;//选择银行名称
	private TextView ui_select_bank_sheng_name;//选择开户行所在省份
	private TextView ui_select_bank_city_name;//选择开户行所在城市
	private TextView ui_cardholder_name;//持卡人姓名
	private ImageView ui_ic_arrow;
	private ImageView ui_ic_arrow_sheng;
	private ImageView ui_ic_arrow_city;
	private EditText ui_card_nu;//银行卡号
	private EditText ui_deposit_bank_name;
	private RelativeLayout ui_select_bank_root;//选择银行根节点
	private RelativeLayout ui_select_bank_sheng_root;//选择开户行所在省份
	private RelativeLayout ui_select_bank_city_root;//选择开户行所在城市
	
	/**
	 * Intent values used only to prefill the form; doBandBank and onSuccess read the views, not
	 * these fields.
	 */
	private String alipayName;
	private String bank;
	private String bankCard;
	private String bankZhi;
	private String bankProvince;
	private String bankCity;
	
	/**
	 * Filled by getBankArea(false); the "name" entry of each map is what the province sheet shows
	 * and what the listener writes into the view.
	 */
	private List<Map<String, Object>> dataList1;//大区列表
	/**
	 * Replaced by each getBankArea(true) response, so it always holds the cities of the last
	 * province requested.
	 */
	private List<Map<String, Object>> dataList2;//小区列表
	
	/**
	 * The first entry is the default when no bank extra is given. selectBankName adds items in
	 * array order, so the sheet position maps straight back to an index here.
	 */
	private String[] BANK_ARRAY={"中国工商银行","中国农业银行","中国建设银行","中国交通银行","招商银行",
			"平安银行","中信银行","兴业银行","光大银行","广发银行"};
	
	/**
	 * The code treats which as 1-based: tapping the first item gives which 1 and shows
	 * BANK_ARRAY[0]. The row is re-enabled before the lookup, so a bad index (exception swallowed)
	 * still leaves the row usable.
	 */
	private ActionSheetDialog.OnSheetItemClickListener sheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
		@Override
		public void onClick(int which) {
			ui_select_bank_root.setEnabled(true);
			ui_ic_arrow.setImageResource(R.drawable.arrow_down);
			try {
				ui_select_bank_name.setText(BANK_ARRAY[(which-1)]);
			} catch (Exception e) {
			}
		}
	};
	
	private ActionSheetDialog.OnSheetItemClickListener sheetItemClickListener1 = new ActionSheetDialog.OnSheetItemClickListener() {
		@Override
		public void onClick(int which) {
			ui_select_bank_sheng_root.setEnabled(true);
			ui_ic_arrow_sheng.setImageResource(R.drawable.arrow_down);
			try {
				ui_select_bank_sheng_name.setText(String.valueOf(dataList1.get(which-1).get("name")));
				// The city view is reset to the placeholder so doBandBank rejects the form until a
				// city of the new province is chosen. getBankArea(true) reads the province text
				// just set, so it must run after setText.
				ui_select_bank_city_name.setText("请选择开户行所在城市");
				//加载下级地区
				getBankArea(true);				
			} catch (Exception e) {
			}
		}
	};
	
	private ActionSheetDialog.OnSheetItemClickListener sheetItemClickListener2 = new ActionSheetDialog.OnSheetItemClickListener() {
		@Override
		public void onClick(int which) {
			ui_select_bank_city_root.setEnabled(true);
			ui_ic_arrow_city.setImageResource(R.drawable.arrow_down);
			try {
				// Same 1-based mapping as the other sheets: which 1 selects dataList2.get(0).
				ui_select_bank_city_name.setText(String.valueOf(dataList2.get(which-1).get("name")));				
			} catch (Exception e) {
			}
		}
	};
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_update_bank_activity);
		mContext=this;
		appContext=(AppContext)getApplication();
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The activity serves as both the context and the ResultCallback, so the mergeBank result
		// arrives in onAfter, onFaile and onSuccess.
		apiManagerMember=new ApiManagerMember(this, this);
		alipayName=appContext.getAlipayName();
		bank=getIntent().getStringExtra("bank");
		bankCard=getIntent().getStringExtra("bank_card");
		bankZhi=getIntent().getStringExtra("bank_zhi");
		bankProvince=getIntent().getStringExtra("bank_province");
		bankCity=getIntent().getStringExtra("bank_city");
		// initView must run first, because getBankArea(true) reads the province TextView, which
		// initView fills from bankProvince.
		initView();
		
		//加载地区
		getBankArea(false);
		// Preloads the cities of the saved province so the city picker works without picking the
		// province again.
		if (!StringUtils.isEmpty(bankCity)) {
			getBankArea(true);
		}
	}

	private void initView() {
		ui_head_title=(TextView)findViewById(R.id.ui_head_title);
		ui_head_back=(LinearLayout)findViewById(R.id.ui_head_back);
		ui_banding_bank_notice=(TextView)findViewById(R.id.ui_banding_bank_notice);
		ui_select_bank_name=(TextView)findViewById(R.id.ui_select_bank_name);
		ui_select_bank_sheng_name=(TextView)findViewById(R.id.ui_select_bank_sheng_name);
		ui_select_bank_city_name=(TextView)findViewById(R.id.ui_select_bank_city_name);
		ui_cardholder_name=(TextView)findViewById(R.id.ui_cardholder_name);
		ui_ic_arrow=(ImageView)findViewById(R.id.ui_ic_arrow);
		ui_ic_arrow_sheng=(ImageView)findViewById(R.id.ui_ic_arrow_sheng);
		ui_ic_arrow_city=(ImageView)findViewById(R.id.ui_ic_arrow_city);
		ui_card_nu=(EditText)findViewById(R.id.ui_card_nu);
		ui_deposit_bank_name=(EditText)findViewById(R.id.ui_deposit_bank_name);
		ui_bang_bank=(Button)findViewById(R.id.ui_bang_bank);
		ui_select_bank_root=(RelativeLayout)findViewById(R.id.ui_select_bank_root);
		ui_select_bank_sheng_root=(RelativeLayout)findViewById(R.id.ui_select_bank_sheng_root);
		ui_select_bank_city_root=(RelativeLayout)findViewById(R.id.ui_select_bank_city_root);
		
		// The cardholder name comes from the app context and is shown read-only; it is not sent in
		// doBandBank.
		ui_cardholder_name.setText("姓名："+alipayName+"(无法修改)");
		ui_card_nu.setText(bankCard);
		ui_select_bank_name.setText(StringUtils.isEmpty(bank)?BANK_ARRAY[0]:bank);
		// These placeholder literals are the exact strings doBandBank compares against to detect a
		// missing choice, so both places must change together.
		ui_select_bank_sheng_name.setText(StringUtils.isEmpty(bankProvince)?"请选择开户行所在省份":bankProvince);
		ui_select_bank_city_name.setText(StringUtils.isEmpty(bankCity)?"请选择开户行所在城市":bankCity);
		ui_deposit_bank_name.setText(bankZhi);
		//设置html标签
		ui_banding_bank_notice.setText(Html.fromHtml(getResources().getString(R.string.banding_bank_notice)));
		ui_head_title.setText("修改银行卡账号信息");
		
		ui_head_back.setOnClickListener(this);
		ui_select_bank_root.setOnClickListener(this);
		ui_select_bank_sheng_root.setOnClickListener(this);
		ui_select_bank_city_root.setOnClickListener(this);
		ui_bang_bank.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			finish();
			break;
		case R.id.ui_select_bank_root:
			// Hides any keyboard opened by the text fields before the sheet is shown.
			imm.hideSoftInputFromWindow(ui_select_bank_name.getWindowToken(), 0);
			selectBankName();
			break;
		case R.id.ui_select_bank_sheng_root:
			imm.hideSoftInputFromWindow(ui_select_bank_sheng_name.getWindowToken(), 0);
			selectBankShengName();
			break;
		case R.id.ui_select_bank_city_root:
			imm.hideSoftInputFromWindow(ui_select_bank_city_name.getWindowToken(), 0);
			selectBankCityName();
			break;
		case R.id.ui_bang_bank:
			doBandBank();
			break;
		default:
			break;
		}
	}
	
	
	private void selectBankName() {
		// Disabling the row blocks a second sheet while this one is open; the item listener or
		// doCancel enables it again.
		ui_select_bank_root.setEnabled(false);
		ui_ic_arrow.setImageResource(R.drawable.arrow_up);
		
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
		actionSheetDialog.builder();
		actionSheetDialog.setTitle("请选择银行");
		for(int i=0, len=BANK_ARRAY.length;i<len;i++){
			actionSheetDialog.addSheetItem(BANK_ARRAY[i], ActionSheetDialog.SheetItemColor.Red, sheetItemClickListener);
		}
		actionSheetDialog.setMonitorCancelListener(new ActionSheetDialog.IMonitorCancelListener() {
			@Override
			public void doCancel() {
				ui_select_bank_root.setEnabled(true);
				ui_ic_arrow.setImageResource(R.drawable.arrow_down);
			}
		});
		actionSheetDialog.show();		
	}
	
	
	private void selectBankShengName() {
		ui_select_bank_sheng_root.setEnabled(false);
		ui_ic_arrow_sheng.setImageResource(R.drawable.arrow_up);
		
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
		actionSheetDialog.builder();
		actionSheetDialog.setTitle("请选择开户行所在省份");
		// 省份列表可能尚未加载完成
		if (dataList1 != null) {
			for(int i=0, len=dataList1.size();i<len;i++){
				actionSheetDialog.addSheetItem(String.valueOf(dataList1.get(i).get("name")), ActionSheetDialog.SheetItemColor.Red, sheetItemClickListener1);
			}
		}
		actionSheetDialog.setMonitorCancelListener(new ActionSheetDialog.IMonitorCancelListener() {
			@Override
			public void doCancel() {
				ui_select_bank_sheng_root.setEnabled(true);
				ui_ic_arrow_sheng.setImageResource(R.drawable.arrow_down);
			}
		});
		actionSheetDialog.show();
	}
	
	private void selectBankCityName() {
		ui_select_bank_city_root.setEnabled(false);
		ui_ic_arrow_city.setImageResource(R.drawable.arrow_up);
		
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
		actionSheetDialog.builder();
		actionSheetDialog.setTitle("请选择开户行所在城市");
		// If the city list is missing or empty, the sheet has no items and its title asks for a
		// province instead.
		if (dataList2 != null && dataList2.size()>0) {
			for(int i=0, len=dataList2.size();i<len;i++){
				actionSheetDialog.addSheetItem(String.valueOf(dataList2.get(i).get("name")), ActionSheetDialog.SheetItemColor.Red, sheetItemClickListener2);
			}
		}else{
			actionSheetDialog.setTitle("请选择开户行所在省份");
		}
		actionSheetDialog.setMonitorCancelListener(new ActionSheetDialog.IMonitorCancelListener() {
			@Override
			public void doCancel() {
				ui_select_bank_city_root.setEnabled(true);
				ui_ic_arrow_city.setImageResource(R.drawable.arrow_down);
			}
		});
		actionSheetDialog.show();
	}
	
	private void doBandBank(){
		// The button stays disabled for the whole submission. Each failed check re-enables it
		// before returning, and on the request path onAfter re-enables it.
		ui_bang_bank.setEnabled(false);
		// The bank is not checked because initView always sets it, to BANK_ARRAY[0] if no extra
		// was given.
		String bank=ui_select_bank_name.getText().toString();
		String bankCard=ui_card_nu.getText().toString();
		if (StringUtils.isEmpty(bankCard)) {
			MyToast.Show(mContext, "请填写银行卡号", 1000);
			ui_bang_bank.setEnabled(true);
			return;
		}
		
		String bank_province=ui_select_bank_sheng_name.getText().toString();
		// Province and city are checked against the placeholder text, not for emptiness.
		if ("请选择开户行所在省份".equals(bank_province)) {
			MyToast.Show(mContext, "请选择开户行所在省份", 1000);
			ui_bang_bank.setEnabled(true);
			return;
		}
		
		String bank_city=ui_select_bank_city_name.getText().toString();
		if ("请选择开户行所在城市".equals(bank_city)) {
			MyToast.Show(mContext, "请选择开户行所在城市", 1000);
			ui_bang_bank.setEnabled(true);
			return;
		}
		
		String bankZhi=ui_deposit_bank_name.getText().toString();
		if (StringUtils.isEmpty(bankZhi)) {
			MyToast.Show(mContext, "请填写支行名称", 1000);
			ui_bang_bank.setEnabled(true);
			return;
		}
		
		dialog =UIHelper.createLoadingDialog(mContext, "操作中...");
		dialog.show();
		
		// The parameter keys are the same names as the intent extras this screen was opened with.
		Map<String, Object>params=new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("bank", bank);
		params.put("bank_card", bankCard);
		params.put("bank_zhi", bankZhi);
		params.put("bank_province", bank_province);
		params.put("bank_city", bank_city);
		apiManagerMember.mergeBank(params);
	}
	
	/**
	 * 获取省份城市
	 * @param is_true
	 */
	public void getBankArea(boolean is_true){
		// With is_true false, name stays empty and the response fills dataList1 (provinces). With
		// true, the current province text is sent and the response fills dataList2. For example,
		// after picking a province, its name is sent and its cities replace the old list.
		String name="";
		if (is_true) {
			name=ui_select_bank_sheng_name.getText().toString();
		}
		Callback<JSONObject> callback=new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				// The list is replaced only when the result code is "1"; otherwise, or on a parse
				// error, the previous list is kept.
				if (result!=null) {
					try {
						String code=result.getString("result");
						if ("1".equals(code)) {
							if (is_true) {
								dataList2=JsonUtil.parseStrToList(result.getString("dataList")) ;
							}else{
								dataList1=JsonUtil.parseStrToList(result.getString("dataList")) ;
							}						
						}
					} catch (Exception e) {}
				}
			}
		};
		
		Map<String, Object>params=new HashMap<String, Object>();
		params.put("name", name);
		apiManagerMember.getBankArea(mContext, params, callback);
	}

	@Override
	public void onAfter() {
		// Dismisses the loading dialog that doBandBank created.
		dialog.dismiss();
		ui_bang_bank.setEnabled(true);
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onFaile(String message) {
		MyToast.Show(mContext, message, 1000);
	}

	@Override
	public void onSuccess(JSONObject result) {
		// Sends the values as shown in the views back to the caller with result code 20004. finish
		// sits outside the try, so the screen closes even if "msg" is missing.
		try {
			MyToast.Show(mContext, result.getString("msg"), 1000);	
			Intent data=new Intent();
			data.putExtra("new_bank", ui_select_bank_name.getText().toString());
			data.putExtra("new_bank_card", ui_card_nu.getText().toString());
			data.putExtra("new_bank_zhi", ui_deposit_bank_name.getText().toString());
			data.putExtra("bank_province",ui_select_bank_sheng_name.getText().toString());
			data.putExtra("bank_city", ui_select_bank_city_name.getText().toString());
			setResult(20004, data);
		} catch (Exception e) {
		}
		finish();
	}
	
	
	@Override
	protected void onResume() {
		// pageName is assigned before delegating to super in both lifecycle methods.
		pageName = "MemberUpdateBankActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "MemberUpdateBankActivity";
		super.onStop();
	}
	
	
}
