/*
 * Screen for submitting proof of payment for a trial task: the order number, the amount paid and a
 * payment screenshot. onCreate reads the intent extras, requests an upload token, fills the views
 * and registers a broadcast receiver. A picked image arrives through onActivityResult or through
 * the ACTION_TRIAL_PAY broadcast. Both paths make a local JPEG and call upload, which sends it to
 * QiNiu and, on success, stores the URL under "pay_pic" in requestMaps. doSubmit validates the two
 * text fields, adds them to that same map and posts it. On result "1" the screen broadcasts a
 * reload request and finishes.
 */
package com.norledor.app.activity.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.views.album.SelectPhotoPicActivity;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.QiNiuManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TrialPayMentMass extends BaseActivity {

	/**
	 * Also used as pageName and sent to the picker as "aty_name".
	 */
	private static final String TAG = TrialPayMentMass.class.getSimpleName() ;

	private String tradeId ;
	private String taskId ;
	private String taskState ;
	private String tbTradeId ;
	private String realPayMoney ;
	private String bandName ;

	private ApiManagerTrade apiManagerTrade ;
	private File imgFile;
	private String theLarge ,theThumbnail ,userid ,taskScreenshot ;

	/**
	 * Holds the existing pay_pic URL, if any, for the read-only image browser.
	 */
	ArrayList<String> urls = new ArrayList<String>() ;
	/**
	 * Parses EXIF capture times once their date separators have been rewritten to dashes.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * One request body is shared by all steps: showPic seeds pay_pic, upload adds
	 * pay_pic_date_taken, a successful upload replaces pay_pic, and doSubmit adds the form fields
	 * before posting the whole map.
	 */
	private Map<String ,Object> requestMaps = new HashMap<>() ;

	@Bind(R.id.ui_head_title) TextView mTvTitle ;
	@Bind(R.id.ui_pay_pic) ImageView mIvPayPic ; 
	@Bind(R.id.ui_order_id) EditText mEtOrderId ;
	@Bind(R.id.ui_real_pay_money) EditText mEtPayMoney ;
	@Bind(R.id.ui_submit_task) Button mBtSubmit ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.trial_item_mass_map) ;
		ButterKnife.bind(this) ;  
		appContext = (AppContext)getApplication(); 
		userid = AppContext.getInstance().getLoginUid() ;
		apiManagerTrade = new ApiManagerTrade() ;

		// The extras must be read before initView, which uses tbTradeId, realPayMoney, taskState
		// and taskScreenshot.
		getIntentValue() ;	
		getQiniuToken() ;

		initView() ;

		registerBoradcastReceiver() ; 
	}

	public void getIntentValue(){
		tradeId = getIntent().getStringExtra("trade_id") ;
		taskId = getIntent().getStringExtra("task_id") ;
		taskState = getIntent().getStringExtra("task_state") ;
		tbTradeId = getIntent().getStringExtra("tb_trade_id") ;
		realPayMoney = getIntent().getStringExtra("real_pay_money") ;
		bandName = getIntent().getStringExtra("band_name"); 
		taskScreenshot = getIntent().getStringExtra("task_screenshot") ; 
	}

	public void initView(){

		mTvTitle.setText("下单付款操作") ;
		mEtOrderId.setText(tbTradeId);
		// A stored amount of "0.00" leaves the field empty so the user has to type the amount.
		if(!"0.00".equals(realPayMoney)){
			mEtPayMoney.setText(realPayMoney);
		}
	 
		showPic() ; 
		
		// 设置图片大小
		int definedImgSize = (screenW - Utility.dp2Px(mContext, 40))/3 ;
		LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize) ;
		mIvPayPic.setLayoutParams(imgSizeParam);

		// Submission starts disabled. Only task states "2" and "3" enable it and make the image
		// selectable.
		mBtSubmit.setEnabled(false);
	
		// 允许选择图片并提交的状态
		if("2".equals(taskState) || "3".equals(taskState)){
			mBtSubmit.setEnabled(true);
			mBtSubmit.setBackgroundResource(R.drawable.widget_accept_acount_bg_selector);

			mIvPayPic.setOnClickListener(new View.OnClickListener() { 
				@Override
				public void onClick(View v) { 
					// 616 tags the pay_pic slot. It travels through the picker broadcast and the
					// upload, and comes back in UploadResult.
					selectMutilPicture(616, 1) ;
				}
			});
			mBtSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					doSubmit() ;
				}
			}) ;  

			if("3".equals(taskState)){
				mBtSubmit.setText("修改提交");
			} 
		}else{
			// Other states are view-only. Tapping opens the browser at index 0 of urls, which is
			// empty when there is no earlier screenshot.
			mIvPayPic.setOnClickListener(imageBrowseListener(0, urls)) ;
			mBtSubmit.setVisibility(View.GONE);
		}
	}  

	/**
	 * 显示图片数据
	 */ 
	public void showPic() {  

		if(!StringUtils.isEmpty(taskScreenshot)){
			// taskScreenshot is parsed as a JSON map and only its "pay_pic" entry is used. Seeding
			// requestMaps with it lets a resubmission keep the old image when no new one is
			// uploaded.
			Object payPicObj = JsonUtil.parseStrToMap(taskScreenshot).get("pay_pic") ;
			if(payPicObj != null){
				String pay_pic = String.valueOf(payPicObj) ; 
				urls.add(pay_pic) ;
	  
				PicassoWrapper.display(mContext, pay_pic, mIvPayPic);
				requestMaps.put("pay_pic", pay_pic) ; 
			}
		} 
	}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null data intent, such as a cancelled pick, is ignored.
		if (data != null) {
			dealAlbumPicture(data, requestCode);
		}
	}
	
	/**
	 * 处理选择的相册图片
	 * 
	 * @param data
	 * @param type
	 */
	private void dealAlbumPicture(Intent data, int type) {
		Bitmap bitmap = null;
		Uri uri = data.getData();
		// The path is first resolved as a non-standard URI, with a fallback to a content lookup.
		String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if (StringUtils.isEmpty(path)) {
			theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
		} else {
			theLarge = path;
		} 
		// The file is judged to be a photo from its file extension alone.
		if (!"photo".equals(MediaUtils.getContentType(com.norledor.app.util.FileUtils.getFileFormat(theLarge)))) {
			MyToast.Show(mContext, "请选择图片文件！", 1000);
		} else {
			// A stored thumbnail is looked up by name first. A 480x800 decode is used when that
			// lookup is skipped or returns null.
			if (AppContext.isMethodsCompat(7)) {
				String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
				// 载入图片缩略图
				bitmap = ImageUtils.loadImgThumbnail(TrialPayMentMass.this, imgName, 3);
			}
			if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
				// 生成图片缩略图
				bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
			}
			// 获得图片的拍摄时间
			long dateToken = 0 ;
			// EXIF gives "yyyy:MM:dd HH:mm:ss". Replacing the characters at indexes 4 and 7 with
			// '-' matches sdf. A missing tag makes StringBuilder throw, and dateToken stays 0.
			try {
				String img_time = new ExifInterface(theLarge)
						.getAttribute(ExifInterface.TAG_DATETIME) ;
				StringBuilder sb = new StringBuilder(img_time);
				sb = sb.replace(4,5,"-");
				sb = sb.replace(7,8,"-");
				dateToken = sdf.parse(sb.toString()).getTime() ;
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			if (bitmap != null) {
				// 获得上传文件夹的路径
				String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
				// 原图片的文件名
				String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
				// 原图片的截图路径
				String largeFilePath = savePath + largeFileName;
				// If the picked file is already a "thumb_" file in the upload folder, it is
				// reused. Otherwise "thumb_" + name is reused if it exists, or created at width
				// 720 and quality 90. If creation throws, imgFile is left unchanged.
				if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
					theThumbnail = largeFilePath;
					imgFile = new File(theThumbnail);
				} else {
					// 重新生成的文件名
					String thumbFileName = "thumb_" + largeFileName;
					// 生成的缩留图路径
					theThumbnail = savePath + thumbFileName;
					if ((new File(theThumbnail)).exists()) {
						imgFile = new File(theThumbnail);
					} else {
						try {
							ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
							imgFile = new File(theThumbnail);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// Only request code 112 leads to an upload, which is tagged 616.
				switch(type){  
				case 112: 
					upload(imgFile, "pay_pic", 616,dateToken) ;
					break ; 
				}
			}
		}
	}

	/**
	 * 上传图片地址到服务器中
	 */
	private void upload(File file , String name ,int type ,long dateToken) { 
		// The object key is the field name plus a generated suffix, for example "pay_pic_" +
		// suffix + ".jpg".
		String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		
		// dateToken is 0 when the capture time could not be read, so the key is still stored in
		// that case.
		if(dateToken > -1){
			requestMaps.put(name +"_date_taken", dateToken) ;  
		}

		// The final URL is stored only once the upload succeeds.
		uploadSinglePicToQiNiu(type ,name ,key ,file) ;
	} 

	/**
	 * 上传单张图片地址
	 * @param file
	 * @param key
	 */
	private void uploadSinglePicToQiNiu(int type ,String name ,String key , File file) {
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...",R.drawable.frame); 
		dialog.show();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("x:name", name); 
		
		// qnToken comes from getQiniuToken in BaseActivity. type and the "x:name" param travel
		// with the upload so the listener can route the result.
		QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {
			@Override
			public void uploadSuccess(UploadResult response) {
				dialog.dismiss();

				int type = response.getType() ; 
				String key = response.getKey() ;
				// The full URL is stored for submission, and a 65x65 thumbnail variant of the same
				// key is displayed.
				String sdfile = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!" ; 

				switch (type) {
				case 616: 
					requestMaps.put("pay_pic", URLS.QN_DOMAIN + key) ;
					PicassoWrapper.display(mContext, sdfile , mIvPayPic);
					break; 
				}
			}

			@Override
			public void uploadFail(UploadResult response) {
				// On failure pay_pic keeps its previous value, or stays absent.
				dialog.dismiss();
			}
		});
	}

	/**
	 * 多张图片选择视图
	 */
	private void selectMutilPicture(int type, int limitCount) {
		// 先判断是否有SD卡读取权限
		if (!UIHelper.checkSDPermission(TrialPayMentMass.this)) {
			MyToast.Show(TrialPayMentMass.this,
					getResources().getString(R.string.message_get_sd_permission_fail), 3000);
		} else {
			// The picker is started without a request code, so onActivityResult is not called for
			// it. mReceiver handles the chosen images.
			Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("aty_name", TAG) ;
			intent.putExtra("limit_count", limitCount);
			startActivity(intent);
		}
	}

	/**           
	 * 注册Boradcast           
	 */      
	private void  registerBoradcastReceiver(){      
		IntentFilter myIntentFilter = new IntentFilter();       
		myIntentFilter.addAction("com.norledor.app.ACTION_TRIAL_PAY");         
		//注册广播            
		registerReceiver(mReceiver, myIntentFilter);     
	}  

	/** 
	 * 回收从相册或者拍照所得到的图片资源
	 */
	private void recyleFromAlbumToPic() { 
		// Bimp holds static selection state shared with the picker. It is reset here after each
		// broadcast and on destroy, and its bitmaps are recycled first.
		Bimp.max = 0;
		Bimp.act_bool = true;
		if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
			for (int i = 0; i < Bimp.bmp.size(); i++) {
				Bimp.bmp.get(i).recycle(); 
			}
			Bimp.bmp.clear();
		}
		if (Bimp.drr != null && Bimp.drr.size() > 0) {
			Bimp.drr.clear() ;
		}
		if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0) {
			Bimp.tempSelectBitmap.clear() ;
		}
	}

	/** 
	 * 提交订单
	 */
	private void doSubmit(){
		if(!appContext.isNetworkConnected()){
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300) ;
		}else{ 
			// The button is disabled against double submits. Every validation failure re-enables
			// it, and submitCallback re-enables it after the request.
			mBtSubmit.setEnabled(false);
			// 获取关联订单号
			String orderId = mEtOrderId.getText().toString() ;
			if(StringUtils.isEmpty(orderId)){
				MyToast.Show(mContext, "请填写淘宝订单编号", 1000) ;
				mBtSubmit.setEnabled(true);
			}else{  
				requestMaps.put("tb_trade_id", orderId) ;
				// 获取实付金额
				String realPayMoney = mEtPayMoney.getText().toString() ;
				if(StringUtils.isEmpty(realPayMoney)){
					MyToast.Show(mContext, "请输入实付金额", 1000) ;
					mBtSubmit.setEnabled(true);
				}else{
					 
					// The amount must be "0" or a number with no leading zero, with an optional
					// dot and at most two decimals. "12.5", "0.99" and "12." pass, while "012" and
					// "1.234" fail.
					Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"); 
					Matcher m = p.matcher(realPayMoney);
					if(!m.matches()){
						MyToast.Show(mContext, "您输入的实付金额有误,请重新输入", 1000) ;
						mBtSubmit.setEnabled(true);
					}else{
						// pay_pic is not checked here, so the map is sent with whatever image
						// state it holds.
						requestMaps.put("userid", userid); 
						requestMaps.put("trade_id", tradeId) ; 
						requestMaps.put("real_pay_money", realPayMoney) ; 
						requestMaps.put("band_name", bandName) ; 
	
						apiManagerTrade.requestUploadPayPic(mContext, requestMaps, submitCallback);  
					} 
				}
			}
		}
	}


	/**
	 * 如何填写淘宝订单编号
	 */
	@OnClick(R.id.show_order_remark)
	public void showOrderRemark(){   
		UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no), URLS.HELP_ORDER_NO_URL + "2");
	}

	/**
	 * 在此处粘贴淘宝订单编号
	 */
	@OnClick(R.id.show_niantie)
	public void showOrderId(){   
		// The clipboard text replaces the order number field.
		String text = Utility.paste(mContext);
		mEtOrderId.setText(text) ;
	}
 
	/**
	 * 标题栏返回按钮点击事件
	 */
	@OnClick(R.id.ui_head_back)
	public void back() {
		finish();
	}

	
	@Override
	protected void getQiniuToken() {
		// The flag is set before super so the base class fetches the token.
		setGetQnToken(true); 
		super.getQiniuToken();
	}
	
	/**
	 * 提交下单，付款请求
	 */
	private com.norledor.app.asynctask.Callback<JSONObject> submitCallback = new com.norledor.app.asynctask.Callback<JSONObject>() {

		@Override
		public void onCallback(JSONObject resultObj) {
			mBtSubmit.setEnabled(true);
			// A null result is treated as a failed request.
			if(resultObj == null){
				MyToast.Show(mContext, "提交失败", 3000) ;
			}else{
				try{
					MyToast.Show(mContext, resultObj.getString("msg"), 3000) ;
					// Only result "1" sends the reload broadcast, with is_reloade_data "1", and
					// closes the screen. Other results just show the server's msg.
					if("1".equals(resultObj.getString("result"))){
						Intent intent = new Intent("com.norledor.app.activity.trial.TrialTaskDetailActivity") ;
						intent.putExtra("trade_id", tradeId) ;
						intent.putExtra("task_id", taskId) ;
						intent.putExtra("is_reloade_data", "1");
						sendBroadcast(intent);
						finish();
					}
				}catch(Exception e){
					MyToast.Show(mContext, "提交失败", 1000) ;
				}
			}

		}
	} ; 

	@Override
	protected void onResume() {
		// pageName is set before super so BaseActivity's handling sees this screen's name.
		pageName = TAG ;
		super.onResume();
	}



	@Override
	protected void onStop() {
		pageName = TAG ;
		super.onStop();
	} 

	@Override
	protected void onDestroy() { 
		super.onDestroy();
		// Frees the picker's bitmaps and temporary folder. unregisterReceiver errors, such as an
		// already unregistered receiver, are swallowed.
		recyleFromAlbumToPic() ;
		FileUtils.deleteDir();
		try{
			unregisterReceiver(mReceiver);
		}catch(Exception ex){

		}
		ButterKnife.unbind(this);
	}

	/**         
	 *  自定义的广播接收器         
	 */         
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override   
		public void onReceive(Context context, Intent intent) {  
			try{
				// The string "type" extra defaults to 0, and only 616 leads to an upload.
				int type =  StringUtils.toInt(intent.getStringExtra("type"),0);
				if (Bimp.drr != null &&  Bimp.drr.size() > 0) {  
					// The upload runs only when exactly one image is selected. Larger selections
					// are dropped by the reset below.
					if(Bimp.drr.size() == 1){   
						int lenth = Bimp.drr.size(); 

						for (int i = 0; i < lenth; i++) {    
							long dateToken = 0 ;
							if (Bimp.tempSelectBitmap.get(i) != null) { 
								ImageItem imgItem = Bimp.tempSelectBitmap.get(i) ;
								dateToken = imgItem.getImgDateTaken() ;
							}

							String path = Bimp.drr.get(i) ; 
							//获取原始图片名称
							String newStr = path.substring(
									path.lastIndexOf("/") + 1, path.lastIndexOf(".")); 
							
							// The image is downscaled and saved under newStr. The upload then
							// reads FileUtils.SDPATH + newStr + ".JPEG".
							Bitmap thumbBitmap = Bimp.revitionImageSize(path);
							FileUtils.saveBitmap(context, thumbBitmap,"" + newStr); 

							//得到图片的全路径
							String theImagePath = FileUtils.SDPATH + newStr + ".JPEG";

							switch(type){ 
							case 616: 
								upload(new File(theImagePath), "pay_pic", 616 ,dateToken) ;
								break ; 
							}
						}
					} 
				} 
			}catch(Exception ex){

			} 

			// The shared selection is cleared after every broadcast, including after errors, so
			// the next pick starts empty.
			recyleFromAlbumToPic() ;
		}   
	};  

}
