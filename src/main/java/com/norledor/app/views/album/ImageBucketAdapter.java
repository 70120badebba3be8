/*
 * Adapter for the folder list. Each row shows a bucket's name, its image count followed by 张, and
 * a square cover that Picasso loads from the first image's thumbnail, or from the image itself
 * when there is no thumbnail. Rows are recycled through the Holder kept in the view tag.
 */
package com.norledor.app.views.album;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.bean.ImageItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 图片文件夹列表：封面(文件夹中第一张图)、文件夹名、张数
 */
public class ImageBucketAdapter extends BaseAdapter {

    private Activity act;
    private List<ImageBucket> dataList;
    private int coverSize;

    public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
        this.act = act;
        dataList = list;
        // 100dp in pixels for the current screen, 200 at density 2; covers are resized to this
        // square so Picasso keeps small bitmaps.
        coverSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                act.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView assume a non-null list, and they are
        // only asked for positions below this count.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the three row views so a recycled row skips findViewById.
     */
    class Holder {
        private ImageView iv;
        private TextView name;
        private TextView count;

        Holder(View view) {
            iv = (ImageView) view.findViewById(R.id.album_bucket_image);
            name = (TextView) view.findViewById(R.id.album_bucket_name);
            count = (TextView) view.findViewById(R.id.album_bucket_count);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.widget_album_bucket_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ImageBucket bucket = dataList.get(position);
        holder.name.setText(bucket.bucketName);
        holder.count.setText(bucket.count + "张");

        // 封面优先用缩略图，没有时用原图
        String coverPath = null;
        if (bucket.imageList != null && bucket.imageList.size() > 0) {
            ImageItem item = bucket.imageList.get(0);
            coverPath = !TextUtils.isEmpty(item.getThumbnailPath()) ? item.getThumbnailPath()
                    : item.getImagePath();
        }
        if (!TextUtils.isEmpty(coverPath)) {
            Picasso.with(act)
                    .load(new File(coverPath))
                    .resize(coverSize, coverSize)
                    .centerCrop()
                    .into(holder.iv);
        } else {
            // A recycled row may still have a load running for its earlier bucket; cancelling it
            // and clearing the image keeps the old cover from appearing here.
            Picasso.with(act).cancelRequest(holder.iv);
            holder.iv.setImageDrawable(null);
        }
        return convertView;
    }
}
