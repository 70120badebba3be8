/*
 * Shows the details of one task fetched from the server and lets the user claim it with one of
 * their bound buyer accounts. onCreate binds the views, reads the task id and the buyerSign flag
 * from the launching Intent, then sends the overview request. Its callback fills the text fields,
 * chooses the order-way button, loads the picture pager and the ztc or activity images, and, when
 * buyerSign is true, fills up to three account buttons. Tapping an account button opens a confirm
 * dialog that sends the accept request, and doAcceptTradeListener then either opens
 * SuperSaleOperatorActivity or closes this screen. bandName, deviceType and activityType are
 * shared fields written earlier and read when that operator screen is opened.
 */
package com.norledor.app.activity.sale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.activity.member.MemberBandAccountActivity;
import com.norledor.app.activity.sale.adapter.MainPictuerPagerAdapter;
import com.norledor.app.activity.task.TaskDetailsActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.SweetAlertDialogWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 超级试用任务详情页
 */
public class SuperSaleOverviewActivity extends BaseActivity {
    /**
     * Intent keys shared by gotoActivity and getIntentData. EXTRA_TASK_ID is also reused as the
     * key when the task id is forwarded to SuperSaleOperatorActivity.
     */
    private static final String EXTRA_TASK_ID = "task_id";
    private static final String EXTRA_BUYER_SIGN = "buyer_sign";

    /**
     * Compared with equals against the toString of the is_free_postage and is_audit entries. Any
     * other value, including a missing entry read as an empty string, takes the other branch.
     */
    private final String CONST_FREE_POSTAGE = "1"; // 包邮
    private final String CONST_IS_AUDIT = "1"; // 需要审核
    private final String CONST_STATE = "0";

    @Bind(R.id.ui_head_title)
    TextView mTvTitle; // 标题栏
    @Bind(R.id.tv_title)
    TextView mTvTaskTitle; // 商品名称
    @Bind(R.id.tv_item_original_price)
    TextView mTvItemOriginalPrice; // 商品价格
    @Bind(R.id.tv_offers_price)
    TextView mTvOffersPrice; // 补贴价格
    @Bind(R.id.tv_all_price)
    TextView mTvAllPrice; // 实付价格
    @Bind(R.id.tv_task_id)
    TextView mTvTaskId; // 订单号
    @Bind(R.id.tv_order_nums)
    TextView mTvOrderNums; // 任务数量
    @Bind(R.id.tv_item_postage)
    TextView mTvItemPostage; // 商品邮费
    @Bind(R.id.tv_coupon_type)
    TextView mTvCouponType; // 返款方式
    @Bind(R.id.tv_shop_ww)
    TextView mTvShopWW; // 旺旺号
    @Bind(R.id.tv_operate_device)
    TextView mTvOperateDevice; // 支持设备
    @Bind(R.id.tv_order_type) // 订单类型
    TextView mTvOrderType;
    @Bind(R.id.tv_receive_audit)
    TextView mTvReceiveAudit; // 领取审核
    @Bind(R.id.tv_buyer_level) // 买家信用
    TextView mTvBuyerLevel;
    @Bind(R.id.tv_huabei_audit) // 花呗审核
    TextView mTvHuaBeiAudit;
    @Bind(R.id.tv_buyer_sex) // 买家性别
    TextView mTvBuyerSex;
    @Bind(R.id.tv_buyer_age) // 买家年龄
    TextView mTvBuyerAge;
    @Bind(R.id.tv_receive_province) // 接单地区
    TextView mTvReceiveProvince;
    @Bind(R.id.tv_integral) // 买家积分
    TextView mTvIntegral;
    @Bind(R.id.tv_seller_require) // 卖家要求
    TextView mTvSellerRequire;
    @Bind(R.id.tv_item_description) // 商品描述
    TextView mTvDescription;
    /**
     * Its tag holds the raw qq_group value that copyQQ copies, while its text holds that value
     * wrapped in the platform_help_tip2 format string.
     */
    @Bind(R.id.tv_qq) // 微信号或QQ群号
    TextView mTvQQ;
    // 直通车图片
    @Bind(R.id.iv_ztc_image1)
    ImageView mIvZtcImage1;
    @Bind(R.id.iv_ztc_image2)
    ImageView mIvZtcImage2;
    @Bind(R.id.iv_ztc_image3)
    ImageView mIvZtcImage3;
    @Bind(R.id.btn_order_way_handle)
    Button mBtnOrderWayHandle; // 搜索关键词、复制淘口令等事件处理
    @Bind(R.id.ll_pro_root)
    LinearLayout mLlProRoot;
    // 活动图片
    @Bind(R.id.iv_activity_image1)
    ImageView mIvActivityImage1;
    @Bind(R.id.iv_activity_image2)
    ImageView mIvActivityImage2;
    @Bind(R.id.iv_activity_image3)
    ImageView mIvActivityImage3;
    @Bind(R.id.iv_activity_image4)
    ImageView mIvActivityImage4;
    @Bind(R.id.iv_activity_image5)
    ImageView mIvActivityImage5;
    @Bind(R.id.ll_activity_root)
    LinearLayout mLlActivityRoot;
    // buyer accounts, shown when buyerSign is set
    @Bind(R.id.btn_buyer1)
    Button mBtnBuyer1;
    @Bind(R.id.btn_buyer2)
    Button mBtnBuyer2;
    @Bind(R.id.btn_buyer3)
    Button mBtnBuyer3;
    @Bind(R.id.btn_add_buyer)
    Button mBtnAddBuyer;
    // -- bind account
    @Bind(R.id.ll_account_root)
    LinearLayout mLlAccountRoot;
    @Bind(R.id.vp_main_picture)
    ViewPager mVpMainPictuer;
    @Bind(R.id.ll_indicator_root)
    LinearLayout mLlIndicatorRoot;

