/*
 * Binds TaskHomeActivity to its inflated layout. bind looks up each required view by resource id
 * and stores it in the matching activity field. It attaches debounced click handlers that call the
 * activity's task-opening methods, and last it fills the title string fields from resources. bind
 * must run after the activity's content view is set, because every lookup is required. unbind is
 * its counterpart and clears the view references that bind stored, so the activity drops its view
 * handles when it is torn down.
 */
package com.norledor.app.activity.task;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * T is bounded by TaskHomeActivity, so the same binder serves that activity and any subclass.
 * Fields are assigned directly as target.x, which is why the activity declares them without
 * private.
 */
public class TaskHomeActivity$$ViewBinder<T extends TaskHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; when bound with ButterKnife.bind(this) it is the
   * activity itself. finder supplies the lookup, the cast and the Context for that source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException whose message includes the quoted
    // description when the id is absent. So removing or renaming a view in the layout fails here
    // at bind time, not later as a null field in the activity.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    // castView converts the found View to the declared field type. A layout element of a different
    // class makes binding fail with a message built from the same description string.
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.ui_pc_browse_task_text, "field 'mTvPcBrowseTask'");
    target.mTvPcBrowseTask = finder.castView(view, R.id.ui_pc_browse_task_text, "field 'mTvPcBrowseTask'");
    view = finder.findRequiredView(source, R.id.ui_pc_shopping_task_text, "field 'mTvPcShoppingTask'");
    target.mTvPcShoppingTask = finder.castView(view, R.id.ui_pc_shopping_task_text, "field 'mTvPcShoppingTask'");
    view = finder.findRequiredView(source, R.id.ui_phone_browse_task_text, "field 'mTvPhoneBrowseTask'");
    target.mTvPhoneBrowseTask = finder.castView(view, R.id.ui_phone_browse_task_text, "field 'mTvPhoneBrowseTask'");
    view = finder.findRequiredView(source, R.id.ui_phone_shopping_task_text, "field 'mTvPhoneShoppingTask'");
    target.mTvPhoneShoppingTask = finder.castView(view, R.id.ui_phone_shopping_task_text, "field 'mTvPhoneShoppingTask'");
    view = finder.findRequiredView(source, R.id.ui_phone_live_task_text, "field 'mTvPhoneLiveTask'");
    target.mTvPhoneLiveTask = finder.castView(view, R.id.ui_phone_live_task_text, "field 'mTvPhoneLiveTask'");
    view = finder.findRequiredView(source, R.id.ui_pc_rate_count, "field 'mPcOtherCount'");
    target.mPcOtherCount = finder.castView(view, R.id.ui_pc_rate_count, "field 'mPcOtherCount'");
    view = finder.findRequiredView(source, R.id.ui_mobile_rate_count, "field 'mTvPhoneOtherCount'");
    target.mTvPhoneOtherCount = finder.castView(view, R.id.ui_mobile_rate_count, "field 'mTvPhoneOtherCount'");
    view = finder.findRequiredView(source, R.id.ui_pc_activity_count, "field 'mTvPcActivityCount'");
    target.mTvPcActivityCount = finder.castView(view, R.id.ui_pc_activity_count, "field 'mTvPcActivityCount'");
    view = finder.findRequiredView(source, R.id.ui_mobile_activity_count, "field 'mTvPhoneActivityCount'");
    target.mTvPhoneActivityCount = finder.castView(view, R.id.ui_mobile_activity_count, "field 'mTvPhoneActivityCount'");
    view = finder.findRequiredView(source, R.id.ui_mobile_rate_exclusive_count, "field 'mTvPhoneExclusive'");
    target.mTvPhoneExclusive = finder.castView(view, R.id.ui_mobile_rate_exclusive_count, "field 'mTvPhoneExclusive'");
    view = finder.findRequiredView(source, R.id.ui_pc_rate_exclusive_count, "field 'mTvPcExclusive'");
    target.mTvPcExclusive = finder.castView(view, R.id.ui_pc_rate_exclusive_count, "field 'mTvPcExclusive'");
    view = finder.findRequiredView(source, R.id.ui_mobile_rate_browse_count, "field 'ui_mobile_rate_browse_count'");
    target.ui_mobile_rate_browse_count = finder.castView(view, R.id.ui_mobile_rate_browse_count, "field 'ui_mobile_rate_browse_count'");
    view = finder.findRequiredView(source, R.id.ui_pc_rate_browse_count, "field 'ui_pc_rate_browse_count'");
    target.ui_pc_rate_browse_count = finder.castView(view, R.id.ui_pc_rate_browse_count, "field 'ui_pc_rate_browse_count'");
    // The description names both a field and a method because one lookup serves both: the same
    // view object is stored in the field and then receives the click listener.
    view = finder.findRequiredView(source, R.id.rl_new_buyer_task, "field 'mRlNewBuyerTask' and method 'newSpecialTask'");
    target.mRlNewBuyerTask = finder.castView(view, R.id.rl_new_buyer_task, "field 'mRlNewBuyerTask'");
    // DebouncingOnClickListener ignores a click that arrives before a previously accepted
    // debounced click has been followed by the main thread's next posted pass, across every
    // debounced view. A quick double tap therefore opens one task screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.newSpecialTask();
      }
    });
    // Separator lines are bound as fields only. The activity shows and hides them together with
    // the row above them.
    view = finder.findRequiredView(source, R.id.tv_new_buyer_task_line, "field 'tvNewBuyerTaskLine'");
    target.tvNewBuyerTaskLine = finder.castView(view, R.id.tv_new_buyer_task_line, "field 'tvNewBuyerTaskLine'");
    view = finder.findRequiredView(source, R.id.ui_phone_shopping_task, "field 'mRlPhoneShoppingTask' and method 'phoneShoppingTask'");
    target.mRlPhoneShoppingTask = finder.castView(view, R.id.ui_phone_shopping_task, "field 'mRlPhoneShoppingTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneShoppingTask();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_shopping_task_line, "field 'tvPhoneShoppingTaskLine'");
    target.tvPhoneShoppingTaskLine = finder.castView(view, R.id.tv_phone_shopping_task_line, "field 'tvPhoneShoppingTaskLine'");
    view = finder.findRequiredView(source, R.id.ui_phone_live_task, "field 'mRlPhoneLiveTask' and method 'phoneLiveTask'");
    target.mRlPhoneLiveTask = finder.castView(view, R.id.ui_phone_live_task, "field 'mRlPhoneLiveTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneLiveTask();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_live_task_line, "field 'tvPhoneLiveTaskLine'");
    target.tvPhoneLiveTaskLine = finder.castView(view, R.id.tv_phone_live_task_line, "field 'tvPhoneLiveTaskLine'");
    view = finder.findRequiredView(source, R.id.ui_phone_special_task, "field 'mRlPhoneSpecialTask' and method 'phoneSpecialTask'");
    target.mRlPhoneSpecialTask = finder.castView(view, R.id.ui_phone_special_task, "field 'mRlPhoneSpecialTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneSpecialTask();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_special_task_line, "field 'tvPhoneSpecialTaskLine'");
    target.tvPhoneSpecialTaskLine = finder.castView(view, R.id.tv_phone_special_task_line, "field 'tvPhoneSpecialTaskLine'");
    view = finder.findRequiredView(source, R.id.ui_phone_other_task, "field 'mRlPhoneOtherTask' and method 'phoneOtherTask'");
    target.mRlPhoneOtherTask = finder.castView(view, R.id.ui_phone_other_task, "field 'mRlPhoneOtherTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneOtherTask();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_other_task_line, "field 'tvPhoneOtherTaskLine'");
    target.tvPhoneOtherTaskLine = finder.castView(view, R.id.tv_phone_other_task_line, "field 'tvPhoneOtherTaskLine'");
    // The field name in the assignment must match the activity's declaration character for
    // character, spelling included, since it is written directly on target.
    view = finder.findRequiredView(source, R.id.ui_phone_exclusive_task, "field 'mRlPhoneExclusiiveTask' and method 'phoneExclusiveTask'");
    target.mRlPhoneExclusiiveTask = finder.castView(view, R.id.ui_phone_exclusive_task, "field 'mRlPhoneExclusiiveTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneExclusiveTask();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_pc_shopping_task, "field 'mRlPcShoppingTask' and method 'pcShoppingTask'");
    target.mRlPcShoppingTask = finder.castView(view, R.id.ui_pc_shopping_task, "field 'mRlPcShoppingTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pcShoppingTask();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pc_shopping_task_line, "field 'tvPcShoppingTaskLine'");
    target.tvPcShoppingTaskLine = finder.castView(view, R.id.tv_pc_shopping_task_line, "field 'tvPcShoppingTaskLine'");
    view = finder.findRequiredView(source, R.id.ui_pc_special_task, "field 'mRlPcSpecialTask' and method 'pcSpecialTask'");
    target.mRlPcSpecialTask = finder.castView(view, R.id.ui_pc_special_task, "field 'mRlPcSpecialTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pcSpecialTask();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pc_special_task_line, "field 'tvPcSpecialTaskLine'");
    target.tvPcSpecialTaskLine = finder.castView(view, R.id.tv_pc_special_task_line, "field 'tvPcSpecialTaskLine'");
    view = finder.findRequiredView(source, R.id.ui_pc_other_task, "field 'mRlPcOtherTask' and method 'pcOtherTask'");
    target.mRlPcOtherTask = finder.castView(view, R.id.ui_pc_other_task, "field 'mRlPcOtherTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pcOtherTask();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pc_other_task_line, "field 'tvPcOtherTaskLine'");
    target.tvPcOtherTaskLine = finder.castView(view, R.id.tv_pc_other_task_line, "field 'tvPcOtherTaskLine'");
    // This row is stored as a field but gets no click listener here. The activity uses it only
    // when toggling visibility.
    view = finder.findRequiredView(source, R.id.ui_pc_exclusive_task, "field 'mRlPcExclusiveTask'");
    target.mRlPcExclusiveTask = finder.castView(view, R.id.ui_pc_exclusive_task, "field 'mRlPcExclusiveTask'");
    // From here on, views are looked up only to attach a click handler; the activity keeps no
    // field for them. They are therefore outside the activity's visibility toggling, and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ui_phone_browse_task, "method 'phoneBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneBrowseTask();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_pc_browse_task, "method 'pcBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pcBrowseTask();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_phone_other_browse_task, "method 'phoneOtherBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneOtherBrowseTask();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_pc_other_browse_task, "method 'pcOtherBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pcOtherBrowseTask();
      }
    });
    // The header back button is bound like the task rows, so its finish call is debounced too.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // Titles are resolved once, at bind time, from the resources of the context that finder
    // returns for source. They reflect the configuration in effect when binding ran, not later
    // changes.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.TITLE_PC_TB_TE_TASK = res.getString(R.string.task_pc_te);
    target.TITLE_PC_TB_BROWSE_TASK = res.getString(R.string.task_pc_liu);
    target.TITLE_PHONE_TB_TE_TASK = res.getString(R.string.task_phone_te);
    target.TITLE_PC_TB_SHOPPING_TASK = res.getString(R.string.task_pc_gou);
    target.TITLE_PHONE_TB_BROWSE_TASK = res.getString(R.string.task_phone_liu);
    target.TITLE_PHONE_TB_LIVE_TASK = res.getString(R.string.task_phone_live);
    target.TITLE_PHONE_TB_SHOPPING_TASK = res.getString(R.string.task_phone_gou);
    target.TITLE_SPECIAL_AREA = res.getString(R.string.task_special_area);
    target.TITLE_PHONE_EXCLUSIVE_TASK = res.getString(R.string.task_phone_exclusive_desc);
    target.TITLE_OTHER_PLATFORM_TASK = res.getString(R.string.mm_other_platform_task_text);
    target.TITLE_OHTER_BROWSE_TASK = res.getString(R.string.task_phone_other_browse);
  }

  /**
   * Nulls every view field that bind assigned, in the same order. The string title fields keep
   * their values, and the listeners set on the views stay attached to those views.
   */
  @Override public void unbind(T target) {
    target.mTvHeadTitle = null;
    target.mTvPcBrowseTask = null;
    target.mTvPcShoppingTask = null;
    target.mTvPhoneBrowseTask = null;
    target.mTvPhoneShoppingTask = null;
    target.mTvPhoneLiveTask = null;
    target.mPcOtherCount = null;
    target.mTvPhoneOtherCount = null;
    target.mTvPcActivityCount = null;
    target.mTvPhoneActivityCount = null;
    target.mTvPhoneExclusive = null;
    target.mTvPcExclusive = null;
    target.ui_mobile_rate_browse_count = null;
    target.ui_pc_rate_browse_count = null;
    target.mRlNewBuyerTask = null;
    target.tvNewBuyerTaskLine = null;
    target.mRlPhoneShoppingTask = null;
    target.tvPhoneShoppingTaskLine = null;
    target.mRlPhoneLiveTask = null;
    target.tvPhoneLiveTaskLine = null;
    target.mRlPhoneSpecialTask = null;
    target.tvPhoneSpecialTaskLine = null;
    target.mRlPhoneOtherTask = null;
    target.tvPhoneOtherTaskLine = null;
    target.mRlPhoneExclusiiveTask = null;
    target.mRlPcShoppingTask = null;
    target.tvPcShoppingTaskLine = null;
    target.mRlPcSpecialTask = null;
    target.tvPcSpecialTaskLine = null;
    target.mRlPcOtherTask = null;
    target.tvPcOtherTaskLine = null;
    target.mRlPcExclusiveTask = null;
  }
}
