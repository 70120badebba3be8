/*
 * Shows a hub of phone and PC task categories and opens the matching task list when a row is
 * tapped, passing numeric extras and a title chosen per row. onCreate sets the layout, binds
 * views, reads the device id and fills the header and four placeholder labels, then asks the
 * server for per-category counts. The shared callback applies the reply: it hides or shows groups
 * of rows based on display flags and writes each count in red. If the server reports a different
 * device id for the account, it logs the user out and opens the login screen.
 */
package com.norledor.app.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.LoginActivity;
import com.norledor.app.activity.browse.OtherBrowseTaskActivity;
import com.norledor.app.api.ApiManagerBuyer;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskHomeActivity extends BaseActivity {

    /**
     * Created in onCreate just before getData, which is its only user here.
     */
    private ApiManagerBuyer apiManagerBuyer;
    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.ui_pc_browse_task_text)
    TextView mTvPcBrowseTask;
    @Bind(R.id.ui_pc_shopping_task_text)
    TextView mTvPcShoppingTask;
    @Bind(R.id.ui_phone_browse_task_text)
    TextView mTvPhoneBrowseTask;
    @Bind(R.id.ui_phone_shopping_task_text)
    TextView mTvPhoneShoppingTask;
    @Bind(R.id.ui_phone_live_task_text)
    TextView mTvPhoneLiveTask;
    @Bind(R.id.ui_pc_rate_count)
    TextView mPcOtherCount;
    @Bind(R.id.ui_mobile_rate_count)
    TextView mTvPhoneOtherCount;
    @Bind(R.id.ui_pc_activity_count)
    TextView mTvPcActivityCount;
    @Bind(R.id.ui_mobile_activity_count)
    TextView mTvPhoneActivityCount;
    @Bind(R.id.ui_mobile_rate_exclusive_count)
    TextView mTvPhoneExclusive;//专属
    @Bind(R.id.ui_pc_rate_exclusive_count)
    TextView mTvPcExclusive;
    @Bind(R.id.ui_mobile_rate_browse_count)
    TextView ui_mobile_rate_browse_count;//手机其他浏览
    @Bind(R.id.ui_pc_rate_browse_count)
    TextView ui_pc_rate_browse_count;//pc其他浏览
    /**
     * The new-buyer row and its separator are controlled separately from the other rows, through
     * isShowZh.
     */
    @Bind(R.id.rl_new_buyer_task)
    RelativeLayout mRlNewBuyerTask;
    @Bind(R.id.tv_new_buyer_task_line)
    TextView tvNewBuyerTaskLine;
    @Bind(R.id.ui_phone_shopping_task)
    RelativeLayout mRlPhoneShoppingTask;
    @Bind(R.id.tv_phone_shopping_task_line)
    TextView tvPhoneShoppingTaskLine;
    @Bind(R.id.ui_phone_live_task)
    RelativeLayout mRlPhoneLiveTask;
    @Bind(R.id.tv_phone_live_task_line)
    TextView tvPhoneLiveTaskLine;
    @Bind(R.id.ui_phone_special_task)
    RelativeLayout mRlPhoneSpecialTask;
    @Bind(R.id.tv_phone_special_task_line)
    TextView tvPhoneSpecialTaskLine;
    @Bind(R.id.ui_phone_other_task)
    RelativeLayout mRlPhoneOtherTask;
    @Bind(R.id.tv_phone_other_task_line)
    TextView tvPhoneOtherTaskLine;
    @Bind(R.id.ui_phone_exclusive_task)
    RelativeLayout mRlPhoneExclusiiveTask;
    @Bind(R.id.ui_pc_shopping_task)
    RelativeLayout mRlPcShoppingTask;
    @Bind(R.id.tv_pc_shopping_task_line)
    TextView tvPcShoppingTaskLine;
    @Bind(R.id.ui_pc_special_task)
    RelativeLayout mRlPcSpecialTask;
    @Bind(R.id.tv_pc_special_task_line)
    TextView tvPcSpecialTaskLine;
    @Bind(R.id.ui_pc_other_task)
    RelativeLayout mRlPcOtherTask;
    @Bind(R.id.tv_pc_other_task_line)
    TextView tvPcOtherTaskLine;
    @Bind(R.id.ui_pc_exclusive_task)
    RelativeLayout mRlPcExclusiveTask;

    /**
     * Each title string is handed to the screen opened by its row, as the title extra or as the
     * last argument to a gotoActivity call.
     */
    @BindString(R.string.task_pc_te)
    String TITLE_PC_TB_TE_TASK;
    @BindString(R.string.task_pc_liu)
    String TITLE_PC_TB_BROWSE_TASK;
    @BindString(R.string.task_phone_te)
    String TITLE_PHONE_TB_TE_TASK;
    @BindString(R.string.task_pc_gou)
    String TITLE_PC_TB_SHOPPING_TASK;
    @BindString(R.string.task_phone_liu)
    String TITLE_PHONE_TB_BROWSE_TASK;
    @BindString(R.string.task_phone_live)
    String TITLE_PHONE_TB_LIVE_TASK;
    @BindString(R.string.task_phone_gou)
    String TITLE_PHONE_TB_SHOPPING_TASK;
    @BindString(R.string.task_special_area)
    String TITLE_SPECIAL_AREA;
    @BindString(R.string.task_phone_exclusive_desc)
    String TITLE_PHONE_EXCLUSIVE_TASK;
    @BindString(R.string.mm_other_platform_task_text)
    String TITLE_OTHER_PLATFORM_TASK;
    @BindString(R.string.task_phone_other_browse)
    String TITLE_OHTER_BROWSE_TASK;
    /**
     * Read once in onCreate and compared in the callback with the server's mac value to detect a
     * login from another device.
     */
    private String IMEI;

    /**
     * Simple class name, assigned to pageName in onResume and onStop.
     */
    private static final String TAG = TaskHomeActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which requires every bound view to
        // exist.
        setContentView(R.layout.task_home_activity);
        ButterKnife.bind(this);
        // Read before getData runs, so the value is already set when the callback compares it.
        IMEI = DeviceInfo.getImei(mContext);
        setTitle();
        initView();
        // Created before getData, which dereferences it to send the count request.
        apiManagerBuyer = new ApiManagerBuyer();
        getData();
    }


    /**
     * 设置标题
     */
    private void setTitle() {
        // The header text is a fixed resource string, independent of any server data.
        mTvHeadTitle.setText(getResources().getString(R.string.task_all_text));
    }

    private void initView() {
        // getString fills the two format arguments of index_task_count_text, the category name and
        // the fixed text "100+", and Html.fromHtml renders any markup. The callback never rewrites
        // these four labels, so they keep showing "100+".
        mTvPcBrowseTask.setText(Html.fromHtml(
                getString(R.string.index_task_count_text, getString(R.string.task_pc_liu), "100+")));
        mTvPcShoppingTask.setText(Html.fromHtml(getString(R.string.index_task_count_text,
                getString(R.string.task_pc_gou), "100+")));
        mTvPhoneBrowseTask.setText(Html.fromHtml(getString(R.string.index_task_count_text,
                getString(R.string.task_phone_liu), "100+")));
        mTvPhoneShoppingTask.setText(Html.fromHtml(getString(R.string.index_task_count_text,
                getString(R.string.task_phone_gou), "100+")));
    }

    /**
     * Shows or hides every task row that has a field, each together with its separator line, using
     * GONE so hidden rows free their space. The exclusive rows have no separator. The new-buyer
     * row and the browse rows, which have no fields, are not touched here.
     */
    private void isShow(boolean flag) {
        mRlPhoneShoppingTask.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvPhoneShoppingTaskLine.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRlPhoneSpecialTask.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvPhoneSpecialTaskLine.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRlPhoneOtherTask.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvPhoneOtherTaskLine.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRlPcShoppingTask.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvPcShoppingTaskLine.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRlPhoneLiveTask.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvPhoneLiveTaskLine.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRlPcSpecialTask.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvPcSpecialTaskLine.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRlPcOtherTask.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvPcOtherTaskLine.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRlPcExclusiveTask.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRlPhoneExclusiiveTask.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles only the new-buyer row and its separator. The callback calls it with true only when
     * the main group is also shown.
     */
    private void isShowZh(boolean flag) {
        mRlNewBuyerTask.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvNewBuyerTaskLine.setVisibility(flag ? View.VISIBLE : View.GONE);
    }


    @OnClick(R.id.rl_new_buyer_task)
    public void newSpecialTask() {
        // Opens TaskActivity with -1 in four of the five numeric arguments and 0 in the third.
        TaskActivity.gotoActivity(this, -1, -1, 0, -1, -1, TITLE_SPECIAL_AREA);
    }

    @OnClick(R.id.ui_phone_other_task)
    public void phoneOtherTask() {
        // Differs from pcOtherTask only in the third argument: 0 here, 1 there. That mirrors
        // device_type, which is 0 for phone rows and 1 for PC rows in the intents below.
        TaskActivity.gotoActivity(this, 0, 0, 0, 0, 1, TITLE_OTHER_PLATFORM_TASK);
    }

    @OnClick(R.id.ui_phone_shopping_task)
    public void phoneShoppingTask() {
        // Shopping lists use task_type 1 with no type extra. pcShoppingTask sends the same extras
        // except device_type 1.
        Intent intent = new Intent(this, TaskBuyersActivity.class);
        intent.putExtra("task_type", 1);
        intent.putExtra("device_type", 0);
        intent.putExtra("title", TITLE_PHONE_TB_SHOPPING_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.ui_phone_live_task)
    public void phoneLiveTask() {
        LiveTaskActivity.gotoActivity(this, TITLE_PHONE_TB_LIVE_TASK);
    }

    @OnClick(R.id.ui_phone_browse_task)
    public void phoneBrowseTask() {
        Intent intent = new Intent(this, TaskBuyersActivity.class);
        // Browse lists use task_type 2 with type 1. pcBrowseTask differs only in device_type and
        // title.
        intent.putExtra("task_type", 2);
        intent.putExtra("type", 1);
        intent.putExtra("device_type", 0);
        intent.putExtra("title", TITLE_PHONE_TB_BROWSE_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.ui_phone_special_task)
    public void phoneSpecialTask() {
        Intent intent = new Intent(this, TaskBuyersActivity.class);
        // Special lists use task_type 3, type 0 and activity_type 1. pcSpecialTask differs only in
        // device_type and title.
        intent.putExtra("type", 0);
        intent.putExtra("task_type", 3);
        intent.putExtra("device_type", 0);
        intent.putExtra("activity_type", 1);
        intent.putExtra("title", TITLE_PHONE_TB_TE_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.ui_phone_exclusive_task)
    public void phoneExclusiveTask() {
        // Uses the same numeric arguments as phoneOtherTask but opens TaskExclusiveActivity with
        // the exclusive title.
        TaskExclusiveActivity.gotoActivity(this, 0, 0, 0, 0, 1, TITLE_PHONE_EXCLUSIVE_TASK);
    }

    @OnClick(R.id.ui_pc_other_task)
    public void pcOtherTask() {
        TaskActivity.gotoActivity(this, 0, 0, 1, 0, 1, TITLE_OTHER_PLATFORM_TASK);
    }

    @OnClick(R.id.ui_pc_shopping_task)
    public void pcShoppingTask() {
        Intent intent = new Intent(this, TaskBuyersActivity.class);
        intent.putExtra("task_type", 1);
        intent.putExtra("device_type", 1);
        intent.putExtra("title", TITLE_PC_TB_SHOPPING_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.ui_pc_browse_task)
    public void pcBrowseTask() {
        Intent intent = new Intent(this, TaskBuyersActivity.class);
        intent.putExtra("task_type", 2);
        intent.putExtra("type", 1);
        intent.putExtra("device_type", 1);
        intent.putExtra("title", TITLE_PC_TB_BROWSE_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.ui_pc_special_task)
    public void pcSpecialTask() {
        Intent intent = new Intent(this, TaskBuyersActivity.class);
        intent.putExtra("task_type", 3);
        intent.putExtra("type", 0);
        intent.putExtra("device_type", 1);
        intent.putExtra("activity_type", 1);
        intent.putExtra("title", TITLE_PC_TB_TE_TASK);
        startActivity(intent);
    }

    /**
     * 手机其他浏览
     */
    @OnClick(R.id.ui_phone_other_browse_task)
    public void phoneOtherBrowseTask() {
        // The third argument is 0 here and 1 in pcOtherBrowseTask. Both pass the same title and
        // the same first two arguments.
        OtherBrowseTaskActivity.gotoActivity(this, 1, 1, 0, TITLE_OHTER_BROWSE_TASK);
    }

    /**
     * pc其他浏览
     */
    @OnClick(R.id.ui_pc_other_browse_task)
    public void pcOtherBrowseTask() {
        OtherBrowseTaskActivity.gotoActivity(this, 1, 1, 1, TITLE_OHTER_BROWSE_TASK);
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        // Closes this screen and returns to whatever is below it on the back stack.
        finish();
    }

    @Override
    protected void onResume() {
        // pageName is assigned before delegating, so the base implementation runs with it already
        // set to this class's simple name. onStop does the same.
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
        // Unbinding after the base teardown nulls the bound view fields. The string titles stay
        // set.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void getData() {
        // The request carries the current time in milliseconds and the logged-in user id from
        // AppContext.
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", System.currentTimeMillis());
        params.put("userid", AppContext.getInstance().getLoginUid());
        // The reply arrives through callback, which may receive null. A null result leaves every
        // label and row as onCreate left it.
        apiManagerBuyer.requestGetHomeTaskCount(this, params, callback);
    }

    /**
     * Built in a field initializer, so it exists before onCreate calls getData. It reads IMEI and
     * the bound views, which are both set by then.
     */
    private Callback<JSONObject> callback = new Callback<JSONObject>() {

        @Override
        public void onCallback(JSONObject result) {
            // Any exception in this block, including the JSONException that getString throws for a
            // missing result or resMap key, is caught and ignored. Views already updated keep
            // their new state, and the rest stay as they were.
            try {
                // Only the string "1" counts as success; any other value, or a null result, skips
                // all updates.
                if (result != null && "1".equals(result.getString("result"))) {
                    // resMap arrives as a JSON string and is parsed into a map. A null map skips
                    // every update below.
                    Map<String, Object> map = JsonUtil.parseStrToMap(result
                            .getString("resMap"));
                    if (map != null) {
                        String mac = "";
                        if (map.get("mac") != null) {
                            mac = map.get("mac").toString();
                        }
                        // 账号已在其他设备登录时退出并跳转登录
                        if (!StringUtils.isEmpty(mac) && !mac.equals(IMEI)) {
                            // The message is shown with 10000 as the duration argument. After
                            // LoginActivity is started the method carries on, so the counts below
                            // are still written to this screen.
                            MyToast.Show(mContext, "您的账号已在其他设备登录,请注意账号安全!",
                                    10000);
                            appContext.Logout(mContext);
                            Intent intent = new Intent(mContext,
                                    LoginActivity.class);
                            startActivity(intent);
                        }
                        // A missing is_display key becomes an empty string before it is passed to
                        // UIStringUtils.isDisplay.
                        String is_display = "";
                        if (map.get("is_display") != null) {
                            is_display = map.get("is_display").toString();
                        }
                        // When the main flag is off, both the main rows and the new-buyer row are
                        // hidden, and is_display_zq is never read.
                        if (UIStringUtils.isDisplay(is_display)) {
                            isShow(true);
                            String is_display_zq = "";
                            if (map.get("is_display_zq") != null) {
                                is_display_zq = map.get("is_display_zq").toString();
                            }

                            if (UIStringUtils.isDisplay(is_display_zq)) {
                                isShowZh(true);
                            } else {
                                isShowZh(false);
                            }
                        } else {
                            isShow(false);
                            isShowZh(false);
                        }
                        // Each count follows the same pattern: a missing key leaves an empty
                        // string, and the value is wrapped in red font markup between brackets.
                        // For example, sj_activity_count 7 renders as "(7)" with 7 in red, while a
                        // missing key renders as "()".
                        String a99_count = "";
                        if (map.get("sj_activity_count") != null) {
                            a99_count = map.get("sj_activity_count").toString();
                        }
                        mTvPhoneActivityCount.setText(Html
                                .fromHtml("(<font color='#FF0000'>" + a99_count
                                        + "</font>)"));
                        String sj_live_count = "";
                        if (map.get("sj_live_count") != null) {
                            sj_live_count = map.get("sj_live_count").toString();
                        }
                        // The live-task label is filled only here; initView does not set it, so it
                        // stays at its layout text until a successful reply.
                        mTvPhoneLiveTask.setText(Html
                                .fromHtml("(<font color='#FF0000'>" + sj_live_count
                                        + "</font>)"));
                        String qq_count = "";
                        if (map.get("sj_other_count") != null) {
                            qq_count = map.get("sj_other_count").toString();
                        }
                        // The phone other-platform count is stored under sj_other_count and shown
                        // in mTvPhoneOtherCount.
                        mTvPhoneOtherCount.setText(Html
                                .fromHtml("(<font color='#FF0000'>" + qq_count
                                        + "</font>)"));
                        //pc回显
                        String k117_count = "";
                        if (map.get("dn_other_count") != null) {
                            k117_count = map.get("dn_other_count").toString();
                        }
                        // The PC other-platform count uses the dn_ prefix in the reply, where the
                        // phone counts use sj_.
                        mPcOtherCount.setText(Html
                                .fromHtml("(<font color='#FF0000'>" + k117_count
                                        + "</font>)"));

                        String k117_activity_count = "";
                        if (map.get("dn_activity_count") != null) {
                            k117_activity_count = map.get("dn_activity_count")
                                    .toString();
                        }
                        mTvPcActivityCount.setText(Html
                                .fromHtml("(<font color='#FF0000'>"
                                        + k117_activity_count + "</font>)"));

                        //手机专属回显
                        String sj_zhuanshu_count = "";
                        if (map.get("sj_zhuanshu_count") != null) {
                            sj_zhuanshu_count = map.get("sj_zhuanshu_count")
                                    .toString();
                        }
                        // mTvPhoneExclusive shows sj_zhuanshu_count; the PC label below reads
                        // dn_zhuanshu_count.
                        mTvPhoneExclusive.setText(Html
                                .fromHtml("(<font color='#FF0000'>"
                                        + sj_zhuanshu_count + "</font>)"));

                        //pc专属
                        String dn_zhuanshu_count = "";
                        if (map.get("dn_zhuanshu_count") != null) {
                            dn_zhuanshu_count = map.get("dn_zhuanshu_count")
                                    .toString();
                        }
                        mTvPcExclusive.setText(Html
                                .fromHtml("(<font color='#FF0000'>"
                                        + dn_zhuanshu_count + "</font>)"));

                        // 回显手机其他浏览任务
                        String sj_other_browse_count = "0";
                        if (map.get("sj_other_browse_count") != null) {
                            sj_other_browse_count = map.get("sj_other_browse_count")
                                    .toString();
                        }
                        ui_mobile_rate_browse_count.setText(Html
                                .fromHtml("(<font color='#FF0000'>"
                                        + sj_other_browse_count + "</font>)"));
                        // 回显pc其他浏览任务
                        String dn_other_browse_count = "0";
                        if (map.get("dn_other_browse_count") != null) {
                            dn_other_browse_count = map.get("dn_other_browse_count")
                                    .toString();
                        }
                        // The PC other-browse count goes to ui_pc_rate_browse_count, which is also
                        // the last view this callback updates.
                        ui_pc_rate_browse_count.setText(Html
                                .fromHtml("(<font color='#FF0000'>"
                                        + dn_other_browse_count + "</font>)"));
                    }
                }
            } catch (Exception e) {
            }
        }

    };

}
