/*
 * Fills a list of bound buyer accounts, one Map per row, into recycled item views and wires three
 * click paths. Each row shows the account's name, level, review state and a second review state
 * read from the jd_baitiao_state key. getView reads the row map with a default for each absent key
 * and picks texts and colours from the numeric state values. It then stores data on three views as
 * tags: a 15-element String[] on the state label, a 7-element String[] on the second-state row,
 * and the map itself on the upgrade label. The three listeners built in the constructor are shared
 * by all rows and read only those tags, so each click starts its screen with the data of the row
 * last bound to that view.
 */
package com.norledor.app.activity.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.member.MemberBandUpJdActivity;
import com.norledor.app.activity.member.MemberBuyerBaiTiaoActivity;
import com.norledor.app.activity.member.MemberOtherBindBuyersActivity;
import com.norledor.app.util.StringUtils;

import java.util.List;
import java.util.Map;

public class BandAccountJdAdapter extends BaseAdapter {
    private LayoutInflater listContainer;// 视图容器
    /**
     * Layout resource id inflated for each new row in getView.
     */
    private int itemViewResource;// 自定义项视图源
    // 显示的数据
    private List<Map<String, Object>> datas;
    /**
     * Used to resolve colour resources in getView and the two state helpers.
     */
    private Context context;
    private String userid;

    /**
     * Created once in the constructor and attached to every row; they hold no row state and rely
     * entirely on the tag of the clicked view.
     */
    private View.OnClickListener updateBindingAccount;
    private View.OnClickListener updateBuyerUpgrade;
    private View.OnClickListener updateBuyerBaiTiao;

    /**
     * Holds one row's widgets. It is created once per inflated row and kept in the row view's tag,
     * so recycled rows skip the id lookups. A layout missing any of the eight ids fails in the
     * constructor.
     */
    public class ViewHolder {
        @Bind(R.id.ui_tb_buyer_level)
        TextView mBuyerLevel;//等级

        @Bind(R.id.ui_bind_account_state)
        TextView mTvState;//状态

        @Bind(R.id.ui_bind_account)
        TextView mTvBindAccount; //绑定账号

        @Bind(R.id.ui_trade_id)
        TextView mTvBindTradeId;//交易码

        @Bind(R.id.ui_huabei_state)
        TextView mTvHuabeiState;//花呗状态

        @Bind(R.id.ui_tb_buyer_level_upgrade)
        TextView mTvUpgrade;

        @Bind(R.id.ui_huabei_state_handle)
        TextView mTvHuabeiStateHandle;//花呗状态操作

        @Bind(R.id.ui_huabei_root)
        LinearLayout mLlBaitiaoRoot;//白条根布局

        public ViewHolder(View mView) {
            ButterKnife.bind(this, mView);
        }
    }

