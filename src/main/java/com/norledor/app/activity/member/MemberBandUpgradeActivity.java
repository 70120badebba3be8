/*
 * Lets a user submit an upgrade request for a buyer account by picking a screenshot from the
 * album, uploading it to Qiniu and then sending the request through ApiManagerMember. The details
 * arrive as intent extras in initView, which fills the labels and seeds the shared params map with
 * any existing image URL. A tap on the image opens the album sheet; onActivityResult hands the
 * result to dealAlbumPicture, which resolves or creates a thumbnail file and uploads it, storing
 * the resulting URL in params. Submit checks params, shows a confirm tip, and doConfirm sends
 * params; the ResultCallback methods then report, broadcast and close.
 */
package com.norledor.app.activity.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.callback.SubmitTipCallback;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 买号升级
 */
public class MemberBandUpgradeActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback, SubmitTipCallback {
	private AppContext appContext;
	private Context mContext;

	private ImageView ui_my_taobao;// 我的淘宝
	private ImageView ui_my_taobao_tip;// 淘宝标准
	private TextView ui_name;
	// 头部
	private LinearLayout ui_head_back;
	private TextView ui_head_title;
	private Button ui_buyers_grade_net;// 买号等级官网
	private Button ui_submit;// 提交
	private TextView ui_apply_time;// 申请时间
	private TextView ui_refuse_tip;// 被拒绝管理员备注
	/**
	 * Side length in pixels of both square image views. For example, a 1080 px screen where 40 dp
	 * converts to 120 px gives (1080 - 120) / 2 = 480.
	 */
	private int definedImgSize;// 自定义图片大小

	private ApiManagerMember apiManagerMember;

	private File imgFile;
	private String theLarge;
	private String theThumbnail;

