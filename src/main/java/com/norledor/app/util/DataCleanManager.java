/*
 * Measures and empties three cache folders: the internal cache, the external cache when storage is
 * mounted, and the picture cache folder. Both public methods walk the same array from getCacheDirs
 * and recurse through subfolders, and getFormatSize turns the summed byte count into text.
 */
package com.norledor.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除: the app's internal and external cache folders and the picture cache under
 * FileUtils.BASE_DIRECTORY. Both methods do disk work, so call them off the main thread.
 */
public class DataCleanManager {

	/**
	 * Total size as text, for example "0K", "12.5K", "3.27M".
	 */
	public static String getTotalCacheSize(Context context) {
		long cacheSize = 0;
		for (File dir : getCacheDirs(context)) {
			cacheSize += getFolderSize(dir);
		}
		return getFormatSize(cacheSize);
	}

	public static void clearAllCache(Context context) {
		for (File dir : getCacheDirs(context)) {
			deleteDir(dir);
		}
	}

	private static File[] getCacheDirs(Context context) {
		// external stays null when storage is not mounted; getFolderSize and deleteDir both return
		// early on null, so the array can carry it.
		File external = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			external = context.getExternalCacheDir();
		}
		return new File[]{context.getCacheDir(), external, new File(FileUtils.BASE_DIRECTORY + "cache/")};
	}

	/**
	 * Deletes every file under the folder; the folders stay, so the picture cache can go on
	 * writing into them.
	 */
	private static void deleteDir(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				deleteDir(child);
			} else {
				// The result of delete is ignored; a file that cannot be removed stays and is
				// counted again next time.
				child.delete();
			}
		}
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			// A plain file counts its length; null or a missing path counts 0.
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	private static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		// Anything under 1024 bytes, including an empty cache, shows as "0K". Example: 13312 bytes
		// is 13 KB, shown "13K"; 3429000 bytes is 3.27 MB, shown "3.27M".
		if (kiloByte < 1) {
			return "0K";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// toPlainString matters after stripTrailingZeros: 10.00 strips to 1E+1, which
			// toPlainString prints as "10".
			return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "K";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "M";
		}
		return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "G";
	}
}
