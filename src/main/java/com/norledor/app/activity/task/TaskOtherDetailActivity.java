/*
 * Shows one shopping task from another platform for the logged-in user and lets them act on it.
 * onCreate reads the task and trade ids from the launching Intent and colours a six-step progress
 * rail from the task state. getUnTrade then fetches the trade, rate and task maps and fills the
 * screen in that order, because the task pass reads is_rate_pic, ratePic and logisticsPic, which
 * the trade pass sets. In states "2" or "5", long-pressing a screenshot opens the album; the
 * picked image is compressed, uploaded with the Qiniu token, and updateScreen records its new URL.
 * A private broadcast lets child screens close, reload or patch this page.
 */
package com.norledor.app.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.advance.TaskUploadPayActivity;
import com.norledor.app.activity.advance.TaskUploadRateImgActivity;
import com.norledor.app.activity.advance.UpdateOtherBuyerActivity;
import com.norledor.app.activity.complain.ComplainActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.TaskInfo;
import com.norledor.app.bean.TradeInfo;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.design.UploadImageContext;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.SweetAlertDialogWrapper;
import com.norledor.app.warpper.UploadManagerWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 其它平台任务详情
 */
public class TaskOtherDetailActivity extends BaseActivity {

  @Bind(R.id.ui_head_title)
  TextView mTvHeadTitle;

  /**
   * There are six numbered steps, each an icon with a thin line under it. setTaskStateIcon colours
   * all six pairs at once from TASK_STATE_SELECTED_DRAWABLES and TASK_STATE_SELECTED_COLORS.
   */
  @Bind(R.id.ui_task_state_icon1)
  ImageView mIvTaskStateIcon1;
  @Bind(R.id.ui_task_state_line1)
  TextView mTvTaskStateLine1;

  @Bind(R.id.ui_task_state_icon2)
  ImageView mIvTaskStateIcon2;
  @Bind(R.id.ui_task_state_line2)
  TextView mTvTaskStateLine2;

  @Bind(R.id.ui_task_state_icon3)
  ImageView mIvTaskStateIcon3;
  @Bind(R.id.ui_task_state_line3)
  TextView mTvTaskStateLine3;

  @Bind(R.id.ui_task_state_icon4)
  ImageView mIvTaskStateIcon4;
  @Bind(R.id.ui_task_state_line4)
  TextView mTvTaskStateLine4;

  /**
   * setTaskStateIcon never touches this extra step-4 pair. Only the refund branches in
   * fillWithTaskViews set it, so it keeps its layout look until the task data arrives.
   */
  @Bind(R.id.ui_task_state_icon4_1)
  ImageView mIvTaskStateIcon4_1;
  @Bind(R.id.ui_task_state_line4_1)
  TextView mTvTaskStateLine4_1;

  @Bind(R.id.ui_task_state_icon5)
  ImageView mIvTaskStateIcon5;
  @Bind(R.id.ui_task_state_line5)
  TextView mTvTaskStateLine5;

  @Bind(R.id.ui_task_state_icon6)
  ImageView mIvTaskStateIcon6;
  @Bind(R.id.ui_task_state_line6)
  TextView mTvTaskStateLine6;

  /**
   * This row and its divider become visible only when platform is "3". The label is changed only
   * when pdd_buy_way is "1".
   */
  @Bind(R.id.rl_pdd_buy_way)
  RelativeLayout mRlPddBuyWay; // 拼多多购买途径
  @Bind(R.id.tv_pdd_buy_way)
  TextView mTvPddBuyWatLine; // 拼多多购买途径分割线
  @Bind(R.id.ui_rl_pdd_buy_way)
  TextView mTvPddBuyWay;

  /**
   * A tap copies qqGroupTmp, the bare group number, not the formatted sentence shown in this view.
   */
  @Bind(R.id.ui_qq_group)
  TextView mTvQQGroup;
  @Bind(R.id.ui_trade_id)
  TextView mTvTradeId;
  @Bind(R.id.ui_task_id)
  TextView mTvTaskId;

  /**
   * 查看/修改其他平台任务截图
   */
  @Bind(R.id.iv_search_result)
  ImageView mIvSearchResult;
  @Bind(R.id.iv_search_goods1)
  ImageView mIvSearchGoods1;
  @Bind(R.id.iv_search_goods2)
  ImageView mIvSearchGoods2;
  @Bind(R.id.iv_main_goods_header)
  ImageView mIvMainGoodsHeader;
  @Bind(R.id.iv_main_goods_footer)
  ImageView mIvMainGoodsFooter;
  @Bind(R.id.iv_main_goods_rate)
  ImageView mIvMainGoodsRate;
  @Bind(R.id.iv_chat_pic)
  ImageView mIvChatPic;
  @Bind(R.id.iv_pay_pic)
  ImageView mIvPayPic;
  @Bind(R.id.iv_pay_time_pic)
  ImageView mIvPayTimePic;

  @Bind(R.id.ui_platform_name)
  TextView mTvPlatformName;
  @Bind(R.id.ui_shop_name)
  TextView mTvShopName;
  @Bind(R.id.ui_band_name)
  TextView mTvBandName;
  @Bind(R.id.ui_task_title1)
  TextView mTvTbDetailS1Title;

  @Bind(R.id.ui_task_title2)
  TextView mTvTbDetailS2Title;

  // 任务详情
  @Bind(R.id.ui_is_coupon)
  TextView mTvIsCoupon;
  @Bind(R.id.tv_coupon_line)
  TextView mTvCouponLine;
  @Bind(R.id.rl_coupon_root)
  RelativeLayout mRlCouponRoot;
  @Bind(R.id.ui_target_item_img)
  ImageView mIvTargetItemImg; // 任务图片
  @Bind(R.id.ui_target_item_num)
  TextView mTvTargetItemNum; // 任务数量
  @Bind(R.id.ui_target_item_price)
  TextView mTvTargetItemPrice; // 任务价格
  @Bind(R.id.ui_all_price)
  TextView mTvAllPrice; // 任务总价
  @Bind(R.id.ui_seller_remark)
  TextView mTvSellerRemark; // 任务订单留言
  /**
   * The add-on item rows are filled and shown by showAddItem1 and showAddItem2, based on the
   * task's package count.
   */
  @Bind(R.id.ui_add_item1_root)
  LinearLayout mLlAddItem1Root; // 加拍1
  @Bind(R.id.ui_add_item1_img)
  ImageView mIvAddItem1Img;
  @Bind(R.id.ui_add_item1_num)
  TextView mTvAddItem1Num;
  @Bind(R.id.ui_add_item1_price)
  TextView mTvAddItem1Price;

  @Bind(R.id.ui_add_item2_root)
  LinearLayout mLlAddItem2Root; // 加拍2
  @Bind(R.id.ui_add_item2_img)
  ImageView mIvAddItem2Img;
  @Bind(R.id.ui_add_item2_num)
  TextView mTvAddItem2Num;
  @Bind(R.id.ui_add_item2_price)
  TextView mTvAddItem2Price;
  /**
   * This view shows the task map's bjfk_remark, and mTvItemAllPrice shows yjdz_remark, each as the
   * raw string.
   */
  @Bind(R.id.ui_item_all_nums)
  TextView mTvItemAllNums; // 加拍备注
  @Bind(R.id.ui_item_all_price)
  TextView mTvItemAllPrice; // 邮价备注
  @Bind(R.id.ui_task_state)
  TextView mTvTaskState;

  /**
   * This row and its line are shown only when the task's pay-time flag is anything other than "0".
   */
  @Bind(R.id.rl_pay_time_root)
  RelativeLayout mRlPayTimeRoot;
  @Bind(R.id.ui_pay_time)
  TextView mTvPayTime;
  @Bind(R.id.tv_pay_time_line)
  TextView mTvPayTimeLine;
  /**
   * The commission is written only when the task state is "1", using the task's start commission.
   */
  @Bind(R.id.tv_commission)
  TextView mTvCommission; // 佣金

  // 订单信息
  @Bind(R.id.tv_accept_type)
  TextView mTvAcceptType;
  @Bind(R.id.tv_accept_account)
  TextView mTvAcceptAccount;
  @Bind(R.id.tv_accept_money)
  TextView mTvAcceptMoney;

  @Bind(R.id.ui_seller_qq)
  TextView mTvSellerQQ;
  @Bind(R.id.ui_seller_qq_1)
  TextView mTvSellerQQ1;

  /**
   * mIvRate and mIvLogistics get pictures only in state "4" when both URLs exist. The "_1" copies
   * always receive the latest URLs from showTaskScreen.
   */
  @Bind(R.id.ui_rate_img)
  ImageView mIvRate;
  @Bind(R.id.ui_rate_img_1)
  ImageView mIvRate1Pic;

  @Bind(R.id.ui_logistics_img)
  ImageView mIvLogistics;
  @Bind(R.id.ui_logistics_img_1)
  ImageView mIvLogistics1Pic;

  @Bind(R.id.ui_rate_type)
  TextView mTvRateType;
  @Bind(R.id.ui_rate_type_1)
  TextView mTvRateType1;

