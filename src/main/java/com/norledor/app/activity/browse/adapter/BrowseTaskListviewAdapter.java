/*
 * ListView adapter that shows each task Map as a row and opens a detail screen when a row that can
 * be opened is tapped. getView inflates a row or reuses a recycled one, taking its ViewHolder from
 * the view tag. It then fills the id, type, demand, image and commission from map keys, using
 * defaults for missing keys. A row with a non-empty retTime is dimmed and gets no click listener.
 * Otherwise a ListViewItemOnClickListener captures the position, group_count and ori_seller_nick,
 * and on click reads the rest of the task from data to build the intent. title, type and
 * deviceType from the constructor are passed on to the launched screens.
 */
package com.norledor.app.activity.browse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.browse.BrowseTaskDetailsActivity;
import com.norledor.app.activity.browse.BrowseTaskSameActivity;
import com.norledor.app.activity.browse.OtherBrowseTaskDetailsActivity;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

/**
 * Description：浏览任务列表
 *
 */
public class BrowseTaskListviewAdapter extends BaseAdapter {

    /**
     * The list is stored as passed in, not copied, and clicks read entries from it by position at
     * click time.
     */
    private List<Map<String, Object>> data;
    private int itemViewResource;
    private LayoutInflater listContainer;
    private String title;
    private int type;
    /**
     * Passed as an int extra only to BrowseTaskSameActivity; getView's local String deviceType
     * does not change it.
     */
    private int deviceType;
    private Context context;
    /**
     * One holder per inflated row, stored in the row's tag so recycled rows skip the id lookups.
     */
    public class ViewHolder {

        @Bind(R.id.ui_task_id)
        TextView ui_task_id;
        @Bind(R.id.ui_commission)
        TextView ui_commission;
        @Bind(R.id.ui_browse_task_type)
        TextView ui_browse_task_type;
        @Bind(R.id.ui_task_require)
        TextView ui_task_require;
        @Bind(R.id.ui_pic_img)
        ImageView ui_pic_img;
        @Bind(R.id.ui_ret_time)
        TextView ui_ret_time;
        @Bind(R.id.ui_layer)
        TextView ui_layer;
        @Bind(R.id.ui_browse_task_listitem_root)
        RelativeLayout ui_browse_task_listitem_root;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public BrowseTaskListviewAdapter(Context context, List<Map<String, Object>> data, int resource, String title, int type, int deviceType) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.itemViewResource = resource;
        this.data = data;
        this.title = title;
        this.type = type;
        this.deviceType = deviceType;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with no parent; each value set below overwrites anything left from the row
            // this view last showed.
            convertView = listContainer.inflate(this.itemViewResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view still shows the previous task until every field below is set again,
            // which is why both image branches set the image.
            holder = (ViewHolder) convertView.getTag();
        }

        int currentp = position;
        Map<String, Object> task = data.get(currentp);

        String taskIdName = "";
        if (null != task.get("task_id_name")) {
            taskIdName = task.get("task_id_name").toString();
        }
        // task_no is a format string with HTML markup, filled with the task id name and then
        // parsed by Html.fromHtml.
        holder.ui_task_id.setText(Html.fromHtml(context.getResources().getString(R.string.task_no, taskIdName)));

        String platform = "";
        if (null != task.get("platform")) {
            platform = task.get("platform").toString();
        }
        // This local String hides the int field of the same name inside getView only.
        String deviceType = "";
        if (null != task.get("device_type")) {
            deviceType = task.get("device_type").toString();
        }
        // The type label is the device type text followed directly by the platform name.
        holder.ui_browse_task_type.setText(UIStringUtils.getDeviceTypeStr(deviceType, false)
                + UIStringUtils.getPlatformName(platform));

        String taskDemand = "";
        if (null != task.get("task_demand")) {
            taskDemand = task.get("task_demand").toString();
        }
        holder.ui_task_require.setText(taskDemand);

        String itemPicMiddle = "";
        if (null != task.get("item_pic_middle")) {
            itemPicMiddle = task.get("item_pic_middle").toString();
        }
        // An empty URL clears any image left from a recycled row and shows the frame background in
        // its place.
        if (!StringUtils.isEmpty(itemPicMiddle)) {
            PicassoWrapper.display(context, itemPicMiddle, holder.ui_pic_img);
        } else {
            holder.ui_pic_img.setImageDrawable(null);
            holder.ui_pic_img.setBackgroundResource(R.drawable.widget_img_set_frame);
        }

        String startCommision = "";
        if (null != task.get("start_commision")) {
            startCommision = task.get("start_commision").toString();
        }
        holder.ui_commission.setText(Html.fromHtml(context.getResources().getString(R.string.task_listitem_commission_f, startCommision)));

        // Defaults to "0", so a task without group_count opens the single-task detail screen
        // rather than the same-seller list.
        String groupCount = "0";
        if (null != task.get("group_count")) {
            groupCount = task.get("group_count").toString();
        }

        String oriSellerNick = "";
        if (null != task.get("ori_seller_nick")) {
            oriSellerNick = task.get("ori_seller_nick").toString();
        }

