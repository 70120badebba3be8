/*
 * Shows one super-buyer trade as a list header plus four step rows, and lets the user replace step
 * screenshots. onCreate reads the trade and task ids, builds the header and an adapter over four
 * step maps, then requests the detail. fillValuesOfViews turns the reply into button states and,
 * through changeListDatas, into edits of those maps. A long press on a step image reaches
 * onChange, and dealAlbumPicture compresses the album result. uploadSinglePicToQiNiu uploads it
 * and updateScreen reports it. The task state saved as mBtnOperaTask's tag gates uploads, and a
 * broadcast reloads the detail.
 */
package com.norledor.app.activity.sale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.callback.OnBrowsePictureListener;
import com.norledor.app.activity.callback.OnChangePictuerListener;
import com.norledor.app.activity.sale.adapter.MainPictuerPagerAdapter;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.api.http.ApiResult;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 甲方超级买家任务详情界面<br/>
 * 步骤：
 * <p>
 * 搜索关键字截图->下单支付->物流评价->平台返现
 * </p>
 */
public class SuperSaleDetailsActivity extends BaseActivity implements
        OnChangePictuerListener,OnBrowsePictureListener {
    /**
     * Intent extra keys shared by gotoActivity and getIntentValue; TAG is also passed to
     * UIHelper.toComplainTask.
     */
    private static final String EXTRA_TRADE_ID = "trade_id";
    private static final String EXTRA_TASK_ID = "task_id";
    private static final String TAG = "SuperSaleDetailsActivity";

    /**
     * Starts this screen with both ids; getIntentValue reads them back in onCreate, and tradeId
     * keys every request this screen sends.
     */
    public static void gotoActivity(Context cxt, String tradeId, String taskId) {
        Intent intent = new Intent(cxt, SuperSaleDetailsActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_TRADE_ID, tradeId);
        cxt.startActivity(intent);
    }

    private ApiManagerTrade apiManagerTrade;
    /**
     * Indexes of the four step maps in the adapter's list, equal to the "step" values set in
     * initDatas, so they also serve as view types and case labels in getView.
     */
    private final int CONST_STEP_0 = 0;
    private final int CONST_STEP_1 = 1;
    private final int CONST_STEP_2 = 2;
    private final int CONST_STEP_3 = 3;
    /**
     * Task state strings compared with task_state from the detail reply; setTaskState, undoned,
     * showBackType and onChange all branch on them.
     */
    private final String CONST_UN_AUDIT = "-2";
    private final String CONST_AUDITED = "-3";// 审核不通过
    private final String CONST_WAIT_LOGISTICS = "2";// 待提交物流页面
    private final String CONST_WAIT_CONFIRM = "3";// 待确认返现
    private final String CONST_FINISHED = "4";// 已完成
    private final String CONST_AUDITED_FINISH = "1";// 审核通过
    private final String CONST_WAIT_AUDIT = "0";// 待审核
    /**
     * Values of order_way, a field separate from task_state, so sharing "0" and "3" with
     * CONST_WAIT_AUDIT and CONST_WAIT_CONFIRM carries no meaning.
     */
    private final String CONST_SEARCH_ORDER = "0";// 搜索关键字下单
    private final String CONST_ACTIVITY_ORDER = "3";// 活动页下单
    private String tradeId;
    private String taskId;
    @Bind(R.id.ui_head_title)
    TextView mTvTitle;
    @BindString(R.string.aty_super_sale_details)
    String TITLE;
    @Bind(R.id.lv_task_step)
    ListView mLvTaskStep;
    /**
     * Holds the four step maps; changeListDatas mutates them in place, so they keep earlier values
     * across reloads.
     */
    private TaskStepAdapter mAdapter;
    private String userId;
    private TextView mTvItemTitle;
    private TextView mTvTradeId;
    private Button mBtnUndoTask;
    private TextView mTvTaskState;
    private Button mBtnOperaTask;
    private Button mBtnComplainTask;
    private LinearLayout mLlIndicatorRoot;
    private ViewPager mVpMainPictuer;
    private ImageView[] ovals;
    /**
     * The header views are found by hand in initHeadeView, because they live in the inflated list
     * header rather than in the layout ButterKnife binds.
     */
    private View mHeadeView;
    private TextView mTvReceiveBuyer;
    /**
     * Path of the picked image and of its compressed copy; imgFile is the file handed to the
     * upload and keeps its last value between picks.
     */
    private String theLarge;
    private String theThumbnail;
    private File imgFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_sale_details);
        ButterKnife.bind(this);
        userId = AppContext.getInstance().getLoginUid();
        apiManagerTrade = new ApiManagerTrade();
        // Ids must be read before any request. initViews must run before requestSaleTradeDetail
        // because the reply fills the header views and the adapter's maps.
        getIntentValue();
        getQiniuToken();//检查令牌
        initDatas();
        initViews();
        registerBroadcast();
        requestSaleTradeDetail();
    }

    private void getIntentValue() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
            tradeId = getIntent().getStringExtra(EXTRA_TRADE_ID);
        }
    }

    @Override
    protected void getQiniuToken() {
        // The flag is set before the base call runs; qnToken, which uploadSinglePicToQiNiu reads
        // later, is inherited from BaseActivity.
        setGetQnToken(true);
        super.getQiniuToken();
    }

    private void registerBroadcast() {
        // Listens for the trade-detail reload broadcast handled by mReceiver; onDestroy undoes the
        // registration.
        IntentFilter filter = new IntentFilter("com.norledor.app.activity.super_TRADE_DETAIL");
        registerReceiver(mReceiver, filter);
    }

    private void initViews() {
        mTvTitle.setText(TITLE);
        mHeadeView = LayoutInflater.from(this).inflate(
                R.layout.activity_super_sale_details_header, null);
        // The header becomes list position 0 but is not part of the adapter, so changeListDatas
        // can index mAdapter directly with CONST_STEP_* and needs no header offset. It is added
        // before setAdapter, as ListView requires on older platforms.
        mLvTaskStep.addHeaderView(mHeadeView);
        // initDatas builds fresh maps here, and these are the lists the adapter owns and getItem
        // returns.
        mAdapter = new TaskStepAdapter(this, initDatas());
        mAdapter.setChangePicterListener(this);
        mAdapter.setBrowsePictureListener(this);
        mLvTaskStep.setAdapter(mAdapter);
        // Runs after the header is inflated. The header fields stay null until then, so
        // fillValuesOfViews must not run earlier.
        initHeadeView(mHeadeView);
    }

    private void initHeadeView(View view) {
        mTvItemTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTradeId = (TextView) view.findViewById(R.id.tv_trade_id);
        mBtnUndoTask = (Button) view.findViewById(R.id.btn_undo_task);
        mTvTaskState = (TextView) view.findViewById(R.id.tv_task_state);
        mBtnOperaTask = (Button) view.findViewById(R.id.btn_opera_task);
        mVpMainPictuer = (ViewPager) view.findViewById(R.id.vp_main_picture);
        mTvReceiveBuyer = (TextView) view.findViewById(R.id.tv_receive_buyer);
        mBtnComplainTask = (Button) view.findViewById(R.id.btn_complain_task);
        mLlIndicatorRoot = (LinearLayout) view
                .findViewById(R.id.ll_indicator_root);
        Button btnOverview = (Button) view.findViewById(R.id.btn_overview_task);

        btnOverview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SuperSaleOverviewActivity.gotoActivity(SuperSaleDetailsActivity.this,
                        taskId, false);
            }
        });

        mBtnOperaTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The band name comes from the tag that fillValuesOfViews puts on the title view;
                // the operator screen receives it together with both ids.
                String bandName = String.valueOf(mTvItemTitle.getTag());
                SuperSaleOperatorActivity.gotoActivity(SuperSaleDetailsActivity.this,
                        tradeId, taskId, bandName);
            }
        });
        mBtnComplainTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 客服投诉界面
                UIHelper.toComplainTask(mContext, tradeId, taskId,
                        "10004", TAG, "6");
            }
        });
        mBtnUndoTask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delegates to the inherited cancelSuperTrade with both arguments null; the cancel
                // request itself is sent by the doCancelTask override below.
                cancelSuperTrade(null, null);
            }
        });
    }

    private void initMainPictuerViewPager(Map<String, Object> result, int length) {
        // Builds the picture pager only once. With no pictures, or once ovals exists from an
        // earlier load such as a broadcast reload, it returns, so indicator dots are not added
        // twice.
        if (length == 0 || ovals != null) {
            return;
        }
        // initOvals runs first because it allocates ovals and collects the URL list that each
        // pager image's click listener receives.
        ArrayList<String> urls = initOvals(result, length);
        ImageView[] views = initImageView(result, urls, length);

        MainPictuerPagerAdapter adapter = new MainPictuerPagerAdapter(views);
        mVpMainPictuer.setAdapter(adapter);
        mVpMainPictuer.addOnPageChangeListener(new MyOnPageChangeListener());
        mVpMainPictuer.setCurrentItem(0);

    }

    /**
     * Creates one full-size, center-cropped ImageView per picture and loads item_pic_N_big into
     * it. For example, length 2 reads item_pic_1_big and item_pic_2_big, while view i gets
     * imageBrowseListener(i, urls) over the item_pic_N list from initOvals.
     */
    private ImageView[] initImageView(Map<String, Object> result,
                                      ArrayList<String> urls, int length) {
        ImageView[] views = new ImageView[length];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < length; i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            view.setOnClickListener(imageBrowseListener(i, urls));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views[i] = view;

            String key = "item_pic_" + (i + 1) + "_big";
            // A missing key becomes the text "null" through String.valueOf, and that is what
            // PicassoWrapper receives.
            PicassoWrapper.display(this, String.valueOf(result.get(key)), view);
        }
        return views;
    }

    /**
     * Adds one dot per picture to the indicator row, with the first drawn selected, and returns
     * the item_pic_1 to item_pic_N values in order. Setting ovals here also marks the pager as
     * built.
     */
    private ArrayList<String> initOvals(Map<String, Object> result, int length) {
        // 4dip
        int margin = Utility.dp2Px(this, 4.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        ArrayList<String> urls = new ArrayList<String>();
        ovals = new ImageView[length];
        for (int i = 0; i < length; i++) {
            ImageView oval = new ImageView(this);
            oval.setLayoutParams(params);
            oval.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (i == 0) {
                oval.setBackgroundResource(R.drawable.icon_oval_selected);
            } else {
                oval.setBackgroundResource(R.drawable.icon_oval_normal);
            }
            ovals[i] = oval;
            // addView with layoutParams replaces the params set on the dot, so each dot gets 4dp
            // left and right margins; three dots therefore sit 8dp apart.
            mLlIndicatorRoot.addView(oval, layoutParams);

            String key = "item_pic_" + (i + 1);
            urls.add(String.valueOf(result.get(key)));
        }
        return urls;
    }

    /**
     * Selects the dot at index, deselects the rest, then moves the pager there. Before the pager
     * is built, ovals is null and nothing happens.
     */
    private void changeSelected(int index) {
        if (ovals != null) {
            for (int i = 0; i < ovals.length; i++) {
                if (index == i) {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_selected);
                } else {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_normal);
                }
            }
            // 设置当前显示图片
            mVpMainPictuer.setCurrentItem(index);
        }
    }

    /**
     * Fetches the trade by userid and trade_id. Only a non-empty tradeMap reaches
     * fillValuesOfViews. Any exception, including one thrown partway through filling views, is
     * dropped, and the screen stays as it was filled up to that point.
     */
    private void requestSaleTradeDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("trade_id", tradeId);
        apiManagerTrade.requestSaleTradeDetail(this, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject json) {
                try {
                    ApiResult apiResult = new ApiResult(json);
                    Map<String, Object> map = apiResult.getData("tradeMap");
                    if (map != null && map.size() > 0) {
                        fillValuesOfViews(map);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void doCancelTask(String remark) {
        // Sends remark, user, trade and the current time as the cancel request. The server message
        // is always toasted. The undo button is disabled only on success and stays enabled after a
        // failure or an exception, so it can be pressed again.
        final Map<String, Object> params = new HashMap<>();
        params.put("remark", remark);
        params.put("userid", userId);
        params.put("trade_id", tradeId);
        params.put("timestamp", System.currentTimeMillis());
        apiManagerTrade.requestCancelTrade(this, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject json) {
                try {
                    ApiResult apiResult = new ApiResult(json);
                    MyToast.Show(SuperSaleDetailsActivity.this,
                            apiResult.getMessage(), 3000);
                    if (apiResult.isSuccess()){
                        setUndoButton(false);
                    }else {
                        setUndoButton(true);
                    }
                } catch (Exception e) {
                    setUndoButton(true);
                }
            }
        });
    }

    /**
     * Enabled buttons use btn_select with white text and disabled ones use btn_select_t with
     * orange text; setComplainButton and setOperatorButton follow the same scheme.
     */
    private void setUndoButton(boolean isEnable) {
        mBtnUndoTask.setEnabled(isEnable);
        if (isEnable) {
            mBtnUndoTask.setBackgroundResource(R.drawable.btn_select);
            mBtnUndoTask.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBtnUndoTask.setBackgroundResource(R.drawable.btn_select_t);
            mBtnUndoTask.setTextColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
        }
    }

    /**
     * Also replaces the label, so callers pass the text even when only the enabled state changes.
     */
    private void setComplainButton(boolean isEnable,String text) {
        mBtnComplainTask.setText(text);
        mBtnComplainTask.setEnabled(isEnable);
        if (isEnable) {
            mBtnComplainTask.setBackgroundResource(R.drawable.btn_select);
            mBtnComplainTask.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBtnComplainTask.setBackgroundResource(R.drawable.btn_select_t);
            mBtnComplainTask.setTextColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
        }
    }

    private void setOperatorButton(boolean isEnable) {
        mBtnOperaTask.setEnabled(isEnable);
        if (isEnable) {
            mBtnOperaTask.setBackgroundResource(R.drawable.btn_select);
            mBtnOperaTask.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBtnOperaTask.setBackgroundResource(R.drawable.btn_select_t);
            mBtnOperaTask.setTextColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
        }
    }

    // 设置四个步骤状态
    private void setTaskState(String taskState) {
        // States 2 and 3 mark the first three steps done and the last one pending, and state 4
        // marks all four done. Any other state leaves each step's is_finished as it was, which
        // after a reload may be a value written by an earlier reply.
        if (CONST_WAIT_CONFIRM.equals(taskState)
                || CONST_WAIT_LOGISTICS.equals(taskState)) {
            changeListDatas(CONST_STEP_0, new String[]{"is_finished"},
                    new String[]{"1"});
            changeListDatas(CONST_STEP_1, new String[]{"is_finished"},
                    new String[]{"1"});
            changeListDatas(CONST_STEP_2, new String[]{"is_finished"},
                    new String[]{"1"});
            changeListDatas(CONST_STEP_3, new String[]{"is_finished"},
                    new String[]{"0"});
        }

        if (CONST_WAIT_CONFIRM.equals(taskState)) {
            changeListDatas(CONST_STEP_0, new String[]{"is_finished"},
                    new String[]{"1"});
            changeListDatas(CONST_STEP_1, new String[]{"is_finished"},
                    new String[]{"1"});
            changeListDatas(CONST_STEP_2, new String[]{"is_finished"},
                    new String[]{"1"});
            changeListDatas(CONST_STEP_3, new String[]{"is_finished"},
                    new String[]{"0"});
        }
        if (CONST_FINISHED.equals(taskState)) {
            changeListDatas(CONST_STEP_0, new String[]{"is_finished"},
                    new String[]{"1"});
            changeListDatas(CONST_STEP_1, new String[]{"is_finished"},
                    new String[]{"1"});
            changeListDatas(CONST_STEP_2, new String[]{"is_finished"},
                    new String[]{"1"});
            changeListDatas(CONST_STEP_3, new String[]{"is_finished"},
                    new String[]{"1"});
        }
        // 只有审核通过任务才可以操作
        if (CONST_AUDITED_FINISH.equals(taskState)) {
            setOperatorButton(true);
        } else {
            setOperatorButton(false);
        }
        // 只有审核通过、待提交物流、待确认返现或未通过审核的任务才可以投诉
        if (CONST_AUDITED_FINISH.equals(taskState)
                || CONST_WAIT_LOGISTICS.equals(taskState)
                || CONST_WAIT_CONFIRM.equals(taskState)
                || CONST_UN_AUDIT.equals(taskState)) {
            setComplainButton(true,"投诉任务");
        } else {
            setComplainButton(false,"投诉任务");
        }

        // 只有审核通过或待审核的任务才可以撤销
        if (CONST_AUDITED_FINISH.equals(taskState)
                || CONST_WAIT_AUDIT.equals(taskState)) {
            setUndoButton(true);
        } else {
            setUndoButton(false);
        }
    }

    // 判断是否已撤销或者未通过审核
    private boolean undoned(String state) {
        // For example, "-2" and "-3" return true, while "0" or an empty state returns false.
        return CONST_UN_AUDIT.equals(state) || CONST_AUDITED.equals(state);
    }

    /**
     * 显示各步骤的截图
     *
     * @param screenshot json数据
     */
    private void showScreenshot(String screenshot, String isChats) {
        // Step 1 updates when either the chat or the pay screenshot exists, step 0 when
        // search_result exists, and step 2 only when both logistics and rate exist; the
        // middle-size URLs are stored. An exception here propagates up to requestSaleTradeDetail's
        // catch.
        Map<String, Object> shot = JsonUtil.parseStrToMap(screenshot);
        String chatPic = shot.get("chat_pic_middle") != null ? shot.get(
                "chat_pic_middle").toString() : "";
        String payPic = shot.get("pay_pic_middle") != null ? shot.get(
                "pay_pic_middle").toString() : "";
        if (!StringUtils.isEmpty(chatPic) || !StringUtils.isEmpty(payPic)) {
            // is_chats travels with the step 1 pictures so getView can decide whether to hide the
            // chat image row.
            changeListDatas(CONST_STEP_1, new String[]{"chat_pic", "pay_pic",
                    "is_chats"}, new String[]{chatPic, payPic, isChats});
        }

        String searchResult = shot.get("search_result_middle") != null ? shot
                .get("search_result_middle").toString() : "";

        if (!StringUtils.isEmpty(searchResult)) {
            changeListDatas(CONST_STEP_0, new String[]{"search_result"},
                    new String[]{searchResult});
        }

        String ratePic = shot.get("rate_pic_middle") != null ? shot.get(
                "rate_pic_middle").toString() : "";
        String logisticsPic = shot.get("logistics_pic_middle") != null ? shot
                .get("logistics_pic_middle").toString() : "";
        if (!StringUtils.isEmpty(ratePic) && !StringUtils.isEmpty(logisticsPic)) {
            changeListDatas(CONST_STEP_2, new String[]{"logistics_pic",
                    "rate_pic"}, new String[]{logisticsPic, ratePic});
        }
    }

    /**
     * 显示返现方式
     *
     * @param taskState 任务状态
     * @param backType  0通过优惠券减免无需返现，1返平台账户
     */
    private void showBackType(String taskState, String backType,
                              String couponMoney, String integrals) {

        // back_type 0 gives the coupon text. back_type 1 gives returned or not returned depending
        // on task state 4, and any other value gives an empty label. For example, back_type 1 with
        // state 3 shows not returned.
        String backTypeName = "";
        if ("0".equals(backType)) {
            backTypeName = "通过优惠券减免无需返现";
        } else if ("1".equals(backType)) {
            if (CONST_FINISHED.equals(taskState)) {
                backTypeName = "已返平台账户";
            } else {
                backTypeName = "未返平台账户";
            }
        }

        String integralName;
        // Points count as earned only when the task state is 4.
        if (CONST_FINISHED.equals(taskState)) {
            integralName = "已获得积分";
        } else {
            integralName = "未获得积分";
        }
        // Always writes all four step 3 fields, even as empty strings, so the cashback row never
        // keeps values from an earlier reply.
        changeListDatas(CONST_STEP_3, new String[]{"back_type_name",
                        "integral_name", "coupon_money", "integrals"}, new String[]{
                        backTypeName, integralName, couponMoney, integrals});

    }

    /**
     * 设置Views的值
     *
     * @param map 需要展示的数据
     */
    private void fillValuesOfViews(Map<String, Object> map) {

        // Every field is read null-safe as a string and is empty when absent, so a missing key
        // leaves its view blank instead of throwing.
        String taskState = map.get("task_state") != null ? map.get("task_state")
                .toString() : "";
        String taskStateName = map.get("task_state_name") != null ? map.get(
                "task_state_name").toString() : "";
        // Stores the state on the operate button's tag so onChange can later decide whether
        // picture uploads are allowed.
        mBtnOperaTask.setTag(taskState);
        // setTaskState must run before the complaint and cancel checks below, because they
        // overwrite the button states it sets.
        setTaskState(taskState);
        mTvTaskState.setText(UIStringUtils.getHtmlSource("任务状态", taskStateName));

        String tradeIdName = map.get("trade_id_name") != null ? map.get(
                "trade_id_name").toString() : "";
        mTvTradeId.setText(UIStringUtils.getHtmlSource("订单ID", tradeIdName));

        String bandName = map.get("band_name") != null ? map.get("band_name")
                .toString() : "";
        String title = map.get("title") != null ? map.get("title").toString()
                : "";
        // The tag carries the band name to the operator screen opened from mBtnOperaTask.
        mTvItemTitle.setTag(bandName);
        mTvItemTitle.setText(title);
        mTvReceiveBuyer.setText(UIStringUtils
                .getHtmlSource("接单买号", bandName));

        // An is_complain of -1 or 1 disables the complain button and shows complain_name. For
        // example, state 1 with is_complain 1 is first enabled by setTaskState and then disabled
        // here.
        int complainSate = map.get("is_complain") != null ? StringUtils
                .toInt(map.get("is_complain")) : 0;
        if (-1 == complainSate || 1 == complainSate) {
            setComplainButton(false,map.get("complain_name") != null ? map.get("complain_name").toString() : "");
        }

        // Cancelled or rejected tasks lose all three actions, whatever setTaskState chose; the
        // complain label comes from UIStringUtils.getComplainName called with "0".
        if (undoned(taskState)){
            setComplainButton(false,UIStringUtils.getComplainName(CONST_WAIT_AUDIT));
            setUndoButton(false);
            setOperatorButton(false);
        }

        // 下单方式：0搜索关键词下单，3活动页下单，其他无需上传
        String orderWay = map.get("order_way") != null ? map.get("order_way")
                .toString() : "";
        // is_enable "0" makes getView disable the step 0 image, so only the two order ways that
        // need an upload leave it usable.
        if (CONST_SEARCH_ORDER.equals(orderWay)) {
            changeListDatas(CONST_STEP_0, new String[]{"title", "is_enable"},
                    new String[]{"搜索关键词图片", "1"});
        } else if (CONST_ACTIVITY_ORDER.equals(orderWay)) {
            changeListDatas(CONST_STEP_0, new String[]{"title", "is_enable"},
                    new String[]{"活动页图片", "1"});
        } else {
            changeListDatas(CONST_STEP_0, new String[]{"title", "is_enable"},
                    new String[]{"无需上传", "0"});
        }
        String isChats = (map.get("is_chats") != null ? map.get("is_chats")
                .toString() : "");
        String screenshot = map.get("task_screenshot") != null ? map.get(
                "task_screenshot").toString() : "";
        // Screenshots are applied only when task_screenshot is non-empty, so a reply without it
        // keeps whatever the step maps already hold.
        if (!StringUtils.isEmpty(screenshot)) {
            showScreenshot(screenshot, isChats);
        }

        String backType = map.get("back_type") != null ? map.get("back_type")
                .toString() : "";
        String couponMoney = map.get("coupon_money") != null ? map.get(
                "coupon_money").toString() : "";
        String integrals = map.get("get_integrals") != null ? map.get(
                "get_integrals").toString() : "";

        showBackType(taskState, backType, couponMoney, integrals);

        // item_pic_count gives the pager length; with a count of 0 or a null URL map, the pager is
        // not built.
        int length = map.get("item_pic_count") != null ? StringUtils
                .toInt(map.get("item_pic_count")) : 0;
        Map<String, Object> urls = UIStringUtils.getItemPictureUrls(map);
        if (urls != null) {
            initMainPictuerViewPager(urls, length);
        }
    }

    /**
     * 更新集合数据
     *
     * @param index  集合对象的索引
     * @param fields 需要更新map的Key
     * @param values 需要更新map的value
     */
    private void changeListDatas(int index, String[] fields, String[] values) {
        // fields and values are parallel arrays, and values must be at least as long as fields.
        // index is an adapter position from 0 to 3, and larger ones fail in getItem. A null array
        // or an empty step map changes nothing. Otherwise the map is edited in place and followed
        // by one notifyDataSetChanged.
        if (fields == null || values == null) {
            return;
        }
        Map<String, Object> map = (Map<String, Object>) mAdapter.getItem(index);
        if (map != null && map.size() > 0) {
            for (int i = 0; i < fields.length; i++) {
                map.put(fields[i], values[i]);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the four step maps in display order, with step serving as both view type and index.
     * is_finished starts as the Integer 0, which String.valueOf in getView turns into "0", meaning
     * not finished.
     */
    private List<Map<String, Object>> initDatas() {
        List<Map<String, Object>> datas = new ArrayList<>();
        Map<String, Object> data1 = new HashMap<>();
        data1.put("title", "搜索关键词");
        data1.put("step", 0);// 0步骤一，1步骤二，2步骤三，3步骤四
        data1.put("is_finished", 0);// 0未完成，1已完成
        datas.add(data1);
        Map<String, Object> data11 = new HashMap<>();
        data11.put("title", "下单支付");
        data11.put("step", 1);// 0步骤一，1步骤二，2步骤三，3步骤四
        data11.put("is_finished", 0);// 0未完成，1已完成
        datas.add(data11);
        Map<String, Object> data12 = new HashMap<>();
        data12.put("title", "物流评价");
        data12.put("step", 2);// 0步骤一，1步骤二，2步骤三，3步骤四
        data12.put("is_finished", 0);// 0未完成，1已完成
        datas.add(data12);
        Map<String, Object> data13 = new HashMap<>();
        data13.put("title", "平台返现");
        data13.put("step", 3);// 0步骤一，1步骤二，2步骤三，3步骤四
        data13.put("is_finished", 0);// 0未完成，1已完成
        datas.add(data13);
        return datas;
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // unbind nulls the ButterKnife fields. unregisterReceiver throws if the receiver is not
        // registered, and that exception is dropped.
        super.onDestroy();
        ButterKnife.unbind(this);
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onChange(final int requestCode) {
        // Called from a step image's long press with its tag as requestCode. Without storage
        // permission only a toast appears. Pictures may be replaced only in task states 2 and 3,
        // read from the tag fillValuesOfViews set. The album returns with this same code to
        // onActivityResult.
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
        } else {
            String taskState = String.valueOf(mBtnOperaTask.getTag());
            if (CONST_WAIT_LOGISTICS.equals(taskState) || CONST_WAIT_CONFIRM.equals(taskState)) {
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                actionSheetDialog.builder();
                actionSheetDialog.setTitle("请选择上传方式");
                // The sheet offers the album as its only source.
                actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(final int which) {
                        PicUtils.startActionAlbum(SuperSaleDetailsActivity.this, requestCode);
                    }
                });
                actionSheetDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result that carries data goes to dealAlbumPicture, whatever the resultCode; the
        // switch there maps requestCode to an upload name.
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }

    /**
     * Resolves the picked Uri to a path and rejects non-images. It loads a bitmap that is only
     * checked for null, then makes or reuses a thumb_ copy in the upload folder. That copy is
     * uploaded under the name matching requestCode.
     */
    private void dealAlbumPicture(Intent data, int requestCode) {
        Bitmap bitmap = null;
        Uri uri = data.getData();
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        // Falls back to ImageUtils.getAbsoluteImagePath when the first lookup gives an empty path.
        if (StringUtils.isEmpty(path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = path;
        }

        String filePath = theLarge;
        String ext = FileUtils.getFileFormat(filePath);
        // The file extension decides whether the pick is a picture; anything not typed as photo
        // stops here with a toast.
        boolean isPic = "photo".equals(MediaUtils.getContentType(ext));
        if (!isPic) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
        } else {
            // From API level ECLAIR_MR1 a thumbnail is tried by file name first, and the load from
            // the full path is the fallback when that gives null.
            if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
                String imgName = FileUtils.getFileName(theLarge);
                bitmap = ImageUtils.loadImgThumbnail(this, imgName, 3);
            }
            if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
                bitmap = ImageUtils.loadImgThumbnail(theLarge, 720, 800);
            }
            // 压缩后的图片
            if (bitmap != null) {
                String savePath = FileUtils.getUploadFilePath();
                String largeFileName = FileUtils.getFileName(theLarge);
                String largeFilePath = savePath + largeFileName;
                // For example, picking a.jpg sets theThumbnail to savePath plus thumb_a.jpg, which
                // is reused if it already exists. A pick that is itself a thumb_ file in the
                // upload folder is uploaded as it is.
                if (largeFileName.startsWith("thumb_")
                        && new File(largeFilePath).exists()) {
                    theThumbnail = largeFilePath;
                    imgFile = new File(theThumbnail);
                } else {
                    String thumbFileName = "thumb_" + largeFileName;
                    theThumbnail = savePath + thumbFileName;
                    if (new File(theThumbnail).exists()) {
                        imgFile = new File(theThumbnail);
                    } else {
                        // 生成上传用的缩略图
                        try {
                            ImageUtils.createImageThumbnail(mContext, theLarge,
                                    theThumbnail, 720, 90);
                            imgFile = new File(theThumbnail);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // requestCode selects the name used in the storage key and in updateScreen; codes
                // not listed here upload nothing.
                switch (requestCode) {
                    case 603:
                        preUploadImage(requestCode, "main_goods_header", imgFile);
                        break;
                    case 604:
                        preUploadImage(requestCode, "main_goods_footer", imgFile);
                        break;
                    case 605:
                        preUploadImage(requestCode, "main_goods_rate", imgFile);
                        break;
                    case 615:
                        // 聊天界面
                        preUploadImage(requestCode, "chat_pic", imgFile);
                        break;
                    case 616:
                        // 订单详情
                        preUploadImage(requestCode, "pay_pic", imgFile);
                        break;
                    case 600:
                        // 搜索结果或活动页
                        preUploadImage(requestCode, "search_result", imgFile);
                        break;
                    case 10:
                        // 物流
                        preUploadImage(requestCode, "logistics_pic", imgFile);
                        break;
                    case 11:
                        // 好评
                        preUploadImage(requestCode, "rate_pic", imgFile);
                        break;
                }
            }
        }
    }

    private void preUploadImage(int requestCode, String name, File file) {

        // The key is the name, an underscore, a suffix from buildQiniuPicSuffix(4) and .jpg,
        // passed through UIStringUtils.getImageKey; for example, name chat_pic starts the key with
        // chat_pic_.
        String key = UIStringUtils.getImageKey(name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg");
        uploadSinglePicToQiNiu(requestCode, name, key, file);
    }

    @Override
    public void onBrowse(int index, String urls) {
        // urls is the comma-joined list from ImageClickListener; for example, "a,b" with index 1
        // opens the browser on the second picture. Empty input does nothing.
        if(!StringUtils.isEmpty(urls)){
            ArrayList<String> _urls = new ArrayList<>(Arrays.asList(urls.split(",")));
            UIHelper.imageBrower(this, index, _urls);
        }
    }

    private void uploadSinglePicToQiNiu(final int requestCode, final String name, final String key, File file) {

        // name is sent as the custom x:name parameter, and the file is put under key with the
        // inherited qnToken; the handler receives the stored key back.
        Map<String, String> params = new HashMap<>();
        params.put("x:name", name);
        UploadOptions opts = new UploadOptions(params, "", false, null, null);

        AppContext.uploadManager.put(file, key, qnToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        try {
                            // The list shows a 90x90 thumbnail variant made by appending an
                            // imageMogr2 query. updateScreen sends the plain URL, and getOriginUrl
                            // later strips the query for browsing.
                            String showPicUrl = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!";
                            String picUrl =  URLS.QN_DOMAIN + key;

                            // A failed upload changes nothing. On success the matching step map
                            // gets the thumbnail, then updateScreen runs for every code, including
                            // codes with no step row to update.
                            if (info.isOK()) {
                                switch (requestCode) {
                                    case 615:
                                        // 聊天截图
                                        changeListDatas(CONST_STEP_1,
                                                new String[]{"chat_pic"},
                                                new String[]{showPicUrl});
                                        break;
                                    case 616:
                                        // 订单截图
                                        changeListDatas(CONST_STEP_1,
                                                new String[]{"pay_pic"},
                                                new String[]{showPicUrl});
                                        break;
                                    case 600:
                                        // 搜索结果或活动页截图
                                        changeListDatas(CONST_STEP_0, new String[]{"search_result"}, new String[]{showPicUrl});
                                        break;
                                    case 10:
                                        // 上传物流截图
                                        changeListDatas(CONST_STEP_2, new String[]{"logistics_pic"},
                                                new String[]{showPicUrl});
                                        break;
                                    case 11:
                                        // 好评截图
                                        changeListDatas(CONST_STEP_2, new String[]{"rate_pic"},
                                                new String[]{showPicUrl});
                                        break;
                                }
                                updateScreen(name, picUrl);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, opts);
    }

    private void updateScreen(String name, String picUrl) {
        // Reports the uploaded picture as task_type 0 with name, platform 6, trade, user and time.
        // The reply message is toasted, and a parse failure shows a short failure toast instead.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("platform", 6);
        params.put("task_type", 0);//0提交图片
        params.put("pic_url", picUrl);
        params.put("trade_id", tradeId);
        params.put("userid", appContext.getLoginUid());
        params.put("timestamp", System.currentTimeMillis());
        apiManagerTrade.requestUpdateScreen(mContext, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject json) {
                try {
                    ApiResult apiResult = new ApiResult(json);
                     MyToast.Show(mContext, apiResult.getMessage(),3000);
                } catch (Exception e) {
                    MyToast.Show(mContext,"更新失败",1000);
                }
            }
        });
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts whose reload extra is "success" act. They replace tradeId with the
            // intent's trade_id, refresh userId and request the detail again. The pager is not
            // rebuilt, because initMainPictuerViewPager returns once ovals exists.
            if (intent != null) {
                String reload = intent.getStringExtra("reload");
                if ("success".equals(reload)) {
                    tradeId =intent.getStringExtra("trade_id");
                    userId = AppContext.getInstance().getLoginUid();
                    requestSaleTradeDetail();
                }
            }
        }
    };

    /**
     * 任务步骤的列表适配器
     */
    class TaskStepAdapter extends BaseAdapter {
        /**
         * Inside the adapter this CONST_FINISHED shadows the activity's task state 4 and means the
         * step flag is_finished "1".
         */
        private final String CONST_FINISHED = "1";// 已完成
        private Context mContext;
        private List<Map<String, Object>> datas;
        private OnChangePictuerListener mListener;
        private OnBrowsePictureListener bListener;

        /**
         * Renders one row per step map, choosing layout and holder by the map's step value. The
         * list is the one the activity edits through getItem and changeListDatas.
         */
        public TaskStepAdapter(Context context, List<Map<String, Object>> datas) {
            mContext = context;
            this.datas = datas;
        }

        public void setChangePicterListener(OnChangePictuerListener listener) {
            this.mListener = listener;
        }
        public void setBrowsePictureListener(OnBrowsePictureListener listener) {
            this.bListener = listener;
        }

        /**
         * Clears before copying, so passing the adapter's own list leaves it empty.
         */
        public void fillWithClearUpdate(List<Map<String, Object>> datas) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the map's step, 0 to 3. It stays below getViewTypeCount because the
            // list holds exactly those four steps.
            return datas != null && position < datas.size()
                    ? StringUtils.toInt(datas.get(position).get("step"))
                    : super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return datas != null ? datas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 holder1;
            ViewHolder3 holder3;
            ViewHolder4 holder4;
            ViewHolder5 holder5;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            Map<String, Object> data;
            String isFinished;
            // Each case inflates its layout only when no recycled view is given, and caches a
            // holder in the view's tag; recycled views always share the row's type, so the cast
            // back to that holder holds.
            int type = getItemViewType(position);
            switch (type) {
                case CONST_STEP_0:
                    if (convertView == null) {
                        convertView = inflater.inflate(
                                R.layout.activity_super_sale_details_step1, null);
                        holder1 = new ViewHolder1(convertView, CONST_STEP_0);
                        convertView.setTag(holder1);
                    } else {
                        holder1 = (ViewHolder1) convertView.getTag();
                    }
                    data = datas.get(position);
                    isFinished = String.valueOf(data.get("is_finished"));
                    showTaskStateIcon(holder1, isFinished, CONST_STEP_0);

                    String title = String.valueOf(data.get("title"));
                    holder1.mTvTaskTitle.setText(title);

                    // is_enable "0" turns the image off; a missing value reads as "null" and
                    // leaves it enabled.
                    String isEnable = String.valueOf(data.get("is_enable"));
                    if ("0".equals(isEnable)) {
                        holder1.mIvSearchImg.setEnabled(false);
                        holder1.mIvSearchImg.setClickable(false);
                    } else {
                        holder1.mIvSearchImg.setEnabled(true);
                        holder1.mIvSearchImg.setClickable(true);
                    }

                    String searchResult = String.valueOf(data.get("search_result"));
                    PicassoWrapper.display(mContext, searchResult,
                            holder1.mIvSearchImg);

                    // A tap browses only when a URL exists, while the long press always reports
                    // tag 600, which dealAlbumPicture maps to search_result.
                    if (!StringUtils.isEmpty(searchResult)) {
                        holder1.mIvSearchImg.setOnClickListener(new ImageClickListener(
                                0, searchResult, bListener));
                    }
                    holder1.mIvSearchImg.setOnLongClickListener(new ImageLongClickListener(600, mListener));
                    break;
                case CONST_STEP_1:
                    if (convertView == null) {
                        convertView = inflater.inflate(
                                R.layout.activity_super_sale_details_step3, null);
                        holder3 = new ViewHolder3(convertView, CONST_STEP_1);
                        convertView.setTag(holder3);
                    } else {
                        holder3 = (ViewHolder3) convertView.getTag();
                    }
                    data = datas.get(position);
                    isFinished = String.valueOf(data.get("is_finished"));
                    showTaskStateIcon(holder3, isFinished, CONST_STEP_1);

                    holder3.mTvTaskTitle.setText(String.valueOf(data.get("title")));

                    String payPic = String.valueOf(data.get("pay_pic"));
                    String chatPic = String.valueOf(data.get("chat_pic"));
                    PicassoWrapper.display(mContext, chatPic, holder3.mIvChatImg);
                    PicassoWrapper.display(mContext, payPic,
                            holder3.mIvOrderDetail);

                    // When both pictures exist, both taps share one list with chat first and order
                    // second, so each opens at its own index. When only one exists, that picture
                    // alone is browsed at index 0.
                    if (!StringUtils.isEmpty(chatPic) && !StringUtils.isEmpty(payPic)) {
                        String urls2 = getOriginUrl(chatPic) + "," +getOriginUrl(payPic);
                        holder3.mIvChatImg.setOnClickListener(new ImageClickListener(
                                0, urls2, bListener));
                        holder3.mIvOrderDetail.setOnClickListener(new ImageClickListener(
                                1, urls2, bListener));
                    }else {
                        if (!StringUtils.isEmpty(chatPic)) {
                            String originChatPic = getOriginUrl(chatPic);
                            holder3.mIvChatImg.setOnClickListener(new ImageClickListener(
                                    0, originChatPic, bListener));
                        }

                        if (!StringUtils.isEmpty(payPic)) {
                            String originPayPic = getOriginUrl(payPic);
                            holder3.mIvOrderDetail.setOnClickListener(
                                    new ImageClickListener(0, originPayPic,bListener));
                        }
                    }

                    if (!UIStringUtils.isChat(String.valueOf(data.get("is_chats")))) {
                        holder3.mLlChatRoot.setVisibility(View.GONE);
                    }
                    // Long-press tags 615 and 616 come back as request codes and select chat_pic
                    // and pay_pic in dealAlbumPicture and in the upload handler.
                    holder3.mIvChatImg.setOnLongClickListener(new ImageLongClickListener(615, mListener));
                    holder3.mIvOrderDetail.setOnLongClickListener(new ImageLongClickListener(616, mListener));
                    break;
                case CONST_STEP_2:
                    if (convertView == null) {
                        convertView = inflater.inflate(
                                R.layout.activity_super_sale_details_step4, null);
                        holder4 = new ViewHolder4(convertView, CONST_STEP_2);
                        convertView.setTag(holder4);
                    } else {
                        holder4 = (ViewHolder4) convertView.getTag();
                    }
                    data = datas.get(position);
                    isFinished = String.valueOf(data.get("is_finished"));
                    showTaskStateIcon(holder4, isFinished, CONST_STEP_2);

                    holder4.mTvTaskTitle.setText(String.valueOf(data.get("title")));

                    String ratePic = String.valueOf(data.get("rate_pic"));
                    String logisticsPic = String.valueOf(data
                            .get("logistics_pic"));
                    PicassoWrapper.display(mContext, ratePic, holder4.mIvRate);
                    PicassoWrapper.display(mContext, logisticsPic,
                            holder4.mIvLogistics);

                    // Taps browse only when both pictures exist, over the list with logistics
                    // first and rate second. The long presses send 11 for rate and 10 for
                    // logistics.
                    if (!StringUtils.isEmpty(logisticsPic) && !StringUtils.isEmpty(ratePic)) {
                        String urls3  = getOriginUrl(logisticsPic) + "," + getOriginUrl(ratePic);
                        holder4.mIvRate.setOnClickListener(new ImageClickListener(1,
                                urls3, bListener));
                        holder4.mIvLogistics.setOnClickListener(new ImageClickListener(
                                0, urls3, bListener));
                    }

                    holder4.mIvRate.setOnLongClickListener(new ImageLongClickListener(11, mListener));
                    holder4.mIvLogistics.setOnLongClickListener(new ImageLongClickListener(10, mListener));
                    break;
                case CONST_STEP_3:
                    if (convertView == null) {
                        convertView = inflater.inflate(
                                R.layout.activity_super_sale_details_step5, null);
                        holder5 = new ViewHolder5(convertView, CONST_STEP_3);
                        convertView.setTag(holder5);
                    } else {
                        holder5 = (ViewHolder5) convertView.getTag();
                    }
                    data = datas.get(position);
                    isFinished = String.valueOf(data.get("is_finished"));
                    showTaskStateIcon(holder5, isFinished, CONST_STEP_3);

                    holder5.mTvTaskTitle.setText(String.valueOf(data.get("title")));

                    String backTypeName = String.valueOf(data.get("back_type_name"));
                    holder5.mTvBackTypeName.setText(backTypeName);

                    String integralName = String.valueOf(data.get("integral_name"));
                    holder5.mTvIntegralName.setText(integralName);

                    String couponMoney = String.valueOf(data.get("coupon_money"));

                    holder5.mTvMoney.setText(couponMoney + "元");

                    String integrals = String.valueOf(data.get("integrals"));
                    holder5.mTvIntegral.setText(integrals + "个");

                    break;
            }
            return convertView;
        }

        private String getOriginUrl(String url) {
            // Strips the query from a URL. For example, "k?x" gives "k", but a URL without "?"
            // gives an empty string, which the callers pass on as it is.
            return !StringUtils.isEmpty(url) && url.contains("?")?
                    url.substring(0, url.indexOf("?")):"";
        }

        private void showTaskStateIcon(ViewHolder holder, String isFinished,
                                       int resIdIndex) {
            int[] selecteds = new int[]{R.drawable.icon_task_state_1_selected,
                    R.drawable.icon_task_state_2_selected,
                    R.drawable.icon_task_state_3_selected,
                    R.drawable.icon_task_state_4_selected,};
            int[] normals = new int[]{R.drawable.icon_task_state_1_normal,
                    R.drawable.icon_task_state_2_normal,
                    R.drawable.icon_task_state_3_normal,
                    R.drawable.icon_task_state_4_normal};
            // resIdIndex is the step number, 0 to 3, and indexes both icon arrays. Finished steps
            // get the selected icon and an orange connecting line; others get the normal icon and
            // a grey line.
            if (isFinished(isFinished)) {
                holder.mIvStateIcon.setBackgroundResource(selecteds[resIdIndex]);
                holder.mTvLine.setBackgroundColor(mContext.getResources().getColor(
                        R.color.orange_deep_a400_255_68_0));
            } else {
                holder.mIvStateIcon.setBackgroundResource(normals[resIdIndex]);
                holder.mTvLine.setBackgroundColor(mContext.getResources().getColor(
                        R.color.grey_300_224));
            }
        }

        private boolean isFinished(String isFinished) {
            return CONST_FINISHED.equals(isFinished);
        }

        public class ViewHolder1 extends ViewHolder {
            private ImageView mIvSearchImg;

            ViewHolder1(View v, int type) {
                super(v, type);
                mIvSearchImg = (ImageView) v.findViewById(R.id.iv_search_img);
            }
        }

        class ViewHolder3 extends ViewHolder {
            private ImageView mIvChatImg;
            private ImageView mIvOrderDetail;
            private LinearLayout mLlChatRoot;

            ViewHolder3(View v, int type) {
                super(v, type);
                mIvChatImg = (ImageView) v.findViewById(R.id.iv_chat_img);
                mIvOrderDetail = (ImageView) v.findViewById(R.id.iv_order_detail);
                mLlChatRoot = (LinearLayout) v.findViewById(R.id.ll_chat_root);
            }
        }

        class ViewHolder4 extends ViewHolder {
            private ImageView mIvRate;
            private ImageView mIvLogistics;

            ViewHolder4(View v, int type) {
                super(v, type);
                mIvRate = (ImageView) v.findViewById(R.id.iv_rate);
                mIvLogistics = (ImageView) v.findViewById(R.id.iv_logistics);
            }
        }

        class ViewHolder5 extends ViewHolder {
            private TextView mTvBackTypeName;
            private TextView mTvMoney;
            private TextView mTvIntegralName;
            private TextView mTvIntegral;

            ViewHolder5(View v, int type) {
                super(v, type);
                mTvBackTypeName = (TextView) v.findViewById(R.id.tv_back_type_name);
                mTvMoney = (TextView) v.findViewById(R.id.tv_money);
                mTvIntegralName = (TextView) v.findViewById(R.id.tv_integral_name);
                mTvIntegral = (TextView) v.findViewById(R.id.tv_integral);
            }
        }

        public abstract class ViewHolder {
            protected TextView mTvTaskTitle;
            protected ImageView mIvStateIcon;
            protected TextView mTvLine;

            public ViewHolder(View v, int type) {
                // Every step layout must provide these three ids, because showTaskStateIcon and
                // getView use them for all four row types.
                mTvTaskTitle = (TextView) v.findViewById(R.id.tv_task_title);
                mIvStateIcon = (ImageView) v.findViewById(R.id.iv_task_state);
                mTvLine = (TextView) v.findViewById(R.id.tv_line);
            }
        }

        class ImageClickListener implements View.OnClickListener {
            private int index;
            private String urls;
            private OnBrowsePictureListener listener;

            public ImageClickListener(int index, String urls, OnBrowsePictureListener listener) {
                this.index = index;
                this.urls = urls;
                this.listener = listener;
            }

            @Override
            public void onClick(View v) {
                // Forwards the tap with this picture's index and the comma-joined URLs; a null
                // listener ignores the tap.
                if (listener != null) {
                    listener.onBrowse(index,urls);
                }
            }
        }

        class ImageLongClickListener implements View.OnLongClickListener {
            private int tag;
            private OnChangePictuerListener listener;

            public ImageLongClickListener(int tag, OnChangePictuerListener listener) {
                this.tag = tag;
                this.listener = listener;
            }

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press so no click follows; the stored tag
                // becomes onChange's request code.
                if (listener != null) {
                    listener.onChange(tag);
                    return true;
                }
                return false;
            }
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // The modulo keeps the index within the dots. The adapter has one page per dot, so
            // page 2 of 3 selects dot 2.
            changeSelected(position % ovals.length);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Asks the parent not to intercept touches while paging, so the ListView does not take
            // over a horizontal drag.
            mVpMainPictuer.getParent().requestDisallowInterceptTouchEvent(true);// 禁止父控件Listview滑动
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
