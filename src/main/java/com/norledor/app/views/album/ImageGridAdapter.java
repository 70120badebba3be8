/*
 * Grid adapter that draws each ImageItem as a square thumbnail with a selection mark and toggles
 * selection when the image is tapped. Selection is kept in three places that change together: the
 * item's selected flag, the path-keyed map, and the shared Bimp.tempSelectBitmap. selectTotal
 * counts picks made here, and a new pick is allowed only while Bimp.drr.size() plus selectTotal is
 * below limitCount. Otherwise the tap posts message 0 to the supplied handler. Each change reports
 * the new count through TextCallback.
 */
package com.norledor.app.views.album;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.ListOrderedMap;

public class ImageGridAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();
    /**
     * Insertion-ordered so the activity reads paths in tap order; the path is both key and value,
     * so each path appears at most once.
     */
    public Map<String, String> map = new ListOrderedMap<>();
    private Activity act;
    private List<ImageItem> dataList;
    /**
     * Side length in pixels of each square thumbnail cell.
     */
    private int imgWH;

    /**
     * Running count of picks made through this adapter; it feeds both the limit check and the
     * callback.
     */
    private int selectTotal = 0;

    private Handler mHandler;
    private int limitCount;

    class Holder {
        private ImageView iv;
        private ImageView selected;
        private TextView text;


        public Holder(View view) {
            iv = (ImageView) view.findViewById(R.id.image);
            selected = (ImageView) view.findViewById(R.id.isselected);
            text = (TextView) view.findViewById(R.id.item_image_grid_text);
		}
    }


    public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler, int limitCount){
        this.act = act;
        dataList = list;
        this.mHandler=mHandler;
        this.limitCount = limitCount;

        // Three columns across the screen width minus a 32 dp margin; if the margin converts to 96
        // px on a 1080 px screen, each cell is (1080 - 96) / 3 = 328 px.
        imgWH = (DeviceInfo.getScreenWidth(act) - Utility.dp2Px(act, 32.0F)) / 3;
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }

    private TextCallback textcallback = null;

    public interface TextCallback {
        void onListen(int count);
    }


    @Override
    public int getCount() {
        // A null list yields an empty grid instead of an exception.
        return dataList!=null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

		//处理缓存
        
        final Holder holder;
        final ImageItem item;
        // Inflates a new cell only when there is no recycled view; otherwise it reuses the Holder
        // stored in the view's tag.
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.widget_album_item_image_grid, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        //处理数据

        item = dataList.get(position);

		holder.iv.setTag(item.getImagePath());
        // Loads the thumbnail when one exists, otherwise the full image; both are resized to imgWH
        // so cells stay square.
        if (!StringUtils.isEmpty(item.getThumbnailPath())) {
            Picasso.with(act)
                    .load(new File(item.getThumbnailPath()))
                    .resize(imgWH, imgWH)
					.into(holder.iv);
        } else {
            Picasso.with(act)
                    .load(new File(item.getImagePath()))
                    .resize(imgWH, imgWH)
					.into(holder.iv);
        }

		// The mark is set from the item's flag on every bind, so a recycled cell shows the state
		// of its current item.
		if (item.isSelected()) {
			holder.selected.setImageResource(R.drawable.icon_data_select);
            holder.text.setBackgroundResource(R.drawable.bgd_relatly_line);
		}else {
			holder.selected.setImageResource(R.drawable.icon_data_select_g);
		}

        holder.iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //已选择的图片
                String path=dataList.get(position).getImagePath();

                // With limitCount 3, one path already in Bimp.drr and one pick here, 1 + 1 = 2 <
                // 3, so a tap may toggle either way; at 1 + 2 = 3 only deselecting works.
                if (Bimp.drr.size() + selectTotal < limitCount) {
                    item.setSelected(!item.isSelected());
                    if (item.isSelected()) {
                        holder.selected.setImageResource(R.drawable.icon_data_select);
                        holder.text.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectTotal++;

                        if (null != textcallback)
                            textcallback.onListen(selectTotal);
                        map.put(path, path);
                        // Removal below uses List.remove(Object), so it depends on ImageItem
                        // equality to find this entry again.
                        Bimp.tempSelectBitmap.add(dataList.get(position));
                    } else if (!item.isSelected()) {
                        holder.selected.setImageResource(R.drawable.icon_data_select_g);
                        selectTotal--;

                        if (null != textcallback)
                            textcallback.onListen(selectTotal);
                        map.remove(path);
                        Bimp.tempSelectBitmap.remove(dataList.get(position));
                    }
                } else if ((Bimp.drr.size() + selectTotal) >= limitCount) {
                    if (item.isSelected()) {
                        item.setSelected(item.isSelected() ? false : true);
                        holder.selected.setImageResource(R.drawable.icon_data_select_g);
                        selectTotal--;
                        if (null != textcallback)
                            textcallback.onListen(selectTotal);
                        map.remove(path);
                        Bimp.tempSelectBitmap.remove(dataList.get(position));
                    } else {
                        // Message 0 is delivered to mHandler, which shows the limit toast in the
                        // activity.
                        Message message = Message.obtain(mHandler, 0);
                        message.sendToTarget();
                    }
                }
            }

        });
        
    	return convertView;
    }

    /**
     * Replaces the running count; the limit check and the next callback value then start from this
     * number.
     */
    public void setSelectTotal(int selectTotal) {
        this.selectTotal = selectTotal;
    }

}
