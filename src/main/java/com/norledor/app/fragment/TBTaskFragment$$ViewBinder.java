/*
 * Wires a fragment's layout to its fields and click handlers. `bind` looks up each view id with
 * the finder, casts the view to the declared type of the target field and stores it on the target.
 * It then attaches a debouncing click listener to each of 36 row ids. Every listener casts the
 * clicked view to `LinearLayout` and calls one of nine target methods, four ids per method.
 * `unbind` clears only the 22 view fields and leaves the listeners on the views. The target's
 * fields and methods are written and called directly, so they must stay non-private and in this
 * package.
 */
package com.norledor.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The type bound accepts `TBTaskFragment` or any subclass, so a subclass inherits these bindings
 * as long as it keeps the same layout ids.
 */
public class TBTaskFragment$$ViewBinder<T extends TBTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is used immediately and never kept.
    View view;
    view = finder.findRequiredView(source, R.id.ui_task_other_ing, "field 'mTvTaskOtherIng'");
    // `castView` is generic and infers its result from the field being assigned, here `TextView`.
    // A view of another type in the layout makes binding fail with the same field description.
    target.mTvTaskOtherIng = finder.castView(view, R.id.ui_task_other_ing, "field 'mTvTaskOtherIng'");
    view = finder.findRequiredView(source, R.id.ui_task_browse_ing, "field 'mTvTaskBrowseIng'");
    target.mTvTaskBrowseIng = finder.castView(view, R.id.ui_task_browse_ing, "field 'mTvTaskBrowseIng'");
    view = finder.findRequiredView(source, R.id.ui_task_shopping_ing, "field 'mTvTaskShoppingIng'");
    target.mTvTaskShoppingIng = finder.castView(view, R.id.ui_task_shopping_ing, "field 'mTvTaskShoppingIng'");
    view = finder.findRequiredView(source, R.id.tv_task_super_sale_ing, "field 'mTvTaskSuperSaleIng'");
    target.mTvTaskSuperSaleIng = finder.castView(view, R.id.tv_task_super_sale_ing, "field 'mTvTaskSuperSaleIng'");
    view = finder.findRequiredView(source, R.id.ui_seller_audit_ing, "field 'mTvSellerAuditIng'");
    target.mTvSellerAuditIng = finder.castView(view, R.id.ui_seller_audit_ing, "field 'mTvSellerAuditIng'");
    view = finder.findRequiredView(source, R.id.tv_audit_finish_ing, "field 'mTvAuditFinishIng'");
    target.mTvAuditFinishIng = finder.castView(view, R.id.tv_audit_finish_ing, "field 'mTvAuditFinishIng'");
    view = finder.findRequiredView(source, R.id.tv_task_trial_all, "field 'mTvTaskTrialAll'");
    target.mTvTaskTrialAll = finder.castView(view, R.id.tv_task_trial_all, "field 'mTvTaskTrialAll'");
    view = finder.findRequiredView(source, R.id.tv_task_trial_ing, "field 'mTvTaskTrialIng'");
    target.mTvTaskTrialIng = finder.castView(view, R.id.tv_task_trial_ing, "field 'mTvTaskTrialIng'");
    view = finder.findRequiredView(source, R.id.ui_task_other_browse_ing, "field 'mTvTaskOtherBrowseIng'");
    target.mTvTaskOtherBrowseIng = finder.castView(view, R.id.ui_task_other_browse_ing, "field 'mTvTaskOtherBrowseIng'");
    view = finder.findRequiredView(source, R.id.ui_task_other_audit_ing, "field 'mTvOtherAuditIng'");
    target.mTvOtherAuditIng = finder.castView(view, R.id.ui_task_other_audit_ing, "field 'mTvOtherAuditIng'");
    view = finder.findRequiredView(source, R.id.ui_task_other_audit_finish, "field 'mTvOtherAuditFinish'");
    target.mTvOtherAuditFinish = finder.castView(view, R.id.ui_task_other_audit_finish, "field 'mTvOtherAuditFinish'");
    view = finder.findRequiredView(source, R.id.ui_task_live_ing, "field 'mTvTaskLiveIng'");
    target.mTvTaskLiveIng = finder.castView(view, R.id.ui_task_live_ing, "field 'mTvTaskLiveIng'");
    view = finder.findRequiredView(source, R.id.tv_shopping_title, "field 'mTvShoppingTitle'");
    target.mTvShoppingTitle = finder.castView(view, R.id.tv_shopping_title, "field 'mTvShoppingTitle'");
    // The four `...Root` fields are `LinearLayout` containers. Together with their title
    // `TextView`s, they are the views the fragment hides or shows as whole sections.
    view = finder.findRequiredView(source, R.id.ll_shopping_root, "field 'mLlShoppingRoot'");
    target.mLlShoppingRoot = finder.castView(view, R.id.ll_shopping_root, "field 'mLlShoppingRoot'");
    view = finder.findRequiredView(source, R.id.tv_other_title, "field 'mTvOtherTitle'");
    target.mTvOtherTitle = finder.castView(view, R.id.tv_other_title, "field 'mTvOtherTitle'");
    view = finder.findRequiredView(source, R.id.ll_other_root, "field 'mLlOtherRoot'");
    target.mLlOtherRoot = finder.castView(view, R.id.ll_other_root, "field 'mLlOtherRoot'");
    view = finder.findRequiredView(source, R.id.tv_seller_audit_title, "field 'mTvSellerAuditTitle'");
    target.mTvSellerAuditTitle = finder.castView(view, R.id.tv_seller_audit_title, "field 'mTvSellerAuditTitle'");
    view = finder.findRequiredView(source, R.id.ll_seller_audit_root, "field 'mLSellerAuditRoot'");
    target.mLSellerAuditRoot = finder.castView(view, R.id.ll_seller_audit_root, "field 'mLSellerAuditRoot'");
    view = finder.findRequiredView(source, R.id.tv_other_audit_title, "field 'mTvOtherAuditTitle'");
    target.mTvOtherAuditTitle = finder.castView(view, R.id.tv_other_audit_title, "field 'mTvOtherAuditTitle'");
    view = finder.findRequiredView(source, R.id.ll_other_audit_root, "field 'mLOtherAuditRoot'");
    target.mLOtherAuditRoot = finder.castView(view, R.id.ll_other_audit_root, "field 'mLOtherAuditRoot'");
    view = finder.findRequiredView(source, R.id.tv_live_task_title, "field 'mTvLiveTaskTitle'");
    target.mTvLiveTaskTitle = finder.castView(view, R.id.tv_live_task_title, "field 'mTvLiveTaskTitle'");
    view = finder.findRequiredView(source, R.id.ll_live_root, "field 'mLlLiveRoot'");
    target.mLlLiveRoot = finder.castView(view, R.id.ll_live_root, "field 'mLlLiveRoot'");
    // From here on, lookups bind click handlers instead of fields. The description names the
    // method, so a missing id reports which handler could not be wired.
    view = finder.findRequiredView(source, R.id.ll_trial_task_all, "method 'trialTask'");
    // ButterKnife's debouncing listener drops a click that arrives before its shared enabled flag
    // is reset on the main thread. Two fast taps on any bound rows therefore start at most one
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `castParam` narrows the clicked view to `LinearLayout` for the handler's parameter. The
        // string and index arguments are only used to build the error message if the clicked view
        // has another type.
        target.trialTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "trialTask", 0));
      }
    });
    // The same handler serves all four rows of a group (all, in progress, finished, undone). The
    // handler tells them apart only by each row's tag, not by its id.
    view = finder.findRequiredView(source, R.id.ll_trial_task_ing, "method 'trialTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trialTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "trialTask", 0));
      }
    });
    // The third row of the trial group also calls `trialTask`. Its tag, parsed by the fragment,
    // becomes the `type` extra.
    view = finder.findRequiredView(source, R.id.ll_trial_task_finish, "method 'trialTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trialTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "trialTask", 0));
      }
    });
    // The fourth and last trial row.
    view = finder.findRequiredView(source, R.id.ll_trial_task_undo, "method 'trialTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trialTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "trialTask", 0));
      }
    });
    // Four super-sale rows route to `superSaleTask`, which reads the row tag as a `state` extra
    // and uses 0 when the tag is null.
    view = finder.findRequiredView(source, R.id.ll_super_sale_task_all, "method 'superSaleTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superSaleTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "superSaleTask", 0));
      }
    });
    // Second super-sale row.
    view = finder.findRequiredView(source, R.id.ll_super_sale_task_ing, "method 'superSaleTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superSaleTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "superSaleTask", 0));
      }
    });
    // Third super-sale row.
    view = finder.findRequiredView(source, R.id.ll_super_sale_task_finish, "method 'superSaleTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superSaleTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "superSaleTask", 0));
      }
    });
    // Fourth super-sale row.
    view = finder.findRequiredView(source, R.id.ll_super_sale_task_undo, "method 'superSaleTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superSaleTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "superSaleTask", 0));
      }
    });
    // Shopping rows route to `tbTask`. That handler opens the same activity as `otherTask` but
    // passes platform 0 instead of 1.
    view = finder.findRequiredView(source, R.id.ui_tb_shopping_task_all, "method 'tbTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbTask", 0));
      }
    });
    // Second shopping row.
    view = finder.findRequiredView(source, R.id.ui_tb_shopping_task_ing, "method 'tbTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbTask", 0));
      }
    });
    // Third shopping row.
    view = finder.findRequiredView(source, R.id.ui_tb_shopping_task_finish, "method 'tbTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbTask", 0));
      }
    });
    // Fourth shopping row.
    view = finder.findRequiredView(source, R.id.ui_tb_shopping_task_undo, "method 'tbTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbTask", 0));
      }
    });
    // Live-task rows route to `tbLiveTask`, which sends only a `state` extra.
    view = finder.findRequiredView(source, R.id.ui_tb_live_task_all, "method 'tbLiveTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbLiveTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbLiveTask", 0));
      }
    });
    // Second live row.
    view = finder.findRequiredView(source, R.id.ui_tb_live_task_ing, "method 'tbLiveTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbLiveTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbLiveTask", 0));
      }
    });
    // Third live row.
    view = finder.findRequiredView(source, R.id.ui_tb_live_task_finish, "method 'tbLiveTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbLiveTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbLiveTask", 0));
      }
    });
    // Fourth live row.
    view = finder.findRequiredView(source, R.id.ui_tb_live_task_undo, "method 'tbLiveTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbLiveTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbLiveTask", 0));
      }
    });
    // Browse rows route to `tbBrowseTask`.
    view = finder.findRequiredView(source, R.id.ui_tb_browse_task_all, "method 'tbBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbBrowseTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbBrowseTask", 0));
      }
    });
    // Second browse row.
    view = finder.findRequiredView(source, R.id.ui_tb_browse_task_ing, "method 'tbBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbBrowseTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbBrowseTask", 0));
      }
    });
    // Third browse row.
    view = finder.findRequiredView(source, R.id.ui_tb_browse_task_finish, "method 'tbBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbBrowseTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbBrowseTask", 0));
      }
    });
    // Fourth browse row.
    view = finder.findRequiredView(source, R.id.ui_tb_browse_task_undo, "method 'tbBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbBrowseTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "tbBrowseTask", 0));
      }
    });
    // Rows of this group call `otherTask`, which sends platform 1 to the shopping-task activity.
    view = finder.findRequiredView(source, R.id.ui_tb_other_task_all, "method 'otherTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "otherTask", 0));
      }
    });
    // Second row of the `otherTask` group.
    view = finder.findRequiredView(source, R.id.ui_tb_other_task_ing, "method 'otherTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "otherTask", 0));
      }
    });
    // Third row of the `otherTask` group.
    view = finder.findRequiredView(source, R.id.ui_tb_other_task_finish, "method 'otherTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "otherTask", 0));
      }
    });
    // Fourth row of the `otherTask` group.
    view = finder.findRequiredView(source, R.id.ui_tb_other_task_undo, "method 'otherTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "otherTask", 0));
      }
    });
    // These rows call `sellerOtherAuditTask`, which opens the audit activity with platform 1.
    view = finder.findRequiredView(source, R.id.ui_other_audit_task_all, "method 'sellerOtherAuditTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellerOtherAuditTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "sellerOtherAuditTask", 0));
      }
    });
    // Second row of the `sellerOtherAuditTask` group.
    view = finder.findRequiredView(source, R.id.ui_other_audit_task_ing, "method 'sellerOtherAuditTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellerOtherAuditTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "sellerOtherAuditTask", 0));
      }
    });
    // Third row of the `sellerOtherAuditTask` group.
    view = finder.findRequiredView(source, R.id.ui_other_audit_task_finish, "method 'sellerOtherAuditTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellerOtherAuditTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "sellerOtherAuditTask", 0));
      }
    });
    // Fourth row of the `sellerOtherAuditTask` group.
    view = finder.findRequiredView(source, R.id.ui_other_audit_task_undo, "method 'sellerOtherAuditTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellerOtherAuditTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "sellerOtherAuditTask", 0));
      }
    });
    // These rows call `otherBrowseTask`.
    view = finder.findRequiredView(source, R.id.ui_tb_other_browse_task_all, "method 'otherBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherBrowseTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "otherBrowseTask", 0));
      }
    });
    // Second row of the `otherBrowseTask` group.
    view = finder.findRequiredView(source, R.id.ui_tb_other_browse_task_ing, "method 'otherBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherBrowseTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "otherBrowseTask", 0));
      }
    });
    // This third row's id puts "task" before "browse", unlike its siblings. It must match the
    // layout and the fragment's `@OnClick` list exactly, or binding fails.
    view = finder.findRequiredView(source, R.id.ui_tb_other_task_browse_finish, "method 'otherBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherBrowseTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "otherBrowseTask", 0));
      }
    });
    // Fourth row of the `otherBrowseTask` group.
    view = finder.findRequiredView(source, R.id.ui_tb_other_browse_task_undo, "method 'otherBrowseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherBrowseTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "otherBrowseTask", 0));
      }
    });
    // These rows call `sellerAuditTask`, which opens the same audit activity as
    // `sellerOtherAuditTask` but with platform 0.
    view = finder.findRequiredView(source, R.id.ui_tb_seller_audit_all, "method 'sellerAuditTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellerAuditTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "sellerAuditTask", 0));
      }
    });
    // Second row of the `sellerAuditTask` group.
    view = finder.findRequiredView(source, R.id.ui_tb_seller_audit_ing, "method 'sellerAuditTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellerAuditTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "sellerAuditTask", 0));
      }
    });
    // Third row of the `sellerAuditTask` group.
    view = finder.findRequiredView(source, R.id.ui_tb_seller_audit_finish, "method 'sellerAuditTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellerAuditTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "sellerAuditTask", 0));
      }
    });
    // Fourth row of the `sellerAuditTask` group.
    view = finder.findRequiredView(source, R.id.ui_tb_seller_audit_undo, "method 'sellerAuditTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellerAuditTask(finder.<LinearLayout>castParam(p0, "doClick", 0, "sellerAuditTask", 0));
      }
    });
  }

  /**
   * Runs from the fragment's `onDestroyView`. It nulls every field `bind` set, so the fragment
   * stops referencing views of a destroyed hierarchy. The click listeners are not removed; they
   * stay on those views.
   */
  @Override
  public void unbind(T target) {
    target.mTvTaskOtherIng = null;
    target.mTvTaskBrowseIng = null;
    target.mTvTaskShoppingIng = null;
    target.mTvTaskSuperSaleIng = null;
    target.mTvSellerAuditIng = null;
    target.mTvAuditFinishIng = null;
    target.mTvTaskTrialAll = null;
    target.mTvTaskTrialIng = null;
    target.mTvTaskOtherBrowseIng = null;
    target.mTvOtherAuditIng = null;
    target.mTvOtherAuditFinish = null;
    target.mTvTaskLiveIng = null;
    target.mTvShoppingTitle = null;
    target.mLlShoppingRoot = null;
    target.mTvOtherTitle = null;
    target.mLlOtherRoot = null;
    target.mTvSellerAuditTitle = null;
    target.mLSellerAuditRoot = null;
    target.mTvOtherAuditTitle = null;
    target.mLOtherAuditRoot = null;
    target.mTvLiveTaskTitle = null;
    target.mLlLiveRoot = null;
  }
}
