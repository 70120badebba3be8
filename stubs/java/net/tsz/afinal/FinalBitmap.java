/*
 * Stand-in for the unserved net.tsz.afinal library (FinalBitmap): loads pictures into
 * ImageViews, as AppContext and NineImageView use it. display(view, url[, w, h]) shows the
 * loading image (if one was configured), fetches the URL on a background thread, decodes it
 * scaled down to about w x h (the screen size when none is given) and puts the bitmap in the
 * view on the main thread, unless the view has since been asked for another picture. Decoded
 * pictures stay in a memory cache shared by all instances, so asking again shows them at once;
 * a view already waiting for the same picture is not fetched twice. A failed load leaves the
 * view as it is. Views are never tagged (NineImageView keeps its own data in the tag).
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalBitmap {

    private static final String TAG = "FinalBitmap";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Decoded pictures are kept only in this memory cache and are gone with the process. afinal's
     * FinalBitmap also keeps a disk cache, so its pictures survive a restart without being fetched
     * again.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Both touched on the main thread only: the picture each view was last asked for, and the
    // views waiting for each picture being fetched
    private final Map<ImageView, String> requested = new WeakHashMap<ImageView, String>();
    private final Map<String, List<ImageView>> waiting = new HashMap<String, List<ImageView>>();
    private int loadingImage;

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static FinalBitmap create(Context ctx) {
        return new FinalBitmap(ctx);
    }

    /**
     * Drawable shown in a view while its picture is being fetched.
     */
    public FinalBitmap configLoadingImage(int resId) {
        this.loadingImage = resId;
        return this;
    }

    public void display(ImageView imageView, String uri) {
        display(imageView, uri, 0, 0);
    }

    public void display(ImageView imageView, final String uri, int imageWidth, int imageHeight) {
        if (imageView == null) {
            return;
        }
        if (uri == null || uri.length() == 0) {
            requested.remove(imageView);
            return;
        }
        if (imageWidth <= 0 || imageHeight <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            imageWidth = dm.widthPixels;
            imageHeight = dm.heightPixels;
        }
        final String key = uri + "#" + imageWidth + "x" + imageHeight;

        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            requested.put(imageView, key);
            setBitmap(imageView, cached);
            return;
        }

        List<ImageView> views = waiting.get(key);
        boolean alreadyWaiting = views != null && views.contains(imageView);
        if (alreadyWaiting && key.equals(requested.get(imageView))) {
            // Already on its way to this view
            return;
        }
        requested.put(imageView, key);
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        if (views != null) {
            // Being fetched for another view: this one gets it too
            if (!alreadyWaiting) {
                views.add(imageView);
            }
            return;
        }
        views = new ArrayList<ImageView>();
        views.add(imageView);
        waiting.put(key, views);

        final int width = imageWidth;
        final int height = imageHeight;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = load(uri, width, height);
                } catch (IOException e) {
                    Log.w(TAG, "load failed: " + uri, e);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(key, result);
                    }
                });
            }
        });
    }

    private void deliver(String key, Bitmap bitmap) {
        List<ImageView> views = waiting.remove(key);
        if (bitmap == null) {
            return;
        }
        CACHE.put(key, bitmap);
        if (views == null) {
            return;
        }
        for (ImageView view : views) {
            if (key.equals(requested.get(view))) {
                setBitmap(view, bitmap);
            }
        }
    }

    private static void setBitmap(ImageView view, Bitmap bitmap) {
        Drawable current = view.getDrawable();
        if (current instanceof BitmapDrawable && ((BitmapDrawable) current).getBitmap() == bitmap) {
            return;
        }
        view.setImageBitmap(bitmap);
    }

    /**
     * Fetches the picture and decodes it, sampled down so that it is not much larger than
     * width x height. Runs on a background thread.
     */
    private static Bitmap load(String uri, int width, int height) throws IOException {
        URLConnection connection = new URL(uri).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        byte[] data;
        try {
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code);
                }
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + uri);
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + uri);
        }
        return bitmap;
    }
}
