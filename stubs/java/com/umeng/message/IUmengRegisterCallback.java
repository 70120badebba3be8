/*
 * Stand-in for the unserved com.umeng.message push library (IUmengRegisterCallback): the answer
 * to PushAgent.register, as AppContext.initYouMeng writes it. In this build there is no push
 * server, so PushAgent always answers onFailure (see PushAgent).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