    /**
     * Filled from resources by the binder during bind; used as unit suffixes on the price and
     * count texts.
     */
    @BindString(R.string.yuan)
    String yuan;
    @BindString(R.string.piece)
    String piece;

    /**
     * apiManagerTask is created anew in each requestSuperSaleOverview call. apiManagerTrade is
     * created once in onCreate, before any account button can be confirmed and use it.
     */
    private ApiManagerTask apiManagerTask;
    private ApiManagerTrade apiManagerTrade;
    /**
     * Created in initViews, shown when the accept request starts, and dismissed first thing in
     * doAcceptTradeListener.
     */
    private CustomProgressDialog mDialog;

    /**
     * Read from AppContext once in onCreate and sent with the overview request; the accept request
     * reads the login uid again instead.
     */
    private String userId;
    private String taskId;
    /**
     * Set in acceptTradeListener from the tapped account, then read by doAcceptTradeListener when
     * it builds the operator Intent.
     */
    private String bandName;
    /**
     * Captured from taskInfo in fillWtitValueOfView only to be forwarded as extras to
     * SuperSaleOperatorActivity. Both stay null if no taskInfo arrived.
     */
    private String deviceType;
    private String activityType;
    /**
     * Decides whether accounts are requested (is_get_buyer) and whether the account section is
     * shown.
     */
    private boolean buyerSign;

    /**
     * Indicator dots, one per main picture page. initOvals creates them and changeSelected
     * recolours them; the field stays null until pictures arrive.
     */
    private ImageView[] ovals;

    /**
     * Starts this screen for taskId; buyer_sign becomes buyerSign in the new instance.
     */
    public static void gotoActivity(Context act, String taskId, boolean buyer_sign) {
        Intent intent = new Intent(act, SuperSaleOverviewActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_BUYER_SIGN, buyer_sign);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_sale_overview);
        // setContentView must come before ButterKnife.bind so the lookups find the views, and bind
        // must come before initViews, which writes mTvTitle. getIntentData must run before the
        // request, whose parameters use taskId and buyerSign.
        ButterKnife.bind(this);

