/*
 * Shows the signed-in member's profile page. onCreate reads the cached login from AppContext and
 * creates an ApiManagerMember with this fragment as its ResultCallback. After the views are bound,
 * initData requests the user info. onSuccess parses the reply into userInfo, saves it back to
 * AppContext and repaints the page through updateViews and initMemberInfo. onClick then opens
 * member screens using the flags, counts and map entries that updateViews left behind, so a tap
 * made before the first reply uses the field defaults. A swipe refresh waits on mHandler, fetches
 * again and slides a status text in and back out with two TranslateAnimations.
 */
package com.norledor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.LoginActivity;
import com.norledor.app.activity.commission.CommissionActivity;
import com.norledor.app.activity.integral.IntegralListActivity;
import com.norledor.app.activity.member.MemberAccountAuthActivity;
import com.norledor.app.activity.member.MemberBandAccountActivity;
import com.norledor.app.activity.member.MemberIdAuthActivity;
import com.norledor.app.activity.member.MemberJdBandAccountActivity;
import com.norledor.app.activity.member.MemberOtherBinddingListActivity;
import com.norledor.app.activity.member.MemberUpdateAlipayActivity;
import com.norledor.app.activity.member.MemberUpdateBankActivity;
import com.norledor.app.activity.member.MemberUpdateMobileActivity;
import com.norledor.app.activity.member.MemberUpdatePwdActivity;
import com.norledor.app.activity.member.MemberUpdateTenPayActivity;
import com.norledor.app.animation.RefreshFinishAnim;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人信息页
 */
public class FourFragment extends Fragment implements View.OnClickListener, ResultCallback {

    private static final String TAG = FourFragment.class.getSimpleName();

    /**
     * Set to the host activity in onCreate and used for toasts, intents and the network check for
     * the rest of the fragment's life.
     */
    private Context mContext;
    private AppContext appContext;
    private View view;
    /**
     * Read once in onCreate and used only to build the exam URL. initData reads the uid from
     * AppContext again on each call instead.
     */
    private String userid;
    /**
     * Seeded from AppContext in onCreate and overwritten by updateViews from alipay_name. The
     * alipay, bank and tenpay rows all append it after their account number.
     */
    private String alipayName;

    /**
     * Map parsed from the last successful user-info reply. It is null before the first reply and
     * again after onDestroy. While it is null, the mobile, alipay, bank and idcard branches of
     * onClick open nothing.
     */
    private Map<String, Object> userInfo;

    /**
     * Shown in the balance row and passed to CommissionActivity. It keeps "0.00" until a reply
     * carries money.
     */
    private String balance = "0.00";

    /**
     * Written by updateViews and read by onClick. When a flag is false, the matching row opens
     * MemberAccountAuthActivity instead of an edit screen.
     */
    private boolean isMobileAuth = false;
    private boolean isQQAuth = false;
    private boolean isAlipyNuAuth = false;

    /**
     * Request codes that tag the edit screens launched with startActivityForResult. Each value is
     * distinct so results can be told apart by code.
     */
    private final int VERIFY_REQUEST_CODE = 20000;
    private final int UPDATE_MOBILE_REQUEST_CODE = 20001;
    private final int UPDATE_ALIPAY_NU_REQUEST_CODE = 20002;
    private final int UPDATE_TENPAYN_NU_REQUEST_CODE = 20003;
    private final int UPDATE_BANK_REQUEST_CODE = 20004;
    private final int UPDATE_IDCARD_REQUEST_CODE = 20005;

    /**
     * Status text that mStartAnim slides in after a refresh and mEndAnim slides back out.
     * mEndAnim's callback then sets it to GONE.
     */
    @Bind(R.id.ui_refresh_finish)
    TextView ui_refresh_finish;
    @Bind(R.id.ui_swipeRefreshLayout)
    SwipeRefreshLayout ui_swipeRefreshLayout;
    //设置
    @Bind(R.id.iv_setting)
    ImageView iv_setting;
    //客服
    @Bind(R.id.iv_kf)
    ImageView iv_kf;
    //用户名称
    @Bind(R.id.ui_user_name)
    TextView ui_user_name;
    //等级徽章
    @Bind(R.id.ui_level)
    ImageView ui_level;
    //专家
    @Bind(R.id.ui_vip)
    ImageView ui_vip;
    //用户账号
    @Bind(R.id.ui_user_id)
    TextView ui_user_id;
    //显示用户的等级到期时间
    @Bind(R.id.ui_level_time)
    TextView mTvLevelTime;
    //考试
    @Bind(R.id.ui_exam)
    ImageView mIvExam;
    //本金
    @Bind(R.id.rl_balance)
    RelativeLayout mRlBalance;
    /**
     * Only the three RelativeLayout rows get click listeners in initViews. The label and value
     * TextViews are simply written by updateViews.
     */
    @Bind(R.id.balance_income_text)
    TextView balance_income_text;
    @Bind(R.id.balance_income_money)
    TextView mTvBalance;

    @Bind(R.id.rl_commission)
    RelativeLayout mRlCommission;
    @Bind(R.id.commission_income_text)
    TextView commission_income_text;
    /**
     * Filled from un_commission through String.valueOf, so it shows whatever text that entry
     * converts to.
     */
    @Bind(R.id.commission_income_money)
    TextView mTvCommission;

