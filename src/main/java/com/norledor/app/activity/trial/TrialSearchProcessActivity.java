/*
 * Lets a user supply two or three screenshots for a trial order, upload each one to Qiniu, and
 * either submit them together or replace them one at a time. Intent extras pick the mode:
 * order_way "0" adds the search-result picture, and is_search_pic_json "1" shows pictures already
 * sent, where a long press replaces one and each successful upload is posted at once. Pictures
 * arrive either singly through the album and onActivityResult, or as a batch that mReceiver reads
 * from Bimp's static lists. Every path ends in requestMaps, the shared map of URLs and taken-times
 * that the upload request sends.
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
 * 试用商品下单-传搜索截图
 */
public class TrialSearchProcessActivity extends BaseActivity {

	private static final String TAG = TrialSearchProcessActivity.class.getSimpleName();

	@Bind(R.id.ui_head_title)
	TextView mTvTitle;

	@Bind(R.id.mLl_search_result_root)
	LinearLayout mLl_search_result_root;

	@Bind(R.id.ui_seach_result)
	ImageView mIvSearchResult;

	@Bind(R.id.ui_mian_goods_header)
	ImageView mIvMianGoodsHeader;

	@Bind(R.id.ui_mian_goods_footer)
	ImageView mIvMianGoodsFooter;

	@Bind(R.id.ui_submit_task)
	Button mBtSubmit;

	@Bind(R.id.ui_upload_add_item_img)
	Button mBtAddItem;
	
	@Bind(R.id.show_update_text)
	TextView mTvShowUpdateText;

	private ApiManagerTrade apiManagerTrade;

	/**
	 * Number of pictures the multi-picker may return: 2 by default, raised to 3 by getIntentValue
	 * when order_way is "0".
	 */
	private int pic_count = 2;

	private String tradeId, isSearchPic, searchPicJson, orderWay, taskId, userid;

	/**
	 * theLarge holds the resolved source path and theThumbnail the compressed copy; both are
	 * overwritten on each album pick.
	 */
	private String theLarge, theThumbnail;

	private File imgFile;

	/**
	 * Full-size URLs for the picture viewer, in the same order the image views use.
	 */
	ArrayList<String> urls = new ArrayList<String>();

