/*
 * Runs one step of a trade task in which the user checks the goods, uploads screenshots and enters
 * an order number to submit. onCreate binds the views, reads the task and trade ids from the
 * intent, sizes the image slots, asks for an upload token and requests the trade detail. The reply
 * fills the views and, by order_way, picks which stub panel to inflate. Each picked image is
 * thumbnailed and uploaded, and its URL goes into the shared params map under a field chosen by a
 * request code. submit adds the order number and sends that map; success broadcasts a reload and
 * finishes every activity in PublicWay.activityList.
 */
package com.norledor.app.activity.sale;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.activity.sale.adapter.MainPictuerPagerAdapter;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.views.album.SelectPhotoPicActivity;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.QiNiuManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 超级返现 填写交易单--操作步骤
 */
public class SuperSaleOperatorActivity extends BaseActivity{
	/**
	 * Sent to SelectPhotoPicActivity as the aty_name extra.
	 */
	private final String TAG = SuperSaleOperatorActivity.class.getSimpleName();
	
	private static final String EXTRA_TASK_ID = "task_id";
	private static final String EXTRA_TRADE_ID= "trade_id";
	/**
	 * Passed as the multi-picker's type extra. mReceiver's case 1 is the branch that uploads three
	 * picked images.
	 */
	private final int UPLOAD_TRAGET_IMAGE = 1;
	/**
	 * Set only for order way 4. When set, copySearchKey also opens the copied key as a link.
	 */
	private boolean isLinkOrder = false;
	private String taskId;
	private String tradeId;
	private String itemId;
	private String bandName;
	
	/**
	 * The form that submit sends. onCreate seeds userid, fillWtitValueOfView adds trade fields,
	 * upload adds image URLs and dates, and submit adds trade_id, band_name and tb_trade_id just
	 * before sending.
	 */
	private Map<String, Object> params;
	/**
	 * One indicator dot per main picture, built by initOvals. It stays null until a trade with
	 * pictures arrives, which changeSelected checks.
	 */
	private ImageView[] ovals;
	/**
	 * Taken from the trade detail's device_type and sent by checkItem and helpItem. It is null
	 * until that reply arrives.
	 */
	private String deviceType;
	
	/**压缩后的缩略图路径*/
	private String theThumbnail;
	/**从相册获取的原图*/
	private String theLarge;
	
	@Bind(R.id.vp_main_picture)
	ViewPager mVpMainPictuer;
	@Bind(R.id.ll_indicator_root)
	LinearLayout mLlIndicatorRoot;
	@Bind(R.id.tv_order_way)
	TextView mTvOrderWay;
	@Bind(R.id.tv_receive_buyer)
	TextView mTvReceiveBuyer;
	@Bind(R.id.rl_coupon_addr)
	RelativeLayout mRlCouponAddr;
	@Bind(R.id.tv_coupon_addr_handle)
	TextView mTvCouponAddrHandle;
	@Bind(R.id.tv_coupon_addr_html)
	TextView mTvCouponAddrHtml;
	@Bind(R.id.iv_marketing_picture)
	ImageView mIvMarketingPicture;
	@Bind(R.id.ll_search_root)
	LinearLayout mLlSearchRoot;
	@Bind(R.id.btn_search_picture)
	Button mBtnSearchPicture;
	@Bind(R.id.et_item_url)
	EditText mEtItemUrl;
	@Bind(R.id.iv_target_item_header)
	ImageView mIvTargetItemHeader;
	@Bind(R.id.iv_target_item_footer)
	ImageView mIvTargetItemFooter;
	@Bind(R.id.iv_target_item_rate)
	ImageView mIvTargetItemRate;
	@Bind(R.id.ll_chat_log_root)
	LinearLayout mLlChatLogRoot;
	@Bind(R.id.iv_chat_log)
	ImageView mIvChatLog;
	@Bind(R.id.iv_order_detail)
	ImageView mIvOrderDetail;
	@Bind(R.id.ui_order_id)
	EditText mEtOrderId;
	@Bind(R.id.vs_ztc)
	ViewStub mVsZtc;
	@Bind(R.id.vs_qr_code)
	ViewStub mVsQrCode;
	@Bind(R.id.vs_marketing_activity)
	ViewStub mVsMarketingActivity;
	
	/**
	 * Views inside the stub panels. They stay null unless getOrderWay inflates the matching panel.
	 */
	private ImageView mIvZtcImage1;
	private ImageView mIvZtcImage2;
	private ImageView mIvZtcImage3;
	private Button mBtnProHelp;
	private ImageView mIvQrCode;
	private ImageView mIvActivityImage1;
	private ImageView mIvActivityImage2;
	private ImageView mIvActivityImage3;
	private ImageView mIvActivityImage4;
	private ImageView mIvActivityImage5;
	/**
	 * Screen width in pixels and a fixed 90dp height. Both are set in onCreate before initViews
	 * uses them to size every image slot.
	 */
	private int width;
	private int imageHeight;
	
	@Bind(R.id.tv_title)
	TextView mTvItemTitle;
	@Bind(R.id.tv_sub_title1)
	TextView mTvSubTitle1;
	@Bind(R.id.tv_order_way_handle)
	TextView mTvOrderWayHandle;
	
