/*
 * Maps a file extension to a content type name; only common picture formats are recognised.
 */
package com.norledor.app.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 按文件扩展名判断文件类型
 */
public class MediaUtils {

    private static final Set<String> PHOTO_FORMATS = new HashSet<String>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp"));

    /**
     * 图片扩展名(不分大小写，可带前导".")返回"photo"，其他返回null
     */
    public static String getContentType(String fileFormat) {
        if (fileFormat == null) {
            return null;
        }
        // Locale.US keeps lower-casing fixed, so "GIF" becomes "gif" and not a dotless-i form
        // under a Turkish locale.
        String format = fileFormat.trim().toLowerCase(Locale.US);
        // Because a leading dot is removed, "JPG" and ".jpg" both match.
        if (format.startsWith(".")) {
            format = format.substring(1);
        }
        return PHOTO_FORMATS.contains(format) ? "photo" : null;
    }
}
