/*
 * Reads every image in external media storage and groups the images by folder display name into
 * ImageBucket objects, each holding its ImageItem list and count. The single shared instance must
 * get init with a Context before getImagesBucketList is called. The first call, or any call with
 * refresh true, rebuilds the data: it loads the thumbnail map first, then walks the image rows.
 * Later calls reuse the stored buckets.
 */
package com.norledor.app.views.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.norledor.app.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从媒体库读出全部图片，按所在文件夹分组
 */
public class AlbumHelper {

    private static AlbumHelper instance;

    /**
     * Taken from the application context, so the singleton holds no reference to an Activity; null
     * until init.
     */
    private ContentResolver cr;

    /** 图片id -> 缩略图路径 */
    private HashMap<String, String> thumbnailList = new HashMap<String, String>();

    /** 文件夹名 -> 文件夹，保持首次出现的顺序 */
    private LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();

    /**
     * Set only after a build that had a resolver, so a call made before init is retried once init
     * has run.
     */
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        if (cr == null) {
            cr = context.getApplicationContext().getContentResolver();
        }
    }

    /**
     * @param refresh true时重新读取媒体库，否则沿用上次结果
     */
    public synchronized List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // Each call returns a new list holding the same bucket objects as the map; a rebuild
        // clears the map and makes new buckets, so earlier lists keep the old ones.
        List<ImageBucket> list = new ArrayList<ImageBucket>();
        for (Map.Entry<String, ImageBucket> entry : bucketList.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    private void getThumbnail() {
        thumbnailList.clear();
        String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                do {
                    // Keys are the image id as a decimal string, matching the _ID strings read in
                    // buildImagesBucketList; a later row for the same id replaces the earlier
                    // path.
                    thumbnailList.put(String.valueOf(cursor.getInt(imageIdColumn)),
                            cursor.getString(dataColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void buildImagesBucketList() {
        // The map is cleared before the resolver check, so without init the result is an empty
        // list.
        bucketList.clear();
        if (cr == null) {
            return;
        }
        // Thumbnails load first so each image row below can look up its thumbnail path by id.
        getThumbnail();

        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.DATE_TAKEN};
        Cursor cur = null;
        try {
            cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
            if (cur != null && cur.moveToFirst()) {
                int photoIDIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int photoPathIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketDisplayNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int modifiedIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
                int dateTakenIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
                do {
                    String path = cur.getString(photoPathIndex);
                    if (path == null) {
                        // In a do-while, continue jumps to the moveToNext condition, so a row with
                        // no path is skipped without ending the loop.
                        continue;
                    }
                    String id = cur.getString(photoIDIndex);
                    String bucketName = cur.getString(bucketDisplayNameIndex);
                    if (bucketName == null) {
                        // Images with no folder name share the bucket keyed by the empty name.
                        bucketName = "";
                    }

                    ImageBucket bucket = bucketList.get(bucketName);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.imageList = new ArrayList<ImageItem>();
                        bucket.bucketName = bucketName;
                        bucketList.put(bucketName, bucket);
                    }
                    bucket.count++;

                    ImageItem imageItem = new ImageItem();
                    imageItem.setImageId(id);
                    imageItem.setImagePath(path);
                    // This is null when the media store has no thumbnail for the id;
                    // ImageBucketAdapter then uses the full image path.
                    imageItem.setThumbnailPath(thumbnailList.get(id));
                    // DATE_MODIFIED 以秒计，统一换成毫秒
                    imageItem.setImgModified(cur.getLong(modifiedIndex) * 1000L);
                    // DATE_TAKEN is already stored in milliseconds, so it is kept as read.
                    imageItem.setImgDateTaken(cur.getLong(dateTakenIndex));
                    bucket.imageList.add(imageItem);
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            // A failure part way through keeps the buckets built so far and still marks the list
            // as built.
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        hasBuildImagesBucketList = true;
    }
}
