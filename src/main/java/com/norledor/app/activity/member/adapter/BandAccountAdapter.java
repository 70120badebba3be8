/*
 * Renders a list of bound buyer accounts, one row per map of string keys to objects: account name,
 * level, review state, a Huabei sub-status and a trade id. getView reuses row views through a
 * ViewHolder stored as the view's tag. It turns each map entry into a string with a default, then
 * picks labels, colors and visibility from integer state codes. Per-row data is stored as tags on
 * the clickable views, either as String arrays or as the whole map. Three shared click listeners
 * read those tags and start activities with them as extras. The adupdatePic field is shared by
 * every row and is sent along by two of the listeners.
 */
package com.norledor.app.activity.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.member.MemberBandUpgradeActivity;
import com.norledor.app.activity.member.MemberMergeBindBuyersActivity;
import com.norledor.app.activity.member.MemberMergeBuyerHuaBeiActivity;
import com.norledor.app.util.StringUtils;

import java.util.List;
import java.util.Map;

public class BandAccountAdapter extends BaseAdapter {

    private static final String CONST_PENDING = "待审核";
    private static final String CONST_PASS = "通过";
    private static final String CONST_REFUSE = "拒绝";
    private static final String CONST_E_PENDING = "编辑待审";
    private static final String CONST_UN_UPLOAD = "未上传";
    private static final String CONST_APPROVED = "审核通过";
    private static final String CONST_REFUSE_TIP = "拒绝(查看原因)";
    private static final String CONST_VIEW_REASON = "查看原因";
    private static final String CONST_UPLOAD_PIC = "上传图片";
    /**
     * isUpgrade compares apply_modify_level against this value. getView defaults a missing
     * apply_modify_level to "0" as well, so a row without that key counts as upgradable.
     */
    private final String APPLY_MODIFY_LEVEL = "0";
    private int itemViewResource;
    private List<Map<String, Object>> datas;
    private Context context;
    private String userid;
    /**
     * Set by the constructor, then reassigned each time getView binds a row. The two listeners
     * read it at click time, so they send the value from whichever row was bound most recently.
     */
    private String adupdatePic;
    private LayoutInflater listContainer;

