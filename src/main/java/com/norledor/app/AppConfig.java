/*
 * Keeps app settings as a java.util.Properties file behind one shared instance. Every read loads
 * the whole file into a new Properties. Every change reads the file, edits that copy and writes
 * the full set back, so the file always holds every key. The synchronized methods share the
 * instance lock, so two changes cannot interleave and lose each other's keys.
 */
package com.norledor.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 应用程序配置: key/value settings kept as a Properties file in the app's private "config"
 * folder. Every read loads the file and every change writes it back at once.
 */
public class AppConfig {

	private final static String APP_CONFIG = "config";

	private static AppConfig appConfig;

	private Context mContext;

	private AppConfig() {
	}

	/**
	 * Creates the instance once. Every call then replaces mContext with the application context,
	 * which outlives activities, so the shared instance never keeps an activity alive.
	 */
	public static synchronized AppConfig getAppConfig(Context context) {
		if (appConfig == null) {
			appConfig = new AppConfig();
		}
		appConfig.mContext = context.getApplicationContext();
		return appConfig;
	}

	/**
	 * null when the key is not stored.
	 */
	public String get(String key) {
		// Loads the whole file on each call. The null branch is never taken, because get() always
		// returns a Properties object, empty when the file is missing.
		Properties props = get();
		return (props != null) ? props.getProperty(key) : null;
	}

	/**
	 * All stored settings; empty when nothing has been saved yet.
	 */
	public synchronized Properties get() {
		Properties props = new Properties();
		File file = getConfigFile();
		if (!file.exists()) {
			return props;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			props.load(fis);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(fis);
		}
		return props;
	}

	/**
	 * Adds ps to the stored settings, replacing keys that exist already.
	 */
	public synchronized void set(Properties ps) {
		// The read, the edit and the write all happen under one lock, so no other set or remove
		// can run between them.
		Properties props = get();
		props.putAll(ps);
		setProps(props);
	}

	public synchronized void set(String key, String value) {
		Properties props = get();
		props.setProperty(key, value);
		setProps(props);
	}

	public synchronized void remove(String... key) {
		Properties props = get();
		for (String k : key) {
			props.remove(k);
		}
		setProps(props);
	}

	private void setProps(Properties p) {
		FileOutputStream fos = null;
		try {
			// Opening the stream empties the file, and store writes every key in p. So p must be
			// the complete set, which is what set and remove pass.
			fos = new FileOutputStream(getConfigFile());
			p.store(fos, null);
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(fos);
		}
	}

	private File getConfigFile() {
		// getDir creates the private folder when it is missing. The settings file inside that
		// folder carries the same name as the folder.
		File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
		return new File(dirConf, APP_CONFIG);
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
