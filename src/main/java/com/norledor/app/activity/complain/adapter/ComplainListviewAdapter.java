/*
 * Supplies complaint rows to a list view from a list of maps keyed by field name. getView reuses
 * row views through a ViewHolder kept as the view's tag, reads each value from the row's map with
 * an empty-string fallback, and fills in the trade number, time, type and content, platform name,
 * an unread dot and a colored state label. The send value given at construction picks which read
 * flag drives the dot. It is also forwarded, together with the row's id, state and platform name,
 * to ComplainDetailsActivity when the row's content area is tapped.
 */
package com.norledor.app.activity.complain.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.complain.ComplainDetailsActivity;
import com.norledor.app.common.UIStringUtils;

import java.util.List;
import java.util.Map;

public class ComplainListviewAdapter extends BaseAdapter {

    private LayoutInflater listContainer;
    private int itemViewResource;
    /**
     * This holds the caller's list itself rather than a copy, so rows the caller adds or removes
     * are what getCount and getView see.
     */
    private List<Map<String, Object>> datas;
    private Context context;

    /**
     * This value decides which read flag marks a row unread and is passed unchanged to the details
     * screen.
     */
    private String send;

    public ComplainListviewAdapter(Context context, List<Map<String, Object>> datas, int itemViewResource, String send) {
        this.context             = context;
        this.listContainer       = LayoutInflater.from(context);
        this.itemViewResource    = itemViewResource;
        this.datas               = datas;
        this.send                = send;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new row is inflated and its holder is stored as the tag, so recycled rows skip the
        // view lookups.
        if (convertView == null) {
            convertView = listContainer.inflate(itemViewResource, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> data = datas.get(position);
        String trade_id = null;
        String create_time = null;
        String content = null;
        String complain_type = null;
        String is_read = null;
        String state = null;
        String settle = null;
        String platform_name = null;
        String title = null;

        // Each missing key becomes "" so that setText and the format arguments never receive null;
        // toString is needed because map values are plain Objects.
        if (data.get("trade_id_name") != null) {
            trade_id 		    = data.get("trade_id_name").toString();
        }
        else {
            trade_id 		    = "";
        }
        // The trade_no string resource is a format pattern, and the trade id is its argument.
        vh.ui_trade_id.setText(context.getResources().getString(R.string.trade_no, trade_id));


        if (data.get("create_time") != null) {
            create_time 		    = data.get("create_time").toString();
        }
        else {
            create_time 		    = "";
        }
        vh.ui_create_time.setText(create_time);


        if (data.get("content") != null) {
            content 		    = data.get("content").toString();
        }
        else {
            content 		    = "";
        }

        if (data.get("complain_type") != null) {
            complain_type 		    = data.get("complain_type").toString();
        }
        else {
            complain_type 		    = "";
        }
        // The type is wrapped in '#' signs before formatting. For example, type "A" and content
        // "text" become the arguments "#A#" and "text", and the formatted result is parsed as HTML
        // so any markup in the resource pattern is rendered.
        vh.ui_content.setText(Html.fromHtml(context.getResources().getString(R.string.complain_list_item_content, "#"+complain_type+"#", content)));

        if (data.get("platform_name") != null) {
            platform_name 		    = data.get("platform_name").toString();
        }
        else {
            platform_name 		    = "";
        }

        vh.mTvPlatformName.setText(platform_name);

        // A complainer sees the is_send_read flag and the other side sees is_get_read, so one
        // record can be unread for one party and read for the other.
        if (UIStringUtils.isComplainer(send)) {
            if (data.get("is_send_read") != null) {
                is_read 		    = data.get("is_send_read").toString();
            }
            else {
                is_read 		    = "";
            }
        }
        else {
            if (data.get("is_get_read") != null) {
                is_read 		    = data.get("is_get_read").toString();
            }
            else {
                is_read 		    = "";
            }
        }

        // The dot shows only when the flag is exactly "0"; a missing flag ("") or any other value
        // hides it. Both branches set visibility because a recycled row would otherwise keep the
        // previous row's dot.
        if ("0".equals(is_read)) {
            vh.ui_dot.setVisibility(View.VISIBLE);
        }
        else {
            vh.ui_dot.setVisibility(View.GONE);
        }

        if (data.get("state") != null) {
            state 		    = data.get("state").toString();
        }
        else {
            state 		    = "";
        }

        if (data.get("settle") != null) {
            settle 		    = data.get("settle").toString();
        }
        else {
            settle 		    = "";
        }

        // Only state "0" is orange; every other value, including a missing one, is green.
        if ("0".equals(state)) {
            vh.ui_states.setTextColor(context.getResources().getColor(R.color.orange_deep_a400_255_68_0));
        }
        else {
            vh.ui_states.setTextColor(context.getResources().getColor(R.color.green));
        }

        // For example, state "1" and settle "x" give the state-1 label followed by ": x". A state
        // that is not a number gives just ": x".
        vh.ui_states.setText(retStateStr(state) + ": " + settle);

        if (data.get("id") != null) {
            title 		    = data.get("id").toString();
        }
        else {
            title 		    = "";
        }

        // The order id, state, platform name is what the click listener reads back by index, and
        // the listener only uses the tag when it has exactly three entries.
        vh.ui_complain_content.setTag(new String[]{title, state, platform_name});
        // The listener reads from the view's tag rather than a position, so a recycled row always
        // opens the record it currently shows.
        vh.ui_complain_content.setOnClickListener(new ListViewItemOnClickListener());
        return convertView;
    }


    private class ListViewItemOnClickListener implements View.OnClickListener{

        public ListViewItemOnClickListener() {

        }

        @Override
        public void onClick(View v) {
            // Only clicks on the content layout start the details screen; any other view id is
            // ignored.
            switch(v.getId()){
                case R.id.ui_complain_content :
                    String arr[] = null;
                    if (v.getTag() != null)
                        arr = (String[]) v.getTag();

                    String id = "", state = "", platform_name = "";
                    // With no tag or a tag of the wrong length, the details screen is still
                    // started, but with empty id, state and platform name.
                    if (arr != null && arr.length == 3) {
                        id = arr[0];
                        state = arr[1];
                        platform_name = arr[2];
                    }

                    // The clicked view's own context starts the activity, not the context held by
                    // the adapter.
                    Intent intent = new Intent(v.getContext(), ComplainDetailsActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("send", send);
                    intent.putExtra("state", state);
                    intent.putExtra("platform_name", platform_name);
                    v.getContext().startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Maps state codes 0 to 3 to fixed labels (in progress, ended, end requested, end refused).
     * Other numbers give "", and text that is not a number makes parseInt throw, which is caught,
     * so the result is also "".
     */
    private String retStateStr(String s) {
        String re = "";
        try {
            switch (Integer.parseInt(s)) {
                case 0 : re = "进行中";
                    break;
                case 1 : re = "已结束";
                    break;
                case 2 : re = "申请结束";
                    break;
                case 3 : re = "拒绝结束";
                    break;
                default : re = "";
                    break;
            }
        } catch (Exception e) {

        }

        return re;
    }

    /**
     * Holds one row's views. The fields are package-visible so the binder in this package can
     * assign them, and they are filled when the constructor calls ButterKnife.bind.
     */
    public static class ViewHolder {

        @Bind(R.id.ui_dot)
        TextView ui_dot;

        @Bind(R.id.ui_states)
        TextView ui_states;

        @Bind(R.id.ui_content)
        TextView ui_content;

        @Bind(R.id.ui_trade_id)
        TextView ui_trade_id;

        @Bind(R.id.ui_create_time)
        TextView ui_create_time;

        @Bind(R.id.tv_platform_name)
        TextView mTvPlatformName;

        @Bind(R.id.ui_complain_content)
        LinearLayout ui_complain_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