    public BandAccountAdapter(Context context, List<Map<String, Object>> data, int resource, String uid, String ad_update_pic) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.itemViewResource = resource;
        this.datas = data;
        this.userid = uid;
        this.adupdatePic = ad_update_pic;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Standard recycling: a fresh view gets a new holder stored in its tag, and a reused view
        // hands its holder back. Because views are reused, every label, color, tag and listener
        // set below has to be set for every row.
        if (convertView == null) {
            convertView = listContainer.inflate(this.itemViewResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> item = datas.get(position);
        // Each key is read with a fallback for a missing or null value. State-like keys fall back
        // to "0", which then picks a case in the switches below.
        String id = item.get("id") != null ? item.get("id").toString() : "";
        String img1 = item.get("img1") != null ? item.get("img1").toString() : "";
        String img2 = item.get("img2") != null ? item.get("img2").toString() : "";
        String img3 = item.get("img3") != null ? item.get("img3").toString() : "";
        String img_tb = item.get("img_tb") != null ? item.get("img_tb").toString() : "";
        String remark =  item.get("remark") != null ? item.get("remark").toString() : "0";
        String year = item.get("year") != null ? item.get("year").toString() : "";
        String gender = item.get("gender") != null ? item.get("gender").toString() : "0";
        String province = item.get("province") != null ? item.get("province").toString() : "";
        String name = item.get("name") != null ? item.get("name").toString() : "";
        holder.mTvBindAccount.setText(name);
        String level_name = item.get("level_name") != null ? item.get("level_name").toString() : "";
        holder.mBuyerLevel.setText(level_name);
        String state = item.get("state") != null ? item.get("state").toString() : "0";
        String buyer_audit_time = item.get("audit_time") != null ? item.get("audit_time").toString() : "0";
        String apply_modify_level = item.get("apply_modify_level") != null ? item.get("apply_modify_level").toString() : "0";
        String my_tb_img = item.get("my_tb_img") != null ? item.get("my_tb_img").toString() : "";
        String my_tb_img_remark = item.get("my_tb_img_remark") != null ? item.get("my_tb_img_remark").toString() : "";
        String buyer_level_url = item.get("buyer_level_url") != null ? item.get("buyer_level_url").toString() : "";
        // Hidden first on every bind. Only state 1 makes it visible again, so a recycled row never
        // keeps an upgrade label from another state.
        holder.mTvUpgrade.setVisibility(View.INVISIBLE);
        // Codes 0 to 3 choose the state label and color. Any other code leaves mTvState with
        // whatever it already showed.
        switch (StringUtils.toInt(state, -1)) {
            case 0:
                //待审核
                setBuyerState(holder, CONST_PENDING, R.color.grayred);
                break;
            case 1:
                //通过
                if (!StringUtils.isEmpty(my_tb_img_remark)) {
                    holder.mTvUpgrade.setTextColor(context.getResources().getColor(R.color.grayred));
                    holder.mTvUpgrade.setOnClickListener(updateBuyerUpgrade);
                } else if(isUpgrade(apply_modify_level)){
                    holder.mTvUpgrade.setTextColor(context.getResources().getColor(R.color.grayblue));
                    holder.mTvUpgrade.setOnClickListener(updateBuyerUpgrade);
                }else{
                    holder.mTvUpgrade.setTextColor(context.getResources().getColor(R.color.swipe_refresh_color_2));
                    holder.mTvUpgrade.setOnClickListener(null);
                }
                // getUpgradeStr repeats the same precedence. For example, with an empty remark,
                // apply_modify_level "0" and an empty my_tb_img, the label is clickable, grayblue
                // and reads as the upload-picture text.
                holder.mTvUpgrade.setText(getUpgradeStr(apply_modify_level, my_tb_img_remark, state, my_tb_img));
                holder.mTvUpgrade.setVisibility(View.VISIBLE);
                setBuyerState(holder, CONST_APPROVED, R.color.green);
                break;
            case 2:
                //编辑待审
                setBuyerState(holder, CONST_E_PENDING, R.color.grayred);
                break;
            case 3:
                //拒绝审核
                setBuyerState(holder, CONST_REFUSE_TIP, R.color.grayred);
                break;
        }

        //huabei
        String img3_state = item.get("img3_state") != null ? item.get("img3_state").toString() : "0";
        String img3_remark = item.get("img3_remark") != null ? item.get("img3_remark").toString() : "";
        String img3_audit_time = item.get("img3_audit_time") != null ? item.get("img3_audit_time").toString() : "";
        // A missing img3_state defaults to "0" and so shows as pending. Case -2 matches a literal
        // "-2", and -2 is also the fallback passed to toInt here. Each case sets both the status
        // text and the optional handle text.
        switch (StringUtils.toInt(img3_state, -2)) {
            case -2:
                setHuabeiState(holder, CONST_UN_UPLOAD, CONST_UPLOAD_PIC, R.color.grey_600_128);
                break;
            case -1:
                setHuabeiState(holder, CONST_REFUSE, CONST_VIEW_REASON, R.color.red);
                break;
            case 0:
                setHuabeiState(holder, CONST_PENDING, "", R.color.grayred);
                break;
            case 1:
                setHuabeiState(holder, CONST_PASS, "", R.color.green);
                break;
        }

        //买家等级
        holder.mTvUpgrade.setTag(item);
        holder.mTvUpgrade.setPadding(0,0,0,0);
        String buyer_level_legend = item.get("buyer_level_legend") != null ? item.get("buyer_level_legend").toString() : "";
        String vali_legend = item.get("vali_legend") != null ? item.get("vali_legend").toString() : "";
        String my_taobao_legend = item.get("my_taobao_legend") != null ? item.get("my_taobao_legend").toString() : "";

        //花呗
        String huabei_legend = item.get("huabei_legend") != null ? item.get("huabei_legend").toString() : "";
        String huabei_url = item.get("huabei_url") != null ? item.get("huabei_url").toString() : "";


        String extend_buyer_pic = item.get("extend_buyer_pic") != null ? item.get("extend_buyer_pic").toString() : "";
        String extend_huabei_pic = item.get("extend_huabei_pic") != null ? item.get("extend_huabei_pic").toString() : "";

        //花呗信息
        String[] huabeiFund = {id, name, img3, img3_state, img3_remark,
                huabei_legend, huabei_url, extend_huabei_pic,
                img3_audit_time};
        // updateBuyerHuaBei passes this array on unchanged as "bindInfo". Reordering it changes
        // what the started screen finds at each index.
        holder.mLlHuabeiRoot.setTag(huabeiFund);
        holder.mLlHuabeiRoot.setOnClickListener(updateBuyerHuaBei);

        String trade_id = item.get("tb_trade_id") != null ? item.get("tb_trade_id").toString() : "";

        // Overwrites the shared field with this row's value, or with an empty string when the key
        // is absent.
        adupdatePic = item.get("ad_update_pic") != null ? item.get("ad_update_pic").toString() : "";

        String img_tb_tj = item.get("img_tb_tj") != null ? item.get("img_tb_tj").toString() : "";
        String tijian_legend = item.get("tijian_legend") != null ? item.get("tijian_legend").toString() : "";
        String tijian_url = item.get("tijian_url") != null ? item.get("tijian_url").toString() : "";

        // Twenty entries in a fixed order that updateBindingAccount forwards as "bindInfo". The
        // same array is tagged on mTvState for every row, and on mTvBindTradeId only when no trade
        // id exists.
        String[] info = {id, name, img1, img2, state, remark, gender, year, province, buyer_level_url,
                buyer_level_legend, vali_legend, trade_id, img_tb, my_taobao_legend, extend_buyer_pic,
                buyer_audit_time, img_tb_tj, tijian_legend, tijian_url};

        holder.mTvState.setTag(info);
        holder.mTvState.setOnClickListener(updateBindingAccount);

        // With no trade id, the cell becomes a red, clickable prompt that opens the same edit
        // screen as the state label.
        if (StringUtils.isEmpty(trade_id)) {
            holder.mTvBindTradeId.setText("填写订单号");
            holder.mTvBindTradeId.setTextColor(context.getResources().getColor(R.color.red));
            holder.mTvBindTradeId.setTag(info);
            holder.mTvBindTradeId.setOnClickListener(updateBindingAccount);
        } else {
            // A filled trade id restores the layout's original colors captured in the holder. It
            // also clears the tag and listener, undoing the red prompt a recycled row may carry.
            holder.mTvBindTradeId.setTextColor(holder.mTradeIdColors);
            holder.mTvBindTradeId.setTag(null);
            holder.mTvBindTradeId.setOnClickListener(null);
            // Ids longer than ten characters are shortened to their last four. For example,
            // "202312345678" (12 characters) is shown as "(5678)", while a ten-character id is
            // shown in full.
            if (trade_id.length() > 10) {
                trade_id = (trade_id).substring(trade_id.length() - 4, trade_id.length());
            }
            holder.mTvBindTradeId.setText("(" + trade_id + ")");
        }

        return convertView;
    }

    /**
     * 买家状态
     */
    private void setBuyerState(ViewHolder holder, String stateStr, int colorId) {
        // The color resource id is resolved to an actual color on every call.
        holder.mTvState.setTextColor(context.getResources().getColor(colorId));
        holder.mTvState.setText(stateStr);
    }

    /**
     * 花呗状态
     */
    private void setHuabeiState(ViewHolder holder, String state, String stateHandle, int resourceId) {
        holder.mTvHuabeiState.setText(state);
        holder.mTvHuabeiState.setTextColor(context.getResources().getColor(resourceId));
        // An empty handle text hides the handle view with GONE, so it takes no space. The pending
        // and pass cases both pass "".
        if (StringUtils.isEmpty(stateHandle)) {
            holder.mTvHuabeiStateHandle.setVisibility(View.GONE);
        } else {
            holder.mTvHuabeiStateHandle.setText(stateHandle);
            holder.mTvHuabeiStateHandle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The precedence is: a non-empty remark gives the rejected text. Then a state of exactly "1"
     * with no image gives the upload-picture text. Otherwise isUpgrade chooses between the upgrade
     * text and the under-review text.
     */
    private String getUpgradeStr(String applyModifyLevel, String remark, String state, String tb_img) {
        if (!StringUtils.isEmpty(remark)) {
            return "升级拒绝";
        } else {
            // The comparison is on the raw state string rather than the parsed integer.
            if ("1".equals(state) && StringUtils.isEmpty(tb_img)) {
                return "上传图片";
            } else {
                return isUpgrade(applyModifyLevel) ? "等级升级" : "升级审核中";
            }
        }
    }

    private boolean isUpgrade(String applyModifyLevel) {
        // Calling equals on the constant means a null argument simply returns false.
        return APPLY_MODIFY_LEVEL.equals(applyModifyLevel);
    }

    public class ViewHolder {
        @Bind(R.id.ui_tb_buyer_level) TextView mBuyerLevel;
        @Bind(R.id.ui_bind_account_state) TextView mTvState;
        @Bind(R.id.ui_bind_account) TextView mTvBindAccount;
        @Bind(R.id.ui_trade_id) TextView mTvBindTradeId;
        @Bind(R.id.ui_huabei_state) TextView mTvHuabeiState;
        @Bind(R.id.ui_tb_buyer_level_upgrade) TextView mTvUpgrade;
        @Bind(R.id.ui_huabei_state_handle) TextView mTvHuabeiStateHandle;
        @Bind(R.id.ui_huabei_root) LinearLayout mLlHuabeiRoot;
        ColorStateList mTradeIdColors;
        /**
         * Binding has to come first: mTvBindTradeId is null until ButterKnife fills it. Its
         * initial colors are kept so getView can restore them.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mTradeIdColors = mTvBindTradeId.getTextColors();
        }
    }

    /**
     * 编辑绑定淘宝
     */
    private View.OnClickListener updateBindingAccount = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the twenty-entry info array set in getView, both on mTvState and on
            // mTvBindTradeId when the trade id is empty.
            String[] bindInfo = (String[]) v.getTag();
            Intent intent = new Intent(v.getContext(), MemberMergeBindBuyersActivity.class);
            intent.putExtra("bindInfo", bindInfo);
            intent.putExtra("ad_update_pic", adupdatePic);
            v.getContext().startActivity(intent);
        }
    };

    /**
     * 编辑关联花呗
     */
    private View.OnClickListener updateBuyerHuaBei = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the nine-entry huabeiFund array set on mLlHuabeiRoot for each row.
            String[] bindInfo = (String[]) v.getTag();
            Intent intent = new Intent(v.getContext(), MemberMergeBuyerHuaBeiActivity.class);
            intent.putExtra("bindInfo", bindInfo);
            intent.putExtra("ad_update_pic", adupdatePic);
            v.getContext().startActivity(intent);
        }
    };

    private View.OnClickListener updateBuyerUpgrade = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row map set in getView. String.valueOf turns a missing key into the
            // text "null" rather than an empty string.
            Map<String, Object> item = v.getTag() != null ? (Map) v.getTag() : null;
            if (item != null) {
                Intent intent = new Intent(v.getContext(), MemberBandUpgradeActivity.class);
                intent.putExtra("id", String.valueOf(item.get("id")));
                intent.putExtra("band_name", String.valueOf(item.get("name")));
                intent.putExtra("my_tb_img", String.valueOf(item.get("my_tb_img")));
                intent.putExtra("my_taobao_rate_legend", String.valueOf(item.get("buyer_level_legend")));
                intent.putExtra("remark", String.valueOf(item.get("my_tb_img_remark")));
                intent.putExtra("apply_modify_level_time", String.valueOf(item.get("apply_modify_level_time")));
                intent.putExtra("levelUrl", String.valueOf(item.get("buyer_level_url")));
                v.getContext().startActivity(intent);
            }
        }
    };
}