	@Bind(R.id.tv_sub_title2)
	TextView mTvSubTitle2;
	
	@Bind(R.id.ui_head_title)
	TextView mTvTitle;
	/**
	 * Filled by the binder from string resources; initViews shows it in the header.
	 */
	@BindString(R.string.aty_super_sale_operator)
	String ACT_TITLE;
	
	@OnClick(R.id.ui_head_back)
	public void back(){
		finish();
	}
	
	@OnClick(R.id.btn_task_overview)
	public void goTaskOverview() {
		SuperSaleOverviewActivity.gotoActivity(this, taskId, false);
	}
	
	@OnClick(R.id.tv_coupon_addr_html)
	public void goCouponAddrHelp() {
		UIHelper.toUserHelpWebview(mContext, getString(R.string.title_super_help), URLS.HELP_KEY_WORD_URL + "&s=8");
	}
	
	/**
	 * The tag holds the search_key set by fillWtitValueOfView, and String.valueOf turns a missing
	 * tag into the text "null". In link mode (order way 4) the copied key is also opened.
	 */
	@OnClick(R.id.tv_order_way_handle)
	public void copySearchKey(TextView v) {
		String content = String.valueOf(v.getTag());
		paste(content, true);
		if (isLinkOrder) {
			openLink(content);
		}
	}
	
	@SuppressLint("NewApi")
	@OnClick(R.id.tv_coupon_addr_handle)
	public void copyCouponAdd(TextView v) {
		String url = String.valueOf(v.getTag());
		paste(url, false);
		openLink(url);
	}
	
	@OnClick(R.id.btn_item_check)
	public void checkItem(final Button btn) {
		String itemUrl = mEtItemUrl.getText().toString();
		if (!StringUtils.isEmpty(itemUrl)) {
			
			appContext.checkGoods(mContext, itemUrl, itemId, deviceType, new AppContext.UIInvokeCallback() {
				
				@Override
				public void onStart() {
					btn.setEnabled(false);
				}
				
				@Override
				public void onAfter() {
					btn.setEnabled(true);
				}

				@Override
				public void onFinish(String result) {
					btn.setEnabled(true);
					MyToast.Show(mContext, result, 3 * 1000);
				}

				@Override
				public void onError(String msg) {
					btn.setEnabled(true);
				}
			});
		}
	}
	
