/*
 * A screen for editing the automatic order-taking rules of one account, identified by band_name.
 * onCreate binds the views, reads band_name from the intent, sets the header, then calls
 * getDataMap. That fetch is asynchronous; when it returns, setViews marks the stored choice in
 * each of five option groups. Each tap writes a code string "0", "1" or "2" into one of five
 * shared String fields and restyles its group. saveTaskAuto sends those fields with band_name and
 * the login details, then closes the screen on success. The task type and device type choices also
 * show or hide the dependent groups.
 */
package com.norledor.app.activity.task;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * All state lives in the five code fields plus band_name. Views only mirror them; nothing reads a
 * choice back from the views.
 */
public class TaskAutoRuleOrderActivity extends BaseActivity {

    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.ui_head_right)
    TextView mBtRight;
    @Bind(R.id.jiedan_account)
    TextView jiedan_account;

    /**
     * Device type buttons: bt1 writes "2", bt2 writes "1" and bt3 writes "0" into device_type.
     */
    @Bind(R.id.bt1)
    TextView device_bt1;
    @Bind(R.id.bt2)
    TextView device_bt2;
    @Bind(R.id.bt3)
    TextView device_bt3;
    /**
     * Task type buttons: bt4 writes "2", bt5 writes "0" and bt6 writes "1" into task_type. The
     * numbering does not follow the on-screen order.
     */
    @Bind(R.id.bt4)
    TextView task_bt1;
    @Bind(R.id.bt5)
    TextView task_bt2;
    @Bind(R.id.bt6)
    TextView task_bt3;
    @Bind(R.id.is_rate_back_title)
    TextView is_rate_back_title;
    /**
     * Root containers are hidden and shown together with their titles, so a hidden group leaves no
     * visible gap.
     */
    @Bind(R.id.is_rate_back_root)
    LinearLayout is_rate_back_root;
    @Bind(R.id.is_rate_back_all)
    TextView is_rate_back_all;
    @Bind(R.id.is_rate_back_lj)
    TextView is_rate_back_lj;
    @Bind(R.id.is_rate_back_hp)
    TextView is_rate_back_hp;
    @Bind(R.id.back_type_title)
    TextView back_type_title;
    @Bind(R.id.back_type_root)
    LinearLayout back_type_root;
    @Bind(R.id.back_type_all)
    TextView back_type_all;
    @Bind(R.id.back_type_sj)
    TextView back_type_sj;
    @Bind(R.id.back_type_pt)
    TextView back_type_pt;

    @Bind(R.id.device_num_title)
    TextView device_num_title;
    @Bind(R.id.device_num_root)
    LinearLayout device_num_root;
    @Bind(R.id.device_num_all)
    TextView device_num_all;
    @Bind(R.id.device_num_one)
    TextView device_num_one;
    @Bind(R.id.device_num_two)
    TextView device_num_two;

    /**
     * Read once from the intent. It is shown in the account label and sent with both the fetch and
     * the save request; it is null when the extra is missing.
     */
    private String band_name;
    /**
     * A new instance is created for every request, so this field only refers to the most recent
     * one.
     */
    ApiManagerTask apiManagerTask;

    /**
     * The order matters here. Views must be bound before initViews touches them, and band_name
     * must be read before getDataMap puts it into the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_order_rule);


        ButterKnife.bind(this);
        getIntentValues();
        initViews();
        // Returns at once; the stored rules appear later, when the callback runs setViews.
        getDataMap();

    }

    /**
     * Turns the header's right view into the save button. Its click is wired to saveBack by the
     * binder.
     */
    private void initViews() {
        mTvHeadTitle.setText("接单设置规则");
        mBtRight.setVisibility(View.VISIBLE);
        mBtRight.setText("保存");
    }

    /**
     * getStringExtra returns null for an absent key, and that null then goes to the server as
     * band_name.
     */
    public void getIntentValues() {
        if (getIntent() != null) {
            band_name = getIntent().getStringExtra("band_name");
        }
    }



    /**
     * Closes the screen without saving; any taps since opening are lost.
     */
    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }
    /**
     * Saving does nothing more on this side, because saveTaskAuto itself closes the screen once
     * the server reports success.
     */
    @OnClick(R.id.ui_head_right)
    public void saveBack() {
        saveTaskAuto();
    }

    /**
     * The device number group's visibility is set by whichever device or task button was tapped
     * last. For example, tapping bt6 hides the group, and a later tap on bt1 shows it again.
     */
    @OnClick(R.id.bt1)
    public void showBtOne() {

        device_type = "2";
        device_bt1.setBackgroundResource(R.drawable.select_btn_normal);
        device_bt1.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));



        device_bt3.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_bt3.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        device_bt2.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_bt2.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        device_num_title.setVisibility(View.VISIBLE);
        device_num_root.setVisibility(View.VISIBLE);
    }
    /**
     * Choosing "1" hides the device number group, but device_num keeps its old value and is still
     * sent on save.
     */
    @OnClick(R.id.bt2)
    public void showBtTwo() {
        device_type = "1";
        device_bt2.setBackgroundResource(R.drawable.select_btn_normal);
        device_bt2.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        device_bt1.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_bt1.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        device_bt3.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_bt3.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        device_num_title.setVisibility(View.GONE);
        device_num_root.setVisibility(View.GONE);
    }

    /**
     * Same restyling as bt1 with code "0"; both of these choices show the device number group.
     */
    @OnClick(R.id.bt3)
    public void showBtThree() {
        device_type = "0";
        device_bt3.setBackgroundResource(R.drawable.select_btn_normal);
        device_bt3.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        device_bt1.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_bt1.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        device_bt2.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_bt2.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
        device_num_title.setVisibility(View.VISIBLE);
        device_num_root.setVisibility(View.VISIBLE);
    }


    /**
     * Codes "2" and "0" show all three dependent groups, as bt5 does below.
     */
    @OnClick(R.id.bt4)
    public void showBtTaskOne() {

        task_type = "2";
        task_bt1.setBackgroundResource(R.drawable.select_btn_normal);
        task_bt1.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        task_bt2.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        task_bt2.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        task_bt3.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        task_bt3.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
        is_rate_back_title.setVisibility(View.VISIBLE);
        is_rate_back_root.setVisibility(View.VISIBLE);
        back_type_title.setVisibility(View.VISIBLE);
        back_type_root.setVisibility(View.VISIBLE);
        device_num_title.setVisibility(View.VISIBLE);
        device_num_root.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.bt5)
    public void showBtTaskTwo() {
        task_type = "0";
        task_bt2.setBackgroundResource(R.drawable.select_btn_normal);
        task_bt2.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        task_bt1.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        task_bt1.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        task_bt3.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        task_bt3.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
        is_rate_back_title.setVisibility(View.VISIBLE);
        is_rate_back_root.setVisibility(View.VISIBLE);
        back_type_title.setVisibility(View.VISIBLE);
        back_type_root.setVisibility(View.VISIBLE);
        device_num_title.setVisibility(View.VISIBLE);
        device_num_root.setVisibility(View.VISIBLE);
    }

    /**
     * Code "1" hides the three dependent groups. Their fields keep whatever was last chosen and
     * are still included in the save request.
     */
    @OnClick(R.id.bt6)
    public void showBtTaskThree() {
        task_type = "1";
        task_bt3.setBackgroundResource(R.drawable.select_btn_normal);
        task_bt3.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        task_bt1.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        task_bt1.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        task_bt2.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        task_bt2.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
        is_rate_back_title.setVisibility(View.GONE);
        is_rate_back_root.setVisibility(View.GONE);
        back_type_title.setVisibility(View.GONE);
        back_type_root.setVisibility(View.GONE);
        device_num_title.setVisibility(View.GONE);
        device_num_root.setVisibility(View.GONE);
    }

    //返现规则
    @OnClick(R.id.is_rate_back_all)
    public void showRateBackAll() {
        // Each of the three handlers in this group writes its code, marks its own view and greys
        // the other two, so exactly one view appears selected after any tap.
        is_rate_back = "2";
        is_rate_back_all.setBackgroundResource(R.drawable.select_btn_normal);
        is_rate_back_all.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        is_rate_back_lj.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        is_rate_back_lj.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        is_rate_back_hp.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        is_rate_back_hp.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
    }
    @OnClick(R.id.is_rate_back_lj)
    public void showRateBackLj() {
        is_rate_back = "0";
        is_rate_back_lj.setBackgroundResource(R.drawable.select_btn_normal);
        is_rate_back_lj.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        is_rate_back_all.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        is_rate_back_all.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        is_rate_back_hp.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        is_rate_back_hp.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
    }

    @OnClick(R.id.is_rate_back_hp)
    public void showRateBackHp() {
        is_rate_back = "1";
        is_rate_back_hp.setBackgroundResource(R.drawable.select_btn_normal);
        is_rate_back_hp.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        is_rate_back_all.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        is_rate_back_all.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        is_rate_back_lj.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        is_rate_back_lj.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
    }


    //回评方式
    @OnClick(R.id.back_type_all)
    public void showBackTypeAll() {
        // Same three-way pattern for back_type: all writes "2", sj writes "0", pt writes "1".
        back_type = "2";
        back_type_all.setBackgroundResource(R.drawable.select_btn_normal);
        back_type_all.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        back_type_sj.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        back_type_sj.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        back_type_pt.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        back_type_pt.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
    }
    @OnClick(R.id.back_type_sj)
    public void showBackTypeSj() {
        back_type = "0";
        back_type_sj.setBackgroundResource(R.drawable.select_btn_normal);
        back_type_sj.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        back_type_all.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        back_type_all.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        back_type_pt.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        back_type_pt.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
    }

    @OnClick(R.id.back_type_pt)
    public void showBackPt() {
        back_type = "1";
        back_type_pt.setBackgroundResource(R.drawable.select_btn_normal);
        back_type_pt.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        back_type_all.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        back_type_all.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        back_type_sj.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        back_type_sj.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
    }


    //设备数量

    @OnClick(R.id.device_num_all)
    public void showdeviceNumAll() {
        // For device_num, all writes "2", one writes "0" and two writes "1". This group sets no
        // visibility.
        device_num = "2";
        device_num_all.setBackgroundResource(R.drawable.select_btn_normal);
        device_num_all.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        device_num_one.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_num_one.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        device_num_two.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_num_two.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
    }
    @OnClick(R.id.device_num_one)
    public void showdeviceNumOne() {
        device_num = "0";
        device_num_one.setBackgroundResource(R.drawable.select_btn_normal);
        device_num_one.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        device_num_all.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_num_all.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        device_num_two.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_num_two.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
    }

    @OnClick(R.id.device_num_two)
    public void showdeviceNumTwo() {
        device_num = "1";
        device_num_two.setBackgroundResource(R.drawable.select_btn_normal);
        device_num_two.setTextColor(this.getResources().getColor(R.color.orange_deep_a400_230_63_2));


        device_num_all.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_num_all.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));

        device_num_one.setBackgroundResource(R.drawable.abc_accept_add_buyer_bg);
        device_num_one.setTextColor(this.getResources().getColor(R.color.gray_btn_bg_color));
    }

    /**
     * These codes stay null until setViews or a tap assigns them, and they are sent as they are. A
     * save before the fetch returns therefore sends nulls for untouched groups.
     */
    private String device_type;//设备类型 0全部 1ios 2安卓
    private String task_type;//任务类型 0自助任务  1淘宝任务 2：全部任务
    private String is_rate_back;//返现规则 0垫付 1货到 2全部
    private String back_type;//0商家 1拍通 2全部
    private String device_num;//设备数量 0单号 1多号 2全部
    /**
     * Kept from the last successful fetch; it is only used to feed setViews.
     */
    private Map<String, Object> data_map;
    //获取默认数据赋值给当前的页面
    public void getDataMap() {
        // Asks the server for the rules stored for this user and band_name.
        apiManagerTask = new ApiManagerTask();
        String userid = appContext.getLoginUid();

        Map<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("band_name", band_name);

        // Only a non-null result whose "result" is "1" reaches setViews. Any other outcome,
        // including an exception from a missing key, is dropped silently. In that case the account
        // label is never set and no choice is highlighted.
        apiManagerTask.getBandNameAutoToset(this, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                try {
                    if (result != null) {
                        if ("1".equals(result.getString("result"))) {
                            String data = result.getString("data");
                            data_map = JsonUtil.parseStrToMap(data);
                                setViews(data_map);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Writes the account label first, so it appears even when map is null. After that it only
     * highlights matching buttons and never greys the others. Stored choices get the red text
     * colour, while taps use the orange one.
     */
    public void setViews(Map<String, Object> map) {
        jiedan_account.setText("淘宝接单账号:" + band_name);
        if (map != null) {
            // String.valueOf turns a missing key into the text "null", which matches none of the
            // cases below. A group whose key is absent is left with no highlight.
            device_type = String.valueOf(map.get("device_type")); //设备类型
            task_type = String.valueOf(map.get("task_type")); //任务类型
            is_rate_back = String.valueOf(map.get("is_rate_back")); //返现规则
            back_type = String.valueOf(map.get("back_type")); //回评方式
            device_num = String.valueOf(map.get("device_num"));//设备数量
            // Device type "1" hides the device number group, but the task type block at the end
            // resets that group's visibility. For example, with device "1" and task "0" the group
            // ends up visible.
            if ("0".equals(device_type)) {
                device_bt3.setBackgroundResource(R.drawable.select_btn_normal);
                device_bt3.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            } else if ("1".equals(device_type)) {
                device_bt2.setBackgroundResource(R.drawable.select_btn_normal);
                device_bt2.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
                device_num_title.setVisibility(View.GONE);
                device_num_root.setVisibility(View.GONE);

            } else if ("2".equals(device_type)) {
                device_bt1.setBackgroundResource(R.drawable.select_btn_normal);
                device_bt1.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            }

            //任务类型处理
            if ("0".equals(task_type)) {
                task_bt2.setBackgroundResource(R.drawable.select_btn_normal);
                task_bt2.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            } else if ("1".equals(task_type)) {
                task_bt3.setBackgroundResource(R.drawable.select_btn_normal);
                task_bt3.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            } else if ("2".equals(task_type)) {
                task_bt1.setBackgroundResource(R.drawable.select_btn_normal);
                task_bt1.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            }

            //反现规则处理
            if ("0".equals(is_rate_back)) {
                is_rate_back_lj.setBackgroundResource(R.drawable.select_btn_normal);
                is_rate_back_lj.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            } else if ("1".equals(is_rate_back)) {
                is_rate_back_hp.setBackgroundResource(R.drawable.select_btn_normal);
                is_rate_back_hp.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            } else if ("2".equals(is_rate_back)) {
                is_rate_back_all.setBackgroundResource(R.drawable.select_btn_normal);
                is_rate_back_all.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            }

            //回评方式
            if ("0".equals(back_type)) {
                back_type_sj.setBackgroundResource(R.drawable.select_btn_normal);
                back_type_sj.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            } else if ("1".equals(back_type)) {
                back_type_pt.setBackgroundResource(R.drawable.select_btn_normal);
                back_type_pt.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            } else if ("2".equals(back_type)) {
                back_type_all.setBackgroundResource(R.drawable.select_btn_normal);
                back_type_all.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            }

            //设备数量
            System.out.println("device_num=="+device_num);
            // This chain ends in a plain else, unlike the others. An unknown or missing
            // device_num, such as "null", highlights device_num_all.
            if ("0".equals(device_num)) {
                device_num_one.setBackgroundResource(R.drawable.select_btn_normal);
                device_num_one.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            } else if ("1".equals(device_num)) {
                device_num_two.setBackgroundResource(R.drawable.select_btn_normal);
                device_num_two.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            } else {
                device_num_all.setBackgroundResource(R.drawable.select_btn_normal);
                device_num_all.setTextColor(this.getResources().getColor(R.color.red_btn_bg_color));
            }

            // Runs last, so it decides the final visibility of all three dependent groups. Task
            // "0" or "2" shows them; "1" or any unmatched value hides them.
            if ("0".equals(task_type) || "2".equals(task_type)) {
                is_rate_back_title.setVisibility(View.VISIBLE);
                is_rate_back_root.setVisibility(View.VISIBLE);
                back_type_title.setVisibility(View.VISIBLE);
                back_type_root.setVisibility(View.VISIBLE);
                device_num_title.setVisibility(View.VISIBLE);
                device_num_root.setVisibility(View.VISIBLE);
            } else {
                is_rate_back_title.setVisibility(View.GONE);
                is_rate_back_root.setVisibility(View.GONE);
                back_type_title.setVisibility(View.GONE);
                back_type_root.setVisibility(View.GONE);
                device_num_title.setVisibility(View.GONE);
                device_num_root.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the current codes along with the login uid and username and band_name. A field nobody
     * has set goes as a null value in the map.
     */
    public void saveTaskAuto() {
        apiManagerTask = new ApiManagerTask();
        Map<String, Object> params = new HashMap<>();
        params.put("userid", appContext.getLoginUid());
        params.put("account", appContext.getLoginUsername());
        params.put("band_name", band_name);
        params.put("device_type", device_type);
        params.put("task_type", task_type);
        params.put("is_rate_back", is_rate_back);
        params.put("back_type", back_type);
        params.put("device_num", device_num);

        // A "1" result shows a toast and closes the screen. Any other result shows the server's
        // "msg" instead. A null result does nothing, and if "msg" is absent the exception is
        // swallowed with no feedback.
        apiManagerTask.setTaskAuto(this, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                if (result != null) {
                    try {
                        if ("1".equals(result.getString("result"))) {
                            MyToast.Show(mContext, "保存成功", 300);
                            finish();
                        } else {
                            // The screen stays open, so the user can change choices and save
                            // again.
                            MyToast.Show(mContext, result.getString("msg").toString(), 300);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }
}
