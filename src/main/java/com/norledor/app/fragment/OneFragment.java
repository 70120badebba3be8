/*
 * Builds a home screen from a list whose only content is an inflated header, wrapped in a
 * pull-to-refresh layout; the header holds a notice bar, an auto-rotating image banner and task
 * entry cards. onCreateView binds the views, wires the clicks and requests home data through
 * ApiManagerMember, which answers through the ResultCallback methods. onSuccess passes the parsed
 * "data" map to setVarToView, which fills the notice, warning dialog, banner and cards. A separate
 * request fetches a popup ad, shown only while a stored flag reads "0". Pull-to-refresh waits
 * three seconds, stops the banner timer, re-requests data and slides a "refresh finished" label in
 * and out, while the banner timer runs on a background thread and hands each page change to a
 * main-thread Handler.
 */
package com.norledor.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.norledor.app.activity.message.MessageRuleActivity;
import com.norledor.app.activity.promote.PromotionActivity;
import com.norledor.app.activity.promote.PromotionRewardRuleActivity;
import com.norledor.app.activity.sale.SuperSaleActivity;
import com.norledor.app.activity.sale.adapter.MainPictuerPagerAdapter;
import com.norledor.app.activity.task.TaskHomeActivity;
import com.norledor.app.activity.trial.TrialTaskActivity;
import com.norledor.app.animation.RefreshFinishAnim;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog1;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.SPUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.SweetAlertDialogWrapper1;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class OneFragment extends Fragment implements View.OnClickListener, ResultCallback {

    private Context mContext;
    private AppContext appContext;
    private ApiManagerMember apiManagerMember;

    private String is_display;
    private View view;

    private String userid;

    private String IMEI;//手机imei

    /**
     * Banner page index, written by SlideShowTask on the executor thread and read on the main
     * thread by the message-300 handler; it wraps back to 0 after the last image.
     */
    private int currentItem = 0;// 当前图片的索引号

    private RelativeLayout mRlNotice;

    private TextView mTvNoticeTitle;

    /**
     * banner 定时轮播相关
     */
    private FrameLayout flBannerRoot;
    private ViewPager mVpBannerPic;
    private LinearLayout mLlIndicatorRoot;
    /**
     * One indicator dot per banner image, rebuilt by initOvals; its length is the modulus used by
     * SlideShowTask and onPageSelected, so it must be set before the timer starts.
     */
    private ImageView[] ovals;
    /**
     * Banner timer; startPlay creates it only when null, and the refresh handler shuts it down and
     * nulls it so the next data response can start a new one.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * 下拉刷新相关
     */
    @Bind(R.id.ui_refresh_finish)
    TextView ui_refresh_finish;
    @Bind(R.id.ui_swipeRefreshLayout)
    SwipeRefreshLayout ui_swipeRefreshLayout;
    @Bind(R.id.ui_member_listview)
    ListView ui_member_listview;
    private Handler mHandler;
    private TranslateAnimation mEndAnim, mStartAnim;
    /**
     * Slide distance for the refresh label, 36dp in pixels (108 px at a density of 3), used as the
     * off-screen start and end offset of both animations.
     */
    private int y;

    /**
     * 任务相关
     */
    private TaskItemAdapter taskItemAdapter;

    private LinearLayout lLTaskTrail;//试用
    private LinearLayout lLTaskSale;//特卖
    private LinearLayout lLTaskContent;//内容创作
    private LinearLayout lLTaskYao;//邀请好友
    private LinearLayout lLTaskTeach;//教程

    /**
     * 试用
     */
    private TextView mTvTrial;//试用标题
    private LinearLayout mLlTrial;//试用展示view
    private TextView mTvTrialRule;//试用跳转文案
    private TextView mTvTrialLine;//试用下边框
    private String trial_url;//试用规则跳转

    private TextView mTvTrailContent;
    private ImageView mImTrailImg;
    /**
     * 特卖
     */
    private TextView mTvSale;
    private LinearLayout mLlSale;
    private TextView mTvSaleRule;
    private String sale_url;//特卖跳转

    private TextView mTvSaleContent;
    private ImageView mIvSaleImg;
    /**
     * 邀请奖励
     */
    private LinearLayout mllReward;
    private ImageView mIvRewardImg;
    private TextView mTvReward;
    private TextView mTvtRewardRule;
    private TextView mTvRewardContent;

    /**
     * 新手教程
     */
    private LinearLayout mLlTeach;
    private ImageView mImTeachImg;
    private TextView mTvTeach;
    private TextView mTvTeachContent;

    /**
     * 平台规则
     */
    private LinearLayout mLlRuleHome;
    private ImageView mImRuleHomeImg;
    private TextView mTvRuleHome;
    private TextView mTvRuleHomeContent;

    /* 首页广告 */
    private String homeAd_image;
    private String homeAd_title;
    private String homeAd_android_url;
    private String homeAd_copy;

    /**
     * Value of the server's is_show field that allows the popup ad.
     */
    private static final String SHOW_AD = "1";

    /**
     * Runs before onCreateView, so login state, the device IMEI, the API client (with this
     * fragment as its ResultCallback), the refresh handler and both animations exist before any
     * view or request uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        appContext = (AppContext) getActivity().getApplication();
        currentItem = 0;
        IMEI = DeviceInfo.getImei(mContext);
        appContext.initLoginInfo(mContext);
        userid = appContext.getLoginUid();
        y = Utility.dp2Px(mContext, 36);
        apiManagerMember = new ApiManagerMember(getActivity(), this);
        initHandler();
        initAnim();
    }

    /**
     * handler 下拉更新
     */
    private void initHandler() {
        mHandler = new Handler() {

            // Overriding dispatchMessage instead of handleMessage makes every message sent to this
            // handler, whatever its what code, run the refresh steps below.
            @Override
            public void dispatchMessage(Message msg) {
                // The bound views are null after onDestroyView, so a delayed message that arrives
                // once the view is gone does nothing.
                if (ui_swipeRefreshLayout != null) {
                    ui_swipeRefreshLayout.setRefreshing(false);
                    //停止定时器
                    if (scheduledExecutorService != null) {
                        // The timer is stopped and nulled so that startPlay, reached again through
                        // the new response, creates a fresh one and does not skip.
                        scheduledExecutorService.shutdownNow();
                        scheduledExecutorService = null;
                    }
                    initHomeData(false);
                    // mStartAnim is null after onDestroy; otherwise the label is shown and slid
                    // in, and the animation's end callback schedules the slide back out.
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
     * 动画
     */
    private void initAnim() {
        // Slides the label down from -y to its place in 568 ms and holds it there; on end,
        // hideAnim waits 1200 ms before starting mEndAnim, so the label stays on screen about 568
        // + 1200 = 1768 ms before sliding back up in another 568 ms.
        mStartAnim = new RefreshFinishAnim.Builder().fromXDelta(0).toXDelta(0).fromYDelta(-y).toYDelta(0).duration(568).fillAfter(true).
                callback(new RefreshFinishAnim.AnimCallback() {
                    @Override
                    public void onEnd() {
                        hideAnim();
                    }
                }).build().initAnim();
        // Reverse slide from 0 to -y; only after it finishes is the label set to GONE, and the
        // null check covers a view that is already unbound.
        mEndAnim = new RefreshFinishAnim.Builder().fromXDelta(0).toXDelta(0).fromYDelta(0).toYDelta(-y).duration(568).fillAfter(true).
                callback(new RefreshFinishAnim.AnimCallback() {
                    @Override
                    public void onEnd() {
                        if (ui_refresh_finish != null) {
                            ui_refresh_finish.setVisibility(View.GONE);
                        }
                    }
                }).build().initAnim();
    }

    /**
     * 延迟隐藏刷新完成
     */
    private void hideAnim() {
        Handler handler = new Handler();
        // The delayed run checks both references because, during the 1200 ms wait, onDestroy may
        // null mEndAnim and onDestroyView may null the label.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mEndAnim != null && ui_refresh_finish != null) {
                    ui_refresh_finish.startAnimation(mEndAnim);
                }
            }
        }, 1200);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews, which uses the bound list and refresh
        // layout.
        view = inflater.inflate(R.layout.index_member_fragment_new, container, false);
        ButterKnife.bind(this, view);
        initViews();
        // Home data and the popup ad are two independent requests; their responses arrive through
        // onSuccess and the getHomeAd callback respectively.
        initHomeData(false);
        //广告
        getHomeAd();
        return view;
    }

    /**
     * 初始化所有view
     */
    @SuppressLint("NewApi")
    private void initViews() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.new_index_fragment_header, null);
        //头部点击事件
        initHeadView(headerView);
        //任务adapter
        taskItemAdapter = new TaskItemAdapter(mContext);
        // The adapter reports no rows, so this header is all the list shows; it is added before
        // setAdapter, as ListView has required on older platform versions.
        ui_member_listview.addHeaderView(headerView);
        ui_member_listview.setAdapter(taskItemAdapter);
        ui_member_listview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        taskItemAdapter.notifyDataSetChanged();
        //下拉刷新
        ui_swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color_1, R.color.swipe_refresh_color_2, R.color.swipe_refresh_color_3, R.color.swipe_refresh_color_4);
        ui_swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays up for a fixed 3000 ms, then mHandler stops it and re-requests
                // data; the delay is not tied to any request finishing.
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        });
    }

    /**
     * 初始化头部view
     */
    private void initHeadView(View headerView) {
        //通知公告
        mRlNotice = ButterKnife.findById(headerView, R.id.rl_notice);
        mTvNoticeTitle = ButterKnife.findById(headerView, R.id.ui_notice_title);
        /**
         * banner轮播初始化
         */
        flBannerRoot = ButterKnife.findById(headerView, R.id.fl_banner_root);
        mVpBannerPic = ButterKnife.findById(headerView, R.id.vp_banner_pic);
        mLlIndicatorRoot = ButterKnife.findById(headerView, R.id.ll_indicator_root);

        /**
         * 任务初始化
         */
        lLTaskTrail = ButterKnife.findById(headerView, R.id.ll_task_trial);//试用
        lLTaskSale = ButterKnife.findById(headerView, R.id.ll_task_sale);//特卖
        lLTaskContent = ButterKnife.findById(headerView, R.id.ll_task_content);//内容创作
        lLTaskYao = ButterKnife.findById(headerView, R.id.ll_task_yao);//邀请好友
        lLTaskTeach = ButterKnife.findById(headerView, R.id.ll_task_teach);//教程

        /* 任务图标展示与显示 */
        mLlSale = ButterKnife.findById(headerView, R.id.mll_sale);
        mIvSaleImg = ButterKnife.findById(headerView, R.id.im_sale_img);
        mLlTrial = ButterKnife.findById(headerView, R.id.mll_trial);
        mTvTrial = ButterKnife.findById(headerView, R.id.tv_trial);
        mImTrailImg = ButterKnife.findById(headerView, R.id.im_trail_img);
        mTvTrialRule = ButterKnife.findById(headerView, R.id.tv_trial_rule);
        mTvTrialLine = ButterKnife.findById(headerView, R.id.tv_trial_line);
        mTvTrailContent = ButterKnife.findById(headerView, R.id.tv_trail_content);
        mTvSaleRule = ButterKnife.findById(headerView, R.id.tv_sale_rule);
        mTvSale = ButterKnife.findById(headerView, R.id.tv_sale);
        mTvSaleContent = ButterKnife.findById(headerView, R.id.tv_sale_content);
        mllReward = ButterKnife.findById(headerView, R.id.mll_reward);
        mIvRewardImg = ButterKnife.findById(headerView, R.id.im_reward_img);
        mTvReward = ButterKnife.findById(headerView, R.id.tv_reward);
        mTvtRewardRule = ButterKnife.findById(headerView, R.id.tv_reward_rule);
        mTvRewardContent = ButterKnife.findById(headerView, R.id.tv_reward_content);
        /* 教学 */
        mLlTeach = ButterKnife.findById(headerView, R.id.mll_teach);
        mImTeachImg = ButterKnife.findById(headerView, R.id.im_teach_img);
        mTvTeach = ButterKnife.findById(headerView, R.id.tv_teach);
        mTvTeachContent = ButterKnife.findById(headerView, R.id.tv_teach_content);

        /* 平台规则 */
        mLlRuleHome = ButterKnife.findById(headerView, R.id.mll_rule_home);
        mImRuleHomeImg = ButterKnife.findById(headerView, R.id.im_rule_home_img);
        mTvRuleHome = ButterKnife.findById(headerView, R.id.tv_rule_home);
        mTvRuleHomeContent = ButterKnife.findById(headerView, R.id.tv_rule_home_content);

        // Every header control routes to this fragment's onClick, which switches on the view id; a
        // new clickable view needs both a listener here and a case there.
        mRlNotice.setOnClickListener(this);//点击事件
        lLTaskTrail.setOnClickListener(this);
        lLTaskSale.setOnClickListener(this);
        lLTaskContent.setOnClickListener(this);
        lLTaskYao.setOnClickListener(this);
        lLTaskTeach.setOnClickListener(this);
        mLlTrial.setOnClickListener(this);
        mLlSale.setOnClickListener(this);
        mllReward.setOnClickListener(this);
        mTvTrialRule.setOnClickListener(this);
        mTvSaleRule.setOnClickListener(this);
        mTvtRewardRule.setOnClickListener(this);
        mLlTeach.setOnClickListener(this);
        mLlRuleHome.setOnClickListener(this);
    }

    /**
     * 网络获取首页信息
     */
    private void initHomeData(boolean isRefresh) {
        // Each call sends the uid read at that moment rather than the one cached in onCreate, and
        // the response reaches this fragment's onSuccess.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", appContext.getLoginUid());
        apiManagerMember.home("home", params);
    }


    /**
     * 获取广告
     */
    private void getHomeAd() {
        Callback<JSONObject> callback = new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                if (result != null) {
                    try {
                        // Only result "1" is handled; any other code, a missing key or a parse
                        // error (swallowed below) leaves the ad unshown.
                        String code = result.getString("result");
                        if ("1".equals(code)) {
                            Map<String, Object> memberInfo = JsonUtil.parseStrToMap(result.getString("data"));
                            // A missing is_show defaults to "0", which never equals SHOW_AD.
                            String is_show = memberInfo.get("is_show") != null ? memberInfo.get("is_show").toString() : "0";
                            homeAd_image = memberInfo.get("homeAd_image") != null ? memberInfo.get("homeAd_image").toString() : "";
                            homeAd_title = memberInfo.get("homeAd_title") != null ? memberInfo.get("homeAd_title").toString() : "";
                            homeAd_copy = memberInfo.get("homeAd_copy") != null ? memberInfo.get("homeAd_copy").toString() : "";
                            String homeAd_android_tag = memberInfo.get("homeAd_android_tag") != null ? memberInfo.get("homeAd_android_tag").toString() : "";
                            homeAd_android_url = memberInfo.get("homeAd_android_url") != null ? memberInfo.get("homeAd_android_url").toString() : "";
                            // The stored flag must read exactly "0": an absent value (default "")
                            // or the "1" written by showAd keeps the popup hidden. For example,
                            // is_show "1" with the flag at "0" shows the ad once, after which the
                            // flag is "1".
                            String is_show_ad = (String) SPUtils.get(mContext, "is_show_ad", "");
                            if (SHOW_AD.equals(is_show)) {
                                if ("0".equals(is_show_ad)) {
                                    showAd();
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", appContext.getLoginUid());
        apiManagerMember.getHomeAd(mContext, params, callback);
    }

    /**
     * 广告展示
     */
    public void showAd() {
        // The flag is written before the dialog appears, so a later getHomeAd response will not
        // open a second popup.
        SPUtils.put(mContext, "is_show_ad", "1");
        SweetAlertDialog1 dialog = SweetAlertDialogWrapper1.getSweetAlertDialog(getActivity(), homeAd_image);
        // Confirm reports type "1", then opens homeAd_android_url with a VIEW intent; the response
        // to the report is ignored.
        dialog.setConfirmClickListener(new SweetAlertDialog1.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog1 sweetAlertDialog) {
                //立即跳转
               sweetAlertDialog.dismiss();
                Callback<JSONObject> callback = new Callback<JSONObject>() {
                    @Override
                    public void onCallback(JSONObject result) {
                    }
                };
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userid", appContext.getLoginUid());
                params.put("type", "1");
                apiManagerMember.setHomeAd(mContext, params, callback);
                //跳转
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(homeAd_android_url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        // Cancel only dismisses the dialog and reports type "2".
        dialog.setCancelClickListener(new SweetAlertDialog1.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog1 sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Callback<JSONObject> callback = new Callback<JSONObject>() {
                    @Override
                    public void onCallback(JSONObject result) {
                    }
                };
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userid", appContext.getLoginUid());
                params.put("type", "2");
                apiManagerMember.setHomeAd(mContext, params, callback);
            }
        });
        // 上报广告已展示
        Callback<JSONObject> callback = new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", appContext.getLoginUid());
        params.put("type", "0");
        // Type "0" records that the ad was shown; it is sent before show(), whichever button is
        // pressed later.
        apiManagerMember.setHomeAd(mContext, params, callback);

        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three bound views; the refresh handler and animation callbacks check
        // for null because they may fire after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止定时器
        if (scheduledExecutorService != null) {
            // Stops the banner timer so SlideShowTask no longer posts page changes.
            scheduledExecutorService.shutdownNow();
        }
        try {
            // Cancelling and nulling the animations lets a pending hideAnim runnable or refresh
            // message skip them.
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
        // Some targets repeat: the trial task row and trial card both open TrialTaskActivity, and
        // the sale and invite rows and cards likewise share screens.
        switch (v.getId()) {
            case R.id.rl_notice://公告
                UIHelper.toUserHelpWebview(mContext, mContext.getResources().getString(R.string.aty_title_notice), URLS.HELP_NOTICE_LIST_URL);
                break;

            case R.id.ll_task_trial://试用
                startActivity(new Intent(getActivity(), TrialTaskActivity.class));
                break;

            case R.id.ll_task_sale://特卖
                startActivity(new Intent(getActivity(), SuperSaleActivity.class));
                break;

            case R.id.ll_task_content://内容创作
                Intent intent = new Intent(mContext, TaskHomeActivity.class);
                // is_display comes from the last home response and is null until one has arrived.
                intent.putExtra("is_display", is_display);
                startActivity(intent);
                break;

            case R.id.ll_task_yao://邀请好友
                startActivity(new Intent(getActivity(), PromotionActivity.class));
                break;

            case R.id.ll_task_teach://教程
                startActivity(new Intent(getActivity(), MessageRuleActivity.class));
                break;

            case R.id.mll_trial://试用
                startActivity(new Intent(getActivity(), TrialTaskActivity.class));
                break;
            case R.id.tv_trial_rule: //试用的跳转规则文案
                // trial_url and sale_url are set by initTaskShow; they are null before the first
                // home response and hold the text "null" after a response that lacks the key.
                UIHelper.toUserHelpWebview(mContext, "试用规则", trial_url);
                break;
            case R.id.mll_sale://特卖
                startActivity(new Intent(getActivity(), SuperSaleActivity.class));
                break;
            case R.id.tv_sale_rule: //特卖的规则
                UIHelper.toUserHelpWebview(mContext, "特卖规则", sale_url);
                break;
            case R.id.mll_reward: //邀请
                startActivity(new Intent(getActivity(), PromotionActivity.class));
                break;
            case R.id.tv_reward_rule: //邀请的规则
                Intent intent1 = new Intent(mContext, PromotionRewardRuleActivity.class);
                startActivity(intent1);
                break;
            case R.id.mll_teach: //教程
                UIHelper.toUserHelpWebview(mContext, "新手教学帮助", URLS.HELP_NEWS_URL);
                break;
            case R.id.mll_rule_home: //平台规则
                UIHelper.toUserHelpWebview(mContext, "平台规则", URLS.HELP_RULE_URL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start and end are paired in onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart("MemberFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MemberFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    /**
     * Parses the response's "data" string; a missing key or bad JSON is swallowed, and an empty
     * map leaves the screen as it was.
     */
    @Override
    public void onSuccess(JSONObject result) {
        try {
            Map<String, Object> memberInfo = JsonUtil.parseStrToMap(result.getString("data"));
            if (memberInfo != null && memberInfo.size() > 0) {
                //处理数据
                setVarToView(memberInfo);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 处理首页数据
     */

    private void setVarToView(Map<String, Object> memberInfo) {
        if (memberInfo != null && memberInfo.size() > 0) {
            is_display = memberInfo.get("is_display") != null ? memberInfo.get("is_display").toString() : "";

            // The server's recorded login device id is compared with this device's IMEI. An empty
            // value skips the check; a different one shows a 10-second toast, logs out and opens
            // LoginActivity, while the rest of this method still runs.
            String imei = memberInfo.get("mac") != null ? memberInfo.get("mac").toString() : "";//登陆的imei
            if (!StringUtils.isEmpty(imei)) {
                if (!imei.equals(IMEI)) {
                    MyToast.Show(mContext, "您的账号已在其他设备登录,请注意账号安全!", 10000);
                    appContext.Logout(mContext);
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }
            //通知公告
            String noticeTitle = memberInfo.get("notice_title") != null ? memberInfo.get("notice_title").toString() : "";// 公告标题
            // The notice bar is shown only for a non-empty title, so it hides again if a later
            // response drops the title.
            if (!StringUtils.isEmpty(noticeTitle)) {
                mTvNoticeTitle.setText(noticeTitle);
                mRlNotice.setVisibility(View.VISIBLE);
            } else {
                mRlNotice.setVisibility(View.GONE);
            }

            //警告弹框
            String warningId = memberInfo.get("warning_id") != null ? memberInfo.get("warning_id").toString() : "0";// id 为0没有警告
            // A warning_id below 1, or one that is not a number (toInt falls back to 0), means no
            // warning; a positive id opens the dialog, whose close time defaults to "10".
            if (StringUtils.toInt(warningId, 0) > 0) {//有警告
                String warningTitle = memberInfo.get("warning_title") != null ? memberInfo.get("warning_title").toString() : "";//警告标题
                String warningContent = memberInfo.get("warning_content") != null ? memberInfo.get("warning_content").toString() : "";//警告内容
                String warning_ret_time = memberInfo.get("warning_ret_time") != null ? memberInfo.get("warning_ret_time").toString() : "10";//警告关闭时间
                //展示警告信息
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("id", warningId);
                params.put("warning_time", warning_ret_time);
                params.put("warning_title", warningTitle);
                params.put("warning_content", warningContent);
                CustomerFragmentDialog.showCustomDialog(getFragmentManager(), params, "waring");
            }
            //是否展示banner
            String isShow = memberInfo.get("is_show") != null ? memberInfo.get("is_show").toString() : "";//是否展示banner
            // Any value other than "1" hides the banner, and nothing in this class makes it
            // visible again.
            if (!"1".equals(isShow)) {//网络控制是否显示banner
                flBannerRoot.setVisibility(View.GONE);
            }
            //Banner
            String ad_text = memberInfo.get("ad_text") != null ? memberInfo.get("ad_text").toString() : "";
            if (!StringUtils.isEmpty(ad_text)) {
                //处理banner
                Map<String, Object> banerMap = JsonUtil.parseStrToMap(ad_text);
                // ad_image_count must be numeric: a missing key becomes the text "null", parseInt
                // throws, and onSuccess catches it, which skips the task cards below. With a count
                // of 3, the banner gets three pages and three dots before the timer starts.
                initBannerViewPager(banerMap, Integer.parseInt(String.valueOf(banerMap.get("ad_image_count"))));
                startPlay();
            } else {
                flBannerRoot.setVisibility(View.GONE);
            }
            //试用，特卖等文案
            String home_cellinfo_text = memberInfo.get("home_cellinfo_text") != null ? memberInfo.get("home_cellinfo_text").toString() : "";
            if (!StringUtils.isEmpty(home_cellinfo_text)) {
                //处理
                Map<String, Object> rows = JsonUtil.parseStrToMap(home_cellinfo_text);
                initTaskShow(rows);
            } else {
                // Without card text, the trial and sale cards and the trial divider are hidden;
                // the invite, tutorial and rule cards keep their layout defaults.
                mLlTrial.setVisibility(View.GONE);
                mTvTrialLine.setVisibility(View.GONE);
                mLlSale.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化首页任务显示
     *
     * @param result
     */
    public void initTaskShow(Map<String, Object> result) {
        //特卖
        sale_url = String.valueOf(result.get("super_url"));
        // Every value goes through String.valueOf, so a missing key shows as the text "null"
        // rather than failing.
        String super_content = String.valueOf(result.get("super_content"));
        String super_image = String.valueOf(result.get("super_image"));
        String super_button_title = String.valueOf(result.get("super_button_title"));
        String super_title = String.valueOf(result.get("super_title"));
        //文字赋值
        mTvSaleRule.setText(super_button_title);
        mTvSale.setText(super_title);
        mTvSaleContent.setText(super_content);
        //图片赋值
        PicassoWrapper.display(mContext, super_image, mIvSaleImg);

        //试用
        String free_image = String.valueOf(result.get("free_image"));
        String free_content = String.valueOf(result.get("free_content"));
        String free_button_title = String.valueOf(result.get("free_button_title"));
        String free_title = String.valueOf(result.get("free_title"));
        trial_url =String.valueOf(result.get("free_url"));
        //文字赋值
        mTvTrialRule.setText(free_button_title);
        mTvTrial.setText(free_title);
        mTvTrailContent.setText(free_content);
        //图片赋值
        PicassoWrapper.display(mContext, free_image, mImTrailImg);

        //邀请
        String invite_title = String.valueOf(result.get("invite_title"));
        String invite_content = String.valueOf(result.get("invite_content"));
        String invite_image = String.valueOf(result.get("invite_image"));
        String invite_button_title = String.valueOf(result.get("invite_button_title"));
        //文字赋值
        mTvReward.setText(invite_title);
        mTvtRewardRule.setText(invite_button_title);
        mTvRewardContent.setText(invite_content);
        //图片赋值
        PicassoWrapper.display(mContext, invite_image, mIvRewardImg);

        //新手教程
        String help_title = String.valueOf(result.get("help_title"));
        String help_content = String.valueOf(result.get("help_content"));
        String help_image = String.valueOf(result.get("help_image"));
        //文字赋值
        mTvTeach.setText(help_title);
        mTvTeachContent.setText(help_content);
        //图片赋值
        PicassoWrapper.display(mContext, help_image, mImTeachImg);

        //平台规则
        String rule_title = String.valueOf(result.get("rule_title"));
        String rule_content = String.valueOf(result.get("rule_content"));
        String rule_image = String.valueOf(result.get("rule_image"));
        //文字赋值
        mTvRuleHome.setText(rule_title);
        mTvRuleHomeContent.setText(rule_content);
        //图片赋值
        PicassoWrapper.display(mContext, rule_image, mImRuleHomeImg);

    }

    /**
     * 初始化banner
     *
     * @param result
     * @param length
     */
    private void initBannerViewPager(Map<String, Object> result, int length) {
        // A count of zero leaves the previous pages and dots unchanged.
        if (length != 0) {
            // initOvals must run first, because it sizes ovals, which the page listener and
            // SlideShowTask read.
            ArrayList<String> urls = initOvals(result, length);
            ImageView[] views = initImageView(result, urls, length);
            // Clearing the adapter first makes the pager drop its old pages before the new set is
            // attached.
            mVpBannerPic.setAdapter(null);
            MainPictuerPagerAdapter adapter = new MainPictuerPagerAdapter(views);
            mVpBannerPic.setAdapter(adapter);// 设置填充ViewPager页面的适配器
            // 设置一个监听器，当ViewPager中的页面改变时调用
            mVpBannerPic.addOnPageChangeListener(new MyOnPageChangeListener());
            mVpBannerPic.setCurrentItem(0);
        }
    }

    /**
     * 初始化图片view
     *
     * @param result
     * @param urls
     * @param length
     * @return
     */
    private ImageView[] initImageView(Map<String, Object> result, ArrayList<String> urls, int length) {
        // One page per image; page i gets click data for banner number i + 1, because the server
        // keys start at 1 (ad_image_1, ad_image_url_1 and so on).
        ImageView[] views = new ImageView[length];
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < length; i++) {
            ImageView view = new ImageView(mContext);
            view.setLayoutParams(layoutParams1);
            view.setOnClickListener(onclickBanner(i + 1, result));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views[i] = view;
            String key = "ad_image_" + (i + 1);
            PicassoWrapper.display(mContext, String.valueOf(result.get(key)), view);
        }
        return views;
    }

    /**
     * 初始化圆点
     *
     * @param result banner的点
     * @param length
     * @return
     */
    private ArrayList<String> initOvals(Map<String, Object> result, int length) {
        // The returned list holds each ad_image_n value as text; a missing key gives "null".
        ArrayList<String> urls = new ArrayList<String>();
        ovals = new ImageView[length];
        // 4dp on each side puts 8dp between neighbouring dots; the parameters passed to addView
        // are the ones that take effect, replacing those set on the dot itself.
        int margin = Utility.dp2Px(mContext, 4);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParams1.leftMargin = margin;
        layoutParams1.rightMargin = margin;
        // Old dots are removed so repeated responses do not stack indicators; the first dot starts
        // selected to match page 0.
        mLlIndicatorRoot.removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView oval = new ImageView(mContext);
            oval.setLayoutParams(layoutParams);
            oval.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                oval.setBackgroundResource(R.drawable.icon_oval_selected);
            } else {
                oval.setBackgroundResource(R.drawable.icon_oval_normal);
            }
            ovals[i] = oval;
            mLlIndicatorRoot.addView(oval, layoutParams1);
            String key = "ad_image_" + (i + 1);
            urls.add(String.valueOf(result.get(key)));
        }
        return urls;
    }

    /**
     * 改变选中
     *
     * @param index
     */
    private void changeSelected(int index) {
        // Highlights the dot at index and clears all the others; ovals is null until the first
        // banner is built.
        if (ovals != null) {
            for (int i = 0; i < ovals.length; i++) {
                if (index == i) {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_selected);
                } else {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_normal);
                }
            }
            mVpBannerPic.setCurrentItem(index);
        }
    }

    /**
     * 开始轮播
     */

    private void startPlay() {
        // Acts only when no timer exists; the first tick comes after 1 second and later ones every
        // 3 seconds.
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, 3, TimeUnit.SECONDS);

        }
    }

    /**
     * handler
     */
    private Handler handler = new Handler() {
        // The handler is created when the fragment is constructed and applies the executor
        // thread's index change to the ViewPager; code 300 is the only one it acts on.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 300) {
                mVpBannerPic.setCurrentItem(currentItem);
            }
        }

        ;
    };

    @Override
    public void onHiddenChanged(boolean hidd) {
        // Showing the fragment again reloads home data; hiding it does nothing, and the banner
        // timer keeps running.
        if (!hidd) {
            initHomeData(false);
        }
    }

    /**
     * 用于图片播放的任务
     */
    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            // Locks on the pager so index updates are serialized; with 3 images, currentItem goes
            // 0, 1, 2, 0, since (2 + 1) % 3 = 0.
            synchronized (mVpBannerPic) {
                if (currentItem == ovals.length) {
                    currentItem = 0;
                } else {
                    currentItem = (currentItem + 1) % ovals.length;
                }
                // Views can't be touched from the executor thread, so the new index is sent as
                // message 300 to the handler.
                handler.sendEmptyMessage(300);
            }
        }
    }


    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // The position is reduced modulo the dot count before selecting; for example, position
            // 4 with 3 dots selects dot 1.
            changeSelected(position % ovals.length);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Asks the pager's parent not to intercept touches while a page scrolls, so the list
            // or refresh layout does not take over a horizontal swipe on the banner.
            mVpBannerPic.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * @描述: 任务adapter
     */
    class TaskItemAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public TaskItemAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reports no rows, so the list consists of its header alone.
            return 0;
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
            return convertView;
        }

        public class ViewHolder {
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * 广告点击
     *
     * @param i
     * @param bannerMap
     * @return
     */
    private View.OnClickListener onclickBanner(final int i, final Map<String, Object> bannerMap) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the 1-based banner number. The tag picks the action: "0" opens the url in
                // the in-app help web view, "1" opens it with a VIEW intent, "2" launches the app
                // whose package name is in ad_image_android_url_i, and any other value only copies
                // text.
                String url = String.valueOf(bannerMap.get("ad_image_url_" + i));
                String ad_image_tag = String.valueOf(bannerMap.get("ad_image_tag_" + i));
                String ad_image_title = String.valueOf(bannerMap.get("ad_image_title_" + i));
                String ad_image_copy = String.valueOf(bannerMap.get("ad_image_copy_" + i));
                // ad_image_copy is copied to the clipboard on every click, before the tag is
                // checked.
                Utility.copyToClipBoard1(mContext, ad_image_copy, "");
                if ("0".equals(ad_image_tag)) {
                    UIHelper.toUserHelpWebview(mContext, ad_image_title, url);
                } else if ("1".equals(ad_image_tag)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } else if ("2".equals(ad_image_tag)) {//跳转第三方应用
                    try {
                        String android_url = String.valueOf(bannerMap.get("ad_image_android_url_" + i));
                        Intent intent;
                        PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
                        // getLaunchIntentForPackage returns null when the package has no launch
                        // activity, and starting a null intent throws, so the catch opens a fixed
                        // web address in a browser instead.
                        intent = packageManager.getLaunchIntentForPackage(android_url);
                        startActivity(intent);

                    } catch (Exception e) {
                        String urls = "https://ds.alipay.com/?from=mobileweb";
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(urls));
                        startActivity(intent);
                    }
                }
            }
        };
    }
}