    @Bind(R.id.rl_integral)
    RelativeLayout mRlIntegral;
    @Bind(R.id.tv_integral_label)
    TextView tv_integral_label;
    @Bind(R.id.tv_integral)
    TextView mTvIntegral;

    //验证图标
    @Bind(R.id.ui_auth_ic)
    ImageView ui_auth_ic;
    //等级徽章
    @Bind(R.id.ui_level_1)
    ImageView ui_level1;
    //用户名称
    @Bind(R.id.ui_username)
    TextView ui_username;
    //账号
    @Bind(R.id.ui_id)
    TextView ui_id;
    //手机号码
    @Bind(R.id.ui_mobile)
    TextView ui_mobile;
    //QQ
    @Bind(R.id.ui_qq)
    TextView ui_qq;
    //支付宝
    @Bind(R.id.ui_alipay_no)
    TextView ui_alipay_no;
    //银行卡
    @Bind(R.id.ui_bank)
    TextView ui_bank;
    //开户姓名
    @Bind(R.id.ui_bank_name)
    TextView ui_bank_name;
    //财付通
    @Bind(R.id.ui_tenpay_no)
    TextView ui_tenpay_no;
    //已绑定淘宝数量
    @Bind(R.id.ui_band_tb_counts)
    TextView ui_band_tb_counts;
    //已绑定京东数量
    @Bind(R.id.ui_band_jd_counts)
    TextView ui_band_jd_counts;
    //已绑定其他账号数量
    @Bind(R.id.ui_band_qt_counts)
    TextView ui_band_qt_counts;
    //箭头 设置银行卡
    @Bind(R.id.ui_bank_arrow)
    RadioButton ui_bank_arrow;
    //箭头 设置财付通
    @Bind(R.id.ui_tenpay_arrow)
    RadioButton ui_tenpay_arrow;
    //箭头 设置手机
    @Bind(R.id.ui_mobile_arrow)
    RadioButton ui_mobile_arrow;
    //箭头 设置QQ
    @Bind(R.id.ui_qq_arrow)
    RadioButton ui_qq_arrow;
    //箭头 设置支付宝
    @Bind(R.id.ui_alipay_no_arrow)
    RadioButton ui_alipay_no_arrow;
    //箭头 提示用户认证
    @Bind(R.id.ui_id_auth_arrow)
    RadioButton ui_id_auth_arrow;

    //认证入口
    @Bind(R.id.ui_account_authentication)
    Button ui_account_authentication;
    //账号安全布局
    @Bind(R.id.ui_member_auth_info)
    LinearLayout ui_member_auth_info;
    //我的财富布局
    @Bind(R.id.ui_member_wealth_info)
    LinearLayout ui_member_wealth_info;
    //账号绑定布局
    @Bind(R.id.ui_member_buyers_info)
    LinearLayout ui_member_buyers_info;

    //修改登录密码
    @Bind(R.id.ui_update_password)
    RadioButton ui_update_pwd;
    //修改QQ信息
    @Bind(R.id.ui_update_qq)
    RelativeLayout ui_update_qq;
    //修改手机号
    @Bind(R.id.ui_update_mobile)
    RelativeLayout ui_update_mobile;
    //修改支付宝信息
    @Bind(R.id.ui_update_alipay)
    RelativeLayout ui_update_alipay;
    //修改银行卡信息
    @Bind(R.id.ui_update_bank)
    RelativeLayout ui_update_bank;
    //修改财付通信息
    @Bind(R.id.ui_update_tenpay)
    RelativeLayout ui_update_tenpay;
    //修改身份认证信息
    @Bind(R.id.ui_update_idcard)
    RelativeLayout ui_update_idcard;
    //修改淘宝买号信息
    @Bind(R.id.ui_update_buyers)
    RelativeLayout ui_update_buyers;
    //修改京东买号信息
    @Bind(R.id.ui_update_jd_buyers)
    RelativeLayout ui_update_jd_buyers;
    //修改其他买号信息
    @Bind(R.id.ui_update_qt_buyers)
    RelativeLayout ui_update_qt_buyers;
    //等级说明
    @Bind(R.id.ui_level_explain)
    RelativeLayout ui_level_explain;

    //已绑定买号数
    private String totalBuyersCount;
    //已绑定京东买号数
    private String totalJdBuyersCount;

    /**
     * Created in onCreate on the main thread, so the delayed message sent from onRefresh is
     * handled on the UI thread. Any message it receives counts as a finished refresh.
     */
    private Handler mHandler;
    private TranslateAnimation mStartAnim;
    private TranslateAnimation mEndAnim;
    /**
     * Slide distance in pixels that Utility.dp2Px returns for 36. Both animations move between -y
     * and 0 on the Y axis only.
     */
    private int y;
    /**
     * Copied from ad_update_pic, or "0.00" when that entry is absent. It is forwarded only to the
     * Taobao buyer binding screen.
     */
    private String adUpdatePic;
    /**
     * Parsed from account_level_tb_count and sent to both the Taobao and the JD binding screens
     * alongside their bound counts.
     */
    private int accountLevelTbCount;