  @Bind(R.id.ui_task_title4_1)
  TextView mTvTbDetailS4Title;
  @Bind(R.id.ui_task_title5)
  TextView mTvTbDetailS5Title;
  @Bind(R.id.ui_tb_detail_s6_title)
  TextView mTvTbDetailS6Title;

  // 按钮
  @Bind(R.id.btn_cancel_task)
  Button mBtnCancelTask;
  @Bind(R.id.btn_complain_task)
  Button mBtnComplainTask;
  @Bind(R.id.btn_operator_task)
  Button mBtnOperatorTask;
  /**
   * The button is visible only when a pay time is required. Its click listener is attached only
   * when is_goto_pay is "1".
   */
  @Bind(R.id.btn_go_pay_order)
  Button mBtnGoPayOrder;

  @Bind(R.id.ui_coupon_pic)
  ImageView mIvCouponPic; // 优惠券图片
  @Bind(R.id.rl_coupon_pic_root)
  RelativeLayout mRlCouponPicRoot;
  @Bind(R.id.tv_coupon_pic_line)
  TextView mTvCouponPicLine;
  @Bind(R.id.tv_go_to_pay_line)
  TextView tv_go_to_pay_line;
  /**
   * When the task needs a refund, ui_select_rl_4 is shown and ui_select_rl_5 is hidden. Otherwise
   * both keep the visibility set in the layout.
   */
  @Bind(R.id.ui_select_rl_4)
  RelativeLayout ui_select_rl_4;
  @Bind(R.id.ui_select_rl_5)
  RelativeLayout ui_select_rl_5;
  @Bind(R.id.rl_chat_pic_root)
  RelativeLayout mRlChatPicRoot;
  @Bind(R.id.tv_divider_chat)
  TextView mTvDividerChat;
  @Bind(R.id.ll_is_pay_time_root)
  LinearLayout ll_is_pay_time_root;
  /**
   * These values come from the Intent extras and stay null when an extra is missing. taskState,
   * compared as strings such as "0" to "5" or "-2", decides which buttons act and how the rail is
   * drawn.
   */
  private String tradeId;
  private String taskId;
  private String downTime;
  /**
   * Copy of the task's pay-time flag, which the go-to-pay button forwards to
   * TaskUploadPayActivity.
   */
  private String is_pay_tb_time;
  /**
   * fillWithTradeViews sets this to the trade's rate-picture flag and fillWithTaskViews tests it
   * against "0" and "1". It stays null until a trade map is parsed.
   */
  private String is_rate_pic;
  private String platform;
  private String bandName;
  private String taskState;
  private String sociatyId;
  private String deviceType;
  private String qqGroupTmp; //群号

  /**
   * Row 0 holds the active icons and row 1 the inactive ones. Column k holds the icon for step
   * k+1, so [1][3] is icon_task_state_4_normal.
   */
  private int[][] TASK_STATE_SELECTED_DRAWABLES = new int[][]{
      {
          // 激活的
          R.drawable.icon_task_state_1_selected,
          R.drawable.icon_task_state_2_selected,
          R.drawable.icon_task_state_3_selected,
          R.drawable.icon_task_state_4_selected,
          R.drawable.icon_task_state_5_selected,
          R.drawable.icon_task_state_6_selected},
      {
          // 未激活的
          R.drawable.icon_task_state_1_normal,
          R.drawable.icon_task_state_2_normal,
          R.drawable.icon_task_state_3_normal,
          R.drawable.icon_task_state_4_normal,
          R.drawable.icon_task_state_5_normal,
          R.drawable.icon_task_state_6_normal
      }
  };
  /**
   * Line colours: index 0 marks an active connector and index 1 an inactive one.
   */
  private int[] TASK_STATE_SELECTED_COLORS = new int[]{
      R.color.orange_deep_a400_255_68_0,// 激活的
      R.color.grey_300_224,// 未激活
  };

  private static final String TAG = TaskOtherDetailActivity.class.getSimpleName();
  private static final String CONST_NORMAL_ORDER = "0";
  /**
   * These two constants share the value "1" but are matched against different data: CONST_GO_PAY
   * against is_goto_pay and CONST_CHAT against the task's chat flag.
   */
  private static final String CONST_GO_PAY = "1";
  private static final String CONST_CHAT = "1";
  /**
   * True when the task is a chat task. It decides whether the chat row is shown and whether
   * tapping the chat picture opens the viewer.
   */
  private boolean isChat = false;
  /**
   * Becomes true once the screenshot map contains a pay_pic URL, and is never set back to false in
   * this class. It gates long-press replacement of the pay picture.
   */
  private boolean isChangeOrder = false;
  /**
   * Filled from cancel_title and cancel_remark in the task map and passed to cancelTrade. Both are
   * null before the map loads.
   */
  private String dialog_title; // 提示的标题
  private String cancel_remark; // 提示内容
  private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();
  /**
   * Full-size URL lists for the image browser, rebuilt by showTaskScreen. thanUrls holds both
   * search-goods pictures or none, and mainGoodsUrls holds all three or none. payUrls holds the
   * pay-time, pay and chat pictures, in that order, each only when present.
   */
  private ArrayList<String> searchUrls = new ArrayList<>();
  private ArrayList<String> thanUrls = new ArrayList<>();
  private ArrayList<String> mainGoodsUrls = new ArrayList<>();
  private ArrayList<String> payUrls = new ArrayList<>();
  private ArrayList<String> coupons = new ArrayList<>();
  /**
   * Set from the screenshot map. When both are non-empty, the rate and logistics pictures are
   * taken as submitted, which several state branches test.
   */
  private String logisticsPic;
  private String ratePic;
  /**
   * rateInfoMap keeps the server's rate data, except that showTaskScreen overwrites its rate_pic
   * and logistics_pic with the screenshot map's values.
   */
  private Map<String, Object> rateInfoMap;
  private Map<String, Object> taskInfoMap;
  private Map<String, Object> tradeInfoMap;
  @Bind(R.id.ui_item_format)
  TextView ui_item_format;
  @Bind(R.id.rl_item_format_root)
  RelativeLayout rl_item_format_root;
  @Bind(R.id.tv_item_format_line)
  TextView tv_item_format_line; // 规格备注下方的线
  private String sku_remark;
  private String tradeIdName;
  private String taskIdName;

  /**
   * 分辨率独立判断
   */
  private int definedImgSize;

