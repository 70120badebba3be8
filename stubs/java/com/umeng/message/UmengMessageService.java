/*
 * Stand-in for the unserved com.umeng.message push library (UmengMessageService): the service
 * the push library starts with each message, which YouMengPushIntentService extends. It is an
 * IntentService: every Intent it is started with (e.g. one carrying the "body" extra) is passed,
 * one at a time on its worker thread, to onMessage(this, intent). No push server feeds it here;
 * a test hands it a message by starting the subclass with such an Intent.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    public abstract void onMessage(Context context, Intent intent);
}
