/*
 * Binds the task screen's views into the fields of a TaskAutoContentActivity and wires its click
 * handlers, then releases those field references again. bind looks each id up in source through
 * the ButterKnife finder, casts the view to its field's type and stores it on target. For
 * clickable views it attaches a debouncing listener that calls the matching target method. unbind
 * clears the same fields that bind set, so the two must be kept in step when a field is added or
 * removed.
 */
package com.norledor.app.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TaskAutoContentActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskAutoContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener call attaches to whichever
    // view was fetched just before it, so a lookup and its listener must stay next to each other.
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted description names
    // the field in that error; castView uses the same description if the view is not the field's
    // type.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    // The description names both the field and the method because this one view supplies both, and
    // the listener below is the one that opens the account binding screen.
    view = finder.findRequiredView(source, R.id.ui_head_right, "field 'ui_heade_right' and method 'gotoBand'");
    target.ui_heade_right = finder.castView(view, R.id.ui_head_right, "field 'ui_heade_right'");
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession before
    // handing the click to doClick, so gotoBand is not fired again by a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBand();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_is_show, "field 'll_is_show'");
    target.ll_is_show = finder.castView(view, R.id.ll_is_show, "field 'll_is_show'");
    view = finder.findRequiredView(source, R.id.ui_ww_band_root1, "field 'll_root1'");
    target.ll_root1 = finder.castView(view, R.id.ui_ww_band_root1, "field 'll_root1'");
    view = finder.findRequiredView(source, R.id.ui_ww_band_root2, "field 'll_root2'");
    target.ll_root2 = finder.castView(view, R.id.ui_ww_band_root2, "field 'll_root2'");
    view = finder.findRequiredView(source, R.id.ui_ww_band_root3, "field 'll_root3'");
    target.ll_root3 = finder.castView(view, R.id.ui_ww_band_root3, "field 'll_root3'");
    view = finder.findRequiredView(source, R.id.ui_uid_remark, "field 'ui_uid_remark'");
    target.ui_uid_remark = finder.castView(view, R.id.ui_uid_remark, "field 'ui_uid_remark'");
    view = finder.findRequiredView(source, R.id.ui_aotu_remark, "field 'ui_aotu_remark'");
    target.ui_aotu_remark = finder.castView(view, R.id.ui_aotu_remark, "field 'ui_aotu_remark'");
    // The three band rows differ only in id, field and handler: each row stores its RelativeLayout
    // and forwards a click to getValues1, getValues2 or getValues3.
    view = finder.findRequiredView(source, R.id.rl_band1, "field 'rl_band1' and method 'getValues1'");
    target.rl_band1 = finder.castView(view, R.id.rl_band1, "field 'rl_band1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getValues1();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_band2, "field 'rl_band2' and method 'getValues2'");
    target.rl_band2 = finder.castView(view, R.id.rl_band2, "field 'rl_band2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getValues2();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_band3, "field 'rl_band3' and method 'getValues3'");
    target.rl_band3 = finder.castView(view, R.id.rl_band3, "field 'rl_band3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getValues3();
      }
    });
    // These name views are what the row click handlers read when building the next screen's extra,
    // so they must be bound before any click can arrive.
    view = finder.findRequiredView(source, R.id.ui_ww_name1, "field 'ui_ww_name1'");
    target.ui_ww_name1 = finder.castView(view, R.id.ui_ww_name1, "field 'ui_ww_name1'");
    view = finder.findRequiredView(source, R.id.ui_ww_name2, "field 'ui_ww_name2'");
    target.ui_ww_name2 = finder.castView(view, R.id.ui_ww_name2, "field 'ui_ww_name2'");
    view = finder.findRequiredView(source, R.id.ui_ww_name3, "field 'ui_ww_name3'");
    target.ui_ww_name3 = finder.castView(view, R.id.ui_ww_name3, "field 'ui_ww_name3'");
    view = finder.findRequiredView(source, R.id.ui_heard_tip1, "field 'ui_heard_tip1'");
    target.ui_heard_tip1 = finder.castView(view, R.id.ui_heard_tip1, "field 'ui_heard_tip1'");
    view = finder.findRequiredView(source, R.id.ui_heard_tip2, "field 'ui_heard_tip2'");
    target.ui_heard_tip2 = finder.castView(view, R.id.ui_heard_tip2, "field 'ui_heard_tip2'");
    view = finder.findRequiredView(source, R.id.ui_heard_tip3, "field 'ui_heard_tip3'");
    target.ui_heard_tip3 = finder.castView(view, R.id.ui_heard_tip3, "field 'ui_heard_tip3'");
    // The switches get only a field here; their change listeners are attached later by the
    // activity's setState, once account data has loaded.
    view = finder.findRequiredView(source, R.id.sw_ww_state1, "field 'sw_ww_state1'");
    target.sw_ww_state1 = finder.castView(view, R.id.sw_ww_state1, "field 'sw_ww_state1'");
    view = finder.findRequiredView(source, R.id.sw_ww_state2, "field 'sw_ww_state2'");
    target.sw_ww_state2 = finder.castView(view, R.id.sw_ww_state2, "field 'sw_ww_state2'");
    view = finder.findRequiredView(source, R.id.sw_ww_state3, "field 'sw_ww_state3'");
    target.sw_ww_state3 = finder.castView(view, R.id.sw_ww_state3, "field 'sw_ww_state3'");
    view = finder.findRequiredView(source, R.id.is_show_line, "field 'is_show_line'");
    target.is_show_line = finder.castView(view, R.id.is_show_line, "field 'is_show_line'");
    view = finder.findRequiredView(source, R.id.bottom_text1, "field 'bottom_text1'");
    target.bottom_text1 = finder.castView(view, R.id.bottom_text1, "field 'bottom_text1'");
    view = finder.findRequiredView(source, R.id.bottom_text2, "field 'bottom_text2'");
    target.bottom_text2 = finder.castView(view, R.id.bottom_text2, "field 'bottom_text2'");
    view = finder.findRequiredView(source, R.id.bottom_text3, "field 'bottom_text3'");
    target.bottom_text3 = finder.castView(view, R.id.bottom_text3, "field 'bottom_text3'");
    // The start/stop button is both stored, so the activity can relabel it, and given a click
    // handler that toggles auto-accept.
    view = finder.findRequiredView(source, R.id.bt_auto_task, "field 'bt_auto_task' and method 'setAutoTaskRun'");
    target.bt_auto_task = finder.castView(view, R.id.bt_auto_task, "field 'bt_auto_task'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAutoTaskRun();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_jisuan_time, "field 'ui_jisuan_time'");
    target.ui_jisuan_time = finder.castView(view, R.id.ui_jisuan_time, "field 'ui_jisuan_time'");
    // The progress bar is bound as a field only; startClick and stopClick show and hide it.
    view = finder.findRequiredView(source, R.id.my_progress_bar, "field 'my_progress_bar'");
    target.my_progress_bar = finder.castView(view, R.id.my_progress_bar, "field 'my_progress_bar'");
    // The back view and the remark link have no field; they are fetched only to attach a listener,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The remark row opens the help page through show_auto_task_remark.
    view = finder.findRequiredView(source, R.id.ll_auto_task_remark, "method 'show_auto_task_remark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show_auto_task_remark();
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, leaving the click listeners on the views
   * themselves untouched.
   */
  @Override
  public void unbind(T target) {
    target.mTvHeadTitle = null;
    target.ui_heade_right = null;
    target.ll_is_show = null;
    target.ll_root1 = null;
    target.ll_root2 = null;
    target.ll_root3 = null;
    target.ui_uid_remark = null;
    target.ui_aotu_remark = null;
    target.rl_band1 = null;
    target.rl_band2 = null;
    target.rl_band3 = null;
    target.ui_ww_name1 = null;
    target.ui_ww_name2 = null;
    target.ui_ww_name3 = null;
    target.ui_heard_tip1 = null;
    target.ui_heard_tip2 = null;
    target.ui_heard_tip3 = null;
    target.sw_ww_state1 = null;
    target.sw_ww_state2 = null;
    target.sw_ww_state3 = null;
    target.is_show_line = null;
    target.bottom_text1 = null;
    target.bottom_text2 = null;
    target.bottom_text3 = null;
    target.bt_auto_task = null;
    target.ui_jisuan_time = null;
    target.my_progress_bar = null;
  }
}
