/*
 * Main screen that hosts four tab fragments under a bottom navigation bar, with a shared header
 * and a count badge on the messages tab. onCreate builds the badge before the bar, because the
 * messages item takes the BadgeItem when it is added. It then shows the first fragment and fetches
 * the counts. Selecting a tab swaps fragments by hiding the current one and showing or adding the
 * target, tracks the visible one in currentFragment, and refreshes the badge each time. The back
 * key is consumed on this screen.
 */
package com.norledor.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BadgeItem;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.norledor.app.R;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.fragment.FourFragment;
import com.norledor.app.fragment.OneFragment;
import com.norledor.app.fragment.TBTaskFragment;
import com.norledor.app.fragment.TwoFragment;
import com.norledor.app.util.UpdateManager;
import com.norledor.app.views.UIHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewMainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    BottomNavigationBar mBottomNavigationBar;

    private OneFragment oneFragment;
    private TwoFragment twoFragment;
    private TBTaskFragment tbTaskFragment;
    private FourFragment fourFragment;

    private RelativeLayout rl_header;
    private ImageView im_back;
    private TextView ui_head_title;
    private TextView ui_head_handle;
    private ApiManagerMember apiManagerMember;
    private BadgeItem badgeItem;
    /**
     * Starts as a placeholder that is never added; setDefaultFragment replaces it with oneFragment
     * before any tab switch can use it.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);

        initView();
        // Must run before InitNavigationBar, or setBadgeItem would receive null.
        initBadge();
        setDefaultFragment();
        InitNavigationBar();

        getNoticeMsgCount();
    }

    private void initView() {
        rl_header = (RelativeLayout) findViewById(R.id.rl_header);
        ui_head_title = (TextView) findViewById(R.id.ui_head_title);
        ui_head_handle = (TextView) findViewById(R.id.ui_head_handle);
        im_back = (ImageView) findViewById(R.id.im_back);

        ui_head_title.setText("特卖首页");
        im_back.setVisibility(View.GONE);
        ui_head_handle.setVisibility(View.GONE);
    }

    private void InitNavigationBar() {
        mBottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);

        mBottomNavigationBar.setTabSelectedListener(this);
        mBottomNavigationBar.setMode(1);
        mBottomNavigationBar.setBackgroundStyle(1);

        mBottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.ic_home_bar, "特卖首页").setActiveColorResource(R.color.orange_deep_a400_255_68_0))
                .addItem(new BottomNavigationItem(R.drawable.ic_message_bar, "平台消息").setActiveColorResource(R.color.orange_deep_a400_255_68_0).setBadgeItem(badgeItem))
                .addItem(new BottomNavigationItem(R.drawable.ic_task_accept, "已接任务").setActiveColorResource(R.color.orange_deep_a400_255_68_0))
                .addItem(new BottomNavigationItem(R.drawable.ic_user_bar, "会员中心").setActiveColorResource(R.color.orange_deep_a400_255_68_0))
                .setFirstSelectedPosition(0)
                .initialise();

    }

    public void initBadge() {
        // The badge starts hidden with empty text and is set to hide when its tab is selected;
        // getNoticeMsgCount fills it in and shows it.
        badgeItem = new BadgeItem()
                .setBorderWidth(2)
                .setBorderColor("#ff0000")
                .setBackgroundColor("#ff0000")
                .setGravity(Gravity.RIGHT | Gravity.TOP)
                .setText("")
                .setTextColor("#ffffff")
                .setAnimationDuration(2000)
                .setHideOnSelect(true)
                .hide();
    }

    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // All four fragments are created up front, so the null checks in onTabSelected do not
        // trigger after onCreate. Only oneFragment is attached here; the others are added on their
        // first selection.
        oneFragment = new OneFragment();
        twoFragment = new TwoFragment();
        tbTaskFragment = new TBTaskFragment();
        fourFragment = new FourFragment();

        // oneFragment is placed without a tag, unlike the fragments switchFragment adds, which are
        // tagged with their class name.
        transaction.replace(R.id.fragment_container, oneFragment);
        transaction.commit();
        currentFragment = oneFragment;
    }

    // Hides the current fragment and shows the target, adding it on first use
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On a first visit the target is added, tagged with its class name. On later visits it is
        // only shown again, so each fragment keeps its own state between tab switches.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // The caller must commit the returned transaction; this method only builds it.
        currentFragment = targetFragment;
        return transaction;
    }


    @Override
    public void onTabSelected(int position) {
        Log.d("onTabSelected", "onTabSelected: " + position);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // The permission and update checks repeat on every tab change.
        UIHelper.checkSDPermission(NewMainActivity.this);
        UpdateManager.getUpdateManager().checkAppUpdate(mContext, false);

        // For example, position 2 shows the header titled "已接任务" and adds tbTaskFragment on its
        // first visit. Position 3 hides the header and leaves the title unchanged.
        switch (position) {
            case 0:
                rl_header.setVisibility(View.VISIBLE);
                if (oneFragment == null) {
                    oneFragment = new OneFragment();
                }

                ui_head_title.setText("特卖首页");
                switchFragment(oneFragment).commit();

                getNoticeMsgCount();
                break;
            case 1:
                rl_header.setVisibility(View.VISIBLE);
                if (twoFragment == null) {
                    twoFragment = new TwoFragment();
                }

                ui_head_title.setText("平台消息");
                switchFragment(twoFragment).commit();

                getNoticeMsgCount();
                break;
            case 2:
                rl_header.setVisibility(View.VISIBLE);
                if (tbTaskFragment == null) {
                    tbTaskFragment = new TBTaskFragment();
                }

                ui_head_title.setText("已接任务");
                switchFragment(tbTaskFragment).commit();

                getNoticeMsgCount();
                break;
            case 3:
                rl_header.setVisibility(View.GONE);
                if (fourFragment == null) {
                    fourFragment = new FourFragment();
                }

                switchFragment(fourFragment).commit();

                getNoticeMsgCount();
                break;
            default:
                break;
        }
        transaction.commit();
    }

    private void getNoticeMsgCount() {
        // A new manager is built with the no-argument constructor on every call, replacing the
        // field each time.
        apiManagerMember = new ApiManagerMember();
        Map<String, Object> params = new HashMap<>();
        // userid comes from appContext.getLoginUid(); LoginActivity stores the uid through
        // saveLoginInfo before it opens this screen.
        params.put("userid", appContext.getLoginUid());
        apiManagerMember.getNoticeMsgCount(this, params, new Callback<JSONObject>() {
                    @Override
                    public void onCallback(JSONObject result) {
                        try {
                            if (result != null) {
                                // Only a result of "1" touches the badge; any other status leaves
                                // it as it was.
                                String status = result.getString("result");
                                if ("1".equals(status)) {
                                    // Badge shows the sum of warnings and unanswered messages
                                    JSONObject json = new JSONObject(result.toString());
                                    int warning_count = json.getInt("warning_count");
                                    int noreply_count = json.getInt("get_noreply_count");
                                    if (warning_count + noreply_count > 0) {
                                        // The two ints are added before the string is appended.
                                        // For example, 2 warnings and 3 unanswered messages give
                                        // "5", not "23". A total of 0 hides the badge.
                                        String sms = warning_count + noreply_count + "";
                                        badgeItem.setText(sms);
                                        badgeItem.show();
                                    } else badgeItem.hide();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
        );
    }

    @Override
    public void onTabUnselected(int position) {
        Log.d("onTabUnselected", "onTabUnselected: " + position);
    }

    @Override
    public void onTabReselected(int position) {
        Log.d("onTabReselected", "onTabReselected: " + position);
    }

    // The back key is swallowed on the main screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
