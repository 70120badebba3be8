package com.norledor.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：取图片路径、读缩略图、生成上传用的压缩图
 */
public class ImageUtils {

    /**
     * 非标准Uri(file://...)直接取文件路径；content://等标准Uri返回null，由调用方再查媒体库
     */
    public static String getAbsolutePathFromNoStandardUri(Uri mUri) {
        if (mUri == null) {
            return null;
        }
        // Calling equalsIgnoreCase on the constant also covers a Uri with no scheme, where
        // getScheme is null.
        if (!"file".equalsIgnoreCase(mUri.getScheme())) {
            return null;
        }
        // getPath() 已解码 %20 之类的转义
        return mUri.getPath();
    }

    /**
     * 通过ContentResolver查询图片的绝对路径，查不到返回null
     */
    public static String getAbsoluteImagePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String path = null;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            // moveToFirst is false for an empty result, so an unknown Uri gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider returns no DATA column, and the path
                // then stays null.
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Any failure of the query, such as a permission refusal, becomes null instead of an
            // exception.
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 按文件名在媒体库中找图片，返回系统生成的缩略图(kind: MINI_KIND/MICRO_KIND)，找不到返回null
     */
    public static Bitmap loadImgThumbnail(Context context, String imgName, int kind) {
        if (context == null || TextUtils.isEmpty(imgName)) {
            return null;
        }
        Bitmap bitmap = null;
        Cursor cursor = null;
        try {
            ContentResolver cr = context.getContentResolver();
            String[] proj = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};
            // Matches on the display name only, so when several pictures share a file name, the
            // first row returned is used.
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
                    MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{imgName}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // kind is handed straight to the media store; an id with no thumbnail leaves
                // bitmap null.
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, id, kind, options);
            }
        } catch (Exception e) {
            bitmap = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bitmap;
    }

    /**
     * 直接从文件解码一张不超过 w*h 的缩略图(保持比例)，解码失败返回null
     */
    public static Bitmap loadImgThumbnail(String filePath, int w, int h) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decodeFile(filePath, opts);
        // A size of zero or less after the bounds pass means the file could not be decoded.
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        // Example: 4000x3000 to fit 800x600 stops at sample 4 (1000x750), because one more halving
        // would drop both sides below the target; zoomToFit then scales to 800x600.
        opts.inSampleSize = computeSampleSize(opts.outWidth, opts.outHeight, w, h);
        opts.inJustDecodeBounds = false;
        // decodeFile may return null here; zoomToFit passes null through.
        Bitmap bitmap = decodeFile(filePath, opts);
        return zoomToFit(bitmap, w, h);
    }

    /**
     * 生成上传用的图片：宽不超过square_size，按quality压缩成JPEG写到thumbfilePath
     */
    public static void createImageThumbnail(Context context, String largeImagePath,
            String thumbfilePath, int square_size, int quality) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decodeFile(largeImagePath, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            throw new IOException("无法读取图片：" + largeImagePath);
        }
        // 先按2的幂缩小解码，再精确缩放到目标宽度
        int sample = 1;
        // Halves only while the next halving keeps the width at or above square_size, so the
        // decode is never narrower than the target. Example: width 3000 and square_size 720 give
        // 1500 and 750, then 375 fails, so the sample is 4 and the decode is 750 wide. Height is
        // not checked.
        while (opts.outWidth / (sample * 2) >= square_size) {
            sample *= 2;
        }
        opts.inSampleSize = sample;
        opts.inJustDecodeBounds = false;
        Bitmap src = decodeFile(largeImagePath, opts);
        if (src == null) {
            throw new IOException("无法读取图片：" + largeImagePath);
        }
        Bitmap thumb = src;
        // A decode already at or below square_size wide is written at its decoded size.
        if (src.getWidth() > square_size) {
            // Height keeps the aspect ratio: 750x1000 scaled to width 720 gives 960. Math.max
            // keeps a very wide picture at least 1 pixel tall.
            int height = Math.max(1, Math.round(src.getHeight() * (square_size / (float) src.getWidth())));
            thumb = Bitmap.createScaledBitmap(src, square_size, height, true);
        }

        File file = new File(thumbfilePath);
        File dir = file.getParentFile();
        // getParentFile is null for a bare file name, so only a real missing parent is created.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // quality is the JPEG quality, 0 to 100, that compress expects.
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            out.close();
            // This runs even when compress fails. thumb is a separate bitmap only when scaling
            // happened, so it is recycled on its own; src is always recycled, and the caller gets
            // only the file.
            if (thumb != src) {
                thumb.recycle();
            }
            src.recycle();
        }
    }

    /**
     * 从文件解码，读不到返回null
     */
    private static Bitmap decodeFile(String path, BitmapFactory.Options opts) {
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(path));
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            // A missing file throws FileNotFoundException, an IOException, so it ends as null like
            // an undecodable file.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static int computeSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        // A zero or negative target means no limit, so the file is decoded at full size.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Stops at the largest sample where one more halving would put both sides below their
        // targets, so at least one side stays at or above its target.
        while (width / (sample * 2) >= reqWidth || height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap zoomToFit(Bitmap bitmap, int w, int h) {
        if (bitmap == null || w <= 0 || h <= 0) {
            return bitmap;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // A bitmap already inside w by h is returned as decoded and never enlarged.
        if (bw <= w && bh <= h) {
            return bitmap;
        }
        // The smaller ratio fits both sides: 1000x750 into 800x800 gives min(0.8, 1.07) = 0.8, so
        // 800x600.
        float scale = Math.min(w / (float) bw, h / (float) bh);
        Bitmap zoomed = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bw * scale)), Math.max(1, Math.round(bh * scale)), true);
        // The larger source is recycled once a separate copy exists, so callers hold only the
        // returned bitmap.
        if (zoomed != bitmap) {
            bitmap.recycle();
        }
        return zoomed;
    }
}
