/*
 * Keeps the picture selection that the album multi-select and upload screens share in static
 * fields, and reads a picture file as a bitmap small enough to keep in memory. revitionImageSize
 * reads the file twice: first only its size, then the pixels at the sample size chosen from that
 * size.
 */
package com.norledor.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norledor.app.bean.ImageItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册多选与上传页面共用的已选图片
 */
public class Bimp {
    /** 已处理的图片数 */
    public static int max = 0;
    /** 本次从相册选了图片、待上传页面处理 */
    public static boolean act_bool = false;
    /** 已加载的位图 */
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    /** 已选图片的路径(按选择顺序) */
    public static List<String> drr = new ArrayList<String>();
    /** 已选图片的条目(与drr同序，带拍摄时间) */
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    /**
     * 读入图片，按2的幂缩小到宽高都不超过1000
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, only the header is read, so outWidth and outHeight are filled
        // without allocating any pixels.
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        // A file that is not a picture leaves the size at zero or below, so it is reported here,
        // before a second read.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("无法读取图片：" + path);
        }
        int sample = 1;
        // Example: 4000x3000 gives 2000x1500 at sample 2, still too wide, then 1000x750 at sample
        // 4, which passes.
        while ((options.outWidth / sample) > 1000 || (options.outHeight / sample) > 1000) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        in = new BufferedInputStream(new FileInputStream(new File(path)));
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("无法读取图片：" + path);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