	private String levelUrl;
	/**
	 * Request body shared by initView, the upload callback, bandUpGrade and doConfirm; the key
	 * "my_tb_img" is what bandUpGrade checks before it submits.
	 */
	private Map<String, Object> params;
	private String id;
	private String my_tb_url;// 淘宝标准
	private String my_tb_img;
	private String remark;
	private String band_name;
	private String apply_modify_level_time;
	/**
	 * Loading dialog for the submit request only; it is created in doConfirm and dismissed in
	 * onAfter. Uploads use their own local dialog.
	 */
	private Dialog dialog;
	/**
	 * Qiniu image-processing suffix added to the existing image URL so the view loads a scaled
	 * version rather than the full file.
	 */
	private final String IMG_SUFFIX = "?imageMogr2/thumbnail/!240x360r";
	/**
	 * Image list passed to the image browser; it holds only the standard image URL.
	 */
	private ArrayList<String> urls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_band_upgrade_activity);
		mContext = this;
		appContext = (AppContext) getApplication();
		apiManagerMember = new ApiManagerMember(this, this);
		params = new HashMap<String, Object>();
		definedImgSize = (screenW - Utility.dp2Px(mContext, 40)) / 2;
		// Fetches the upload token here, so qnTokenUser is being requested before the user can
		// pick an image.
		getQiniuTokenUser();
		initView();

	}

	@Override
	protected void getQiniuToken() {
		// Sets the flag before calling the base fetch so the base class knows a token request is
		// in progress.
		setGetQnToken(true);
		super.getQiniuTokenUser();
	}

	private void initView() {
		LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize,
				definedImgSize);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_name = (TextView) findViewById(R.id.ui_name);
		ui_apply_time = (TextView) findViewById(R.id.ui_apply_time);
		ui_refuse_tip = (TextView) findViewById(R.id.ui_refuse_tip);
		ui_my_taobao = (ImageView) findViewById(R.id.ui_my_taobao);
		ui_my_taobao_tip = (ImageView) findViewById(R.id.ui_my_taobao_tip);

		ui_buyers_grade_net = (Button) findViewById(R.id.ui_buyers_grade_net);
		ui_submit = (Button) findViewById(R.id.ui_submit);

		ui_my_taobao.setLayoutParams(imgSizeParam);
		ui_my_taobao_tip.setLayoutParams(imgSizeParam);

		ui_head_title.setText(getString(R.string.aty_title_band_upgrade));
		ui_my_taobao.setOnClickListener(this);
		ui_head_back.setOnClickListener(this);
		ui_my_taobao_tip.setOnClickListener(this);
		ui_buyers_grade_net.setOnClickListener(this);
		ui_submit.setOnClickListener(this);
		if (getIntent() != null) {
			id = getIntent().getStringExtra("id");
			remark = getIntent().getStringExtra("remark");
			band_name = getIntent().getStringExtra("band_name");
			my_tb_img = getIntent().getStringExtra("my_tb_img");
			my_tb_url = getIntent().getStringExtra("my_taobao_rate_legend");
			apply_modify_level_time = getIntent().getStringExtra(
					"apply_modify_level_time");
			levelUrl = getIntent().getStringExtra("levelUrl");
			// Seeds params with the image already on file, so a user who does not upload a new
			// image can still pass the check in bandUpGrade.
			params.put("my_tb_img", my_tb_img);
		}
		if (StringUtils.isEmpty(apply_modify_level_time)) {
			ui_apply_time.setText("申请时间： 暂无申请");
		} else {
			ui_apply_time.setText("申请时间：" + apply_modify_level_time);

		}
		if (!StringUtils.isEmpty(my_tb_img)) {
			PicassoWrapper.display(MemberBandUpgradeActivity.this, my_tb_img
					+ IMG_SUFFIX, ui_my_taobao);
		}
		PicassoWrapper.display(MemberBandUpgradeActivity.this, my_tb_url,
				ui_my_taobao_tip);
		ui_name.setText(band_name);
		if (!StringUtils.isEmpty(remark)) {
			ui_refuse_tip.setText("拒绝理由：" + remark);
			ui_refuse_tip.setVisibility(View.VISIBLE);
		} else {
			ui_refuse_tip.setVisibility(View.GONE);
		}
		// Added after the display calls; index 0 of this list is what the ui_my_taobao_tip click
		// opens.
		urls.add(my_tb_url);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_submit:
			bandUpGrade();
			break;
		case R.id.ui_head_back:
			finish();
			break;
		case R.id.ui_buyers_grade_net:
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(levelUrl);
			intent.setData(content_url);
			startActivity(intent);
			break;
		case R.id.ui_my_taobao:
			if (!appContext.isNetworkConnected()) {
				MyToast.Show(mContext,
						getResources().getString(R.string.network_not_connected),
						300);// 网络不可用
			} else {
				// The same request code is matched in dealAlbumPicture; other codes pick nothing
				// up there.
				openAlbum(304);
			}
			break;
		case R.id.ui_my_taobao_tip:
			UIHelper.imageBrower(mContext, 0, urls);
			break;

		default:
			break;
		}
	}

	private void openAlbum(final int requestCode) {
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
		actionSheetDialog.builder();
		actionSheetDialog.setTitle("请选择上传方式");
		actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						PicUtils.startActionAlbum(
								MemberBandUpgradeActivity.this, requestCode);
					}
				});
		actionSheetDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checks only that data is non-null, not resultCode; a cancelled pick usually returns no
		// data.
		if (data != null) {
			dealAlbumPicture(data, requestCode);
		}
	}

	private void dealAlbumPicture(Intent data, int requestCode) {
		Bitmap bitmap = null;
		Uri uri = data.getData();
		// Tries the non-standard URI form first and falls back to a media-store lookup when that
		// yields an empty path.
		String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if (StringUtils.isEmpty(path)) {
			theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
		} else {
			theLarge = path;
		}
		String fileFormat = FileUtils.getFileFormat(theLarge);
		String fileFormatType = MediaUtils.getContentType(fileFormat);
		// Rejects anything whose extension does not map to "photo", for example a video chosen
		// from the album.
		if (!"photo".equals(fileFormatType)) {
			MyToast.Show(mContext, "请选择图片文件！", 1000);
			return;
		}
		// 获取缩略图
		if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
			String imgName = FileUtils.getFileName(theLarge);
			bitmap = ImageUtils.loadImgThumbnail(this, imgName,
					MediaStore.Images.Thumbnails.MICRO_KIND);
		}
		// The bitmap only decides whether a file is prepared and uploaded; if neither thumbnail
		// source decodes, nothing is uploaded.
		if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
			bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
		}

		if (bitmap != null) {
			String savePath = FileUtils.getUploadFilePath();
			String largeFileName = FileUtils.getFileName(theLarge);
			String largeFilePath = savePath + largeFileName;
			// When the picked file is itself a "thumb_" file already in the upload folder, it is
			// reused as is. Otherwise picking /DCIM/a.jpg looks for savePath + "thumb_a.jpg", and
			// creates it at 720 size and quality 90 only if it does not exist yet.
			if (largeFileName.startsWith("thumb_")
					&& new File(largeFilePath).exists()) {
				theThumbnail = largeFilePath;
				imgFile = new File(theThumbnail);
			} else {
				String thumbFileName = "thumb_" + largeFileName;
				theThumbnail = savePath + thumbFileName;
				if (new File(theThumbnail).exists()) {
					imgFile = new File(theThumbnail);
				} else {
					try {
						ImageUtils.createImageThumbnail(mContext, theLarge,
								theThumbnail, 720, 90);
						imgFile = new File(theThumbnail);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (requestCode == 304) {
				setMytaobao(bitmap, imgFile);
			}
		}
	}

	// 设置淘宝图片
	private void setMytaobao(Bitmap bm, File file) {
		// Object key such as "123_my_tb_img_<suffix>.jpg" for user 123; the suffix makes keys from
		// repeated uploads differ.
		String filename = appContext.getLoginUid() + "_my_tb_img_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		// The URL is stored in params only once the upload with this key succeeds. bandUpGrade
		// only checks that this entry is not empty.
		uploadSinglePicToQiNiu(0, "my_tb_img", filename, file);
	}

	/**
	 * 上传图片到七牛云服务器 _strType:用来标识type
	 */
	private void uploadSinglePicToQiNiu(final int _direction, String _strType,
			String _strKey, File file) {
		final Dialog dialog = UIHelper.createLoadingDialog(
				MemberBandUpgradeActivity.this, "上传中，请稍后");
		dialog.show();
		// Local map sent as a Qiniu custom variable ("x:name"), separate from the request params
		// field it later updates.
		Map<String, String> params = new HashMap<String, String>();
		params.put("x:name", _strType);
		UploadOptions opts = new UploadOptions(params, "", false, null, null);
		AppContext.uploadManager.put(file, _strKey, qnTokenUser,
				new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info,
							JSONObject res) {
						dialog.dismiss();
						try {
							if (info.isOK()) {
								// The public URL is the user domain plus the key that Qiniu
								// returns on success.
								final String url = URLS.QN_DOMAIN_USER + key;
								// Only direction 0 is handled; other values upload the file but
								// store no URL.
								switch (_direction) {
								case 0:
									// Qualified with the class name because the local map above
									// hides the params field.
									MemberBandUpgradeActivity.this.params.put("my_tb_img", url);
									appContext
											.display(
													ui_my_taobao,
													url + "?imageMogr2/thumbnail/200x200!");
									break;
								}
							} else {
								MyToast.Show(mContext, "上传失败", 1000);
							}
						} catch (Exception e) {

						}
					}
				}, opts);
	}

	private void bandUpGrade() {
		// Disabled at once to block double taps; re-enabled by the empty-image branch, doCancel or
		// onAfter.
		ui_submit.setEnabled(false);
		Object tbImg = params.get("my_tb_img");
		// Turns a missing entry into "" so a null and an empty URL both fail the check below.
		String my_tb_img = tbImg == null ? "" : tbImg + "";
		if (StringUtils.isEmpty(my_tb_img)) {
			MyToast.Show(MemberBandUpgradeActivity.this, "请上传我的淘宝图片", 1000);
			ui_submit.setEnabled(true);
			return;
		} else {
			params.put("id", id);
			params.put("userid", appContext.getLoginUid());
			// Passes this as SubmitTipCallback, so the user's choice comes back through doConfirm
			// or doCancel.
			submitTip("确认提交买号等级升级", "7天内只能提交一次申请，与平台等级升级无关哦。", "", "", this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (urls != null) {
			// Released here; urls is null after destroy, so no later click handler may use it.
			urls.clear();
			urls = null;
		}
	}

	@Override
	public void onAfter() {
		// Runs after each request, success or failure, closing the dialog from doConfirm and
		// allowing another submit.
		dialog.dismiss();
		ui_submit.setEnabled(true);
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onFaile(String msg) {
		MyToast.Show(mContext, msg, 1000);
	}

	@Override
	public void onSuccess(JSONObject obj) {
		try {
			// If the response has no "msg" field, the exception is swallowed and the activity
			// stays open without broadcasting.
			MyToast.Show(mContext, obj.getString("msg"), 1000);
			// Broadcasts with u_code 0 on the MemberBandAccountActivity action so that screen can
			// react before this one finishes.
			Intent intent = new Intent(
					"com.norledor.app.activity.member.MemberBandAccountActivity");
			intent.putExtra("u_code", 0);
			sendBroadcast(intent);
			finish();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		// Assigned before the super call, so it already holds this name when the base method runs.
		pageName = "MemberBandUpgradeActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "MemberBandUpgradeActivity";
		super.onStop();
	}

	@Override
	public void doCancel() {
		ui_submit.setEnabled(true);
	}

	@Override
	public void doConfirm() {
		// Records an analytics event before the request is sent.
		MobclickAgent.onEvent(mContext, "event_buyer_authentication");
		dialog = UIHelper.createLoadingDialog(MemberBandUpgradeActivity.this,
				"操作中...");
		dialog.show();
		// Sends the params map as built by bandUpGrade, including id, userid and the image URL.
		apiManagerMember.requestApplyModifyLevel(params);
	}
}
