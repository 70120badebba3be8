/*
 * Reads device identifiers, display metrics and storage state through Android system services and
 * Build fields, each as an independent static helper with no shared state.
 */
package com.norledor.app.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.UUID;

public class DeviceInfo {
	// android id + serial number
	public static String getImei(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);          
		String serialNum = Build.SERIAL;                  
		// String concatenation turns a null part into the text null, e.g. a null ANDROID_ID with
		// serial X gives nullX.
		return androidId+serialNum;
	}

	// wifi mac
	public static String getMacWifi(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		//取得WifiInfo对象
		WifiInfo info = wifi.getConnectionInfo();
		// 获得MAC
		String mac = info.getMacAddress();
		return mac != null ? mac : "";
	}

	// imsi
	public static String getImsi(Context context) {
		// Stays empty when getSubscriberId returns null or throws, for example a SecurityException
		// without phone-state permission; the exception is only printed.
		String imsi = "";
		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = mTelephonyMgr.getSubscriberId();
			imsi = imsi != null ? imsi : "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imsi;
	}
	
	public static float getDensity(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getApplicationContext().getResources().getDisplayMetrics();
		// Density is dpi divided by 160, so a 320 dpi screen gives 2.0 and a 480 dpi screen gives
		// 3.0.
		return dm.density;
	}
	
	public static String getModel() {
		return android.os.Build.MODEL;
	}

	public static String getRelease() {
		// Joins the API level and the release name, e.g. 28 and 9 give "28:9".
		return  android.os.Build.VERSION.SDK + ":" + android.os.Build.VERSION.RELEASE;
	}

	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context) { 
		WindowManager mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// Pixel width of the default display in its current orientation, so it trades places with
		// the height on rotation.
		int width = mWindowManager.getDefaultDisplay().getWidth();
		return width;
	}
	
	// 屏幕高
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Context context) { 
		WindowManager mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		int height = mWindowManager.getDefaultDisplay().getHeight();
		return height;
	}
	
	public static boolean isSDAva(){
		return android.os.Environment.getExternalStorageState().equals(
		android.os.Environment.MEDIA_MOUNTED)
		|| android.os.Environment.getExternalStorageDirectory().exists();	
	} 
	
	/**
	 * 获取设备唯一Id
	 */
	public static String getUniqueId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = tm.getDeviceId();
		String tmSerial = tm.getSimSerialNumber();
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		// Packs three hashes into 128 bits. The ANDROID_ID hash fills the high half; the device id
		// hash is shifted into the top 32 bits of the low half and OR'd with the SIM serial hash.
		// The same three inputs always yield the same UUID string.
		UUID deviceUuid = new UUID(androidId.hashCode(),((long)tmDevice.hashCode() << 32) 
				| tmSerial.hashCode());
		String uniqueId = deviceUuid.toString();
		
		return uniqueId;
	}
}
