/*
 * Shows the task hub screen: rows grouped by task kind, count badges, and sections that the server
 * can hide. `onCreateView` binds the layout, attaches a badge to twelve count text views, then
 * requests counts. The click handlers turn the tapped row's tag into a state extra and open the
 * matching list activity. `getTbRunTaskCounts` fills or hides each badge from the response, shows
 * or hides five title/section pairs, and logs the user out when the server reports another device
 * id. The request runs again each time the fragment becomes visible through `onHiddenChanged`.
 */
package com.norledor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.LoginActivity;
import com.norledor.app.activity.browse.BrowsedTaskFragmentActivity;
import com.norledor.app.activity.browse.OtherBrowseTaskFragmentActivity;
import com.norledor.app.activity.sale.SuperSaleFragmentActivity;
import com.norledor.app.activity.task.LiveTaskFragmentActivity;
import com.norledor.app.activity.task.TaskMyApplyAuditFragmentActivity;
import com.norledor.app.activity.task.TaskShoppingFragmentActivity;
import com.norledor.app.activity.trial.TrialFragmentActivity;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 任务-淘宝
 */
public class TBTaskFragment extends Fragment {
    /**
     * Serves as the page name for the paired `MobclickAgent.onPageStart` and `onPageEnd` calls.
     */
    private static final String TAG = TBTaskFragment.class.getSimpleName();
    /**
     * Created in `onCreate`, so it exists before `onCreateView` issues the first counts request.
     */
    private ApiManagerTrade apiManagerTrade;
    private AppContext appContext;
    private Context mContext;
    /**
     * Badges are created in `onCreateView` before the request is sent, so the response callback
     * finds them set. Each badge is attached to one bound count `TextView`.
     */
    private BadgeView browseBadgeView, shoppingBadgeView, otherBadgeView, superBadgeView;
    private BadgeView sellerAuditRunBadgeView, sellerAuditCheckBadgeView;
    private BadgeView otherAuditBadgeView, otherAuditBadgePassView;
    private BadgeView trialApplyBadgeView, trialRunBadgeView, otherBrowseBadgeView, liveIngBadgeView;
    /**
     * Device id read once in `onCreate`. The counts response is checked against it to detect a
     * login on another device.
     */
    private String IMEI;
    /**
     * Values passed as the `platform` extra. 0 marks the Taobao variant of a shared activity and 1
     * the third-party variant.
     */
    private int CONST_PLATFORM_TAOBAO = 0, CONST_PLATFORM_OTHER = 1;
    /**
     * Bound fields are package-visible because the generated binder assigns them directly. The
     * annotation ids must match those in the binder.
     */
    @Bind(R.id.ui_task_other_ing)
    TextView mTvTaskOtherIng;
    @Bind(R.id.ui_task_browse_ing)
    TextView mTvTaskBrowseIng;
    @Bind(R.id.ui_task_shopping_ing)
    TextView mTvTaskShoppingIng;
    @Bind(R.id.tv_task_super_sale_ing)
    TextView mTvTaskSuperSaleIng;
    @Bind(R.id.ui_seller_audit_ing)
    TextView mTvSellerAuditIng;
    @Bind(R.id.tv_audit_finish_ing)
    TextView mTvAuditFinishIng;
    @Bind(R.id.tv_task_trial_all)
    TextView mTvTaskTrialAll;
    @Bind(R.id.tv_task_trial_ing)
    TextView mTvTaskTrialIng;
    @Bind(R.id.ui_task_other_browse_ing)
    TextView mTvTaskOtherBrowseIng;
    @Bind(R.id.ui_task_other_audit_ing)
    TextView mTvOtherAuditIng;
    @Bind(R.id.ui_task_other_audit_finish)
    TextView mTvOtherAuditFinish;
    @Bind(R.id.ui_task_live_ing)
    TextView mTvTaskLiveIng;
    @Bind(R.id.tv_shopping_title)
    TextView mTvShoppingTitle;
    /**
     * Shopping section container, shown or hidden with its title by `isShowTask`.
     */
    @Bind(R.id.ll_shopping_root)
    LinearLayout mLlShoppingRoot;
    @Bind(R.id.tv_other_title)
    TextView mTvOtherTitle;
    @Bind(R.id.ll_other_root)
    LinearLayout mLlOtherRoot;
    @Bind(R.id.tv_seller_audit_title)
    TextView mTvSellerAuditTitle;
    @Bind(R.id.ll_seller_audit_root)
    LinearLayout mLSellerAuditRoot;
    @Bind(R.id.tv_other_audit_title)
    TextView mTvOtherAuditTitle;
    @Bind(R.id.ll_other_audit_root)
    LinearLayout mLOtherAuditRoot;
    @Bind(R.id.tv_live_task_title)
    TextView mTvLiveTaskTitle;
    @Bind(R.id.ll_live_root)
    LinearLayout mLlLiveRoot;

