/*
 * Shows bound buyer accounts from several platforms, one Map per row, as a name plus a coloured
 * review state, and opens the account screen when a row is tapped. getView turns state codes into
 * texts and platform codes into a display name and legend key. It then packs the row into a
 * 15-element String[] on the row root, which the shared listener forwards unchanged. update
 * replaces the contents later by refilling the held list and notifying the list view.
 */
package com.norledor.app.activity.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.member.MemberOtherBindBuyersActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberOtherBandListAdapter extends BaseAdapter {

    /**
     * Kept by reference from the constructor, not copied, so update changes this same list object.
     */
    private List<Map<String, Object>> data;
    private Context context;
    private LayoutInflater listContainer;// 视图容器
    private int itemViewResource;// 自定义项视图源

    public MemberOtherBandListAdapter(Context context, List<Map<String, Object>> data,
                                      int resource) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.data = data;
        this.itemViewResource = resource;
    }

    /**
     * clear runs before addAll, so the argument must be a different list object from the one held;
     * passing the adapter's own list would leave it empty. A null held list is first replaced by a
     * new ArrayList.
     */
    public void update(List<Map<String, Object>> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Row widgets, cached in the row view's tag; ButterKnife.bind in the constructor fills them.
     */
    public class ViewHolder {
        @Bind(R.id.band_name)
        TextView mBandName;

        @Bind(R.id.band_state)
        RadioButton mBandState;

        @Bind(R.id.bandding_root)
        LinearLayout mLbandRoot;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Recycled rows reuse their holder, so every widget value below is overwritten on each
        // bind.
        if (convertView == null) {
            convertView = listContainer.inflate(this.itemViewResource, null);//根据自定义的Item布局加载布局
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // name and state are read with toString and no null check, so every row map must contain
        // both keys.
        Map<String, Object> band = data.get(position);
        String band_name = band.get("name").toString();
        String band_state = band.get("state").toString();
        holder.mBandName.setText(band_name);
        // The raw state text is shown first, and the four known codes then replace it with a label
        // and colour. An unknown code stays visible as is, in whatever colour the recycled view
        // already had.
        holder.mBandState.setText(band_state);
        if ("-1".equals(band_state)) {
            holder.mBandState.setTextColor(context.getResources().getColor(R.color.grayred));
            holder.mBandState.setText("拒绝(查看原因) ");
        }
        if ("1".equals(band_state)) {
            holder.mBandState.setTextColor(context.getResources().getColor(R.color.green));
            holder.mBandState.setText("审核通过 ");
        }
        if ("2".equals(band_state)) {
            holder.mBandState.setTextColor(context.getResources().getColor(R.color.grayblue));
            holder.mBandState.setText("编辑待审 ");
        }
        if ("0".equals(band_state)) {
            holder.mBandState.setTextColor(context.getResources().getColor(R.color.grayblue));
            holder.mBandState.setText("待审核 ");
        }
        // String.valueOf turns a missing key into the text "null" rather than failing.
        String id = String.valueOf(band.get("id"));
        String one_info_img = String.valueOf(band.get("one_info_img"));
        String one_info_legend = String.valueOf(band.get("jd_one_info_legend"));
        String remark = String.valueOf(band.get("remark"));
        String gender = String.valueOf(band.get("gender"));
        String year = String.valueOf(band.get("year"));
        String audit_time = String.valueOf(band.get("audit_time"));
        String platform = String.valueOf(band.get("platform"));
        // Platform codes 2 to 5 replace the default display name and read the legend from a
        // platform-specific key; for example, platform "4" reads wd_one_info_legend. Any other
        // code, including a missing key that became "null", keeps the default name and the jd_
        // legend key.
        String platform_str = "京东";
        if ("2".equals(platform)) {
            platform_str = "蘑菇街";
            one_info_legend = String.valueOf(band.get("mgj_one_info_legend"));
        } else if ("3".equals(platform)) {
            platform_str = "拼多多";
            one_info_legend = String.valueOf(band.get("pdd_one_info_legend"));
        } else if ("4".equals(platform)) {
            platform_str = "微店";
            one_info_legend = String.valueOf(band.get("wd_one_info_legend"));
        } else if ("5".equals(platform)) {
            platform_str = "1688";
            one_info_legend = String.valueOf(band.get("yiliu_one_info_legend"));
        }
        // Same 15-slot layout as the state tag in BandAccountJdAdapter for the same screen; slots
        // 4 to 7 are left empty here.
        holder.mLbandRoot.setTag(new String[]{
                id,
                band_name,
                one_info_img,
                one_info_legend,
                "",//不需要图片链接
                "",//交互信息
                "",
                "",
                band_state,
                remark,
                gender,
                year,
                audit_time,
                platform,//平台ID
                platform_str,//平台名称
        });
        holder.mLbandRoot.setOnClickListener(updateBindingAccount);
        return convertView;
    }

    /**
     * One listener instance serves all rows and depends only on the tag of the clicked view.
     */
    private View.OnClickListener updateBindingAccount = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String[] bindInfo = (String[]) v.getTag();
            Intent intent = new Intent(v.getContext(), MemberOtherBindBuyersActivity.class);
            intent.putExtra("bindInfo", bindInfo);
            v.getContext().startActivity(intent);
        }
    };
}
