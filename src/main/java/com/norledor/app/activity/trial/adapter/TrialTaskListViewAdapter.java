/*
 * Binds a list of task maps to recycled rows of a list view. getView inflates the row layout only
 * when there is no view to reuse, keeps the row's child views in a ViewHolder stored as the view's
 * tag, then reads each field of the map at that position to set text, icons and visibility. Every
 * map value is read behind a null check or through String.valueOf, so a missing key shows empty
 * text or falls to the default icon branch. A task with a non-empty retTime gets a dimmed overlay
 * and no click handler; every other row sends clicks, with its position and map, to the
 * ItemClickListener given to the constructor.
 */
package com.norledor.app.activity.trial.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.trial.fragment.TrialTaskListFragment;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class TrialTaskListViewAdapter extends BaseAdapter{

    /**
     * Layout inflated for each new row; it must contain every id that ViewHolder looks up.
     */
    private int mItemViewResource;

    private Context mContext;

    /**
     * Kept by reference, not copied, so the rows reflect the caller's list; null makes getCount
     * return 0.
     */
    private List<Map<String, Object>> mTasks;

    /**
     * May be null, in which case row clicks do nothing.
     */
    private TrialTaskListFragment.ItemClickListener mListener;

    private LayoutInflater mListContainer;

    public TrialTaskListViewAdapter(Context context, List<Map<String, Object>> list, int resource, TrialTaskListFragment.ItemClickListener listener){
        mContext = context;
        mTasks = list;
        this.mItemViewResource = resource;
        mListContainer = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public int getCount(){
        return null != mTasks ? mTasks.size() : 0;
    }

    @Override
    public Object getItem(int arg0){
        return null;
    }

    @Override
    public long getItemId(int arg0){
        return 0;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder;
        // A new row is inflated and given its holder as tag only when the list has no view to
        // recycle; a recycled view already carries its holder from an earlier call, which avoids
        // repeated findViewById lookups.
        if (null == convertView){
            // With a null parent, the layout_* attributes on the row layout's root are not
            // resolved against the list.
            convertView = mListContainer.inflate(this.mItemViewResource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // position stays below getCount, which is the size of mTasks, so this lookup stays in
        // range.
        final Map<String, Object> task = mTasks.get(position);
        String picture = "";
        if (task.get("item_pic_middle") != null){
            picture = task.get("item_pic_middle").toString();
        }

        // With no picture, the drawable left over from the recycled row is cleared and the
        // launcher icon is shown as the background instead.
        if (!StringUtils.isEmpty(picture)){
            PicassoWrapper.display(mContext, picture, viewHolder.mIvPicture);
        } else {
            viewHolder.mIvPicture.setImageDrawable(null);
            viewHolder.mIvPicture.setBackgroundResource(R.drawable.ic_launcher);
        }

        // 平台的Logo
        String device_type = String.valueOf(task.get("device_type"));
        if ("0".equals(device_type)){// 淘宝
            viewHolder.mIvPlatfromType.setImageResource(R.drawable.ic_taobao);
        } else if ("1".equals(device_type)){// 天猫
            viewHolder.mIvPlatfromType.setImageResource(R.drawable.ic_tianmao);
        } else if ("2".equals(device_type)){// 京东
            viewHolder.mIvPlatfromType.setImageResource(R.drawable.ic_jd);
        } else{// 拼夕夕
            viewHolder.mIvPlatfromType.setImageResource(R.drawable.ic_pdd);
        }

        String title = "";
        if (task.get("title") != null){
            title = task.get("title").toString();
        }
        viewHolder.mTvTitle.setText(title);

        String order_way_name = "";
        if (task.get("order_way_name") != null){
            order_way_name = task.get("order_way_name").toString();
        }
        viewHolder.mTvtOrderWay.setText(UIStringUtils.getHtmlSource("下单方式", order_way_name));

        String all_price = "";
        if (task.get("all_price") != null){
            all_price = task.get("all_price").toString();
        }
        // The price follows a currency sign; with no all_price the value ends in the sign and a
        // space.
        viewHolder.mTvPirce.setText(UIStringUtils.getHtmlSource("价格", "¥ " + all_price));

        String put_nums = "";
        if (task.get("put_nums") != null){
            put_nums = task.get("put_nums").toString();
        }
        // The count is followed by its unit; for example, put_nums 5 shows "5 份".
        viewHolder.mTvPutNums.setText(UIStringUtils.getHtmlSource("限量", put_nums + " 份"));

        // 审核要求
        String is_audit = String.valueOf(task.get("is_audit"));
        if ("0".equals(is_audit)){
            viewHolder.img1.setImageResource(R.drawable.icon_no_audit);// 无需审核
        } else if ("1".equals(is_audit)){
            viewHolder.img1.setImageResource(R.drawable.icon_trial_audit);// 需要审核
        } else if ("2".equals(is_audit)){
            viewHolder.img1.setImageResource(R.drawable.icon_intager);
        } else{
            viewHolder.img1.setImageResource(R.drawable.icon_share);// 需要分享
        }

        // 是否需要报告
        String is_need_report = String.valueOf(task.get("is_need_report"));
        if ("0".equals(is_need_report)){
            viewHolder.img2.setVisibility(View.GONE);
        } else{
            viewHolder.img2.setVisibility(View.VISIBLE);
            if ("1".equals(is_need_report)){// 需要文字报告
                viewHolder.img2.setImageResource(R.drawable.ic_wenzi_report);
            } else{// 需要图文报告
                viewHolder.img2.setImageResource(R.drawable.ic_tuwen_report);
            }
        }
        String is_pay_tb_time = String.valueOf(task.get("is_pay_tb_time"));
        // 每单付款几天
        String pay_tb_time_days = String.valueOf(task.get("pay_tb_time_days"));
        // Two keys drive img3: is_pay_tb_time 0 hides it, otherwise pay_tb_time_days 1 to 5
        // chooses the matching icon.
        if ("0".equals(is_pay_tb_time)){
            viewHolder.img3.setVisibility(View.GONE);
        } else{
            viewHolder.img3.setVisibility(View.VISIBLE);
            if ("1".equals(pay_tb_time_days)){
                viewHolder.img3.setImageResource(R.drawable.ic_one_pay);
            } else if ("2".equals(pay_tb_time_days)){
                viewHolder.img3.setImageResource(R.drawable.ic_two_pay);
            } else if ("3".equals(pay_tb_time_days)){
                viewHolder.img3.setImageResource(R.drawable.ic_three_pay);
            } else if ("4".equals(pay_tb_time_days)){
                viewHolder.img3.setImageResource(R.drawable.ic_four_pay);
            } else if ("5".equals(pay_tb_time_days)){
                viewHolder.img3.setImageResource(R.drawable.ic_wu_pay);
            }
        }

        String retTime = "";
        if (task.get("retTime") != null){
            retTime = task.get("retTime").toString();
        }

        // A non-empty retTime shows the time on the overlay at 65% opacity; the listener is set to
        // null because a recycled row may still hold the one from an earlier task.
        if (!StringUtils.isEmpty(retTime)){
            viewHolder.mRlTrialItemview.setOnClickListener(null);
            viewHolder.mTvRetTime.setText(retTime);
            viewHolder.mLlLayer.setAlpha(0.65f);
            viewHolder.mLlLayer.setVisibility(View.VISIBLE);
        } else{
            // The task and position are captured as finals, so a click reports this binding's
            // data; binding the view again replaces this listener.
            viewHolder.mLlLayer.setVisibility(View.GONE);
            viewHolder.mRlTrialItemview.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v){
                    if (mListener != null){
                        mListener.onClick(position, task);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once by id when the row is inflated; an id missing
     * from the layout leaves its field null and the binding in getView fails.
     */
    class ViewHolder{

        private ImageView mIvPlatfromType;

        private TextView mTvTitle;

        private TextView mTvtOrderWay;

        private TextView mTvPirce;

        private TextView mTvPutNums;

        private TextView mTvRetTime;

        private ImageView mIvPicture;

        private ImageView img1;

        private ImageView img2;

        private ImageView img3;

        private LinearLayout mLlLayer;

        private RelativeLayout mRlTrialItemview;

        public ViewHolder(View view){
            mIvPlatfromType = (ImageView)view.findViewById(R.id.ui_platfrom_type);
            mTvTitle = (TextView)view.findViewById(R.id.tv_title);
            mTvtOrderWay = (TextView)view.findViewById(R.id.tv_order_way);
            mTvPirce = (TextView)view.findViewById(R.id.tv_price);
            mTvPutNums = (TextView)view.findViewById(R.id.tv_put_nums);
            mTvRetTime = (TextView)view.findViewById(R.id.tv_ret_time);
            mIvPicture = (ImageView)view.findViewById(R.id.iv_picture);
            img1 = (ImageView)view.findViewById(R.id.img1);
            img2 = (ImageView)view.findViewById(R.id.img2);
            img3 = (ImageView)view.findViewById(R.id.img3);
            mLlLayer = (LinearLayout)view.findViewById(R.id.ll_layer);
            mRlTrialItemview = (RelativeLayout)view.findViewById(R.id.rl_trial_itemview);
        }

    }

}
