/*
 * Collects and sends the add-to-cart, favorite and follow-shop screenshots for a trial order.
 * getIntentValue and initView decide from the task state whether the three images are picked,
 * long-pressed for replacement, or only browsed. Picked files arrive either through mReceiver,
 * which reads the shared Bimp lists, or through onActivityResult from the album, and each is
 * prepared and sent through QiNiuManager. First-round uploads are staged in requestMaps until
 * doSubmitPic posts them. When type is 2, uploads go through the second path and each finished
 * upload is sent straight to the server by updateScreen.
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
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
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
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.Bimp;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 收藏、加购、关注截图
 */
public class TrialAddFollowActivity extends BaseActivity {
	/**
	 * Used as the page name in onResume and onStop and passed to the picker as "aty_name".
	 */
	private static final String TAG = TrialAddFollowActivity.class.getSimpleName();
	private ApiManagerTrade apiManagerTrade;
	@Bind(R.id.ui_head_title) TextView mTvTitle;//标题
	@Bind(R.id.iv_add_shopping) ImageView mIvAddShopping;//加购图片
	@Bind(R.id.iv_house_item) ImageView mIvHouseItem;//收藏图片
	@Bind(R.id.iv_follow_shop) ImageView mIvFollowShop;//关注图片
	@Bind(R.id.ui_submit_task) Button mBtSubmit;//提交按钮
	@Bind(R.id.ui_upload_add_item_img) Button mBtAddItem;//添加截图按钮
	@Bind(R.id.tv_upload_text1) TextView mTvUploadTexe1; // 上传图片标题1
	@Bind(R.id.tv_upload_text2) TextView mTvUploadTexe2; // 上传图片标题2
	@Bind(R.id.ll_img2_root) LinearLayout mLlImg2Root; // 第二次图片上传root
	@Bind(R.id.iv_add_shopping2) ImageView mIvAddShopping2;//加购图片2
	@Bind(R.id.iv_house_item2) ImageView mIvHouseItem2;//收藏图片2
	@Bind(R.id.iv_follow_shop2) ImageView mIvFollowShop2;//关注图片2
	@Bind(R.id.show_update_text) TextView mTvShowUpdateText; // 显示更新文字

	//获取Intent传递的参数
	private String tradeId;//订单id
	private String taskId;//任务id
	private String taskState;//任务状态
	private String addScGzPicJson;//收藏任务图片json串
	private String isPayTbTime; // 是否有付款时间，付款时间用以区别每天更新截图
	/**
	 * Read from the intent with a default of 0; a value of 2 sends album results to
	 * dealAlbumPicture2 and makes back broadcast a reload, and the value is sent with every
	 * submit.
	 */
	private int type; // 是收藏以及关注截图的次数，上传第一次传1，第二次传2；
	private String payTbTimeDays; // 付款时间过去的天数

	/**
	 * Preview URLs in display order, so that indices 0 to 5 line up with the indices given to
	 * imageBrowseListener in initView.
	 */
	ArrayList<String> urls=new ArrayList<>();

	private File imgFile;
	private String userid;

	/**
	 * Request codes 140, 141 and 142 stand for the first-round cart, favorite and follow images,
	 * and 143 to 145 for the second round.
	 */
	private static final int CAPTURE_PIC =140;//选图请求码起始值

	/**
	 * Shared between upload, the failure callback and doSubmitPic; it gathers picture URLs and
	 * date-taken values until submit adds trade_id and type and posts the whole map.
	 */
	private Map<String, Object> requestMaps = new HashMap<>();
	private String theLarge; // 大图的path
	private String theThumbnail;