        String retTime = "";
        if (null != task.get("retTime")) {
            retTime = task.get("retTime").toString();
        }
        // A non-empty retTime marks the row as not openable. The listener is removed so that a
        // recycled row does not keep an old one. A black layer at 0.4 alpha covers the row, with
        // the retTime text shown over it.
        if (!StringUtils.isEmpty(retTime)) {
            holder.ui_browse_task_listitem_root.setOnClickListener(null);
            holder.ui_layer.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.ui_layer.setAlpha(0.4f);
            holder.ui_ret_time.setText(retTime);
            holder.ui_ret_time.setVisibility(View.VISIBLE);
            holder.ui_layer.setVisibility(View.VISIBLE);
        } else {
            holder.ui_ret_time.setVisibility(View.GONE);
            holder.ui_layer.setVisibility(View.GONE);
            // A new listener is made on each bind, capturing this row's position and the two
            // values needed to pick the target screen.
            holder.ui_browse_task_listitem_root.setOnClickListener(new ListViewItemOnClickListener(currentp, groupCount, oriSellerNick));
        }
        return convertView;
    }

    /**
     * 详情事件
     *
     */
    private class ListViewItemOnClickListener implements View.OnClickListener {
        /**
         * Index into data as it was when the row was bound.
         */
        public int position;
        private String groupCount;
        private String oriSellerNick;

        public ListViewItemOnClickListener(int position, String groupCount, String oriSellerNick) {
            this.position = position;
            this.groupCount = groupCount;
            this.oriSellerNick = oriSellerNick;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Reads whatever entry sits at the stored position now, so the map and list must still
            // line up at click time.
            Map<String, Object> taskInfo = (Map<String, Object>) data.get(this.position);
            // String.valueOf turns a missing key into "null", so a task without platform goes to
            // the other-platform branch. Missing keys among the extras below also arrive as the
            // text "null".
            String platform = String.valueOf(taskInfo.get("platform"));
            // Only a click on the row root does anything; any other view id is ignored.
            switch (viewId) {
                case R.id.ui_browse_task_listitem_root:
                    Intent intent = null;
                    // Platform "0" opens the BrowseTask screens, and any other value opens
                    // OtherBrowseTaskDetailsActivity.
                    if("0".equals(platform)){
                        // A group count above 1 opens the same-seller list keyed by
                        // ori_seller_nick: "3" opens that list, while "1", "0" or text that is not
                        // a number opens the details.
                        if (StringUtils.toInt(groupCount, 0) > 1) {
                            intent = new Intent(v.getContext(), BrowseTaskSameActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("type", type);
                            intent.putExtra("device_type", deviceType);
                            intent.putExtra("ori_seller_nick", oriSellerNick);
                        } else {
                            intent = new Intent(v.getContext(), BrowseTaskDetailsActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("task_id_name", String.valueOf(taskInfo.get("task_id_name")));
                            intent.putExtra("task_id", String.valueOf(taskInfo.get("id")));
                            intent.putExtra("seller_remark", String.valueOf(taskInfo.get("seller_remark")));
                            intent.putExtra("sociaty_id", String.valueOf(taskInfo.get("sociaty_id")));
                            intent.putExtra("item_pic_middle", String.valueOf(taskInfo.get("item_pic_middle")));
                            intent.putExtra("start_commision", String.valueOf(taskInfo.get("start_commision")));
                            intent.putExtra("task_demand", String.valueOf(taskInfo.get("task_demand")));
                            intent.putExtra("is_collect_item", String.valueOf(taskInfo.get("is_collect_item")));
                            intent.putExtra("is_collect_shop", String.valueOf(taskInfo.get("is_collect_shop")));
                            intent.putExtra("is_add_shopping", String.valueOf(taskInfo.get("is_add_shopping")));
                            intent.putExtra("is_age", String.valueOf(taskInfo.get("is_age")));
                            intent.putExtra("is_sex", String.valueOf(taskInfo.get("is_sex")));
                            intent.putExtra("is_province", String.valueOf(taskInfo.get("is_province")));
                            intent.putExtra("provinces", String.valueOf(taskInfo.get("provinces")));
                        }
                    } else {//其它平台
                        // The other-platform screen gets is_shop_in, is_shop_out and is_rate_like
                        // in place of is_age and is_sex.
                        intent = new Intent(v.getContext(), OtherBrowseTaskDetailsActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("task_id_name", String.valueOf(taskInfo.get("task_id_name")));
                        intent.putExtra("task_id", String.valueOf(taskInfo.get("id")));
                        intent.putExtra("seller_remark", String.valueOf(taskInfo.get("seller_remark")));
                        intent.putExtra("sociaty_id", String.valueOf(taskInfo.get("sociaty_id")));
                        intent.putExtra("item_pic_middle", String.valueOf(taskInfo.get("item_pic_middle")));
                        intent.putExtra("start_commision", String.valueOf(taskInfo.get("start_commision")));
                        intent.putExtra("task_demand", String.valueOf(taskInfo.get("task_demand")));
                        intent.putExtra("is_collect_item", String.valueOf(taskInfo.get("is_collect_item")));
                        intent.putExtra("is_collect_shop", String.valueOf(taskInfo.get("is_collect_shop")));
                        intent.putExtra("is_add_shopping", String.valueOf(taskInfo.get("is_add_shopping")));
                        intent.putExtra("is_shop_in", String.valueOf(taskInfo.get("is_shop_in")));
                        intent.putExtra("is_shop_out", String.valueOf(taskInfo.get("is_shop_out")));
                        intent.putExtra("is_province", String.valueOf(taskInfo.get("is_province")));
                        intent.putExtra("is_rate_like", String.valueOf(taskInfo.get("is_rate_like")));
                        intent.putExtra("provinces", String.valueOf(taskInfo.get("provinces")));
                    }
                    if (null != intent) {
                        v.getContext().startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
