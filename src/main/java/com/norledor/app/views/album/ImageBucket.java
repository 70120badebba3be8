/*
 * Holds one folder of images: its path, how many images it has, and the images themselves.
 */
package com.norledor.app.views.album;

import com.norledor.app.bean.ImageItem;

import java.util.List;

public class ImageBucket {
    /** 图片的数量 */
    public int count = 0;
    /** 图片文件夹的路径 */
    public String bucketName;
    /** 该文件夹下的图片集合 */
    public List<ImageItem> imageList;
}
