/*
 * Shows one complaint's details: a header of complaint fields above a list of messages, loaded
 * from the complaint API with the id and send flag taken from the launching intent. onCreate reads
 * the extras, builds the views, then loads with a progress dialog. Pull-to-refresh triggers a
 * delayed reload through mHandler, and a broadcast triggers a reload with the ids it carries. Each
 * load refills lvDatas in place, and the adapter reads that same list; initViewsValue then fills
 * the header and picks which action controls show from the state and the send flag. Action buttons
 * confirm through a UAlter dialog before posting a change, and a successful change finishes the
 * activity.
 */
package com.norledor.app.activity.complain;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerComplain;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.HashedMap;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every button registered with "this" is routed by view
 * id through the single onClick switch below.
 */
public class ComplainDetailsActivity extends BaseActivity implements View.OnClickListener{

	private Context mContext;
	private AppContext appContext;
	private ApiManagerComplain apiManagerComplain;
	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private Button ui_complain_reply_msg;
	private Button ui_complain_official_in;
	private View ui_complain_details_footer;
	private View headView;
	private ListView listView;

	private TextView ui_task_id;
	private TextView ui_content;
	private TextView ui_trade_id;
	private ImageView ui_item_pic;
	private Button ui_end_complain;
	private ImageView ui_complain_pic;
	private TextView ui_complain_type;
	
	private TextView ui_apply_end_complain;
	private LinearLayout ui_complainer_root;
    private TextView ui_refuse_end_complain;
    private TextView ui_agree_end_complain;

	// 代入取消交易的UI
	private LinearLayout ui_cancel_trade_root;
	private TextView ui_complain_cancel_no;
	private TextView ui_complain_cancel_ok;
	/**
	 * Holds is_apply_cancel_trade from the latest load, where "1" brings in the cancel-trade
	 * panel; initViewsValue sets it before calling verifyComplainState, which reads it.
	 */
	private String is_apply_cancel_trade;
	// -- 代入取消交易的UI

	private TextView ui_complain_source_title;
	private TextView ui_complain_state;
	private SwipeRefreshLayout ui_swipeRefreshLayout;
	
	/**
	 * Shared by reference with the adapter, so it is cleared and refilled in place and must exist
	 * before initView builds the adapter.
	 */
	private List<Map<String,Object>> lvDatas = null;
	private ComplainDetailsAdapter adapter;
	
	/**
	 * Taken from the intent extras and sent with every request; broadcast reloads pass their own
	 * values instead of replacing these fields.
	 */
	private String id;
	/**
	 * Equal to FROM_SEND ("0") when this user filed the complaint; any other value, including
	 * null, is handled as the receiving side.
	 */
	private String send;

	/**
	 * Intent state read only by isComplainEnd; loads do not update it, because initViewsValue uses
	 * a local variable of the same name.
	 */
	private String state;
    private String platformName;

	private final String FROM_SEND = "0";// 投诉方
	private final String FINISHED = "1";// 投诉结束
	private TextView mTvTradePlatform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: lvDatas is created before initView hands it to the adapter, and
		// getIntentValue runs before initView because the source title depends on send.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complain_details_activity);
		mContext = this;
		appContext = (AppContext) getApplication();
		apiManagerComplain = new ApiManagerComplain();
		lvDatas = new ArrayList<Map<String,Object>>();
		getIntentValue();
		initView();
		loadComplainDetails(true);
		IntentFilter filter = new IntentFilter("com.firdbird.app.complain.ComplainDetails" );
		this.registerReceiver(mBroadcastReceiver, filter);
		
