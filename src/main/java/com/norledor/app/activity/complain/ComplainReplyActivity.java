/*
 * Lets a user write a reply to a complaint, optionally attach one picture, and submit it. On
 * creation it reads a complaint id, a send value and a type flag from the launching intent and
 * seeds one shared request map with them. Picking a picture goes through the album, a local
 * thumbnail copy and an upload to Qiniu storage, and the upload adds the picture URL to the same
 * map. Submitting adds the user id and text, then sends the map as a cancel-trade request when the
 * flag is "1" or as a complaint message otherwise.
 */
package com.norledor.app.activity.complain;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerComplain;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 申诉回复
 *
 */

public class ComplainReplyActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout ui_head_back;
	private TextView ui_head_title; 
	private ImageView ui_item_pic;
	private Button ui_submit;
	private EditText ui_complain_content;
	/**
	 * File handed to the upload; it stays unchanged when no bitmap could be loaded or thumbnail
	 * creation throws.
	 */
	private File imgFile;
	private String theLarge;
	private String theThumbnail;
	/**
	 * Passed to the album picker and matched again in dealAlbumPicture before the picture is
	 * uploaded.
	 */
	private final int UPLOAD_IMG_REQ_CODE = 10;
	private ApiManagerComplain apiManagerComplain;
	private String id;
	private String send;
	private String complainType; //0投诉1取消交易
	/**
	 * Request body shared by the intent values, the upload callback and the submit step; later
	 * puts overwrite earlier ones with the same key.
	 */
	private Map<String, Object> params = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complain_replay_activity);
		// Created before getIntentValue, which writes into it.
		params = new HashMap<String, Object>();
		apiManagerComplain = new ApiManagerComplain();
		getIntentValue();
		getQiniuToken();
		initView();
	}	
	
	private void getIntentValue() {
		// With no intent, id and send become empty strings; a missing extra yields null instead.
		id = getIntent() != null ? getIntent().getStringExtra("id") : "";
		send = getIntent() != null ? getIntent().getStringExtra("send") : "";
		// Any value other than "1", including null, later takes the complaint-message path.
		complainType  = getIntent() != null ? getIntent().getStringExtra("c") : "0";
		
		params.put("send", send);
		params.put("complain_id", id);
	}
	
	private void initView() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_item_pic = (ImageView) findViewById(R.id.ui_item_pic);
		ui_submit = (Button) findViewById(R.id.ui_submit);
		ui_complain_content = (EditText) findViewById(R.id.ui_complain_content);
		
		ui_head_title.setText(getResources().getString(R.string.complain_reply_title));
		ui_submit.setOnClickListener(this);
		ui_item_pic.setOnClickListener(this);
		ui_head_back.setOnClickListener(this);
	}

	@Override
	protected void getQiniuToken() {
		// The flag is set before delegating so the base fetch runs with it already set.
		setGetQnToken(true);
		super.getQiniuToken();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_submit:
			doComplainReply();
			break;
		case R.id.ui_item_pic:
			openAlbum(UPLOAD_IMG_REQ_CODE);
			break;
		case R.id.ui_head_back:
			this.finish();
			break;
		default:
			break;
		}

	}
	
	private void openAlbum(final int requestCode) {
		ActionSheetDialog dialog = new ActionSheetDialog(
				ComplainReplyActivity.this);
		dialog.builder();
		dialog.setTitle("请选择上传方式");
		dialog.addSheetItem("相册",
				ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						PicUtils.startActionAlbum(ComplainReplyActivity.this, requestCode);
					}
				});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked here; any non-null result is passed on, and the request
		// code is filtered inside dealAlbumPicture.
		if (data != null) {
			dealAlbumPicture(data,requestCode);
		}
	}
	
	private void dealAlbumPicture(Intent data, int requestCode) {
		Bitmap bm = null;
		Uri thisUri = data.getData();
		// A non-empty path from this call is used directly; otherwise the Uri is resolved through
		// the content resolver helper.
		String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(thisUri);
		// 如果是标准Uri
		if (StringUtils.isEmpty(thePath)) {
			theLarge = ImageUtils.getAbsoluteImagePath(this, thisUri);
		} else {
			theLarge = thePath;
		}

		new File(theLarge);
		String img_type = MediaUtils.getContentType(FileUtils
				.getFileFormat(theLarge));
		if ("photo".equals(img_type)) { // 只处理：图片文件
			// On newer platforms the system micro thumbnail is tried first; if that yields
			// nothing, the image is decoded scaled to 480 by 800.
			if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
				String thumbFileName = FileUtils.getFileName(theLarge);
				bm = ImageUtils.loadImgThumbnail(ComplainReplyActivity.this, thumbFileName, MediaStore.Images.Thumbnails.MICRO_KIND); // 获取系统缩略图
			}

			if (bm == null && !StringUtils.isEmpty(theLarge)) {
				bm = ImageUtils.loadImgThumbnail(theLarge, 480, 800); // 获取普通缩略图
			}
			// The bitmap only decides whether an upload file is prepared; without it imgFile keeps
			// its earlier value.
			if (bm != null) {
				String saveDir = FileUtils.getUploadFilePath();
				String theLargeName = FileUtils.getFileName(theLarge);
				String theLargePath = saveDir + theLargeName;
				// A picked file that is already a thumb_ copy in the upload folder is reused as
				// is.
				if (theLargeName.startsWith("thumb_")
						&& new File(theLargePath).exists()) {
					theThumbnail = theLargePath;
					imgFile = new File(theThumbnail);
				} else {
					// For example, picking IMG_1.jpg gives the upload folder path plus
					// thumb_IMG_1.jpg, which is reused if present and created otherwise.
					String thumbFileName = "thumb_" + theLargeName;
					theThumbnail = saveDir + thumbFileName;
					if (new File(theThumbnail).exists()) {
						imgFile = new File(theThumbnail);
					} else {
						try {
							ImageUtils.createImageThumbnail(
									ComplainReplyActivity.this, theLarge,
									theThumbnail, 720, 90);
							imgFile = new File(theThumbnail);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

			switch (requestCode) {
			case UPLOAD_IMG_REQ_CODE:
				setItemPicBmp(bm,imgFile);
				break;
			default:
				break;
			}
		} else {
			MyToast.Show(ComplainReplyActivity.this, "请选择图片文件！", 1000);
		}
	}
	
	private void setItemPicBmp(Bitmap bm,File file) {
		// The random suffix gives each upload its own key, and the same key later builds the
		// stored URL.
		String qiNiuKey = "complain_replay_item_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		// The URL goes into params once the upload finishes, so a failed upload keeps the earlier
		// value.
		final CustomProgressDialog dialog = new CustomProgressDialog(this, "上传中...", R.drawable.frame);
		
		appContext.uploadSinglePicToQiNiu("item_pic",
				qiNiuKey, file , qnToken,
				new AppContext.UIInvokeCallback() {

					@Override
					public void onStart() {
						dialog.show();
					}

					@Override
					public void onAfter() {
						dialog.dismiss();
					}

					@Override
					public void onFinish(String result) {
						// The public URL is the fixed domain plus the key chosen above, not the
						// server result, which is only used to show the picture.
						params.put("item_pic", URLS.QN_DOMAIN + qiNiuKey);
						appContext.display(ui_item_pic, result);
					}

					@Override
					public void onError(String msg) {
						MyToast.Show(ComplainReplyActivity.this, "上传失败", 3000);
					}
				});
	}
	
	private void doComplainReply() {
		// Disabled first so repeat taps cannot send twice; it is re-enabled on empty input or when
		// the server answers.
		ui_submit.setEnabled(false);
		String strContent = ui_complain_content.getText().toString();
		if (StringUtils.isEmpty(strContent)) {
			ui_submit.setEnabled(true);
			return;
		}

		final CustomProgressDialog dialog = new CustomProgressDialog(this,
				"提交中...", R.drawable.frame);
		dialog.show();
		
		// Added at submit time, so the map now holds send, complain_id, any uploaded item_pic,
		// userid and the trimmed text.
		params.put("userid", appContext.getLoginUid());
		params.put("complain_content", strContent.trim());
		
		if("1".equals(complainType)) {
			params.put("type", "0");
			apiManagerComplain.requestSetCancelTrade(mContext, params, new Callback<JSONObject>() {

				@Override
				public void onCallback(JSONObject result) {
					ui_submit.setEnabled(true);
					dialog.dismiss();
					// A null result only closes the dialog and re-enables the button, with no
					// message.
					if (result != null) {
						try{
							// The server reports success as the string "1" under "result";
							// otherwise its "msg" is shown.
							if ("1".equals(result.getString("result"))) {
								MyToast.Show(ComplainReplyActivity.this, "回复成功", 1000);
								Intent intent = new  Intent();
								intent.setClass(ComplainReplyActivity.this, ComplainActivity.class);
								// This path opens the complaint list without finishing the current
								// screen.
								startActivity(intent);
							} else {
								MyToast.Show(ComplainReplyActivity.this, result.getString("msg"), 3000);
							}
						} catch (Exception e) {
							MyToast.Show(ComplainReplyActivity.this, "异常", 3000);
						}
					} 
				} 
			});
		} else {
			apiManagerComplain.requestAddComplainMessage(this, params, new Callback<JSONObject>() {

				@Override
				public void onCallback(JSONObject result) {
					ui_submit.setEnabled(true);
					dialog.dismiss();
					if (result != null) {
						try {
							if ("1".equals(result.getString("result"))) {
								MyToast.Show(ComplainReplyActivity.this, "回复成功", 1000);
								// The broadcast carries the id and send values so a listening
								// details screen can refresh before this screen closes.
								Intent intent = new Intent("com.firdbird.app.complain.ComplainDetails");
								intent.putExtra("id", id);
								intent.putExtra("send", send);
								sendBroadcast(intent);
								finish();
							} else {
								MyToast.Show(ComplainReplyActivity.this, result.getString("msg"), 3000);
							}
						} catch (Exception e) {

						}
					}

				}

			});
		}
	}
	
	@Override
	protected void onResume() {
		// Set before the base call so the base lifecycle code sees this page name.
		pageName = "ComplainReplyActivity";
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		// Set again before the base stop handling, for the same reason as in onResume.
		pageName = "ComplainReplyActivity";
		super.onStop();
	}

}