    /**
     * `getActivity()` is non-null here because the fragment is attached. The application object is
     * expected to be an `AppContext`; otherwise the cast throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        apiManagerTrade = new ApiManagerTrade();
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        appContext = (AppContext) getActivity().getApplication();
        // Read once per fragment instance; later comparisons use this cached value.
        IMEI = DeviceInfo.getImei(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's `layout_*` attributes are not
        // applied against a container.
        View view = inflater.inflate(R.layout.task_tb_fragment, null);
        // Must run before the badges below, since each `BadgeView` wraps a field that only exists
        // after binding.
        ButterKnife.bind(this, view);

        //淘宝浏览任务进行中--小红点
        browseBadgeView = new BadgeView(getActivity(), mTvTaskBrowseIng);
        // Every badge is given the same position value, so all twelve sit at the same corner of
        // their text views.
        browseBadgeView.setBadgePosition(2);

        //淘宝搜索宝贝任务进行中--小红点
        shoppingBadgeView = new BadgeView(getActivity(), mTvTaskShoppingIng);
        shoppingBadgeView.setBadgePosition(2);

        //淘宝第三方任务进行中--小红点
        otherBadgeView = new BadgeView(getActivity(), mTvTaskOtherIng);
        otherBadgeView.setBadgePosition(2);

        //淘宝超级活动任务进行中--小红点
        superBadgeView = new BadgeView(getActivity(), mTvTaskSuperSaleIng);
        superBadgeView.setBadgePosition(2);

        //淘宝卖家审核中进行中--小红点
        sellerAuditRunBadgeView = new BadgeView(getActivity(), mTvSellerAuditIng);
        sellerAuditRunBadgeView.setBadgePosition(2);

        //淘宝卖家审核完成--小红点
        sellerAuditCheckBadgeView = new BadgeView(getActivity(), mTvAuditFinishIng);
        sellerAuditCheckBadgeView.setBadgePosition(2);


        //淘宝2接口审核中--小红点
        otherAuditBadgeView = new BadgeView(getActivity(), mTvOtherAuditIng);
        otherAuditBadgeView.setBadgePosition(2);

        //淘宝2接口审核完成待写--小红点
        otherAuditBadgePassView = new BadgeView(getActivity(), mTvOtherAuditFinish);
        otherAuditBadgePassView.setBadgePosition(2);

        //试用总数--小红点
        trialApplyBadgeView = new BadgeView(getActivity(), mTvTaskTrialAll);
        trialApplyBadgeView.setBadgePosition(2);

        //试用中的--小红点
        trialRunBadgeView = new BadgeView(getActivity(), mTvTaskTrialIng);
        trialRunBadgeView.setBadgePosition(2);

        //第三方浏览任务--小红点
        otherBrowseBadgeView = new BadgeView(getActivity(), mTvTaskOtherBrowseIng);
        otherBrowseBadgeView.setBadgePosition(2);

        //直播任务--小红点
        liveIngBadgeView = new BadgeView(getActivity(), mTvTaskLiveIng);
        liveIngBadgeView.setBadgePosition(2);

        // Issued last, after all badges exist. The badges start hidden until the response shows
        // them.
        getTbRunTaskCounts();
        return view;
    }

    /**
     * Toggles five title/container pairs together. `GONE` removes their space from the layout
     * rather than leaving a blank area.
     */
    private void isShowTask(boolean isShow) {
        mTvShoppingTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLlShoppingRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTvOtherTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLlOtherRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTvSellerAuditTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLSellerAuditRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTvOtherAuditTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLOtherAuditRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTvLiveTaskTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLlLiveRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //淘宝试用任务
    @OnClick({R.id.ll_trial_task_all, R.id.ll_trial_task_ing, R.id.ll_trial_task_finish, R.id.ll_trial_task_undo})
    public void trialTask(LinearLayout ll) {
        // Expects the row tag to be an integer string; for example, tag "2" gives `type` 2. Unlike
        // the other handlers, this one has no fallback for a null tag, and the extra is keyed
        // `type` rather than `state`.
        int state = Integer.parseInt(String.valueOf(ll.getTag()));
        Intent intent = new Intent(getActivity(), TrialFragmentActivity.class);
        intent.putExtra("type", state);
        getActivity().startActivity(intent);
    }

    //淘宝超级活动任务
    @OnClick({R.id.ll_super_sale_task_all, R.id.ll_super_sale_task_ing, R.id.ll_super_sale_task_finish, R.id.ll_super_sale_task_undo})
    public void superSaleTask(LinearLayout ll) {
        // A null tag falls back to state 0. Otherwise `StringUtils.toInt` converts the tag, so tag
        // "1" gives state 1.
        int state = ll.getTag() != null ? StringUtils.toInt(ll.getTag()) : 0;
        Intent intent = new Intent(getActivity(), SuperSaleFragmentActivity.class);
        intent.putExtra("state", state);
        getActivity().startActivity(intent);
    }

    //淘宝购物任务
    @OnClick({R.id.ui_tb_shopping_task_all, R.id.ui_tb_shopping_task_ing, R.id.ui_tb_shopping_task_finish, R.id.ui_tb_shopping_task_undo})
    public void tbTask(LinearLayout ll) {
        int state = ll.getTag() != null ? StringUtils.toInt(ll.getTag()) : 0;
        Intent intent = new Intent(getActivity(), TaskShoppingFragmentActivity.class);
        intent.putExtra("state", state);
        // Platform 0 marks Taobao shopping tasks in the activity that `otherTask` also opens.
        intent.putExtra("platform", this.CONST_PLATFORM_TAOBAO);
        getActivity().startActivity(intent);
    }

    /**
     * Opens the live-task list with only a state extra; no platform is sent.
     */
    @OnClick({R.id.ui_tb_live_task_all, R.id.ui_tb_live_task_ing, R.id.ui_tb_live_task_finish, R.id.ui_tb_live_task_undo})
    public void tbLiveTask(LinearLayout ll) {
        int state = ll.getTag() != null ? StringUtils.toInt(ll.getTag()) : 0;
        Intent intent = new Intent(getActivity(), LiveTaskFragmentActivity.class);
        intent.putExtra("state", state);
        getActivity().startActivity(intent);
    }

    //淘宝浏览任务
    @OnClick({R.id.ui_tb_browse_task_all, R.id.ui_tb_browse_task_ing, R.id.ui_tb_browse_task_finish, R.id.ui_tb_browse_task_undo})
    public void tbBrowseTask(LinearLayout ll) {
        int state = ll.getTag() != null ? StringUtils.toInt(ll.getTag()) : 0;
        Intent intent = new Intent(getActivity(), BrowsedTaskFragmentActivity.class);
        intent.putExtra("state", state);
        getActivity().startActivity(intent);
    }

    //淘宝第三方任务
    @OnClick({R.id.ui_tb_other_task_all, R.id.ui_tb_other_task_ing, R.id.ui_tb_other_task_finish, R.id.ui_tb_other_task_undo})
    public void otherTask(LinearLayout ll) {
        // Same activity as `tbTask`; only platform 1 distinguishes third-party tasks.
        int state = ll.getTag() != null ? StringUtils.toInt(ll.getTag()) : 0;
        Intent intent = new Intent(getActivity(), TaskShoppingFragmentActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("platform", this.CONST_PLATFORM_OTHER);
        getActivity().startActivity(intent);
    }

    //淘宝第3方卖家审核任务
    @OnClick({R.id.ui_other_audit_task_all, R.id.ui_other_audit_task_ing, R.id.ui_other_audit_task_finish, R.id.ui_other_audit_task_undo})
    public void sellerOtherAuditTask(LinearLayout ll) {
        // Shares the audit activity with `sellerAuditTask`; platform 1 selects the third-party
        // audit list.
        int state = ll.getTag() != null ? StringUtils.toInt(ll.getTag()) : 0;
        Intent intent = new Intent(getActivity(), TaskMyApplyAuditFragmentActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("platform", this.CONST_PLATFORM_OTHER);
        getActivity().startActivity(intent);
    }

    //淘宝第3方浏览任务
    @OnClick({R.id.ui_tb_other_browse_task_all, R.id.ui_tb_other_browse_task_ing, R.id.ui_tb_other_task_browse_finish, R.id.ui_tb_other_browse_task_undo})
    public void otherBrowseTask(LinearLayout ll) {
        // Opens the third-party browse list. The state comes from the tag, with 0 when the tag is
        // null.
        int state = ll.getTag() != null ? StringUtils.toInt(ll.getTag()) : 0;
        Intent intent = new Intent(getActivity(), OtherBrowseTaskFragmentActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("platform", this.CONST_PLATFORM_OTHER);
        getActivity().startActivity(intent);
    }

    //淘宝卖家审核任务
    @OnClick({R.id.ui_tb_seller_audit_all, R.id.ui_tb_seller_audit_ing, R.id.ui_tb_seller_audit_finish, R.id.ui_tb_seller_audit_undo})
    public void sellerAuditTask(LinearLayout ll) {
        // Platform 0 selects the Taobao seller-audit list in the shared audit activity.
        int state = ll.getTag() != null ? StringUtils.toInt(ll.getTag()) : 0;
        Intent intent = new Intent(getActivity(), TaskMyApplyAuditFragmentActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("platform", this.CONST_PLATFORM_TAOBAO);
        getActivity().startActivity(intent);
    }

    //任务-小红点
    private void getTbRunTaskCounts() {
        final AppContext appContext = (AppContext) getActivity().getApplication();
        // Login info is loaded before `getLoginUid()` is read, so the user id sent reflects the
        // current login.
        appContext.initLoginInfo(getActivity());

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("userid", appContext.getLoginUid());

        // The callback updates views, so it relies on the badges and bound fields being set when
        // the response arrives.
        apiManagerTrade.requestGetTbRunTaskCounts(getActivity(), paramMap, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                // A null result changes nothing: badges and section visibility keep their previous
                // state.
                if (result != null) {
                    try {
                        // Counts default to "0", so a response whose `result` is not "1" hides
                        // every badge below.
                        String runTaskTotal = "0", freeAuditCounts = "0", freeRunCounts = "0";
                        String otherRunTotal = "0", otherBrowseRunTotal = "0", otherAuditWriteTotal = "0", otherAuditPassTotal = "0";
                        String sellerAuditCheckTotal = "0", sellerAuditRunTotal = "0", shoppingRunTotal = "0", browseRunTotal = "0";
                        String liveRunTotal = "0";

                        // Fields are read only on success, where `result` equals "1". Any other
                        // value falls through with all counts at "0".
                        if ("1".equals(result.getString("result"))) {
                            // An empty `mac` skips the check. A non-empty value different from the
                            // cached id shows a warning, logs out and opens the login screen. The
                            // method does not return, so badges are still updated afterwards.
                            String getIMEI = result.getString("mac");
                            if (!StringUtils.isEmpty(getIMEI) && !getIMEI.equals(IMEI)) {
                                MyToast.Show(mContext, "您的账号已在其他设备登录,请注意账号安全!", 10000);

                                //更新用户登录状态
                                appContext.Logout(mContext);

                                //跳转到登录页面
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                            }

                            // `getString` throws when a key is absent. That jumps straight to the
                            // catch, so a missing count key leaves every badge and both section
                            // states unchanged.
                            runTaskTotal = result.getString("sale_run_total");
                            otherRunTotal = result.getString("other_run_total");
                            browseRunTotal = result.getString("browse_run_total");
                            shoppingRunTotal = result.getString("shopping_run_total");
                            sellerAuditRunTotal = result.getString("shopping_check_waitting");
                            sellerAuditCheckTotal = result.getString("shopping_check_pass");
                            freeAuditCounts = result.getString("free_audit_counts");
                            freeRunCounts = result.getString("free_run_counts");
                            otherBrowseRunTotal = result.getString("other_browse_run_total");
                            otherAuditWriteTotal = result.getString("other_shopping_check_waitting");
                            otherAuditPassTotal = result.getString("other_shopping_check_pass");
                            liveRunTotal = result.getString("live_run_total");

                            // `UIStringUtils.isDisplay` decides from `is_display` whether the five
                            // optional sections are visible.
                            if (UIStringUtils.isDisplay(result.getString("is_display"))) {
                                isShowTask(true);
                            } else {
                                isShowTask(false);
                            }

                        }
                        //淘宝浏览--小红点
                        if (StringUtils.toInt(browseRunTotal, 0) > 0) {
                            browseBadgeView.setText(browseRunTotal);
                            browseBadgeView.show();
                        } else {
                            browseBadgeView.hide();
                        }

                        //淘宝搜索宝贝--小红点
                        if (StringUtils.toInt(shoppingRunTotal, 0) > 0) {
                            shoppingBadgeView.setText(shoppingRunTotal);
                            shoppingBadgeView.show();
                        } else {
                            shoppingBadgeView.hide();
                        }

                        //淘宝第三方任务--小红点
                        if (StringUtils.toInt(otherRunTotal, 0) > 0) {
                            otherBadgeView.setText(otherRunTotal);
                            otherBadgeView.show();
                        } else {
                            otherBadgeView.hide();
                        }


                        //超级活动--小红点
                        if (StringUtils.toInt(runTaskTotal, 0) > 0) {
                            superBadgeView.setText(runTaskTotal);
                            superBadgeView.show();
                        } else {
                            superBadgeView.hide();
                        }

                        //卖家审核待审核--小红点
                        if (StringUtils.toInt(sellerAuditRunTotal, 0) > 0) {
                            sellerAuditRunBadgeView.setText(sellerAuditRunTotal);
                            sellerAuditRunBadgeView.show();
                        } else {
                            sellerAuditRunBadgeView.hide();
                        }

                        //卖家审核通过待写--小红点
                        if (StringUtils.toInt(sellerAuditCheckTotal, 0) > 0) {
                            sellerAuditCheckBadgeView.setText(sellerAuditCheckTotal);
                            sellerAuditCheckBadgeView.show();
                        } else {
                            sellerAuditCheckBadgeView.hide();
                        }

                        //试用申请--小红点
                        if (StringUtils.toInt(freeAuditCounts, 0) > 0) {
                            trialApplyBadgeView.setText(freeAuditCounts);
                            trialApplyBadgeView.show();
                        } else {
                            trialApplyBadgeView.hide();
                        }

                        //试用任务--小红点
                        if (StringUtils.toInt(freeRunCounts, 0) > 0) {
                            trialRunBadgeView.setText(freeRunCounts);
                            trialRunBadgeView.show();
                        } else {
                            trialRunBadgeView.hide();
                        }

                        //第三方浏览任务--小红点
                        if (StringUtils.toInt(otherBrowseRunTotal, 0) > 0) {
                            otherBrowseBadgeView.setText(otherBrowseRunTotal);
                            otherBrowseBadgeView.show();
                        } else {
                            otherBrowseBadgeView.hide();
                        }

                        //第三方审核进行中--小红点
                        if (StringUtils.toInt(otherAuditWriteTotal, 0) > 0) {
                            otherAuditBadgeView.setText(otherAuditWriteTotal);
                            otherAuditBadgeView.show();
                        } else {
                            otherAuditBadgeView.hide();
                        }

                        //第三方审核通过待写--小红点
                        if (StringUtils.toInt(otherAuditPassTotal, 0) > 0) {
                            otherAuditBadgePassView.setText(otherAuditPassTotal);
                            otherAuditBadgePassView.show();
                        } else {
                            otherAuditBadgePassView.hide();
                        }

                        //直播任务
                        if (StringUtils.toInt(liveRunTotal, 0) > 0) {
                            liveIngBadgeView.setText(liveRunTotal);
                            liveIngBadgeView.show();
                        } else {
                            liveIngBadgeView.hide();
                        }


                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Fires when show or hide transactions toggle this fragment. Counts refresh only on becoming
     * visible, not on hiding.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getTbRunTaskCounts();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking under `TAG`; `onPause` ends it, keeping the pair balanced.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields set by the binder. Views referenced only through those fields are
        // released with the destroyed hierarchy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Only delegates to the superclass.
        super.onDestroy();
    }


}