	@OnClick(R.id.btn_item_help)
	public void helpItem(Button btn) {
		String mUrl = URLS.HELP_COPY_ITEM_URL+"?device_type=" + deviceType;
		UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_copy_item_url), mUrl);
	}
	
	@OnClick({R.id.iv_marketing_picture, R.id.btn_search_picture})
	public void selectSearchPicture() {
		// 600 is the request code that dealAlbumPicture maps to search_result and the upload
		// callback maps to mIvMarketingPicture.
		doSelectPicture(600);
	}
	
	@OnClick({R.id.iv_target_item_header, R.id.iv_target_item_footer, R.id.iv_target_item_rate})
	public void selectTargetPictue(ImageView v) {
		// The tag is 603, 604 or 605, as set in initViews, so one handler serves three slots; the
		// code comes back in onActivityResult.
		doSelectPicture(StringUtils.toInt(v.getTag()));
	}
	
	@OnClick(R.id.btn_upload_target_image)
	public void uploadTargetImage(Button btn) {
		// This path starts the multi-picker with startActivity, so nothing returns to
		// onActivityResult. mReceiver's type 1 branch does the three uploads.
		selectMutilPicture(UPLOAD_TRAGET_IMAGE, 3);
	}
	
	@OnClick({R.id.iv_chat_log, R.id.iv_order_detail})
	public void selectOrderPayImage(ImageView v) {
		// Tags 615 and 616 select the chat_pic and pay_pic fields.
		doSelectPicture(StringUtils.toInt(v.getTag()));
	}
	
	@OnClick(R.id.show_order_remark)
	public void showOrderRemark() {
		UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no), URLS.HELP_ORDER_NO_URL + 2);
	}
	
	@OnClick(R.id.btn_submit)
	public void submit(final Button btn) {
		// Disabled first so a second tap cannot send twice. Each path that ends the attempt
		// re-enables it.
		btn.setEnabled(false);
		
		// Put here so both keys are present even if the detail reply never came. In that case
		// bandName is still null.
		params.put("trade_id", tradeId);
		params.put("band_name", bandName);

		String orderId = mEtOrderId.getText().toString();
		if(StringUtils.isEmpty(orderId)) {
			MyToast.Show(mContext, "请填写淘宝订单编号", 1 * 1000);
			btn.setEnabled(true);
		} else {
			params.put("tb_trade_id", orderId);
			// Sends the whole map, including URLs of uploads that may still be running. A failed
			// upload removes its keys again, but only if it fails before this call.
			apiManagerTrade.requestUploadSuperSaleScreen(mContext, params, new Callback<JSONObject>() {

				@Override
				public void onCallback(JSONObject result) {
					btn.setEnabled(true);
					
					// A null reply only shows an upload-failed toast.
					if (result == null) {
						MyToast.Show(SuperSaleOperatorActivity.this, "上传失败", 3*1000);
						return;
					}
					try {
						MyToast.Show(mContext, result.getString("msg"), 3*1000);
						// Only result "1" counts as success: it broadcasts a reload and finishes
						// every listed activity, this one included. A missing msg or result key
						// throws into the empty catch, and nothing further happens.
						if ("1".equals(result.getString("result"))) {
							sendBroadcast();
							finishCurrActivity();
						}

					} catch (Exception e) {
					}
				}
			});
		}
	}

	@OnClick(R.id.show_niantie)
	public void showOrderId() {
		// Fills the order-number box with the clipboard text through Utility.paste.
		String text = Utility.paste(mContext);
		mEtOrderId.setText(text);
	}
	
	private ApiManagerTrade apiManagerTrade;
	
	/**
	 * Only taskId and tradeId go into the intent. bandName is read from the trade detail in
	 * fillWtitValueOfView instead.
	 */
	public static void gotoActivity(Context cxt, String tradeId, String taskId, String bandName) {
		Intent intent = new Intent(cxt, SuperSaleOperatorActivity.class);
		intent.putExtra(EXTRA_TASK_ID, taskId);
		intent.putExtra(EXTRA_TRADE_ID, tradeId);
		cxt.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_sale_operator);
		
		ButterKnife.bind(this);
		PublicWay.activityList.add(this);
		
		String userid = AppContext.getInstance().getLoginUid();
		width = DeviceInfo.getScreenWidth(this);
		imageHeight = Utility.dp2Px(this, 90);
		params = new HashMap<String, Object>();
		params.put("userid", userid);

		getIntentData();
		
		initViews();
		
		getQiniuToken();
		
		requestSaleTradeDetail();
		
		registerBoradcastReceiver();	
	}
	
	@Override
	protected void getQiniuToken() {
		setGetQnToken(true);
		super.getQiniuToken();
	}
	
	private void getIntentData() {
		// Without an intent both ids stay null, and the detail request goes out with a null
		// trade_id.
		if (getIntent() != null) {
			taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
			tradeId = getIntent().getStringExtra(EXTRA_TRADE_ID);
		}
	}
	
	/**
	 * mReceiver is registered for this action only. onDestroy unregisters it inside a catch.
	 */
	private void registerBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();  
        myIntentFilter.addAction("com.norledor.app.ACTION_TASK_SUPER_SALE_OPERATE");  
        //注册广播        
        registerReceiver(mReceiver, myIntentFilter);  
    }
	
	private void initViews() {
		mTvTitle.setText(ACT_TITLE);
		mTvSubTitle2.setText("任务步骤之核对商品");
		
        // Three slots across the width minus 40dp. For example, on a 1080px screen where 40dp is
        // 120px, each slot is (1080 - 120) / 3 = 320px.
        int imageWidth = (width - Utility.dp2Px(this, 40)) / 3;
        ViewGroup.LayoutParams marketingParams = mIvMarketingPicture.getLayoutParams();
        marketingParams.width = imageWidth;
        marketingParams.height = imageHeight;
        mIvMarketingPicture.setLayoutParams(marketingParams);
        
        // One LayoutParams object is shared by five image views, so changing it later changes all
        // of them.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        mIvTargetItemHeader.setLayoutParams(params2);
        mIvTargetItemFooter.setLayoutParams(params2);
        mIvTargetItemRate.setLayoutParams(params2);
        
        // These tags are the request codes that doSelectPicture sends. dealAlbumPicture and the
        // upload callback switch on the same numbers, so all three places must stay in step.
        mIvTargetItemHeader.setTag(603);
        mIvTargetItemFooter.setTag(604);
        mIvTargetItemRate.setTag(605);
        
        mIvChatLog.setLayoutParams(params2);
        mIvOrderDetail.setLayoutParams(params2);
        
        mIvChatLog.setTag(615);
        mIvOrderDetail.setTag(616);
	}
	
	/**
	 * Zero pictures builds no pager and no dots. Otherwise dots and pages use the same length, so
	 * a page index is always a valid dot index.
	 */
	private void initMainPictuerViewPager(Map<String, Object> result, int length) {
		if (length == 0) {
			return;
		}
		
		ArrayList<String> urls = initOvals(result, length);
		
		ImageView[] views = initImageView(result, urls, length);
		
		MainPictuerPagerAdapter adapter = new MainPictuerPagerAdapter(views);
		mVpMainPictuer.setAdapter(adapter);
		// A new page listener is added on each call; the method runs once per detail reply.
		mVpMainPictuer.addOnPageChangeListener(new MyOnPageChangeListener());
		//设置当前的item为0
		mVpMainPictuer.setCurrentItem(0);
	}
	
	private ImageView[] initImageView(Map<String, Object> result, ArrayList<String> urls, int length){
		ImageView[] views = new ImageView[length];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
		for (int i = 0; i < length; i++) {
        	ImageView view = new ImageView(this);
        	view.setLayoutParams(params);
        	
        	// Tapping page i passes i and the item_pic_N URL list to imageBrowseListener.
        	view.setOnClickListener(imageBrowseListener(i, urls));
        	
        	view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	views[i] = view;
        	// Keys are 1-based, so page 0 loads item_pic_1_big. A missing key becomes the text
        	// "null" through String.valueOf.
        	String key = "item_pic_"+(i+1)+"_big";
        	PicassoWrapper.display(this, String.valueOf(result.get(key)), view);
        }
		return views;
	}
	
	private ArrayList<String> initOvals(Map<String, Object> result, int length){
		int margin = Utility.dp2Px(this, 4);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 设置小圆点左右之间的间隔
		layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        ArrayList<String> urls = new ArrayList<String>();
        ovals = new ImageView[length];
        for (int i = 0; i < length; i++) {
            // 循环加入点点
        	ImageView oval = new ImageView(this);
        	oval.setLayoutParams(params);
        	oval.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 这里相当于一个普通ImageView设置内容,根据position判断显示那个圆点
            if (i == 0) {
                oval.setBackgroundResource(R.drawable.icon_oval_selected);
            } else {
            	oval.setBackgroundResource(R.drawable.icon_oval_normal);
            }
            ovals[i] = oval;
            mLlIndicatorRoot.addView(oval, layoutParams);
            String key = "item_pic_"+(i+1);
            // The browse list uses the plain item_pic_N keys, and a missing key adds "null".
            urls.add(String.valueOf(result.get(key)));
        }
        return urls;
	}
	
	/**
	 * Highlights only the dot at index and moves the pager there. It does nothing while ovals is
	 * still null.
	 */
	private void changeSelected(int index) {
		if (ovals != null) {
			for (int i = 0; i < ovals.length; i++) {
			    if (index == i) {
			        ovals[i].setBackgroundResource(R.drawable.icon_oval_selected);
			    } else {
			    	ovals[i].setBackgroundResource(R.drawable.icon_oval_normal);
			    }
			}
			mVpMainPictuer.setCurrentItem(index);
	    }
	}
	
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	    @Override
	    public void onPageSelected(int position) {
	    	// The modulo keeps the index inside the dot array; with 4 dots, position 5 maps to 1.
	    	changeSelected(position % ovals.length);
	    }

	    @Override
	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	    	// 禁止父控件拦截滑动事件
	    	mVpMainPictuer.getParent().requestDisallowInterceptTouchEvent(true);
	    }

		@Override
		public void onPageScrollStateChanged(int position) {
		}
	}
	
	@SuppressLint("NewApi")
	private void paste(String text, boolean isShow) {
		final ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		manager.setText(text);
		
		if (isShow) {
			MyToast.Show(this, "复制成功", 3*1000);
		}
	}
	
	/**
	 * Index 0 builds the search label and 1 the activity label; any other index throws.
	 * getOrderWay only passes 0 or 1.
	 */
	private void setTaskStep1View(int index) {
		String[] text = {"搜索", "活动"};
		
		String value = "上传" + text[index] + "页商品";
		mTvSubTitle1.setText(value);
		mBtnSearchPicture.setText(value);
	}
	
	/**
	 * url is the search key read from the handle's tag. A ViewStub can inflate only once, so a
	 * second call here throws.
	 */
	private void initQrCode(final String url) {
		mVsQrCode.setOnInflateListener(new ViewStub.OnInflateListener() {
			
			@Override
			public void onInflate(ViewStub v, View inflated) {
				// tag=0:false ;1=true
				v.setTag(1);
			}
		});
		
		// Inflating swaps the stub for its layout. The QR image is then found in that layout, and
		// tapping it opens QRCodeActivity with the same url.
		mIvQrCode = (ImageView) mVsQrCode.inflate().findViewById(R.id.iv_qr_code);
		PicassoWrapper.display(this, url, mIvQrCode);
		mIvQrCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QRCodeActivity.gotoActivity(SuperSaleOperatorActivity.this, url);
			}
		});
	}
	
	private void initZtcImage() {
		mVsZtc.setOnInflateListener(new ViewStub.OnInflateListener() {
			
			@Override
			public void onInflate(ViewStub v, View inflated) {
				// tag=0:false ;1=true
				v.setTag(1);
			}
		});
		
		// Same three-slot width as initViews, so the panel lines up with the other image rows.
		int imageWidth = (width - Utility.dp2Px(this, 40)) / 3;
		LinearLayout.LayoutParams ztcParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		View view = mVsZtc.inflate();
		mIvZtcImage1 = (ImageView) view.findViewById(R.id.iv_ztc_image1);
		mIvZtcImage2 = (ImageView) view.findViewById(R.id.iv_ztc_image2);
		mIvZtcImage3 = (ImageView) view.findViewById(R.id.iv_ztc_image3);
		
		mIvZtcImage1.setLayoutParams(ztcParams);
		mIvZtcImage2.setLayoutParams(ztcParams);
		mIvZtcImage3.setLayoutParams(ztcParams);
		
		mBtnProHelp = (Button) view.findViewById(R.id.btn_pro_help);
		mBtnProHelp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_pro_legend), URLS.HELP_PRO_URL);
			}
		});
	}
	
	private void initMarketingActivityImage() {
		mVsMarketingActivity.setOnInflateListener(new ViewStub.OnInflateListener() {
			
			@Override
			public void onInflate(ViewStub v, View inflated) {
				// tag=0:false ;1=true
				v.setTag(1);
			}
		});
		
		// Five slots across the width minus 60dp. For example, on a 1080px screen where 60dp is
		// 180px, each slot is (1080 - 180) / 5 = 180px.
		int imageWidth = (width - Utility.dp2Px(this, 60)) / 5;
		LinearLayout.LayoutParams activityParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		View view = mVsMarketingActivity.inflate();
		mIvActivityImage1 = (ImageView) view.findViewById(R.id.iv_activity_image1);
		mIvActivityImage2 = (ImageView) view.findViewById(R.id.iv_activity_image2);
		mIvActivityImage3 = (ImageView) view.findViewById(R.id.iv_activity_image3);
		mIvActivityImage4 = (ImageView) view.findViewById(R.id.iv_activity_image4);
		mIvActivityImage5 = (ImageView) view.findViewById(R.id.iv_activity_image5);
		
		mIvActivityImage1.setLayoutParams(activityParams);
		mIvActivityImage2.setLayoutParams(activityParams);
		mIvActivityImage3.setLayoutParams(activityParams);
		mIvActivityImage4.setLayoutParams(activityParams);
		mIvActivityImage5.setLayoutParams(activityParams);
	}
	
	/**
	 * Empty text or text not starting with http shows an address-error toast. If startActivity
	 * throws, for example when no app can view the link, the catch shows the same toast.
	 */
	private void openLink(String url){
	    try {
			if (StringUtils.isEmpty(url) || !(url.startsWith("http") || url.startsWith("https:"))) {
				MyToast.Show(this, "地址错误", 3 * 1000);
				return;
			}
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} catch (Exception e) {
			MyToast.Show(this, "地址错误", 3 * 1000);
		}
	}
		
	/**
	 * apiManagerTrade is created here, so submit relies on onCreate having run this. Only result
	 * "1" with a non-empty tradeMap fills the views. Any parse error is swallowed, and the screen
	 * stays unfilled.
	 */
	private void requestSaleTradeDetail() {
		apiManagerTrade = new ApiManagerTrade();
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("trade_id", tradeId);
		params.put("timestamp", System.currentTimeMillis());
		params.put("userid", AppContext.getInstance().getLoginUid());
		apiManagerTrade.requestSaleTradeDetail(this, params, new Callback<JSONObject>() {

			@Override
			public void onCallback(JSONObject result) {
				try {
					if (result != null && "1".equals(result.getString("result"))) {
						Map<String, Object> trade = JsonUtil.parseStrToMap(result.getString("tradeMap"));
						if (trade != null && trade.size() > 0) {
							fillWtitValueOfView(trade);
						}
					}
				} catch (Exception e) {
				}
				
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void fillWtitValueOfView(Map<String, Object> trade) {
		// A missing item_id or device_type becomes the text "null" through String.valueOf. The
		// fields below fall back to empty text instead.
		itemId = String.valueOf(trade.get("item_id"));
		deviceType = String.valueOf(trade.get("device_type"));
		
		String title;
		if (trade.get("title") != null) {
			title = trade.get("title").toString();
		} else {
			title = "";
		}
		mTvItemTitle.setText(title);
		
		String searchKey;
		if (trade.get("search_key") != null) {
			searchKey = trade.get("search_key").toString();
		} else {
			searchKey = "";
		}
		// The key must be on the tag before getOrderWay runs, because order way 2 reads it back as
		// the QR URL. copySearchKey reads it on tap.
		mTvOrderWayHandle.setTag(searchKey);
		
		String isZtc;
		if (trade.get("is_ztc") != null) {
			isZtc = trade.get("is_ztc").toString();
		} else {
			isZtc = "";
		}
		
		String orderWay;
		if (trade.get("order_way") != null) {
			orderWay = trade.get("order_way").toString();
		} else {
			orderWay = "";
		}
		
		//设置下单方式View的显示策略
		String text = getOrderWay(trade, orderWay, isZtc);
		
		mTvOrderWayHandle.setText(text);
		// The handle is hidden when getOrderWay returns no label, which happens for order ways 2
		// and 3 and for any unknown value.
		mTvOrderWayHandle.setVisibility(StringUtils.isEmpty(text)?View.GONE:View.VISIBLE);
		
		String orderWayName;
		if (trade.get("order_way_name") != null) {
			orderWayName = trade.get("order_way_name").toString();
		} else {
			orderWayName = "";
		}
		mTvOrderWay.setTag(orderWay);
		mTvOrderWay.setText(orderWayName);
		
		String backType;
		if (trade.get("back_type") != null) {
			backType = trade.get("back_type").toString();
		} else {
			backType = "";
		}
		// The coupon row is shown only for back_type "0"; otherwise it keeps its layout
		// visibility.
		if ("0".equals(backType)) {
			String couponAddr;
			if (trade.get("coupon_addr") != null) {
				couponAddr = trade.get("coupon_addr").toString();
			} else {
				couponAddr = "";
			}
			mTvCouponAddrHandle.setTag(couponAddr);
			String couponOutTime = trade.get("coupon_out_time") != null ? trade
					.get("coupon_out_time").toString() : "";
			mTvCouponAddrHtml
					.setText(Html.fromHtml(getResources().getString(
							R.string.coupon_addr_html, couponOutTime)));

			mRlCouponAddr.setVisibility(View.VISIBLE);
		}
		
		String isChat;
		if (trade.get("is_chats") != null) {
			isChat = trade.get("is_chats").toString();
		} else {
			isChat = "";
		}
		// The chat-log slot is hidden unless UIStringUtils.isChat accepts the flag.
		if (!UIStringUtils.isChat(isChat)) {
			mLlChatLogRoot.setVisibility(View.GONE);
		}

		bandName = trade.get("band_name") != null ? trade.get("band_name").toString() : "";
		mTvReceiveBuyer.setText(bandName);
		
		String isAudit;
		if (trade.get("is_audit") != null) {
			isAudit = trade.get("is_audit").toString();
		} else {
			isAudit = "";
		}

		String downTime;
		if (trade.get("down_time") != null) {
			downTime = trade.get("down_time").toString();
		} else {
			downTime = "";
		}

		String auditStateTime;
		if (trade.get("audit_state_time") != null) {
			auditStateTime = trade.get("audit_state_time").toString();
		} else {
			auditStateTime = "";
		}
		
		// These trade fields join the shared form now and are sent later by submit.
		params.put("trade_id", tradeId);
		params.put("order_way", orderWay);
		params.put("is_audit", isAudit);
		params.put("down_time", downTime);
		params.put("audit_state_time", auditStateTime);
		
		// item_pic_count sets how many pages and dots are built. A missing count gives 0, and
		// initMainPictuerViewPager returns at once.
		int i = trade.get("item_pic_count") != null ? StringUtils.toInt(trade.get("item_pic_count")) : 0;
		Map<String, Object> urls = UIStringUtils.getItemPictureUrls(trade);
		if (urls != null) {
			initMainPictuerViewPager(urls, i);
		}
	}
	
	/**
	 * Returns the handle label and sets up the step by order way. 0 is search, plus the ztc panel
	 * when isZtc holds; 1 is copy only; 2 is the QR panel from the search key; 3 is the activity
	 * panel; 4 is link mode. Panels inflate stubs, so this must run only once per activity.
	 */
	private String getOrderWay(Map<String, Object> result, String orderWay, String isZtc) {
		String text = "";
		String key = String.valueOf(mTvOrderWayHandle.getTag());
		if("0".equals(orderWay)){
			setTaskStep1View(0);
			if (UIStringUtils.isZtc(isZtc)) {
				initZtcImage();
				showZtcPictures(result);
			}
			mLlSearchRoot.setVisibility(View.VISIBLE);
			text = "复制";
		}
		else if ("1".equals(orderWay)) {
			text = "复制";
		}
		else if ("2".equals(orderWay)) {
			initQrCode(key);
		}
		else if ("3".equals(orderWay)) {
			setTaskStep1View(1);
			
			initMarketingActivityImage();
			showActivityPictures(result);
			
			mLlSearchRoot.setVisibility(View.VISIBLE);
		}
		else if("4".equals(orderWay)) {
			isLinkOrder = true;
			text = "打开链接";
		}
		return text;
	}
	
	private void showZtcPictures(Map<String, Object> result) {
		ArrayList<String> urls = new ArrayList<String>();
		String key;
		int i;
		ImageView[] ztcViews = new ImageView[]{mIvZtcImage1, mIvZtcImage2, mIvZtcImage3};
		// Only slots whose _middle key is present get an image. The full-size URL, the same key
		// without _middle, is collected for browsing.
		for (i = 0; i < 3; i++) {
			key = "ztc_"+(i+1)+"_pic_middle";
			if (result.get(key) != null) {
				String url = result.get(key).toString();
				urls.add(String.valueOf(result.get(key.replace("_middle", ""))));
				PicassoWrapper.display(this, url, ztcViews[i]);
			}
		}
		// Listeners go on the first urls.size() views in order, and view i opens the i-th
		// collected URL.
		if (urls.size() > 0) {
			for (i = 0; i < urls.size(); i++) {
				ztcViews[i].setOnClickListener(imageBrowseListener(i, urls));
			}
		}
	}
	
	private void showActivityPictures(Map<String, Object> result) {
		String key;
		ImageView[] actViews= new ImageView[]{mIvActivityImage1, mIvActivityImage2, mIvActivityImage3, mIvActivityImage4, mIvActivityImage5};
		int i;
		ArrayList<String> urls = new ArrayList<String>();
		// Same scheme as the ztc row but over five activity_N keys.
		for (i = 0; i < 5; i++) {
			key = "activity_" + (i + 1) + "_pic_middle";
			if (result.get(key) != null) {
				String url = result.get(key).toString();
				PicassoWrapper.display(this, url, actViews[i]);
				
				urls.add(String.valueOf(result.get(key.replace("_middle", ""))));
			}
		}
		if (urls.size() > 0) {
			for (i = 0; i < urls.size(); i++) {
				actViews[i].setOnClickListener(imageBrowseListener(i, urls));
			}
		}
	}
	
	/**
	 * Without storage permission only a toast appears. Otherwise an action sheet offers the album,
	 * which starts with requestCode, and the pick returns to onActivityResult.
	 */
	private void doSelectPicture(final int requestCode) {
		if (!UIHelper.checkSDPermission(this)) {
			MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3*1000);
		} else {
			ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
			actionSheetDialog.builder();
			actionSheetDialog.setTitle("请选择上传方式");
			actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
					new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							PicUtils.startActionAlbum(SuperSaleOperatorActivity.this, requestCode);
						}
					});
			actionSheetDialog.show();
		}
	}
	
	/**
	 * Starts the multi-picker with type, TAG and the limit through startActivity, so no result
	 * comes back here.
	 */
	private void selectMutilPicture(final int type, final int limitCount) {
		if (!UIHelper.checkSDPermission(this)) {
			MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3*1000);
		} else {
			Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("aty_name", TAG);
			intent.putExtra("limit_count", limitCount);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; only a null data intent stops here, with a toast that
		// includes the request code.
		if (data == null) {
			MyToast.Show(this, "无法获取设备资源" + requestCode, 3*1000);
			return;
		}
		dealAlbumPicture(data, requestCode);
	}
	
	/**
	 * The path is tried first as a non-standard URI, then through ImageUtils.getAbsoluteImagePath,
	 * and kept in theLarge. Non-photo files only get a toast. A bitmap is loaded from the system
	 * micro thumbnail, falling back to decoding theLarge at 480x800. With no bitmap, nothing is
	 * uploaded.
	 */
	private void dealAlbumPicture(Intent data, int requestCode){
		Bitmap bitmap = null;
		Uri uri = data.getData();
		String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if(StringUtils.isEmpty(path)) {
			theLarge = ImageUtils.getAbsoluteImagePath(this, uri );
		} else {
			theLarge = path;
		}
		if (!"photo".equals(MediaUtils.getContentType(com.norledor.app.util.FileUtils.getFileFormat(theLarge)))) {
			MyToast.Show(mContext, "请选择图片文件！", 1 * 1000);
		} else {
			if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
				String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
				bitmap = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
			}
			// 从这里开始的代码说明没有获取到缩略图
			if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
				bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
			}
			if (bitmap != null) {
				// compress only sets theThumbnail; the bitmap serves as proof that the image could
				// be read.
				compress(bitmap);
				File file = new File(theThumbnail);
				// The request code picks the form field. Only 603 to 605 send the original
				// file's lastModified as a date; -1 means no date. Unknown codes upload nothing.
				switch (requestCode) {
					case 600:
						upload(file, "search_result", requestCode, -1);
						break;
					case 615:
						upload(file, "chat_pic", requestCode, -1);
						break;
					case 603:
						upload(file, "main_goods_header", requestCode, getFileModified(new File(theLarge)));
						break;
					case 604:
						upload(file, "main_goods_footer", requestCode, getFileModified(new File(theLarge)));
						break;
					case 605:
						upload(file, "main_goods_rate", requestCode, getFileModified(new File(theLarge)));
						break;
					case 616:
						upload(file, "pay_pic", requestCode, -1);
						break;
				}
			}
		}
	}
	
	/**
	 * Reuses a picked file already named thumb_ that sits in the upload folder. Otherwise it
	 * targets thumb_<name> there and creates it with arguments 720 and 90 unless it already
	 * exists. On IOException, theThumbnail still names a file that may not exist.
	 */
	private void compress(Bitmap bitmap) {
        String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
        
        String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
        String largeFilePath = savePath + largeFileName;
        if (largeFileName.startsWith("thumb_")
                && new File(largeFilePath).exists()) {
            theThumbnail = largeFilePath;
        } else {
            String thumbFileName = "thumb_" + largeFileName;
            theThumbnail = savePath + thumbFileName;
            if (!new File(theThumbnail).exists()) {
                try {
                    ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
	}
	
	/**
	 * Returns 0 for null; File.lastModified also returns 0 for a file that does not exist.
	 */
	private long getFileModified(File file) {
		return file != null ? file.lastModified() : 0L;
	}
	
	/**
	 * The key is name, an underscore, the buildQiniuPicSuffix(4) text and .jpg, e.g.
	 * main_goods_header_<suffix>.jpg. dateTaken -1 skips the date field; 0 or more is stored as
	 * <name>_date_taken.
	 */
	private void upload(File file, String name, int type, long dateTaken) {
		String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		if (dateTaken > -1) {
			params.put(name + "_date_taken", dateTaken);
		}
		// The URL goes into params before the upload finishes and is removed if the upload
		// fails.
		params.put(name, URLS.QN_DOMAIN + key);
		uploadSinglePicToQiNiu(type, name, key, file);
	}
	
	/**
	 * Shows a progress dialog until either callback dismisses it, sends name as the x:name field,
	 * and passes type through so the success callback can pick the preview slot.
	 */
	private void uploadSinglePicToQiNiu(final int type, final String name, String key, File file) {
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);
		dialog.show();

		// This local map shadows the form field, so the fail callback reaches the form through
		// SuperSaleOperatorActivity.this.
		Map<String, String> params = new HashMap<String, String>();
		params.put("x:name", name);
		QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {

			@Override
			public void uploadSuccess(UploadResult result) {
				dialog.dismiss();
				String key = result.getKey();
				// The preview requests a 65x65 thumbnail through the imageMogr2 query on the
				// stored key.
				String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
				switch (result.getType()) {
					case 600:
						PicassoWrapper.display(mContext, url, mIvMarketingPicture);
						break;
					case 603:
						PicassoWrapper.display(mContext, url, mIvTargetItemHeader);
						break;
					case 604:
						PicassoWrapper.display(mContext, url, mIvTargetItemFooter);
						break;
					case 605:
						PicassoWrapper.display(mContext, url, mIvTargetItemRate);
						break;
					case 615:
						PicassoWrapper.display(mContext, url, mIvChatLog);
						break;
					case 616:
						PicassoWrapper.display(mContext, url, mIvOrderDetail);
						break;
				}
			}

			@Override
			public void uploadFail(UploadResult result) {
				dialog.dismiss();
				// Removing both keys keeps a failed image out of the form. The date key may not
				// exist, and removing it is then harmless.
				SuperSaleOperatorActivity.this.params.remove(name);
				SuperSaleOperatorActivity.this.params.remove(name + "_date_taken");
				MyToast.Show(mContext, "上传失败", 3 * 1000);
			}
		});
	}
	
	/**
	 * Asks listeners of the trade-detail action to reload for this trade id.
	 */
	private void sendBroadcast() {
		Intent intent = new Intent("com.norledor.app.activity.super_TRADE_DETAIL");
		intent.putExtra("reload", "success");
		intent.putExtra("trade_id", tradeId);
		sendBroadcast(intent);
	}
	
	/**
	 * Handles only type 1, and only when exactly three paths were picked. Each is resized, saved
	 * as <name>.JPEG under FileUtils.SDPATH and uploaded to slot 603, 604 or 605 in pick order
	 * with its taken date. Exceptions are swallowed, and the shared picker state is reset after
	 * every broadcast.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// A missing or non-numeric type falls to the default 0, which matches no case.
				int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
				switch (type) {
					//上传多图
					case 1:
						
						if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3){
							int length = Bimp.drr.size();
							for (int i = 0; i < length; i++) {
								long dateTaken = 0;
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								if (imageItem != null) {
									dateTaken = imageItem.getImgDateTaken();
								}
								String path = Bimp.drr.get(i);
								// The base name is the text between the last slash and the last
								// dot; /a/b/IMG_1.jpg gives IMG_1.
								String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
								Bitmap bm = Bimp.revitionImageSize(path);
								FileUtils.saveBitmap(context, bm, "" + newStr);
								
								String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
								switch (i) {
									case 0:
										upload(new File(fullPath), "main_goods_header", 
												603, dateTaken);
										break;
									case 1:
										upload(new File(fullPath), "main_goods_footer", 
												604, dateTaken);
										break;
									case 2:
										upload(new File(fullPath), "main_goods_rate", 
												605, dateTaken);
										break;
								}	
							}
						}
					
				}
			} catch (Exception e) {
			}
			
			recyleFromAlbumToPic();
		}
	};
	
	/**
	 * Resets the static Bimp picker state. onDestroy deletes the picker's directory, and anything
	 * another screen still holds there is lost.
	 */
	private void recyleFromAlbumToPic() {
		// 内存回收
		Bimp.max = 0;
		Bimp.act_bool = true;
		// Each held bitmap is recycled before the list is cleared, so none of them may be drawn
		// afterwards.
		if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
			for (int i = 0; i < Bimp.bmp.size(); i++) {
				Bimp.bmp.get(i).recycle();
			}
			Bimp.bmp.clear();
		}
		if (Bimp.drr != null && Bimp.drr.size() > 0) {
			Bimp.drr.clear();
		}
		
		if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0) {
			Bimp.tempSelectBitmap.clear();
		}
	}
	
	/**
	 * Finishes each non-null activity in PublicWay.activityList, this one included; the list
	 * itself is not cleared here.
	 */
	private void finishCurrActivity() {
		if (PublicWay.activityList != null && PublicWay.activityList.size() > 0) {
			for (int i = 0; i < PublicWay.activityList.size(); i++) {
				if (PublicWay.activityList.get(i) != null) {
					PublicWay.activityList.get(i).finish();
				}
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request 1010101 is handled here. Either way the user gets a toast and has to repeat
		// the action.
		if (requestCode == 1010101) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
			} else {
				MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
			}
		}
	}
	
	@Override
	protected void onResume() {
		pageName = "SuperSaleOperatorActivity";
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		pageName = "SuperSaleOperatorActivity";
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
	    // All cleanup sits in one try, so a failure in one step skips every step after it, ending
	    // with unregistering the receiver.
	    super.onDestroy();
	    try{
	    	ButterKnife.unbind(this);
	    	recyleFromAlbumToPic();
	    	FileUtils.deleteDir();
	    	unregisterReceiver(mReceiver);	    	
	    }catch(Exception e){}
	}
	
}
