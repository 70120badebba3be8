/*
 * Lets the user file a complaint about a task or trade. onCreate reads the intent extras, asks the
 * base class for an upload token and requests the complaint types from the server before wiring
 * the views. The user picks a type from an action sheet while an arrow icon rotates, may pick an
 * album image that is scaled down and uploaded, then submits; the submit handler checks the type
 * and content and posts the complaint. On success it broadcasts a reload intent chosen by the
 * caller's source string and finishes. The types list is shared by the fetch callback, the type
 * sheet and its click listener, and the uploaded image key is passed to the submit step through
 * the image view's tag.
 */
package com.norledor.app.activity.complain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.AppContext.UIInvokeCallback;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.browse.BrowseTaskDetailsActivity;
import com.norledor.app.api.ApiManagerComplain;
import com.norledor.app.api.URLS;
import com.norledor.app.api.http.ApiResult;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.ActionSheetDialog.IMonitorCancelListener;
import com.norledor.app.util.ActionSheetDialog.OnSheetItemClickListener;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch on the view id handles the back, submit, picture and type-row clicks.
 */
public class ComplainingActivity extends BaseActivity implements View.OnClickListener {
	private ImageView		mIvPic;
	private Button			mBtnSubmit;
	private EditText		mEtContent;
	private TextView		mTvTitle, mTvType, mTvCommissonDesc, mTvDateGipsDesc;
	private LinearLayout	mLlBack;
	private ImageView		mIvAarrowDown;
	private RelativeLayout	mRlSelectType;

	/**
	 * Set from the dataTips field of the type-list response; if that field is missing, result.get
	 * throws, so neither the tip nor the types are applied.
	 */
	private String			dataTips;

	/**
	 * Passed to the album picker and matched again in dealAlbumPicture when the result comes back.
	 */
	private final int		UPLOAD_IMG_REQ_CODE	= 10;

	/**
	 * Platform codes 6, 7, 9 and 10 all request complaint types with source 1; this constant names
	 * only the first.
	 */
	private final String	CONST_PLATFORM_SUPER	= "6";

	/**
	 * Used as the type sheet's title, and doComlainTrade treats a type label still equal to this
	 * string as no type chosen.
	 */
	private final String	RING				= "选择投诉类型";

	private Context			mContext;
	/**
	 * Only tested for null before the arrow animations run; the rotations themselves are built by
	 * rotationAniming and rotationAnimed.
	 */
	private Animation		rotationAnim		= null;

	/** 默认为-1，表示未选择投诉类型. */
	private String			currId				= "-1";

	/**
	 * Rows from the server, each read for its "id" and "type" keys; its order matches the sheet
	 * items, so a 1-based sheet index minus one finds the row. onDestroy nulls it, which is why
	 * readers check for null.
	 */
	private List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();

	private ApiManagerComplain apiManagerComplain;

	private String			source;
	private String			taskId;
	private String			platform;
	private String			tradeId;
	private String			sociatyId;

