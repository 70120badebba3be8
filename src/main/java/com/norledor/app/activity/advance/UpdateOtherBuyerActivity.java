/*
 * Lets the user change the platform buyer account for a trade. gotoActivity packs the trade id and
 * platform into the Intent. onCreate binds the views, reads those extras back and sets the title
 * and hint. doSubmit sends the entered name with the trade id, platform, a timestamp and the login
 * identity. On a successful reply it broadcasts the new name and closes the screen; the head back
 * view closes it directly.
 */
package com.norledor.app.activity.advance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateOtherBuyerActivity extends BaseActivity {

    @Bind(R.id.ui_head_title)
    TextView mTvTitle;

    @Bind(R.id.et_platform_buyer)
    EditText mEtPlatformBuyer;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();

    private static final String EXTRA_INTENT_TRADE_ID = "INTENT_TRADE_ID";
    private static final String EXTRA_INTENT_PLATFORM = "INTENT_PLATFORM";

    /**
     * Platform comes before tradeId in the parameters; both travel as string extras that
     * getIntentValue reads back under the same keys.
     */
    public static void gotoActivity(BaseActivity act, String platform, String tradeId) {
        Intent intent = new Intent(act, UpdateOtherBuyerActivity.class);
        intent.putExtra(EXTRA_INTENT_TRADE_ID, tradeId);
        intent.putExtra(EXTRA_INTENT_PLATFORM, platform);
        act.startActivity(intent);
    }

    private String tradeId;
    private String platform;

    /**
     * Without an Intent, tradeId and platform stay null and go into the request map as null
     * values.
     */
    private void getIntentValue() {
        if (getIntent() != null) {
            tradeId = getIntent().getStringExtra(EXTRA_INTENT_TRADE_ID);
            platform = getIntent().getStringExtra(EXTRA_INTENT_PLATFORM);
        }
    }

    private void initViews() {
        mTvTitle.setText("修改平台买号");
        mEtPlatformBuyer.setHint("请输入平台买号");
    }

    private static final String TAG = UpdateOtherBuyerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_other_platform_buyer);
        // Binding has to come before initViews, since the view fields are null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        getIntentValue();
        initViews();
    }

    @OnClick({R.id.btn_submit})
    public void doSubmit() {
        // Disabling blocks a second request while one is pending. Both paths turn it back on: the
        // empty-input branch, or the callback once a reply arrives.
        mBtnSubmit.setEnabled(false);
        final String bandName = mEtPlatformBuyer.getText().toString();
        // An empty entry shows the same text as the hint and sends no request.
        if (StringUtils.isEmpty(bandName)) {
            MyToast.Show(this, "请输入平台买号", 3 * 1000);
            mBtnSubmit.setEnabled(true);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("trade_id", tradeId);
            params.put("platform", platform);
            params.put("band_name", bandName);
            params.put("timestamp", System.currentTimeMillis());
            params.put("userid", AppContext.getInstance().getLoginUid());
            params.put("account", AppContext.getInstance().getLoginUsername());
            apiManagerTrade.requestUpdateOtherPlatformBuyer(this, params, new Callback<JSONObject>() {
                @Override
                public void onCallback(JSONObject result) {
                    // Re-enabled before the result is checked, so a null reply or a failed update
                    // leaves the form usable for another try.
                    mBtnSubmit.setEnabled(true);
                    if (null != result) {
                        try {
                            // The server message is shown for success and failure alike. If "msg"
                            // is missing, getString throws and the success check below is skipped.
                            MyToast.Show(UpdateOtherBuyerActivity.this, result.getString("msg"), 3 * 1000);
                            // Only the string "1" counts as success. The broadcast carries the new
                            // name under "refresh_band_name", and finish runs after it is sent.
                            if ("1".equals(result.getString("result"))) {
                                Intent intent = new Intent("com.norledor.app.ACTION_TASK_TASK_OTHER_DETAILS");
                                intent.putExtra("refresh_band_name", bandName);
                                sendBroadcast(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @OnClick({R.id.ui_head_back})
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.pageName = TAG;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.pageName = TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

}