  /**
   * theLarge is the path of the picked image. theThumbnail is the compressed copy that is actually
   * uploaded.
   */
  private String theLarge;
  private String theThumbnail;
  /**
   * The pay-time thumbnail URL. While it is null or empty, long-pressing that picture does
   * nothing.
   */
  private String payTimePicMiddle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.task_other_detail_activity);
    ButterKnife.bind(this);
    // The 86 dp margin is subtracted from the screen width and the rest is split three ways with
    // integer division. For example, a 1080 px screen where 86 dp converts to 258 px gives (1080 −
    // 258) / 3 = 274 px.
    definedImgSize = (DeviceInfo.getScreenWidth(mContext) - Utility.dp2Px(mContext, 86)) / 3;
    // init has to run first: it copies taskState, downTime and tradeId from the Intent, and
    // setTaskState, the title and getUnTrade all read them.
    init();
    initViews();
    getUnTrade();
  }

  @OnClick(R.id.btn_complain_task)
  public void doComplainTask(Button v) {
    // The tag is the is_complain flag that fillWithTradeViews stores. "0" opens the complaint form
    // for this trade. Any other value, including "null" from String.valueOf before the data
    // arrives, opens ComplainActivity instead.
    String isComplain = String.valueOf(v.getTag());
    if ("0".equals(isComplain)) {
      UIHelper.toComplainTask(mContext, tradeId, taskId, sociatyId, TAG, platform);
    } else {
      Intent intent = new Intent(this, ComplainActivity.class);
      startActivity(intent);
    }
  }

  @OnClick(R.id.btn_cancel_task)
  public void doCancelTaskAlert() {
    // Cancelling works only in the pending state "0". The dialog texts come from the task map and
    // are still null if it has not loaded.
    if ("0".equals(taskState)) {
      cancelTrade(dialog_title, cancel_remark);
    }
  }

  @OnClick(R.id.btn_operator_task)
  public void doOperatorTask() {
    // Only a pending task ("0") can be carried out. The operator screen gets is_refresh 1 plus the
    // same ids and settings this screen received.
    if ("0".equals(taskState)) {
      Intent intent = new Intent(mContext, TaskOtherOperatorActivity.class);
      intent.putExtra("is_refresh", 1);
      intent.putExtra("task_id", taskId);
      intent.putExtra("trade_id", tradeId);
      intent.putExtra("platform", platform);
      intent.putExtra("down_time", downTime);
      intent.putExtra("band_name", bandName);
      intent.putExtra("device_type", deviceType);
      startActivity(intent);
    }
  }

  @OnClick({R.id.btn_upload_screen_shot, R.id.ui_rate_img})
  public void doUploadRate() {
    // Does nothing until a non-empty rate map has loaded. Missing keys become "", except
    // seller_rate_copy, which defaults to "0", and seller_word_count, which defaults to "15".
    if (rateInfoMap == null || rateInfoMap.size() == 0) {
      return;
    }
    String lxQQ = (rateInfoMap.get("lx_qq") != null) ? rateInfoMap.get("lx_qq").toString() : "";
    // Reads the rate_pic that showTaskScreen copied into rateInfoMap from the screenshot map, not
    // the value in the original rate response.
    String ratePic = (rateInfoMap.get("rate_pic") != null) ? rateInfoMap.get("rate_pic").toString() : "";
    String rateType = (rateInfoMap.get("rate_type") != null) ? rateInfoMap.get("rate_type").toString() : "";
    String rateRemark = (rateInfoMap.get("rate_remark") != null) ? rateInfoMap.get("rate_remark").toString() : "";
    String rateKeyword = (rateInfoMap.get("rate_keyword") != null) ? rateInfoMap.get("rate_keyword").toString() : "";
    String logisticsPic = (rateInfoMap.get("logistics_pic") != null) ? rateInfoMap.get("logistics_pic").toString() : "";
    String rateTypeName = (rateInfoMap.get("rate_type_name") != null) ? rateInfoMap.get("rate_type_name").toString() : "";
    String sellerRatePic = rateInfoMap.get("seller_rate_pic") != null ? rateInfoMap.get("seller_rate_pic").toString() : "";
    String sellerRateContent = rateInfoMap.get("seller_rate_content") != null ? rateInfoMap.get("seller_rate_content").toString() : "";
    String sellerRateCopy = rateInfoMap.get("seller_rate_copy") != null ? rateInfoMap.get("seller_rate_copy").toString() : "0";
    String sellerWordCount = rateInfoMap.get("seller_word_count") != null ? rateInfoMap.get("seller_word_count").toString() : "15";

    final Intent intent = new Intent(mContext, TaskUploadRateImgActivity.class);
    intent.putExtra("lx_qq", lxQQ);
    intent.putExtra("rate_pic", ratePic);
    intent.putExtra("trade_id", tradeId);
    intent.putExtra("platform", platform);
    intent.putExtra("rate_type", rateType);
    intent.putExtra("task_state", taskState);
    intent.putExtra("rate_remark", rateRemark);
    intent.putExtra("rate_keyword", rateKeyword);
    intent.putExtra("logistics_pic", logisticsPic);

    intent.putExtra("rate_type_name", rateTypeName);
    intent.putExtra("seller_rate_pic", sellerRatePic);
    intent.putExtra("seller_rate_content", sellerRateContent);
    intent.putExtra("seller_rate_copy", sellerRateCopy);
    intent.putExtra("seller_word_count", sellerWordCount);
    // Carries the same action string that init registers mReceiver for, so a screen that reads it
    // can broadcast back to this page.
    intent.putExtra("intent_filter", "com.norledor.app.ACTION_TASK_TASK_OTHER_DETAILS");
    // If either the rate picture or the logistics picture is missing, the user first confirms that
    // the parcel has been signed for. "未签收" does nothing and "已签收" opens the upload screen. When
    // both pictures exist, the screen opens directly.
    if (StringUtils.isEmpty(ratePic) || StringUtils.isEmpty(logisticsPic)) {
      DialogBean db = new DialogBean();
      db.setTitleStr("您确定该订单的快递已签收吗?");
      db.setContentStr("务必确认物流信息已显示签收，且距离付款时间至少满3天");
      db.setCancelStr("未签收");
      db.setConfirmStr("已签收");
      db.setiCancelDialog(new UAlter.ICancelDialog() {
        @Override
        public void doCancel() { //未签收
        }
      });
      db.setiConfirmDialog(new UAlter.IConfirmDialog() {
        @Override
        public void doConfirm() { //已签收
          startActivity(intent);
        }
      });
      UAlter.getInstance().doAlert(mContext, db);
    } else {
      startActivity(intent);
    }

  }

  @Override
  public void doCancelTask(String remark) {
    // Progress dialog of type 3, dismissed first in every callback path.
    final SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(this,
        3, "取消中...");
    dialog.show();

    Map<String, Object> params = new HashMap<>();
    params.put("remark", remark);
    params.put("trade_id", tradeId);
    params.put("platform", platform);
    params.put("userid", appContext.getLoginUid());
    // Sends the cancel remark with the trade id, platform and user id. On result "1" the server
    // message is shown and the page closes. Any other result shows the server message, and a null
    // or malformed response falls into the catch and shows a generic failure toast.
    apiManagerTrade.requestCalcenTrade(mContext, params, new Callback<JSONObject>() {
      @Override
      public void onCallback(JSONObject result) {
        dialog.dismiss();
        try {
          if ("1".equals(result.getString("result"))) {
            MyToast.Show(mContext, result.getString("msg"), 3000);
            finish();
          } else {
            MyToast.Show(mContext, result.getString("msg"), 3000);
          }
        } catch (Exception e) {
          MyToast.Show(mContext, "取消任务失败", 3000);
        }
      }
    });
  }

  private void init() {
    // The extras are read before the token request and the receiver registration, so that every
    // later step sees tradeId and taskState.
    getIntentValue();
    // Starts the token fetch now; the token is later passed as qnToken when dealAlbumPicture
    // uploads an image.
    getQiniuToken();
    IntentFilter filter = new IntentFilter("com.norledor.app.ACTION_TASK_TASK_OTHER_DETAILS");
    // From API 33, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. Earlier
    // versions do not have that flag and use the two-argument form.
    if (Build.VERSION.SDK_INT >= 33) {
      registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(mReceiver, filter);
    }
  }

  /**
   * Every value is read as a String extra. A missing one leaves its field null.
   */
  private void getIntentValue() {
    if (getIntent() != null) {
      taskId = getIntent().getStringExtra("task_id");
      tradeId = getIntent().getStringExtra("trade_id");
      platform = getIntent().getStringExtra("platform");
      downTime = getIntent().getStringExtra("down_time");
      bandName = getIntent().getStringExtra("band_name");
      taskState = getIntent().getStringExtra("task_state");
      sociatyId = getIntent().getStringExtra("sociaty_id");
      deviceType = getIntent().getStringExtra("device_type");
    }
  }

  /**
   * 初始化标题并统一截图尺寸
   */
  private void initViews() {
    mTvHeadTitle.setText("其它平台购物任务详情");
    setTaskState();
    mTvTbDetailS6Title.setText("订单详情");

    // String concatenation turns a missing down time into the text "null".
    mTvTbDetailS1Title.setText("任务要点 " + downTime);

    // One LayoutParams object sizes all 14 screenshot views as definedImgSize squares.
    LinearLayout.LayoutParams imgSizeParam1 = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
    mIvSearchResult.setLayoutParams(imgSizeParam1);
    mIvSearchGoods1.setLayoutParams(imgSizeParam1);
    mIvSearchGoods2.setLayoutParams(imgSizeParam1);
    mIvMainGoodsHeader.setLayoutParams(imgSizeParam1);
    mIvMainGoodsFooter.setLayoutParams(imgSizeParam1);
    mIvMainGoodsRate.setLayoutParams(imgSizeParam1);
    mIvChatPic.setLayoutParams(imgSizeParam1);
    mIvPayPic.setLayoutParams(imgSizeParam1);
    mIvPayTimePic.setLayoutParams(imgSizeParam1);
    mIvLogistics.setLayoutParams(imgSizeParam1);
    mIvRate.setLayoutParams(imgSizeParam1);
    mIvRate1Pic.setLayoutParams(imgSizeParam1);
    mIvLogistics1Pic.setLayoutParams(imgSizeParam1);
    mIvCouponPic.setLayoutParams(imgSizeParam1);
  }

  /**
   * The base-class flag is set before calling the base fetch, so the token is requested for this
   * page.
   */
  @Override
  protected void getQiniuToken() {
    super.setGetQnToken(true);
    super.getQiniuToken();
  }

  @OnClick(R.id.iv_search_result)
  public void showImage() {
    // The viewer opens only when a full-size search-result URL was stored.
    if (searchUrls.size() > 0) {
      UIHelper.imageBrower(mContext, 0, searchUrls);
    }
  }

  @OnLongClick(R.id.iv_search_result)
  public boolean changeSearchResult() {
    // The search-result view uses the fixed request code 600. The other screenshots take their
    // codes from view tags.
    return isChangeTaskScrennshot(600);
  }

  @OnLongClick({R.id.iv_search_goods1, R.id.iv_search_goods2})
  public boolean changeSearchGood(ImageView v) {
    // The tag is parsed as the request code. That code comes back in onActivityResult and is
    // handed to the upload.
    int requestCode = StringUtils.toInt(v.getTag());
    return isChangeTaskScrennshot(requestCode);
  }

  @OnClick(R.id.iv_search_goods1)
  public void showSearchGoods1Image() {
    // thanUrls is filled with both pictures or with none, so a size of 2 means both exist.
    if (thanUrls.size() == 2) {
      UIHelper.imageBrower(mContext, 0, thanUrls);
    }
  }

  @OnClick(R.id.iv_search_goods2)
  public void showSearchGoods2Image() {
    if (thanUrls.size() == 2) {
      UIHelper.imageBrower(mContext, 1, thanUrls);
    }
  }

  @OnLongClick({R.id.iv_main_goods_header, R.id.iv_main_goods_footer, R.id.iv_main_goods_rate})
  public boolean changeTargetItem(ImageView v) {
    // The header, footer and rate views share this handler and are told apart only by their tags.
    int requestCode = StringUtils.toInt(v.getTag());
    return isChangeTaskScrennshot(requestCode);
  }

  @OnClick(R.id.iv_main_goods_header)
  public void showMainGoodsHeaderImage() {
    // mainGoodsUrls holds all three pictures or none. The header opens at index 0, the footer at 1
    // and the rate picture at 2.
    if (mainGoodsUrls.size() == 3) {
      UIHelper.imageBrower(mContext, 0, mainGoodsUrls);
    }
  }

  @OnClick(R.id.iv_main_goods_footer)
  public void showMainGoodsFooterImage() {
    if (mainGoodsUrls.size() == 3) {
      UIHelper.imageBrower(mContext, 1, mainGoodsUrls);
    }
  }

  @OnClick(R.id.iv_main_goods_rate)
  public void showMainGoodsRateImage() {
    if (mainGoodsUrls.size() == 3) {
      UIHelper.imageBrower(mContext, 2, mainGoodsUrls);
    }
  }

  @OnLongClick(R.id.ui_coupon_pic)
  public boolean changeCouponPic(ImageView v) {
    int requestCode = StringUtils.toInt(v.getTag());
    return isChangeTaskScrennshot(requestCode);
  }

  @OnClick(R.id.ui_coupon_pic)
  public void showCouponPic() {
    // The coupon list holds at most one URL, added by showTaskScreen when coupon_pic is present.
    UIHelper.imageBrower(mContext, 1, coupons);
  }

  @OnLongClick(R.id.iv_chat_pic)
  public boolean changeChatPic(ImageView v) {
    int requestCode = StringUtils.toInt(v.getTag());
    return isChangeTaskScrennshot(requestCode);
  }

  @OnLongClick(R.id.iv_pay_pic)
  public boolean changeOrderPay(ImageView v) {
    // Replacing the pay picture is allowed only after a pay_pic URL has arrived. Returning false
    // leaves the long press unconsumed.
    if (isChangeOrder) {
      int requestCode = StringUtils.toInt(v.getTag());
      return isChangeTaskScrennshot(requestCode);
    }
    return false;
  }

  @OnLongClick(R.id.iv_pay_time_pic)
  public boolean changePayTimePic() {
    // 620 is the request code for the pay-time picture, which can be replaced only after its
    // thumbnail URL has loaded.
    if (payTimePicMiddle == null || payTimePicMiddle.equals("")) {
      return false;
    }
    return isChangeTaskScrennshot(620);
  }

  @OnClick(R.id.iv_chat_pic)
  public void showChatImage() {
    // 聊天任务才弹出图片
    if (isChat) {
      // Opens payUrls at index 0, which is the first of the pay-time, pay and chat pictures that
      // exist, not necessarily the chat picture.
      UIHelper.imageBrower(mContext, 0, payUrls);
    }
  }

  @OnClick({R.id.iv_pay_pic, R.id.iv_pay_time_pic})
  public void showPayImage() {
    // 有图片的情况下才弹出图片
    if (payUrls.size() != 0) {
      // The pay and pay-time views share this handler and both open the list at index 0.
      UIHelper.imageBrower(mContext, 0, payUrls);
    }
  }

  @OnClick(R.id.ui_qq_group)
  public void copyQQGroup() {
    // qqGroupTmp is null until the task map has loaded.
    Utility.copyToClipBoard(this, qqGroupTmp, "");
  }

  @OnClick(R.id.btn_money_promise)
  public void showMoneyRule() {
    // The rule number is appended to the help URL: 6 opens the refund rules and 5 (below) opens
    // the cancellation penalty rules.
    UserHelpWebView.gotoActivity(this, URLS.HELP_RULE_NUMBER_URL + 6, "本金佣金返款规则");
  }

  @OnClick(R.id.btn_cancel_promise)
  public void showCancelRule() {
    UserHelpWebView.gotoActivity(this, URLS.HELP_RULE_NUMBER_URL + 5, "撤销任务处罚规则");
  }

  @OnClick(R.id.ui_update_tb_account)
  public void updatePlatformBuyer() {
    UpdateOtherBuyerActivity.gotoActivity(this, platform, tradeId);
  }

  @OnClick(R.id.ui_nav_back)
  public void back() {
    this.finish();
  }

  private BroadcastReceiver mReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Each extra is checked on its own, so one broadcast can trigger several actions. finish()
      // does not stop the later checks from running. Any exception is swallowed.
      if (intent != null) {
        try {
          String finishActivity = intent.getStringExtra("finish_activity");
          if (!StringUtils.isEmpty(finishActivity) && "1".equals(finishActivity)) {
            finish();
          }
          String isReloadeData = intent.getStringExtra("is_reloade_data");
          if (!StringUtils.isEmpty(isReloadeData) && "1".equals(isReloadeData)) {
            // A reload repeats the whole fetch, and showTaskScreen clears and rebuilds the URL
            // lists.
            getUnTrade();
          }

          String refreshBandName = intent.getStringExtra("refresh_band_name");
          if (!StringUtils.isEmpty(refreshBandName)) {
            setBandName(refreshBandName);
          }

          String orderPicUrl = intent.getStringExtra("order_pic_url");
          if (!StringUtils.isEmpty(orderPicUrl)) {
            // Only the thumbnail changes. payUrls and isChangeOrder stay as they were until the
            // next reload.
            PicassoWrapper.display(mContext, orderPicUrl, mIvPayPic);
          }
        } catch (Exception ex) {
        }
      }
    }
  };

  private final void getUnTrade() {
    Map<String, Object> params = new HashMap<>();
    // Sends the literal 1 as platform, unlike the other requests here, which send the platform
    // field. The timestamp is added to every request.
    params.put("platform", 1);
    params.put("trade_id", tradeId);
    params.put("userid", appContext.getLoginUid());
    params.put("timestamp", System.currentTimeMillis());
    apiManagerTrade.requestGetUnTrade(mContext, params, new Callback<JSONObject>() {
      @Override
      public void onCallback(JSONObject result) {
        try {
          // A null response, a result other than "1", or any parsing error leaves the screen
          // unchanged without a message.
          if ((result != null) && "1".equals(result.getString("result"))) {
            // All three maps are assigned before any fill runs, because showTaskScreen, called
            // from fillWithTradeViews, writes into rateInfoMap.
            taskInfoMap = JsonUtil.parseStrToMap(result.getString("taskMap"));
            rateInfoMap = JsonUtil.parseStrToMap(result.getString("rateMap"));
            tradeInfoMap = JsonUtil.parseStrToMap(result.getString("tradeMap"));
            // Trade before task: fillWithTradeViews sets is_rate_pic, ratePic and logisticsPic,
            // which fillWithTaskViews tests.
            fillWithTradeViews(tradeInfoMap);
            fillWithRateViews(rateInfoMap);
            fillWithTaskViews(taskInfoMap);
          }
        } catch (Exception e) {
        }
      }
    });
  }

  private void fillWithTaskViews(Map<String, Object> map) {
    if (map == null || map.size() == 0) {
      return;
    }
    TaskInfo taskInfo = new TaskInfo(map);
    // 几组尺寸
    int h = 0;
    // Examples: a task with a coupon and chat keeps 765 dp; no coupon with chat gives 625 dp;
    // neither gives 765 − 140 − 140 = 485 dp.
    int heigh = 765;

    // taskInfo
    String sellerCoupon = taskInfo.getCoupon();
    mTvIsCoupon.setText("需要领取");
    // With a coupon, the coupon row is shown. Without one, the coupon picture row and line are
    // hidden.
    if (!StringUtils.isEmpty(sellerCoupon)) {
      mTvCouponLine.setVisibility(View.VISIBLE);
      mRlCouponRoot.setVisibility(View.VISIBLE);
      h += 50;
    } else {
      mRlCouponPicRoot.setVisibility(View.GONE);
      mTvCouponLine.setVisibility(View.GONE);
      heigh = heigh - 140;
    }

    if ("3".equals(platform)) {
      h += 50;
      // String.valueOf turns a missing value into "null". Only "1" changes the label; any other
      // value keeps the layout text.
      String pdd_buy_way = String.valueOf(map.get("pdd_buy_way"));
      if ("1".equals(pdd_buy_way)) {
        mTvPddBuyWay.setText("拼团");
      }
      mRlPddBuyWay.setVisibility(View.VISIBLE);
      mTvPddBuyWatLine.setVisibility(View.VISIBLE);
    }
    // 任务要点
    taskIdName = taskInfo.getTaskIdName(); // 任务编号
    mTvTaskId.setText(taskIdName);
    sku_remark = map.get("sku_remark") != null ? map.get("sku_remark").toString() : "";
    // The spec row appears only when sku_remark is non-empty.
    if (!StringUtils.isEmpty(sku_remark)) {
      rl_item_format_root.setVisibility(View.VISIBLE);
      tv_item_format_line.setVisibility(View.VISIBLE);
      ui_item_format.setText(sku_remark);
      h += 50;
    }

    PicassoWrapper.display(this, taskInfo.getItemPicMiddle(), mIvTargetItemImg); // itemPic

    // Each value is inserted into an HTML-formatted string resource and rendered with
    // Html.fromHtml.
    mTvTargetItemNum.setText(Html.fromHtml(getResources().getString(R.string.item_nums_text, taskInfo.getNums()))); // 数量
    mTvTargetItemPrice.setText(Html.fromHtml(getResources().getString(R.string.item_price_text, taskInfo.getPrice()))); // 单价
    mTvAllPrice.setText(Html.fromHtml(getResources().getString(R.string.all_price_text, taskInfo.getAllPrice()))); // 总价

    String sellerRemark = taskInfo.getSellerRemark();
    // An empty seller message is shown as "无".
    mTvSellerRemark.setText(StringUtils.isEmpty(sellerRemark) ? "无" : sellerRemark); // 任务订单留言

    // 查看/修改其它平台任务截图
    String platformName = taskInfo.getPlatformName(); // 平台名称
    mTvPlatformName.setText(platformName);
    qqGroupTmp = taskInfo.getQqGroup();
    mTvQQGroup.setText(getResources().getString(R.string.platform_help_tip2, qqGroupTmp)); // qq群号
    mTvShopName.setText(taskInfo.getSellerNick());
    String packageCounts = taskInfo.getPackageCounts();
    int packageCountsInt = StringUtils.toInt(packageCounts);
    if (packageCountsInt > 1) {
    }

    String bjfkRemark = (map.get("bjfk_remark") != null) ? map.get("bjfk_remark").toString() : "";
    mTvItemAllNums.setText(bjfkRemark);
    String yjfkRemark = (map.get("yjdz_remark") != null) ? map.get("yjdz_remark").toString() : "";
    mTvItemAllPrice.setText(yjfkRemark);

    // 加拍
    if ("2".equals(packageCounts)) {
      showAddItem(map, 1);
    } else if ("3".equals(packageCounts)) {
      showAddItem(map, 1);
      showAddItem(map, 2);
    } else {
      showAddItem1(false, "", "", "");
      showAddItem2(false, "", "", "");
    }

    // 订单信息
    String firstScreenTime = (map.get("first_screen_time") != null) ? map.get("first_screen_time").toString() : "";
    // The header first shows first_screen_time. If a pay time is required, it is replaced below.
    mTvTbDetailS6Title.setText("订单详情 " + firstScreenTime);
    String isPayTbTime = taskInfo.getPayTbTime(); // 付款时间
    is_pay_tb_time = isPayTbTime;
    String payTbTimeRemark = (map.get("pay_tb_time_remark") != null) ? map.get("pay_tb_time_remark").toString() : "";
    // Any flag other than "0", including null, counts as a pay time being required.
    if (!"0".equals(isPayTbTime)) {
      mTvPayTimeLine.setVisibility(View.VISIBLE);
      mRlPayTimeRoot.setVisibility(View.VISIBLE);
      mTvPayTime.setText(payTbTimeRemark);
      h += 50;

      String payDownTime = taskInfo.getPayDownTime();
      if (!StringUtils.isEmpty(payDownTime)) {
        // With a pay-down time the header reads "未付款 <time>后可付款"; without one it reads "未付款".
        mTvTbDetailS6Title.setText("未付款 " + taskInfo.getPayDownTime() + "后可付款");
      } else {
        mTvTbDetailS6Title.setText("未付款");
      }
      showGoToPay(true);
      String isGoToPay = (map.get("is_goto_pay") != null) ? map.get("is_goto_pay").toString() : "";
      goPayOrder(isGoToPay);

    } else {
      mTvPayTimeLine.setVisibility(View.GONE);
      mRlPayTimeRoot.setVisibility(View.GONE);
      showGoToPay(false);
      ll_is_pay_time_root.setVisibility(View.GONE);
    }
    int left = Utility.dp2Px(this, 17);
    int width = Utility.dp2Px(this, 3); // 宽度
    int height = Utility.dp2Px(this, 295 + h); // 高度
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
    params.addRule(RelativeLayout.BELOW, R.id.ui_task_state_icon1);
    params.leftMargin = left;
    mTvTaskStateLine1.setLayoutParams(params);

    if (taskState.equals("1")) {
      mTvCommission.setText(taskInfo.getStartCommision());
    }
    ViewGroup.LayoutParams p = mTvTaskStateLine2.getLayoutParams();
    // A task counts as a chat task only when its chat flag equals "1".
    isChat = CONST_CHAT.equals(taskInfo.getChats());
    if (!isChat) {
      mTvDividerChat.setVisibility(View.GONE);
      mRlChatPicRoot.setVisibility(View.GONE);
      heigh = heigh - 140;
    } else {
      mTvDividerChat.setVisibility(View.VISIBLE);
      mRlChatPicRoot.setVisibility(View.VISIBLE);
      p.height = Utility.dp2Px(mContext, 625);
    }
    p.height = Utility.dp2Px(mContext, heigh);
    mTvTaskStateLine2.setLayoutParams(p);

    String remindContent = (map.get("remind_content") != null) ? map.get("remind_content").toString() : "";
    // A non-empty remind_content pops up a type-0 dialog with the tip title and a confirm button.
    if (!StringUtils.isEmpty(remindContent)) {
      String title = getResources().getString(R.string.sweet_tip);
      String confirm = getResources().getString(R.string.confirm);
      final SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(this,
          0, title);
      dialog.setContentText(remindContent);
      dialog.setConfirmText(confirm);
      dialog.show();

    }
    dialog_title = (map.get("cancel_title") != null) ? map.get("cancel_title").toString() : "";
    cancel_remark = (map.get("cancel_remark") != null) ? map.get("cancel_remark").toString() : "";
    if (UIStringUtils.isRateBack(taskInfo.getRateBack())) { //需返款
      ui_select_rl_4.setVisibility(View.VISIBLE);
      ui_select_rl_5.setVisibility(View.GONE);

      // Covers the case where is_rate_pic is "0" while the task is in state "2" or "4".
      if ("0".equals(is_rate_pic) && ("2".equals(taskState) || "4".equals(taskState))) {
        mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
            getResources().getString(R.string.task_state_BE_rate))));
        mIvTaskStateIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
        mTvTaskStateLine4.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
      } else if ((!StringUtils.isEmpty(ratePic) && !StringUtils.isEmpty(logisticsPic))
          && "4".equals(taskState)) {
        mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
            getResources().getString(R.string.task_be_commission))));
        mIvTaskStateIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
        mTvTaskStateLine4.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
        mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_4_selected);
        mTvTaskStateLine4_1.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

      }

      if ("2".equals(taskState)) {
        if ("0".equals(is_rate_pic)) {
          mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
              getResources().getString(R.string.task_state_BE_rate))));
          mIvTaskStateIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
          mTvTaskStateLine4.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
        } else {
          mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
              getResources().getString(R.string.task_be_commission))));
          mIvTaskStateIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
          mTvTaskStateLine4.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
          mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_4_selected);
          mTvTaskStateLine4_1.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
        }

      } else if ("4".equals(taskState)) {
        mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
            getResources().getString(R.string.task_be_commission))));
        mIvTaskStateIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
        mTvTaskStateLine4.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
        if ("1".equals(is_rate_pic)) {
          mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_4_selected);
          mTvTaskStateLine4_1.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
        } else {
          mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_4_normal);
          mTvTaskStateLine4_1.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
        }
      } else if ("1".equals(taskState)) {
        mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_4_selected);
        mTvTaskStateLine4_1.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
        mIvTaskStateIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
        mTvTaskStateLine4.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
      }

    } else { //无需返款
      if ("0".equals(is_rate_pic)) {
        if ("2".equals(taskState)) {
          mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
              getResources().getString(R.string.task_state_be_returned))));
          mIvTaskStateIcon4.setImageResource(R.drawable.icon_task_state_4_normal);
          mTvTaskStateLine4.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
          mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_4_selected);
          mTvTaskStateLine4_1.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
        } else if ("4".equals(taskState)) {
          mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
              getResources().getString(R.string.task_state_BE_rate))));
          mIvTaskStateIcon4.setImageResource(R.drawable.icon_task_state_4_selected);
          mTvTaskStateLine4.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
        }
      } else {
        // Uses ratePic and logisticsPic as set by showTaskScreen during the trade pass.
        if (!ratePic.equals("") && !logisticsPic.equals("")) {
          if ("4".equals(taskState)) {
            mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
                getResources().getString(R.string.task_state_be_commission))));
            mIvTaskStateIcon4.setImageResource(R.drawable.icon_task_state_4_selected);
            mTvTaskStateLine4.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
            mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_4_selected);
            mTvTaskStateLine4_1.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

          }
        }
      }

    }


    // 任务详情
    String lastUpdate = (map.get("first_screen_time") != null) ? map.get("first_screen_time").toString() : "";
    // Both the S4 and S5 titles receive the same rate_pic_time suffix.
    mTvTbDetailS2Title.setText(new StringBuilder()
        .append(getResources().getString(R.string.task_screen)).append(" ")
        .append(lastUpdate));

    // 宝贝评价
    String rateTime = (map.get("rate_pic_time") != null) ? map.get("rate_pic_time").toString() : "";
    mTvTbDetailS5Title.setText(new StringBuilder()
        .append(getResources().getString(R.string.task_detail_good_rate)).append(" ")
        .append(rateTime));
    mTvTbDetailS4Title.setText(new StringBuilder()
        .append(getResources().getString(R.string.task_detail_good_rate)).append(" ")
        .append(rateTime));
  }

  private void setBandName(String content) {
    // Every taskState branch produces the same #ff4400 font markup, which is rendered through
    // Html.fromHtml.
    String money = content;
    // 恢复红色
    if (!"2".equals(taskState)) {
      if ("5".equals(taskState)) {
        money = "<font color='#ff4400'>" + content + "</font>";
      } else {
        money = "<font color='#ff4400'>" + content + "</font>";
      }
    } else {
      money = "<font color='#ff4400'>" + content + "</font>";
    }
    mTvBandName.setText(Html.fromHtml(money));
  }

  private void fillWithTradeViews(Map<String, Object> map) {
    if (map == null || map.size() == 0) {
      return;
    }
    // Fills the trade id, band name, screenshots, payee details and complaint button. is_rate_pic
    // is stored last.
    TradeInfo tradeInfo = new TradeInfo(map);
    // 订单ID
    tradeIdName = map.get("trade_id_name") != null ? map.get("trade_id_name").toString() : "";
    mTvTradeId.setText(tradeIdName);
    setBandName(tradeInfo.getBandName());
    // 查看或修改其它任务截图
    String taskScreenshot = tradeInfo.getTaskScreenshot();
    // The screenshot JSON and the rate-picture flag are passed in directly, so showTaskScreen does
    // not depend on is_rate_pic having been set yet.
    showTaskScreen(taskScreenshot, tradeInfo.getIsRatePic());
    // 订单信息
    mTvAcceptType.setText(tradeInfo.getAcceptName());
    mTvAcceptAccount.setText(tradeInfo.getAcceptAccount());
    mTvAcceptMoney.setText(tradeInfo.getAcceptMoney());// 接任务佣金

    String isComplain = tradeInfo.getIsComplain();
    String complainName = tradeInfo.getComplainName();
    // doComplainTask reads this tag. The button uses the finished style unless the flag is "0".
    mBtnComplainTask.setTag(isComplain);
    mBtnComplainTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
    if ("0".equals(isComplain)) {
      mBtnComplainTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
    }
    mBtnComplainTask.setText(complainName);
    // 底部按钮显示状态
    if ("0".equals(taskState)) {
      mBtnCancelTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
      mBtnOperatorTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
    } else {
      mBtnCancelTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
      mBtnOperatorTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
    }
    is_rate_pic = tradeInfo.getIsRatePic();

  }

  private void fillWithRateViews(Map<String, Object> map) {
    if (map == null || map.size() == 0) {
      return;
    }
    // The same rate requirement text goes into both rate sections.
    String rateTypeName = (map.get("rate_type_name") != null) ? map.get("rate_type_name").toString() : "";
    mTvRateType.setText(getResources().getString(R.string.rate_require, rateTypeName));
    mTvRateType1.setText(getResources().getString(R.string.rate_require, rateTypeName));
    final String sellerQQ = (map.get("lx_qq") != null) ? map.get("lx_qq").toString() : "";
    // The QQ lines are written only when lx_qq is non-empty; otherwise they keep their earlier
    // text.
    if (!StringUtils.isEmpty(sellerQQ)) {
      mTvSellerQQ.setText(getResources().getString(R.string.seller_qq, sellerQQ));
      mTvSellerQQ1.setText(getResources().getString(R.string.seller_qq, sellerQQ));
    }
  }

  private void setBtnGoPayOrder(boolean flag) {
    // Changes only the background; goPayOrder attaches the click behaviour separately.
    mBtnGoPayOrder.setBackgroundResource(flag ? R.drawable.widget_btn_task_state_normal
        : R.drawable.widget_btn_task_state_finish);
  }

  private void showAddItem(Map<String, Object> taskInfo, int index) {
    String nums;
    String price;
    String picUrl;
    // The keys are built from the index. For example, index 2 reads add_item_nums2,
    // add_item_price2 and add_item_pic2_middle, and missing values become "".
    String numsKey = "add_item_nums" + index;
    String priceKey = "add_item_price" + index;
    String urlKey = "add_item_pic" + index + "_middle";
    nums = taskInfo.get(numsKey) != null ? taskInfo.get(numsKey).toString() : "";
    picUrl = taskInfo.get(urlKey) != null ? taskInfo.get(urlKey).toString() : "";
    price = taskInfo.get(priceKey) != null ? taskInfo.get(priceKey).toString() : "";

    switch (index) {
      case 1:
        showAddItem1(true, nums, price, picUrl);
        break;
      case 2:
        showAddItem2(true, nums, price, picUrl);
        break;
      default:
        showAddItem1(false, "", "", "");
        showAddItem2(false, "", "", "");
        break;
    }
  }

  private void showAddItem1(boolean isShow, String nums, String price, String picUrl) {
    // Content is written only when the row is shown. Hiding the row leaves whatever it showed
    // before.
    if (isShow) {
      PicassoWrapper.display(this, picUrl, mIvAddItem1Img); // itemPic
      mTvAddItem1Num.setText(Html.fromHtml(String.format(getString(R.string.add_item_nums1_text), nums)));
      mTvAddItem1Price.setText(Html.fromHtml(String.format(getString(R.string.add_item_price1_text), price)));
    }
    mLlAddItem1Root.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  private void showAddItem2(boolean isShow, String nums, String price, String picUrl) {
    if (isShow) {
      PicassoWrapper.display(this, picUrl, mIvAddItem2Img); // itemPic
      mTvAddItem2Num.setText(Html.fromHtml(String.format(getString(R.string.add_item_nums2_text), nums)));
      mTvAddItem2Price.setText(Html.fromHtml(String.format(getString(R.string.add_item_price2_text), price)));
    }
    mLlAddItem2Root.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }


  private void showGoToPay(boolean isShow) { // 显示前往付款
    ViewGroup.LayoutParams p = mTvTaskStateLine3.getLayoutParams();
    if (isShow) {
      tv_go_to_pay_line.setVisibility(View.VISIBLE);
      mBtnGoPayOrder.setVisibility(View.VISIBLE);
      p.height = Utility.dp2Px(mContext, 190);
    } else {
      tv_go_to_pay_line.setVisibility(View.GONE);
      mBtnGoPayOrder.setVisibility(View.GONE);
      p.height = Utility.dp2Px(mContext, 145);
    }
    mTvTaskStateLine3.setLayoutParams(p);
  }

  private void goPayOrder(String isGoPay) {
    // "1" enables the button and attaches a listener that opens TaskUploadPayActivity with the
    // ids, platform, pay-time flag and "2". Any other value changes only the background, so a
    // listener attached by an earlier load stays in place.
    if (CONST_GO_PAY.equals(isGoPay)) {
      setBtnGoPayOrder(true);
      mBtnGoPayOrder.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          TaskUploadPayActivity.gotoActivity(TaskOtherDetailActivity.this, taskId, tradeId, platform, is_pay_tb_time, "2");
        }
      });
    } else {
      setBtnGoPayOrder(false);
    }
  }


  /**
   * @Description: 为任务状态步骤赋值
   */
  private void setTaskState() {
    // The rail fills further for each state: "0" lights step 1, "5" steps 1–2, "2" steps 1–3, "3"
    // steps 1–4, "4" steps 1–5 and "1" all six. "-2" changes only the text, and any other value
    // changes nothing. States "3" and "4" get their text elsewhere.
    if ("0".equals(taskState)) {
      // For "0", the first triple (0,0,0) gives step 1 its active icon and orange line. Each later
      // triple (1,k,1) gives step k+1 its inactive icon and grey line.
      setTaskStateIcon(0, 0, 0, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 4, 1, 1, 5, 1);
      mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
          getResources().getString(R.string.task_state_be_operated))));
    } else if ("2".equals(taskState)) {
      setTaskStateIcon(0, 0, 0, 0, 1, 0, 0, 2, 0, 1, 3, 1, 1, 4, 1, 1, 5, 1);
      mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
          getResources().getString(R.string.task_state_be_returned))));
    } else if ("3".equals(taskState)) {
      setTaskStateIcon(0, 0, 0, 0, 1, 0, 0, 2, 0, 0, 3, 0, 1, 4, 1, 1, 5, 1);
    } else if ("4".equals(taskState)) {
      setTaskStateIcon(0, 0, 0, 0, 1, 0, 0, 2, 0, 0, 3, 0, 0, 4, 0, 1, 5, 1);
    } else if ("1".equals(taskState)) {
      setTaskStateIcon(0, 0, 0, 0, 1, 0, 0, 2, 0, 0, 3, 0, 0, 4, 0, 0, 5, 0);
      mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
          getResources().getString(R.string.task_state_be_finished))));
    } else if ("5".equals(taskState)) {
      setTaskStateIcon(0, 0, 0, 0, 1, 0, 1, 2, 1, 1, 3, 1, 1, 4, 1, 1, 5, 1);
      mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
          getResources().getString(R.string.task_state_be_pay))));
    } else if ("-2".equals(taskState)) {
      mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
          getResources().getString(R.string.task_state_be_undo))));
    }
  }

  private void setTaskStateIcon(int ind10, int ind11, int ind12, int ind20, int ind21,
                                int ind22, int ind30, int ind31, int ind32, int ind40,
                                int ind41, int ind42, int ind50, int ind51, int ind52,
                                int ind60, int ind61, int ind62) {
    // The arguments come in triples, one per step: drawable row, drawable column and colour index.
    // Row 0 and colour 0 mean active. For example, state "2" passes (0,2,0) for step 3, which
    // gives icon_task_state_3_selected with an orange line.
    mIvTaskStateIcon1.setImageResource(TASK_STATE_SELECTED_DRAWABLES[ind10][ind11]);
    mTvTaskStateLine1.setBackgroundColor(getResources().getColor(TASK_STATE_SELECTED_COLORS[ind12]));

    mIvTaskStateIcon2.setImageResource(TASK_STATE_SELECTED_DRAWABLES[ind20][ind21]);
    mTvTaskStateLine2.setBackgroundColor(getResources().getColor(TASK_STATE_SELECTED_COLORS[ind22]));

    mIvTaskStateIcon3.setImageResource(TASK_STATE_SELECTED_DRAWABLES[ind30][ind31]);
    mTvTaskStateLine3.setBackgroundColor(getResources().getColor(TASK_STATE_SELECTED_COLORS[ind32]));

    mIvTaskStateIcon4.setImageResource(TASK_STATE_SELECTED_DRAWABLES[ind40][ind41]);
    mTvTaskStateLine4.setBackgroundColor(getResources().getColor(TASK_STATE_SELECTED_COLORS[ind42]));

    mIvTaskStateIcon5.setImageResource(TASK_STATE_SELECTED_DRAWABLES[ind50][ind51]);
    mTvTaskStateLine5.setBackgroundColor(getResources().getColor(TASK_STATE_SELECTED_COLORS[ind52]));

    mIvTaskStateIcon6.setImageResource(TASK_STATE_SELECTED_DRAWABLES[ind60][ind61]);
    mTvTaskStateLine6.setBackgroundColor(getResources().getColor(TASK_STATE_SELECTED_COLORS[ind62]));
  }

  private void showTaskScreen(String taskScreenshot, String isRatePic) {
    // An empty or unparseable screenshot string returns before the lists are cleared, so the
    // previous URLs and ratePic/logisticsPic stay as they were.
    if (StringUtils.isEmpty(taskScreenshot)) {
      return;
    }

    Map<String, Object> map = JsonUtil.parseStrToMap(taskScreenshot);
    if (map == null || map.size() == 0) {
      return;
    }

    // 查看/修改其它平台任务截图
    searchUrls.clear();
    thanUrls.clear();
    mainGoodsUrls.clear();
    payUrls.clear();
    coupons.clear();
    // Plain keys hold the full-size URLs used by the viewers; the "_middle" keys hold the
    // thumbnails shown on this page.
    String searchResult = (map.get("search_result") != null) ? map.get("search_result").toString() : "";
    if (!StringUtils.isEmpty(searchResult)) {
      searchUrls.add(searchResult);
    }
    String searchResultMiddle = (map.get("search_result_middle") != null) ? map.get("search_result_middle").toString() : "";
    PicassoWrapper.display(this, searchResultMiddle, mIvSearchResult);

    String searchGoods1 = (map.get("search_goods1") != null) ? map.get("search_goods1").toString() : "";
    String searchGoods2 = (map.get("search_goods2") != null) ? map.get("search_goods2").toString() : "";
    // Both search-goods URLs must exist before either is added, which keeps the size-2 check in
    // the click handlers valid.
    if ((!StringUtils.isEmpty(searchGoods1)) && (!StringUtils.isEmpty(searchGoods2))) {
      thanUrls.add(searchGoods1);
      thanUrls.add(searchGoods2);
    }

    String searchGoods1Middle = (map.get("search_goods1_middle") != null) ? map.get("search_goods1_middle").toString() : "";
    String searchGoods2Middle = (map.get("search_goods2_middle") != null) ? map.get("search_goods2_middle").toString() : "";
    PicassoWrapper.display(this, searchGoods1Middle, mIvSearchGoods1);
    PicassoWrapper.display(this, searchGoods2Middle, mIvSearchGoods2);

    String mainGoodsHeaderMiddle = (map.get("main_goods_header_middle") != null) ? map.get("main_goods_header_middle").toString() : "";
    String mainGoodsFooterMiddle = (map.get("main_goods_footer_middle") != null) ? map.get("main_goods_footer_middle").toString() : "";
    String mainGoodsHeader = (map.get("main_goods_header") != null) ? map.get("main_goods_header").toString() : "";
    String mainGoodsFooter = (map.get("main_goods_footer") != null) ? map.get("main_goods_footer").toString() : "";
    String mainGoodsRate = (map.get("main_goods_rate") != null) ? map.get("main_goods_rate").toString() : "";
    String mainGoodsRateMiddle = (map.get("main_goods_rate_middle") != null) ? map.get("main_goods_rate_middle").toString() : "";
    // The three main-goods URLs are stored only when all of them are present.
    if (!(StringUtils.isEmpty(mainGoodsHeader) || StringUtils.isEmpty(mainGoodsFooter) || StringUtils
        .isEmpty(mainGoodsRate))) {
      mainGoodsUrls.add(mainGoodsHeader);
      mainGoodsUrls.add(mainGoodsFooter);
      mainGoodsUrls.add(mainGoodsRate);
    }

    PicassoWrapper.display(this, mainGoodsHeaderMiddle, mIvMainGoodsHeader);
    PicassoWrapper.display(this, mainGoodsFooterMiddle, mIvMainGoodsFooter);
    PicassoWrapper.display(this, mainGoodsRateMiddle, mIvMainGoodsRate);

    // 付款
    String payTimePic = (map.get("pay_time_pic") != null) ? map.get("pay_time_pic").toString() : "";
    if (!StringUtils.isEmpty(payTimePic)) {
      payUrls.add(payTimePic);
    }

    String payPic = (map.get("pay_pic") != null) ? map.get("pay_pic").toString() : "";
    if (!StringUtils.isEmpty(payPic)) {
      isChangeOrder = true;
      payUrls.add(payPic);
    }
    String payPicMiddle = (map.get("pay_pic_middle") != null) ? map.get("pay_pic_middle").toString() : "";
    PicassoWrapper.display(this, payPicMiddle, mIvPayPic);

    payTimePicMiddle = (map.get("pay_time_pic_middle") != null) ? map.get("pay_time_pic_middle").toString() : "";
    PicassoWrapper.display(this, payTimePicMiddle, mIvPayTimePic);

    // 聊天
    String chatPic = (map.get("chat_pic") != null) ? map.get("chat_pic").toString() : "";
    if (!StringUtils.isEmpty(chatPic)) {
      payUrls.add(chatPic);
    }
    String chatPicMiddle = (map.get("chat_pic_middle") != null) ? map.get("chat_pic_middle").toString() : "";
    PicassoWrapper.display(this, chatPicMiddle, mIvChatPic);

    // 快递图
    ratePic = (map.get("rate_pic") != null) ? map.get("rate_pic").toString() : "";
    logisticsPic = (map.get("logistics_pic") != null) ? map.get("logistics_pic").toString() : "";
    // The screenshot values are written into rateInfoMap so that doUploadRate passes them on.
    // getUnTrade assigns rateInfoMap before this runs.
    rateInfoMap.put("rate_pic", ratePic);
    rateInfoMap.put("logistics_pic", logisticsPic);
    PicassoWrapper.display(this, ratePic, mIvRate1Pic);
    PicassoWrapper.display(this, logisticsPic, mIvLogistics1Pic);

    // In state "4", the rail is redrawn. With is_rate_pic "0", steps 1–4 are active and the text
    // reads "awaiting rating". With both pictures present, steps 1–5 are active and the pictures
    // also appear in the main rate views. fillWithTaskViews may still change the step-4 icons
    // afterwards.
    if ("0".equals(isRatePic) && "4".equals(taskState)) {
      mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
          getResources().getString(R.string.task_state_BE_rate))));
      setTaskStateIcon(0, 0, 0, 0, 1, 0, 0, 2, 0, 0, 3, 0, 1, 4, 1, 1, 5, 1);
    } else if ((!ratePic.equals("") && !logisticsPic.equals(""))
        && "4".equals(taskState)) {
      PicassoWrapper.display(this, ratePic, mIvRate);
      PicassoWrapper.display(this, logisticsPic, mIvLogistics);
      setTaskStateIcon(0, 0, 0, 0, 1, 0, 0, 2, 0, 0, 3, 0, 0, 4, 0, 1, 5, 1);
      mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
          getResources().getString(R.string.task_state_be_commission))));
    }

    // 优惠券
    String couponPicUrl = (map.get("coupon_pic") != null) ? map.get("coupon_pic").toString() : "";
    // The coupon thumbnail and viewer list are filled only when coupon_pic is non-empty.
    if (!StringUtils.isEmpty(couponPicUrl)) {
      PicassoWrapper.display(this, couponPicUrl, mIvCouponPic);
      coupons.add(couponPicUrl);
    }

  }

  /**
   * Checks run in order: network, storage permission, then task state "2" or "5". Only in those
   * two states does the album sheet open and the method return true, consuming the long press. A
   * false return lets Android deliver the normal click on release.
   */
  private boolean isChangeTaskScrennshot(int requestCode) {
      boolean isChange = false;

    if (!appContext.isNetworkConnected()) {
      MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
    } else if (!UIHelper.checkSDPermission(this)) {
      MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
    } else if (taskState.equals("2") || taskState.equals("5")) {
      isChange = true;

      ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
      actionSheetDialog.builder();
      actionSheetDialog.setTitle("请选择上传方式");
      actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
          // The request code goes to the album picker and comes back in onActivityResult.
          PicUtils.startActionAlbum(TaskOtherDetailActivity.this, requestCode);
        }
    });
      actionSheetDialog.show();
    }

    return isChange;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result with data is handled, whatever its request code. A result without data only
    // shows a toast that includes the code.
    if (data == null) {
      MyToast.Show(this, "无法获取设备资源" + requestCode, 3000);
    } else {
      dealAlbumPicture(data, requestCode);
    }
  }

  private void dealAlbumPicture(Intent data, int requestCode) {
    Bitmap bitmap = null;
    // A path from the non-standard URI parser is preferred; if it gives none, the absolute image
    // path lookup is used.
    Uri uri = data.getData();
    String imgPath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
    if (StringUtils.isEmpty(imgPath)) {
      theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
    } else {
      theLarge = imgPath;
    }

    // Files whose extension does not map to the "photo" type are rejected with a toast.
    if (!"photo".equals(MediaUtils.getContentType(FileUtils.getFileFormat(theLarge)))) {
      MyToast.Show(mContext, "请选择图片文件！", 1000);
    } else {
      if (AppContext.isMethodsCompat(7)) {
        String imgName = FileUtils.getFileName(theLarge);
        bitmap = ImageUtils.loadImgThumbnail(this, imgName, 3);
      }
      // If no bitmap was found by name, the file is decoded again within 480×800.
      if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
        bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
      }

      // The bitmap only confirms that the file can be decoded. The upload sends the compressed
      // file at theThumbnail, tagged with the request code.
      if (bitmap != null) {
        // 图片压缩
        compress(bitmap);
        UploadImageContext uploadImageContext = new UploadImageContext(requestCode);
        uploadImageContext.upload(qnToken, true, requestCode, theThumbnail, 0, mUploadManagerListener);
      }
    }

  }

  private void compress(Bitmap bitmap) {
    String savePath = FileUtils.getUploadFilePath();
    String largeFileName = FileUtils.getFileName(theLarge);
    String largeFilePath = savePath + largeFileName;
    // A picked file that is already a "thumb_" file in the upload folder is uploaded as it is.
    if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
      // 原图本身是缩略图就不再重复生成了
      theThumbnail = largeFilePath;
    } else {
      // Example: if the picked file's name is a.jpg, the compressed copy goes to the upload folder
      // as thumb_a.jpg.
      String thumbFileName = "thumb_" + largeFileName;
      theThumbnail = savePath + thumbFileName;
      // An existing thumbnail is reused, so picking the same file again skips compression.
      if (!new File(theThumbnail).exists()) {
        try {
          // 生成高清压缩图片
          ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }


  private UploadManagerWrapper.UploadManagerListener mUploadManagerListener = new UploadManagerWrapper.UploadManagerListener() {
    @Override
    public void onUploadStart(boolean fromCache) {

    }

    @Override
    public void onSuccess(String key, String result, long id, long taskId) {
      // The key is appended to the storage domain. The thumbnail URL adds the imageMogr2 65x65
      // resize query to the same address.
      String imageUrl = URLS.QN_DOMAIN + key;
      final String thumbImageUrl = imageUrl + "?imageMogr2/thumbnail/65x65!";

      // result names the screenshot slot. Each known slot records the URL through updateScreen and
      // shows the thumbnail in the matching view. Unknown names are ignored.
      if ("search_result".equals(result)) {
        updateScreen(result, imageUrl);
        PicassoWrapper.display(TaskOtherDetailActivity.this, thumbImageUrl, mIvSearchResult);
      } else if ("search_goods1".equals(result)) {
        updateScreen(result, imageUrl);
        PicassoWrapper.display(TaskOtherDetailActivity.this, thumbImageUrl, mIvSearchGoods1);
      } else if ("search_goods2".equals(result)) {
        updateScreen(result, imageUrl);
        PicassoWrapper.display(TaskOtherDetailActivity.this, thumbImageUrl, mIvSearchGoods2);
      } else if ("main_goods_header".equals(result)) {
        updateScreen(result, imageUrl);
        PicassoWrapper.display(TaskOtherDetailActivity.this, thumbImageUrl, mIvMainGoodsHeader);
      } else if ("main_goods_footer".equals(result)) {
        updateScreen(result, imageUrl);
        PicassoWrapper.display(TaskOtherDetailActivity.this, thumbImageUrl, mIvMainGoodsFooter);
      } else if ("main_goods_rate".equals(result)) {
        updateScreen(result, imageUrl);
        PicassoWrapper.display(TaskOtherDetailActivity.this, thumbImageUrl, mIvMainGoodsRate);
      } else if ("chat_pic".equals(result)) {
        updateScreen(result, imageUrl);
        PicassoWrapper.display(TaskOtherDetailActivity.this, thumbImageUrl, mIvChatPic);
      } else if ("pay_pic".equals(result)) {
        updateScreen(result, imageUrl);
        PicassoWrapper.display(TaskOtherDetailActivity.this, thumbImageUrl, mIvPayPic);
      } else if ("pay_time_pic".equals(result)) {
        updateScreen(result, imageUrl);
        PicassoWrapper.display(TaskOtherDetailActivity.this, thumbImageUrl, mIvPayTimePic);
      } else if ("coupon_pic".equals(result)) {
        updateScreen(result, imageUrl);
        PicassoWrapper.display(TaskOtherDetailActivity.this, thumbImageUrl, mIvCouponPic);
      }
    }

    @Override
    public void onFail(String message) {

    }
  };

  private void updateScreen(String name, String picUrl) {
    // name is the screenshot's field name, such as "pay_pic". Only the server record changes; the
    // local URL lists catch up on the next reload.
    Map<String, Object> params = new HashMap<>();
    params.put("name", name);
    params.put("pic_url", picUrl);
    params.put("trade_id", tradeId);
    params.put("platform", platform);
    params.put("userid", appContext.getLoginUid());
    apiManagerTrade.requestUpdateScreen(mContext, params, new Callback<JSONObject>() {
      @Override
      public void onCallback(JSONObject result) {
        try {
          // A result of "1" shows "更新成功". Any other result shows the server message, and a null or
          // malformed response shows "更新失败".
          if ("1".equals(result.getString("result"))) {
            MyToast.Show(mContext, "更新成功", 1000);
          } else {
            MyToast.Show(mContext, result.getString("msg"), 1000);
          }
        } catch (Exception e) {
          MyToast.Show(mContext, "更新失败", 1000);
        }

      }
    });
  }

  @OnClick(R.id.ui_copy_task_id)
  public void copy_task_id() {
    // taskIdName and tradeIdName stay null until the task and trade maps have loaded.
    Utility.copyToClipBoard(mContext, taskIdName, "");
  }

  @OnClick(R.id.ui_copy_trade_id)
  public void copy_trade_id() {
    Utility.copyToClipBoard(mContext, tradeIdName, "");
  }

  @Override
  protected void onResume() {
    pageName = TAG;
    super.onResume();
  }

  @Override
  protected void onStop() {
    pageName = TAG;
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
    // the call is wrapped and any error is ignored.
    try {
      unregisterReceiver(mReceiver);
    } catch (Exception e) {

    }
  }

}
