/*
 * Connects TrialFragmentActivity to its inflated layout. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. It then attaches click
 * listeners that forward to tabClick or back, and reads two colors from resources. unbind clears
 * the view fields, so it must follow bind, and the target must not use those views afterwards.
 */
package com.norledor.app.activity.trial;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TrialFragmentActivity$$ViewBinder<T extends TrialFragmentActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each findRequiredView fails if the id is absent from the layout, so every id here must exist
	 * in the content view; the quoted string only names the field or method in that failure
	 * message.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
		target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
		view = finder.findRequiredView(source, R.id.cursor, "field 'mIvSwitch'");
		target.mIvSwitch = finder.castView(view, R.id.cursor, "field 'mIvSwitch'");
		view = finder.findRequiredView(source, R.id.ui_tab_operating, "field 'mTvTabOperating' and method 'tabClick'");
		target.mTvTabOperating = finder.castView(view, R.id.ui_tab_operating, "field 'mTvTabOperating'");
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
		// double tap on a tab reaches tabClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				// castParam casts the clicked View to TextView to match tabClick's parameter; all
				// three tab listeners share this handler and differ only in the view passed in.
				target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
			}

			});
		view = finder.findRequiredView(source, R.id.ui_tab_sendouting, "field 'mTvTabSendouting' and method 'tabClick'");
		target.mTvTabSendouting = finder.castView(view, R.id.ui_tab_sendouting, "field 'mTvTabSendouting'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
			}

			});
		view = finder.findRequiredView(source, R.id.ui_tab_repaymenting, "field 'mTvTabRepayMenting' and method 'tabClick'");
		target.mTvTabRepayMenting = finder.castView(view, R.id.ui_tab_repaymenting, "field 'mTvTabRepayMenting'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
			}

			});
		view = finder.findRequiredView(source, R.id.ui_my_apply_viewpage_advance, "field 'mVpAdvance'");
		target.mVpAdvance = finder.castView(view, R.id.ui_my_apply_viewpage_advance, "field 'mVpAdvance'");
		view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
		target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
		view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
		target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
		// The back button gets a listener but no field, so unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.back();
			}

			});
		Resources res = finder.getContext(source).getResources();
		target.unSelectedColor = res.getColor(R.color.grey_500_153);
		target.selectedColor = res.getColor(R.color.orange_deep_a400_255_68_0);
	}

	/**
	 * Only view references are nulled; the two color ints and the attached listeners stay in
	 * place.
	 */
	@Override public void unbind(T target) {
		target.mTvTitle = null;
		target.mIvSwitch = null;
		target.mTvTabOperating = null;
		target.mTvTabSendouting = null;
		target.mTvTabRepayMenting = null;
		target.mVpAdvance = null;
		target.linearLayout1 = null;
		target.linearLayout2 = null;
	}
}
