/*
 * Shows a set of withdrawal choices filled in from a server reply, and hands the tapped one back
 * to the activity that started this screen. onCreate stretches the window to the display width,
 * binds the fifteen option TextViews and their fifteen companion line views, then calls loadData.
 * loadData sends the user id through ApiManagerBuyer, and the reply arrives in mCallback. The
 * callback parses the reply's typeArray and writes entry i (counting from 1) into the i-th option
 * view, storing the label as its text and the amount cut from that label as its tag. onClick reads
 * that text and tag back into an Intent result and finishes the activity.
 */
package com.norledor.app.activity.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerBuyer;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提现选择
 */
public class CommissionWithdrawSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header views: initViews hides the back button and sets the title from a string resource.
     */
    private LinearLayout ui_head_back;
    private TextView ui_head_title;

    /**
     * The activity itself, passed as the Context for login setup and the display metrics lookup.
     */
    private Context mContext;
    /**
     * Created in onCreate; its requestGetCashFlag call is the only network request here, made once
     * from loadData.
     */
    private ApiManagerBuyer apiManagerBuyer;

    /**
     * Option slots are filled in layout order by mCallback, not by the number in each name. Entry
     * 1 of typeArray always goes to the _50 view, entry 2 to the _100 view, and so on up to entry
     * 15 in the _10000 view. Each view's tag holds the amount string that onClick parses into an
     * int.
     */
    private TextView ui_commission_withdraw_50,ui_commission_withdraw_100,ui_commission_withdraw_200,ui_commission_withdraw_300;
    private TextView ui_commission_withdraw_400,ui_commission_withdraw_500,ui_commission_withdraw_600,ui_commission_withdraw_700;
    private TextView ui_commission_withdraw_800,ui_commission_withdraw_900,ui_commission_withdraw_1000,ui_commission_withdraw_1500;
    private TextView ui_commission_withdraw_2000,ui_commission_withdraw_5000,ui_commission_withdraw_10000;

    /**
     * Companion views for the options: ui_line_n is made visible together with the n-th option
     * slot, and their text is never set here.
     */
    private TextView ui_line_1,ui_line_2,ui_line_3,ui_line_4,ui_line_5,ui_line_6,ui_line_7,ui_line_8,ui_line_9,ui_line_10;
    private TextView ui_line_11,ui_line_12,ui_line_13,ui_line_14,ui_line_15;
    /**
     * The typeArray parsed from the last successful reply. The loop in mCallback skips index 0, so
     * only entries from index 1 onward reach the screen.
     */
    private List<String> typeArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commission_withdraw_select_activity);
        // mContext and appContext must be set before initLoginInfo runs and before loadData reads
        // the login uid from the same appContext. appContext is the field inherited from
        // BaseActivity, cast from the Application object.
        mContext =  this;
        appContext = (AppContext) getApplication();
        appContext.initLoginInfo(mContext);
        apiManagerBuyer = new ApiManagerBuyer();

        // Sets the window width to the display's full pixel width. The attributes object is
        // changed and then written back with setAttributes so the change takes effect.
        DisplayMetrics dm = Utility.getDisplayMetrics(mContext);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = dm.widthPixels;
        this.getWindow().setAttributes(p);

        // initViews must run before loadData so that every view field the callback writes to is
        // already bound; otherwise handling a reply would dereference null views.
        initViews();
        loadData();
    }

    /**
     * Binds the header, option and line views by id and registers this activity as the click
     * listener for the fifteen options. The line views get no listener, so taps on them do
     * nothing.
     */
    private void initViews(){

        ui_head_title = (TextView)findViewById(R.id.ui_head_title);
        ui_head_back = (LinearLayout)findViewById(R.id.ui_head_back);

        ui_commission_withdraw_50 = (TextView) findViewById(R.id.ui_commission_withdraw_50);
        ui_commission_withdraw_100 = (TextView) findViewById(R.id.ui_commission_withdraw_100);
        ui_commission_withdraw_200 = (TextView) findViewById(R.id.ui_commission_withdraw_200);
        ui_commission_withdraw_300 = (TextView) findViewById(R.id.ui_commission_withdraw_300);
        ui_commission_withdraw_400 = (TextView) findViewById(R.id.ui_commission_withdraw_400);
        ui_commission_withdraw_500 = (TextView) findViewById(R.id.ui_commission_withdraw_500);
        ui_commission_withdraw_600 = (TextView) findViewById(R.id.ui_commission_withdraw_600);
        ui_commission_withdraw_700 = (TextView) findViewById(R.id.ui_commission_withdraw_700);
        ui_commission_withdraw_800 = (TextView) findViewById(R.id.ui_commission_withdraw_800);
        ui_commission_withdraw_900 = (TextView) findViewById(R.id.ui_commission_withdraw_900);
        ui_commission_withdraw_1000 = (TextView) findViewById(R.id.ui_commission_withdraw_1000);
        ui_commission_withdraw_1500 = (TextView) findViewById(R.id.ui_commission_withdraw_1500);
        ui_commission_withdraw_2000 = (TextView) findViewById(R.id.ui_commission_withdraw_2000);
        ui_commission_withdraw_5000 = (TextView) findViewById(R.id.ui_commission_withdraw_5000);
        ui_commission_withdraw_10000 = (TextView) findViewById(R.id.ui_commission_withdraw_10000);

        ui_line_1 = (TextView) findViewById(R.id.ui_line_1);
        ui_line_2 = (TextView) findViewById(R.id.ui_line_2);
        ui_line_3 = (TextView) findViewById(R.id.ui_line_3);
        ui_line_4 = (TextView) findViewById(R.id.ui_line_4);
        ui_line_5 = (TextView) findViewById(R.id.ui_line_5);
        ui_line_6 = (TextView) findViewById(R.id.ui_line_6);
        ui_line_7 = (TextView) findViewById(R.id.ui_line_7);
        ui_line_8 = (TextView) findViewById(R.id.ui_line_8);
        ui_line_9 = (TextView) findViewById(R.id.ui_line_9);
        ui_line_10 = (TextView) findViewById(R.id.ui_line_10);
        ui_line_11 = (TextView) findViewById(R.id.ui_line_11);
        ui_line_12 = (TextView) findViewById(R.id.ui_line_12);
        ui_line_13 = (TextView) findViewById(R.id.ui_line_13);
        ui_line_14 = (TextView) findViewById(R.id.ui_line_14);
        ui_line_15 = (TextView) findViewById(R.id.ui_line_15);

        // With the back button gone, the header offers no back action, and choosing an option is
        // what closes the screen from here.
        ui_head_back.setVisibility(View.GONE);
        ui_head_title.setText(getResources().getString(R.string.commission_withdraw_select));

        // All options share this one listener, and onClick tells them apart by view id.
        ui_commission_withdraw_50.setOnClickListener(this);
        ui_commission_withdraw_100.setOnClickListener(this);
        ui_commission_withdraw_200.setOnClickListener(this);
        ui_commission_withdraw_300.setOnClickListener(this);
        ui_commission_withdraw_400.setOnClickListener(this);
        ui_commission_withdraw_500.setOnClickListener(this);
        ui_commission_withdraw_600.setOnClickListener(this);
        ui_commission_withdraw_700.setOnClickListener(this);
        ui_commission_withdraw_800.setOnClickListener(this);
        ui_commission_withdraw_900.setOnClickListener(this);
        ui_commission_withdraw_1000.setOnClickListener(this);
        ui_commission_withdraw_1500.setOnClickListener(this);
        ui_commission_withdraw_2000.setOnClickListener(this);
        ui_commission_withdraw_5000.setOnClickListener(this);
        ui_commission_withdraw_10000.setOnClickListener(this);
    }

    /**
     * Each case copies the tapped option's current text and its tag, as they were set by
     * mCallback.
     */
    @Override
    public void onClick(View v) {
        // Starts empty. A matching case adds a String extra "name" (the option's visible text) and
        // an int extra "money".
        Intent data = new Intent();
        switch (v.getId()){
            case R.id.ui_commission_withdraw_50:
                data.putExtra("name",ui_commission_withdraw_50.getText().toString());
                // The tag is the amount string that mCallback cut from the label; for example,
                // "100" becomes the int 100. Integer.parseInt throws NumberFormatException for a
                // non-numeric tag, and toString throws NullPointerException if the view has no
                // tag; neither is caught here.
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_50.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_100:
                data.putExtra("name",ui_commission_withdraw_100.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_100.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_200:
                  data.putExtra("name",ui_commission_withdraw_200.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_200.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_300:
                data.putExtra("name",ui_commission_withdraw_300.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_300.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_400:
                data.putExtra("name",ui_commission_withdraw_400.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_400.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_500:
                data.putExtra("name",ui_commission_withdraw_500.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_500.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_600:
                data.putExtra("name",ui_commission_withdraw_600.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_600.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_700:
                data.putExtra("name",ui_commission_withdraw_700.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_700.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_800:
                data.putExtra("name",ui_commission_withdraw_800.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_800.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_900:
                data.putExtra("name",ui_commission_withdraw_900.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_900.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_1000:
                data.putExtra("name",ui_commission_withdraw_1000.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_1000.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_1500:
                data.putExtra("name",ui_commission_withdraw_1500.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_1500.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_2000:
                data.putExtra("name",ui_commission_withdraw_2000.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_2000.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_5000:
                data.putExtra("name",ui_commission_withdraw_5000.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_5000.getTag().toString()));
                break;
            case R.id.ui_commission_withdraw_10000:
                data.putExtra("name",ui_commission_withdraw_10000.getText().toString());
                data.putExtra("money",Integer.parseInt(ui_commission_withdraw_10000.getTag().toString()));
                break;
            // A click from any other view falls through, and an Intent without extras is still
            // returned.
            default:break;
        }
        // The chosen values travel in the data Intent with result code RESULT_CANCELED. The
        // activity finishes straight after, so one tap ends the screen.
        setResult(RESULT_CANCELED,data);
        finish();
    }

    /**
     * Sends two parameters: the logged-in user id from appContext and a fixed "s" of 1. The reply
     * is delivered to mCallback.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", appContext.getLoginUid());
        params.put("s", 1);
        apiManagerBuyer.requestGetCashFlag(this, params,mCallback);
    }

    /**
     * Created when the activity instance is built, before onCreate, so it is ready when loadData
     * passes it. Only a non-null reply whose "result" string equals "1" changes the screen; any
     * other reply leaves the views as laid out.
     */
    private Callback<JSONObject> mCallback = new Callback<JSONObject>() {
        public void onCallback(JSONObject result) {
            try {
                if (result != null && "1".equals(result.getString("result"))) {
                    // typeArray is read as a string and turned into a list of strings by JsonUtil.
                    // A missing key makes getString throw JSONException, which the empty catch
                    // swallows.
                    String data_array=result.getString("typeArray");
                    typeArray = JsonUtil.parseStrToListStr(data_array);

                    // Starts at 1, so the first list entry is never shown. A list of size 1 or
                    // less shows nothing, and entries past index 15 are cut but match no branch.
                    for(int i=1;i<typeArray.size();i++){
                        String text = typeArray.get(i);
                        String money = text.substring(2,text.indexOf("\u5143"));

                        // Inside the loop i is always below the list size, so only the i==n test
                        // picks the branch. Each branch shows slot n and its line, and sets the
                        // whole entry as the label and the cut amount as the tag.
                        if(i < typeArray.size() && i==1){
                            ui_commission_withdraw_50.setVisibility(View.VISIBLE);
                            ui_line_1.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_50.setText(text);
                            ui_commission_withdraw_50.setTag(money);

                        }else if(i < typeArray.size() && i==2){
                            ui_commission_withdraw_100.setVisibility(View.VISIBLE);
                            ui_line_2.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_100.setText(text);
                            ui_commission_withdraw_100.setTag(money);
                        }else if(i < typeArray.size() && i==3){
                            ui_commission_withdraw_200.setVisibility(View.VISIBLE);
                            ui_line_3.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_200.setText(text);
                            ui_commission_withdraw_200.setTag(money);
                        }else if(i < typeArray.size() && i==4){
                            ui_commission_withdraw_300.setVisibility(View.VISIBLE);
                            ui_line_4.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_300.setText(text);
                            ui_commission_withdraw_300.setTag(money);
                        }else if(i < typeArray.size() && i==5){
                            ui_commission_withdraw_400.setVisibility(View.VISIBLE);
                            ui_line_5.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_400.setText(text);
                            ui_commission_withdraw_400.setTag(money);
                        }else if(i < typeArray.size() && i==6){
                            ui_commission_withdraw_500.setVisibility(View.VISIBLE);
                            ui_line_6.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_500.setText(text);
                            ui_commission_withdraw_500.setTag(money);
                        }else if(i < typeArray.size() && i==7){
                            ui_commission_withdraw_600.setVisibility(View.VISIBLE);
                            ui_line_7.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_600.setText(text);
                            ui_commission_withdraw_600.setTag(money);
                        }else if(i < typeArray.size() && i==8){
                            ui_commission_withdraw_700.setVisibility(View.VISIBLE);
                            ui_line_8.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_700.setText(text);
                            ui_commission_withdraw_700.setTag(money);
                        }else if(i < typeArray.size() && i==9){
                            ui_commission_withdraw_800.setVisibility(View.VISIBLE);
                            ui_line_9.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_800.setText(text);
                            ui_commission_withdraw_800.setTag(money);
                        }else if(i < typeArray.size() && i==10){
                            ui_commission_withdraw_900.setVisibility(View.VISIBLE);
                            ui_line_10.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_900.setText(text);
                            ui_commission_withdraw_900.setTag(money);
                        }else if(i < typeArray.size() && i==11){
                            ui_commission_withdraw_1000.setVisibility(View.VISIBLE);
                            ui_line_11.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_1000.setText(text);
                            ui_commission_withdraw_1000.setTag(money);
                        }else if(i < typeArray.size() && i==12){
                            ui_commission_withdraw_1500.setVisibility(View.VISIBLE);
                            ui_line_12.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_1500.setText(text);
                            ui_commission_withdraw_1500.setTag(money);
                        }else if(i < typeArray.size() && i==13){
                            ui_commission_withdraw_2000.setVisibility(View.VISIBLE);
                            ui_line_13.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_2000.setText(text);
                            ui_commission_withdraw_2000.setTag(money);
                        }else if(i < typeArray.size() && i==14){
                            ui_commission_withdraw_5000.setVisibility(View.VISIBLE);
                            ui_line_14.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_5000.setText(text);
                            ui_commission_withdraw_5000.setTag(money);
                        }else if(i < typeArray.size() && i==15){
                            // The last slot: entry 15 is the highest index any branch handles.
                            ui_commission_withdraw_10000.setVisibility(View.VISIBLE);
                            ui_line_15.setVisibility(View.VISIBLE);
                            ui_commission_withdraw_10000.setText(text);
                            ui_commission_withdraw_10000.setTag(money);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };

}
