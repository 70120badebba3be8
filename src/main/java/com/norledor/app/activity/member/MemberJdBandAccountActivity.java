/*
 * Lists the member's bound JD buyer accounts and starts the binding of a new one. onCreate binds
 * views, reads intent extras and sets up the list with a header, a footer and
 * BandAccountJdAdapter. It then posts platform and userid through binddingBuyerOtherList and
 * registers a receiver under this class's name. onSuccess stores the legends and the identity flag
 * and appends rows to the list the adapter shares. bandBuyer opens MemberOtherBindBuyersActivity
 * only when is_identity is "1". A broadcast with u_code 0, such as the one
 * MemberBuyerBaiTiaoActivity sends after a successful submit, replaces the list and loads it
 * again.
 */
package com.norledor.app.activity.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.activity.member.adapter.BandAccountJdAdapter;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 京东绑定列表
 */
public class MemberJdBandAccountActivity extends BaseActivity implements ResultCallback {
    /**
     * Used as the page name in onResume and onStop.
     */
    private static final String TAG = MemberJdBandAccountActivity.class.getSimpleName();
    @Bind(R.id.band_listview)
    ListView mListview;
    @Bind(R.id.ui_platform_level)
    Button ui_platform_level;
    @Bind(R.id.ui_taobao_standard)
    Button ui_taobao_standard;
    @Bind(R.id.btn_band_buyer)
    Button mBtnBandBuyer;
    @Bind(R.id.ui_head_title)
    TextView mTvTitle;
    private BandAccountJdAdapter adapter;
    /**
     * Shared with the adapter, so onSuccess appends to it and calls notifyDataSetChanged instead
     * of handing over a new list.
     */
    private List<Map<String,Object>> dataList;
    /**
     * Reused for every load; a reload puts the same two keys again, overwriting them.
     */
    private Map<String,Object> params = new HashMap<String, Object>();
    private Context mContext;
    private TextView mTvAccountDesc;
    private int TOTAL_BUYER = 2;
    private ApiManagerMember apiManagerMember;
    /**
     * is_identity starts at "-1", so bandBuyer refuses until onSuccess has stored "1" from the
     * server.
     */
    private String jd_one_info_legend,authen_legend,authen_sfz_legend,is_identity="-1";

