/*
 * Runs a bindable service that keeps a repeating timer on a Handler. Each start records the user
 * id from the intent and schedules pollRunnable, which every 6000 ms sends message 0 to the
 * current handler and posts itself again. A new start cancels the pending loop before it replaces
 * the handler, and onDestroy cancels it too, so at most one loop is queued.
 */
package com.norledor.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.norledor.app.api.ApiManagerMember;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QiniuService extends Service {
	private final ServiceBinder binder = new ServiceBinder();
	/**
	 * Milliseconds used both for the first delay and for every reschedule.
	 */
	private final long delayMillis = 6000;
	private String userid;
	private Handler handler;
	private ApiManagerMember apiManagerMember;
	public class ServiceBinder extends Binder {
		public QiniuService getService() {
			return QiniuService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		apiManagerMember = new ApiManagerMember();
	}

	@Override
	public void onDestroy() {
		if (handler != null) {
			handler.removeCallbacks(pollRunnable);
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			userid = intent.getStringExtra("userid");
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userid);
		params.put("timestamp", System.currentTimeMillis());
		
		if (handler != null) {
			// Without this, each repeated start would leave another self-rescheduling copy in the
			// queue, and the ticks would multiply.
			handler.removeCallbacks(pollRunnable);
		}
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			}
		};
		handler.postDelayed(pollRunnable, delayMillis);
		return super.onStartCommand(intent, flags, startId);
	}

	private com.norledor.app.asynctask.Callback<JSONObject> callback = new com.norledor.app.asynctask.Callback<JSONObject>() {
		
		@Override
		public void onCallback(JSONObject entity) {
		}

	};
	
	// Sends a message every delayMillis and reschedules itself
	private Runnable pollRunnable = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
			// Posting this same instance is what lets removeCallbacks(pollRunnable) find it and
			// cancel it.
			handler.postDelayed(this, delayMillis);
		}
	};
}