	/**
	 * The file that gets uploaded; it stays null when the pick is not an image or the thumbnail
	 * cannot be written.
	 */
	private File			imgFile;
	/**
	 * theLarge is the resolved path of the picked file; theThumbnail is the scaled copy in the
	 * upload folder.
	 */
	private String			theLarge, theThumbnail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaining_activity);

		mContext = this;
		apiManagerComplain = new ApiManagerComplain();
		rotationAnim = AnimationUtils.loadAnimation(this, R.anim.left_nav_btn_menu_anim);
		rotationAnim.setInterpolator(new LinearInterpolator());

		// Must run before the type request, whose source parameter depends on platform.
		getIntentValue();

		getQiniuToken();// 先获取七牛token

		// The list arrives asynchronously; opening the type sheet before it lands shows a sheet
		// with no items.
		getUnComplainTypeList();// 获取投诉类型列表

		initView();
	}

	private void getIntentValue() {
		if (getIntent() != null) {
			source = getIntent().getStringExtra("source");
			taskId = getIntent().getStringExtra("task_id");
			tradeId = getIntent().getStringExtra("trade_id");
			platform = getIntent().getStringExtra("platform");// 任务平台类型
			sociatyId = getIntent().getStringExtra("sociaty_id");
		}
	}

	private void initView() {
		mTvTitle = (TextView) findViewById(R.id.ui_head_title);
		mLlBack = (LinearLayout) findViewById(R.id.ui_head_back);
		mIvAarrowDown = (ImageView) findViewById(R.id.ui_arrow_down);
		mIvPic = (ImageView) findViewById(R.id.ui_complain_pic);
		mBtnSubmit = (Button) findViewById(R.id.ui_submit);

		mTvType = (TextView) findViewById(R.id.ui_complain_type);
		mEtContent = (EditText) findViewById(R.id.ui_complain_content);
		mRlSelectType = (RelativeLayout) findViewById(R.id.ui_complain_select_type);
		mTvCommissonDesc = (TextView) findViewById(R.id.tv_commission_desc);
		mTvDateGipsDesc = (TextView) findViewById(R.id.tv_date_tips_desc);

		// Platform 7 hides the commission description.
		if ("7".equals(platform)) {// 平台7不显示佣金说明
			mTvCommissonDesc.setVisibility(View.GONE);
		}

		mTvTitle.setText(getResources().getString(R.string.complain_details_title));
		mLlBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mIvPic.setOnClickListener(this);
		mRlSelectType.setOnClickListener(this);
	}

	@Override
	protected void getQiniuToken() {
		// Sets the flag before the base call so that the base class fetches the token;
		// setItemPicBmp later uploads with qnToken.
		setGetQnToken(true);
		super.getQiniuToken();
	}

	private void getUnComplainTypeList() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("timestamp", System.currentTimeMillis());

		// For example, platform "9" sends source 1, while a null or unknown platform sends source
		// 0.
		if (CONST_PLATFORM_SUPER.equals(platform) || "7".equals(platform) || "9".equals(platform)
				|| "10".equals(platform)) {
			params.put("source", 1);// 0：默认平台，1：大卖
		} else {
			params.put("source", 0);// 0：默认平台，1：大卖
		}

		apiManagerComplain.requestGetUnComplainTypeList(mContext, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				ApiResult apiResult = new ApiResult(result);
				try {
					List<Map<String, Object>> lists = apiResult.getDataMaps("dataList");
					dataTips = String.valueOf(result.get("dataTips"));
					mTvDateGipsDesc.setText(dataTips);
					// addAll appends, so each call would add the rows again; this request is made
					// once, from onCreate.
					if (lists != null && types != null) {
						types.addAll(lists);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_submit:
			doComlainTrade();
			break;
		case R.id.ui_head_back:
			finish();
			break;
		case R.id.ui_complain_pic:
			openAlbum(UPLOAD_IMG_REQ_CODE);
			break;
		case R.id.ui_complain_select_type:
			selectComplainType();
			break;
		}
	}

	/**
	 * The sheet offers only the album; requestCode is forwarded so the result reaches
	 * onActivityResult with the same code.
	 */
	private void openAlbum(final int requestCode) {
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
		actionSheetDialog.builder();
		actionSheetDialog.setTitle("请选择上传方式");
		actionSheetDialog
				.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						PicUtils.startActionAlbum(ComplainingActivity.this, requestCode);
					}
				});
		actionSheetDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without a choice usually returns no Intent, so nothing is processed.
		if (data == null) {
			return;
		}
		dealAlbumPicture(data, requestCode);
	}

	/** 处理上传图片(分别处理大图、缩略图) */
	private void dealAlbumPicture(Intent data, int requestCode) {
		Bitmap bmp = null;
		imgFile = null;
		Uri originalUri = data.getData();
		// Tries the non-standard URI form first and falls back to resolving the path through the
		// media store.
		String absolutePath = ImageUtils.getAbsolutePathFromNoStandardUri(originalUri);
		if (StringUtils.isEmpty(absolutePath)) {
			theLarge = ImageUtils.getAbsoluteImagePath(this, originalUri);
		} else {
			theLarge = absolutePath;
		}
		// The type is judged by file extension; anything that is not a photo shows a toast and
		// returns with imgFile left null.
		String contentType = MediaUtils.getContentType(FileUtils.getFileFormat(theLarge));
		if (!"photo".equals(contentType)) {
			MyToast.Show(this, "请选择图片文件！", 1000);
			return;
		}
		// From API level ECLAIR_MR1 onward, the system micro thumbnail is tried by file name; if
		// that fails, the bitmap is decoded from the file at 480x800.
		if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
			String imgName = FileUtils.getFileName(theLarge);
			bmp = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
		}
		if (bmp == null && !StringUtils.isEmpty(theLarge)) {
			bmp = ImageUtils.loadImgThumbnail(theLarge, 480, 800);// 默认480*800
		}
		// The bitmap only decides whether to go on; what gets uploaded is the thumbnail file. For
		// example, picking a.jpg gives uploadDir + "thumb_a.jpg", which is reused if present and
		// otherwise created.
		if (bmp != null) {
			String albumFilePath = FileUtils.getUploadFilePath();
			String fileName = FileUtils.getFileName(theLarge);
			String path = albumFilePath + fileName;
			// A file already named thumb_ and present in the upload folder is used as is, so no
			// thumb_thumb_ copy is made.
			if (fileName.startsWith("thumb_") && new File(path).exists()) {// 已是缩略图时直接使用
				theThumbnail = path;
				imgFile = new File(theThumbnail);
			} else {
				theThumbnail = albumFilePath + "thumb_" + fileName;
				if (new File(theThumbnail).exists()) {
					imgFile = new File(theThumbnail);// 如果缩略图已存在，直接使用
				} else {
					try {
						ImageUtils.createImageThumbnail(this, theLarge, theThumbnail, 720, 90);
						imgFile = new File(theThumbnail);
					} catch (IOException e) {
						// On failure imgFile stays null, so the switch below skips the upload.
						e.printStackTrace();
					}
				}
			}
		}
		// Only the picture request code is handled; other codes leave the processed file unused.
		switch (requestCode) {
		case UPLOAD_IMG_REQ_CODE:
			if (imgFile != null) {
				setItemPicBmp(bmp, imgFile);
			}
			break;
		}
	}

	/** 上传投诉图片到七牛并显示. */
	private void setItemPicBmp(Bitmap bm, File file) {
		// The storage key is built from a prefix, a suffix from StringUtils.buildQiniuPicSuffix
		// and .jpg; it is the key, not the URL, that is kept for submission.
		final String key = "complain_item_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		final CustomProgressDialog dialog = new CustomProgressDialog(ComplainingActivity.this, "上传中...",
				R.drawable.frame);
		appContext.uploadSinglePicToQiNiu("complain_pic", key, file, qnToken,
				new UIInvokeCallback() {
					@Override
					public void onStart() {
						dialog.show();
					}

					@Override
					public void onAfter() {
						dialog.dismiss();
					}

					@Override
					public void onFinish(String qiniuUrl) {
						// The tag is set only on success, so a failed upload leaves any earlier
						// key, or none, for doComlainTrade to send.
						mIvPic.setTag(key);
						PicassoWrapper.display(ComplainingActivity.this, qiniuUrl, mIvPic);
					}

					@Override
					public void onError(String error) {
						// ignore
					}
				});
	}

	private void selectComplainType() {
		// The row stays disabled while the sheet is open so it cannot be opened twice; the cancel
		// listener and the item listener turn it back on.
		mRlSelectType.setEnabled(false);

		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
		actionSheetDialog.builder();
		actionSheetDialog.setTitle(RING);

		if (types != null && types.size() > 0) {
			Map<String, Object> map = null;
			int len = types.size();
			// Items are added in list order and null rows are skipped; a null row would shift
			// later items against the which - 1 lookup.
			for (int index = 0; index < len; index++) {
				map = types.get(index);
				if (map != null) {
					actionSheetDialog.addSheetItem(String.valueOf(map.get("type")),
							ActionSheetDialog.SheetItemColor.Red, sheetItemClickListener);
				}
			}
		}

		// On cancel the row is re-enabled and the arrow turns back, ending on the down image.
		actionSheetDialog.setMonitorCancelListener(new IMonitorCancelListener() {
			@Override
			public void doCancel() {
				if (rotationAnim != null) {
					mRlSelectType.setEnabled(true);
					mIvAarrowDown.clearAnimation();
					mIvAarrowDown.startAnimation(rotationAnimed());
				}
			}
		});

		if (rotationAnim != null) {
			mIvAarrowDown.startAnimation(rotationAniming());
		}

		actionSheetDialog.show();
	}

	/**
	 * The sheet index is 1-based, so which = 1 reads types.get(0). It stores the row's id in
	 * currId ("" if it has none) and shows the type text; any exception, such as types being null
	 * after onDestroy, is caught and ignored.
	 */
	private OnSheetItemClickListener	sheetItemClickListener	= new OnSheetItemClickListener() {
																	@Override
																	public void onClick(int which) {
																		mRlSelectType.setEnabled(true);
																		try {
																			if (rotationAnim != null) {
																				Map<String, Object> map = types
																						.get(which - 1);
																				if (map != null) {
																					currId = map.get("id") != null ? map.get(
																							"id")
																							.toString() : "";
																					String mTip = map.get("type") != null ? map
																							.get("type")
																							.toString() : "";
																					mIvAarrowDown
																							.startAnimation(rotationAnimed());
																					mTvType.setText(mTip);
																				}
																			}
																		} catch (Exception e) {
																		}
																	}
																};

	/**
	 * Rotates the arrow 0 to 179 degrees around its own centre (mode 1 is relative to self, pivot
	 * 0.5) over 700 ms without keeping the end state; when it ends, the arrow_up image gives the
	 * final look.
	 */
	private RotateAnimation rotationAniming() {
		RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, 179.0F, 1, 0.5F, 1, 0.5F);
		localRotateAnimation.setDuration(700L);
		localRotateAnimation.setRepeatCount(0);
		localRotateAnimation.setFillAfter(false);
		localRotateAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mIvAarrowDown.clearAnimation();
				mIvAarrowDown.setImageResource(R.drawable.arrow_up);
			}
		});
		return localRotateAnimation;
	}

	/**
	 * Same rotation as rotationAniming, but it ends by showing arrow_down, used when the sheet
	 * closes.
	 */
	private RotateAnimation rotationAnimed() {
		RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, 179.0F, 1, 0.5F, 1, 0.5F);
		localRotateAnimation.setDuration(700L);
		localRotateAnimation.setRepeatCount(0);
		localRotateAnimation.setFillAfter(false);
		localRotateAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mIvAarrowDown.clearAnimation();
				mIvAarrowDown.setImageResource(R.drawable.arrow_down);
			}
		});
		return localRotateAnimation;
	}

	private void doComlainTrade() {
		// Disabled to block double submits; every early return and the server callback enable it
		// again.
		mBtnSubmit.setEnabled(false);

		String complainType = mTvType.getText().toString();
		if (RING.equals(complainType)) {
			mBtnSubmit.setEnabled(true);
			MyToast.Show(mContext, "请选择投诉类型", 1000);
		} else {
			String complainContent = mEtContent.getText().toString();
			if (StringUtils.isEmpty(complainContent)) {
				mBtnSubmit.setEnabled(true);
				MyToast.Show(mContext, "请填写投诉内容", 1000);
			} else {
				Map<String, Object> params = new HashMap<String, Object>();

				// The picture is optional; the stored key is prefixed with URLS.QN_DOMAIN to form
				// the sent address.
				if (mIvPic.getTag() != null) {
					params.put("complain_pic", URLS.QN_DOMAIN + mIvPic.getTag());
				}

				params.put("task_id", taskId);
				params.put("trade_id", tradeId);
				params.put("platform", platform);// 任务平台类型
				params.put("sociaty_id", sociatyId);
				params.put("userid", appContext.getLoginUid());
				params.put("complain_content", complainContent);
				// For example, id "3" with label "Late" is sent as "3_Late".
				params.put("complain_type", currId + "_" + complainType);// 格式：类型id_投诉类型

				apiManagerComplain.requestComplainTrade(mContext, params, new Callback<JSONObject>() {
					@Override
					public void onCallback(JSONObject result) {
						// The msg text is shown whatever the outcome; only result "1" counts as
						// success.
						mBtnSubmit.setEnabled(true);
						if (result != null) {
							try {
								MyToast.Show(mContext, result.getString("msg"), 1000);
								if ("1".equals(result.getString("result"))) {
									Intent refreshIntent = null;
									// The caller's source picks the refresh broadcast; an unknown
									// source sends none, but the screen still finishes.
									if ("BrowsedTaskDetailsActivity".equals(source)) {// 浏览任务
										refreshIntent = new Intent(ComplainingActivity.this,
												BrowseTaskDetailsActivity.class);
									} else if ("TaskPlatformDetailsActivity".equals(source)) {// 其他平台
										refreshIntent = new Intent(
												"com.norledor.app.activity.advance.TaskPlatformDetailsActivity");
									} else if ("TaskOtherDetailActivity".equals(source)) {// 平台任务通用界面
										refreshIntent = new Intent(
												"com.norledor.app.ACTION_TASK_TASK_OTHER_DETAILS");
									} else if ("SuperSaleDetailsActivity".equals(source)) {// 大卖任务详情
										refreshIntent = new Intent("com.norledor.app.activity.super_DETAILS");
									} else if ("TrialTaskDetailActivity".equals(source)) {// 试用任务详情
										refreshIntent = new Intent(
												"com.norledor.app.activity.trial.TrialTaskDetailActivity");
									} else if ("OtherBrowsedTaskDetailsActivity".equals(source)) {// 其他浏览任务详情
										refreshIntent = new Intent(
												"com.norledor.app.activity.browse.OtherBrowsedTaskDetailsActivity");
									}
									if (refreshIntent != null) {
										// Receivers see is_reloade_data = "1" as the request to
										// reload.
										refreshIntent.putExtra("is_reloade_data", "1");
										sendBroadcast(refreshIntent);
									}
									finish();
								}
							} catch (Exception e) {
							}
						}
					}
				});
			}
		}
	}

	@Override
	protected void onResume() {
		pageName = "ComplainingActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "ComplainingActivity";
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the arrow animation, then clears and nulls types, which is why the other methods
		// check types for null.
		if (mIvAarrowDown != null) {
			try {
				mIvAarrowDown.clearAnimation();
			} catch (Exception e) {
			}
		}
		if (types != null) {
			types.clear();
			types = null;
		}
	}
}
