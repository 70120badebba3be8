/*
 * Stand-in for the unserved net.tsz.afinal library (FinalHttp): downloads a URL into a file,
 * as QRCodeActivity and TaskUploadRateImgActivity use it. download(url, target, callBack) fetches
 * the URL on a background thread, writes the body to the target path (creating its folder), and
 * then calls callBack.onSuccess(file) on the main thread; on an HTTP error or an I/O failure the
 * partial file is removed and callBack.onFailure(cause, status code or 0, message) is called there.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalHttp {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FinalHttp");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * This download returns nothing, so a caller cannot stop it once it has started. afinal's
     * download returns an HttpHandler for that purpose. Progress is never reported here either.
     */
    public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                int status = 0;
                boolean writing = false;
                try {
                    URLConnection connection = new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    try {
                        if (connection instanceof HttpURLConnection) {
                            HttpURLConnection http = (HttpURLConnection) connection;
                            status = http.getResponseCode();
                            if (status != HttpURLConnection.HTTP_OK) {
                                String message = http.getResponseMessage();
                                fail(callBack, new IOException("HTTP " + status + " " + message), status,
                                        message != null ? message : "HTTP " + status);
                                return;
                            }
                        }
                        File dir = file.getParentFile();
                        if (dir != null && !dir.exists()) {
                            dir.mkdirs();
                        }
                        InputStream in = connection.getInputStream();
                        try {
                            writing = true;
                            OutputStream out = new FileOutputStream(file);
                            try {
                                byte[] buffer = new byte[8192];
                                int n;
                                while ((n = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, n);
                                }
                            } finally {
                                out.close();
                            }
                        } finally {
                            in.close();
                        }
                    } finally {
                        if (connection instanceof HttpURLConnection) {
                            ((HttpURLConnection) connection).disconnect();
                        }
                    }
                } catch (IOException e) {
                    if (writing) {
                        file.delete();
                    }
                    fail(callBack, e, status, String.valueOf(e.getMessage()));
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(file);
                    }
                });
            }
        });
    }

    private void fail(final AjaxCallBack<File> callBack, final Throwable t, final int errorNo, final String strMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
