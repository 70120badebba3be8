/*
 * Checks a version endpoint for a newer build and, if the user agrees, downloads the installer and
 * hands it to the system package installer. checkAppUpdate sends the request, and its callback
 * compares the reply's build with the installed version code before calling showNoticeDialog. That
 * dialog's confirm button starts downloadApk, whose worker thread posts progress and the outcome
 * to the main looper, where installApk starts the install. The checking and downloading flags and
 * the tracked notice dialog are shared by every caller of the single instance, and they make a new
 * check return at once while one is pending.
 */
package com.norledor.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.norledor.app.api.ApiManagerCommon;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.dialog.DialogBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 应用程序更新. Asks api/valiVersion for the newest version; the reply's "data" holds build (the
 * version code, an integer), version (the name shown), url (the installer) and content (what is
 * new). Only a build above the installed version code counts as an update.
 */
public class UpdateManager {

	/**
	 * Created lazily under the class lock by getUpdateManager. Because every screen shares it, a
	 * check made from one screen is blocked by a download or dialog started from another.
	 */
	private static UpdateManager updateManager;

	/** A request is out; further checks wait for its reply. */
	private boolean checking = false;

	/**
	 * True from the start of downloadApk until the outcome runnable runs on the main looper, so
	 * checkAppUpdate ignores calls during the whole download.
	 */
	private boolean downloading = false;

	/** The update dialog and the screen it is shown on. */
	private Dialog noticeDialog;
	private Context noticeContext;

	/**
	 * Set by the progress dialog's cancel button on the main thread and read by the copy loop on
	 * the worker thread. It stops the copy before the next chunk is read, and it also suppresses
	 * the failure toast, so a cancel ends quietly with the partial file deleted.
	 */
	private boolean interceptFlag = false;

