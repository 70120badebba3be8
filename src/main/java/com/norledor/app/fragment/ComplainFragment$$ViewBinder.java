/*
 * Binds ComplainFragment to its layout. bind looks up the two tab containers in the inflated view
 * and fails if either id is absent. It also resolves two color resources into the fragment's int
 * fields. unbind clears only the view references.
 */
package com.norledor.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class ComplainFragment$$ViewBinder<T extends ComplainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comm_ll_tab_root, "field 'comm_ll_tab_root'");
    target.comm_ll_tab_root = finder.castView(view, R.id.comm_ll_tab_root, "field 'comm_ll_tab_root'");
    view = finder.findRequiredView(source, R.id.comm_ll_tab_underline_root, "field 'comm_ll_tab_underline_root'");
    target.comm_ll_tab_underline_root = finder.castView(view, R.id.comm_ll_tab_underline_root, "field 'comm_ll_tab_underline_root'");

    // Colors are read from the resources of the source's context at bind time.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.selectedColor = res.getColor(R.color.orange_deep_a400_255_68_0);
    target.unSelectedColor = res.getColor(R.color.grey_500_158);
    }

  @Override public void unbind(T target) {
    // The color ints are left as they are, since they are plain values that hold no view.
    target.comm_ll_tab_root = null;
    target.comm_ll_tab_underline_root = null;
    }
}
