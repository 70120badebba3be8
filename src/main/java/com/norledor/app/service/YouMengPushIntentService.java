/*
 * Forwards each push message that the Umeng message service receives to MyNotificationService,
 * passing the intent's "body" extra as "UmengMsg". A missing body is passed on as null, and any
 * exception is printed and dropped.
 */
package com.norledor.app.service;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

public class YouMengPushIntentService extends UmengMessageService {
	 @Override
	 public void onMessage(Context context, Intent intent) {
	    try {
	         Intent data = new Intent();
	         
	         String message = intent.getStringExtra("body");
	         data.putExtra("UmengMsg", message);
	         data.setClass(context, MyNotificationService.class);
	         context.startService(data);
	         } catch (Exception e) {
	              e.printStackTrace();
	         }

	  }

}
