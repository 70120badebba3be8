/*
 * Shows the member-center screen: a header with balance, commission, points, level, notice, exam
 * icon and a rotating ad banner, above a list of task entries. onCreateView binds views and sends
 * one home request whose result reaches onSuccess, which fills the header through setVarToView and
 * then rebuilds the rows. setVarToView sets is_display and message_count, and the rows read them.
 * Pull-to-refresh waits three seconds, stops the banner executor, repeats the request and slides a
 * "done" label in and out. The banner thread only moves currentItem and posts a message, so the
 * page switch runs on the handler's thread.
 */
package com.norledor.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.LoginActivity;
import com.norledor.app.activity.commission.CommissionActivity;
import com.norledor.app.activity.integral.IntegralListActivity;
import com.norledor.app.activity.message.MessageContentActivity;
import com.norledor.app.activity.promote.PromotionActivity;
import com.norledor.app.activity.sale.SuperSaleActivity;
import com.norledor.app.activity.sale.adapter.MainPictuerPagerAdapter;
import com.norledor.app.activity.task.TaskHomeActivity;
import com.norledor.app.activity.trial.TrialTaskActivity;
import com.norledor.app.animation.RefreshFinishAnim;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 主界面中会员中心部分
 */
public class MemberFragment extends Fragment implements View.OnClickListener,
        ResultCallback {

    /**
     * Bound by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, which is
     * why the refresh handler and animation callbacks check them for null.
     */
    @Bind(R.id.ui_swipeRefreshLayout)
    SwipeRefreshLayout ui_swipeRefreshLayout;

    @Bind(R.id.ui_member_listview)
    ListView ui_member_listview;

    @Bind(R.id.ui_refresh_finish)
    TextView ui_refresh_finish;
    /**
     * Slide animations for ui_refresh_finish, built in initAnim and cancelled and nulled in
     * onDestroy.
     */
    private TranslateAnimation mEndAnim;
    private TranslateAnimation mStartAnim;

    /**
     * Header views are looked up from the list header in initHeadView, not bound by ButterKnife,
     * so unbind does not clear them.
     */
    private ImageView mIvExam;// 新手考核
    private RelativeLayout mRlNotice;// 通知信息
    private TextView mTvNoticeTitle;// 通知标题
    private ImageView mIvLevel;// 等级
    private TextView mTvLevelTime;// 等级开始时间

    private RelativeLayout mRlBalance;// 本金收支明细
    private RelativeLayout mRlIntegral;// 我的积分
    private TextView mTvIntegral;// 积分文本
    private RelativeLayout mRlCommission;// 佣金收支明细
    private LinearLayout mLlLevelUpgradeRoot;

    private FrameLayout flBannerRoot;//banner布局容器
    private ViewPager mVpBannerPic;// picture viewpager
    private LinearLayout mLlIndicatorRoot;// 指示器父布局

    private Context mContext;

    /**
     * Pixel distance the refresh label slides, from Utility.dp2Px for 36 dp; set in onCreate
     * before initAnim reads it, and both animations move between -y and 0.
     */
    private int y;
    private Handler mHandler;

    /**
     * Login id read once in onCreate and put in the exam link; initHomeData reads the id from
     * appContext again on each request.
     */
    private String userid;

    private TextView mTvBalance;
    private TextView mTvCommission;

    /**
     * Taken from the last home response; decides whether the promotion row is added and is passed
     * on to TaskHomeActivity.
     */
    private String is_display;
    /**
     * Device IMEI, compared in setVarToView with the "mac" value the server returns.
     */
    private String IMEI;
    private ApiManagerMember apiManagerMember;
    private AppContext appContext;

    /**
     * Balance text shown in the header and passed to CommissionActivity. It stays "0.00" before
     * any response, and a response without a money key resets it to "0.00".
     */
    private String balance = "0.00";
    /**
     * Unread count from info_count; written in setVarToView and read by initTaskItem as the
     * message row's badge.
     */
    private String message_count = "0";
    /**
     * A response field equal to "1" turns the banner or the exam icon on; any other value, or no
     * value, leaves it hidden.
     */
    private static final String SHOW_AD = "1";    //true
    private static final String IS_EXAM = "1";

    /**
     * Indicator dots, one per banner image, rebuilt by initOvals. Their count is the modulus for
     * both the slideshow and the page listener.
     */
    private ImageView[] ovals;//指示器图片
    private String ad_image_title;//title
    /**
     * Drives SlideShowTask; a new executor comes from each startPlay and is shut down on refresh
     * or in onDestroyView.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Banner page to show next; changed on the executor thread and applied on the handler's
     * thread.
     */
    private int currentItem = 0;

    private View view;

    private TaskItemAdapter taskItemAdapter;

    /**
     * Tied to the thread that constructs the fragment; message 100 moves the pager to currentItem,
     * so the executor thread never touches the ViewPager itself.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                mVpBannerPic.setCurrentItem(currentItem);
            }
        }

        ;
    };


    /**
     * Collects context, IMEI and login id, creates the API manager with this fragment as its
     * result callback, then builds the refresh handler and the animations. y must be set before
     * initAnim because both animations use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        appContext = (AppContext) getActivity().getApplication();
        IMEI = DeviceInfo.getImei(mContext);
        appContext.initLoginInfo(mContext);
        userid = appContext.getLoginUid();
        y = Utility.dp2Px(mContext, 36);
        apiManagerMember = new ApiManagerMember(getActivity(), this);
        initHandler();
        initAnim();
    }

    /**
     * Overrides dispatchMessage, so any message or posted Runnable lands here whatever its what
     * value. If the view still exists, it stops the spinner and shuts down the banner executor, so
     * the next startPlay does not run a second slideshow beside the old one. It then re-requests
     * home data and plays the slide-in label.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                if (ui_swipeRefreshLayout != null) {
                    ui_swipeRefreshLayout.setRefreshing(false);
                    if (scheduledExecutorService != null) {
                        scheduledExecutorService.shutdownNow();
                    }
                    initHomeData(false);
                    if (mStartAnim != null) {
                        ui_refresh_finish.setText("刷新完成");
                        ui_refresh_finish.setVisibility(View.VISIBLE);
                        ui_refresh_finish.startAnimation(mStartAnim);
                    }
                }
            }
        };
    }

    /**
     * Both animations last 568 ms and keep their end position. The start one slides the label from
     * -y down to 0 and its onEnd calls hideAnim. The end one slides it back to -y and then hides
     * it, for 568 + 1200 + 568 = 2336 ms from slide-in to gone.
     */
    private void initAnim() {
        mStartAnim = new RefreshFinishAnim.Builder().fromXDelta(0).toXDelta(0).fromYDelta(-y).toYDelta(0).duration(568).fillAfter(true)
                .callback(new RefreshFinishAnim.AnimCallback() {

                    @Override
                    public void onEnd() {
                        hideAnim();
                    }
                }).build().initAnim();

        mEndAnim = new RefreshFinishAnim.Builder().fromXDelta(0).toXDelta(0).fromYDelta(0).toYDelta(-y).duration(568).fillAfter(true)
                .callback(new RefreshFinishAnim.AnimCallback() {

                    @Override
                    public void onEnd() {
                        if (ui_refresh_finish != null) {
                            ui_refresh_finish.setVisibility(View.GONE);
                        }
                    }
                }).build().initAnim();
    }

    /**
     * Waits 1200 ms on a new Handler for the calling thread, then slides the label out. Both
     * fields are checked because onDestroy or unbind may clear them during the wait.
     */
    private void hideAnim() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mEndAnim != null && ui_refresh_finish != null) {
                    ui_refresh_finish.startAnimation(mEndAnim);
                }
            }
        }, 1200);
    }

    /**
     * ButterKnife.bind must come before initViews, which uses ui_member_listview and
     * ui_swipeRefreshLayout; the first home request then goes out and its result arrives in
     * onSuccess.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.index_member_fragment_new, container,
                false);
        ButterKnife.bind(this, view);
        initViews();
        initHomeData(false);
        return view;
    }

    @SuppressLint("NewApi")
    private void initViews() {
        // Header and footer are inflated with no parent and attached to the list below.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.index_member_fragment_header, null);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.index_member_fragment_footer, null);
        initHeadView(headerView);
        taskItemAdapter = new TaskItemAdapter(mContext);
        // Header and footer are added before setAdapter, which older ListView versions require.
        // The adapter has no rows until setTaskInfo, so at first only the header and footer show.
        ui_member_listview.addHeaderView(headerView);
        ui_member_listview.addFooterView(footerView);
        ui_member_listview.setAdapter(taskItemAdapter);
        ui_member_listview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        taskItemAdapter.notifyDataSetChanged();

        ui_swipeRefreshLayout.setColorSchemeResources(
                R.color.swipe_refresh_color_1, R.color.swipe_refresh_color_2,
                R.color.swipe_refresh_color_3, R.color.swipe_refresh_color_4);
        ui_swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The refresh only schedules a message for 3 s later; the reload itself
                        // happens in mHandler.
                        mHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                });

    }

    /**
     * 初始化会员中心的头部布局
     *
     * @param parent 头部View
     */
    private void initHeadView(View parent) {
        mIvExam = ButterKnife.findById(parent, R.id.ui_exam);
        mIvLevel = ButterKnife.findById(parent, R.id.ui_level);
        mRlNotice = ButterKnife.findById(parent, R.id.rl_notice);
        mRlBalance = ButterKnife.findById(parent, R.id.rl_balance);
        mRlIntegral = ButterKnife.findById(parent, R.id.rl_integral);
        mTvIntegral = ButterKnife.findById(parent, R.id.tv_integral);

        mTvLevelTime = ButterKnife.findById(parent, R.id.ui_level_time);
        mRlCommission = ButterKnife.findById(parent, R.id.rl_commission);
        mTvNoticeTitle = ButterKnife.findById(parent, R.id.ui_notice_title);

        mTvBalance = ButterKnife.findById(parent, R.id.balance_income_money);
        mTvCommission = ButterKnife.findById(parent, R.id.commission_income_money);

        mLlLevelUpgradeRoot = ButterKnife.findById(parent, R.id.ll_level_upgrade_root);

        flBannerRoot = ButterKnife.findById(parent, R.id.fl_banner_root);
        mVpBannerPic = ButterKnife.findById(parent, R.id.vp_banner_pic);
        mLlIndicatorRoot = ButterKnife.findById(parent, R.id.ll_indicator_root);
        // Six header views send their clicks to onClick, which picks the action by view id.
        mIvExam.setOnClickListener(this);
        mRlNotice.setOnClickListener(this);
        mRlBalance.setOnClickListener(this);
        mRlIntegral.setOnClickListener(this);
        mRlCommission.setOnClickListener(this);
        mLlLevelUpgradeRoot.setOnClickListener(this);
    }


    /**
     * 初始化主页信息
     */
    private void initHomeData(boolean isRefresh) {
        // Only the current login id is sent; the response comes back through this fragment's
        // ResultCallback methods, onSuccess when data arrives.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", appContext.getLoginUid());
        apiManagerMember.home("home", params);
    }

    /**
     * Stops the slideshow before the views are released, then unbind nulls the bound fields that
     * the handlers check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Cancels and clears both label animations; an exception while cancelling is caught and
     * ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mStartAnim != null) {
                mStartAnim.cancel();
                mStartAnim = null;
            }
            if (mEndAnim != null) {
                mEndAnim.cancel();
                mEndAnim = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_exam:
                // The exam page gets the user id saved in onCreate as a query parameter.
                UIHelper.toUserHelpWebview(mContext, getString(R.string.title_buyer_exam),
                        URLS.EXAM_BUYER_URL + "?userid=" + userid);
                break;
            case R.id.rl_balance:// 本金收支明细
                // Type 1 with prefix 本金 and the current balance string; see toCommissionAct.
                toCommissionAct(1, "本金", balance);
                break;
            case R.id.rl_commission:// 佣金收支明细
                toCommissionAct(0, "佣金", balance);
                break;
            case R.id.rl_integral:// 我的积分
                startActivity(new Intent(getActivity(), IntegralListActivity.class));
                break;
            case R.id.ll_level_upgrade_root:// 等级提升
                UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_level_explain), URLS.HELP_LEVEL_EXPLAIN_URL);
                break;
            case R.id.rl_notice:
                UIHelper.toUserHelpWebview(mContext, mContext.getResources().getString(R.string.aty_title_notice), URLS.HELP_NOTICE_LIST_URL);
                break;
            default:
                break;
        }
    }

    /**
     * @param type  1 :本金 0 :佣金
     * @param title 标题
     */
    private final void toCommissionAct(int type, String title, String balance) {
        // Passes type, prefix and balance as extras to CommissionActivity.
        Intent intent = new Intent(mContext, CommissionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("prefix", title);
        intent.putExtra("balance", balance);
        startActivity(intent);
    }

    /**
     * Page start in onResume is paired with page end in onPause, so each visible period is
     * reported once.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MemberFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MemberFragment");
    }

    @Override
    public void onAfter() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFaile(String errorMsg) {

    }


    /**
     * Parses the response's data string into a map; a null or empty map leaves the screen
     * unchanged. setVarToView must run before setTaskInfo, because the rows read is_display and
     * message_count set there. A missing data key makes getString throw, and that is caught and
     * ignored with any other exception.
     */
    @Override
    public void onSuccess(JSONObject result) {
        try {
            Map<String, Object> memberInfo = JsonUtil.parseStrToMap(result.getString("data"));
            if (memberInfo != null && memberInfo.size() > 0) {
                setVarToView(memberInfo);
                taskItemAdapter.setTaskInfo(memberInfo);
            }
        } catch (Exception e1) {
        }
    }

    /**
     * 主页数据显示
     *
     * @param tempMap
     */
    private void setVarToView(Map<String, Object> tempMap) {
        // Reads each key with a fallback when it is absent, then updates the header views in
        // place.
        if (null != tempMap && tempMap.size() > 0) {
            is_display = tempMap.get("is_display") != null ? tempMap.get("is_display").toString() : "";

            String macStr = tempMap.get("mac") != null ? tempMap.get("mac").toString() : "";

            // A non-empty mac that differs from this device's IMEI shows a 10000 ms toast, logs
            // out and opens LoginActivity. The rest of the method still runs afterwards.
            if (!StringUtils.isEmpty(macStr)
                    && !macStr.equals(IMEI)) {
                MyToast.Show(mContext, "您的账号已在其他设备登录,请注意账号安全!", 10000);
                appContext.Logout(mContext);
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
            //余额
            balance = tempMap.get("money") != null ? tempMap.get("money").toString() : "0.00";
            mTvBalance.setText(balance);

            //消息数
            message_count = tempMap.get("info_count") != null ? tempMap.get("info_count").toString() : "0";
            // The un_commission value is shown as given, without a fallback.
            mTvCommission.setText(String.valueOf(tempMap.get("un_commission")));

            //通知title
            String noticeTitle = tempMap.get("notice_title") != null ? tempMap.get("notice_title")
                    .toString() : "";
            // The notice bar shows only for a non-empty notice_title and is hidden otherwise.
            if (!StringUtils.isEmpty(noticeTitle)) {
                mTvNoticeTitle.setText(noticeTitle);
                mRlNotice.setVisibility(View.VISIBLE);
            } else {
                mRlNotice.setVisibility(View.GONE);
            }
            //等级
            mIvLevel.setImageResource(UIStringUtils.getLevel(appContext
                    .getAccountLevel()));
            String nextLevelStr = String
                    .valueOf(tempMap.get("next_leve_str"));
            if (!StringUtils.isEmpty(nextLevelStr)) {
                mTvLevelTime.setText(Html.fromHtml(nextLevelStr));
                mTvLevelTime.setVisibility(View.VISIBLE);
            }

            // 警告相关,如果有,显示弹框
            String warningId = tempMap.get("warning_id") != null ? tempMap
                    .get("warning_id").toString() : "0";
            // The dialog opens only when StringUtils.toInt(warningId, 0) is above 0. For example,
            // warning_id "7" gives 7 and shows it, while a missing id becomes "0" and shows
            // nothing. warning_ret_time falls back to "10".
            if (StringUtils.toInt(warningId, 0) > 0) {
                String warningTitle = tempMap.get("warning_title") != null ? tempMap
                        .get("warning_title").toString() : "";
                String warningContent = tempMap.get("warning_content") != null ? tempMap
                        .get("warning_content").toString() : "";
                String warningRetTime = tempMap.get("warning_ret_time") != null ? tempMap
                        .get("warning_ret_time").toString() : "10";
                Map<String, Object> warningMap = new HashMap<String, Object>();
                warningMap.put("id", warningId);
                warningMap.put("warning_time", warningRetTime);
                warningMap.put("warning_title", warningTitle);
                warningMap.put("warning_content", warningContent);
                CustomerFragmentDialog.showCustomDialog(getFragmentManager(), warningMap, "waring");
            }
            //banner 是否展示
            String isShow = tempMap.get("is_show") != null ? tempMap.get(
                    "is_show").toString() : "";
            // Any is_show value other than "1" hides the whole banner area.
            if (!SHOW_AD.equals(isShow)) {
                flBannerRoot.setVisibility(View.GONE);
            }
            String ad_text = tempMap.get("ad_text") != null ? tempMap
                    .get("ad_text").toString() : "";
            // ad_text is a JSON string holding ad_image_count plus ad_image_N and ad_image_url_N
            // keys. A non-empty one rebuilds the pager and starts a new slideshow.
            if (!StringUtils.isEmpty(ad_text)) {
                Map<String, Object> bannerMap = JsonUtil.parseStrToMap(ad_text);
                initBannerViewPager(bannerMap, Integer.parseInt(String.valueOf(bannerMap.get("ad_image_count"))));
                startPlay();
            } else {
                flBannerRoot.setVisibility(View.GONE);
            }
            //新手考核
            String isExam = tempMap.get("is_exam") != null ? tempMap.get(
                    "is_exam").toString() : "";
            // The exam icon shows only when is_exam equals "1".
            if (IS_EXAM.equals(isExam)) {
                mIvExam.setVisibility(View.VISIBLE);
            } else {
                mIvExam.setVisibility(View.GONE);
            }
            String integral = tempMap.get("integral") != null ? tempMap.get("integral").toString() : "";
            mTvIntegral.setText(integral);
        }
    }

    /**
     * Same rule as the exam check above: "1" gives VISIBLE, anything else GONE.
     */
    private int isShowExem(String str) {
        return IS_EXAM.equals(str) ? View.VISIBLE : View.GONE;
    }


    /**
     * 初始化页面指示器
     */
    private void initBannerViewPager(Map<String, Object> result, int length) {
        // A count of 0 returns early, leaving the previous pager, dots and slideshow in place.
        if (length == 0) {
            return;
        }
        ArrayList<String> urls = initOvals(result, length);

        ImageView[] imgs = initImageView(result, urls, length);
        // The old adapter is cleared before the new one for the fresh image set is installed; the
        // pager then starts at page 0.
        mVpBannerPic.setAdapter(null);

        MainPictuerPagerAdapter adapter = new MainPictuerPagerAdapter(imgs);
        mVpBannerPic.setAdapter(adapter);
        mVpBannerPic.addOnPageChangeListener(new MyOnPageChangeListener());
        mVpBannerPic.setCurrentItem(0);
    }


    /**
     * Makes one full-size, center-cropped image per banner. Index i loads key ad_image_(i+1) and
     * gets the click handler for the same 1-based number; with length 2, views 0 and 1 load
     * ad_image_1 and ad_image_2.
     */
    private ImageView[] initImageView(Map<String, Object> result, ArrayList<String> urls, int length) {
        ImageView[] imgs = new ImageView[length];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < length; i++) {
            ImageView tmpImg = new ImageView(mContext);
            tmpImg.setLayoutParams(lp);
            tmpImg.setOnClickListener(onclickBanner(i + 1, result));
            tmpImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgs[i] = tmpImg;
            String key = "ad_image_" + (i + 1);
            PicassoWrapper.display(mContext, String.valueOf(result.get(key)), tmpImg);
        }
        return imgs;
    }


    /**
     * Clears the indicator bar and adds one dot per banner, the first one selected, into ovals. It
     * returns the ad_image_N values in order.
     */
    private ArrayList<String> initOvals(Map<String, Object> result, int length) {
        ArrayList<String> urls = new ArrayList<String>();
        ovals = new ImageView[length];
        int pandding = Utility.dp2Px(mContext, 4);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each dot gets 4 dp on the left and right; lp1 is the params passed to addView, so it
        // replaces lp set on the dot.
        lp1.leftMargin = pandding;
        lp1.rightMargin = pandding;
        mLlIndicatorRoot.removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView tmpImg = new ImageView(mContext);
            tmpImg.setLayoutParams(lp);
            tmpImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                tmpImg.setBackgroundResource(R.drawable.icon_oval_selected);
            } else {
                tmpImg.setBackgroundResource(R.drawable.icon_oval_normal);
            }
            ovals[i] = tmpImg;
            mLlIndicatorRoot.addView(tmpImg, lp1);
            String key = "ad_image_" + (i + 1);
            urls.add(String.valueOf(result.get(key)));
        }
        return urls;
    }


    /**
     * Runs on the executor thread: advances currentItem with wrap-around, so with 3 banners it
     * goes 0, 1, 2, 0. Message 100 then makes handler apply the page on its own thread.
     */
    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            synchronized (mVpBannerPic) {
                currentItem = (currentItem + 1) % ovals.length;
                handler.sendEmptyMessage(100);
            }
        }
    }

    /**
     * Keeps the dots in step with the page shown, whether the slideshow or a swipe changed it.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int item) {
            changeSelected(item % ovals.length);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Stops the pager's ancestors, such as the list and the refresh layout, from taking
            // over the touch while pages scroll.
            mVpBannerPic.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Marks only the dot at item as selected and resets the rest. It does nothing until initOvals
     * has created the dots.
     */
    private void changeSelected(int item) {
        if (ovals != null) {
            for (int i = 0; i < ovals.length; i++) {
                if (item == i) {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_selected);
                } else {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_normal);
                }
            }
            mVpBannerPic.setCurrentItem(item);
        }
    }


    /**
     * The first advance comes after 1 s, then one every 3 s on a single background thread.
     */
    private void startPlay() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, 3, TimeUnit.SECONDS);
    }

    /**
     * i is the 1-based banner number. A click opens the matching ad_image_url_i through a VIEW
     * intent for whatever app handles that URI.
     */
    private View.OnClickListener onclickBanner(final int i, final Map<String, Object> bannerMap) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = String.valueOf(bannerMap.get("ad_image_url_" + i));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        };
    }

    /**
     * 会员中心UI界面主页任务列表的adapter
     */
    class TaskItemAdapter extends BaseAdapter {

        /**
         * One map per row with keys type, show_icon, item_name, all_message_count and item_desc;
         * empty until setTaskInfo runs.
         */
        private List<Map<String, Object>> datas;
        private LayoutInflater inflater;
        private Map<String, Object> taskInfo;

        /**
         * Type codes stored under "type" in each row; getView treats only CONST_TASK_TYPE
         * specially.
         */
        private final String CONST_TRIAL_TYPE = "0";
        private final String CONST_SUPER_TYPE = "1";
        private final String CONST_TASK_TYPE = "2";
        private final String CONST_INCOME_TYPE = "3";
        private final String CONST_RECOMMAND_TYPE = "4";
        private final String CONST_TEACHING_TYPE = "5";

        public TaskItemAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            datas = new ArrayList<>();
        }

        /**
         * Keeps the response map for getView, rebuilds the rows using the fragment's is_display
         * and redraws the list.
         */
        public void setTaskInfo(Map<String, Object> taskInfo) {
            this.taskInfo = taskInfo;
            initTaskItem(is_display);
            notifyDataSetChanged();
        }

        public void setSeclection(int position) {

        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in the recycled row's tag, so ButterKnife binding happens
            // only for newly inflated rows.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.index_member_fragment_listview_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Map<String, Object> item = datas.get(position);
            String type = item.get("type") != null ? item.get("type").toString() : "";
            String item_name = item.get("item_name") != null ? item.get("item_name").toString() : "";
            holder.mTvName.setText(item_name);
            // For the task row, the name becomes R.string.index_task_count_text filled with the
            // item name and phoneCount, rendered as HTML; phoneCount falls back to "0".
            if (taskInfo != null) {
                String phoneCount = taskInfo.get("phoneCount") != null ? taskInfo.get("phoneCount").toString() : "0";
                if (CONST_TASK_TYPE.equals(type)) {//任务
                    holder.mTvName.setText(Html.fromHtml(getString(R.string.index_task_count_text, item_name, phoneCount)));
                }
            }
            holder.mTvDescription.setText(String.valueOf(item.get("item_desc")));
            // show_icon holds a drawable id stored as an Integer; it is turned back into an int
            // here, with 0 as the fallback.
            holder.mIvPicture.setImageResource(StringUtils.toInt(item.get("show_icon").toString(), 0));

            String message_count = item.get("all_message_count") != null ? item.get("all_message_count").toString() : "0";
            holder.allMessageCount.setText(message_count);
            // The badge hides only for the exact text "0"; any other count shows it, and only the
            // message row carries a live count.
            if ("0".equals(message_count)) {
                holder.lLayout.setVisibility(View.GONE);
            } else {
                holder.lLayout.setVisibility(View.VISIBLE);
            }
            // position indexes datas directly, because the ListView counts its header outside this
            // adapter.
            holder.mRlRoot.setOnClickListener(taskItemClickListener(position));
            return convertView;
        }

        /**
         * @param currp currp 列表的position
         * @return
         */
        private View.OnClickListener taskItemClickListener(final int currp) {
            // Picks the target by row index, not by type. Indices 0 to 3 match the first four
            // rows, 4 is the teaching row and 5 the promotion row, which exists only when
            // is_display allows it. With no network it shows a 300 ms toast and starts nothing.
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 检测网络情况
                    if (!appContext.isNetworkConnected()) {
                        MyToast.Show(mContext,
                                getResources().getString(
                                        R.string.network_not_connected), 300);
                    } else {
                        Intent intent = null;
                        switch (currp) {
                            case 0://试用
                                intent = new Intent(mContext, TrialTaskActivity.class);
                                break;
                            case 1: // 超级推广
                                intent = new Intent(mContext, SuperSaleActivity.class);
                                break;
                            case 2://任务
                                intent = new Intent(mContext, TaskHomeActivity.class);
                                intent.putExtra("is_display", is_display);
                                break;
                            case 3: // 系统消息
                                intent = new Intent(mContext, MessageContentActivity.class);
                                break;
                            case 4: // 新手教学
                                // Opens the help page directly, so intent stays null and the check
                                // below starts nothing more.
                                UIHelper.toUserHelpWebview(mContext, "新手教学帮助", URLS.HELP_NEWS_URL);
                                break;
                            case 5: // 推广
                                intent = new Intent(mContext, PromotionActivity.class);
                                break;
                            default:
                                break;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
            };
            return onClickListener;
        }

        public class ViewHolder {
            @Bind(R.id.ui_task_item_name)
            TextView mTvName;
            @Bind(R.id.ui_task_item_img)
            ImageView mIvPicture;
            @Bind(R.id.ui_task_item_desc)
            TextView mTvDescription;
            @Bind(R.id.ui_task_item_root)
            RelativeLayout mRlRoot;
            @Bind(R.id.ll_count_coming)
            LinearLayout lLayout;
            @Bind(R.id.all_message_count)
            TextView allMessageCount;

            /**
             * Binds this holder's six fields from the row view through its ViewBinder.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


        /**
         * Rebuilds the rows in a fixed order: trial, super sale, task, message center, teaching,
         * and last the promotion row. Clearing first means repeated responses replace the rows
         * instead of appending to them.
         */
        public void initTaskItem(String is_display) {

            if (datas == null) {
                datas = new ArrayList<Map<String, Object>>();
            } else {
                datas.clear();
            }
            Map<String, Object> trialTaskInfo = new HashMap<String, Object>();
            trialTaskInfo.put("type", CONST_TRIAL_TYPE);
            trialTaskInfo.put("show_icon", R.drawable.icon_trial);
            trialTaskInfo.put("item_name", getString(R.string.trial_text));
            trialTaskInfo.put("all_message_count", "0");
            trialTaskInfo.put("item_desc", getString(R.string.trial_text_desc));

            Map<String, Object> sysMessageInfo = new HashMap<String, Object>();
            sysMessageInfo.put("type", CONST_SUPER_TYPE);
            sysMessageInfo.put("show_icon", R.drawable.icon_sale);
            sysMessageInfo.put("item_name", getString(R.string.super_sale));
            sysMessageInfo.put("all_message_count", "0");
            sysMessageInfo.put("item_desc", getString(R.string.super_sale_desc));

            Map<String, Object> superTaskInfo = new HashMap<String, Object>();
            superTaskInfo.put("type", CONST_TASK_TYPE);
            superTaskInfo.put("show_icon", R.drawable.ic_zhuan);
            superTaskInfo.put("item_name", getString(R.string.task_home));
            superTaskInfo.put("all_message_count", "0");
            superTaskInfo.put("item_desc", getString(R.string.task_home_desc));

            Map<String, Object> incomeInfo = new HashMap<String, Object>();
            incomeInfo.put("type", CONST_INCOME_TYPE);
            incomeInfo.put("show_icon", R.drawable.icon_messaage);
            incomeInfo.put("item_name", getString(R.string.message_center));
            // Only the message-center row takes its badge from message_count; the other rows are
            // fixed at "0".
            incomeInfo.put("all_message_count", message_count);
            incomeInfo.put("item_desc", getString(R.string.message_conter_desc));

            Map<String, Object> rcAnyway = new HashMap<String, Object>();
            rcAnyway.put("type", CONST_RECOMMAND_TYPE);
            rcAnyway.put("show_icon", R.drawable.ic_invitation);
            rcAnyway.put("item_name", getString(R.string.task_item_ad));
            rcAnyway.put("all_message_count", "0");
            rcAnyway.put("item_desc", getString(R.string.task_item_ad_desc));

            Map<String, Object> teaching = new HashMap<String, Object>();
            teaching.put("type", CONST_TEACHING_TYPE);
            teaching.put("show_icon", R.drawable.ic_task_tech);
            teaching.put("item_name", getString(R.string.task_item_tech));
            teaching.put("all_message_count", "0");
            teaching.put("item_desc", getString(R.string.task_item_tech_desc));

            datas.add(trialTaskInfo);
            datas.add(sysMessageInfo);
            datas.add(superTaskInfo);
            datas.add(incomeInfo);
            datas.add(teaching);
            // The promotion row is added last and only when UIStringUtils.isDisplay accepts
            // is_display, which keeps the teaching row at index 4 for the click switch.
            if (UIStringUtils.isDisplay(is_display)) {
                datas.add(rcAnyway);
            }
        }
    }

}