        userId = AppContext.getInstance().getLoginUid();
        apiManagerTrade = new ApiManagerTrade();
        getIntentData();
        initViews();
        requestSuperSaleOverview(); // 接口请求
    }

    private void getIntentData() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
            // A missing extra defaults to true, so callers that omit it still get the account
            // section.
            buyerSign = getIntent().getBooleanExtra(EXTRA_BUYER_SIGN, true);
        }
    }

    private void initViews() {
        mTvTitle.setText(getResources().getString(R.string.aty_super_sale_overview));
        // The dialog uses the accepting string and the frame drawable, and is only shown around
        // the accept request.
        mDialog = new CustomProgressDialog(this, getResources().getString(R.string.accepting), R.drawable.frame);
    }

    /**
     * 初始化主图表数据用的MainPictuerPagerAdapter
     */
    private void initMainPictuerViewPager(Map<String, Object> result, int len) {
        // A zero count skips the pager entirely, leaving ovals null, so changeSelected does
        // nothing.
        if (len != 0) {
            // initOvals runs first because it returns the full-size urls (item_pic_N) that each
            // page hands to the browse listener, while the pages themselves display
            // item_pic_N_big.
            ArrayList<String> urls = initOvals(result, len);
            ImageView[] iViews = initImageView(result, urls, len);
            //创建ViewPager数据适配器
            MainPictuerPagerAdapter minePagerAdapter = new MainPictuerPagerAdapter(iViews);
            mVpMainPictuer.setAdapter(minePagerAdapter);
            // The listener is added after setAdapter. setCurrentItem(0) starts on the page whose
            // dot initOvals already marked selected.
            mVpMainPictuer.addOnPageChangeListener(new MyOnPageChangeListener());
            mVpMainPictuer.setCurrentItem(0);
        }
    }

    private ImageView[] initImageView(Map<String, Object> result, ArrayList<String> urls, int len) {
        ImageView[] iViews = new ImageView[len];
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(lps);
        for (int i = 0; i < len; i++) {
            ImageView iView = new ImageView(this);
            iView.setLayoutParams(ll);
            // Every page shares one layout params instance and gets a listener built from its own
            // index and the shared urls list, so the second page passes index 1.
            iView.setOnClickListener(imageBrowseListener(i, urls));
            iView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iViews[i] = iView;
            // For i = 0 the key is item_pic_1_big. A missing key gives String.valueOf(null), the
            // text null, as the url passed to PicassoWrapper.
            String curKey = "item_pic_" + (i + 1) + "_big";
            PicassoWrapper.display(this, String.valueOf(result.get(curKey)), iView);
        }

        return iViews;
    }

    /**
     * Builds one indicator dot per picture inside mLlIndicatorRoot and, in the same loop, collects
     * url entries from the keys item_pic_1 to item_pic_len.
     */
    private ArrayList<String> initOvals(Map<String, Object> result, int len) {
        ArrayList<String> urls = new ArrayList<>();
        ovals = new ImageView[len];
        // Each dot gets a 4dp left and right margin, converted to pixels for the device density,
        // so neighbouring dots sit 8dp apart.
        int dot = Utility.dp2Px(this, 4.0F);
        LinearLayout.LayoutParams lps0 = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lps.leftMargin = dot;
        lps.rightMargin = dot;
        for (int i = 0; i < len; i++) {
            ImageView oValImg = new ImageView(this);
            // The lps0 set here is replaced by lps when addView attaches the dot, so the margins
            // of lps are the ones that apply.
            oValImg.setLayoutParams(lps0);
            oValImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The first dot starts selected to match page 0.
            if (i == 0) {
                oValImg.setBackgroundResource(R.drawable.icon_oval_selected);
            } else {
                oValImg.setBackgroundResource(R.drawable.icon_oval_normal);
            }
            ovals[i] = oValImg;
            mLlIndicatorRoot.addView(oValImg, lps);
            String curKey = "item_pic_" + (i + 1);
            urls.add(String.valueOf(result.get(curKey)));
        }
        return urls;
    }

    /**
     * Highlights the dot at position and resets all others, then moves the pager to that position;
     * when called from onPageSelected, the pager is already there.
     */
    private void changeSelected(int position) {
        if (ovals != null) {// 如果点没有，则不切换图片
            for (int i = 0; i < ovals.length; i++) {
                if (position == i) {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_selected);
                } else {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_normal);
                }
            }
            mVpMainPictuer.setCurrentItem(position);
        }
    }

    /**
     * viewpager切换监听
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {// 切换页面时改变指示点的位置
            // Taking position modulo the dot count keeps the index in range; with 3 dots, position
            // 4 maps to dot 1. ovals is non-null here because this listener is only attached after
            // initOvals.
            changeSelected(position % ovals.length);
        }

        /**
         * Every scroll callback asks the pager's parent not to intercept touch events, so a
         * scrolling parent does not take over a horizontal swipe through the pictures.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            //滑动的时候让父控件不拦截事件
            mVpMainPictuer.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The header back button is wired by the binder and just closes this screen.
     */
    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    // 复制QQ群号或微信号
    @OnClick(R.id.btn_copy_qq)
    public void copyQQ() {
        // Copies the tag set in fillWtitValueOfView, which is the raw qq_group value, not the
        // formatted text. Before the response arrives the tag is null, and String.valueOf yields
        // the text null.
        Utility.copyToClipBoard(this, String.valueOf(mTvQQ.getTag()), "");
    }

    // 前往超级试用领取商品流程说明页面
    @OnClick(R.id.btn_pro_help)
    public void gotoProHelp() {
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_pro_legend), URLS.HELP_PRO_URL);
    }

    // 关键词解释
    @OnClick({R.id.tv_label22, R.id.tv_label31, R.id.tv_label33,
            R.id.tv_label6, R.id.tv_label23, R.id.tv_label41,
            R.id.tv_label55})
    public void gotoKeyWordDesc(TextView v) {
        // The label's tag selects the help entry by being appended as the s parameter; a tag of
        // abc gives HELP_KEY_WORD_URL followed by &s=abc, and a label without a tag sends null.
        String curTag = String.valueOf(v.getTag());
        UIHelper.toUserHelpWebview(mContext, getString(R.string.title_super_help), URLS.HELP_KEY_WORD_URL + "&s=" + curTag);
    }


    /**
     * 订单详情请求
     */
    private void requestSuperSaleOverview() {
        // The request always carries userid, task_id, is_get_buyer (1 when buyerSign is true, else
        // 0) and the current time in milliseconds as timestamp.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("task_id", taskId);
        params.put("is_get_buyer", buyerSign ? 1 : 0); // 是否需要获取买号
        params.put("timestamp", System.currentTimeMillis());
        apiManagerTask = new ApiManagerTask();
        apiManagerTask.requestSuperSaleOverview(this, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                try {
                    // A null response or any result other than the string 1 leaves the screen as
                    // laid out. A missing result key makes getString throw JSONException, which
                    // the empty catch below swallows.
                    if (result == null || !"1".equals(result.getString("result"))) {
                        return;
                    }

                    // 任务信息
                    if (!result.isNull("taskInfo")) {
                        // taskInfo arrives as a JSON string and is parsed to a map; a null or
                        // empty map leaves all detail views untouched.
                        Map<String, Object> taskInfo = JsonUtil.parseStrToMap(result.getString("taskInfo"));
                        if (taskInfo != null && taskInfo.size() > 0)
                            fillWtitValueOfView(taskInfo);
                    }

                    // 领取账号信息
                    if (buyerSign) { // 购买人列表数据
                        // bandingList
                        if (!result.isNull("bandingList")) {
                            // fillBuyerViews is only reached when bandingList is present. A null
                            // JSON value skips it, so neither the account buttons nor the add
                            // button are configured, while the section is still made visible.
                            List<Map<String, Object>> bandingList = JsonUtil.parseStrToList(result.getString("bandingList"));
                            fillBuyerViews(bandingList);
                        }
                        mLlAccountRoot.setVisibility(View.VISIBLE);
                    } else {
                        mLlAccountRoot.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * show item detail message
     */
    private void fillWtitValueOfView(Map<String, Object> taskInfo) {
        // Every entry is read with a null check and falls back to an empty string, so a missing
        // key never throws but its unit suffixes still show. For a price of 19.9 the text is 19.9
        // followed by yuan, a slash and piece; a missing price shows only yuan, slash, piece.
        deviceType = taskInfo.get("device_type") != null ? taskInfo.get("device_type").toString() : "";
        activityType = taskInfo.get("activity_type") != null ? taskInfo.get("activity_type").toString() : "";
        // 商品名称 title
        String tmpValue = taskInfo.get("title") != null ? taskInfo.get("title").toString() : "";
        mTvTaskTitle.setText(tmpValue);
        // 商品价格
        tmpValue = taskInfo.get("price") != null ? taskInfo.get("price").toString() : "";
        mTvItemOriginalPrice.setText(tmpValue + yuan + "/" + piece);
        // 补贴价格
        tmpValue = taskInfo.get("coupon_money") != null ? taskInfo.get("coupon_money").toString() : "";
        mTvOffersPrice.setText(tmpValue + yuan + "/" + piece);
        // 实付价格
        tmpValue = taskInfo.get("all_price") != null ? taskInfo.get("all_price").toString() : "";
        // The total price carries only the yuan suffix, and the task count below carries only
        // piece.
        mTvAllPrice.setText(tmpValue + yuan);
        // 订单号task_id_name
        tmpValue = taskInfo.get("task_id_name") != null ? taskInfo.get("task_id_name").toString() : "";
        mTvTaskId.setText(tmpValue);
        // 任务数量
        tmpValue = taskInfo.get("nums") != null ? taskInfo.get("nums").toString() : "";
        mTvOrderNums.setText(tmpValue + piece);
        // 返款方式
        tmpValue = taskInfo.get("back_type_name") != null ? taskInfo.get("back_type_name").toString() : "";
        mTvCouponType.setText(tmpValue);
        // 卖家昵称 seller_nick
        tmpValue = taskInfo.get("seller_nick") != null ? taskInfo.get("seller_nick").toString() : "";
        mTvShopWW.setText(tmpValue);
        // 操作设备 device_type_name
        tmpValue = taskInfo.get("device_type_name") != null ? taskInfo.get("device_type_name").toString() : "";
        mTvOperateDevice.setText(tmpValue);
        // 订单类型 order_way_name
        tmpValue = taskInfo.get("order_way_name") != null ? taskInfo.get("order_way_name").toString() : "";
        mTvOrderType.setText(tmpValue);
        // 买家信用 buy_level
        tmpValue = taskInfo.get("buy_level") != null ? taskInfo.get("buy_level").toString() : "";
        mTvBuyerLevel.setText(tmpValue);
        // 花呗额度 huabei_type
        tmpValue = taskInfo.get("huabei_type") != null ? taskInfo.get("huabei_type").toString() : "";
        mTvHuaBeiAudit.setText(tmpValue);
        // 买家性别 sex_type
        tmpValue = taskInfo.get("sex_type") != null ? taskInfo.get("sex_type").toString() : "";
        mTvBuyerSex.setText(tmpValue);
        // 买家年龄 age_type
        tmpValue = taskInfo.get("age_type") != null ? taskInfo.get("age_type").toString() : "";
        mTvBuyerAge.setText(tmpValue);
        // 接单地区 province_type
        tmpValue = taskInfo.get("province_type") != null ? taskInfo.get("province_type").toString() : "";
        mTvReceiveProvince.setText(tmpValue);
        // 卖家要求 seller_remark
        tmpValue = taskInfo.get("seller_remark") != null ? taskInfo.get("seller_remark").toString() : "";
        mTvSellerRequire.setText(tmpValue);
        // 买家积分 integrals_remark
        tmpValue = taskInfo.get("integrals_remark") != null ? taskInfo.get("integrals_remark").toString() : "";
        mTvIntegral.setText(tmpValue);
        // 商品描述 item_describe
        tmpValue = taskInfo.get("item_describe") != null ? taskInfo.get("item_describe").toString() : "";
        mTvDescription.setText(tmpValue);
        // 微信、QQ群 qq_group
        tmpValue = taskInfo.get("qq_group") != null ? taskInfo.get("qq_group").toString() : "";
        // Tag and text are set separately: copyQQ copies the tag, so the formatted display string
        // never reaches the clipboard.
        mTvQQ.setTag(tmpValue);
        mTvQQ.setText(getResources().getString(R.string.platform_help_tip2, tmpValue));

        // 领取审核 is_audit
        tmpValue = taskInfo.get("is_audit") != null ? taskInfo.get("is_audit").toString() : "";
        // Only the value 1 shows the audit string; 0, any other value or a missing key shows
        // un_audit.
        if (CONST_IS_AUDIT.equals(tmpValue)) { // 是
            mTvReceiveAudit.setText(getResources().getString(R.string.audit));
        } else {
            mTvReceiveAudit.setText(getResources().getString(R.string.un_audit));
        }
        // 商品是否包邮 is_free_postage
        tmpValue = taskInfo.get("is_free_postage") != null ? taskInfo.get("is_free_postage").toString() : "";
        // When postage is not free, the amount and the free-text remark are rendered as two
        // coloured HTML lines. A missing amount leaves only the yuan suffix on the first line, and
        // a missing remark leaves the second line blank.
        if (CONST_FREE_POSTAGE.equals(tmpValue)) { // 包邮
            mTvItemPostage.setText(getResources().getString(R.string.Pinkage));
        } else {
            // 商品邮费 free_postage
            String itemPostage = taskInfo.get("free_postage") != null ? taskInfo.get("free_postage").toString() : "";
            // 自定义邮费描述 free_postage_remark
            String postageRemark = taskInfo.get("free_postage_remark") != null ? taskInfo.get("free_postage_remark").toString() : "";
            mTvItemPostage.setText(Html.fromHtml("<font color='#FF4400'>" + itemPostage + yuan + "</font>" +
                    "<br/>" + "<font color='#FF4400'>" + postageRemark + "</font>"));
        }

        // 下单方式 order_way，search_key 为对应的关键词、二维码内容或商品链接
        String orderWay = taskInfo.get("order_way") != null ? taskInfo.get("order_way").toString() : "";
        String searchKey = taskInfo.get("search_key") != null ? taskInfo.get("search_key").toString() : "";
        // order_way selects how the user reaches the item. 3 shows the activity pictures and hides
        // the button; 0 and 1 copy search_key; 2 opens it as a QR code; 4 opens it as a link; any
        // other value hides the button.
        if ("3".equals(orderWay)) { // 活动图片
            showActivityPictures(taskInfo);
            mLlActivityRoot.setVisibility(View.VISIBLE);
            mBtnOrderWayHandle.setVisibility(View.GONE);
        } else {
            if ("0".equals(orderWay)) { // 关键词
                // 直通车图片
                String isZtc = taskInfo.get("is_ztc") != null ? taskInfo.get("is_ztc").toString() : "";
                // The ztc pictures and their container appear only for keyword orders whose is_ztc
                // value UIStringUtils.isZtc accepts. For other order ways, the container's
                // visibility is left as it is.
                boolean _zuanSign = UIStringUtils.isZtc(isZtc);
                if (_zuanSign) // 显示直通车图片
                    showZtcPictures(taskInfo);
                mLlProRoot.setVisibility(_zuanSign ? View.VISIBLE : View.GONE);
                // 复制关键词
                mBtnOrderWayHandle.setOnClickListener(orderWayListener(1, searchKey));
                // Order ways 0 and 1 share listener type 1, so both copy search_key; only the
                // button text differs.
                mBtnOrderWayHandle.setText("复制关键词（需要去淘宝搜索）");
            } else if ("2".equals(orderWay)) {
                mBtnOrderWayHandle.setText("查看二维码");
                mBtnOrderWayHandle.setOnClickListener(orderWayListener(3, searchKey));
            } else if ("4".equals(orderWay)) { // 打开商品链接
                mBtnOrderWayHandle.setText("点此查看商品详情");
                mBtnOrderWayHandle.setOnClickListener(orderWayListener(5, searchKey));
            } else if ("1".equals(orderWay)) { // 复制淘口令
                mBtnOrderWayHandle.setText("复制淘口令(打开淘宝手机APP才能查看)");
                mBtnOrderWayHandle.setOnClickListener(orderWayListener(1, searchKey));
            } else {
                mBtnOrderWayHandle.setVisibility(View.GONE);
            }
        }

        // A missing item_pic_count gives 0 pictures, which makes initMainPictuerViewPager do
        // nothing. The url map comes from UIStringUtils, and a null map also skips the pager.
        int picCount = taskInfo.get("item_pic_count") != null ? StringUtils.toInt(taskInfo.get("item_pic_count")) : 0;
        Map<String, Object> urlMaps = UIStringUtils.getItemPictureUrls(taskInfo);
        if (urlMaps != null) {
            initMainPictuerViewPager(urlMaps, picCount);
        }
    }

    /**
     * type picks the action when the button is tapped: 1 copies value to the clipboard, 3 opens
     * QRCodeActivity with it, 5 opens it with ACTION_VIEW, and any other type does nothing. value
     * is captured when the listener is built.
     */
    private View.OnClickListener orderWayListener(final int type, final String value) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 1:
                        Utility.copyToClipBoard(SuperSaleOverviewActivity.this, value, "");
                        break;
                    case 3:
                        QRCodeActivity.gotoActivity(SuperSaleOverviewActivity.this, value);
                        break;
                    case 5:
                        if (value.startsWith("http://") || value.startsWith("https://")) {
                            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                            startActivity(it);
                        }
                        break;
                }
            }
        };
    }

    // ztc_1_pic_middle、ztc_1_pic
    private void showZtcPictures(Map<String, Object> taskInfo) {
        // For each of the three slots, the middle-size url is displayed. The full-size url, stored
        // under the same key without _middle (for example ztc_2_pic for ztc_2_pic_middle), is
        // collected for browsing.
        ImageView[] imageViews = new ImageView[]{
                mIvZtcImage1, mIvZtcImage2, mIvZtcImage3};
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String key = "ztc_" + (i + 1) + "_pic_middle";
            // An empty or missing middle url skips the slot, so urls holds only the present
            // entries, in slot order.
            String value = taskInfo.get(key) != null ? taskInfo.get(key).toString() : "";
            if (!StringUtils.isEmpty(value)) {
                PicassoWrapper.display(this, value, imageViews[i]);

                key = key.replace("_middle", "");
                value = taskInfo.get(key) != null ? taskInfo.get(key).toString() : "";
                urls.add(value);
            }
        }
        if (urls.size() != 0) {
            for (int j = 0; j < urls.size(); j++) {
                // Listener j goes to view j with index j into urls; when every slot is present,
                // each view is paired with its own full-size url.
                imageViews[j].setOnClickListener(imageBrowseListener(j, urls));
            }
        }
    }

    // activity_1_pic_middle、activity_1_pic
    private void showActivityPictures(Map<String, Object> taskInfo) {
        ImageView[] imageViews = new ImageView[]{
                mIvActivityImage1, mIvActivityImage2, mIvActivityImage3,
                mIvActivityImage4, mIvActivityImage5};
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 1; i <= 5; ++i) {
            String key = "activity_" + (i) + "_pic_middle";
            // Here a present key is enough, even if it is empty. The full-size url goes through
            // String.valueOf, so a missing activity_N_pic is added as the text null.
            if (taskInfo.get(key) != null) {
                PicassoWrapper.display(this, taskInfo.get(key) != null ? taskInfo.get(key).toString() : "", imageViews[i - 1]);
                key = key.replace("_middle", "");
                urls.add(String.valueOf(taskInfo.get(key)));
            }
        }
        if (urls.size() != 0) {
            for (int j = 0; j < urls.size(); j++) {
                imageViews[j].setOnClickListener(imageBrowseListener(j, urls));
            }
        }
    }

    /**
     * 填充Buyer号数据操作信息
     */
    private void fillBuyerViews(List<Map<String, Object>> bandingList) {

        // Entries are filled in list order, entry i to button i, and getBuyerState decides per
        // entry whether its button is set up.
        Button[] btnBuyers = {mBtnBuyer1, mBtnBuyer2, mBtnBuyer3};
        if (bandingList != null) {
            int len = bandingList.size();
            for (int i = 0; i < len; ++i) {
                Map<String, Object> curBanding = bandingList.get(i);
                Map<String, String> result = UIStringUtils.getBuyerState(curBanding);
                if (result != null) {
                    // A null state leaves that button untouched, so it keeps its layout
                    // visibility.
                    setBtnBuyer(btnBuyers[i], result, curBanding);
                }
            }

            // With fewer than three accounts, the add button is offered with the direct bind
            // listener, so an empty list shows it regardless of phone validation.
            if (len < 3) { // display add buyer
                setAddBuyerView(R.drawable.abc_accept_add_buyer_bg, addBuyerListener);
            }
        } else {
            // Without a list, the add button's look and action depend on phone validation:
            // validated users go straight to binding, and others get unBandAccountListener.
            if (appContext.isPhoneVali()) {
                setAddBuyerView(R.drawable.abc_accept_add_buyer_bg, addBuyerListener);
            } else {
                // 添加领取账号后进行手机验证，验证完成后进入买家绑定界面
                setAddBuyerView(R.drawable.widget_accept_acount_bg_selector, unBandAccountListener);
            }
        }
    }

    private void setAddBuyerView(int drawable, View.OnClickListener listener) {
        mBtnAddBuyer.setBackgroundResource(drawable);
        mBtnAddBuyer.setOnClickListener(listener);
        mBtnAddBuyer.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener addBuyerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, MemberBandAccountActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener unBandAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validation is checked again at tap time, so a user who has validated meanwhile goes
            // straight to binding; otherwise accountAuthentication receives TaskDetailsActivity's
            // class name.
            if (appContext.isPhoneVali()) {
                Intent intent = new Intent(mContext, MemberBandAccountActivity.class);
                startActivity(intent);
            } else {
                // 手机号验证
                accountAuthentication(TaskDetailsActivity.class.getName());
            }
        }
    };

    /**
     * 显示领取账号操作列表
     *
     * @param btnBuyer buyer
     * @param result   要显示的内容及参数
     */
    @SuppressLint("NewApi")
    private void setBtnBuyer(Button btnBuyer, Map<String, String> result, Map<String, Object> bindUser) {
        // result carries the display name under the key name, while bindUser is the raw
        // bandingList entry that becomes the tag read by acceptTradeListener.
        final String itemNick = result.get("name");

        if (!StringUtils.isEmpty(itemNick)) {
            // Status suffixes are stripped so only the account name shows; for example,
            // abc(今日可接3单) becomes abc. The daily-count suffix needs a regex because its number
            // varies, while the other three are literal replacements.
            String buyer = itemNick.replaceAll("\\(今日可接\\d+单\\)", "")
                    .replace("(等待审核)", "")
                    .replace("(完善资料)", "")
                    .replace("(审核拒绝 查看原因)", "");
            btnBuyer.setText(buyer);
        } else {
            btnBuyer.setText("");
        }

        // Every listed account gets the same background and accept listener, whatever status
        // suffix was removed above.
        btnBuyer.setBackgroundResource(R.drawable.widget_accept_acount_bg_selector);
        btnBuyer.setOnClickListener(acceptTradeListener);
        btnBuyer.setTag(bindUser);
        // setAllCaps(false) keeps nicknames in their own case; it needs API 14, hence the NewApi
        // suppression.
        btnBuyer.setAllCaps(false);
        btnBuyer.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the account map from the tapped button's tag; a button without a tag or with an empty
     * map does nothing.
     */
    private View.OnClickListener acceptTradeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 领取接口--数据解析回调提示需要用的数据，领取接口还有最终参数提交需要用的数据
            Map<String, Object> userInfo = (Map<String, Object>) v.getTag();
            if (userInfo == null || userInfo.size() == 0)
                return;

            String account = userInfo.get("account") != null ? userInfo.get("account").toString() : "";
            // bandName is written to the field here because doAcceptTradeListener later forwards
            // it to SuperSaleOperatorActivity.
            bandName = userInfo.get("name") != null ? userInfo.get("name").toString() : "";

            DialogBean db = new DialogBean();
            db.setTitleStr(getString(R.string.receive_order_title_tip, bandName));
            db.setContentStr(getString(R.string.receive_super_order_tip));
            db.setiCancelDialog(new UAlter.ICancelDialog() {
                @Override
                public void doCancel() {
                }
            });
            // Captured in a final local so the confirm callback can send it; cancelling sends
            // nothing.
            final String accountNo = account;
            db.setiConfirmDialog(new UAlter.IConfirmDialog() {
                @Override
                public void doConfirm() {
                    // to request api
                    mDialog.show();
                    // The progress dialog is shown before the request and dismissed by
                    // doAcceptTradeListener, the only callback passed here.
                    Map<String, Object> params = new HashMap<>();
                    params.put("task_id", taskId);
                    params.put("account", accountNo);
                    params.put("band_name", bandName);
                    params.put("userid", appContext.getLoginUid());
                    params.put("timestamp", System.currentTimeMillis());
                    apiManagerTrade.requestAcceptSaleTrade(mContext, params, doAcceptTradeListener);
                }
            });
            UAlter.getInstance().doAlert(SuperSaleOverviewActivity.this, db);
        }
    };

    /**
     * Handles the accept response; dismissing the dialog comes first, so every path, including a
     * null response, clears it.
     */
    private final Callback<JSONObject> doAcceptTradeListener = new Callback<JSONObject>() {
        @Override
        public void onCallback(JSONObject result) {
            mDialog.dismiss();
            // A null response shows the failure toast for 3000 ms and leaves the screen open.
            if (result == null) {
                MyToast.Show(SuperSaleOverviewActivity.this, getString(R.string.receive_order_fail), 3000);
            } else {
                try {
                    if ("1".equals(result.getString("result"))) {

                        // is_audit, trade_id and down_time must all be present. A missing one
                        // throws and falls into the catch, which shows the failure toast instead
                        // of the success dialog.
                        final String isAudit = result.getString("is_audit");
                        final String tradeId = result.getString("trade_id");
                        final String downTime = result.getString("down_time");

                        SweetAlertDialog sad = SweetAlertDialogWrapper.getSweetAlertDialog(
                                SuperSaleOverviewActivity.this, 1,
                                mContext.getResources().getString(R.string.sweet_tip)
                        );
                        sad.setContentText(result.getString("msg"));
                        sad.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // Only is_audit 0 continues to SuperSaleOperatorActivity, carrying
                                // the task, trade and account details plus deviceType and
                                // activityType from the overview.
                                if ("0".equals(isAudit)) { // 无需审核
                                    Intent it = new Intent(
                                            mContext, SuperSaleOperatorActivity.class);
                                    it.putExtra(EXTRA_TASK_ID, taskId);
                                    it.putExtra("trade_id", tradeId);
                                    it.putExtra("down_time", downTime);
                                    it.putExtra("band_name", bandName);
                                    it.putExtra("device_type", deviceType);
                                    it.putExtra("activity_type", activityType);
                                    startActivity(it);
                                }
                                // finish runs on both branches, so this screen always closes once
                                // the success dialog is confirmed.
                                finish();
                            }
                        });
                        sad.show();

                    } else {
                        // A result other than 1 shows the server message in a dialog of type 2 and
                        // keeps the screen open.
                        SweetAlertDialog sad = SweetAlertDialogWrapper.getSweetAlertDialog(
                                SuperSaleOverviewActivity.this, 2,
                                mContext.getResources().getString(R.string.sweet_tip)
                        );
                        sad.setContentText(result.getString("msg"));
                        sad.show();
                    }
                } catch (Exception e) {
                    // The catch takes any Exception, so JSON errors and anything thrown while
                    // building the dialog end in the failure toast.
                    MyToast.Show(SuperSaleOverviewActivity.this, getString(R.string.receive_order_fail), 3000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields after the base teardown; the listeners and string
        // fields set during bind remain.
        ButterKnife.unbind(this);
    }


}
