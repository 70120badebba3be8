/*
 * Turns a list of task maps into list rows and opens a task detail screen when an uncovered row is
 * tapped. getView reuses a row's ViewHolder through the view tag and reads each field from the
 * task map, with a missing key giving an empty or "0" default. It then sets text, images and
 * visibility on the row. isShowTaskLayer checks whether retTime is non-empty. If it is, the row
 * gets a dimmed overlay and no click handler; if not, a ListViewItemOnClickListener is attached.
 * That listener looks the task up again in the shared data list at click time, overwrites the
 * shared title field and starts LiveTaskDetailsActivity.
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
import com.norledor.app.activity.task.LiveTaskDetailsActivity;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class AllTaskviewAdapter extends BaseAdapter {

    private LayoutInflater listContainer;           //视图容器  
    private int itemViewResource;                   //自定义项视图源
    /**
     * Each map is one task. Values are read with toString or String.valueOf, so any value type
     * prints as its string form.
     */
    private List<Map<String, Object>> data;

    /**
     * Compared with the task's "platform" string to choose which line the domain text shows.
     */
    private static final String TAOBAO_PLATFORM = "0";
    /**
     * Pixel size of 76dp, computed once in the constructor and used as both the width and height
     * for image loading.
     */
    private int imgSize;
    private Context context;
    /**
     * Starts as the constructor argument but is overwritten on every row click, so it holds the
     * title of the last clicked task.
     */
    private String title;
    private int type;
    private int deviceType; // 0 手机 1 电脑
    private int activityType;

    public AllTaskviewAdapter(Context context, List<Map<String, Object>> _data, int resource,
                              String title, int type, int deviceType, int activityType) {
        super();
        this.context = context;
        this.itemViewResource = resource;
        this.listContainer = LayoutInflater.from(context);
        this.data = _data;
        this.title = title;
        this.type = type;
        this.deviceType = deviceType;
        this.activityType = activityType;
        imgSize = Utility.dp2Px(context, 76);
    }

    /**
     * 获取项的总数
     */
    @Override
    public int getCount() {
        // A null list yields an empty list instead of an exception.
        return data != null ? data.size() : 0;
    }

    /**
     * 获取某一位置的数据
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * 获取唯一标识
     */
    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * 获取试图并显示
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图
        ViewHolder listItemView = null;
        // Inflating with a null parent means the row root's layout_ attributes are not resolved
        // against the list.
        if (convertView == null) {
            convertView = listContainer.inflate(itemViewResource, null);
            listItemView = new ViewHolder(convertView);
            convertView.setTag(listItemView);
        } else {
            // A reused row still shows its previous task, so every view below must be set
            // explicitly in each branch. An empty image URL, for example, sets the placeholder
            // rather than leaving the old picture.
            listItemView = (ViewHolder) convertView.getTag();
        }
        int currentp = position;
        Map<String, Object> task = data.get(currentp);

        // 设置任务号
        String task_id_name = "";
        // A missing key leaves an empty string, so the label still renders, just without the
        // number.
        if (task.get("task_id_name") != null) {
            task_id_name = task.get("task_id_name").toString();
        }
        listItemView.mTvTaskId.setText(context.getResources().getString(R.string.task_no, task_id_name));

        //设置金额
        String start_commision = "";
        if (task.get("start_commision") != null) {
            start_commision = task.get("start_commision").toString();
        }
        // The formatted string is passed through Html.fromHtml, so markup in the resource string
        // or in the commission value is rendered rather than shown literally.
        listItemView.mTvMoney.setText(Html.fromHtml(context.getResources().getString(R.string.task_listitem_commission_f,
                start_commision)));

        // 设置垫付金额
        String all_price = "";
        if (task.get("all_price") != null) {
            all_price = task.get("all_price").toString();
        }
        listItemView.mTvAdvanceMoney.setText("垫付：" + all_price);

        String img_url = "";
        if (task.get("item_pic_middle") != null) {
            img_url = task.get("item_pic_middle").toString();
        }
        if (!StringUtils.isEmpty(img_url)) {
            PicassoWrapper.display(context, img_url, listItemView.mIvPicImg, imgSize, imgSize);
        } else {
            listItemView.mIvPicImg.setImageResource(R.drawable.widget_img_set_frame);
        }

        // 设置延迟支付备注
        String mDelayPayRemark = "";
        if (task.get("pay_tb_time_remark") != null) {
            mDelayPayRemark = task.get("pay_tb_time_remark").toString();
        }
        // Hiding the remark view when the text is empty also clears a remark left over from a
        // reused row.
        if (StringUtils.isEmpty(mDelayPayRemark)) {
            listItemView.mTvDelayPayRemark.setVisibility(View.GONE);
        } else {
            listItemView.mTvDelayPayRemark.setText(mDelayPayRemark);
            listItemView.mTvDelayPayRemark.setVisibility(View.VISIBLE);
        }
        String platform = "";
        if (task.get("platform") != null) {
            platform = task.get("platform").toString();
        }

        // 设置买家信誉、platform_name
        String buy_level = "";
        if (task.get("buy_level") != null) {
            buy_level = task.get("buy_level").toString();
        }
        String platform_name = "";
        if (task.get("platform_name") != null) {
            platform_name = task.get("platform_name").toString();
        }
        // Platform "0" shows the buyer credit level. Any other value, including a missing one
        // (""), shows the platform name.
        if (isTaobaoPlatformTaskType(platform)) {
            listItemView.mTvDomainContent.setText(context.getResources().getString(R.string.credit_rating_text) + "：" + buy_level);
        } else {
            listItemView.mTvDomainContent.setText(context.getResources().getString(R.string.task_platform_title) + "：" + platform_name);
        }
        // A missing price_level counts as "0", which below means no level icon.
        String price_level = "";
        if (task.get("price_level") != null) {
            price_level = task.get("price_level").toString();
        } else {
            price_level = "0";
        }
        String is_rate_back = "";
        if (task.get("is_rate_back") != null) {
            is_rate_back = task.get("is_rate_back").toString();
        }
        String activity_type = "";
        if (task.get("activity_type") != null) {
            activity_type = task.get("activity_type").toString();
        }
        String activity_type_name = "";
        if (task.get("activity_type_name") != null) {
            activity_type_name = task.get("activity_type_name").toString();
        }
        // The level icon is hidden first and shown again only when activity_type is "0" and
        // price_level is not "0". For example, "0" and "3" show UIStringUtils.getLevel("3"). A
        // missing activity_type is "", which takes the else branch and shows an empty activity
        // name.
        listItemView.mIvLevel.setVisibility(View.GONE);
        if ("0".equals(activity_type)) {
            listItemView.mTvActivityTypeName.setVisibility(View.GONE);
            if (!"0".equals(price_level)){
                listItemView.mIvLevel.setImageResource(UIStringUtils.getLevel(price_level));
                listItemView.mIvLevel.setVisibility(View.VISIBLE);
            }
        } else {
            listItemView.mTvActivityTypeName.setText(activity_type_name);
            listItemView.mTvActivityTypeName.setVisibility(View.VISIBLE);
        }
        String live_task_type = "";
        if (task.get("live_task_type") != null) {
            live_task_type = task.get("live_task_type").toString();
        }
        // In the live_task_type "0" branch the praise icon is always hidden. The return channel
        // icon is never hidden, only swapped.
        if("0".equals(live_task_type)){
            // 微信返款
            listItemView.mIvReturnChannel.setImageResource(R.drawable.ic_wxfk);
            listItemView.mIvHaoPing.setVisibility(View.GONE);
        }else {
            // A missing back_type defaults to "0" before the range check picks the m or p icon.
            String back_type = "0";
            if (task.get("back_type") != null) {
                back_type = task.get("back_type").toString();
            }
            if (UIStringUtils.isBackRangeType(back_type)) {
                listItemView.mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_m);
            } else {
                listItemView.mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_p);
            }

            // When the praise icon is shown it replaces the level icon, even if the level icon was
            // just made visible above.
            if (UIStringUtils.isRateBack(is_rate_back)) {
                listItemView.mIvHaoPing.setImageResource(R.drawable.ic_haoping);
                listItemView.mIvHaoPing.setVisibility(View.VISIBLE);
                listItemView.mIvLevel.setVisibility(View.GONE);
            } else {
                listItemView.mIvHaoPing.setVisibility(View.GONE);
            }
        }

        // 0手机 1电脑
        listItemView.ui_device_type.setVisibility(View.VISIBLE);
        // String.valueOf turns a missing value into "null", so only an explicit 0 gets the mobile
        // icon and everything else gets the computer icon.
        String t_device_type = String.valueOf(task.get("device_type"));
        if ("0".equals(t_device_type)) {
            listItemView.ui_device_type.setImageResource(R.drawable.icon_task_mobile);
        } else {
            listItemView.ui_device_type.setImageResource(R.drawable.icon_task_computer);
        }

        String retTime = "";
        if (task.get("retTime") != null) {
            retTime = task.get("retTime").toString();
        }
        // A non-empty retTime marks the row as covered. Both branches go through isShowTaskLayer
        // so the overlay and listener state of a reused row is reset either way.
        if (!StringUtils.isEmpty(retTime)) {
            isShowTaskLayer(true, currentp, task, listItemView);
        } else {
            isShowTaskLayer(false, currentp, task, listItemView);
        }

        return convertView;
    }

    @SuppressLint({"InflateParams", "NewApi"})
    private void isShowTaskLayer(boolean isCover, int currentp, Map<String, Object> task, ViewHolder viewHolder) {
        if (isCover) {
            //设置任务剩余时间
            String retTime = "";
            if (task.get("retTime") != null) {
                retTime = task.get("retTime").toString();
            }
            viewHolder.mTvRetTime.setText(retTime);
            viewHolder.mTvLayer.setAlpha((float) 0.4);
            // 设置背景颜色
            viewHolder.mTvLayer.setBackgroundColor(context.getResources().getColor(R.color.black));
            // Clearing the listener stops a reused row from keeping the handler it had while
            // uncovered.
            viewHolder.mLListItemRoot.setOnClickListener(null);
        } else {
            String platform = "";
            if (task.get("platform") != null) {
                platform = task.get("platform").toString();
            }
            String group_count = "0";
            if (task.get("group_count") != null) {
                group_count = task.get("group_count").toString();
            }
            String platform_name = "";
            if (task.get("platform_name") != null) {
                platform_name = task.get("platform_name").toString();
            }
            String ori_seller_nick = "";
            if (task.get("ori_seller_nick") != null) {
                ori_seller_nick = task.get("ori_seller_nick").toString();
            }
            // A new listener is created on every bind, so its captured position always matches the
            // row's current task.
            viewHolder.mLListItemRoot.setOnClickListener(new ListViewItemOnClickListener(currentp, group_count, ori_seller_nick, platform, platform_name));
        }
        // Visibility is set after both branches so the layer and time views follow isCover every
        // time.
        viewHolder.mTvLayer.setVisibility(isCover ? View.VISIBLE : View.GONE);
        viewHolder.mTvRetTime.setVisibility(isCover ? View.VISIBLE : View.GONE);

    }

    /**
     * 是否为淘宝平台任务
     *
     * @param platform 平台
     * @return true 淘宝平台任务 false 非淘宝平台任务
     */
    private boolean isTaobaoPlatformTaskType(String platform) {
        // Calling equals on the constant means a null platform simply returns false.
        return TAOBAO_PLATFORM.equals(platform);
    }

    /**
     * 监听
     */
    private class ListViewItemOnClickListener implements View.OnClickListener {
        private int position;
        private String groupCount;
        private String oriSellerNick;
        private String platform;
        private String platformName;

        public ListViewItemOnClickListener(int _position, String group_count, String ori_seller_nick, String _platform, String platform_name) {
            this.position = _position;
            this.groupCount = group_count;
            this.oriSellerNick = ori_seller_nick;
            this.platform = _platform;
            this.platformName = platform_name;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The index is looked up in the current list. If the list changes without the rows
            // being rebound, this may return a different task or fail on an index past the end.
            Map<String, Object> taskInfo = data.get(position);
            switch (id) {
                // Only the row root is given this listener, so this case matches every click it
                // receives.
                case R.id.ui_task_listitem_root:
                    Intent intent = null;
                    intent = new Intent(v.getContext(), LiveTaskDetailsActivity.class);
                    // A missing device_type becomes "null" and gets the desktop title. The chosen
                    // title is also written into the adapter's shared title field.
                    String device_type = String.valueOf(taskInfo.get("device_type"));
                    if ("0".equals(device_type)) {
                        title = "手机淘宝直播 任务";
                    } else {
                        title = "电脑淘宝直播购物 任务";
                    }
                    intent.putExtra("title", title);
                    intent.putExtra("platform", platform);
                    intent.putExtra("platform_name", platformName);
                    // String.valueOf turns a missing id or back_type into the text "null" in the
                    // extras.
                    intent.putExtra("task_id", String.valueOf(taskInfo.get("id")));
                    intent.putExtra("back_type", String.valueOf(taskInfo.get("back_type")));
                    if (intent != null) {
                        v.getContext().startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fields are package-private because the binder in this package assigns them directly.
     */
    public class ViewHolder {
        @Bind(R.id.ui_money)
        TextView mTvMoney;
        @Bind(R.id.ui_layer)
        TextView mTvLayer;
        @Bind(R.id.ui_task_id)
        TextView mTvTaskId;
        @Bind(R.id.ui_ret_time)
        TextView mTvRetTime;
        @Bind(R.id.ui_advance_money)
        TextView mTvAdvanceMoney;
        @Bind(R.id.ui_domain_content)
        TextView mTvDomainContent;
        @Bind(R.id.tv_delay_pay_remark)
        TextView mTvDelayPayRemark;
        @Bind(R.id.ui_activity_type_name)
        TextView mTvActivityTypeName;
        @Bind(R.id.ui_level)
        ImageView mIvLevel;
        @Bind(R.id.ui_pic_img)
        ImageView mIvPicImg;
        @Bind(R.id.ui_haoping)
        ImageView mIvHaoPing;
        @Bind(R.id.ui_device_type)
        ImageView ui_device_type;
        @Bind(R.id.ui_return_channel)
        ImageView mIvReturnChannel;
        @Bind(R.id.ui_audit_band)
        ImageView mIvAuditBand;
        @Bind(R.id.ui_task_listitem_root)
        LinearLayout mLListItemRoot;


        /**
         * Binds all annotated fields from the given row view, so the holder must be built after
         * inflation and before getView reads any field.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
