/*
 * Stand-in for the unserved com.umeng.message push library (PushAgent). The push service is not
 * rebuilt and nothing connects anywhere: getInstance gives one agent per process, the
 * notification setters and setPushIntentServiceClass only store their values, register(callback)
 * answers onFailure on the main thread (there is no push server to hand out a device token), and
 * getRegistrationId returns "" because no registration ever succeeded. So AppContext keeps an
 * empty device_token, and no token is made up. A push message can still be handed to the app by
 * starting its UmengMessageService subclass with the message Intent, as the push library would.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    /**
     * None of these three values reaches a notification here, since this stub never shows one. In
     * the Umeng SDK they decide whether a shown push notification plays a sound, flashes the
     * lights or vibrates.
     */
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private Class<? extends UmengMessageService> pushIntentServiceClass;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        this.notificationPlaySound = notificationPlaySound;
    }

    public void setNotificationPlayLights(int notificationPlayLights) {
        this.notificationPlayLights = notificationPlayLights;
    }

    public void setNotificationPlayVibrate(int notificationPlayVibrate) {
        this.notificationPlayVibrate = notificationPlayVibrate;
    }

    /**
     * Asks for a device token. No push server exists here, so the callback hears onFailure,
     * later on the main thread as a real registration would answer.
     */
    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "no push server for " + context.getPackageName());
            }
        });
    }

    /**
     * The device token of the last successful registration: none here, so "".
     */
    public String getRegistrationId() {
        return "";
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> pushIntentServiceClass) {
        this.pushIntentServiceClass = pushIntentServiceClass;
    }
}