	/**
	 * Matches EXIF date text once its first two colons are turned into dashes; see
	 * dealAlbumPicture.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Request body shared by every upload path: URLs under search_result, main_goods_header and
	 * main_goods_footer, their *_date_taken values, plus trade_id and, for updates, type. It is
	 * never cleared, so each request sends everything gathered so far.
	 */
	private Map<String, Object> requestMaps = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trial_search_process);
		// Binding has to come before getIntentValue and initView, because both touch bound views.
		ButterKnife.bind(this);
		appContext = (AppContext) getApplication();
		userid = AppContext.getInstance().getLoginUid();
		apiManagerTrade = new ApiManagerTrade();
		getIntentValue();
		// Starts the Qiniu token fetch early, since every upload passes qnToken.
		getQiniuToken();
		initView();
		registerBoradcastReceiver();
	}

	/**
	 * 读取页面传入参数
	 */
	public void getIntentValue() {
		tradeId = getIntent().getStringExtra("trade_id");
		taskId = getIntent().getStringExtra("task_id");
		isSearchPic = getIntent().getStringExtra("is_search_pic_json");
		searchPicJson = getIntent().getStringExtra("search_pic_json");
		orderWay = getIntent().getStringExtra("order_way");

		// Label for the two-picture case; mixed mode overrides it below.
		mBtAddItem.setText("点击一次上传2张图片");
		// 如果混合模式 需要截搜索结果图
		if ("0".equals(orderWay)) {
			// 2 becomes 3, which selectMutilPicture later passes as the picker limit.
			pic_count++;
			mLl_search_result_root.setVisibility(View.VISIBLE);
			mBtAddItem.setText("点击一次上传3张图片");
		}
	}

	public void initView() {

		mTvTitle.setText("搜索过程传图");

		// 设置图片大小
		int definedImgSize = (screenW - Utility.dp2Px(mContext, 40.0F)) / 3;
		LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
		mIvSearchResult.setLayoutParams(imgSizeParam);
		mIvMianGoodsHeader.setLayoutParams(imgSizeParam);
		mIvMianGoodsFooter.setLayoutParams(imgSizeParam);

		// In edit mode, submit and add-item are hidden, and a long press picks a replacement that
		// onActivityResult routes through dealAlbumPicture2.
		if ("1".equals(isSearchPic)) {
			showAddFollowImg(searchPicJson);
			mTvShowUpdateText.setVisibility(View.VISIBLE);
			mBtAddItem.setVisibility(View.GONE);
			mBtSubmit.setVisibility(View.GONE);

			mIvSearchResult.setOnLongClickListener(uploadPic);
			mIvMianGoodsHeader.setOnLongClickListener(uploadPic);
			mIvMianGoodsFooter.setOnLongClickListener(uploadPic);
		}
	}

	/**
	 * 展示已经上传过的截图
	 * 
	 * @param imgJson
	 */
	public void showAddFollowImg(String imgJson) {
		Map<String, Object> imgMap = JsonUtil.parseStrToMap(imgJson);

		// A null or empty map leaves the views, requestMaps and urls untouched.
		if (imgMap != null && imgMap.size() > 0) {

			// String.valueOf turns a missing key into the text "null", which is then displayed and
			// stored as it is.
			String search_result = String.valueOf(imgMap.get("search_result"));
			String main_goods_header = String.valueOf(imgMap.get("main_goods_header"));
			String main_goods_footer = String.valueOf(imgMap.get("main_goods_footer"));

			String main_goods_header_date_taken = String.valueOf(imgMap.get("main_goods_header_date_taken"));
			String main_goods_footer_date_taken = String.valueOf(imgMap.get("main_goods_footer_date_taken"));

			PicassoWrapper.display(mContext, search_result, mIvSearchResult);
			PicassoWrapper.display(mContext, main_goods_header, mIvMianGoodsHeader);
			PicassoWrapper.display(mContext, main_goods_footer, mIvMianGoodsFooter);

			// Preloading the old URLs lets one replacement be posted together with the pictures
			// that are not changing.
			requestMaps.put("search_result", search_result);
			requestMaps.put("main_goods_header", main_goods_header);
			requestMaps.put("main_goods_footer", main_goods_footer);

			// 拍摄日期
			requestMaps.put("main_goods_header_date_taken", main_goods_header_date_taken);
			requestMaps.put("main_goods_footer_date_taken", main_goods_footer_date_taken);

			// 混合模式（搜索结果）
			if ("0".equals(orderWay)) {
				mLl_search_result_root.setVisibility(View.VISIBLE);

				// These click listeners replace the bound ones that open the album, so in edit
				// mode a tap opens the viewer and only a long press replaces a picture. Each index
				// matches the order in which urls is filled below.
				mIvSearchResult.setOnClickListener(imageBrowseListener(0, urls));
				mIvMianGoodsHeader.setOnClickListener(imageBrowseListener(1, urls));
				mIvMianGoodsFooter.setOnClickListener(imageBrowseListener(2, urls));

				urls.add(search_result);
				urls.add(main_goods_header);
				urls.add(main_goods_footer);
			}
			else {
				// Without the search result, the header is index 0 and the footer index 1.
				mIvMianGoodsHeader.setOnClickListener(imageBrowseListener(0, urls));
				mIvMianGoodsFooter.setOnClickListener(imageBrowseListener(1, urls));

				urls.add(main_goods_header);
				urls.add(main_goods_footer);
			}
		}
	}

	/**
	 * 长按监听
	 */
	private View.OnLongClickListener uploadPic = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View view) {
			// Tags 100, 105 and 106, read from the pressed view, also serve as the album request
			// code, so onActivityResult knows which slot to fill; any other tag does nothing.
			// Returning true consumes the press so no click follows.
			int tag = Integer.parseInt(String.valueOf(view.getTag()));
			switch (tag) {
				case 100:
					doSelectPicture("search_result", tag);
					break;
				case 105:
					doSelectPicture("main_goods_header", tag);
					break;
				case 106:
					doSelectPicture("main_goods_footer", tag);
					break;
				default:
					break;
			}
			return true;
		}
	};

	@OnClick(R.id.ui_head_back)
	public void back() {
		// Broadcasts a reload request carrying the trade and task ids, then closes this screen.
		Intent intent = new Intent("com.norledor.app.activity.trial.TrialOperatorActivity");
		intent.putExtra("trade_id", tradeId);
		intent.putExtra("task_id", taskId);
		intent.putExtra("is_reloade_data", "1");// 刷新数据
		sendBroadcast(intent);
		finish();
	}

	@OnClick(R.id.ui_upload_add_item_img)
	public void upload_add_item() {
		// Type 1 and a limit of 2 or 3 are passed on to the picker.
		selectMutilPicture(1, pic_count);
	}

	@OnClick({R.id.ui_seach_result, R.id.ui_mian_goods_header, R.id.ui_mian_goods_footer})
	public void uploadPic(View v) {
		// Uses the same tag-to-key mapping as the long-press listener.
		int tag = Integer.parseInt(v.getTag().toString());
		if (tag == 100) {
			doSelectPicture("search_result", tag);
		}
		else if (tag == 105) {
			doSelectPicture("main_goods_header", tag);
		}
		else if (tag == 106) {
			doSelectPicture("main_goods_footer", tag);
		}
	}

	private void doSelectPicture(final String name, final int requestCode) {
		// Without storage permission, only a toast is shown.
		if (!UIHelper.checkSDPermission(this)) {
			MyToast.Show(TrialSearchProcessActivity.this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
		}
		else {

			ActionSheetDialog actionSheetDialog;
			actionSheetDialog = new ActionSheetDialog(mContext);
			actionSheetDialog.builder();
			actionSheetDialog.setTitle("请选择上传方式");

			actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					// requestCode is the view tag, and it comes back in onActivityResult.
					PicUtils.startActionAlbum(TrialSearchProcessActivity.this, requestCode);

				}
			});

			actionSheetDialog.show();

		}
	}

	/**
	 * @param name 键名称
	 * @param picUrl 图片地址
	 * @param type
	 */
	private void updateScreen(String name, String picUrl, String type) {
		// trade_id and type are added to the shared map, so the update carries every stored URL
		// and date, not only the new one; the caller has already put the new URL under its key.
		requestMaps.put("trade_id", tradeId);
		requestMaps.put("type", type);
		apiManagerTrade.requestUploadSearchpic(mContext, requestMaps, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				try {
					// A result of "1" means success; otherwise the server's msg is shown, and a
					// missing field or null result ends in the catch.
					if ("1".equals(result.getString("result"))) {
						MyToast.Show(TrialSearchProcessActivity.this.mContext, "更新成功", 1000);
					}
					else {
						MyToast.Show(TrialSearchProcessActivity.this.mContext, result.getString("msg"), 1000);
					}
				}
				catch (Exception e) {
					MyToast.Show(TrialSearchProcessActivity.this.mContext, "更新失败", 1000);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent carries no picture and is ignored.
		if (null != data) {
			// 截图即修改
			if ("1".equals(isSearchPic)) {
				dealAlbumPicture2(data, requestCode);
			}
			else {
				dealAlbumPicture(data, requestCode);
			}
		}
	}

	private void dealAlbumPicture(Intent data, int type) {

		Bitmap bitmap = null;

		Uri uri = data.getData();
		// Tries a path from a non-standard URI first, then falls back to a media-store lookup.
		String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);

		if (!StringUtils.isEmpty(path)) {
			theLarge = path;
		}
		else {
			theLarge = ImageUtils.getAbsoluteImagePath(TrialSearchProcessActivity.this, uri);
		}

		String fileFormat = com.norledor.app.util.FileUtils.getFileFormat(theLarge);
		String fileType = MediaUtils.getContentType(fileFormat);

		// Any file that the format lookup does not class as "photo" is rejected before loading.
		if (!"photo".equals(fileType)) {
			MyToast.Show(mContext, "请选择图片文件！", 1000);
			return;
		}

		if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
			String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
			bitmap = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
		}

		// The bitmap serves only as a check: when neither thumbnail load succeeds, nothing is
		// uploaded.
		if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
			bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
		}

		long dateToken = 0;

		try {
			ExifInterface exifInterface = new ExifInterface(theLarge);
			String img_time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
			// EXIF stores the time as "YYYY:MM:DD hh:mm:ss"; replacing the characters at indexes 4
			// and 7 gives "YYYY-MM-DD hh:mm:ss", which sdf parses into epoch milliseconds. A
			// missing tag or a parse error leaves dateToken at 0.
			StringBuilder sb = new StringBuilder(img_time);
			StringBuilder formattedTime = sb.replace(4, 5, "-").replace(7, 8, "-");
			dateToken = sdf.parse(formattedTime.toString()).getTime();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		if (bitmap != null) {
			// 以下为压缩图片操作 
			String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
			String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
			String largeFilePath = savePath + largeFileName;

			// A picked file already named thumb_ that exists in the upload folder is reused as it
			// is; otherwise "thumb_" + name in that folder is reused if present, or created with
			// createImageThumbnail.
			if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
				theThumbnail = largeFilePath;
				imgFile = new File(theThumbnail);
			}
			else {
				String thumbFileName = "thumb_" + largeFileName;
				theThumbnail = savePath + thumbFileName;
				if (new File(theThumbnail).exists()) {
					imgFile = new File(theThumbnail);
				}
				else {
					try {
						ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
						imgFile = new File(theThumbnail);
					}
					catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// The request code selects the upload type and key: 100 gives 600 and search_result,
			// 105 gives 603 and main_goods_header, 106 gives 604 and main_goods_footer; any other
			// code uploads nothing.
			switch (type) {
				case 100:
					upload(imgFile, "search_result", 600, dateToken);
					break;
				case 105:
					upload(imgFile, "main_goods_header", 603, dateToken);
					break;
				case 106:
					upload(imgFile, "main_goods_footer", 604, dateToken);
					break;
			}
		}
	}

	/**
	 * Follows the same steps as dealAlbumPicture, but ends in upload2 so that the server is
	 * updated right after the upload.
	 */
	private void dealAlbumPicture2(Intent data, int type) {

		Bitmap bitmap = null;

		Uri uri = data.getData();
		String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);

		if (!StringUtils.isEmpty(path)) {
			theLarge = path;
		}
		else {
			theLarge = ImageUtils.getAbsoluteImagePath(TrialSearchProcessActivity.this, uri);
		}

		String fileFormat = com.norledor.app.util.FileUtils.getFileFormat(theLarge);
		String fileType = MediaUtils.getContentType(fileFormat);

		if (!"photo".equals(fileType)) {
			MyToast.Show(mContext, "请选择图片文件！", 1000);
			return;
		}

		if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
			String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
			bitmap = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
		}

		if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
			bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
		}

		long dateToken = 0;

		try {
			ExifInterface exifInterface = new ExifInterface(theLarge);
			String img_time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
			StringBuilder sb = new StringBuilder(img_time);
			StringBuilder formattedTime = sb.replace(4, 5, "-").replace(7, 8, "-");
			dateToken = sdf.parse(formattedTime.toString()).getTime();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		if (bitmap != null) {
			// 以下为压缩图片操作 
			String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
			String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
			String largeFilePath = savePath + largeFileName;

			if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
				theThumbnail = largeFilePath;
				imgFile = new File(theThumbnail);
			}
			else {
				String thumbFileName = "thumb_" + largeFileName;
				theThumbnail = savePath + thumbFileName;
				if (new File(theThumbnail).exists()) {
					imgFile = new File(theThumbnail);
				}
				else {
					try {
						ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
						imgFile = new File(theThumbnail);
					}
					catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			switch (type) {
				case 100:
					upload2(imgFile, "search_result", 600, dateToken);
					break;
				case 105:
					upload2(imgFile, "main_goods_header", 603, dateToken);
					break;
				case 106:
					upload2(imgFile, "main_goods_footer", 604, dateToken);
					break;
			}
		}
	}

	/**
	 * @param file 文件
	 * @param name 键名称
	 * @param type
	 * @param dateTaken 拍摄或者绘图日期（毫秒）
	 */
	private void upload(File file, final String name, int type, long dateTaken) {
		// For name main_goods_header, the key is "main_goods_header_", then the text from
		// buildQiniuPicSuffix(4), then ".jpg".
		String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		// Callers pass 0 when no date was found, and 0 passes this test, so the date key is then
		// set to 0.
		if (dateTaken > -1) {
			requestMaps.put(name + "_date_taken", dateTaken);
		}
		// The URL is recorded when the upload succeeds, so a failed one keeps the earlier picture.
		uploadSinglePicToQiNiu(type, name, key, file);
	}

	/**
	 * Handles the key and date the same way as upload, but the Qiniu callback here also posts the
	 * update.
	 */
	private void upload2(File file, final String name, int type, long dateTaken) {
		String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		if (dateTaken > -1) {
			requestMaps.put(name + "_date_taken", dateTaken);
		}
		uploadSinglePicToQiNiu2(type, name, key, file);
	}

	/**
	 * @Description 上传到七牛
	 * @param type
	 * @param name
	 * @param key
	 * @param file
	 */
	private void uploadSinglePicToQiNiu(int type, final String name, String key, File file) {

		Map<String, String> params = new HashMap<String, String>();
		// Qiniu custom variables take the x: prefix, and this one carries the slot name with the
		// upload.
		params.put("x:name", name);

		QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {
			@Override
			public void uploadSuccess(UploadResult result) {
				int type = result.getType();
				String key = result.getKey();
				// The full URL is stored for the request, while the view gets a copy that Qiniu's
				// imageMogr2 resizes to 65x65, the trailing ! forcing that exact size.
				requestMaps.put(name, URLS.QN_DOMAIN + key);
				String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";

				// The type reported in the result picks the view: 600 is the search result, 603
				// the header and 604 the footer.
				switch (type) {
					case 600:
						PicassoWrapper.display(mContext, url, mIvSearchResult);
						break;
					case 603:
						PicassoWrapper.display(mContext, url, mIvMianGoodsHeader);
						break;
					case 604:
						PicassoWrapper.display(mContext, url, mIvMianGoodsFooter);
						break;
				}
			}

			@Override
			public void uploadFail(UploadResult result) {
				MyToast.Show(mContext, "上传失败", 1000);
			}
		});
	}

	/**
	 * @Description 截图即修改
	 * @param type
	 * @param name
	 * @param key
	 * @param file
	 */
	private void uploadSinglePicToQiNiu2(int type, final String name, String key, File file) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("x:name", name);

		QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {
			@Override
			public void uploadSuccess(UploadResult result) {
				int type = result.getType();
				String key = result.getKey();
				// The new URL has to be in requestMaps before updateScreen runs, because that call
				// sends the map.
				requestMaps.put(name, URLS.QN_DOMAIN + key);
				String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";

				switch (type) {
					case 600:
						// Each branch posts the change with type "0" before loading the thumbnail.
						updateScreen(name, URLS.QN_DOMAIN + key, "0");
						PicassoWrapper.display(mContext, url, mIvSearchResult);
						break;
					case 603:
						updateScreen(name, URLS.QN_DOMAIN + key, "0");
						PicassoWrapper.display(mContext, url, mIvMianGoodsHeader);
						break;
					case 604:
						updateScreen(name, URLS.QN_DOMAIN + key, "0");
						PicassoWrapper.display(mContext, url, mIvMianGoodsFooter);
						break;
				}
			}

			@Override
			public void uploadFail(UploadResult result) {
				MyToast.Show(mContext, "上传失败", 1000);
			}
		});
	}

	private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {


		@Override
		public void onCallback(JSONObject result) {

			// A null result counts as a failed request; the catch also covers missing fields.
			if (result == null) {
				MyToast.Show(mContext, "提交失败", 3000);
				return;
			}

			try {
				// msg is shown whether or not the request succeeded.
				MyToast.Show(mContext, result.getString("msg"), 3000);

				if ("1".equals(result.getString("result"))) {
					// On success, sends the same reload broadcast and closes, as back does.
					Intent intent = new Intent("com.norledor.app.activity.trial.TrialOperatorActivity");
					intent.putExtra("trade_id", tradeId);
					intent.putExtra("task_id", taskId);
					intent.putExtra("is_reloade_data", "1");// 刷新数据
					sendBroadcast(intent);
					finish();
				}
			}
			catch (Exception e) {
				MyToast.Show(mContext, "提交失败", 1000);
			}
		}

	};

	@OnClick(R.id.ui_submit_task)
	public void doSubmitPic() {
		// Nothing is sent while offline.
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
			return;
		}
		else {

			requestMaps.put("trade_id", tradeId);
			// Only mixed mode is checked, and only the search result; header and footer are not
			// checked here. The null test is needed because String.valueOf on a null Object gives
			// "null", which would pass as non-empty.
			if ("0".equals(orderWay)) {
				
				Object searchResultValue = requestMaps.get("search_result");
				String search_result_pic = searchResultValue == null ? "" : String.valueOf(searchResultValue);
				
				if (StringUtils.isEmpty(search_result_pic)) {
					
					MyToast.Show(mContext, "请上传搜索结果图片", 300);
					return;
				}
			}
			apiManagerTrade.requestUploadSearchpic(mContext, requestMaps, submitCallback);
		}
	}

	private void selectMutilPicture(int type, int limitCount) {
		if (!UIHelper.checkSDPermission(TrialSearchProcessActivity.this)) {
			MyToast.Show(TrialSearchProcessActivity.this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
		}
		else {
			// 打开相册选取图片
			Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("aty_name", TrialSearchProcessActivity.TAG);
			intent.putExtra("limit_count", limitCount);
			startActivity(intent);
		}
	}

	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// Only this action reaches mReceiver.
		myIntentFilter.addAction("com.norledor.app.ACTION_TRIAL_SEARCH");
		registerReceiver(mReceiver, myIntentFilter);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		/*
		 * 搜索过程传图：相册多选返回后依次上传
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				StringUtils.toInt(intent.getStringExtra("type"), 0);
				String path;
				// The count decides the mapping, not order_way: three files fill search result,
				// header and footer in selection order, two fill header and footer, and any other
				// count uploads nothing.
				if ((Bimp.drr != null) && (Bimp.drr.size() > 0) && (Bimp.drr.size() == 3)) {
					int size = Bimp.drr.size();
					for (int m = 0; m < size; m++) {
						long dateToken = 0;
						// The date taken comes from the matching tempSelectBitmap entry, or stays
						// 0 if that entry is null.
						if (Bimp.tempSelectBitmap.get(m) != null) {
							ImageItem image = Bimp.tempSelectBitmap.get(m);
							dateToken = image.getImgDateTaken();
						}

						path = Bimp.drr.get(m);
						// For ".../IMG_1.jpg", newStr is "IMG_1"; the resized bitmap is saved, and
						// the upload reads SDPATH + "IMG_1.JPEG".
						final String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
						final Bitmap bm = Bimp.revitionImageSize(path);
						FileUtils.saveBitmap(context, bm, "" + newStr);
						path = FileUtils.SDPATH + newStr + ".JPEG";
						File file = new File(path);
						switch (m) {
							case 0: // 搜索结果图
								upload(file, "search_result", 600, dateToken);
								break;
							case 1: // 商品主图 片头
								upload(file, "main_goods_header", 603, dateToken);
								break;
							case 2: // 商品主图 片尾
								upload(file, "main_goods_footer", 604, dateToken);
								break;
						}
					}
				}
				else if ((Bimp.drr != null) && (Bimp.drr.size() > 0) && (Bimp.drr.size() == 2)) {
					int size = Bimp.drr.size();
					for (int m = 0; m < size; m++) {
						long dateToken = 0;
						if (Bimp.tempSelectBitmap.get(m) != null) {
							ImageItem image = Bimp.tempSelectBitmap.get(m);
							dateToken = image.getImgDateTaken();
						}

						path = Bimp.drr.get(m);
						final String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
						final Bitmap bm = Bimp.revitionImageSize(path);
						FileUtils.saveBitmap(context, bm, "" + newStr);
						path = FileUtils.SDPATH + newStr + ".JPEG";
						File file = new File(path);
						switch (m) {
							case 0: // 商品主图 片头
								upload(file, "main_goods_header", 603, dateToken);
								break;
							case 1: // 商品主图 片尾
								upload(file, "main_goods_footer", 604, dateToken);
								break;
						}
					}
				}
			}
			catch (Exception e) {
			}

			// Runs after success or after any swallowed exception, so Bimp's shared state is reset
			// either way.
			recyleFromAlbumToPic();// 清除缓存
		}
	};

	/**
	 * Resets Bimp's static picker state, which is shared with other screens. It recycles the held
	 * bitmaps; onDestroy deletes the picker folder.
	 */
	private void recyleFromAlbumToPic() {
		Bimp.max = 0;
		Bimp.act_bool = true;
		if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
			for (int i = 0; i < Bimp.bmp.size(); i++) {
				// recycle frees each bitmap's pixel memory right away; clearing the list alone
				// would only drop the references.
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
		// The flag is set before the base class fetch runs.
		setGetQnToken(true);
		super.getQiniuToken();
	}

	@Override
	protected void onResume() {
		// pageName is set before super so that the base lifecycle code sees this screen's name.
		pageName = TAG;
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Set again before super, for the same reason as in onResume.
		pageName = TAG;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		recyleFromAlbumToPic();// 清除缓存
		FileUtils.deleteDir();
		try {
			// unregisterReceiver throws for a receiver that is not registered; the catch lets
			// teardown continue.
			unregisterReceiver(mReceiver);
		}
		catch (Exception e) {

		}
		// Unbinding nulls the bound view fields.
		ButterKnife.unbind(this);
	}
}
