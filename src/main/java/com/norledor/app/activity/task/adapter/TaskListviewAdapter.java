/*
 * Turns a list of task maps into ListView rows. getView reuses or inflates a row and fills its
 * texts, images and badges from map keys, falling back to defaults when a key is missing. It then
 * calls isShowTaskLayer: a non-empty "retTime" greys the row and removes its click listener, and
 * otherwise a ListViewItemOnClickListener is attached. A click opens TaskSameActivity when
 * group_count is above 1. Other clicks open TaskDetailsActivity for platform "0" and
 * TaskOtherOverviewActivity for any other platform. The adapter-wide title field is shared by all
 * rows and is rewritten by clicks.
 */
package com.norledor.app.activity.task.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.task.TaskDetailsActivity;
import com.norledor.app.activity.task.TaskOtherOverviewActivity;
import com.norledor.app.activity.task.TaskSameActivity;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class TaskListviewAdapter extends BaseAdapter {

    /**
     * Layout id inflated for each new row; the layout must contain every id that ViewHolder binds.
     */
    private int itemViewResource;// 自定义项视图源
    /**
     * May be null, in which case getCount reports 0 rows; getItem does not check for null itself.
     */
    private List<Map<String, Object>> data;
    private LayoutInflater listContainer;// 视图容器
    private Context context;
    /**
     * Sent to TaskSameActivity as its title. The non-group click path overwrites it, so a later
     * group click carries the last device-based title instead of the constructor value.
     */
    private String title;
    /**
     * Only forwarded as the "type" extra of TaskSameActivity.
     */
    private int type;
    /**
     * The adapter-level activity type sent as an int extra on both click paths. The String local
     * of the same name in getView is per-row map data and shadows this field there.
     */
    private int activityType;

    /**
     * Sent as an int only to TaskSameActivity; the detail path sends the row's own device_type
     * string instead.
     */
    private int deviceType;

    /****
     * 如果是淘宝平台任务，则显示信用级别
     * 如果是其他平台任务，则显示平台名称
     */
    private static final String TAOBAO_PLATFORM = "0";

    /**
     * Pixel edge of the product thumbnail, computed once from 76dp, for example 228 px when 1dp is
     * 3px.
     */
    private int imgSize;

    /**
     * Cached as the row view's tag, so the views are looked up once per inflated row and not on
     * every getView call.
     */
    public class ViewHolder {
        @Bind(R.id.ui_money)
        TextView mTvMoney;
        @Bind(R.id.ui_layer)
        TextView mTvLayer;
        @Bind(R.id.ui_task_id)
        TextView mTvTaskId; // 任务编号-Id
        @Bind(R.id.ui_ret_time)
        TextView mTvRetTime;
        @Bind(R.id.ui_advance_money)
        TextView mTvAdvanceMoney; // 垫付金额
        @Bind(R.id.ui_domain_content)
        TextView mTvDomainContent; // 信用等级\平台
        @Bind(R.id.tv_delay_pay_remark)
        TextView mTvDelayPayRemark; // 延迟付款说明
        @Bind(R.id.ui_activity_type_name)
        TextView mTvActivityTypeName;
        @Bind(R.id.ui_level)
        ImageView mIvLevel; // 信用图标
        @Bind(R.id.ui_pic_img)
        ImageView mIvPicImg; // 商品图片
        @Bind(R.id.ui_haoping)
        ImageView mIvHaoPing; // 好评
        @Bind(R.id.ui_device_type)
        ImageView ui_device_type;
        @Bind(R.id.ui_return_channel)
        ImageView mIvReturnChannel; // 返款渠道标识
        @Bind(R.id.ui_audit_band)
        ImageView mIvAuditBand; // 改价绑定任务
        @Bind(R.id.ui_task_listitem_root)
        LinearLayout mLListItemRoot; // listitem 布局

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public TaskListviewAdapter(Context context, List<Map<String, Object>> data, int itemViewResource,
            String title, int type, int deviceType, int activityType) {
        this.context = context;
        this.itemViewResource = itemViewResource;
        this.listContainer = LayoutInflater.from(context);
        this.data = data;
        this.title = title;
        this.type = type;

        this.deviceType = deviceType;
        this.activityType = activityType;

        imgSize = Utility.dp2Px(context, 76.0f);
    }

    @Override
    public int getCount() {
        // A null list gives an empty ListView instead of a failure.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws if data is null or position is out of range; getView and onClick both depend on
        // this lookup.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the list cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled convertView keeps its earlier holder. Every widget below is therefore set on
        // both branches of each condition, so nothing from a previous task leaks into this row.
        if (convertView == null) {
            // Inflated without a parent, so layout params on the item root are not resolved
            // against the ListView.
            convertView = listContainer.inflate(this.itemViewResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final int currentp = position;

        Map<String, Object> task = (Map<String, Object>) getItem(currentp);

        // Each field follows the same rule: a missing key leaves an empty string, which is shown
        // as-is inside the formatted text.
        String taskId = "";
        if (task.get("task_id_name") != null) {
            taskId = task.get("task_id_name").toString();
        }
        holder.mTvTaskId.setText(context.getResources().getString(R.string.task_no, taskId));

        String itemCommission = "";
        if (task.get("start_commision") != null) {
            itemCommission = task.get("start_commision").toString();
        }
        // The formatted string is parsed as HTML, so any markup in the resource is rendered styled
        // rather than shown as text.
        holder.mTvMoney.setText(Html.fromHtml(context.getResources().getString(R.string.task_listitem_commission_f, itemCommission)));

        String advanceMoney = "";
        if (task.get("all_price") != null) {
            advanceMoney = task.get("all_price").toString();
        }
        holder.mTvAdvanceMoney.setText("垫付：" + advanceMoney);

        /*************************** 商品图片  *********************************/
        String imgUrl = "";
        if (task.get("item_pic_middle") != null) {
            imgUrl = task.get("item_pic_middle").toString();
        }
        // An empty URL shows the frame drawable. Without it, a recycled row would keep the
        // previous task's picture.
        if (!StringUtils.isEmpty(imgUrl)) {
            PicassoWrapper.display(context, imgUrl, holder.mIvPicImg, imgSize, imgSize);
        } else {
            holder.mIvPicImg.setImageResource(R.drawable.widget_img_set_frame);
        }
        String remark = "";
        if (task.get("pay_tb_time_remark") != null) {
            remark = task.get("pay_tb_time_remark").toString();
        }
        // Hidden when empty, so rows without a payment remark take no space for it.
        if (!StringUtils.isEmpty(remark)) {
            holder.mTvDelayPayRemark.setText(remark);
            holder.mTvDelayPayRemark.setVisibility(View.VISIBLE);
        } else {
            holder.mTvDelayPayRemark.setVisibility(View.GONE);
        }

        String platform = "";
        if (task.get("platform") != null) {
            platform = task.get("platform").toString();
        }

        String buyLevel = "";
        if (task.get("buy_level") != null) {
            buyLevel = task.get("buy_level").toString();
        }

        String platformName = "";
        if (task.get("platform_name") != null) {
            platformName = task.get("platform_name").toString();
        }
        // Platform "0" shows the credit level from buy_level; any other value, including a missing
        // one, shows platform_name.
        if (isTaobaoPlatformTaskType(platform)) {
            String leve = context.getResources().getString(R.string.credit_rating_text) + "：" + buyLevel;
            holder.mTvDomainContent.setText(leve);
        } else {
            String leve = context.getResources().getString(R.string.task_platform_title) + "：" + platformName;
            holder.mTvDomainContent.setText(leve);
        }

        // Defaults to "0", which means no level icon is shown.
        String level = "0";
        if (task.get("price_level") != null) {
            level = task.get("price_level").toString();
        }
        String isRateBack = "";
        if (task.get("is_rate_back") != null) {
            isRateBack = task.get("is_rate_back").toString();
        }
        String activityType = "";
        if (task.get("activity_type") != null) {
            activityType = task.get("activity_type").toString();
        }
        String activityTypeName = "";
        if (task.get("activity_type_name") != null) {
            activityTypeName = task.get("activity_type_name").toString();
        }
        // Reset to hidden first, because a recycled row may still show the icon; only the branch
        // below turns it back on.
        holder.mIvLevel.setVisibility(View.GONE);
        // activity_type "0" hides the activity label and shows the price_level icon unless the
        // level is "0". For example, level "2" shows the icon UIStringUtils.getLevel returns for
        // it. Any other activity type shows its name and leaves the level icon hidden.
        if ("0".equals(activityType)) {
            holder.mTvActivityTypeName.setVisibility(View.GONE);
            if (!"0".equals(level)) {
                holder.mIvLevel.setImageResource(UIStringUtils.getLevel(level));
                holder.mIvLevel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mTvActivityTypeName.setText(activityTypeName);
            holder.mTvActivityTypeName.setVisibility(View.VISIBLE);
        }
        String backType = "0";
        if (task.get("back_type") != null) {
            backType = task.get("back_type").toString();
        }
        if (UIStringUtils.isBackRangeType(backType)) {
            holder.mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_m);
        } else {
            holder.mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_p);
        }
        // Checked after the level icon on purpose: a rate-back task hides the level icon even when
        // the step above showed it.
        if (UIStringUtils.isRateBack(isRateBack)) {
            holder.mIvHaoPing.setImageResource(R.drawable.ic_haoping);
            holder.mIvHaoPing.setVisibility(View.VISIBLE);
            holder.mIvLevel.setVisibility(View.GONE);
        } else {
            holder.mIvHaoPing.setVisibility(View.GONE);
        }

        // 设备类型图标：手机 / 电脑
        holder.ui_device_type.setVisibility(View.VISIBLE);
        // String.valueOf turns a missing key into "null", so only an exact "0" gets the mobile
        // icon and a missing value gets the computer icon.
        String t_device_type = String.valueOf(task.get("device_type"));
        if ("0".equals(t_device_type)) {
            holder.ui_device_type.setImageResource(R.drawable.icon_task_mobile);
        } else {
            holder.ui_device_type.setImageResource(R.drawable.icon_task_computer);
        }

        String isRet = "";
        if (task.get("retTime") != null) {
            isRet = task.get("retTime").toString();
        }

        // A non-empty retTime means the task cannot be taken yet, so the row is greyed and made
        // unclickable.
        if (!StringUtils.isEmpty(isRet)) {
            isShowTaskLayer(true, currentp, task, holder);
        } else {
            isShowTaskLayer(false, currentp, task, holder);
        }
        return convertView;
    }

    /**
     * 判断任务中是否已屏蔽
     *
     * @param isShow      显示标志
     * @param currentp    当前的位置
     * @param task        任务数据
     * @param holder      列表项视图
     */
    @SuppressLint({"InflateParams", "NewApi"})
    private void isShowTaskLayer(boolean isShow, int currentp, Map<String, Object> task, ViewHolder holder) {
        // The grey state shows when the task can be taken again and puts a black overlay at 40%
        // opacity over the row.
        if (isShow) {
            // 灰色显示，不能接该任务，显示任务下次可重新领取的时间
            String ret_time = "";
            if (task.get("retTime") != null) {
                ret_time = task.get("retTime").toString();
            }
            holder.mTvRetTime.setText(ret_time);
            holder.mTvLayer.setAlpha(0.4f);
            holder.mTvLayer.setBackgroundColor(context.getResources().getColor(R.color.black));

            // Clearing the listener matters on recycled rows, which may still carry a listener
            // from an enabled task.
            holder.mLListItemRoot.setOnClickListener(null); // 不可点击
        } else {
            // 可以接任务
            String platform = "";
            if (task.get("platform") != null) {
                platform = task.get("platform").toString();
            }
            // Defaults to "0", so a missing group_count leads to the single-task detail path on
            // click.
            String count = "0";
            if (task.get("group_count") != null) {
                count = task.get("group_count").toString();
            }
            String platformNme = "";
            if (task.get("platform_name") != null) {
                platformNme = task.get("platform_name").toString();
            }
            String oriSellerNick = "";
            if (task.get("ori_seller_nick") != null) {
                oriSellerNick = task.get("ori_seller_nick").toString();
            }
            // The listener captures the position and these strings at bind time; the task map
            // itself is fetched again when clicked.
            holder.mLListItemRoot.setOnClickListener(new ListViewItemOnClickListener(currentp, count, oriSellerNick, platform, platformNme));
        }

        // Both views follow isShow on every call, so a recycled greyed row becomes clear again
        // when reused for an available task.
        holder.mTvLayer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.mTvRetTime.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the screen for one row. Values captured when the row is bound are combined with the
     * task map read at click time and with the adapter's title, type, deviceType and activityType
     * fields.
     */
    private class ListViewItemOnClickListener implements View.OnClickListener {

        private int position;
        private String groupCount;
        private String oriSellerNick;
        private String platform;
        private String platformName;

        /**
         * The parameter named type holds the row position.
         */
        public ListViewItemOnClickListener(int type, String groupCount, String oriSellerNick, String platform, String platformName) {
            this.position = type;
            this.groupCount = groupCount;
            this.oriSellerNick = oriSellerNick;
            this.platform = platform;
            this.platformName = platformName;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Looked up by the captured position when clicked, so if the data list changed after
            // binding, this may be a different map.
            Map<String, Object> task = (Map<String, Object>) getItem(position);

            switch (id) {
                // Only the row root is handled, which is the only view this listener is attached
                // to.
                case R.id.ui_task_listitem_root:
                    Intent intent = null;
                    // A non-numeric or missing count parses as 0. For example, "3" opens
                    // TaskSameActivity, while "1" or "abc" opens a detail screen.
                    if (StringUtils.toInt(groupCount, 0) > 1) {
                        // 同款弹窗
                        intent = new Intent(v.getContext(), TaskSameActivity.class);

                        intent.putExtra("type", type);
                        intent.putExtra("title", title);
                        intent.putExtra("platform", platform);
                        intent.putExtra("device_type", deviceType);
                        intent.putExtra("activity_type", activityType);
                        intent.putExtra("ori_seller_nick", oriSellerNick);
                        // Reads the map key platformName rather than the captured platform_name
                        // value; a missing key is sent as the string "null".
                        intent.putExtra("platformName", String.valueOf(task.get("platformName")));

                    } else {
                        if (isTaobaoPlatformTaskType(platform)) {
                            //  淘宝 任务接取
                            intent = new Intent(v.getContext(), TaskDetailsActivity.class);
                        } else {
                            //  其他平台任务接取
                            intent = new Intent(v.getContext(), TaskOtherOverviewActivity.class);
                        }

                        // This string decides the title and is also sent as the device_type extra.
                        // Writing title here changes the shared adapter field for later group
                        // clicks.
                        String device_type = String.valueOf(task.get("device_type"));
                        if ("0".equals(device_type)) {
                            title = "手机淘宝购物 任务";
                        } else {
                            title = "电脑淘宝购物 任务";
                        }

                        intent.putExtra("title", title);
                        intent.putExtra("platform", platform);
                        intent.putExtra("platform_name", platformName);

                        intent.putExtra("activity_type", activityType);
                        // A missing id is sent as the string "null" rather than being left out.
                        intent.putExtra("task_id", String.valueOf(task.get("id")));
                        intent.putExtra("back_type", String.valueOf(task.get("back_type")));
                        intent.putExtra("device_type", device_type);
                    }

                    if (null != intent) {
                        v.getContext().startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * True only for an exact "0"; null or any other value counts as a non-Taobao platform.
     */
    private boolean isTaobaoPlatformTaskType(String taskType) {
        if (TAOBAO_PLATFORM.equals(taskType)) // 淘宝平台
        {
            return true;
        } else {
            return false;
        }
    }
}
