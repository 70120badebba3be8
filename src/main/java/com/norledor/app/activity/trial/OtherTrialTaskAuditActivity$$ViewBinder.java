/*
 * Connects the audit screen's layout to its activity. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners that call submitApply and back. unbind is the counterpart and nulls each stored
 * view field. The activity reaches this class through ButterKnife.bind in onCreate and
 * ButterKnife.unbind in onDestroy.
 */
package com.norledor.app.activity.trial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity; it assigns the fields
 * directly, so those fields must not be private in the activity.
 */
public class OtherTrialTaskAuditActivity$$ViewBinder<T extends OtherTrialTaskAuditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that ButterKnife puts in its error message if the id
   * is absent, so a layout missing any of these ids fails here at bind time rather than later when
   * the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Rows 1 to 5 repeat one pattern: the seller's picture view and the supplementary picture
    // view, plus, for rows 2 to 5, the label and container whose visibility showAuditImg switches.
    view = finder.findRequiredView(source, R.id.ui_band_name, "field 'ui_band_name'");
    target.ui_band_name = finder.castView(view, R.id.ui_band_name, "field 'ui_band_name'");
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadeTitle'");
    target.mTvHeadeTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadeTitle'");
    view = finder.findRequiredView(source, R.id.ui_audit_other_pic_1, "field 'ui_audit_other_pic_1'");
    target.ui_audit_other_pic_1 = finder.castView(view, R.id.ui_audit_other_pic_1, "field 'ui_audit_other_pic_1'");
    view = finder.findRequiredView(source, R.id.ui_audit_other_pic_json_1, "field 'ui_audit_other_pic_json_1'");
    target.ui_audit_other_pic_json_1 = finder.castView(view, R.id.ui_audit_other_pic_json_1, "field 'ui_audit_other_pic_json_1'");
    view = finder.findRequiredView(source, R.id.audit_band_line2, "field 'audit_band_line2'");
    target.audit_band_line2 = finder.castView(view, R.id.audit_band_line2, "field 'audit_band_line2'");
    view = finder.findRequiredView(source, R.id.rl_audit_root2, "field 'rl_audit_root2'");
    target.rl_audit_root2 = finder.castView(view, R.id.rl_audit_root2, "field 'rl_audit_root2'");
    view = finder.findRequiredView(source, R.id.ui_audit_other_pic_2, "field 'ui_audit_other_pic_2'");
    target.ui_audit_other_pic_2 = finder.castView(view, R.id.ui_audit_other_pic_2, "field 'ui_audit_other_pic_2'");
    view = finder.findRequiredView(source, R.id.ui_audit_other_pic_json_2, "field 'ui_audit_other_pic_json_2'");
    target.ui_audit_other_pic_json_2 = finder.castView(view, R.id.ui_audit_other_pic_json_2, "field 'ui_audit_other_pic_json_2'");
    view = finder.findRequiredView(source, R.id.audit_band_line3, "field 'audit_band_line3'");
    target.audit_band_line3 = finder.castView(view, R.id.audit_band_line3, "field 'audit_band_line3'");
    view = finder.findRequiredView(source, R.id.rl_audit_root3, "field 'rl_audit_root3'");
    target.rl_audit_root3 = finder.castView(view, R.id.rl_audit_root3, "field 'rl_audit_root3'");
    view = finder.findRequiredView(source, R.id.ui_audit_other_pic_3, "field 'ui_audit_other_pic_3'");
    target.ui_audit_other_pic_3 = finder.castView(view, R.id.ui_audit_other_pic_3, "field 'ui_audit_other_pic_3'");
    view = finder.findRequiredView(source, R.id.ui_audit_other_pic_json_3, "field 'ui_audit_other_pic_json_3'");
    target.ui_audit_other_pic_json_3 = finder.castView(view, R.id.ui_audit_other_pic_json_3, "field 'ui_audit_other_pic_json_3'");
    view = finder.findRequiredView(source, R.id.audit_band_line4, "field 'audit_band_line4'");
    target.audit_band_line4 = finder.castView(view, R.id.audit_band_line4, "field 'audit_band_line4'");
    view = finder.findRequiredView(source, R.id.rl_audit_root4, "field 'rl_audit_root4'");
    target.rl_audit_root4 = finder.castView(view, R.id.rl_audit_root4, "field 'rl_audit_root4'");
    view = finder.findRequiredView(source, R.id.ui_audit_other_pic_4, "field 'ui_audit_other_pic_4'");
    target.ui_audit_other_pic_4 = finder.castView(view, R.id.ui_audit_other_pic_4, "field 'ui_audit_other_pic_4'");
    view = finder.findRequiredView(source, R.id.ui_audit_other_pic_json_4, "field 'ui_audit_other_pic_json_4'");
    target.ui_audit_other_pic_json_4 = finder.castView(view, R.id.ui_audit_other_pic_json_4, "field 'ui_audit_other_pic_json_4'");
    view = finder.findRequiredView(source, R.id.audit_band_line5, "field 'audit_band_line5'");
    target.audit_band_line5 = finder.castView(view, R.id.audit_band_line5, "field 'audit_band_line5'");
    view = finder.findRequiredView(source, R.id.rl_audit_root5, "field 'rl_audit_root5'");
    target.rl_audit_root5 = finder.castView(view, R.id.rl_audit_root5, "field 'rl_audit_root5'");
    view = finder.findRequiredView(source, R.id.ui_audit_other_pic_5, "field 'ui_audit_other_pic_5'");
    target.ui_audit_other_pic_5 = finder.castView(view, R.id.ui_audit_other_pic_5, "field 'ui_audit_other_pic_5'");
    view = finder.findRequiredView(source, R.id.ui_audit_other_pic_json_5, "field 'ui_audit_other_pic_json_5'");
    target.ui_audit_other_pic_json_5 = finder.castView(view, R.id.ui_audit_other_pic_json_5, "field 'ui_audit_other_pic_json_5'");
    view = finder.findRequiredView(source, R.id.ui_seller_buchong_remark, "field 'ui_seller_buchong_remark'");
    target.ui_seller_buchong_remark = finder.castView(view, R.id.ui_seller_buchong_remark, "field 'ui_seller_buchong_remark'");
    view = finder.findRequiredView(source, R.id.ui_audit_remark_str, "field 'ui_audit_remark_str'");
    target.ui_audit_remark_str = finder.castView(view, R.id.ui_audit_remark_str, "field 'ui_audit_remark_str'");
    // The submit button is both a field and a click target, so this one lookup serves both the
    // cast below and the listener.
    view = finder.findRequiredView(source, R.id.ui_submit_apply, "field 'ui_submit_apply' and method 'submitApply'");
    target.ui_submit_apply = finder.castView(view, R.id.ui_submit_apply, "field 'ui_submit_apply'");
    ((android.view.View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submitApply();
      }
    });
    // ui_head_back is bound only for its click handler and no field receives it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    ((android.view.View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds its destroyed views; the
   * click listeners stay attached to the views themselves. Any activity code that touches these
   * fields after this point gets null.
   */
  @Override public void unbind(T target) {
    target.ui_band_name = null;
    target.mTvHeadeTitle = null;
    target.ui_audit_other_pic_1 = null;
    target.ui_audit_other_pic_json_1 = null;
    target.audit_band_line2 = null;
    target.rl_audit_root2 = null;
    target.ui_audit_other_pic_2 = null;
    target.ui_audit_other_pic_json_2 = null;
    target.audit_band_line3 = null;
    target.rl_audit_root3 = null;
    target.ui_audit_other_pic_3 = null;
    target.ui_audit_other_pic_json_3 = null;
    target.audit_band_line4 = null;
    target.rl_audit_root4 = null;
    target.ui_audit_other_pic_4 = null;
    target.ui_audit_other_pic_json_4 = null;
    target.audit_band_line5 = null;
    target.rl_audit_root5 = null;
    target.ui_audit_other_pic_5 = null;
    target.ui_audit_other_pic_json_5 = null;
    target.ui_seller_buchong_remark = null;
    target.ui_audit_remark_str = null;
    target.ui_submit_apply = null;
  }
}
