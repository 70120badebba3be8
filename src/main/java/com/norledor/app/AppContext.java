/*
 * Holds app-wide state for the process. onCreate stores the instance for getInstance, builds the
 * Qiniu upload manager and the FinalBitmap and universal-image-loader image pipelines, then
 * registers for Umeng push. Login state lives in instance fields. saveLoginInfo or initLoginInfo
 * fill them, initLoginInfo by parsing the user JSON saved in shared preferences, and Logout resets
 * them and blanks that JSON. checkGoods, the token getters and uploadSinglePicToQiNiu report back
 * through UIInvokeCallback, turning API results into a message string or an error text. Persistent
 * key/value properties are delegated to AppConfig.
 */
package com.norledor.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.widget.ImageView;

import com.norledor.app.api.ApiManagerQiNiu;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.service.QiniuService;
import com.norledor.app.service.YouMengPushIntentService;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.SharedPrefsUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.Zone;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import net.tsz.afinal.FinalBitmap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONObject;

/**
 * 应用程序全局变量
 */
public class AppContext extends Application {
	/**
	 * Set in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static AppContext mContext;
	/**
	 * Preference file holding the logged-in user's JSON under LOGIN_USER_KEY; AppStart reads the
	 * same file and key by literal strings, so renaming either here breaks its login check.
	 */
	private static final String USER_LOGIN_PREFERENCES_NAME = "com_firedbird_app_user";
	public static final String LOGIN_USER_KEY = "LOGIN_USER_KEY";
	public static final int PAGE_SIZE = 20;

	/**
	 * Shared FinalBitmap created in onCreate and used by both display overloads; null before
	 * onCreate.
	 */
	public static FinalBitmap fb;
	/** 七牛相关 */
	public static UploadManager uploadManager;
	/** 七牛上传区域: zone0, 或系统属性 qiniu.up.host 所指的主机(全部上传地址) */
	public static final Zone QN_ZONE = upZone(System.getProperty("qiniu.up.host"));
	/**
	 * Marker values compared against stored user fields: isPhoneVali() is true only when
	 * is_phone_vali equals AUTH_FINISHED, and initLoginInfo sets isVip only when is_vip's string
	 * form equals VIP.
	 */
	private final String AUTH_FINISHED = "1";
	private final String VIP = "1";
	/**
	 * Error text handed to UIInvokeCallback.onError whenever an API callback delivers a null
	 * result.
	 */
	private final String API_ERROR = "api_error";

	private boolean login = false; // 用户登录状态

	/**
	 * These defaults mostly match what Logout writes back, but isPhoneVali starts at "-1" while
	 * Logout sets "0"; isPhoneVali() is false for both.
	 */
	private String accountLevel = "-1"; // 等级
	private String alipayName = ""; // 支付宝名
	private String loginUsername = ""; // 用户名
	private String loginUid = "0"; // 用户id
	private String isPhoneVali = "-1"; // 手机是否已验证
	private String new_user_id = "";
	private int accountLevelTbCount = 0;

	/**
	 * Set from bindService's return in saveLoginInfo, so QiniuService is bound at most once and
	 * later logins do not bind again.
	 */
	private boolean isServiceRunning = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so getInstance already works for anything the rest of onCreate triggers.
		mContext = this;
		// 七牛Config配置
		config = new Configuration.Builder()
				.chunkSize(256 * 1024) // 分片上传时，每片的大小
				.putThreshhold(512 * 1024) // 启用分片上传阀值
				.connectTimeout(10) // 连接超时，10秒
				.responseTimeout(60) // 服务器响应超时，60秒
				.zone(QN_ZONE) // 设置七牛云存储空间的区域
				.build();
		uploadManager = new UploadManager(config);

		fb = FinalBitmap.create(this);
		fb.configLoadingImage(R.drawable.bimg_placeholder);// 设置加载图片

		initImageLoader();// 初始化 universal-image-loader框架

