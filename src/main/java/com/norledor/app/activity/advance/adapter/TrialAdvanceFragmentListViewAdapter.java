/*
 * Renders a list of trial-order records, each a map from string keys to values, into list rows,
 * and opens another screen when a row's content area is tapped. getView reuses a recycled row's
 * ViewHolder through the view tag and reads fields from the map at that position. request_type
 * picks the row mode: "0" hides the price block and shows an apply state, while "1", "2" and "3"
 * show the price block with a red, green or grey state badge and different time lines. The click
 * listener reads the same list at click time and picks the target screen from return_modle.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.trial.TrialOperatorActivity;
import com.norledor.app.activity.trial.TrialTaskDetailActivity;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class TrialAdvanceFragmentListViewAdapter extends BaseAdapter {

    private LayoutInflater listContainer = null;//视图容器
    private List<Map<String,Object>> data;//数据
    private int itemViewResource;
    private Context context;

    public TrialAdvanceFragmentListViewAdapter(Context context, List<Map<String,Object>> data,
                                         int resource){
        this.context=context;
        listContainer = LayoutInflater.from(context);
        this.itemViewResource = resource;
        this.data= data;
    }
    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return (data!=null ?data.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the root layout params from the item XML are not applied against
            // the list; the lint warning for this is suppressed above.
            convertView = listContainer.inflate(itemViewResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);//通过setTag将ViewHolder与View對象绑定
        } else {
            holder = (ViewHolder)convertView.getTag();//重新获取ViewHolder，省去View的重新绑定
        }
        final int currentp = position;
        Map<String,Object> trade = data.get(currentp);
        // A missing picture key becomes an empty string rather than the text "null", which
        // String.valueOf produces for the fields read below.
        String item_pic_middle = trade.get("item_pic_middle")!=null ? trade.get("item_pic_middle").toString() : "";
        PicassoWrapper.display(context, item_pic_middle, holder.mIvItemPic);

        // String.valueOf turns a missing key into the text "null", so such a value shows that text
        // in the row.
        String trade_id_name = String.valueOf(trade.get("trade_id_name"));
        String all_price = String.valueOf(trade.get("all_price"));
        String task_state_name = String.valueOf(trade.get("task_state_name"));
        String task_state = String.valueOf(trade.get("task_state"));
        String down_time = trade.get("down_time")!=null ? trade.get("down_time").toString() : "";
        String band_name = String.valueOf(trade.get("band_name"));
        String order_way_name = String.valueOf(trade.get("order_way_name"));
        String is_need_report_name = String.valueOf(trade.get("is_need_report_name"));

        String success_time = String.valueOf(trade.get("success_time"));
        String reject_time = String.valueOf(trade.get("reject_time"));
        String remark = String.valueOf(trade.get("remark"));
        String request_type = String.valueOf(trade.get("request_type"));
        holder.mTvTradeId.setText("订单ID："+trade_id_name);
        // Each branch sets visibility and text on the same views explicitly, because a recycled
        // row still holds the previous row's state; for example, a "0" row reused as a "3" row
        // must show the price block again.
        if("0".equals(request_type)) {
            holder.mLlListRoot.setVisibility(View.GONE);
            holder.mTvTradeName2.setText(Html.fromHtml(context.getResources().getString(R.string.apply_state_text1, task_state_name)));

            // For task_state "1", the text set just above is replaced by the second template; both
            // templates are filled with task_state_name and rendered as HTML.
            if("1".equals(task_state))
            {
                holder.mTvTradeName2.setText(Html.fromHtml(context.getResources().getString(R.string.apply_state_text2, task_state_name)));
            }
            holder.mTvTradeName3.setText("申请时间："+down_time);
            holder.mTvTradeName4.setVisibility(View.GONE);
        }
        else {
            holder.mLlListRoot.setVisibility(View.VISIBLE);
            holder.mTvPrice.setText("¥ "+all_price);
            holder.mTvTaskStateName.setText(task_state_name);
            holder.mTvTradeName2.setText("试用买号："+band_name);
            // The badge background and text color mark the type, red for "1", green for "2" and
            // grey for "3", using the colors bound in the holder.
            if("1".equals(request_type))
            {
                holder.mTvTaskStateName.setBackgroundResource(R.drawable.select_btn_normal);
                holder.mTvTaskStateName.setTextColor(holder.selectedRedColor);
                holder.mTvTradeName3.setText(Html.fromHtml(context.getResources().getString(R.string.trial_ordey_why_text,order_way_name)));
                holder.mTvTradeName4.setText(Html.fromHtml(context.getResources().getString(R.string.trial_repot_text,is_need_report_name)));
                holder.mTvTradeName4.setVisibility(View.VISIBLE);
            }
            else if("2".equals(request_type)){
                holder.mTvTaskStateName.setBackgroundResource(R.drawable.widget_text_green);
                holder.mTvTaskStateName.setTextColor(holder.selectGreenColor);
                holder.mTvTradeName3.setText("返现时间："+success_time);
                holder.mTvTradeName4.setVisibility(View.GONE);
            }
            else if("3".equals(request_type)){
                holder.mTvTaskStateName.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
                holder.mTvTaskStateName.setTextColor(holder.selectedColor);
                holder.mTvTradeName3.setText("申请时间："+down_time);
                holder.mTvTradeName4.setText("结束时间："+reject_time);
                holder.mTvTradeName4.setVisibility(View.VISIBLE);
            }
        }
        // An empty remark hides the line, so a recycled row does not keep a previous row's remark.
        if(!StringUtils.isEmpty(remark))
        {
            holder.ui_jujue_remark.setText(remark);
            holder.ui_jujue_remark.setVisibility(View.VISIBLE);
        }
        else{
            holder.ui_jujue_remark.setVisibility(View.GONE);
        }
        //绑定事件
        holder.mRlAdvanceViewContent.setOnClickListener(new ListViewItemOnClickListener(currentp));

        return convertView;
    }

    /**
     * A new listener is attached on every bind with the row's position, replacing the one from the
     * row's earlier use; it reads data at that position only when tapped, so it sees the list's
     * contents at click time.
     */
    private class ListViewItemOnClickListener implements View.OnClickListener {

        public int position;

        public ListViewItemOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The listener is attached only to the content area, so this id check always matches
            // that view.
            int id = view.getId();
            Map<String,Object> trade = data.get(position);
            switch (id) {
                case R.id.ui_advance_view_content:
                {
                    Intent detail_intent ;
                    // A missing return_modle becomes "null", which is not "0", so such records
                    // open the task detail screen.
                    String return_modle = String.valueOf(trade.get("return_modle"));
                    // return_modle 为 0 时打开操作页面，否则打开任务详情
                    if("0".equals(return_modle))
                        detail_intent = new Intent(view.getContext(), TrialOperatorActivity.class);
                    else
                        detail_intent = new Intent(view.getContext(), TrialTaskDetailActivity.class);

                    // Both screens receive the same two extras: the record's task_id, and its id
                    // passed as trade_id.
                    detail_intent.putExtra("task_id", String.valueOf(trade.get("task_id")));
                    detail_intent.putExtra("trade_id", String.valueOf(trade.get("id")));
                    view.getContext().startActivity(detail_intent);
                    break;
                }
            }
        }
    }

    /**
     * Holds the row's views and three badge colors, filled by the binder when constructed; each
     * inflated row keeps one holder in its tag.
     */
    public class ViewHolder {
        @BindColor(R.color.orange_deep_a400_230_63_2)
        int selectedRedColor;


        @BindColor(R.color.grey_500_153)
        int selectedColor;


        @BindColor(R.color.green_400_59_202_113)
        int selectGreenColor;

        @Bind(R.id.tv_price)
        TextView mTvPrice;

        @Bind(R.id.task_state_name)
        TextView mTvTaskStateName;

        @Bind(R.id.ui_advance_view_content)
        RelativeLayout mRlAdvanceViewContent;

        @Bind(R.id.ui_item_pic)
        ImageView mIvItemPic;

        @Bind(R.id.ui_trade_id)
        TextView mTvTradeId;

        @Bind(R.id.ui_trade_name2)
        TextView mTvTradeName2;

        @Bind(R.id.ui_trade_name3)
        TextView mTvTradeName3;

        @Bind(R.id.ui_trade_name4)
        TextView mTvTradeName4;

        @Bind(R.id.ui_jujue_remark)
        TextView ui_jujue_remark;//remark

        @Bind(R.id.ll_list_root)
        LinearLayout mLlListRoot;


        /**
         * Binding happens here, so the fields are ready before getView uses them, and any id
         * missing from the layout fails at construction.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
