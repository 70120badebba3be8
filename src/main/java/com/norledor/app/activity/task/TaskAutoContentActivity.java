/*
 * Runs the auto-accept screen: it loads the user's bound accounts and run state from the server,
 * shows up to three account rows each with an on/off switch, and starts or stops auto-accepting
 * through a single button. getData's response fills the header, lays out the rows through
 * showBandList and then applies the run state through setRunState, which may start a one-second
 * Timer tick that shows elapsed running time. The is_run, tim_long, accept_time and create_time
 * fields are shared between those callbacks, the button handler and the timer helpers. The Timer
 * is created in onCreate before getData and cancelled in onDestroy.
 */
package com.norledor.app.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.LoginActivity;
import com.norledor.app.activity.member.MemberBandAccountActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.views.UIHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class TaskAutoContentActivity extends BaseActivity {

    @Bind(R.id.ui_head_title) TextView mTvHeadTitle;
    @Bind(R.id.ui_head_right) TextView ui_heade_right;
    @Bind(R.id.ll_is_show) LinearLayout ll_is_show;
    @Bind(R.id.ui_ww_band_root1) LinearLayout ll_root1;
    @Bind(R.id.ui_ww_band_root2) LinearLayout ll_root2;
    @Bind(R.id.ui_ww_band_root3) LinearLayout ll_root3;
    @Bind(R.id.ui_uid_remark) TextView ui_uid_remark;
    @Bind(R.id.ui_aotu_remark) TextView ui_aotu_remark;

    @Bind(R.id.rl_band1) RelativeLayout rl_band1;
    @Bind(R.id.rl_band2) RelativeLayout rl_band2;
    @Bind(R.id.rl_band3) RelativeLayout rl_band3;
    @Bind(R.id.ui_ww_name1) TextView ui_ww_name1;
    @Bind(R.id.ui_ww_name2) TextView ui_ww_name2;
    @Bind(R.id.ui_ww_name3) TextView ui_ww_name3;

    @Bind(R.id.ui_heard_tip1) TextView ui_heard_tip1;
    @Bind(R.id.ui_heard_tip2) TextView ui_heard_tip2;
    @Bind(R.id.ui_heard_tip3) TextView ui_heard_tip3;
    @Bind(R.id.sw_ww_state1) Switch sw_ww_state1;
    @Bind(R.id.sw_ww_state2) Switch sw_ww_state2;
    @Bind(R.id.sw_ww_state3) Switch sw_ww_state3;
    @Bind(R.id.is_show_line) TextView is_show_line;
    @Bind(R.id.bottom_text1) TextView bottom_text1;
    @Bind(R.id.bottom_text2) TextView bottom_text2;
    @Bind(R.id.bottom_text3) TextView bottom_text3;
    @Bind(R.id.bt_auto_task) Button bt_auto_task;
    @Bind(R.id.ui_jisuan_time) TextView ui_jisuan_time;
    @Bind(R.id.my_progress_bar) ProgressBar my_progress_bar;

    /**
     * Created in getData; setTaskAuto, taskAutoAccept and cancelTaskAutoAccept all use it, so they
     * rely on getData having run first, as onCreate arranges.
     */
    ApiManagerTask apiManagerTask;

    private String IMEI;
    /**
     * "1" while auto-accept is running, otherwise "0"; set from getData's response and changed
     * only by a successful start or cancel response, and read by setAutoTaskRun to choose which
     * request to send.
     */
    private String is_run;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Text from the server that is shown in the time view until the first timer tick replaces it.
     */
    private String accept_time;
    /**
     * Milliseconds already elapsed when counting starts; it seeds the counter of each new
     * TimerTask.
     */
    long tim_long=0L;
    private String create_time;

    private List<Map<String,Object>> data_list = new ArrayList<Map<String, Object>>();
    /**
     * The pattern must match create_time as the server sends it, because setRunState parses it
     * here and a parse failure means the timer never starts.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @OnClick(R.id.ui_head_back)
    public void back(){
        finish();
    }
    @OnClick(R.id.ui_head_right)
    public void gotoBand(){
        Intent intent = new Intent(this, MemberBandAccountActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_auto_task_content);
        setProgressBarIndeterminateVisibility(true);
        ButterKnife.bind(this);

        // The screen starts out assuming auto-accept is stopped until getData's response supplies
        // the real state.
        is_run = "0";
        IMEI = DeviceInfo.getImei(mContext);
        timer = new Timer();
        initViews();
        // getData comes last because its callback can reach startClick, which needs both the bound
        // views and the Timer created above.
        getData();
    }
    private void initViews() {
        mTvHeadTitle.setText("自动接单任务");
    }

    @OnClick(R.id.bt_auto_task)
    public void setAutoTaskRun(){
        Map<String,Object> params = new HashMap<>();
        params.put("userid",appContext.getLoginUid());
        // Starting sends the device id and platform along with the user id, while cancelling sends
        // the user id only.
        if("0".equals(is_run)){
            params.put("imei",IMEI);
            params.put("cplatform ","android");
            taskAutoAccept(params);
        }else{
            cancelTaskAutoAccept(params);
        }
    }
    @OnClick(R.id.rl_band1)
    public void getValues1(){
        // Passes whatever name the row currently shows, which is empty text if showBandList never
        // filled that row.
        String band_name = ui_ww_name1.getText().toString();
        gotoActivity(band_name);
    }
    @OnClick(R.id.rl_band2)
    public void getValues2(){
        String band_name = ui_ww_name2.getText().toString();
        gotoActivity(band_name);
    }
    @OnClick(R.id.rl_band3)
    public void getValues3(){
        String band_name = ui_ww_name3.getText().toString();
        gotoActivity(band_name);
    }
    @OnClick(R.id.ll_auto_task_remark)
    public void show_auto_task_remark(){
        UIHelper.toUserHelpWebview(mContext, "任务说明", URLS.HELP_TASK_AUTO_REMARK_URL);
    }
    /**
     * Loads the home data, and on a result of "1" stores the run state and times, optionally shows
     * the header, checks the bound device, renders the account list and applies the run state; any
     * other result leaves the screen as it is.
     */
    public void getData() {
        apiManagerTask = new ApiManagerTask();
        String userid = appContext.getLoginUid();
        Map<String,Object> params = new HashMap<>();
        params.put("userid",userid);
        apiManagerTask.taskAutoHome(this, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                try {
                    if(result!=null){
                        if("1".equals(result.getString("result"))){
                            String data = result.getString("data");
                            is_run=result.getString("is_open_auto_accept");

                            String is_show_auto_header = result.getString("is_show_auto_header");
                            create_time = result.getString("create_time");
                            accept_time = result.getString("accept_time");

                            // The header block and its divider line stay hidden unless the server
                            // sends exactly "1".
                            if("1".equals(is_show_auto_header)){
                                ll_is_show.setVisibility(View.VISIBLE);
                                is_show_line.setVisibility(View.VISIBLE);
                                String completion_rate = result.getString("completion_rate");
                                String header_tips = result.getString("header_tips");
                                ui_uid_remark.setText("ID:"+appContext.getLoginUid()+"  完成率" +completion_rate);
                                ui_aotu_remark.setText(header_tips);
                            }
                            // JSONObject.get throws when a key is absent rather than returning
                            // null, so a missing mac or bandingList jumps to the catch below and
                            // skips the account rows and run state.
                            JSONObject json = new JSONObject(data);
                            String mac = "";
                            if (json.get("mac") != null) {
                                mac = json.get("mac").toString();
                            }
                            // Log out when the account is bound to a different device
                            if(!StringUtils.isEmpty(mac)) {
                                // A non-empty mac that differs from this device's IMEI logs the
                                // user out and opens the login screen; an empty mac skips the
                                // check.
                                if (!mac.equals(IMEI)) {
                                    MyToast.Show(mContext, "您的账号已在其他设备登录,请注意账号安全!", 10000);
                                    appContext.Logout(mContext);
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                            String bandingList = json.get("bandingList").toString();
                            data_list  = JsonUtil.parseStrToList(bandingList);
                            // Rows and their switch listeners are set up first, so setRunState can
                            // then disable the switches when auto-accept is already running.
                            showBandList(data_list);
                            setRunState(is_run);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    public void gotoActivity(String band_name){
        Intent intent = new Intent(this, TaskAutoRuleOrderActivity.class);
        intent.putExtra("band_name",band_name);
        startActivity(intent);
    }
    /**
     * Fills at most the first three entries into the three fixed rows, skipping any extra ones,
     * and shows the add button in the header when fewer than three accounts are bound.
     */
    public void showBandList(List<Map<String,Object>> list){
        if(list!=null && list.size()>0){
            for(int i=0;i<list.size();i++){
                Map<String,Object> band = list.get(i);
                // String.valueOf turns a missing key into the text "null", so a missing
                // auto_set_state is not "0" and setState shows that switch as on.
                String band_name = String.valueOf(band.get("name"));
                String auto_set_state = String.valueOf(band.get("auto_set_state"));
                String auto_account_tip = String.valueOf(band.get("auto_account_tip"));
                if(i ==0){
                    ll_root1.setVisibility(View.VISIBLE);
                    bottom_text1.setVisibility(View.VISIBLE);
                    ui_ww_name1.setText(band_name);
                    if(!StringUtils.isEmpty(auto_account_tip)){
                        ui_heard_tip1.setText(auto_account_tip);
                        ui_heard_tip1.setVisibility(View.VISIBLE);
                    }
                    setState(sw_ww_state1,auto_set_state,1);
                }else if(i==1){
                    ll_root2.setVisibility(View.VISIBLE);
                    bottom_text2.setVisibility(View.VISIBLE);
                    ui_ww_name2.setText(band_name);
                    if(!StringUtils.isEmpty(auto_account_tip)){
                        ui_heard_tip2.setText(auto_account_tip);
                        ui_heard_tip2.setVisibility(View.VISIBLE);
                    }
                    setState(sw_ww_state2,auto_set_state,2);
                }else if(i ==2){
                    ll_root3.setVisibility(View.VISIBLE);
                    bottom_text3.setVisibility(View.VISIBLE);
                    ui_ww_name3.setText(band_name);
                    if(!StringUtils.isEmpty(auto_account_tip)){
                        ui_heard_tip3.setText(auto_account_tip);
                        ui_heard_tip3.setVisibility(View.VISIBLE);
                    }
                    setState(sw_ww_state3,auto_set_state,3);
                }
            }
        }
        // For example, two bound accounts fill rows one and two and show the "＋" button, whose
        // click goes to gotoBand.
        if(list.size()<3){
            ui_heade_right.setVisibility(View.VISIBLE);
            ui_heade_right.setText("＋");
            ui_heade_right.setTextSize(28);
        }
    }
    /**
     * Sets the switch from the server state before attaching the listener, so this initial
     * setChecked does not send a request; any other value than "0" counts as on.
     */
    public void setState(Switch sw,String state,final int index){
        if("0".equals(state)){
            sw.setChecked(false);
        }else{
            sw.setChecked(true);
        }
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning a switch off keeps state "0", and band_name is read from that row's name
                // view in either case.
                String state = "0";
                String band_name="";
                if(index==1){
                    if(isChecked){
                        // Switching one on forces the other two off so that at most one is on.
                        // Unchecking a switch that was on re-enters that switch's own listener,
                        // which sends state "0" for its account.
                        sw_ww_state1.setChecked(isChecked);
                        sw_ww_state2.setChecked(false);
                        sw_ww_state3.setChecked(false);
                        state = "1";
                    }
                    band_name = ui_ww_name1.getText().toString();
                }else if(index==2){
                    if(isChecked){
                        sw_ww_state2.setChecked(isChecked);
                        sw_ww_state1.setChecked(false);
                        sw_ww_state3.setChecked(false);
                        state = "1";
                    }
                    band_name = ui_ww_name2.getText().toString();
                }else if(index==3){
                    if(isChecked){
                        sw_ww_state3.setChecked(isChecked);
                        sw_ww_state1.setChecked(false);
                        sw_ww_state2.setChecked(false);
                        state = "1";
                    }
                    band_name = ui_ww_name3.getText().toString();
                }
                // Every change reaches the server, whether it came from a tap or from one of the
                // programmatic changes above.
                setTaskAuto(state,band_name,index);
            }
        });
    }
    /**
     * Sends the new state for one account; if the server's result is not "1", its message is
     * toasted and that row's switch is turned off.
     */
    public void setTaskAuto(String state,String band_name,final int index){
        Map<String,Object> params = new HashMap<>();
        params.put("userid",appContext.getLoginUid());
        params.put("account",appContext.getLoginUsername());
        params.put("state",state);
        params.put("band_name",band_name);
        apiManagerTask.setTaskAuto(this, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                try {
                    if(result!=null){
                        if(!"1".equals(result.getString("result"))){
                            MyToast.Show(mContext, result.get("msg").toString(), 300);
                            if(index==1){
                                // This uncheck fires the switch listener again when the switch was
                                // on, so a refused "1" is followed by a "0" request for the same
                                // account.
                                sw_ww_state1.setChecked(false);
                            }else if(index==2){
                                sw_ww_state2.setChecked(false);
                            }else if(index==3){
                                sw_ww_state3.setChecked(false);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }
    /**
     * On success the counter restarts from zero, the button shows the stop label, is_run becomes
     * "1" and the switches are locked so accounts cannot change while running; otherwise the
     * server message is toasted.
     */
    public void taskAutoAccept(Map<String,Object> params){
        apiManagerTask.taskAutoAccept(this, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                if(result!=null){
                    try {
                        if("1".equals(result.getString("result"))){
                            tim_long = 0L;
                            startClick();
                            bt_auto_task.setText("停止接单");
                            is_run="1";
                            sw_ww_state1.setEnabled(false);
                            sw_ww_state2.setEnabled(false);
                            sw_ww_state3.setEnabled(false);
                        }else{
                            MyToast.Show(mContext, result.get("msg").toString(), 300);
                        }
                        } catch (Exception e) {

                    }
                }
            }
        });
    }
    /**
     * The timer is stopped before the request is sent, so it stays stopped even when the server
     * refuses; is_run, the button label and the switch locks change only after a result of "1".
     */
    public void cancelTaskAutoAccept(Map<String,Object> params){
        stopClick();
        apiManagerTask.cancelTaskAutoAccept(this, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                if(result!=null){
                    try {
                        if("1".equals(result.getString("result"))){
                            bt_auto_task.setText("开始接单");
                            is_run="0";
                            sw_ww_state1.setEnabled(true);
                            sw_ww_state2.setEnabled(true);
                            sw_ww_state3.setEnabled(true);
                        }else {
                            MyToast.Show(mContext, result.get("msg").toString(), 300);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }
    /**
     * Applies the run state from getData: when running, it locks the switches, shows accept_time
     * and resumes counting from create_time; otherwise it shows the start label and clears the
     * timer display.
     */
    public void setRunState(String isrun){
        if("1".equals(isrun)){
            bt_auto_task.setText("停止接单");
            sw_ww_state1.setEnabled(false);
            sw_ww_state2.setEnabled(false);
            sw_ww_state3.setEnabled(false);
            ui_jisuan_time.setText(accept_time);
            try {
                Date now = new Date();
                Date time = sdf.parse(create_time);
                // For example, create_time 90 seconds before now gives tim_long 90000, and the
                // first tick shows 00:01:31.
                tim_long = now.getTime() - time.getTime();
                startClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            bt_auto_task.setText("开始接单");
            stopClick();
        }
    }
    /**
     * Shows the progress bar and schedules a new one-second tick that counts up from tim_long; the
     * times are cleared because the tick now owns the display.
     */
    public void startClick(){
        my_progress_bar.setVisibility(View.VISIBLE);
        accept_time="";
        create_time="";
        timerTask = new TimerTask() {
            // The counter copies tim_long when the task is created, so later changes to tim_long
            // do not affect a task that is already running.
            long cnt = tim_long;
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the text update is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cnt = cnt+1000;
                        ui_jisuan_time.setText(getStringTime(cnt));
                    }
                });
            }
        };
        // A delay of zero makes the first tick run at once, so the display starts one second past
        // tim_long.
        timer.schedule(timerTask, 0L, 1000L);
    }
    /**
     * Splits milliseconds into days, hours, minutes and seconds and prints only the hours, minutes
     * and seconds, so the hours restart after each full day. For example, 3723000 ms gives
     * 01:02:03, and 90061000 ms (one day plus 3661 s) gives 01:01:01.
     */
    private String getStringTime(long cnt) {
        int day=(int)cnt/(24*3600*1000);
        int hour=(int)(cnt/(3600*1000)-day*24);
        int min=(int)(cnt/(60*1000)-day*24*60-hour*60);
        int s=(int)(cnt/1000-day*24*60*60-hour*60*60-min*60);
        return String.format(Locale.CHINA,"%02d:%02d:%02d", hour, min,s);
    }
    /**
     * Clears the time text, hides the progress bar and resets the shared times so the next start
     * counts from zero.
     */
    public void stopClick(){
        ui_jisuan_time.setText("");
        my_progress_bar.setVisibility(View.GONE);
        tim_long=0L;
        accept_time="";
        create_time="";
        // Only the task is cancelled, never the Timer itself. A live Timer stays
        // available for the next startClick.
        if (timerTask != null){
            timerTask.cancel();
        }
    }

    /**
     * Cancelling the Timer stops any scheduled tick from posting updates to this activity's views
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