    public BandAccountJdAdapter(Context context, List<Map<String, Object>> data, int resource, String userid) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.itemViewResource = resource;
        this.datas = data;
        this.userid = userid;
        // Expects the clicked view's tag to be the 15-element String[] set on mTvState in getView,
        // and forwards it unchanged as the bindInfo extra.
        this.updateBindingAccount = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] bindInfo = (String[]) v.getTag();
                Intent intent = new Intent(v.getContext(), MemberOtherBindBuyersActivity.class);
                intent.putExtra("bindInfo", bindInfo);
                v.getContext().startActivity(intent);
            }
        };
        // Same pattern for the second-state row: the tag is the 7-element String[] set on
        // mLlBaitiaoRoot.
        this.updateBuyerBaiTiao = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] bindInfo = (String[]) v.getTag();
                Intent intent = new Intent(v.getContext(), MemberBuyerBaiTiaoActivity.class);
                intent.putExtra("bindInfo", bindInfo);
                v.getContext().startActivity(intent);
            }
        };
        this.updateBuyerUpgrade = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag here is the row map set on mTvUpgrade, and a null tag makes the click do
                // nothing. Each extra goes through String.valueOf, so a key missing from the map
                // arrives as the text "null" rather than null.
                Map<String, Object> band = v.getTag() != null ? (Map<String, Object>) v.getTag() : null;
                if (band != null) {
                    Intent intent = new Intent(v.getContext(), MemberBandUpJdActivity.class);
                    intent.putExtra("id", String.valueOf(band.get("id")));
                    intent.putExtra("band_name", String.valueOf(band.get("name")));
                    intent.putExtra("jd_level_apply_img", String.valueOf(band.get("jd_level_apply_img")));
                    intent.putExtra("jd_level_legend", String.valueOf(band.get("jd_level_legend")));
                    intent.putExtra("apply_modify_level_time", String.valueOf(band.get("apply_modify_level_time")));
                    v.getContext().startActivity(intent);
                }
            }
        };
    }


    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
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
        // 自定义视图
        ViewHolder holder = null;
        // A new row is inflated with a null parent and gets a fresh holder in its tag, while a
        // reused row takes its holder back from the tag. Every widget value below must therefore
        // be reset on each bind.
        if (convertView == null) {
            convertView = listContainer.inflate(itemViewResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The trade id label is hidden on every bind and never shown by this adapter.
        holder.mTvBindTradeId.setVisibility(View.GONE);
        Map<String, Object> bindAccount = datas.get(position);
        // Each key falls back to a string default when absent, for example platform "1" and remark
        // and gender "0". These values are what the tag arrays below forward.
        String bindAccountId = bindAccount.get("id") != null ? bindAccount.get("id").toString() : "";
        String bindAccountPlatform = bindAccount.get("platform") != null ? bindAccount.get("platform").toString() : "1";//平台
        String bindAccountImgUrl = bindAccount.get("authen_img") != null ? bindAccount.get("authen_img").toString() : "";
        String bindAccountSFZurl = bindAccount.get("authen_sfz_img") != null ? bindAccount.get("authen_sfz_img").toString() : "";
        String bindAccountBaiTiaoImgUrl = bindAccount.get("jd_baittiao_img") != null ? bindAccount.get("jd_baittiao_img").toString() : "";
        String bindAccountXinxiImgUrl = bindAccount.get("one_info_img") != null ? bindAccount.get("one_info_img").toString() : "";
        String bindAccountRemark = bindAccount.get("remark") != null ? bindAccount.get("remark").toString() : "0";
        String bindAccountYear = bindAccount.get("year") != null ? bindAccount.get("year").toString() : "";
        String bindAccountGender = bindAccount.get("gender") != null ? bindAccount.get("gender").toString() : "0";
        String bindAccountProvince = bindAccount.get("province") != null ? bindAccount.get("province").toString() : "";

        String bindAccountName = bindAccount.get("name") != null ? bindAccount.get("name").toString() : "";
        String bindAccountType = bindAccount.get("level_name") != null ? bindAccount.get("level_name").toString() : "";//买家等级
        holder.mTvBindAccount.setText(bindAccountName);

        holder.mBuyerLevel.setText(bindAccountType);

        // A missing state defaults to "0", so such a row shows as pending.
        String bindAccountState = bindAccount.get("state") != null ? bindAccount.get("state").toString() : "0";//状态
        String bindAccountAuditTime = bindAccount.get("audit_time") != null ? bindAccount.get("audit_time").toString() : "0";//审核时间
        String applyModifyLevel = bindAccount.get("apply_modify_level") != null ? bindAccount.get("apply_modify_level").toString() : "0";//是否升降级
        String jd_level_remark = bindAccount.get("jd_level_remark") != null ? bindAccount.get("jd_level_remark").toString() : "";//等级拒绝原因

        // Reset before the switch because only the approved case makes this label visible;
        // otherwise a recycled row that was approved would keep showing it. The pending case sets
        // the text but leaves the label hidden.
        holder.mTvUpgrade.setVisibility(View.INVISIBLE);
        // Codes -1 to 2 each pick a label text and colour. A value outside that range matches no
        // case and leaves mTvState with the text and colour from the view's previous bind.
        switch (StringUtils.toInt(bindAccountState, -1)) {
            case -1://拒绝
                setBuyerState(holder, CONST_REFUSE_TIP, R.color.grayred);
                break;
            case 0://待审核
                setBuyerState(holder, CONST_PENDING, R.color.grayblue);
                holder.mTvUpgrade.setText(getUpgradeStr(applyModifyLevel, bindAccountImgUrl));
                break;
            case 1://审核通过
                // Approved rows choose colour and click behaviour in this order: a non-empty level
                // remark first, then apply_modify_level "0". Any other value shows the label with
                // no listener, and clearing it here also drops a listener left by an earlier bind.
                if (!StringUtils.isEmpty(jd_level_remark)) {
                    holder.mTvUpgrade.setTextColor(context.getResources().getColor(R.color.grayred));
                    holder.mTvUpgrade.setOnClickListener(updateBuyerUpgrade);
                } else if (isUpgrade(applyModifyLevel)) {
                    //常色等级
                    holder.mTvUpgrade.setTextColor(context.getResources().getColor(R.color.grayblue));
                    holder.mTvUpgrade.setOnClickListener(updateBuyerUpgrade);
                } else {
                    //升降级
                    holder.mTvUpgrade.setTextColor(context.getResources().getColor(R.color.swipe_refresh_color_2));
                    holder.mTvUpgrade.setOnClickListener(null);
                }
                // Example: apply_modify_level "1" with an empty authen_img and no level remark
                // gives the upload text, but the label falls to the last branch and stays
                // unclickable.
                holder.mTvUpgrade.setText(getUpgradeStr(applyModifyLevel, bindAccountImgUrl));
                holder.mTvUpgrade.setVisibility(View.VISIBLE);
                setBuyerState(holder, CONST_APPROVED, R.color.green);
                break;
            case 2://重新编辑
                setBuyerState(holder, CONST_E_PENDING, R.color.grayblue);
                break;
        }

        String bindAccountHuabeiState = bindAccount.get("jd_baitiao_state") != null ? bindAccount.get("jd_baitiao_state").toString() : "0";//花呗状态
        String bindAccountHuabeiRemark = bindAccount.get("jd_baitiao_remark") != null ? bindAccount.get("jd_baitiao_remark").toString() : "";//花呗拒绝原因
        String bindAccountHuabeiAudittime = bindAccount.get("jd_baitiao_audit_time") != null ? bindAccount.get("jd_baitiao_audit_time").toString() : "";//花呗审核时间
        // The second state follows the same -1 to 2 scheme with its own texts. A missing value
        // defaults to "0", the not-uploaded case, and an unmatched value leaves the previous row's
        // text.
        switch (StringUtils.toInt(bindAccountHuabeiState, -1)) {
            case -1://拒绝
                setBaitaioState(holder, CONST_REFUSE, CONST_VIEW_REASON, R.color.red);
                break;
            case 0://未上传
                setBaitaioState(holder, CONST_UN_UPLOAD, CONST_UPLOAD_PIC, R.color.grey_600_128);
                break;
            case 1://通过
                setBaitaioState(holder, CONST_PASS, "", R.color.green);
                break;
            case 2://待审核
                setBaitaioState(holder, CONST_PENDING, "", R.color.grayblue);
                break;
        }

        // Set on every bind whatever the state, so updateBuyerUpgrade reads the current row's map.
        // The label can only be clicked where a listener was attached above.
        holder.mTvUpgrade.setTag(bindAccount);
        holder.mTvUpgrade.setPadding(0, 0, 0, 0);

        //交互信息
        String bindAccountXinxiImgJanMessage = bindAccount.get("jd_one_info_legend") != null ? bindAccount.get("jd_one_info_legend").toString() : "";
        String bindAccountImgJanMessage = bindAccount.get("authen_legend") != null ? bindAccount.get("authen_legend").toString() : "";
        String bindAccountSFZJanMessage = bindAccount.get("authen_sfz_legend") != null ? bindAccount.get("authen_sfz_legend").toString() : "";
        String bindAccountBaiTiaoJanMessage = bindAccount.get("jd_baittiao_legend") != null ? bindAccount.get("jd_baittiao_legend").toString() : "";
        // updateBuyerBaiTiao forwards the elements in this order: id, name, image url, state,
        // remark, legend, audit time. The whole row is the click target.
        holder.mLlBaitiaoRoot.setTag(new String[]{
                bindAccountId,
                bindAccountName,
                bindAccountBaiTiaoImgUrl,
                bindAccountHuabeiState,
                bindAccountHuabeiRemark,
                bindAccountBaiTiaoJanMessage,
                bindAccountHuabeiAudittime
        });
        holder.mLlBaitiaoRoot.setOnClickListener(updateBuyerBaiTiao);

        // Fifteen slots in the same order MemberOtherBandListAdapter builds for the same screen:
        // id, name, one_info image and legend, authen image and legend, authen_sfz image and
        // legend, state, remark, gender, year, audit time, platform id and a fixed platform name.
        holder.mTvState.setTag(new String[]{
                bindAccountId,
                bindAccountName,
                bindAccountXinxiImgUrl,
                bindAccountXinxiImgJanMessage,
                bindAccountImgUrl,
                bindAccountImgJanMessage,
                bindAccountSFZurl,
                bindAccountSFZJanMessage,
                bindAccountState,
                bindAccountRemark,
                bindAccountGender,
                bindAccountYear,
                bindAccountAuditTime,
                bindAccountPlatform,
                "京东"
        });
        holder.mTvState.setOnClickListener(updateBindingAccount);
        return convertView;
    }

    /**
     * Applies a state text and a colour resource to mTvState, resolving the colour through context
     * on each call.
     */
    private void setBuyerState(ViewHolder holder, String str, int rid) {
        holder.mTvState.setTextColor(context.getResources().getColor(rid));
        holder.mTvState.setText(str);
    }

    /**
     * Sets the second state's text and colour, and shows the action label only when str2 is
     * non-empty, hiding it otherwise. The action label takes the state colour only for the refused
     * text; for other states it keeps its current colour, which on a recycled row may be the
     * previous row's.
     */
    private void setBaitaioState(ViewHolder holder, String str1, String str2, int rid) {
        holder.mTvHuabeiState.setText(str1);
        holder.mTvHuabeiState.setTextColor(context.getResources().getColor(rid));
        if (StringUtils.isEmpty(str2)) {
            holder.mTvHuabeiStateHandle.setVisibility(View.GONE);
        } else {
            if (CONST_REFUSE.equals(str1))
                holder.mTvHuabeiStateHandle.setTextColor(context.getResources().getColor(rid));
            holder.mTvHuabeiStateHandle.setText(str2);
            holder.mTvHuabeiStateHandle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setBaitaioState compares str1 with CONST_REFUSE using equals, so its refused branch depends
     * on being passed this exact text.
     */
    private static final String CONST_REFUSE_TIP = "拒绝(查看原因)";
    private static final String CONST_REFUSE = "拒绝";
    private static final String CONST_VIEW_REASON = "查看原因";
    private static final String CONST_E_PENDING = "编辑待审";
    private static final String CONST_PENDING = "待审核";
    private static final String CONST_APPROVED = "审核通过";
    private static final String CONST_UN_UPLOAD = "未上传";
    private static final String CONST_UPLOAD_PIC = "上传图片";
    private static final String CONST_PASS = "通过";

    /**
     * "1" with an empty image gives the upload text; otherwise "0" gives the upgrade text and any
     * other value gives the in-review text. Example: ("1", "x.jpg") fails the first test, and
     * since "1" is not "0" it returns the in-review text.
     */
    private String getUpgradeStr(String applyModifyLevel, String tb_img) {
        return ("1".equals(applyModifyLevel) && StringUtils.isEmpty(tb_img)) ? "上传图片" : (isUpgrade(applyModifyLevel) ? "等级升级" : "升级审核中");
    }

    /**
     * True only for the literal "0". getView never passes null here because it defaults the value
     * to "0".
     */
    private boolean isUpgrade(String applyModifyLevel) {
        return APPLY_MODIFY_LEVEL.equals(applyModifyLevel);
    }

    private final String APPLY_MODIFY_LEVEL = "0";
}