    private String title,platform,totalBuyersCount;
    private int accountLevelTbCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_band_activity);
        // Must run after setContentView, since the binder finds views in the inflated layout, and
        // before initView, which uses the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        apiManagerMember = new ApiManagerMember(this,this);
        dataList = new ArrayList<Map<String, Object>>();
        getIntentValue();
        initView();
        loadData();
        // The action is this class's full name, matching the action MemberBuyerBaiTiaoActivity
        // broadcasts.
        registerReceiver(mReceiver, new IntentFilter(MemberJdBandAccountActivity.this.getClass().getName()));
    }
    private void getIntentValue(){
        // The fallbacks apply only when getIntent() returns null; a missing extra gives null, or 0
        // for accountLevelTbCount.
        title = getIntent()!=null?getIntent().getStringExtra("title"):"京东买号列表";
        platform = getIntent()!=null?getIntent().getStringExtra("platform"):"1";
        totalBuyersCount = getIntent()!=null?getIntent().getStringExtra("total_buyers_count"):"";
        accountLevelTbCount = getIntent()!=null?getIntent().getIntExtra("accountLevelTbCount",0):0;
    }
    private void initView() {
        mTvTitle.setText(title);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.member_band_jd_listview_header, null);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.member_band_listview_footer, null);
        mTvAccountDesc = (TextView) footerView.findViewById(R.id.ui_account_desc);
        // Header and footer are added before setAdapter, which older ListView versions require.
        mListview.addHeaderView(headerView);
        mListview.addFooterView(footerView);
        adapter = new BandAccountJdAdapter(this,dataList,R.layout.member_band_listview_item,appContext.getLoginUid());
        mListview.setAdapter(adapter);
        //设置底部按钮文字
        mBtnBandBuyer.setVisibility(View.VISIBLE);
        ui_taobao_standard.setVisibility(View.GONE);
        mBtnBandBuyer.setText("新增一个京东买号");
        mTvAccountDesc.setVisibility(View.GONE);
    }
    private void setAccountDesc(){
        // The footer was hidden in initView; this only sets its text from account_desc, formatted
        // with the account level and accountLevelTbCount.
        mTvAccountDesc.setText(Html.fromHtml(getResources().getString(R.string.account_desc,appContext.getAccountLevel(),""+accountLevelTbCount)));
    }
    private void loadData() {
        params.put("platform", platform);
        params.put("userid", appContext.getLoginUid());
        apiManagerMember.binddingBuyerOtherList(params);
    }

    @OnClick(R.id.ui_head_back)
    public void back(){
        finish();
    }
    @OnClick(R.id.btn_band_buyer)
    public void bandBuyer(){
        if("1".equals(is_identity)){
            // Fifteen positions for MemberOtherBindBuyersActivity: the three legends sit at 3, 5
            // and 7, positions 8 and 9 are "0", 10 is "-1", 13 is the platform and 14 the label
            // 京东; the rest are empty.
            String[] bindInfo = new String[]{"","","", jd_one_info_legend, "", authen_legend, "", authen_sfz_legend,"0","0","-1","","",platform,"京东"};
            Intent intent = new Intent(MemberJdBandAccountActivity.this, MemberOtherBindBuyersActivity.class);
            intent.putExtra("bindInfo", bindInfo);
            startActivity(intent);
        }else{
            MyToast.Show(mContext, "身份证未审核通过，暂不能绑定买号！", 300);
        }
    }

    @OnClick(R.id.ui_platform_level)
    public void doLevel(){
        // The number appended to the help URL picks the page: "2" here for level rules, "3" in
        // doBuyerNumCount.
        UserHelpWebView.gotoActivity(MemberJdBandAccountActivity.this, URLS.HELP_RULE_NUMBER_URL+"2", "平台账号等级规则");
    }

    @OnClick(R.id.ui_taobao_standard)
    public void doBuyerNumCount(){
        UserHelpWebView.gotoActivity(MemberJdBandAccountActivity.this, URLS.HELP_RULE_NUMBER_URL+"3", "买号审核时间及标准");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataList != null){
            dataList.clear();
            dataList = null;
        }
        try {
            // Failures to unregister are swallowed so they cannot interrupt teardown.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }


    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFaile(String message) {

    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // getString throws on a missing key. The fields after it then keep their old values
            // and no rows are added, so on a first load is_identity stays "-1".
            jd_one_info_legend = result.getString("jd_one_info_legend");
            authen_legend = result.getString("authen_legend");
            authen_sfz_legend = result.getString("authen_sfz_legend");
            is_identity = result.getString("is_identity");
            setAccountDesc();
            List<Map<String, Object>> mList = JsonUtil.parseStrToList(result.getString("data"));
            // Rows are appended, not replaced. A reload goes through the receiver, which supplies
            // an empty list first, so rows are not repeated.
            if (dataList != null && mList != null && mList.size() > 0) {
                dataList.addAll(mList);
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收审核完状态，刷新界面
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra defaults to 1, so only an explicit u_code 0 triggers a refresh.
                int u_code = intent.getIntExtra("u_code", 1);
                if (u_code == 0) {
                    if (adapter != null){
                        adapter = null;
                    }
                    if (dataList != null){
                        dataList = null;
                    }
                    // A new list and adapter are built and set before loadData, so the response
                    // fills an empty list.
                    dataList = new ArrayList<Map<String, Object>>();
                    adapter = new BandAccountJdAdapter(MemberJdBandAccountActivity.this,dataList,R.layout.member_band_listview_item,appContext.getLoginUid());
                    mListview.setAdapter(adapter);
                    loadData();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        // Set before super so that the base class sees this screen's name.
        pageName = TAG;
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = TAG;
        super.onStop();
    }
}
