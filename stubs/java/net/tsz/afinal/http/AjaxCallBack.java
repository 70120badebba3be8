/*
 * Stand-in for the unserved net.tsz.afinal library (http.AjaxCallBack): the callback of a
 * FinalHttp request, as QRCodeActivity and TaskUploadRateImgActivity write it. FinalHttp calls
 * exactly one of its two methods, on the main thread, when the request has ended.
 */
package net.tsz.afinal.http;

/**
 * afinal's AjaxCallBack also has onStart and onLoading progress callbacks, which this stub neither
 * declares nor calls.
 */
public abstract class AjaxCallBack<T> {

    /**
     * The request ended well; t is its result (for a download, the written file).
     */
    public abstract void onSuccess(T t);

    /**
     * The request failed: t is the cause, errorNo the HTTP status code (0 when no reply came)
     * and strMsg a readable reason.
     */
    public abstract void onFailure(Throwable t, int errorNo, String strMsg);
}
