/*
 * Connects the views of the bound activity's layout to its fields and click methods, and clears
 * those fields again. bind looks up each view by id in source through the Finder and casts it into
 * the matching field of target. Where a method is named, it attaches a DebouncingOnClickListener
 * that calls that method. It also resolves one string resource into a field. unbind nulls the view
 * fields. The click listeners and the string are left as they are.
 */
package com.norledor.app.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * T is bounded by the activity type so that bind can write its fields and call its click methods
 * directly. Those members therefore cannot be private, and the binder must stay in the same
 * package as the activity.
 */
public class MemberOtherBindBuyersActivity$$ViewBinder<T extends com.norledor.app.activity.member.MemberOtherBindBuyersActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For an activity bound with ButterKnife.bind(this), source is the activity itself, and the
     * Finder searches its content view. target is final because the anonymous listeners below
     * capture it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached to whatever view the
        // variable holds at that moment, so the order of find, cast and listener calls must stay
        // together.
        View view;
        // The quoted description is used only to build the error message when the id is missing
        // from the layout. A required view that is absent makes bind fail rather than leave the
        // field null.
        view = finder.findRequiredView(source, R.id.ui_name_tip, "field 'ui_name_tip'");
        // castView converts the found view to the field's declared type, here a TextView. A layout
        // view of another type fails with the same description in the message.
        target.ui_name_tip = finder.castView(view, R.id.ui_name_tip, "field 'ui_name_tip'");
        view = finder.findRequiredView(source, R.id.ui_name, "field 'mEtBuyerName'");
        target.mEtBuyerName = finder.castView(view, R.id.ui_name, "field 'mEtBuyerName'");
        view = finder.findRequiredView(source, R.id.ui_audit_time, "field 'ui_audit_time'");
        target.ui_audit_time = finder.castView(view, R.id.ui_audit_time, "field 'ui_audit_time'");
        // The description names both the field and the click method because this one view feeds
        // both. Changing the id affects mRbMale and checkMale together.
        view = finder.findRequiredView(source, R.id.ui_rb_male, "field 'mRbMale' and method 'checkMale'");
        target.mRbMale = finder.castView(view, R.id.ui_rb_male, "field 'mRbMale'");
        // The debouncing listener drops repeat clicks that arrive before the previous click has
        // been handled. A fast double tap therefore calls checkMale once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                // The clicked view passed as p0 is ignored. The target's click methods take no
                // arguments.
                target.checkMale();
            }
        });
        view = finder.findRequiredView(source, R.id.ui_rb_female, "field 'mRbFemale' and method 'checkFemale'");
        target.mRbFemale = finder.castView(view, R.id.ui_rb_female, "field 'mRbFemale'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.checkFemale();
            }
        });
        view = finder.findRequiredView(source, R.id.ui_year, "field 'mTvYear'");
        target.mTvYear = finder.castView(view, R.id.ui_year, "field 'mTvYear'");
        view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
        target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
        view = finder.findRequiredView(source, R.id.ui_refuse_reason, "field 'mTvRefuseReason'");
        target.mTvRefuseReason = finder.castView(view, R.id.ui_refuse_reason, "field 'mTvRefuseReason'");
        // Both the picked image and the legend image below are clickable. The picked one opens the
        // picker through doInfo, while the legend opens the example viewer through doTipImg1.
        view = finder.findRequiredView(source, R.id.ui_one_info_img, "field 'ui_one_info_img' and method 'doInfo'");
        target.ui_one_info_img = finder.castView(view, R.id.ui_one_info_img, "field 'ui_one_info_img'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.doInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.ui_one_info_img_lenged, "field 'ui_one_info_img_lenged' and method 'doTipImg1'");
        target.ui_one_info_img_lenged = finder.castView(view, R.id.ui_one_info_img_lenged, "field 'ui_one_info_img_lenged'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.doTipImg1();
            }
        });
        view = finder.findRequiredView(source, R.id.authen_root, "field 'authen_root'");
        target.authen_root = finder.castView(view, R.id.authen_root, "field 'authen_root'");
        view = finder.findRequiredView(source, R.id.ui_authen_img, "field 'ui_authen_img' and method 'doAuthen'");
        target.ui_authen_img = finder.castView(view, R.id.ui_authen_img, "field 'ui_authen_img'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.doAuthen();
            }
        });
        view = finder.findRequiredView(source, R.id.ui_authen_img_legend, "field 'ui_authen_img_legend' and method 'doTipImg2'");
        target.ui_authen_img_legend = finder.castView(view, R.id.ui_authen_img_legend, "field 'ui_authen_img_legend'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.doTipImg2();
            }
        });
        view = finder.findRequiredView(source, R.id.authen_sfz_root, "field 'authen_sfz_root'");
        target.authen_sfz_root = finder.castView(view, R.id.authen_sfz_root, "field 'authen_sfz_root'");
        view = finder.findRequiredView(source, R.id.ui_authen_sfz_img, "field 'ui_authen_sfz_img' and method 'doAuSfz'");
        target.ui_authen_sfz_img = finder.castView(view, R.id.ui_authen_sfz_img, "field 'ui_authen_sfz_img'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.doAuSfz();
            }
        });
        view = finder.findRequiredView(source, R.id.ui_authen_sfz_img_legend, "field 'ui_authen_sfz_img_legend' and method 'doTipImgTb'");
        target.ui_authen_sfz_img_legend = finder.castView(view, R.id.ui_authen_sfz_img_legend, "field 'ui_authen_sfz_img_legend'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.doTipImgTb();
            }
        });
        // The submit button is kept as a field because the activity disables and re-enables it
        // around a submission.
        view = finder.findRequiredView(source, R.id.ui_add_banding_buys, "field 'mBtnAddBandingBuyer' and method 'bandingBuyers'");
        target.mBtnAddBandingBuyer = finder.castView(view, R.id.ui_add_banding_buys, "field 'mBtnAddBandingBuyer'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.bandingBuyers();
            }
        });
        // These last three views are bound for clicks only and have no field. For that reason
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ui_select_year, "method 'doSelectStates'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.doSelectStates();
            }
        });
        view = finder.findRequiredView(source, R.id.ui_buyers_shenhe, "method 'showBuyerShenhe'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.showBuyerShenhe();
            }
        });
        view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.back();
            }
        });
        // The string is read once, at bind time, from the resources of the context that owns
        // source. unbind does not clear it.
        target.NETWORK_NOT_CONNECTED = finder.getContext(source).getResources().getString(R.string.network_not_connected);
    }

    /**
     * Nulls the 17 view fields that bind assigned, so the activity no longer refers to the views.
     * The listeners remain attached to the views, and NETWORK_NOT_CONNECTED keeps its value.
     */
    @Override public void unbind(T target) {
        target.ui_name_tip = null;
        target.mEtBuyerName = null;
        target.ui_audit_time = null;
        target.mRbMale = null;
        target.mRbFemale = null;
        target.mTvYear = null;
        target.mTvHeadTitle = null;
        target.mTvRefuseReason = null;
        target.ui_one_info_img = null;
        target.ui_one_info_img_lenged = null;
        target.authen_root = null;
        target.ui_authen_img = null;
        target.ui_authen_img_legend = null;
        target.authen_sfz_root = null;
        target.ui_authen_sfz_img = null;
        target.ui_authen_sfz_img_legend = null;
        target.mBtnAddBandingBuyer = null;
    }
}
