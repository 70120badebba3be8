/*
 * Starts the platform picker over the pictures in external media storage.
 */
package com.norledor.app.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 选图入口
 */
public class PicUtils {

    /**
     * 打开系统相册选一张图片，结果(data.getData()为图片Uri)回到调用方的onActivityResult
     */
    public static void startActionAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