	/**
	 * Parses the EXIF date after its colons are rewritten to dashes in the two album handlers.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trial_add_follow_upload);
		ButterKnife.bind(this);
		appContext = (AppContext) this.getApplication();
		userid = AppContext.getInstance().getLoginUid();
		apiManagerTrade = new ApiManagerTrade();
		getIntentValue();
		getQiniuToken();
		initView();
		registerBoradcastReceiver(); // 注册广播接收
	}

	public void getIntentValue(){
		tradeId = getIntent().getStringExtra("trade_id");
		taskId = getIntent().getStringExtra("task_id");
		taskState = getIntent().getStringExtra("task_state");
		type = getIntent().getIntExtra("type", 0);
		addScGzPicJson = getIntent().getStringExtra("add_sc_gz_pic_json");
		isPayTbTime = getIntent().getStringExtra("is_pay_tb_time");
		payTbTimeDays = getIntent().getStringExtra("pay_tb_time_days");
	}

	public void initView() {
		mTvTitle.setText("收藏加购关注传图");
		// Splits the screen width, less 40dp, into three equal squares; for example a 1080px
		// screen with 40dp at 120px gives (1080 - 120) / 3 = 320px per side.
		int definedImgSize = (screenW - Utility.dp2Px(mContext,40.0F)) / 3;
		LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);//设置ImageView的大小
		mIvAddShopping.setLayoutParams(imgSizeParam);
		mIvHouseItem.setLayoutParams(imgSizeParam);
		mIvFollowShop.setLayoutParams(imgSizeParam);
		mIvAddShopping2.setLayoutParams(imgSizeParam);
		mIvHouseItem2.setLayoutParams(imgSizeParam);
		mIvFollowShop2.setLayoutParams(imgSizeParam);

		// Submit stays disabled unless the task state is 0 or 1, where the branch below enables
		// it.
		mBtSubmit.setEnabled(false); // 默认都禁止提交
		showAddFollowImg(addScGzPicJson, type);

		//任务状态为0或1时可以手动提交收藏加购图片
		if ("0".equals(taskState) || "1".equals(taskState)) {
			mBtSubmit.setEnabled(true);
			mBtSubmit.setBackgroundResource(R.drawable.widget_accept_acount_bg_selector);
			mIvAddShopping.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectMutilPicture(CAPTURE_PIC, 1);
				}
			});
			mIvHouseItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectMutilPicture(CAPTURE_PIC + 1, 1);
				}
			});
			mIvFollowShop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectMutilPicture(CAPTURE_PIC + 2, 1);
				}
			});

			//任务状态为2或3时可以长按更新截图
		} else if ("2".equals(taskState) || "3".equals(taskState)) {
			mTvShowUpdateText.setVisibility(View.VISIBLE);
			mBtAddItem.setVisibility(View.GONE);
			mBtSubmit.setVisibility(View.GONE);
			mIvAddShopping.setOnClickListener(imageBrowseListener(0,urls));
			mIvHouseItem.setOnClickListener(imageBrowseListener(1,urls));
			mIvFollowShop.setOnClickListener(imageBrowseListener(2,urls));
			mIvAddShopping2.setOnClickListener(imageBrowseListener(3, urls));
			mIvHouseItem2.setOnClickListener(imageBrowseListener(4, urls));
			mIvFollowShop2.setOnClickListener(imageBrowseListener(5, urls));

			// 支持长按上传截图
			mIvAddShopping.setOnLongClickListener(uploadPic);
			mIvHouseItem.setOnLongClickListener(uploadPic);
			mIvFollowShop.setOnLongClickListener(uploadPic);
			mIvAddShopping2.setOnLongClickListener(uploadPic);
			mIvHouseItem2.setOnLongClickListener(uploadPic);
			mIvFollowShop2.setOnLongClickListener(uploadPic);
		} else {
			mBtAddItem.setVisibility(View.GONE);
			mBtSubmit.setVisibility(View.GONE);
			mIvAddShopping.setOnClickListener(imageBrowseListener(0,urls));
			mIvHouseItem.setOnClickListener(imageBrowseListener(1,urls));
			mIvFollowShop.setOnClickListener(imageBrowseListener(2,urls));
			mIvAddShopping2.setOnClickListener(imageBrowseListener(3, urls));
			mIvHouseItem2.setOnClickListener(imageBrowseListener(4, urls));
			mIvFollowShop2.setOnClickListener(imageBrowseListener(5, urls));
		}
	}

	// 如果需要重新上传图片，则长按出现上传
	private View.OnLongClickListener uploadPic = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			int requestCode = Integer.parseInt(String.valueOf(v.getTag()));
			switch (requestCode) {
				case CAPTURE_PIC: // 加购首次
					doSelectPicture("add_shopping_pic", requestCode);
					break;
				case CAPTURE_PIC + 1: // 收藏首次
					doSelectPicture("favorite_item_pic", requestCode);
					break;
				case CAPTURE_PIC + 2: // 关注首次
					doSelectPicture("follow_shop_pic", requestCode);
					break;
				case CAPTURE_PIC + 3: // 加购第二次
					doSelectPicture("add_shopping_pic2", requestCode);
					break;
				case CAPTURE_PIC + 4: // 收藏第二次
					doSelectPicture("favorite_item_pic2", requestCode);
					break;
				case CAPTURE_PIC + 5: // 关注第二次
					doSelectPicture("follow_shop_pic2", requestCode);
					break;
			}
			// Returning true consumes the long press, so the view's browse click does not also
			// fire.
			return true;
		}
	};

	//显示收藏加购关注json的图片
	public void showAddFollowImg(String imgJson,int type){
		// A null or empty map skips everything here, leaving urls empty and the submit text
		// unchanged.
		Map imgMap = JsonUtil.parseStrToMap(imgJson);
		if(imgMap!=null&&imgMap.size()>0){
			if(type <=1){
				// String.valueOf on a missing key gives the text "null", which is still displayed
				// and added to urls.
				String add_shopping_pic= String.valueOf(imgMap.get("add_shopping_pic"+(type+1)));
				String favorite_item_pic= String.valueOf(imgMap.get("favorite_item_pic"+(type+1)));
				String follow_shop_pic= String.valueOf(imgMap.get("follow_shop_pic"+(type+1)));

				PicassoWrapper.display(mContext, add_shopping_pic, mIvAddShopping);
				PicassoWrapper.display(mContext, favorite_item_pic, mIvHouseItem);
				PicassoWrapper.display(mContext, follow_shop_pic, mIvFollowShop);
				urls.add(add_shopping_pic);
				urls.add(favorite_item_pic);
				urls.add(follow_shop_pic);
			} else {
				String add_shopping_pic= String.valueOf(imgMap.get("add_shopping_pic1"));
				String favorite_item_pic= String.valueOf(imgMap.get("favorite_item_pic1"));
				String follow_shop_pic= String.valueOf(imgMap.get("follow_shop_pic1"));

				PicassoWrapper.display(mContext, add_shopping_pic, mIvAddShopping);
				PicassoWrapper.display(mContext, favorite_item_pic, mIvHouseItem);
				PicassoWrapper.display(mContext, follow_shop_pic, mIvFollowShop);
				urls.add(add_shopping_pic);
				urls.add(favorite_item_pic);
				urls.add(follow_shop_pic);

				if ("1".equals(isPayTbTime)) {
					mTvUploadTexe1.setText("上传图片第1天");
					// The second label shows the day as payTbTimeDays + 1; for example "3" gives
					// day 4. A null or non-numeric value makes parseInt throw.
					mTvUploadTexe2.setText("上传图片第" + (Integer.parseInt(payTbTimeDays) + 1) + "天");
					mTvUploadTexe2.setVisibility(View.VISIBLE);
					mLlImg2Root.setVisibility(View.VISIBLE);
					String add_shopping_pic2= String.valueOf(imgMap.get("add_shopping_pic2"));
					String favorite_item_pic2= String.valueOf(imgMap.get("favorite_item_pic2"));
					String follow_shop_pic2= String.valueOf(imgMap.get("follow_shop_pic2"));
					PicassoWrapper.display(mContext, add_shopping_pic2, mIvAddShopping2);
					PicassoWrapper.display(mContext, favorite_item_pic2, mIvHouseItem2);
					PicassoWrapper.display(mContext, follow_shop_pic2, mIvFollowShop2);
					urls.add(add_shopping_pic2);
					urls.add(favorite_item_pic2);
					urls.add(follow_shop_pic2);
				}
			}

			mBtSubmit.setText("确认提交");
		}
	}



	/**
	 * 选择图片上传
	 */
	private void doSelectPicture(String pic_name,final int requestCode){
		if(!UIHelper.checkSDPermission(TrialAddFollowActivity.this)){
			MyToast.Show(TrialAddFollowActivity.this, getResources().getString(R.string.message_get_sd_permission_fail),3000);
			return;
		}

		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
		actionSheetDialog.builder();
		actionSheetDialog.setTitle("请选择上传方式");
		actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				PicUtils.startActionAlbum(TrialAddFollowActivity.this,requestCode);
			}
		});
		actionSheetDialog.show();
	}

	//重写onActivityResult
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (type == 2) {
				dealAlbumPicture2(data, requestCode);
			} else {
				dealAlbumPicture(data, requestCode);
			}
		}
	}

	/**
	 * Resolves the picked file, rejects non-photos, and loads a thumbnail bitmap only to check
	 * that the image can be read. It then reads the EXIF date, reuses or creates a "thumb_" copy
	 * in the upload directory, and maps request codes 140 to 145 to an upload type from 720 to
	 * 725.
	 */
	private void dealAlbumPicture2(Intent data, int requestCode ) {
		// 获得图片的uri
		Bitmap bitmap = null;
		Uri uri = data.getData();
		// Tries the non-standard URI path first, and falls back to a content-resolver lookup when
		// that yields nothing.
		String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if (StringUtils.isEmpty(path)) {
			theLarge = ImageUtils.getAbsoluteImagePath(TrialAddFollowActivity.this,uri);// 用户在文件管理器中选择了图片
		} else {
			theLarge = path;
		}
		String fileType = com.norledor.app.util.FileUtils.getFileFormat(theLarge);
		String fileExtend = MediaUtils.getContentType(fileType);
		if (!"photo".equals(fileExtend)) {
			MyToast.Show(mContext, "请选择图片文件！", 1000);
		} else {
			if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
				String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
				bitmap = ImageUtils.loadImgThumbnail(TrialAddFollowActivity.this, imgName,
						MediaStore.Images.Thumbnails.MICRO_KIND);
			}
			// If the MediaStore micro thumbnail is unavailable, decodes the file itself at up to
			// 480x800.
			if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
				bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
			}
			// Stays 0 if EXIF has no date or it fails to parse; a null date makes the
			// StringBuilder constructor throw, and that is caught here.
			long dateToken = 0;
			try {
				String img_time = new ExifInterface(theLarge).getAttribute(ExifInterface.TAG_DATETIME);
				// EXIF writes dates as YYYY:MM:DD hh:mm:ss, so replacing the characters at indices
				// 4 and 7 gives YYYY-MM-DD hh:mm:ss, which matches sdf.
				StringBuilder sb = new StringBuilder(img_time);
				sb = sb.replace(4, 5, "-");
				sb = sb.replace(7, 8, "-");
				dateToken = sdf.parse(sb.toString()).getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bitmap != null) {
				String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
				String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);

				String largeFilePath = savePath + largeFileName;
				//判断是否已存在缩略图
				if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
					theThumbnail = largeFilePath;
					imgFile = new File(theThumbnail);
				} else {
					// 生成上传的高质量图片
					String thumbFileName = "thumb_" + largeFileName;
					theThumbnail = savePath + thumbFileName;
					if (new File(theThumbnail).exists()) {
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
				// Second-round codes reuse the base field names; only upload types 723 to 725 tell
				// uploadSinglePicToQiNiu2 to send update type "1" and fill the second row.
				switch (requestCode){
					case CAPTURE_PIC:
						upload2(imgFile, "add_shopping_pic", 720, dateToken);//加购图片
						break;
					case CAPTURE_PIC + 1:
						upload2(imgFile, "favorite_item_pic", 721, dateToken);//收藏图片
						break;
					case CAPTURE_PIC + 2:
						upload2(imgFile, "follow_shop_pic", 722, dateToken);//关注图片
						break;
					case CAPTURE_PIC + 3:
						upload2(imgFile, "add_shopping_pic", 723, dateToken);//加购图片
						break;
					case CAPTURE_PIC + 4:
						upload2(imgFile, "favorite_item_pic", 724, dateToken);//收藏图片
						break;
					case CAPTURE_PIC + 5:
						upload2(imgFile, "follow_shop_pic", 725, dateToken);//关注图片
						break;
				}
			}
		}
	}

	/**
	 * Posts a single-field update with the trade id, the round type and the user id, then toasts
	 * the outcome. A missing key or a null result lands in the catch and shows the failure toast.
	 */
	private void updateScreen(String name, String picUrl, String type) {
		Map<String, Object> params = new HashMap<>();
		params.put(name, picUrl);
		params.put("trade_id", tradeId);
		params.put("type", type);
		params.put("userid", appContext.getLoginUid());

		apiManagerTrade.requestUploadASFpic(mContext, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				try {
					if ("1".equals(result.getString("result"))) {
						MyToast.Show(mContext, "更新成功", 1000);
					} else {
						MyToast.Show(mContext, result.getString("msg"), 1000);
					}
				} catch (Exception e) {
					MyToast.Show(mContext, "更新失败", 1000);
				}
			}
		});
	}

	/**
	 * 从相册选图之后的图片路径处理
	 * @param data
	 */
	private void dealAlbumPicture(Intent data,int type) {
		// 获得图片的uri
		Bitmap bitmap = null;
		Uri uri = data.getData();
		String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if (StringUtils.isEmpty(path)) {
			theLarge = ImageUtils.getAbsoluteImagePath(TrialAddFollowActivity.this,uri);// 用户在文件管理器中选择了图片
		} else {
			theLarge = path;
		}
		String fileType = com.norledor.app.util.FileUtils.getFileFormat(theLarge);
		String fileExtend = MediaUtils.getContentType(fileType);
		if (!"photo".equals(fileExtend)) {
			MyToast.Show(mContext, "请选择图片文件！", 1000);
		} else {
			if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
				String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
				bitmap = ImageUtils.loadImgThumbnail(TrialAddFollowActivity.this, imgName,
						MediaStore.Images.Thumbnails.MICRO_KIND);
			}
			if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
				bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
			}

			long dateToken = 0;
			try {
				String img_time = new ExifInterface(theLarge).getAttribute(ExifInterface.TAG_DATETIME);
				StringBuilder sb = new StringBuilder(img_time);
				sb = sb.replace(4, 5, "-");
				sb = sb.replace(7, 8, "-");
				dateToken = sdf.parse(sb.toString()).getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (bitmap != null) {
				String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
				String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);

				String largeFilePath = savePath + largeFileName;
				//判断是否已存在缩略图
				if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
					theThumbnail = largeFilePath;
					imgFile = new File(theThumbnail);
				} else {
					// 生成上传的高质量图片
					String thumbFileName = "thumb_" + largeFileName;
					theThumbnail = savePath + thumbFileName;
					if (new File(theThumbnail).exists()) {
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
				switch (type){
					case CAPTURE_PIC:
						upload(imgFile, "add_shopping_pic", 720, dateToken);//加购图片
						break;
					case CAPTURE_PIC + 1:
						upload(imgFile, "favorite_item_pic", 721, dateToken);//收藏图片
						break;
					case CAPTURE_PIC + 2:
						upload(imgFile, "follow_shop_pic", 722, dateToken);//关注图片
						break;
				}
			}
		}
	}

	/**
	 *上传照片
	 */
	private void upload(File file, String name, int type, long dateTaken) {
		String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";//添加后缀
		if (dateTaken > -1) { // 时间是正确的
			requestMaps.put(name + "2_date_taken", dateTaken);
		}
		requestMaps.put(name, URLS.QN_DOMAIN + key);

		uploadSinglePicToQiNiu(type, name, key, file);
	}

	/**
	 * Does not stage the URL; on success uploadSinglePicToQiNiu2 sends it to the server through
	 * updateScreen.
	 */
	private void upload2(File file, String name, int type, long dateTaken) {
		String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";//添加后缀
		if (dateTaken > -1) { // 时间是正确的
			requestMaps.put(name + "2_date_taken", dateTaken);
		}

		uploadSinglePicToQiNiu2(type, name, key, file);
	}

	/**
	 * The type given to QiNiuManager comes back from result.getType() and picks which first-row
	 * ImageView shows the preview. The progress dialog is dismissed in both callbacks.
	 */
	private void uploadSinglePicToQiNiu(int type, final String name,String key, File file){
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);
		dialog.show();

		Map<String,String> params =new HashMap<>();
		params.put("x:name",name);
		QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {

			@Override
			public void uploadSuccess(UploadResult result) {
				dialog.dismiss();
				int type = result.getType();
				String key=result.getKey();
				// The preview loads the uploaded key with a 65x65 thumbnail query suffix, while
				// requestMaps holds the plain URL.
				String url= URLS.QN_DOMAIN+key+"?imageMogr2/thumbnail/65x65!";
				switch (type){
					case 720:
						PicassoWrapper.display(mContext, url, mIvAddShopping);
						break;
					case 721:
						PicassoWrapper.display(mContext, url, mIvHouseItem);
						break;
					case 722:
						PicassoWrapper.display(mContext, url, mIvFollowShop);
						break;
				}

			}

			@Override
			public void uploadFail(UploadResult result) {
				dialog.dismiss();
				// Keeps the failed picture's URL out of the next submit; its date-taken entry
				// stays in the map.
				requestMaps.remove(name);
			}
		});
	}

	/**
	 * Unlike the first-round version, each success also calls updateScreen, and a failure leaves
	 * requestMaps untouched.
	 */
	private void uploadSinglePicToQiNiu2(int type, final String name,String key, File file){
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);
		dialog.show();

		Map<String,String> params =new HashMap<>();
		params.put("x:name",name);
		QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {

			@Override
			public void uploadSuccess(UploadResult result) {
				dialog.dismiss();
				int type = result.getType();
				String key=result.getKey();
				String url= URLS.QN_DOMAIN+key+"?imageMogr2/thumbnail/65x65!";
				switch (type){
					case 720:
						updateScreen(name, URLS.QN_DOMAIN + key, "0");
						PicassoWrapper.display(mContext, url, mIvAddShopping);
						break;
					case 721:
						updateScreen(name, URLS.QN_DOMAIN+key, "0");
						PicassoWrapper.display(mContext, url, mIvHouseItem);
						break;
					case 722:
						updateScreen(name, URLS.QN_DOMAIN + key, "0");
						PicassoWrapper.display(mContext, url, mIvFollowShop);
						break;

					// Types 723 to 725 are the second-round slots, so they send update type "1"
					// and fill the second row.
					case 723:
						updateScreen(name, URLS.QN_DOMAIN+key, "1");
						PicassoWrapper.display(mContext, url, mIvAddShopping2);
						break;
					case 724:
						updateScreen(name, URLS.QN_DOMAIN + key, "1");
						PicassoWrapper.display(mContext, url, mIvHouseItem2);
						break;
					case 725:
						updateScreen(name, URLS.QN_DOMAIN + key, "1");
						PicassoWrapper.display(mContext, url, mIvFollowShop2);
						break;

				}

			}

			@Override
			public void uploadFail(UploadResult result) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * startActivity returns no result, so the selection is read later in mReceiver from Bimp's
	 * shared lists. type goes along as the slot code, with 1 meaning all three slots, and count
	 * limits how many images can be chosen.
	 */
	private void selectMutilPicture(int type, int count) {
		if(!UIHelper.checkSDPermission(TrialAddFollowActivity.this)){
			MyToast.Show(TrialAddFollowActivity.this,getResources().getString(R.string.message_get_sd_permission_fail),3000);
			return;
		}

		Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("aty_name", TAG);
		intent.putExtra("limit_count", count);
		startActivity(intent);
	}

	/**
	 * Parses the "type" extra with a default of 0. Exactly three selections fill cart, favorite
	 * and follow in list order. Exactly one selection goes to the slot named by type, 140 to 142.
	 * Any other count uploads nothing, and every exception is swallowed.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
				if (Bimp.drr != null && Bimp.drr.size() > 0) {
					if (Bimp.drr.size() == 3) {
						int length = Bimp.drr.size();
						for (int i = 0; i < length; i++) {
							long dateTaken = 0;
							if (Bimp.tempSelectBitmap.get(i) != null) {
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								dateTaken = imageItem.getImgDateTaken();
							}
							// 显示图片的配置
							String path = Bimp.drr.get(i);
							// Keeps the bare file name, so ".../abc.jpg" becomes "abc", which is
							// resized, saved and then uploaded from SDPATH + "abc.JPEG".
							String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));

							Bitmap bm = Bimp.revitionImageSize(path);
							FileUtils.saveBitmap(context, bm, "" + newStr);
							String fullPath = FileUtils.SDPATH + newStr + ".JPEG";

							switch (i){
								case 0:
									upload(new File(fullPath), "add_shopping_pic", 720, dateTaken);//加购图片
									break;
								case 1:
									upload(new File(fullPath), "favorite_item_pic", 721, dateTaken);//收藏图片
									break;
								case 2:
									upload(new File(fullPath), "follow_shop_pic", 722, dateTaken);//关注图片
									break;
							}

						}
					}
				}

				// Runs only for a single selection, as from the tap handlers set up in initView;
				// the three-image case above has already returned no match here.
				if (Bimp.drr != null && Bimp.drr.size() > 0) {
					if (Bimp.drr.size() == 1) {
						int length = Bimp.drr.size();
						for (int i = 0; i < length; i++) {
							long dateTaken = 0;
							if (Bimp.tempSelectBitmap.get(i) != null) {
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								dateTaken = imageItem.getImgDateTaken();
							}
							// 显示图片的配置
							String path = Bimp.drr.get(i);
							String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));

							Bitmap bm = Bimp.revitionImageSize(path);
							FileUtils.saveBitmap(context, bm, "" + newStr);
							String fullPath = FileUtils.SDPATH + newStr + ".JPEG";

							switch (type){
								case CAPTURE_PIC:
									upload(new File(fullPath), "add_shopping_pic", 720, dateTaken);//加购图片
									break;
								case CAPTURE_PIC + 1:
									upload(new File(fullPath), "favorite_item_pic", 721, dateTaken);//收藏图片
									break;
								case CAPTURE_PIC + 2:
									upload(new File(fullPath), "follow_shop_pic", 722, dateTaken);//关注图片
									break;
							}

						}
					}
				}
			} catch (Exception e) {
			}

			// Runs after every broadcast, even when the upload steps threw, so the next picker
			// session starts with empty Bimp lists.
			recyleFromAlbumToPic();

		}
	};

	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.norledor.app.ACTION_TRIAL_ADD_SHOP");
		registerReceiver(mReceiver, myIntentFilter);
	}

	/**
	 * 从相册添加图片回来后回收资源
	 */
	private void recyleFromAlbumToPic() {
		Bimp.max = 0;
		Bimp.act_bool = true;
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


	@Override
	protected void getQiniuToken() {
		setGetQnToken(true);
		super.getQiniuToken();
	}

	@OnClick(R.id.ui_head_back)
	public  void back(){
		if (type == 2) {
			Intent intent=new Intent("com.norledor.app.activity.trial.TrialTaskDetailActivity");
			intent.putExtra("trade_id",tradeId);//订单id
			intent.putExtra("task_id",taskId);//任务id
			intent.putExtra("is_reloade_data","1");
			sendBroadcast(intent);//用于从这个页面返回后让前面一页重新读取任务列表
			finish();
		} else {
			finish();
		}
	}

	@OnClick(R.id.ui_upload_add_item_img)
	public void upload_add_item(){
		//选照片上传
		selectMutilPicture(1, 3);
	}

	@OnClick(R.id.ui_cancel_task_rule)
	public void gotoRule() {
		// Opens the help page with "3" appended to the help URL.
		UIHelper.toUserHelpWebview(mContext, "收藏加购关注图文教程", URLS.HELP_TRIAL_HELP_URL + "3");
	}

	@OnClick(R.id.ui_submit_task)
	public void doSubmitPic(){
		if(!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
			return;
		}
		requestMaps.put("trade_id", tradeId);
		requestMaps.put("type", type);
		apiManagerTrade.requestUploadASFpic(mContext, requestMaps, submitCallback);
	}

	@Override
	protected void onResume() {
		// pageName is set before the super call so the base class sees this page's name.
		pageName = TAG;
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = TAG;
		super.onStop();
	}

	/**
	 * A null result shows a failure toast. Otherwise the server message is shown, and on result
	 * "1" a reload is broadcast before the screen finishes. The reload goes to the task detail
	 * screen when isPayTbTime is "1" and type is 1, and to the operator screen in every other
	 * case.
	 */
	private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {
		@Override
		public void onCallback(JSONObject result) {
			if (result == null) {
				MyToast.Show(mContext, "提交失败", 3000);
			} else {
				try {
					MyToast.Show(mContext, result.getString("msg"), 3000);
					if ("1".equals(result.getString("result"))) {
						Intent intent;
						if (("1".equals(isPayTbTime)) && type == 1) {
							intent = new Intent("com.norledor.app.activity.trial.TrialTaskDetailActivity");
						} else {
							intent = new Intent("com.norledor.app.activity.trial.TrialOperatorActivity");
						}
						intent.putExtra("trade_id", tradeId);//订单id
						intent.putExtra("task_id", taskId);//任务id
						intent.putExtra("is_reloade_data", "1");
						sendBroadcast(intent);//用于从这个页面返回后让前面一页重新读取任务列表

						finish();
					}
				} catch (Exception e) {
					MyToast.Show(mContext, "提交失败", 1000);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recyleFromAlbumToPic();
		FileUtils.deleteDir();
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {

		}
		ButterKnife.unbind(this);
	}
}
