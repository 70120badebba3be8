/*
 * Fills a ListView with one row per trade, where each trade is a Map of string-keyed values, and
 * opens a detail screen when a row is tapped. getView inflates a row or reuses a recycled one,
 * keeps its widgets in a ButterKnife-bound ViewHolder, and turns map entries into text, icons and
 * visibility. Missing keys fall back to empty or "0" defaults. Because rows are recycled, each
 * data-dependent widget is either set on both branches of a check or reset first. Two click areas
 * per row share a listener that reads the map again at tap time and picks the target activity from
 * platform and task_activity_type.
 */
package com.norledor.app.activity.advance.adapter;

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
import com.norledor.app.activity.advance.TaskPlatformDetailsActivity;
import com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity;
import com.norledor.app.activity.task.TaskOtherDetailActivity;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class AdvanceListviewAdapter extends BaseAdapter {

    /**
     * Created once from the constructor's context and reused for every inflate in getView.
     */
    private LayoutInflater listContainer; // 信息容器
    private Context context;
    /**
     * list中每条Item的资源Id号
     */
    private int itemViewResource;
    /**
     * Stored by reference, not copied. getView and the click listener both index into it by
     * position, so the caller's list must stay in step with what the ListView shows.
     */
    private List<Map<String, Object>> data;

    private static final String CONST_IS_RATE_PIC = "1";
    /**
     * A platform of "0" marks the traditional platform in both getView and the click listener;
     * every other value takes the other branch.
     */
    private static final String CONST_PLATFORM    = "0";
    /**
     * Compared with device_type in getView: a match shows icon_task_mobile, anything else shows
     * icon_task_computer.
     */
    private static final String CONST_TRADE_TYPE_PC = "0"; //电脑下单



    /**
     * resource is the layout inflated for each new row. It must contain every id ViewHolder binds,
     * or the first bind throws.
     */
    public AdvanceListviewAdapter(Context context, List<Map<String, Object>> data, int resource) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.itemViewResource = resource;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows. getItem and getView still
        // index data directly.
        return (data == null) ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so nothing here relies on stable ids.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // 自定义视图
        if (null == convertView) {
            // With a null parent, the root's layout parameters in the row layout are not resolved
            // against the ListView; the SuppressLint above silences the matching lint warning.
            convertView = listContainer.inflate(this.itemViewResource, null);
            // Building the holder binds all its fields once. The tag then carries the holder, so
            // recycled rows skip the view lookups.
            viewHolder = new ViewHolder(convertView);
            // 设置控件集到convertView
            convertView.setTag(viewHolder);
        } else {
            // A recycled row brings its old holder and widgets, so everything below must overwrite
            // whatever the previous row left.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int currentp = position;
        Map<String, Object> trade = data.get(currentp);

        // [大图片|小图片地址]
        String task_pic = "";
        // Every key is read the same way: a missing or null entry keeps the default, otherwise
        // toString() of the stored object is used.
        if (null != trade.get("item_pic_middle")) {
            task_pic = trade.get("item_pic_middle").toString();
        }
        PicassoWrapper.display(this.context, task_pic, viewHolder.mIvItemPic);

        //交易表ID
        String trade_id = null;
        if (null != trade.get("id")) {
            trade_id = trade.get("id").toString();
        }

        //交易ID [订单ID]
        String trade_id_name = "";
        if (null != trade.get("trade_id_name")) {
            trade_id_name = trade.get("trade_id_name").toString();
        }
        // R.string.trade_no is formatted with the order number; a missing trade_id_name yields the
        // string with an empty number.
        viewHolder.mTvTaskId.setText(context.getResources().getString(R.string.trade_no, trade_id_name));


        String band_name = "";
        if (null != trade.get("band_name")) {
            band_name = trade.get("band_name").toString();
        }

        String platform = "";
        if (null != trade.get("platform")) {
            platform = trade.get("platform").toString();
        }
        String platform_name = "";
        if (null != trade.get("platform_name")) {
            platform_name = trade.get("platform_name").toString();
        }

        /**
         * 平台[传统|报名]
         * 传统平台,显示店铺名称
         * 报名平台,显示平台名称
         */
        if (CONST_PLATFORM.equals(platform)) {
            // For platform "0", the platform name is hidden and band_name goes through
            // ww_name_text. Any other value, including a missing key (default ""), uses
            // band_name_text and shows platform_name. The formatted string is rendered as HTML,
            // and an empty band_name clears the text.
            viewHolder.mTvPlatformName.setVisibility(View.GONE);

            viewHolder.mTvBandName.setText(//传统平台显示店铺名称
                    !StringUtils.isEmpty(band_name) ? Html.fromHtml(context.getResources().getString(R.string.ww_name_text, band_name))
                            : "");

        } else {

            //报名平台-店铺名称
            viewHolder.mTvBandName.setText(!StringUtils.isEmpty(band_name) ? Html.fromHtml(context.getResources().getString(R.string.band_name_text, band_name)) : "");

            //报名平台-平台名称
            viewHolder.mTvPlatformName.setText(platform_name);
            viewHolder.mTvPlatformName.setVisibility(View.VISIBLE);

        }

        //下单时间
        String down_time = "";
        if (null != trade.get("down_time")) {
            down_time = trade.get("down_time").toString();
        }
        // StringUtils.toTimeString converts the raw down_time before it is inserted into
        // R.string.date_string.
        viewHolder.mTvDownTime.setText(context.getResources().getString(R.string.date_string, StringUtils.toTimeString(down_time)));

        //佣金
        String start_commision = "";
        if (null != trade.get("start_commision")) {
            start_commision = trade.get("start_commision").toString();
        }
        viewHolder.mTvStartCommission.setText(!StringUtils.isEmpty(start_commision) ? Html.fromHtml(context.getResources().getString(R.string.commission_text, start_commision)) : "");

        //垫款金额
        String all_price = "0";
        // Unlike most fields, a missing amount shows as "0" rather than blank.
        if (null != trade.get("all_price")) {
            all_price = trade.get("all_price").toString();
        }
        viewHolder.mTvAdvanceMoney.setText(context.getResources().getString(R.string.buyer_advance_money, all_price));

        String device_type = "";
        if (null != trade.get("device_type")) {
            device_type = trade.get("device_type").toString();
        }
        //显示交易类型[显示手机|电脑]
        if (CONST_TRADE_TYPE_PC.equals(device_type)) {
        	viewHolder.mTvTradeType.setImageResource(R.drawable.icon_task_mobile);
        } else {
        	viewHolder.mTvTradeType.setImageResource(R.drawable.icon_task_computer);
        }

        String is_rate_back = "";
        if (null != trade.get("is_rate_back")) {
            is_rate_back = trade.get("is_rate_back").toString();
        }
        /**
         * 返现图标: [大额返现|常规返现]
         */
        if (UIStringUtils.isRateBack(is_rate_back)) {
            // Shown only when UIStringUtils.isRateBack accepts is_rate_back, and hidden otherwise
            // so a recycled row does not keep the icon.
            viewHolder.ui_haoping.setImageResource(R.drawable.ic_haoping);
            viewHolder.ui_haoping.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ui_haoping.setVisibility(View.GONE);
        }

        String is_audit = "0";
        if (null != trade.get("is_audit")) {
            is_audit = trade.get("is_audit").toString();
        }
        // Only the exact string "1" shows the audit icon; a missing key defaults to "0" and hides
        // it.
        if ("1".equals(is_audit)) {
            viewHolder.ui_audit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ui_audit.setVisibility(View.GONE);
        }

        String back_type = "0";
        if (null != trade.get("back_type")) {
            back_type = trade.get("back_type").toString();
        }

        /**
         * 返现类型: [小额返现|大额返现]
         */
        if (UIStringUtils.isBackRangeType(back_type)) {
            // UIStringUtils.isBackRangeType chooses between the two return-channel icons; a
            // missing back_type is tested as "0".
            viewHolder.mIvReturnType.setImageResource(R.drawable.ic_return_channel_m);
        } else {
            viewHolder.mIvReturnType.setImageResource(R.drawable.ic_return_channel_p);
        }

        String task_state = "";//交易状态
        if (null != trade.get("task_state")) {
            task_state = trade.get("task_state").toString();
        }
        String reate_pic_state = "";//追评状态
        if (null != trade.get("is_rate_pic")) {
            reate_pic_state = trade.get("is_rate_pic").toString();
        }

        String logistics_pic = "";//物流图片
        if (null != trade.get("logistics_pic")) {
            logistics_pic = trade.get("logistics_pic").toString();
        }

        // Both hints are hidden first so that only the branches below that need them turn them
        // back on. Without this reset, a recycled row could keep hints from an earlier row.
        viewHolder.mIvTaskStateArrow.setVisibility(View.GONE);
        viewHolder.mIvTaskStateRating.setVisibility(View.GONE);

        // The base state icon comes from task_state: "0", "1", "2", "4", "5" and "-2" each map to
        // a drawable. For "4", an is_rate_pic of "1" shows the icon alone, while any other value
        // also shows the arrow and rating hints.
        if ("0".equals(task_state)) {
            viewHolder.mIvTaskState.setImageResource(R.drawable.abc_task_be_operated);
        } else if ("2".equals(task_state)) { //待返佣
            viewHolder.mIvTaskState.setImageResource(R.drawable.abc_task_be_returned);
        } else if ("4".equals(task_state)) { //待好评
            if ("1".equals(reate_pic_state)) {
                viewHolder.mIvTaskState.setImageResource(R.drawable.abc_task_be_commission);
            } else {
                viewHolder.mIvTaskState.setImageResource(R.drawable.abc_task_be_commission);

                viewHolder.mIvTaskStateArrow.setVisibility(View.VISIBLE);
                viewHolder.mIvTaskStateRating.setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(task_state)) {
            viewHolder.mIvTaskState.setImageResource(R.drawable.abc_task_be_finished);
        } else if ("5".equals(task_state)) {
            viewHolder.mIvTaskState.setImageResource(R.drawable.abc_task_be_pay);
        } else if ("-2".equals(task_state)) {
            viewHolder.mIvTaskState.setImageResource(R.drawable.mm_browse_task_state_cancel);
        }


        //常规返现的返现状态
        if (UIStringUtils.isRateBack(is_rate_back)) {

            // This block runs after the one above and overrides it for states "2" and "4" when
            // isRateBack accepts is_rate_back. Example: task_state "2" with is_rate_pic "0" first
            // gets abc_task_be_returned, then ends with task_be_commission and both hints visible.
            // task_state "4" ends with task_be_commission and both hints hidden, whatever
            // is_rate_pic holds.
            if ("2".equals(task_state)) {//待返佣
                if ("0".equals(reate_pic_state)) {
                    viewHolder.mIvTaskState.setImageResource(R.drawable.task_be_commission);

                    viewHolder.mIvTaskStateArrow.setVisibility(View.VISIBLE);
                    viewHolder.mIvTaskStateRating.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mIvTaskState.setImageResource(R.drawable.task_be_commission);

                    viewHolder.mIvTaskStateArrow.setVisibility(View.GONE);
                    viewHolder.mIvTaskStateRating.setVisibility(View.GONE);
                }
            } else if ("4".equals(task_state)) {//待好评
                viewHolder.mIvTaskState.setImageResource(R.drawable.task_be_commission);

                viewHolder.mIvTaskStateArrow.setVisibility(View.GONE);
                viewHolder.mIvTaskStateRating.setVisibility(View.GONE);
            }
        }

        String mTimeOutReminder = "";
        if (null != trade.get("time_out")) {
            mTimeOutReminder = trade.get("time_out").toString();
        }
        // The time_out text is shown as is whenever StringUtils.isEmpty rejects it, and the view
        // is hidden otherwise.
        if (!StringUtils.isEmpty(mTimeOutReminder)) {
            viewHolder.mTvReminderBack.setText(mTimeOutReminder);
            viewHolder.mTvReminderBack.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvReminderBack.setVisibility(View.GONE);
        }

        // A new listener on each call captures the current position. Both areas lead to the same
        // detail screen because onClick treats their ids alike.
        viewHolder.mRlAdvanceViewHeader.setOnClickListener(new ListViewItemOnClickListener(currentp));
        viewHolder.mRlAdvanceViewContent.setOnClickListener(new ListViewItemOnClickListener(currentp));

        return convertView;
    }

    /**
     * Holds only the row position, not the map, so onClick reads whatever the adapter's list holds
     * at that position when the tap happens.
     */
    private class ListViewItemOnClickListener implements View.OnClickListener {

        public int position;

        public ListViewItemOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            Map<String, Object> trade = (Map<String, Object>) AdvanceListviewAdapter.this.data.get(this.position);

            /**
             * 活动类型[传统: 0 | 01接口: 1]
             * 注意: 需要重点判断该类型
             */
            String task_activity_type = "0";
            // Missing task_activity_type and platform both default to "0" here, so such a row
            // opens the traditional trade details.
            if (null != trade.get("task_activity_type")) {
                task_activity_type = trade.get("task_activity_type").toString();
            }

            /**
             * 平台
             */
            String platform = "0";
            if (null != trade.get("platform")) {
                platform = trade.get("platform").toString();
            }

            switch (viewId) {
                case R.id.ui_advance_view_header:
                case R.id.ui_advance_view_content://交易详细
                    Intent intent;
                    // platform "0" with task_activity_type "0" opens TaskPlatformDetailsActivity.
                    // platform "0" with any other type opens TaskSpecialReceivedDetailsActivity.
                    // Any other platform opens TaskOtherDetailActivity.
                    if (CONST_PLATFORM.equalsIgnoreCase(platform)) { //传统平台, 带任务编号
                        // 根据类型执行相应页面
                        if ("0".equals(task_activity_type)) { // 传统交易详情
                            intent = new Intent(v.getContext(), TaskPlatformDetailsActivity.class);
                        } else { //01接口
                            intent = new Intent(v.getContext(), TaskSpecialReceivedDetailsActivity.class);
                        }
                    }else{ // 报名平台 带报名编号
                        intent = new Intent(v.getContext(), TaskOtherDetailActivity.class);
                    }
                    // Each extra is sent as a String through String.valueOf, so a missing key
                    // arrives in the detail screen as the text "null" rather than as an absent
                    // extra.
                    intent.putExtra("trade_id", String.valueOf(trade.get("id")));
                    intent.putExtra("task_id", String.valueOf(trade.get("task_id")));
                    intent.putExtra("platform", String.valueOf(trade.get("platform")));
                    intent.putExtra("band_name", String.valueOf(trade.get("band_name")));
                    intent.putExtra("down_time", String.valueOf(trade.get("down_time")));
                    intent.putExtra("task_state", String.valueOf(trade.get("task_state")));
                    intent.putExtra("sociaty_id", String.valueOf(trade.get("sociaty_id")));//商会ID
                    intent.putExtra("device_type", String.valueOf(trade.get("device_type")));//终端类型
                    // Started from the tapped view's context rather than the adapter's stored
                    // context.
                    v.getContext().startActivity(intent);
                    break;
            }
        }

    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter. Its fields are
     * package-private because the binder in this package assigns them directly.
     */
    public class ViewHolder {
        //Item标题 - 交易ID编号
        @Bind(R.id.ui_task_id)
        TextView mTvTaskId;

        //左1 - 店铺名称
        @Bind(R.id.ui_band_name)
        TextView mTvBandName;

        //左2 - 平台名称
        @Bind(R.id.ui_platform_name)
        TextView mTvPlatformName;

        //右1 - 佣金
        @Bind(R.id.ui_start_commision)
        TextView mTvStartCommission;

        //左3 - 下单时间
        @Bind(R.id.ui_down_time)
        TextView mTvDownTime;

        //右1 - 交易类型
        @Bind(R.id.ui_trade_type)
        ImageView mTvTradeType;

        //右2 - 垫款金额
        @Bind(R.id.ui_advance_money)
        TextView mTvAdvanceMoney;

        //左4 | 右2 -- 待返佣|等待好评时提醒返佣
        @Bind(R.id.ui_reminder_back)
        TextView mTvReminderBack;

        //Item图标 - [交易|宝贝]图片
        @Bind(R.id.ui_item_pic)
        ImageView mIvItemPic;

        //Item图标 - 交易状态
        @Bind(R.id.ui_task_state)
        ImageView mIvTaskState;

        //Item图标 - 返现类型
        @Bind(R.id.ui_return_type)
        ImageView mIvReturnType;

        //Item图标 - 好评
        @Bind(R.id.ui_haoping)
        ImageView ui_haoping;

        //Item图标 - 监审
        @Bind(R.id.ui_audit)
        ImageView ui_audit;

        //状态图标 - 评论
        @Bind(R.id.ui_task_state_arrow)
        ImageView mIvTaskStateArrow;

        //状态图标 - 马上评论
        @Bind(R.id.ui_task_state_rating)
        ImageView mIvTaskStateRating;

        //Item头区域
        @Bind(R.id.ui_advance_view_header)
        RelativeLayout mRlAdvanceViewHeader;

        //Item内容区域
        @Bind(R.id.ui_advance_view_content)
        RelativeLayout mRlAdvanceViewContent;

        /**
         * Fills every annotated field from view at once. A missing id or mismatched view type
         * throws here, when a row is first inflated.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
