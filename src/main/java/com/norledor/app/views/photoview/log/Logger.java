package com.norledor.app.views.photoview.log;

/**
 * 描述: 日志打印类(Logger)
 */
public interface Logger {

    /**
     * Log V
     *
     * @see android.util.Log#v(String, String)
     */
    int v(String tag, String msg);

    /**
     * Log V
     *
     * @see android.util.Log#v(String, String, Throwable)
     */
    int v(String tag, String msg, Throwable tr);

    /**
     * Log D
     *
     * @see android.util.Log#d(String, String)
     */
    int d(String tag, String msg);

    /**
     * Log D
     *
     * @see android.util.Log#d(String, String, Throwable)
     */
    int d(String tag, String msg, Throwable tr);

    /**
     * Log I
     *
     * @see android.util.Log#i(String, String)
     */
    int i(String tag, String msg);

    /**
     * Log I
     *
     * @see android.util.Log#i(String, String, Throwable)
     */
    int i(String tag, String msg, Throwable tr);

    /**
     * Log W
     *
     * @see android.util.Log#w(String, String)
     */
    int w(String tag, String msg);

    /**
     * Log W
     *
     * @see android.util.Log#w(String, String, Throwable)
     */
    int w(String tag, String msg, Throwable tr);

    /**
     * Log E
     *
     * @see android.util.Log#e(String, String)
     */
    int e(String tag, String msg);

    /**
     * Log E
     *
     * @see android.util.Log#e(String, String, Throwable)
     */
    int e(String tag, String msg, Throwable tr);
}
