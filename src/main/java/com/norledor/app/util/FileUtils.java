/*
 * Names the app's folders on external storage and works on file paths as plain text.
 * getUploadFilePath creates its folder on demand, getFileName and getFileFormat cut the path at
 * the last separator or dot, and deleteApk empties the installer folder that UpdateManager
 * downloads into.
 */
package com.norledor.app.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件操作工具包. Every folder here lies under BASE_DIRECTORY.
 */
public class FileUtils {

	/**
	 * The app's own folder on external storage, which it may write without a storage permission
	 * (Android 4.4 and later). Ends with "/".
	 */
	public final static String BASE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/data/com.norledor.app/files/";

	/**
	 * Where UpdateManager saves a downloaded installer, emptied again by deleteApk.
	 */
	public final static String APK_DIRECTORY = BASE_DIRECTORY + "apk/";

	/**
	 * 上传图片的保存目录 (compressed copies made before an upload), created when missing. Ends with
	 * "/".
	 */
	public static String getUploadFilePath() {
		String path = BASE_DIRECTORY + "upload/";
		File dir = new File(path);
		if (!dir.exists()) {
			// The mkdirs result is not checked; the path is returned either way.
			dir.mkdirs();
		}
		return path;
	}

	/**
	 * 文件名 with its extension: "/a/b/IMG_1.jpg" gives "IMG_1.jpg". Empty input gives "".
	 */
	public static String getFileName(String filePath) {
		if (StringUtils.isEmpty(filePath)) {
			return "";
		}
		// With no separator, lastIndexOf gives -1, so the whole text is the name.
		return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
	}

	/**
	 * 文件扩展名 without the dot: "/a/b/IMG_1.jpg" gives "jpg". No extension gives "".
	 */
	public static String getFileFormat(String fileName) {
		if (StringUtils.isEmpty(fileName)) {
			return "";
		}
		int point = fileName.lastIndexOf('.');
		// A dot before the last separator belongs to a folder name: "/a.b/c" gives "".
		if (point < 0 || point < fileName.lastIndexOf(File.separator)) {
			return "";
		}
		return fileName.substring(point + 1);
	}

	/**
	 * 删除已下载的安装包: every file in APK_DIRECTORY.
	 */
	public static void deleteApk() {
		File dir = new File(APK_DIRECTORY);
		File[] files = dir.listFiles();
		// listFiles gives null while the folder does not exist yet, before any download.
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Only files are removed; any subfolder stays.
			if (file.isFile()) {
				file.delete();
			}
		}
	}
}