	/**
	 * Bound to the main looper, so progress updates and the final outcome touch the dialogs on the
	 * UI thread whichever thread posts them.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private UpdateManager() {
	}

	public static synchronized UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	/**
	 * 检查App更新. With isShowMsg false the check is silent: only a newer version brings up a
	 * dialog. With true, "up to date" and failures are told in a toast as well.
	 */
	public void checkAppUpdate(final Context context, final boolean isShowMsg) {
		// A blocked call returns with no request, no callback and no toast, even when isShowMsg is
		// true.
		if (checking || downloading || isNoticeShowing()) {
			return;
		}
		checking = true;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("timestamp", System.currentTimeMillis());
		new ApiManagerCommon().requestValiVersion(context, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				// Cleared before the finishing check, so a reply that reaches a closed screen
				// still lets later checks run.
				checking = false;
				if (context instanceof Activity && ((Activity) context).isFinishing()) {
					return;
				}
				Map<String, Object> data = null;
				try {
					// Any result other than "1", a missing field, or unparseable data leaves data
					// null, and the reply is treated as a failed check.
					if (result != null && "1".equals(result.getString("result"))) {
						data = JsonUtil.parseStrToMap(result.getString("data"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (data == null) {
					if (isShowMsg) {
						MyToast.Show(context, "检查更新失败", 1000);
					}
					return;
				}
				// Compares integers, not version names: a build of 42 against an installed
				// versionCode of 41 opens the dialog, and 41 does not. If the package lookup
				// fails, the installed code counts as 0, so any positive build counts as newer.
				int build = StringUtils.toInt(data.get("build"));
				if (build > getVersionCode(context)) {
					showNoticeDialog(context, String.valueOf(data.get("version")),
							data.get("content") == null ? "" : data.get("content").toString(),
							data.get("url") == null ? "" : data.get("url").toString());
				} else if (isShowMsg) {
					MyToast.Show(context, "已经是最新版本", 1000);
				}
			}
		});
	}

	/**
	 * The dialog counts only while its screen is still open.
	 */
	private boolean isNoticeShowing() {
		if (noticeDialog == null || !noticeDialog.isShowing()) {
			return false;
		}
		// A dialog still marked as showing on a finishing activity does not block new checks. With
		// a non-activity context, the dialog blocks whenever it shows.
		return !(noticeContext instanceof Activity) || !((Activity) noticeContext).isFinishing();
	}

	private int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	private void showNoticeDialog(final Context context, final String version, String content, final String url) {
		DialogBean db = new DialogBean();
		db.setTitleStr("发现新版本 V" + version);
		db.setContentStr(StringUtils.isEmpty(content) ? "有新版本可以更新，是否现在下载？" : content);
		db.setConfirmStr("立即更新");
		db.setCancelStr("以后再说");
		db.setiCancelDialog(new UAlter.ICancelDialog() {
			@Override
			public void doCancel() {
				// Both buttons clear the tracked dialog, so isNoticeShowing stops blocking checks
				// once either is pressed.
				noticeDialog = null;
				noticeContext = null;
			}
		});
		db.setiConfirmDialog(new UAlter.IConfirmDialog() {
			@Override
			public void doConfirm() {
				noticeDialog = null;
				noticeContext = null;
				if (StringUtils.isEmpty(url)) {
					MyToast.Show(context, "下载地址无效", 1000);
				} else {
					// The file name carries the version name: version "2.3" is saved as
					// norledor_2.3.apk in FileUtils.APK_DIRECTORY.
					downloadApk(context, url, new File(FileUtils.APK_DIRECTORY, "norledor_" + version + ".apk"));
				}
			}
		});
		noticeContext = context;
		noticeDialog = UAlter.getInstance().doAlert(context, db);
	}

	/**
	 * Saves url to apkFile with a progress dialog (which can cancel it), then starts the
	 * installer.
	 */
	private void downloadApk(final Context context, final String url, final File apkFile) {
		downloading = true;
		// Reset for each download, so a cancel from an earlier download does not stop this one at
		// its first chunk.
		interceptFlag = false;
		final ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("正在下载新版本");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		// Back cannot close it; the cancel button, which sets interceptFlag, is the only way out
		// before the outcome runs.
		progressDialog.setCancelable(false);
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				interceptFlag = true;
			}
		});
		progressDialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean done = false;
				HttpURLConnection conn = null;
				try {
					File dir = apkFile.getParentFile();
					if (!dir.exists()) {
						dir.mkdirs();
					}
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10 * 1000);
					conn.setReadTimeout(20 * 1000);
					// getContentLength gives -1 when the server sends no length. No progress is
					// then posted, and the bar stays at 0 until the dialog closes.
					final int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(apkFile);
					try {
						byte[] buf = new byte[8192];
						long count = 0;
						int numread;
						while (!interceptFlag && (numread = is.read(buf)) != -1) {
							fos.write(buf, 0, numread);
							count += numread;
							if (length > 0) {
								// count is a long, so count * 100 does not overflow int for large
								// files. For example, 4,096,000 of 8,192,000 bytes gives 50.
								final int progress = (int) (count * 100 / length);
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										progressDialog.setProgress(progress);
									}
								});
							}
						}
						// A loop ended by the cancel flag is not a success even though no error
						// occurred. An exception skips this line and leaves done false.
						done = !interceptFlag;
					} finally {
						// The streams are closed on a normal end and on a read error alike; the
						// outer catch then logs the exception and the outcome is failure.
						fos.close();
						is.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				final boolean success = done;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						downloading = false;
						try {
							// dismiss can throw if the activity that owns the dialog closed during
							// the download; the outcome is still handled.
							progressDialog.dismiss();
						} catch (Exception e) {
							// 下载期间界面已关闭
						}
						if (success) {
							installApk(context, apkFile);
						} else {
							// The partial or unfinished file is removed, so a later attempt starts
							// from an empty file.
							apkFile.delete();
							if (!interceptFlag) {
								MyToast.Show(context, "下载失败，请稍后再试", 1000);
							}
						}
					}
				});
			}
		}).start();
	}

	private void installApk(Context context, File apkFile) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// From Android 7 a file:// address may not leave the app; the installer reads the
			// package through the app's FileProvider instead.
			Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? FileProvider.getUriForFile(context, "com.norledor.app.fileprovider", apkFile) : Uri.fromFile(apkFile);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK. The
			// read grant lets the installer open the content URI that is used from Android 7 on.
			context.getApplicationContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			MyToast.Show(context, "无法打开安装程序", 1000);
		}
	}
}