		// mHandler is assigned after initView, but the refresh listener only reads it when a
		// refresh gesture happens later.
		mHandler = new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				ui_swipeRefreshLayout.setRefreshing(false);
				loadComplainDetails(false);
			}
		};
	}
	
	/**
	 * Reloads using the id and send from the broadcast, without a progress dialog; the fields used
	 * by later actions stay as they were.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null){
				String id = intent.getStringExtra("id");
				String send = intent.getStringExtra("send");
				doLoadComplainDetails(null,send,id);
			}
		}
	};

	final String KF_INTERVENE_STATE = "1";// 平台干预
	private Handler mHandler;

	@SuppressLint({ "InlinedApi", "NewApi" })
	private void initView() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_complain_reply_msg = (Button) findViewById(R.id.ui_complain_reply_msg);
		ui_complain_official_in = (Button) findViewById(R.id.ui_complain_official_in);
		ui_complain_details_footer = findViewById(R.id.ui_complain_details_footer);
		ui_swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.ui_swipeRefreshLayout);
		
		adapter = new ComplainDetailsAdapter(mContext, lvDatas);
		// Inflated with no parent because it is attached to the list by addHeaderView, not by the
		// inflater.
		headView = LayoutInflater.from(mContext).inflate(R.layout.complain_details_header, null);
		
		listView = (ListView) findViewById(R.id.complain_details_listview);
		// The header is added before setAdapter, so it scrolls with the list and stays above the
		// message rows.
		listView.addHeaderView(headView);
		listView.setAdapter(adapter);
		
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		ui_task_id = (TextView) headView.findViewById(R.id.ui_task_id);
		ui_content = (TextView) headView.findViewById(R.id.ui_content);
		ui_trade_id = (TextView) headView.findViewById(R.id.ui_trade_id);
		ui_item_pic = (ImageView) headView.findViewById(R.id.ui_item_pic);
		ui_end_complain = (Button) headView.findViewById(R.id.ui_end_complain);
		ui_complain_pic = (ImageView) headView.findViewById(R.id.ui_complain_pic);
		ui_complain_type = (TextView) headView.findViewById(R.id.ui_complain_type);
		mTvTradePlatform = (TextView) headView.findViewById(R.id.ui_trade_platform);//交易平台

		ui_complain_state = (TextView) headView.findViewById(R.id.ui_complain_state);
		
		ui_complainer_root = (LinearLayout) headView.findViewById(R.id.ui_complainer_root);

		// 用于同意取消交易...
		ui_cancel_trade_root = (LinearLayout) headView.findViewById(R.id.ui_cancel_trade_root);

        ui_agree_end_complain = (TextView) headView.findViewById(R.id.ui_agree_end_complain);
        ui_refuse_end_complain = (TextView) headView.findViewById(R.id.ui_refuse_end_complain);

		ui_complain_cancel_ok = (TextView) headView.findViewById(R.id.ui_complain_cancel_ok);
		ui_complain_cancel_no = (TextView) headView.findViewById(R.id.ui_complain_cancel_no);

		ui_apply_end_complain = (TextView) headView.findViewById(R.id.ui_apply_end_complain);
		ui_complain_source_title = (TextView) headView.findViewById(R.id.ui_complain_source_title);

		ui_head_title.setText(getResources().getString(R.string.complain_details_title));
		
		ui_head_back.setOnClickListener(this);
		ui_complain_reply_msg.setOnClickListener(this);
		ui_complain_official_in.setOnClickListener(this);
		ui_end_complain.setOnClickListener(this);
		
		// A null send falls into the else branch, so the screen then shows the "received
		// complaint" title.
		if(FROM_SEND.equals(send)){
			ui_complain_source_title.setText("我发起的投诉");
		}else{
			ui_complain_source_title.setText("我收到的投诉");
		}
		
		ui_swipeRefreshLayout.setColorSchemeResources(
				R.color.swipe_refresh_color_1, 
				R.color.swipe_refresh_color_2,
				R.color.swipe_refresh_color_3, 
				R.color.swipe_refresh_color_4);

		ui_swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Keeps the spinner on for 3000 ms before the handler stops it and reloads.
				mHandler.sendEmptyMessageDelayed(0,3000);
			}
		});
	}

	private void getIntentValue() {
		if(getIntent() != null){
			id = getIntent().getStringExtra("id");
			send = getIntent().getStringExtra("send");
			state = getIntent().getStringExtra("state");
            platformName = getIntent().getStringExtra("platform_name");
		}
	}
	
	/**
	 * Only the first load in onCreate passes true; handler reloads pass false, and broadcast
	 * reloads call doLoadComplainDetails with no dialog.
	 */
	private void loadComplainDetails(boolean isShow){
		CustomProgressDialog dialog = null;
		if(isShow){
			dialog = new CustomProgressDialog(mContext , "加载中...", R.drawable.frame);
			dialog.show();
		}
		doLoadComplainDetails(dialog,send,id);
	}
	
	/**
	 * "1" means platform intervention has already been requested; it is set from each load and
	 * also after a successful intervention request.
	 */
	private String isKfIntervene;
	private void initViewsValue(Map<String,Object> data){
		// Null or empty data returns before any view is touched, so the header keeps the values
		// from the previous load.
		if(data == null || data.size() == 0){
			return ;
		}
		
		// Each field follows one pattern: an absent key becomes an empty string, so the text
		// setters below never receive null.
		isKfIntervene = data.get("is_kf_intervene") != null ? data.get("is_kf_intervene").toString() : "";
		String state = data.get("state") != null ? data.get("state").toString() : "";
		if (data.get("is_win") != null) data.get("is_win").toString();
		String taskIdName = data.get("task_id_name") != null ? data.get("task_id_name").toString() : "";
		String content = data.get("content") != null ? data.get("content").toString() : "";
		String tradeIdName = data.get("trade_id_name") != null ? data.get("trade_id_name").toString() : "";
		final String itemPic = data.get("item_pic") != null ? data.get("item_pic").toString() : "";
		String complainType = data.get("complain_type") != null ? data.get("complain_type").toString() : "";
		final String complainPic = data.get("complain_pic") != null ? data.get("complain_pic").toString() : "";
		final String lastUpdateAspect = data.get("last_update_aspect") != null ? data.get("last_update_aspect").toString() : "";
		is_apply_cancel_trade = data.get("is_apply_cancel_trade") != null ? data.get("is_apply_cancel_trade").toString() : "";

		ui_content.setText(content);
		ui_complain_type.setText(complainType);
        // The platform name comes from the intent extra, not from the loaded data.
        mTvTradePlatform.setText("订单平台：" + platformName);
		ui_task_id.setText(getResources().getString(R.string.task_no , taskIdName));
		ui_trade_id.setText(getResources().getString(R.string.trade_no , tradeIdName));
		
		PicassoWrapper.display(ComplainDetailsActivity.this, itemPic, ui_item_pic);
		
		//投诉端点
		verifyComplainState(state);
		
		// A finished complaint shows the server's settle value as text and hides the
		// reply/intervene footer.
		if(FINISHED.equals(state)){
			ui_complain_state.setText(data.get("settle")+"");
			ui_complain_details_footer.setVisibility(View.GONE);
		}else{
			// For example "2" gives 2, while an empty or non-numeric value gives -1, which
			// getComplaintState turns into an empty label.
			int lastUpdateAspectValue = StringUtils.toInt(lastUpdateAspect, -1);
			String complainStateStr = getComplaintState(lastUpdateAspectValue);
			ui_complain_state.setText(complainStateStr);
			ui_complain_details_footer.setVisibility(View.VISIBLE);
		}
		
		// Re-registered on every load, so the click opens the picture URL captured by the latest
		// load.
		ui_item_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> imgs = new ArrayList<String>(2);
				imgs.add(itemPic);
				UIHelper.imageBrower(mContext, 0, imgs);
			}
		});
		
		// With no complaint picture the image view is hidden; a later load that has a picture sets
		// the image but does not make the view visible again.
		if(!StringUtils.isEmpty(complainPic)){
			appContext.display(ui_complain_pic, complainPic);
			ui_complain_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> imgs = new ArrayList<String>(2);
					imgs.add(complainPic);
					UIHelper.imageBrower(mContext, 0, imgs);
				}
			});
		}
		else{
			ui_complain_pic.setVisibility(View.GONE);
		}
		
		// This only greys the button out when intervention is already requested; it never restores
		// the normal look.
		setComplainOfficialIn();
	}
	
	/**
	 * Integer.parseInt throws on an empty or non-numeric state; the catch then leaves every
	 * control as it was, and values outside 0–3 also change nothing.
	 */
	private void verifyComplainState(String state){
		try {
			// On the filing side, the "apply to end" label is always hidden, and the agree/refuse
			// panel appears only in state 2.
			if(FROM_SEND.equals(send)){// 投诉方/投诉单处理方
				ui_apply_end_complain.setVisibility(View.GONE);
				switch (Integer.parseInt(state)) {
				case 0:// 待调解
					ui_complainer_root.setVisibility(View.GONE);
					ui_cancel_trade_root.setVisibility(View.GONE);
					ui_end_complain.setVisibility(View.VISIBLE);
					break;
				case 1:// 已结束
					ui_complainer_root.setVisibility(View.GONE);
					ui_cancel_trade_root.setVisibility(View.GONE);
					ui_end_complain.setVisibility(View.GONE);
					break;
				case 2:// 双方协商
					ui_complainer_root.setVisibility(View.VISIBLE);
					ui_cancel_trade_root.setVisibility(View.GONE);
					ui_end_complain.setVisibility(View.VISIBLE);
					// The agree/refuse listeners are attached only when state 2 is seen, so those
					// views react only after such a load.
					ui_agree_end_complain.setOnClickListener(this);
					ui_refuse_end_complain.setOnClickListener(this);
					break;
				case 3:// 协商失败
					ui_complainer_root.setVisibility(View.GONE);
					ui_cancel_trade_root.setVisibility(View.GONE);
					ui_end_complain.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			} else {
				// On the receiving side the agree/refuse panel is always hidden, and the status
				// label explains where the end request stands.
				ui_complainer_root.setVisibility(View.GONE);

				switch (Integer.parseInt(state)) {
					case 0:// 待调解
						ui_end_complain.setText("申请投诉结束");
						ui_end_complain.setVisibility(View.VISIBLE);
						ui_cancel_trade_root.setVisibility(View.GONE);
						// When the other side has applied to cancel the trade, the accept/decline
						// panel replaces the "apply to end" button in state 0.
						if ("1".equals(is_apply_cancel_trade)) { // 买手申请取消交易... 代入取消交易的UI
							ui_cancel_trade_root.setVisibility(View.VISIBLE);
							ui_end_complain.setVisibility(View.GONE);
							ui_complain_cancel_ok.setOnClickListener(this);
							ui_complain_cancel_no.setOnClickListener(this);
						}
						break;
					case 1:// 已结束
						ui_end_complain.setVisibility(View.GONE);
						ui_apply_end_complain.setVisibility(View.GONE);
						ui_cancel_trade_root.setVisibility(View.GONE);
						break;
					case 2:// 双方协商
						ui_end_complain.setVisibility(View.GONE);
						ui_apply_end_complain.setText("已申请投诉结束");
						ui_apply_end_complain.setVisibility(View.VISIBLE);
						ui_cancel_trade_root.setVisibility(View.GONE);
						break;
					case 3:// 协商失败
						ui_apply_end_complain.setText("对方拒绝协商申请");
						ui_end_complain.setVisibility(View.GONE);
						ui_apply_end_complain.setVisibility(View.VISIBLE);
						ui_cancel_trade_root.setVisibility(View.GONE);
						break;
					default:
						break;
				}
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onClick(View v) {
		// A fresh DialogBean is built for every click, although only the confirmation cases use
		// it.
		DialogBean db = new DialogBean();
		switch (v.getId()) {
		case R.id.ui_head_back:
			 finish();
			break;
		case R.id.ui_complain_reply_msg:
			doComplainReply();
			break;
		case R.id.ui_complain_official_in:
			doEntryIntervene();
			break;
		case R.id.ui_end_complain: // 0：待调解，  2：协商
			// The filing side ends the complaint directly (state 1), while the receiving side can
			// only apply to end it (state 2).
			db.setContentStr(FROM_SEND.equals(send)?"确定要结束投诉吗？":"确定要申请投诉结束吗？");
			db.setiCancelDialog(new UAlter.ICancelDialog() {						
				@Override
				public void doCancel() {
				}
			});
			db.setiConfirmDialog(new UAlter.IConfirmDialog() {						
				@Override
				public void doConfirm() {
					// 申请投诉结束时，state为2；结束投诉时，state为1
					int endState = FROM_SEND.equals(send) ? 1 : 2;
					endComplain(endState);
				}
			});
			UAlter.getInstance().doAlert(mContext, db);
			break;
		// Agreeing sends state 1, which closes the complaint; refusing sends state 3, the
		// failed-negotiation state.
		case R.id.ui_agree_end_complain: // 同意
			db.setContentStr("同意后，本投诉将关闭，双方均无法回复，确认同意吗？");
			db.setiCancelDialog(new UAlter.ICancelDialog() {						
				@Override
				public void doCancel() {
				}
			});
			db.setiConfirmDialog(new UAlter.IConfirmDialog() {						
				@Override
				public void doConfirm() {
					endComplain(1);
				}
			});
			UAlter.getInstance().doAlert(mContext, db);
			break;
		case R.id.ui_refuse_end_complain: // 拒绝
			db.setContentStr("拒绝后，对方将无法再次申请双方协商解决，确认拒绝吗？");
			db.setiCancelDialog(new UAlter.ICancelDialog() {						
				@Override
				public void doCancel() {
				}
			});
			db.setiConfirmDialog(new UAlter.IConfirmDialog() {						
				@Override
				public void doConfirm() {
					endComplain(3);
				}
			});
			UAlter.getInstance().doAlert(mContext, db);
			break;
		// 取消投诉的
		case R.id.ui_complain_cancel_ok: // 同意
			// On confirmation this sends type "1" to endCancelTrade; the decline button opens the
			// reply screen instead of sending a type.
			db.setContentStr("确定【同意】商家撤销订单吗？");
			db.setiCancelDialog(new UAlter.ICancelDialog() {
				@Override
				public void doCancel() {
				}
			});
			db.setiConfirmDialog(new UAlter.IConfirmDialog() {
				@Override
				public void doConfirm() {
					endCancelTrade("1");
				}
			});
			UAlter.getInstance().doAlert(mContext, db);
			break;
		case R.id.ui_complain_cancel_no: // 拒绝
			// Declining the cancellation goes to the reply screen with c = "1", so the reply is
			// taken as the answer to the cancel request.
			Intent intent = new Intent(this, ComplainReplyActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("send", send);
			intent.putExtra("c", "1"); // 1:同意取消投诉 ,0:正常的投诉留言
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posts id and target state; result "1" finishes the activity. The server message is shown on
	 * success and on failure, a missing key shows the generic error toast, and a null result shows
	 * nothing.
	 */
	private void endComplain(final int state){
		Map<String,Object> params = new HashMap<>();
		params.put("id", id);
		params.put("state", state);
		apiManagerComplain.requestUpdataComplainStateApi(mContext, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				if(result != null){
					try {
						if("1".equals(result.getString("result"))){
							// Hides the agree/refuse panel for the closing states 1 and 3 just
							// before the activity finishes.
							if(state == 1 || state == 3){
								ui_complainer_root.setVisibility(View.GONE);
							}
							finish();
						}
						MyToast.Show(ComplainDetailsActivity.this, result.getString("msg"), 3000);
					} catch (Exception e) {
						MyToast.Show(ComplainDetailsActivity.this, "异常", 3000);
					}
				}
			}
		});
	}

	/**
	 * 结束取消交易 ... 0:我不同意，1：我同意
	 */
	public void endCancelTrade(String type) {
		// Posts the complaint id, the logged-in user and the type to the cancel-trade endpoint;
		// result handling matches endComplain.
		Map<String,Object> params = new HashMap<>();
		params.put("complain_id", id);
		params.put("userid", appContext.getLoginUid());
		params.put("type", type);
		apiManagerComplain.requestSetCancelTrade(mContext, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				if (result != null) {
					try {
						if ("1".equals(result.getString("result"))) {
							finish();
						}
						MyToast.Show(ComplainDetailsActivity.this, result.getString("msg"), 3000);
					} catch (Exception e) {
						MyToast.Show(ComplainDetailsActivity.this, "异常", 3000);
					}
				}
			}
		});
	}

	/**
	 * Maps detail_type to a role label: "0" complainant, "1" complained party, "2" administrator;
	 * any other or non-numeric value gives "".
	 */
	private String getSource(String source){
		try {
			switch (Integer.parseInt(source)) {
			case 0:
				return "投诉方";
			case 1:
				return "被投诉方";
			case 2:
				return "管理员";
			default:
				break;
			}
		} catch (Exception e) {
		}
		return "";
	}
	
	/**
	 * Maps the outcome code to a prefixed result text, for example "1" gives "投诉结果：买手胜述"; other or
	 * non-numeric codes give "".
	 */
	private String getWinString(String isWin){
		String winText = "";
		try {
			String suffixStr = "投诉结果：";
			switch (Integer.parseInt(isWin)) {
			case 0:
				winText = suffixStr + "双方协商解决";
				break;
			case 1:
				winText = suffixStr + "买手胜述";
				break;
			case 2:
				winText = suffixStr + "商家胜述";
				break;
			default:
				winText = "";
				break;
			}
		} catch (Exception e) {
		}
		
		return winText;
	}

	/**
	 * @return 投诉状态
	 */
	private String getComplaintState(int lastUpdateAspect){
		// The same code reads differently per side, for example 0 shows "waiting for the other
		// party" to the filer but "your reply" to the receiver; -1 or any other value gives "".
		String complainStateStr;
		if(FROM_SEND.equals(send)){
			switch (lastUpdateAspect) {
			case 0:
				complainStateStr = "等待被投诉方留言";
				break;
			case 1:
				complainStateStr = "本方回复";
				break;
			case 2:
				complainStateStr = "本方回复/被投诉方留言";
				break;
			default:
				complainStateStr = "";
				break;
			}
		}else{
			switch (lastUpdateAspect) {
			case 0:
				complainStateStr = "本方回复";
				break;
			case 1:
				complainStateStr = "等待投诉方留言";
				break;
			case 2:
				complainStateStr = "本方回复/被投诉方留言";
				break;
			default:
				complainStateStr = "";
				break;
			}
		}
		return complainStateStr;
	}
	
	private boolean isComplainEnd(){
		// Checks the state from the launching intent, not the state from the latest load.
		return "1".equals(state);
	}

	private void doComplainReply() {
		// Replying is blocked only when the intent state marks the complaint as ended.
		if(isComplainEnd()){
			MyToast.Show(mContext, "投诉已结束", 1000);
			return;
		}
		
		Intent intent = new Intent(mContext, ComplainReplyActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("send", send);
		// The normal reply screen is opened with c as an int 0, while the cancel-decline path
		// passes the string "1".
		intent.putExtra("c", 0); // 1:同意取消投诉 ,0:正常的投诉留言
		startActivity(intent);
	}
	
	private void doEntryIntervene() {
		// The button is disabled while checks and the dialog run; each exit path enables it again:
		// already requested, ended, cancel, or confirm.
		ui_complain_official_in.setEnabled(false);
		if("1".equals(isKfIntervene)){
			MyToast.Show(mContext, "已申请平台介入", 1000);
			ui_complain_official_in.setEnabled(true);
			return;
		}
		
		if(isComplainEnd()){
			MyToast.Show(mContext, "投诉已结束", 1000);
			ui_complain_official_in.setEnabled(true);
			return;
		}
		
		DialogBean db = new DialogBean();
		db.setContentStr("确定平台介入吗？");
		db.setiCancelDialog(new UAlter.ICancelDialog() {
			
			@Override
			public void doCancel() {
				ui_complain_official_in.setEnabled(true);
			}
		});
		db.setiConfirmDialog(new UAlter.IConfirmDialog() {					
			@Override
			public void doConfirm() {
				// Re-enabled as soon as the user confirms, before the request returns.
				ui_complain_official_in.setEnabled(true);
				Map<String,Object> params = new HashMap<>();
				params.put("id", id);
				params.put("send", send);
				params.put("userid", appContext.getLoginUid());
				apiManagerComplain.requestEntryIntervene(mContext, params, new Callback<JSONObject>() {
					@Override
					public void onCallback(JSONObject result) {
						if(result != null){
							try {
								// The server message is shown whatever the result; the button
								// changes only when result is "1".
								MyToast.Show(mContext, result.getString("msg"), 3000);
								if("1".equals(result.getString("result"))){
									// Setting the flag locally makes later taps show "already
									// requested" without a reload.
									isKfIntervene = "1";
									setComplainOfficialIn();
								}
							} catch (Exception e) {
							}
						}
					}
				});
			}
		});
		
		UAlter.getInstance().doAlert(mContext, db);
	}
	
	/**
	 * The send and id parameters shadow the fields, which lets broadcast reloads use the
	 * broadcast's values.
	 */
	private void doLoadComplainDetails(final CustomProgressDialog dialog,String send,String id) {
	   // Uses HashedMap from Commons Collections, a Map like the HashMap used by the other
	   // requests.
	   Map<String,Object> params = new HashedMap<>();
	   params.put("id", id);
	   params.put("send", send);
	   params.put("userid",appContext.getLoginUid());
	   apiManagerComplain.requestGetUnComplainApi(mContext, params, new Callback<JSONObject>() {
		@Override
		public void onCallback(JSONObject result) {
			// Dismisses the dialog before parsing, so it closes even when the response fails or
			// cannot be parsed.
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}
			
			try {
				if(result != null && "1".equals(result.getString("result"))){
					Map<String,Object> data = JsonUtil.parseStrToMap(result.getString("data"));
					List<Map<String,Object>> dataList = JsonUtil.parseStrToList(result.getString("dataList"));
					
				   // An empty or missing dataList leaves the previously shown messages in place
				   // rather than clearing them.
				   if(dataList != null && dataList.size() > 0){
					   if(lvDatas != null){
						   lvDatas.clear();
					   }
					   lvDatas.addAll(dataList);
					   adapter.notifyDataSetChanged();
				   }
				   
				   // The header is updated even when the message list is empty.
				   initViewsValue(data);
				}	
			} catch (Exception e) {
			}
		  }
		});
	}
	
	private void setComplainOfficialIn(){
		if("1".equals(isKfIntervene)){
			ui_complain_official_in.setTextColor(mContext.getResources().getColor(R.color.grey_800_66));
			ui_complain_official_in.setText("已申请");
		}
	}
	
	/**
	 * Renders each message as sender role and account, time, text and an optional picture, reading
	 * straight from the shared lvDatas.
	 */
	class ComplainDetailsAdapter extends BaseAdapter{
		
		private Context mContext;
		private List<Map<String,Object>> datas;
		
		public ComplainDetailsAdapter(Context mContext,List<Map<String,Object>> datas) {
			this.mContext = mContext;
			this.datas = datas;
		}
		
		@Override
		public int getCount() {
			return datas.size();
		}
		
		@Override
		public Object getItem(int position) {
			// Returns null and 0 because getView reads the list by position directly and never
			// asks for an item or id.
			return null;
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// New rows get a ViewHolder stored in the tag; recycled rows reuse it, so findViewById
			// runs once per row view.
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.complain_details_listview_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			Map<String, Object> data = datas.get(position);
			String detailType = data.get("detail_type") != null ? data.get("detail_type").toString() : "";
			String content = data.get("content") != null ? data.get("content").toString() : "";
			String pic = data.get("pic") != null ? data.get("pic").toString() : "";
			String createTime = data.get("create_time") != null ? data.get("create_time").toString() : "";
			String account = data.get("account") != null ? data.get("account").toString() : "";
			
			// For example detail_type "1" with account "abc" shows the complained-party label,
			// then ": abc".
			holder.ui_account.setText(getSource(detailType) +": " + account);
			holder.ui_content.setText(content);
			holder.ui_create_time.setText(createTime);
			// The URL is stored in the tag for the shared click listener, and the picture is
			// hidden when empty so a recycled row does not keep an old image.
			if(!StringUtils.isEmpty(pic)){
				((AppContext)mContext.getApplicationContext()).display(holder.ui_complain_content_pic, pic);
				holder.ui_complain_content_pic.setTag(pic);
				holder.ui_complain_content_pic.setVisibility(View.VISIBLE);
				holder.ui_complain_content_pic.setOnClickListener(mListener);
			}else{
				holder.ui_complain_content_pic.setVisibility(View.GONE);
			}
			return convertView;
		}
		
		class ViewHolder{
			
			private TextView ui_account;
			private TextView ui_create_time;// 时间
			private TextView ui_content;// 内容
			private ImageView ui_complain_content_pic;
			
			public ViewHolder(View view) {
				this.ui_account = (TextView) view.findViewById(R.id.ui_account);
				this.ui_create_time = (TextView) view.findViewById(R.id.ui_create_time);
				this.ui_content = (TextView) view.findViewById(R.id.ui_content);
				this.ui_complain_content_pic = (ImageView) view.findViewById(R.id.ui_complain_content_pic);
			}
		}
		
		/**
		 * One listener serves all rows and reads the picture URL from the clicked view's tag; with
		 * no tag it opens the browser with an empty list.
		 */
		private View.OnClickListener mListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> imgs = new ArrayList<String>();
				if(v.getTag() != null){
					imgs.add((String)v.getTag());
				}
				
				UIHelper.imageBrower(mContext, 0, imgs);
			}
		};
	}
	
	@Override
	protected void onResume() {
		// Sets pageName before calling the base lifecycle method.
		pageName = "ComplainDetailsActivity";
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		pageName = "ComplainDetailsActivity";
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so the call is wrapped and the error ignored.
		try {
			if(mBroadcastReceiver != null){
				this.unregisterReceiver(mBroadcastReceiver);
			}
		} catch (Exception e) {
		}
	}
}