		// Push registration runs after the image loaders; its device token may arrive later
		// through the register callback.
		initYouMeng();
	}

	/**
	 * With no host the default zone0 is used; with one, e.g. -Dqiniu.up.host=h, the same string
	 * fills all four Zone address slots.
	 */
	private static Zone upZone(String host) {
		return host == null ? Zone.zone0 : new Zone(host, host, host, host);
	}

	public static AppContext getInstance() {
		return mContext;
	}

	// 初始化universal-image-loader框架
	private void initImageLoader() {
		// Memory and disk caching become the defaults for every ImageLoader display call that
		// passes no options of its own.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true)
				// 以上两句括号中的true代表内存缓存和硬盘缓存
				.build();

		// Images are cached under the cache/img/ subfolder of FileUtils.BASE_DIRECTORY;
		// UnlimitedDiskCache itself applies no size limit.
		File cacheDir = new File(FileUtils.BASE_DIRECTORY + "cache/img/");// 获取到缓存的目录地址
		// 配置对UIL进行配置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(defaultOptions).diskCacheFileCount(52428800)
				.diskCacheFileCount(100)// 可以缓存的文件数量
				.writeDebugLogs()
				.build();
		// 创建配置过得ImageLoader
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 注册时间广播，当时间更新时（1分钟执行一次）触发
	 */
	private void registerTimeClockBroadcast() {
		// ACTION_TIME_TICK is only delivered to receivers registered in code, as done here.
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		registerReceiver(new TimeTickBroadcastReceiver(), filter);
	}

	/**
	 * 获取App安装包信息
	 * 
	 * @return
	 */
	public PackageInfo getPackageInfo() {
		// Falls back to an empty PackageInfo so callers never get null; its fields then hold
		// defaults such as a null versionName and versionCode 0.
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (info == null) {
			info = new PackageInfo();
		}
		return info;
	}

	/**
	 * 获取App唯一标识，不存在时生成并保存
	 * 
	 * @return
	 */
	public String getAppId() {
		// The UUID is saved through AppConfig on first call, so later calls return the same id
		// until APP_UNIQUEID is removed.
		String uniqueID = getProperty("APP_UNIQUEID");
		if (StringUtils.isEmpty(uniqueID)) {
			uniqueID = UUID.randomUUID().toString();
			setProperty("APP_UNIQUEID", uniqueID);
		}
		return uniqueID;
	}

	/**
	 * 保存登录信息
	 * 
	 * @param uid
	 * @param user
	 */
	public void saveLoginInfo(String uid, String user) {
		// Marks the session logged in without parsing user; the other user fields stay unchanged
		// until initLoginInfo reads the JSON stored here.
		this.login = true;
		this.loginUid = uid;
		SharedPrefsUtil.putValue(this, USER_LOGIN_PREFERENCES_NAME, LOGIN_USER_KEY, user);
		// onServiceConnected then hands the current loginUid to QiniuService.
		if (!isServiceRunning) {
			isServiceRunning = bindService(new Intent(this, QiniuService.class), sconnection, BIND_AUTO_CREATE);
		}
	}

	/**
	 * 判断当前版本是否兼容目标版本的方法
	 * 
	 * @param VersionCode
	 * @return
	 */
	public static boolean isMethodsCompat(int VersionCode) {
		// Example: on API 21, isMethodsCompat(19) is true and isMethodsCompat(23) is false.
		int currentVersion = android.os.Build.VERSION.SDK_INT;
		return currentVersion >= VersionCode;
	}

	/**
	 * 获取手机网络状态
	 * 
	 * @return
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which counts as not
		// connected.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			return ni.isConnectedOrConnecting();
		}
		return false;
	}

	/**
	 * 获取内存中的用户信息
	 * 
	 * @return
	 */
	public Map<String, Object> getUserInfo(Context context) {
		// With no stored JSON, Logout resets the in-memory fields before parsing.
		String val = SharedPrefsUtil.getValue(this, USER_LOGIN_PREFERENCES_NAME, LOGIN_USER_KEY, "");
		if (StringUtils.isEmpty(val)) {
			Logout(context);
		}
		return JsonUtil.parseStrToMap(val);
	}

	/**
	 * 初始化用户登录信息
	 */
	public void initLoginInfo(Context context) {
		Map<String, Object> loginfo = this.getUserInfo(context);
		// A null map from parsing resets the session through Logout.
		if (loginfo != null) {
			this.login = true;// 登录状态
			// String.valueOf turns a missing key into the text "null", not an empty string, so
			// absent fields read as "null" afterwards.
			this.loginUid = String.valueOf(loginfo.get("id")); // 用户id
			this.isPhoneVali = String.valueOf(loginfo.get("is_phone_vali")); // 手机是否已验证
			this.loginUsername = String.valueOf(loginfo.get("account")); // 用户名
			this.alipayName = String.valueOf(loginfo.get("alipay_name")); // 支付宝名
			// True only if is_vip's string form is exactly "1": 1 or "1" give true, while 2 or a
			// missing key give false.
			this.isVip = VIP
					.equals(String.valueOf(loginfo.get("is_vip")));
			this.accountLevel = String.valueOf(loginfo.get("account_level")); // 等级
			this.imei = String.valueOf(loginfo.get("imei"));
			this.new_user_id = String.valueOf(loginfo.get("new_user_id")); // 拉新专员id
			// NumberUtils.toInt returns the default 0 for a missing key ("null") or any
			// non-integer text.
			this.accountLevelTbCount = NumberUtils.toInt(String.valueOf(loginfo.get("account_level_tb_count")), 0);

		} else {
			this.Logout(context);
		}
	}

	/**
	 * 用户是否已登录
	 * 
	 * @return
	 */
	public boolean isLogin() {
		return login;
	}

	/**
	 * 获取登录用户id
	 * 
	 * @return
	 */
	public String getLoginUid() {
		return this.loginUid;
	}

	/**
	 * 获取登录用户支付宝名
	 * 
	 * @return
	 */
	public String getAlipayName() {
		return alipayName;
	}

	/**
	 * 获取登录用户名
	 * 
	 * @return
	 */
	public String getLoginUsername() {
		return this.loginUsername;
	}

	/**
	 * 判断用户手机是否已验证
	 * 
	 * @return
	 */
	public boolean isPhoneVali() {
		// Only "1" counts as verified; "-1", "0" and a missing field's "null" all give false.
		return this.isPhoneVali.equals(AUTH_FINISHED);
	}

	/**
	 * 获取用户是否是VIP用户
	 * 
	 * @return
	 */
	private boolean isVip;

	public boolean isVip() {
		return isVip;
	}

	/**
	 * 获取用户等级
	 * 
	 * @return
	 */
	public String getAccountLevel() {
		return this.accountLevel;
	}

	/**
	 * 获取用户imei
	 * 
	 * @return
	 */
	private String imei;

	public String getImei() {
		return imei;
	}

	/**
	 * 获取新专员编号
	 * 
	 * @return
	 */
	public String getNew_user_id() {
		return this.new_user_id;
	}

	/**
	 * 获取淘宝账号数量信息
	 * 
	 * @return
	 */
	public int getLevelTbCount() {
		return this.accountLevelTbCount;
	}

	/**
	 * 用户注销
	 */
	public void Logout(Context context) {
		// Resets the in-memory fields to logged-out values and blanks the stored JSON, so a later
		// getUserInfo also logs out; loginUsername keeps its value.
		this.login = false;
		this.loginUid = "0";
		this.alipayName = "";
		this.isPhoneVali = "0";
		this.accountLevel = "-1";
		this.isVip = false;
		imei = null;
		this.new_user_id = "";
		this.accountLevelTbCount = 0;

		// 注销清空 数据
		SharedPrefsUtil.putValue(this, USER_LOGIN_PREFERENCES_NAME, LOGIN_USER_KEY, "");
	}

	/**
	 * fb加载图片
	 * 
	 * @param imgView
	 * @param url
	 */
	public void display(ImageView imgView, String url) {
		fb.display(imgView, url);
	}

	/**
	 * fb加载图片
	 * 
	 * @param imgView
	 * @param url
	 */
	public void display(ImageView imgView, String url, int imageWidth, int imageHeight) {
		fb.display(imgView, url, imageWidth, imageHeight);
	}

	/**
	 * 验证商品状态
	 * 
	 * @param goodsUrl
	 * @param itemId
	 * @param deviceType
	 */
	public void checkGoods(Context mContext, String goodsUrl, String itemId, String deviceType,
			final UIInvokeCallback callback) {
		ApiManagerTrade apiManagerTrade = new ApiManagerTrade();
		// An empty URL fails before onStart, so callers get onError without a matching onStart.
		if (StringUtils.isEmpty(goodsUrl)) {
			callback.onError("商品地址不可为空");
		} else {
			callback.onStart();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("item_id", itemId);
			params.put("vali_url", goodsUrl);
			params.put("device_type", deviceType);
			params.put("timestamp", System.currentTimeMillis());

			apiManagerTrade.requestValiItemUrl(mContext, params, new Callback<JSONObject>() {
				@Override
				public void onCallback(JSONObject result) {
					if (result != null) {
						try {
							// Any JSON error, such as a missing msg key, goes to onError with the
							// exception message.
							callback.onFinish(result.getString("msg"));
						} catch (Exception e) {
							callback.onError(e.getMessage());
						}
					} else {
						callback.onError(API_ERROR);
					}
				}
			});
		}
	}

	/**
	 * 获取七牛上传令牌(通用接口)
	 * 
	 * @param mContext
	 * @param callback
	 */
	public void getQiniuToken(Context mContext, final UIInvokeCallback callback) {
		ApiManagerQiNiu apiManagerQiNiu = new ApiManagerQiNiu();
		apiManagerQiNiu.getQiniuToken(mContext, getLoginUid(), new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				// onAfter runs before onFinish or onError so callers can end progress UI first;
				// onStart is not called by this method.
				callback.onAfter();
				if (result != null) {
					try {
						// Reads the task token from the same response in which getQiniuTokenUser
						// reads qn_uptoken_user.
						callback.onFinish(result.getString("qn_uptoken_task"));
					} catch (Exception e) {
						callback.onError(e.getMessage());
					}
				} else {
					callback.onError(API_ERROR);
				}
			}
		});
	}

	/**
	 * 获取七牛上传令牌:上传头像
	 * 
	 * @param mContext
	 * @param callback
	 */
	public void getQiniuTokenUser(Context mContext, final UIInvokeCallback callback) {
		ApiManagerQiNiu apiManagerQiNiu = new ApiManagerQiNiu();
		apiManagerQiNiu.getQiniuToken(mContext, getLoginUid(), new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				callback.onAfter();
				if (result != null) {
					try {
						callback.onFinish(result.getString("qn_uptoken_user"));
					} catch (Exception e) {
						callback.onError(e.getMessage());
					}
				} else {
					callback.onError(API_ERROR);
				}
			}
		});
	}

	/**
	 * 根据七牛令牌上传单张图片
	 * 
	 * @param name
	 * @param key
	 * @param file
	 * @param token
	 * @param callback
	 */
	public void uploadSinglePicToQiNiu(final String name, final String key, File file, final String token,
			final UIInvokeCallback callback) {
		callback.onStart();

		Map<String, String> params = new HashMap<String, String>();
		// Keys with the x: prefix are Qiniu custom variables, so the name travels with the upload.
		params.put("x:name", name);
		// Empty mime type, no CRC check, and no progress or cancellation handlers.
		UploadOptions opts = new UploadOptions(params, "", false, null, null);

		uploadManager.put(file, key, token, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject res) {
				callback.onAfter();
				try {
					if (info.isOK()) {
						// Example: key a.jpg yields URLS.QN_DOMAIN +
						// "a.jpg?imageMogr2/thumbnail/200x200!", a 200x200 thumbnail link rather
						// than the original image.
						String picUrl = URLS.QN_DOMAIN + key;
						// 返回200x200缩略图地址
						callback.onFinish(picUrl + "?imageMogr2/thumbnail/200x200!");
					} else {
						// The failure text joins the key, the ResponseInfo and the response body
						// for diagnosis.
						callback.onError("[key : " + key + "]_V_V_[info : " + info + "]_V_V_[res : " + res + "]");
					}
				} catch (Exception e) {
					callback.onError("request qiniu exception - [ " + e.getMessage() + " ]");
				}
			}
		}, opts);
	}

	/**
	 * Each property accessor goes through AppConfig.getAppConfig(this), the same store getAppId
	 * uses for APP_UNIQUEID.
	 */
	public boolean containsProperty(String key) {
		Properties props = getProperties();
		return props.containsKey(key);
	}

	public void setProperties(Properties ps) {
		AppConfig.getAppConfig(this).set(ps);
	}

	public Properties getProperties() {
		return AppConfig.getAppConfig(this).get();
	}

	public void setProperty(String key, String value) {
		AppConfig.getAppConfig(this).set(key, value);
	}

	public String getProperty(String key) {
		return AppConfig.getAppConfig(this).get(key);
	}

	public void removeProperty(String... key) {
		AppConfig.getAppConfig(this).remove(key);
	}

	private class TimeTickBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		}

	}

	public boolean isServiceRunning() {
		return this.isServiceRunning;
	}

	/**
	 * On connect it gets the service from its binder and calls onStartCommand directly, passing
	 * loginUid as the userid extra.
	 */
	private ServiceConnection sconnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Intent intent = new Intent();
			intent.putExtra("userid", AppContext.this.getLoginUid());
			qservice = ((QiniuService.ServiceBinder) service).getService();
			qservice.onStartCommand(intent, 0, 0);

		}
	};

	private QiniuService qservice;

	private static Configuration config;

	/**
	 * Set by the Umeng register callback or, if still empty right after register, from
	 * getRegistrationId; null until either yields a value.
	 */
	private static String device_token;

	public static String getDevice_token() {
		return device_token;
	}

	/**
	 * Shared by checkGoods, the token getters and uploadSinglePicToQiNiu; which of onStart and
	 * onAfter fire depends on the method.
	 */
	public interface UIInvokeCallback {
		void onStart();

		void onAfter();

		void onFinish(String msg);

		void onError(String msg);
	}

	/**
	 * 友盟消息推送
	 */
	public void initYouMeng() {
		final PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setNotificationPlaySound(0);
		mPushAgent.setNotificationPlayLights(0);
		mPushAgent.setNotificationPlayVibrate(0);
		//注册推送服务，每次调用register方法都会回调该接口
		mPushAgent.register(new IUmengRegisterCallback() {
		    @Override
			public void onSuccess(String deviceToken) {
		        //注册成功会返回device token
				device_token = deviceToken;
			}
		    @Override
		    public void onFailure(String s, String s1) {

            }
		});
		// The register callback may not have run yet, so any registration id PushAgent already
		// holds fills the token meanwhile.
		if (StringUtils.isEmpty(device_token)) {
			device_token = mPushAgent.getRegistrationId();
		}
		
		// Incoming push messages are handed to YouMengPushIntentService.
		mPushAgent.setPushIntentServiceClass(YouMengPushIntentService.class);
	}
}
