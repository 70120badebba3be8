/*
 * Keeps resized JPEG copies of pictures in one external folder, SDPATH. uploadCopy names a copy
 * after the source file, has saveBitmap write it there and returns the path to upload. deleteDir
 * removes the folder and everything in it, and the next saveBitmap recreates it.
 */
package com.norledor.app.views.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.norledor.app.util.Bimp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 多图上传前的压缩副本：saveBitmap写到 SDPATH + 名称 + ".JPEG"，deleteDir清掉整个目录
 */
public class FileUtils {

    /**
     * Built once, when the class loads, from the external storage root.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "huolieniao" + File.separator + "formats" + File.separator;

    /**
     * 把bm以JPEG(质量90)保存为 SDPATH + picName + ".JPEG"，已有同名文件时覆盖
     */
    public static void saveBitmap(Context context, Bitmap bm, String picName) {
        if (bm == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            File dir = new File(SDPATH);
            if (!dir.exists()) {
                // mkdirs also creates missing parents, so saving works after deleteDir has removed
                // the folder.
                dir.mkdirs();
            }
            File f = new File(SDPATH, picName + ".JPEG");
            if (f.exists()) {
                f.delete();
            }
            out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Saves a resized copy of the picture at path for its upload and returns the copy's path,
     * SDPATH + the file name without folder or extension + ".JPEG" ("/x/p.jpg" gives
     * SDPATH + "p.JPEG"). A picture that cannot be copied, such as a path with no extension or an
     * unreadable file, is uploaded from path itself.
     */
    public static String uploadCopy(Context context, String path) {
        try {
            // The name is the text between the last "/" and the last "."; with "/a.b/c" the start
            // is 5 and the end is 2, so substring throws and the catch returns the original path.
            String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
            saveBitmap(context, Bimp.revitionImageSize(path), name);
            return SDPATH + name + ".JPEG";
        } catch (Exception e) {
            return path;
        }
    }

    /**
     * 删除SDPATH目录及其中的全部文件
     */
    public static void deleteDir() {
        File dir = new File(SDPATH);
        if (dir.exists() && dir.isDirectory()) {
            deleteFiles(dir);
        }
    }

    /**
     * Depth-first: files and subfolders go first because File.delete removes only an empty
     * directory, then dir itself goes.
     */
    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteFiles(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