    private ApiManagerMember apiManagerMember;
    /**
     * Compared with the mac value in each reply to detect a login from another device.
     */
    private String IMEI;
    /**
     * The host activity's window, kept so the status bar colour can be changed on create, show and
     * hide.
     */
    private Window window;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public FourFragment() {
        super();
    }

    /**
     * The order here matters. initLoginInfo must run before the uid and alipay name are read, and
     * y must be computed before initAnim, because the animation builders copy -y when they are
     * built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        appContext = (AppContext) getActivity().getApplication();
        appContext.initLoginInfo(mContext);
        userid = appContext.getLoginUid();
        alipayName = appContext.getAlipayName();

        // The fragment registers itself as the callback, so every result of apiManagerMember
        // arrives in onSuccess, onError, onFaile or onAfter below.
        apiManagerMember = new ApiManagerMember(getActivity(), this);
        IMEI = DeviceInfo.getImei(mContext);
        window = getActivity().getWindow();
        y = Utility.dp2Px(mContext, 36);
        initHandler();
        initAnim();
        initStateBar();
    }

    /**
     * ButterKnife.bind must come before initViews and initData, because both touch bound fields
     * and the reply to initData writes to them as well.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.four_fragment, null);
        ButterKnife.bind(this, view);
        initViews();
        initData();
        return view;
    }

    /**
     * setStatusBarColor exists only from Lollipop on, so older devices keep their default status
     * bar.
     */
    private void initStateBar() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.material_heade_colors));
        }
    }

    /**
     * Overriding dispatchMessage instead of handleMessage routes every message here, including
     * ones that carry a callback. The null check skips the work when the refresh finishes after
     * onDestroyView has cleared the bound fields.
     */
    private void initHandler() {
        mHandler = new Handler(){
            @Override
            public void dispatchMessage(Message msg) {
                if (ui_swipeRefreshLayout != null){
                    ui_swipeRefreshLayout.setRefreshing(false);
                    // The text is set and animated straight away, while the new data arrives later
                    // through onSuccess.
                    initData();
                    // mStartAnim is null only after onDestroy has cancelled it, in which case no
                    // status text is shown.
                    if(mStartAnim != null){
                        ui_refresh_finish.setText("刷新完成");
                        ui_refresh_finish.startAnimation(mStartAnim);
                    }
                }
            }
        };
    }

    /**
     * Builds two 568 ms slides. mStartAnim moves from -y to 0 and, when it ends, calls hideAnim.
     * mEndAnim moves from 0 to -y. fillAfter keeps each end position, so the text stays in place
     * between them. For example, with y = 108 px the text drops 108 px over 568 ms, waits 1200 ms,
     * then rises 108 px over another 568 ms, about 2.3 s in all.
     */
    private void initAnim() {
        mStartAnim = new RefreshFinishAnim.Builder()
                .fromXDelta(0.0f).toXDelta(0.0f).fromYDelta(-y)
                .toYDelta(0.0f).duration(568).fillAfter(true)
                .callback(new RefreshFinishAnim.AnimCallback() {
                    @Override
                    public void onEnd() {
                        hideAnim();
                    }
                }).build().initAnim();
        mEndAnim = new RefreshFinishAnim.Builder()
                .fromXDelta(0.0f).toXDelta(0.0f).fromYDelta(0.0f)
                .toYDelta(-y).duration(568).fillAfter(true)
                .callback(new RefreshFinishAnim.AnimCallback() {
                    @Override
                    public void onEnd() {
                        if(ui_refresh_finish != null) {
                            ui_refresh_finish.setVisibility(View.GONE);
                        }
                    }
                }).build().initAnim();
    }

    /**
     * Called from mStartAnim's end callback on the UI thread, so the new Handler posts back to the
     * main thread. The null checks cover onDestroy or onDestroyView running during the 1200 ms
     * pause.
     */
    private void hideAnim(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mEndAnim != null && ui_refresh_finish != null) {
                    ui_refresh_finish.startAnimation(mEndAnim);
                }
            }
        }, 1200);
    }

    /**
     * The level badges are painted from the level AppContext already holds, before any network
     * reply. Both badges use the same resource.
     */
    private void initViews() {
        ui_level.setImageResource(UIStringUtils.getLevel(appContext.getAccountLevel()));
        ui_level1.setImageResource(UIStringUtils.getLevel(appContext.getAccountLevel()));
        //进入考试页面
        mIvExam.setOnClickListener(this);
        mRlBalance.setOnClickListener(this);
        mRlIntegral.setOnClickListener(this);
        mRlCommission.setOnClickListener(this);

        ui_update_pwd.setOnClickListener(this);
        ui_update_qq.setOnClickListener(this);
        ui_update_mobile.setOnClickListener(this);
        ui_update_alipay.setOnClickListener(this);
        ui_update_bank.setOnClickListener(this);
        ui_update_tenpay.setOnClickListener(this);
        ui_update_buyers.setOnClickListener(this);
        ui_update_jd_buyers.setOnClickListener(this);
        ui_update_qt_buyers.setOnClickListener(this);
        ui_level_explain.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        iv_kf.setOnClickListener(this);
        //指定SwipeRefreshLayout的刷新进度圈的颜色
        ui_swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color_1,
                R.color.swipe_refresh_color_2, R.color.swipe_refresh_color_3, R.color.swipe_refresh_color_4);
        ui_swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener does not fetch right away. It queues message 0 for 3000 ms later,
                // and the handler then stops the spinner and calls initData. Two pulls within
                // those 3 s queue two messages, and each one leads to its own request.
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        });
    }

    /**
     * Without a network only a toast is shown and the views keep their earlier values. Otherwise
     * the request goes out with the uid AppContext holds at that moment.
     */
    private void initData() {
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getString(R.string.network_not_connected), 300);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userid", appContext.getLoginUid());
            apiManagerMember.getUserInfo(params);
        }
    }

    /**
     * 设置用户认证页相关信息
     *
     */
    private void initMemberInfo() {
        // Phone validation alone decides the layout. A validated user sees the three info sections
        // and the authenticated icon. Otherwise only the authentication button shows, and it is
        // the only case in which that button gets a click listener.
        if (appContext.isPhoneVali()) {
            ui_account_authentication.setVisibility(View.GONE);
            showMemberAuthedInfoViews(View.VISIBLE);
            ui_auth_ic.setImageResource(R.drawable.ic_auth);
        } else {
            ui_account_authentication.setVisibility(View.VISIBLE);
            showMemberAuthedInfoViews(View.GONE);
            ui_account_authentication.setOnClickListener(this);
            ui_auth_ic.setImageResource(R.drawable.ic_un_auth);
        }
    }

    /**
     * isShow is a View visibility constant such as View.VISIBLE or View.GONE, applied to all three
     * sections together.
     */
    private void showMemberAuthedInfoViews(int isShow) {
        ui_member_auth_info.setVisibility(isShow);
        ui_member_buyers_info.setVisibility(isShow);
        ui_member_wealth_info.setVisibility(isShow);
    }

    /**
     * 更新界面
     *
     * @param userInfo
     */
    private void updateViews(Map<String, Object> userInfo) {
        // These defaults paint each row in its empty or unbound state whenever userInfo is null or
        // an entry is missing.
        String id = "";
        String account = "";
        String qq = "";
        String phone = "";
        String phone_text = "";
        String alipayAccount = "";
        String bank = "";
        String bank_card = "";
        String bank_province = "";
        String bank_city = "";
        String cft_card = "";
        String tbCounts = "0";
        String jdCounts = "0";
        String isIdentify = "";
        String new_userid="";
        if (userInfo != null) {
            //检查是否其他设备登陆
            String mac="";
            if(userInfo.get("mac")!=null){
                mac=userInfo.get("mac").toString();
            }
            // When the server reports a non-empty mac that differs from this device's IMEI, the
            // user is logged out and LoginActivity is started. The rest of the method still runs
            // and paints the reply.
            if (!StringUtils.isEmpty(mac) && !mac.equals(IMEI)) {
                MyToast.Show(mContext, "您的账号已在其他设备登录,请注意账号安全!", 10000);
                //1.退出登录
                appContext.Logout(mContext);
                //跳转
                Intent intent=new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }

            if(userInfo.get("new_user_id")!=null){
                new_userid=userInfo.get("new_user_id").toString();
            }else{
                new_userid="";
            }
            // new_user_id takes priority as the shown ID. For example, new_user_id "88" shows as
            // 账号ID：88, and without it the AppContext uid is shown.
            if(!StringUtils.isEmpty(new_userid)){
                ui_user_id.setText("账号ID："+new_userid);
            }else{
                ui_user_id.setText("账号ID："+appContext.getLoginUid());
            }
            if(userInfo.get("id") != null){
                id = userInfo.get("id").toString();
            }else{
                id = "";
            }
            if(userInfo.get("account") != null){
                account = userInfo.get("account").toString();
            }else{
                account = "";
            }
            ui_user_name.setText(account);
            // The expert badge is only ever shown here, never hidden, so it stays visible until
            // the view is rebuilt.
            if (appContext.isVip()) { //如果是专家显示专家标识
                ui_vip.setImageResource(R.drawable.vip);
                ui_vip.setVisibility(View.VISIBLE);
            }
            //显示用户的等级到期时间
            String nextLevelStr = String.valueOf(userInfo.get("next_leve_str"));
            if (!StringUtils.isEmpty(nextLevelStr)) {
                mTvLevelTime.setText(Html.fromHtml(nextLevelStr));
                mTvLevelTime.setVisibility(View.VISIBLE);
            }
            if(userInfo.get("qq") != null){
                qq = userInfo.get("qq").toString();
            }else{
                qq = "";
            }
            if(userInfo.get("phone") != null){
                phone = userInfo.get("phone").toString();
            }else{
                phone = "";
            }
            if(userInfo.get("phone_text") != null){
                phone_text = userInfo.get("phone_text").toString();
            }else{
                phone_text = "";
            }
            if(userInfo.get("tb_counts") != null){
                tbCounts = userInfo.get("tb_counts").toString();
            }else{
                tbCounts = "0";
            }
            if(userInfo.get("jd_counts") != null){
                jdCounts = userInfo.get("jd_counts").toString();
            }else{
                jdCounts = "0";
            }

            // These four counts are kept in fields because only the other-buyers branch of onClick
            // uses them.
            pddCounts = userInfo.get("pdd_counts") != null ? userInfo.get("pdd_counts").toString(): "0";
            mgjCounts = userInfo.get("mgj_counts") != null ? userInfo.get("mgj_counts").toString(): "0";
            yiliuCounts = userInfo.get("yiliu_counts") != null ? userInfo.get("yiliu_counts").toString(): "0";
            wdCounts = userInfo.get("wd_counts") != null ? userInfo.get("wd_counts").toString(): "0";

            if(userInfo.get("alipay_account") != null){
                alipayAccount = userInfo.get("alipay_account").toString();
            }else{
                alipayAccount = "";
            }
            if(userInfo.get("bank") != null){
                bank = userInfo.get("bank").toString();
            }else{
                bank = "";
            }
            if(userInfo.get("bank_province") != null){
                bank_province = userInfo.get("bank_province").toString();
            }else{
                bank_province = "";
            }
            if(userInfo.get("bank_city") != null){
                bank_city = userInfo.get("bank_city").toString();
            }else{
                bank_city = "";
            }
            if(userInfo.get("bank_card") != null){
                bank_card = userInfo.get("bank_card").toString();
            }else{
                bank_card = "";
            }
            if(userInfo.get("cft_card") != null){
                cft_card = userInfo.get("cft_card").toString();
            }else{
                cft_card = "";
            }
            if(userInfo.get("is_identity") != null){
                isIdentify = userInfo.get("is_identity").toString();
            }else{
                isIdentify = "";
            }
            if (userInfo.get("alipay_name") != null) {
                alipayName = userInfo.get("alipay_name").toString();
            } else {
                alipayName = "";
            }
            // A missing or non-numeric account_level_tb_count counts as 0.
            accountLevelTbCount = StringUtils.toInt(String.valueOf(userInfo.get("account_level_tb_count")), 0);
            if (userInfo.get("ad_update_pic") != null) {
                adUpdatePic = userInfo.get("ad_update_pic").toString();
            } else {
                adUpdatePic = "0.00";
            }
            // balance is stored in the field, not just displayed, because toCommissionAct later
            // passes it on.
            if (userInfo.get("money") != null) {
                balance = userInfo.get("money").toString();
            } else {
                balance = "0.00";
            }
            mTvBalance.setText(balance);
            mTvCommission.setText(String.valueOf(userInfo.get("un_commission")));
            String s = userInfo.get("integral") != null ? userInfo.get("integral").toString() : "0";
            mTvIntegral.setText(s);
        }
        //设置已绑定淘宝(京东)买号数量
        this.totalBuyersCount = tbCounts;
        this.totalJdBuyersCount = jdCounts;
        //===============更新界面===============================
        //id
        if(!StringUtils.isEmpty(new_userid)){
            ui_id.setText(new_userid+"(也可用ID登录)");
        }else{
            ui_id.setText(id+"(也可用ID登录)");
        }
        //用户账号(user_name)
        ui_username.setText(account);
        //手机已经认证过
        if (!StringUtils.isEmpty(phone_text)) {
            setPhoneView(phone_text);
        } else {
            isMobileAuth = false;
            ui_mobile_arrow.setTextColor(getResources().getColor(R.color.grayred));
            ui_mobile_arrow.setText(getString(R.string.un_binding_string));
        }
        //QQ
        if (!StringUtils.isEmpty(qq)) {
            isQQAuth = true;
            ui_qq_arrow.setTextColor(getResources().getColor(R.color.grey_600_128));
            ui_qq_arrow.setText(qq + getString(R.string.concat_qq_manager_tip));
        } else {
            isQQAuth = false;
            ui_qq.setText("");
            ui_qq_arrow.setTextColor(getResources().getColor(R.color.grayred));
            ui_qq_arrow.setText(getString(R.string.un_binding_string));
        }

        //alipay_account
        //alipay_name
        if (!StringUtils.isEmpty(alipayName) && !StringUtils.isEmpty(alipayAccount)) {
            setAlipayNuView(alipayAccount);
        } else {
            isAlipyNuAuth = false;
            ui_alipay_no_arrow.setTextColor(getResources().getColor(R.color.grayred));
            ui_alipay_no_arrow.setText(getString(R.string.un_binding_string));
        }
        //bank
        //bank_card
        if (!StringUtils.isEmpty(bank_card)) {
            setBankView(bank, bank_card, getString(R.string.update_string), R.color.grey_600_128);
        } else {
            setBankView(getString(R.string.bank_string), "", getString(R.string.un_binding_string), R.color.grayred);
        }

        //cft_card
        //alipay_name
        if (!StringUtils.isEmpty(cft_card)) {
            setTenpayNuView(cft_card, getString(R.string.update_string), R.color.grey_600_128);
        } else {
            setTenpayNuView("", getString(R.string.update_string), R.color.grayred);
        }
        //tb_counts
        String tempTbCounts = "0";
        // The count is compared as text with "0". For example, tb_counts "3" shows 已绑定3个 in grey,
        // while "0" or a missing entry shows the unbound label.
        if (tbCounts.equals(tempTbCounts)) {
            ui_band_tb_counts.setTextColor(getResources().getColor(R.color.grayred));
            ui_band_tb_counts.setText(getString(R.string.un_binding_string));
        } else {
            ui_band_tb_counts.setTextColor(getResources().getColor(R.color.grey_600_128));
            ui_band_tb_counts.setText("已绑定" + tbCounts + "个  ");
        }
        //jd_counts
        String tempJdCounts = "0";
        if (jdCounts.equals(tempJdCounts)) {
            ui_band_jd_counts.setTextColor(getResources().getColor(R.color.grayred));
            ui_band_jd_counts.setText(getString(R.string.un_binding_string));
        } else {
            ui_band_jd_counts.setTextColor(getResources().getColor(R.color.grey_600_128));
            ui_band_jd_counts.setText("已绑定" + jdCounts + "个  ");
        }
        //qt_counts
        //文本固定
        ui_band_qt_counts.setTextColor(getResources().getColor(R.color.grey_600_128));
        ui_band_qt_counts.setText(getString(R.string.go_qt_binding_string));
        //is_identity(1通过)
        String tempIsIdentify = "-1";
        // "-1" counts as unbound. "1" counts as approved: the arrow icon is removed and no click
        // listener is attached here. Any other value, including the default empty string, shows
        // update_string and enables ui_update_idcard.
        if (!tempIsIdentify.equals(isIdentify)) {
            if (!"1".equals(isIdentify)) {
                ui_id_auth_arrow.setTextColor(getResources().getColor(R.color.grey_600_128));
                ui_id_auth_arrow.setText(getString(R.string.update_string));
                ui_update_idcard.setOnClickListener(this);
            } else {
                ui_id_auth_arrow.setText("通过(修改请联系客服)");
                ui_id_auth_arrow.setCompoundDrawables(null, null, null, null);
            }
        } else {
            ui_id_auth_arrow.setTextColor(getResources().getColor(R.color.grayred));
            ui_id_auth_arrow.setText(getString(R.string.un_binding_string));
            ui_update_idcard.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Some rows open their screen directly, while the
        // buyer, bank, tenpay and idcard rows first require AppContext.isPhoneVali.
        switch (v.getId()) {
            /*客服界面*/
            case R.id.iv_kf:
                UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_custom_service), URLS.HELP_CUSTOM_SERVICE_URL);
                break;
            /*设置界面*/
            case R.id.iv_setting:
                Intent intent1 = new Intent(getActivity(), SettingFragment.class);
                startActivity(intent1);
                break;
            /*进入考试界面*/
            case R.id.ui_exam:
                // Uses the userid captured in onCreate, appended as a query parameter to the exam
                // URL.
                String url = URLS.EXAM_BUYER_URL + "?userid=" + userid;
                UIHelper.toUserHelpWebview(mContext, getString(R.string.title_buyer_exam), url);
                break;
            // 本金
            case R.id.rl_balance:
                // CommissionActivity tells the two rows apart by type, 1 for principal and 0 for
                // commission. Both pass the stored balance.
                toCommissionAct(1, "本金", balance);
                break;
            //佣金
            case R.id.rl_commission:
                toCommissionAct(0, "佣金", balance);
                break;
            //积分
            case R.id.rl_integral:
                startActivity(new Intent(getActivity(), IntegralListActivity.class));
                break;
            /* 修改密码*/
            case R.id.ui_update_password:
                Intent intent = new Intent(mContext, MemberUpdatePwdActivity.class);
                startActivity(intent);
                break;
            /*等级说明*/
            case R.id.ui_level_explain:
                UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_level_explain), URLS.HELP_LEVEL_EXPLAIN_URL);
                break;
            /*会员认证*/
            case R.id.ui_account_authentication:
                Intent mMemberAuthIntent = new Intent(mContext, MemberAccountAuthActivity.class);
                // do_auth_source carries MemberInfoFragment's class name so the auth screen knows
                // which page sent the user.
                mMemberAuthIntent.putExtra("do_auth_source", MemberInfoFragment.class.getName());
                startActivity(mMemberAuthIntent);
                break;
            /*修改电话*/
            case R.id.ui_update_mobile:
                if (!isMobileAuth) {
                    //跳转到认证界面
                    Intent mMemberMobileAuthIntent = new Intent(mContext, MemberAccountAuthActivity.class);
                    mMemberMobileAuthIntent.putExtra("do_auth_source", MemberInfoFragment.class.getName());
                    startActivity(mMemberMobileAuthIntent);
                } else {
                    // Opens the edit screen only once a reply has been parsed, because the current
                    // phone and phone_text come from userInfo.
                    if (userInfo != null) {
                        Intent mMemberUpdateMobileIntent = new Intent(mContext, MemberUpdateMobileActivity.class);
                        mMemberUpdateMobileIntent.putExtra("phone", String.valueOf(userInfo.get("phone")));
                        mMemberUpdateMobileIntent.putExtra("phone_text", String.valueOf(userInfo.get("phone_text")));
                        startActivityForResult(mMemberUpdateMobileIntent, UPDATE_MOBILE_REQUEST_CODE);
                    }
                }

                break;
            /*修改QQ*/
            case R.id.ui_update_qq:
                // Once QQ is bound, this branch does nothing, so tapping the QQ row has no effect.
                if (!isQQAuth) {
                    //跳转到认证界面
                    Intent mMemberQQAuthIntent = new Intent(mContext, MemberAccountAuthActivity.class);
                    mMemberQQAuthIntent.putExtra("do_auth_source", MemberInfoFragment.class.getName());
                    startActivity(mMemberQQAuthIntent);
                }
                break;
            /*修改支付宝*/
            case R.id.ui_update_alipay:
                if (!isAlipyNuAuth) {
                    //跳转到认证界面
                    Intent mMemberAlipayAuthIntent = new Intent(mContext, MemberAccountAuthActivity.class);
                    mMemberAlipayAuthIntent.putExtra("do_auth_source", MemberInfoFragment.class.getName());
                    startActivity(mMemberAlipayAuthIntent);
                } else {
                    if (userInfo != null) {
                        Intent mMemberUpdateAlipayIntent = new Intent(mContext, MemberUpdateAlipayActivity.class);
                        mMemberUpdateAlipayIntent.putExtra("alipay_name", String.valueOf(userInfo.get("alipay_name")));
                        mMemberUpdateAlipayIntent.putExtra("alipay_account", String.valueOf(userInfo.get("alipay_account")));
                        startActivityForResult(mMemberUpdateAlipayIntent, UPDATE_ALIPAY_NU_REQUEST_CODE);
                    }
                }
                break;
            //进入淘宝买号绑定界面
            case R.id.ui_update_buyers:
                if (appContext.isPhoneVali()) {
                    Intent intent3 = new Intent(mContext, MemberBandAccountActivity.class);
                    //将已绑定的 买号数  等级允许绑定的数量独传给绑定界面
                    intent3.putExtra("total_buyers_count", totalBuyersCount);
                    intent3.putExtra("accountLevelTbCount", accountLevelTbCount);
                    intent3.putExtra("ad_update_pic",adUpdatePic);
                    startActivity(intent3);
                } else {
                    MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
                }
                break;
            // 京东买号管理
            case R.id.ui_update_jd_buyers:
                if (appContext.isPhoneVali()) {
                    Intent intent3 = new Intent(mContext, MemberJdBandAccountActivity.class);
                    intent3.putExtra("title", "京东买号列表");
                    // The JD list screen is told its title and platform "1", and it receives the
                    // JD count in place of the Taobao one.
                    intent3.putExtra("platform", "1");
                    //将已绑定的 买号数  等级允许绑定的数量独传给绑定界面
                    intent3.putExtra("total_buyers_count", totalJdBuyersCount);
                    intent3.putExtra("accountLevelTbCount", accountLevelTbCount);
                    startActivity(intent3);
                } else {
                    MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
                }
                break;
            //进入其他买号绑定界面
            case R.id.ui_update_qt_buyers:
                if (appContext.isPhoneVali()) {
                    Intent intent2 = new Intent(mContext, MemberOtherBinddingListActivity.class);
                    // Hands over the four other-platform counts that updateViews stored, or "0"
                    // for each if no reply has arrived yet.
                    intent2.putExtra("pdd_counts", pddCounts);
                    intent2.putExtra("mgj_counts", mgjCounts);
                    intent2.putExtra("yiliu_counts", yiliuCounts);
                    intent2.putExtra("wd_counts", wdCounts);
                    startActivity(intent2);
                } else {
                    MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
                }
                break;
            case R.id.ui_update_bank:
                if (appContext.isPhoneVali()) {
                    if (userInfo != null) {
                        Intent mMemberUpdateBankIntent = new Intent(mContext, MemberUpdateBankActivity.class);
                        // Every value comes from userInfo through String.valueOf, so an entry
                        // missing from the reply is passed to the edit screen as the text null.
                        mMemberUpdateBankIntent.putExtra("bank", String.valueOf(userInfo.get("bank")));
                        mMemberUpdateBankIntent.putExtra("bank_card", String.valueOf(userInfo.get("bank_card")));
                        mMemberUpdateBankIntent.putExtra("bank_zhi", String.valueOf(userInfo.get("bank_zhi")));
                        mMemberUpdateBankIntent.putExtra("bank_province", String.valueOf(userInfo.get("bank_province")));
                        mMemberUpdateBankIntent.putExtra("bank_city", String.valueOf(userInfo.get("bank_city")));
                        startActivityForResult(mMemberUpdateBankIntent, UPDATE_BANK_REQUEST_CODE);
                    }
                } else {
                    MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
                }
                break;
            case R.id.ui_update_tenpay:
                if (appContext.isPhoneVali()) {
                    Intent mMemberUpdateIntent = new Intent(mContext, MemberUpdateTenPayActivity.class);
                    startActivityForResult(mMemberUpdateIntent, UPDATE_TENPAYN_NU_REQUEST_CODE);
                } else {
                    MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
                }
                break;
            // This branch is reachable only after updateViews has attached the listener, which it
            // skips when is_identity is "1".
            case R.id.ui_update_idcard:
                if (appContext.isPhoneVali()) {
                    if (userInfo != null) {
                        Intent mMemberIdCardIntent = new Intent(mContext, MemberIdAuthActivity.class);
                        startActivityForResult(mMemberIdCardIntent, UPDATE_IDCARD_REQUEST_CODE);
                    }
                } else {
                    MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录方法
     *
     *
     */
    @OnClick(R.id.ui_loginout)
    public void doLoginout() {
        // Without a login or a uid only a toast appears. Otherwise a confirmation dialog is shown.
        // Cancel does nothing, and confirm logs out, opens LoginActivity and finishes the host
        // activity.
        if (!appContext.isLogin() || StringUtils.isEmpty(appContext.getLoginUid())){
            MyToast.Show(getActivity(), "你已退出登录", 1000);
        }else {
            DialogBean db = new DialogBean();
            db.setContentStr("确定要退出吗？");
            db.setiCancelDialog(new UAlter.ICancelDialog() {
                @Override
                public void doCancel() {
                }
            });
            db.setiConfirmDialog(new UAlter.IConfirmDialog() {
                @Override
                public void doConfirm() {
                    appContext.Logout(getActivity());
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            UAlter.getInstance().doAlert(getActivity(), db);
        }
    }


    /**
     * Both money rows open CommissionActivity with the extras type, prefix and balance. prefix is
     * the row title that the caller passes in.
     */
    private final void toCommissionAct(int type, String prefix, String balance) {
        Intent intent = new Intent(mContext, CommissionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("prefix", prefix);
        intent.putExtra("balance", balance);
        startActivity(intent);
    }

    /**
     * 设置绑定手机文本框
     *
     * @param phone_text
     */
    private void setPhoneView(String phone_text) {
        // The only place that sets isMobileAuth to true. It shows the phone text and switches the
        // arrow to the grey update label.
        isMobileAuth = true;
        ui_mobile.setText(phone_text);
        ui_mobile_arrow.setTextColor(getResources().getColor(R.color.grey_600_128));
        ui_mobile_arrow.setText(getString(R.string.update_string));
    }

    /**
     * 设置支付宝账号文本框
     *
     * @param alipay_account
     */
    private void setAlipayNuView(String alipay_account) {
        isAlipyNuAuth = true;
        // Shows the account and name separated by a space. For example, account "a@b" with name
        // "N" reads "a@b N".
        ui_alipay_no.setText(alipay_account + " " + alipayName);
        ui_alipay_no_arrow.setTextColor(getResources().getColor(R.color.grey_600_128));
        ui_alipay_no_arrow.setText(getString(R.string.update_string));

    }

    /**
     * 设置银行卡文本框
     *
     * @param bank_name
     * @param bank_text
     * @param arrowName
     */
    private void setBankView(String bank_name, String bank_text, String arrowName, int resColor) {
        ui_bank.setText(bank_name);
        //alipay_name
        ui_bank_name.setText(bank_text + " " + alipayName);
        ui_bank_arrow.setTextColor(getResources().getColor(resColor));
        ui_bank_arrow.setText(arrowName);
    }


    /**
     * 设置财付通文本框
     *
     * @param cft_card
     * @param arrowName
     */
    private void setTenpayNuView(String cft_card, String arrowName, int resColor) {
        //cft_card
        //alipay_name
        ui_tenpay_no.setText(cft_card + " " + alipayName);
        // resColor is a colour resource id, resolved here before it is applied to the arrow text.
        ui_tenpay_arrow.setTextColor(getResources().getColor(resColor));
        ui_tenpay_arrow.setText(arrowName);
    }

    /**
     * Counts for the other buyer platforms, written by updateViews and passed on by the
     * ui_update_qt_buyers branch. Each stays "0" until a reply provides it.
     */
    String pddCounts = "0";
    String mgjCounts = "0";
    String yiliuCounts =  "0";
    String wdCounts = "0";

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This runs only when the fragment is shown or hidden by a fragment transaction. Showing
        // it fetches fresh data and restores the header colour, and hiding it switches the status
        // bar to the orange colour.
        if (!hidden) {
            initData();
            initStateBar();
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing userInfo and cancelling the animations makes the null checks in the handler,
        // hideAnim and the click branches skip their work afterwards. Any exception thrown while
        // cancelling is caught and ignored.
        super.onDestroy();
        if (userInfo != null) {
            userInfo.clear();
            userInfo = null;
        }
        try{
            if(mStartAnim != null){
                mStartAnim.cancel();
                mStartAnim = null;
            }
            if(mEndAnim != null){
                mEndAnim.cancel();
                mEndAnim = null;
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, which is why callbacks that can run later check those fields
        // for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers each resumed period
        // of the fragment.
        MobclickAgent.onPageStart("FourFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FourFragment");
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            this.userInfo = JsonUtil.parseStrToMap(result.getString("data"));
            if (userInfo != null && userInfo.size() > 0) {
                //保存登录信息
                appContext.saveLoginInfo(String.valueOf(userInfo.get("id")), result.getString("data"));
                appContext.initLoginInfo(mContext);
                updateViews(userInfo);
            }
            initMemberInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are not reported to the user, and the page keeps whatever it showed before.
     */
    @Override
    public void onError(Exception e) {
    }

    /**
     * A failure message from the API is dropped, so the views keep their earlier values.
     */
    @Override
    public void onFaile(String message) {
    }

    /**
     * Nothing needs to happen after a request completes. The refresh spinner is stopped by the
     * handler, not here.
     */
    @Override
    public void onAfter() {
    }
}
