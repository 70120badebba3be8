/*
 * Started service that turns one message string into one system notification and then stops
 * itself. The message is parsed as JSON when possible to get the title, text and ticker; otherwise
 * the whole string is shown. Tapping the notification opens AppStart.
 */
package com.norledor.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.norledor.app.AppStart;
import com.norledor.app.R;

import org.json.JSONObject;

/**
 * 把友盟推送的消息(extra "UmengMsg")显示为通知，点击通知打开应用
 */
public class MyNotificationService extends Service {
	private static final String CHANNEL_ID = "push_message";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String message = intent.getStringExtra("UmengMsg");
			if (message != null && message.trim().length() > 0) {
				showNotification(message);
			}
		}
		// stopSelf(startId) stops only if no newer start request has arrived, so overlapping
		// messages are each handled.
		stopSelf(startId);
		// Not sticky: if the process is killed, the service is not restarted with a null intent.
		return START_NOT_STICKY;
	}

	private void showNotification(String message) {
		String title = getString(R.string.app_name);
		String text = message;
		String ticker = null;
		// 友盟消息体为json：{"body":{"title":"","text":"","ticker":""}, ...}；不是json时整段作为内容显示
		try {
			JSONObject json = new JSONObject(message);
			// Falls back to the top-level object when there is no "body", so flat JSON also works.
			JSONObject body = json.optJSONObject("body");
			if (body == null) {
				body = json;
			}
			if (body.optString("title").length() > 0) {
				title = body.optString("title");
			}
			// Once the message parses, text is replaced even when it is empty. For example,
			// {"body":{"title":"Hi"}} shows the title Hi with empty text.
			text = body.optString("text");
			ticker = body.optString("ticker");
		} catch (Exception e) {
		}

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel that already exists changes nothing, so doing it on every message
			// is harmless.
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
			manager.createNotificationChannel(channel);
		}

		Intent launch = new Intent(this, AppStart.class);
		launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int piFlags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= 23) {
			// FLAG_IMMUTABLE is required for PendingIntents on newer Android versions and exists
			// from API 23.
			piFlags |= PendingIntent.FLAG_IMMUTABLE;
		}
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, which is fine because
		// every notification opens the same launch intent.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launch, piFlags);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.setDefaults(NotificationCompat.DEFAULT_SOUND);
		// optString returns "" when the field is absent, so the ticker is set only when the JSON
		// gave a non-empty one.
		if (ticker != null && ticker.length() > 0) {
			builder.setTicker(ticker);
		}
		// 每条推送单独显示，不覆盖上一条
		manager.notify((int) System.currentTimeMillis(), builder.build());
	}
}
